/*
 * Screen for changing the user's dial code and mobile number. On the first resume it fills the
 * fields from the stored profile. If no dial code is stored, it asks the server for the current
 * country; the country picker can replace the choice at any time. Save strips leading zeros,
 * validates and posts the dial code and number. On a true response it writes them into the stored
 * profile, marks the mobile as unverified and finishes with RESULT_OK. selectedCountry is shared
 * state: initData, the picker result and the country lookup write it, and save and the response
 * handler read it.
 */
package com.quavodor.chat.modules.app_init_auth.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.quavodor.chat.R;
import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.application.controller.BaseActivity;
import com.quavodor.chat.application.model.data.AppData;
import com.quavodor.chat.application.model.listener.OnAPIResponseListener;
import com.quavodor.chat.application.utilities.Utils;
import com.quavodor.chat.application.validator.FormValidatorBuilder;
import com.quavodor.chat.modules.account.controller.PickCountryActivity;
import com.quavodor.chat.modules.account.model.data.CountryData;
import com.quavodor.chat.modules.account.model.data.CountryDetails;
import com.quavodor.chat.modules.account.model.manager.AccountManager;
import com.quavodor.chat.modules.account.model.parser.UserApiParser;
import com.quavodor.chat.modules.app_init_auth.model.data.NewProfileData;
import com.quavodor.chat.modules.app_init_auth.model.maneger.AuthManager;
import com.quavodor.chat.modules.app_init_auth.model.parser.AuthParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class EditMobileNumber
	extends BaseActivity
	implements OnAPIResponseListener {

	/**
	 * Cleared in onRestart, so coming back from another activity such as the country picker does
	 * not rerun initData and overwrite the picked country or typed number.
	 */
	boolean shouldInitData = true;
	/**
	 * Holds the values loaded from the profile. saveMobile compares against them to skip the
	 * request when nothing changed.
	 */
	String previousMobileNumber = "";
	String previousIsdCode = "";

	TextView tvCountry;
	TextView tvIsd;
	EditText etMobileNumber;
	TextInputLayout tilMobile;
	/**
	 * Stays in use until initData, the picker or the country lookup replaces it.
	 */
	private CountryDetails selectedCountry = new CountryDetails("India", "+91", "IN");
	private final int PICK_COUNTRY = 2585;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		selectedTheme = THEME.LIGHT;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_mobile);

		tvCountry = findViewById(R.id.tvCountry);
		tvIsd = findViewById(R.id.tvIsd);
		etMobileNumber = findViewById(R.id.etMobileNumber);
		tilMobile = findViewById(R.id.tilMobile);

		initToolbar();
		makeStatusBarDim();

		etMobileNumber.setOnEditorActionListener(
			new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(
					TextView v, int actionId,
					KeyEvent event) {
					// The keyboard's Done key saves with a null view; saveMobile ignores its
					// argument. Returning false leaves the event unconsumed.
					if (actionId == EditorInfo.IME_ACTION_DONE) {
						saveMobile(null);
					}
					return false;
				}
			}
		);

		sendScreenView("Edit Mobile Number Screen");
	}

	public void onIsdClick(View view) {
		openActivityForResult(PickCountryActivity.class, null, PICK_COUNTRY);
		sendGAEvents("Edit Mobile", "Click", "Edit ISD Code");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// onRestart runs only when a stopped activity comes back, so the first resume after
		// onCreate still loads data.
		shouldInitData = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (shouldInitData) {
			initData();
		}
	}

	@Override
	protected void onActivityResult(
		int requestCode, int resultCode,
		Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PICK_COUNTRY && resultCode == RESULT_OK) {
			// On RESULT_OK the intent must carry a CountryDetails under "selected_country".
			selectedCountry = (CountryDetails) data.getSerializableExtra("selected_country");
			fillCountry(selectedCountry);
		}
	}

	private void initData() {
		NewProfileData newProfileData = QuavodorApplication.getInstance().getNewProfileData();
		// Unlike BlockerActivity, this does not check the profile for null, so profile data must
		// exist before this screen opens.
		String isdCode = newProfileData.getIsdCode();
		if (isdCode != null) {
			String countryName = findCountryNameByIsdCode(isdCode);
			tvCountry.setText(countryName);
			tvIsd.setText(isdCode);
			previousIsdCode = isdCode;
		} else {
			// The country fields are filled only when the lookup answers. If it fails,
			// selectedCountry keeps its current value.
			initCountry();
		}

		String mobile10 = newProfileData.getMobileNumber();
		if (mobile10 != null) {
			String number10 = null;
			try {
				// Parsed with IN as the default region, so a number without a leading + is read as
				// Indian. The national number drops the country code: "+919876543210" gives
				// "9876543210".
				PhoneNumber phoneNumber = PhoneNumberUtil.getInstance().parse(mobile10, "IN");
				number10 = phoneNumber.getNationalNumber() + "";
			} catch (NumberParseException e) {
				e.printStackTrace();
			}
			// Rejects the null left by a failed parse.
			if (!TextUtils.isEmpty(number10) && TextUtils.isDigitsOnly(number10)) {
				etMobileNumber.setText(number10);
				etMobileNumber.setSelection(number10.length());
				previousMobileNumber = number10;
			}
		}

	}

	/**
	 * Spaces and plus signs are removed and the comparison ignores case. When several entries
	 * share a dial code, the last one in the list wins; it also becomes selectedCountry, so Save
	 * sends the stored code. Returns "" when nothing matches.
	 */
	private String findCountryNameByIsdCode(String isdCode) {
		// For example, " +91 " becomes "91" before it is compared with each stripped dial code.
		isdCode = isdCode.trim().replaceAll(" ", "").replaceAll("\\+", "");
		String countryName = "";
		List<CountryDetails> countryDetail = Utils.getCountryDetails(this);
		for (int i = 0; i < countryDetail.size(); i++) {
			CountryDetails countryDetails = countryDetail.get(i);
			String dialCode = countryDetails.getCountryDialCode().trim().replaceAll(" ", "").replaceAll("\\+", "");
			if (isdCode.equalsIgnoreCase(dialCode)) {
				countryName = countryDetails.getCountryName();
				selectedCountry = countryDetails;
			}
		}
		return countryName;
	}

	private void initToolbar() {
		Toolbar tb = findViewById(R.id.toolbar);

		tb.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);

		tb.setNavigationOnClickListener(
			new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();

				}
			}
		);

		tb.setTitle("Edit Mobile Number");
		tb.setTitleTextColor(getResources().getColor(R.color.color_primary));
	}

	public void saveMobile(View view) {

		// Nothing is sent when both the dial code and the trimmed number equal the loaded values.
		if (previousIsdCode.equalsIgnoreCase(selectedCountry.getCountryDialCode()) &&
			previousMobileNumber.equalsIgnoreCase(etMobileNumber.getText().toString().trim())) {
			return;
		}
		Utils.hideKeyboardOnLeavingScreen(this, etMobileNumber);

		String mobileNumber = etMobileNumber.getText().toString().trim();
		String trimMobileNumber = trimZeroFromPrefix(mobileNumber);
		// The trimmed value is written back because the validator and the post both read the field
		// itself.
		etMobileNumber.getText().clear();
		etMobileNumber.setText(trimMobileNumber);
		etMobileNumber.setSelection(trimMobileNumber.length());
		if (FormValidatorBuilder.buildAppFormValidator(this).isMobileNumberValid(etMobileNumber, tilMobile)) {

			Map<String, String> postData = new HashMap<>();
			postData.put("data[profile][isd]", selectedCountry.getCountryDialCode());
			postData.put("data[profile][mobile]", etMobileNumber.getText().toString().trim());

			AuthManager manager = new AuthManager(new AuthParser(), this);
			NewProfileData newProfileData = QuavodorApplication.getInstance().getNewProfileData();
			// Each of the three response callbacks hides this dialog.
			showProgressDialog(this);
			manager.updateProfileValue("UPDATE_PROFILE_VALUE", newProfileData.getUserId(), postData);

			sendGAEvents("Edit Mobile", "Click", "Save Mobile Number");
		}

	}

	/**
	 * For example, "00987" becomes "987". The loop keeps one character, so "000" becomes "0". An
	 * empty or null input returns "".
	 */
	private String trimZeroFromPrefix(String number) {

		if (TextUtils.isEmpty(number)) {
			return "";
		}

		while (number.charAt(0) == '0' && number.length() > 1) {
			number = number.substring(1);
		}
		return number;
	}

	@Override
	public void onAPIResponse(AppData data, String apiRequestName) {
		hideProgressDialog();
		if (data != null && data.isSucceeded()) {

			switch (apiRequestName) {
				case "UPDATE_PROFILE_VALUE":
					// A false response leaves the screen open and shows no message.
					Boolean response = (Boolean) data.getData();
					if (response) {
						NewProfileData newProfileData = QuavodorApplication.getInstance().getNewProfileData();
						// Any change of number resets verification to 0.
						newProfileData.setIsMobileVerified(0);
						// The stored number is the dial code followed directly by the digits, for
						// example "+91" + "9876543210" gives "+919876543210", the form initData
						// parses back.
						newProfileData.setMobileNumber(selectedCountry.getCountryDialCode() + etMobileNumber.getText().toString().trim());
						newProfileData.setMobile10(etMobileNumber.getText().toString().trim());
						newProfileData.setIsdCode(selectedCountry.getCountryDialCode());
						new AuthManager().updateUserProfile(newProfileData);
						setResult(RESULT_OK);
						finish();
					}
					break;
			}
		} else {
			handleCommonErrors(data);
		}
	}

	@Override
	public void onInternalServerError(String errorMessage, String requestName) {
		hideProgressDialog();
		showLongToast(errorMessage);
	}

	@Override
	public void onAPIParsingException(JSONException e, String requestName) {
		hideProgressDialog();
		showLongToast(e.getMessage());
	}

	private void fillCountry(CountryDetails countryDetail) {
		tvIsd.setText(countryDetail.getCountryDialCode());
		tvCountry.setText(countryDetail.getCountryName());
	}

	private void initCountry() {
		// Both error callbacks do nothing, so on failure the fields stay unfilled and
		// selectedCountry keeps its current value.
		AccountManager mAccountManager = new AccountManager(new UserApiParser(),
			new OnAPIResponseListener() {
				@Override
				public void onAPIResponse(AppData data, String apiName) {
					if (data != null && data.isSucceeded()) {
						CountryData countryData = (CountryData) data;
						String countryCode = countryData.getCountryCode();
						// Only a two-letter code is matched against the list. If it is missing or
						// matches nothing, fillCountry still shows the current selectedCountry,
						// which is India by default.
						if (!TextUtils.isEmpty(countryCode) && countryCode.length() == 2) {
							List<CountryDetails> countryDetails = Utils.getCountryDetails(EditMobileNumber.this);

							for (int i = 0; i < countryDetails.size(); i++) {
								CountryDetails contdetails = countryDetails.get(i);
								if (countryCode.equalsIgnoreCase(contdetails.getCountryCode())) {
									selectedCountry = contdetails;
									break;
								}
							}
						}

						fillCountry(selectedCountry);
					}
				}

				@Override
				public void onInternalServerError(String errorMessage, String apiName) {
				}

				@Override
				public void onAPIParsingException(JSONException e, String apiName) {
				}
			}
		);

		mAccountManager.getCurrentCountryDetail("current_country_detail");

	}

}
