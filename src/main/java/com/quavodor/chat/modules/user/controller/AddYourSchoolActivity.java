/*
 * Collects a school's name, address and country/state/city, either in a manual entry form or in a
 * prefilled list view, and submits it as a new school. onCreate seeds the location from intent
 * extras or the cached profile, then asks the server for location details by user id, and that
 * answer overwrites the selection. Country, state and city are picked in PickLocationActivity
 * under request codes 1, 2 and 3; onActivityResult clears the lower levels and then relies on
 * checkDropDownVisiblity to re-enable controls from the boolean flags. Saving chains two requests:
 * ADD_SCHOOL_MANUALLY_TAG returns a school id, which USER_UPDATE_PROFILE_TAG then writes to the
 * profile before navigation moves on.
 */
package com.quavodor.chat.modules.user.controller;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.appevents.AppEventsLogger;
import com.quavodor.chat.R;
import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.application.controller.BaseActivity;
import com.quavodor.chat.application.model.data.AppData;
import com.quavodor.chat.application.model.listener.OnAPIResponseListener;
import com.quavodor.chat.application.utilities.MLog;
import com.quavodor.chat.application.utilities.Utils;
import com.quavodor.chat.modules.app_init_auth.model.data.NewProfileData;
import com.quavodor.chat.modules.app_init_auth.model.maneger.AppNavigationManager;
import com.quavodor.chat.modules.app_init_auth.model.maneger.AuthManager;
import com.quavodor.chat.modules.user.model.manager.UserManager;
import com.quavodor.chat.modules.user.model.parser.UserParser;
import com.quavodor.chat.modules.user.util.ProfileUtils;
import com.quavodor.chat.utils.SharedPrefUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnAPIResponseListener so each UserManager request calls back onAPIResponse with the
 * same tag string that was passed to the request, and the switch there routes on that tag.
 */
public class AddYourSchoolActivity extends BaseActivity implements OnAPIResponseListener {
    private final String TAG = "DEBUG123-AddYourSchoolActivity";
    /**
     * Made in onCreate for this screen alone.
     */
    public Dialog dialog;
    
    /**
     * The already-filled and to-be-filled panels are switched by onCreate and by the edit image,
     * so only one of the two is visible at a time.
     */
    private LinearLayout mLinearLayout, mAlreadyFilledLinearLayout, mToBeFilledLinearLayout;
    private LinearLayout mCrossImageView;
    private ImageView IV_schooledit_closeicon, IV_school_editImage, mCrossIconSchoolNameIv;
    private EditText mEditText, mSchoolNameEt, SchoolAddressEditText;

    private TextView mUpdateSchoolCountry, mUpdateSchoolState, mUpdateSchoolCity, mSchoolLocationTextVIew;
    /**
     * Display-only summary of the profile's school location, built in onCreate and shortened in
     * setSpecificTextVariables; it is never sent to the server.
     */
    private String Location = null;
    /**
     * Set from the add-school answer; a non-empty value triggers the follow-up profile update.
     */
    private String SchoolId;
    /**
     * Kept in a field so the touch listener can restore the original colour after darkening it on
     * press.
     */
    private int themeColor;
    private int sdk = Build.VERSION.SDK_INT;
    private Button btn_save_school;
    private String UserSelectedCountry;
    private String UserSelectedState;
    private String userSelectedCity;
    /**
     * Ids are strings where "" means not chosen, which isValidate rejects; for countries other
     * than India the state id is set to "0" so that no state pick is needed.
     */
    private String UserSelectedCountryId;
    private String UserSelectedStateId;
    private String UserSelectedCityId;
    /**
     * State and city flags copy the country flag's value (true) once, at construction; they are
     * not linked to it afterwards.
     */
    private Boolean CountryDropdownVisible = true;
    private Boolean StateDropdownVisible = CountryDropdownVisible;
    private Boolean CityDropdownVisible = CountryDropdownVisible;
    private Boolean mEditTextVisible = false;
    /**
     * Becomes true only after a city is picked, and only then does checkDropDownVisiblity enable
     * the school name and address fields.
     */
    private Boolean mSchoolAdditionTextBoxVisible = false;
    /**
     * Both are read from the entry fields at save time, so they are never null when isValidate
     * runs.
     */
    String SchoolName;
    String SchoolAddress;
    /**
     * The value "OnBoardingSplashActivity" changes how back, the cross icon and the edit icon
     * behave.
     */
    private String parentActivity;
    private boolean is_add_your_school_manually;
    private String school_name_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();

        // When the intent has no extras, getExtras returns null; the first call then throws inside
        // the try, and the catch leaves every field below at null.
        try {
            is_add_your_school_manually = extras.getBoolean("add_your_school_manually", false);
            UserSelectedCountry = extras.getString("school_country_address_name", "");
            UserSelectedState = extras.getString("school_state_address_name", "");
            userSelectedCity = extras.getString("school_city_address_name", "");
            UserSelectedCountryId = extras.getString("school_country_address_id", "");
            UserSelectedStateId = extras.getString("school_state_address_id", "");
            UserSelectedCityId = extras.getString("school_city_address_id", "");
            school_name_search = extras.getString("school_name_search", "");
        } catch (Exception e) {
        }

        if (extras == null) {
            parentActivity = "EditProfile";
        } else {
            parentActivity = extras.getString("parentActivity", "EditProfile");
        }
        ProfileUtils.removeActivityTitle(this);
        setContentView(R.layout.add_your_school);
        getLayoutElementViewsById();
        btn_save_school = findViewById(R.id.btn_save_school);

        // Manual mode shows the entry form and hides the list; any other mode does the reverse.
        if(is_add_your_school_manually){
            findViewById(R.id.list_ll).setVisibility(View.GONE);
            findViewById(R.id.list_ll_add_school_manually).setVisibility(View.VISIBLE);
        } else{
            findViewById(R.id.list_ll_add_school_manually).setVisibility(View.GONE);
            findViewById(R.id.list_ll).setVisibility(View.VISIBLE);
        }

        dialog = ProfileUtils.createDialog(this);
        NewProfileData mNewProfileData = QuavodorApplication.getInstance().getNewProfileData();
        try {
            // In list mode the cached profile's school location replaces whatever the extras gave,
            // and the numeric ids become strings through concatenation.
            if (!is_add_your_school_manually){
                UserSelectedCountry = mNewProfileData.getSchoolCountryName();
                UserSelectedState = mNewProfileData.getSchoolStateName();
                userSelectedCity = mNewProfileData.getSchoolCityName();
                UserSelectedCountryId = "" + mNewProfileData.getSchoolCountryId();
                UserSelectedStateId = "" + mNewProfileData.getSchoolStateId();
                UserSelectedCityId = "" + mNewProfileData.getSchoolCityId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The summary shows state and city for India and country and city for other countries.
            // The India check reads the profile's country name, while the text comes from the
            // UserSelected fields, which in manual mode hold the values from the extras.
            if (mNewProfileData.getSchoolCityName() != null) {
                if (mNewProfileData.getSchoolCountryName().equals("India")) {
                    Location = UserSelectedState + ", " + userSelectedCity;
                } else {
                    Location = UserSelectedCountry + ", " + userSelectedCity;
                }
                mEditTextVisible = true;
                checkDropDownVisiblity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setSpecificTextVariables();

        // With no state name in the profile, the picker panel is shown and mEditText is left for
        // checkDropDownVisiblity not to enable.
        try {
            if (mNewProfileData.getStateName() == null) {
                mAlreadyFilledLinearLayout.setVisibility(View.GONE);
                mToBeFilledLinearLayout.setVisibility(View.VISIBLE);
                mEditTextVisible = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(is_add_your_school_manually){
            // Prefills the school name with the earlier search text and puts the cursor at its
            // end.
            mSchoolNameEt.setText(school_name_search);
            mSchoolNameEt.setSelection(mSchoolNameEt.getText().length());
        }
        if (parentActivity.equalsIgnoreCase("OnBoardingSplashActivity")) {
            mCrossImageView.setVisibility(View.GONE);
        }
        checkDropDownVisiblity();
        customOnClickListeners();
        setColorTheme();
        // The progress dialog stays up until onAPIResponse handles the location lookup; its answer
        // overwrites all six selection fields, including values taken from the extras or the
        // profile.
        showProgressDialog(this);
        UserManager manager = new UserManager(new UserParser(), this);
        manager.getDetailsFromPin("GET_INFO_FROM_PINCODE", "" + mNewProfileData.getUserId());
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppEventsLogger.activateApp(this);
    }


    private void setColorTheme() {
        themeColor = Color.parseColor(SharedPrefUtils.getUserProfileThemeColor(AddYourSchoolActivity.this));
        RelativeLayout top_bar = findViewById(R.id.add_your_school_top_bar_view_id);
        top_bar.setBackgroundColor(themeColor);
        btn_save_school.setBackgroundColor(themeColor);
        // The save runs on ACTION_UP here rather than through a click listener. Returning false
        // leaves the event unconsumed, so normal touch handling still goes on. A press darkens the
        // button by a factor of 0.9.
        btn_save_school.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    int color = ProfileUtils.darker(themeColor, 0.9);
                    btn_save_school.setBackgroundColor(color);
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    btn_save_school.setBackgroundColor(themeColor);
                    onClickSaveBtn();
                }
                return false;
            }
        });

    }



    private void setSpecificTextVariables() {
        if (Location != null) {
            // A summary longer than 30 characters keeps its first 29 and gains "...", so a
            // 40-character location is shown as 32 characters.
            if (Location.length() > 30) {
                Location = Location.substring(0, 29) + "...";
            }
            mSchoolLocationTextVIew.setText(Location);
        }
        // validateCountryAddress treats the label text "Select Country" as no country chosen, so
        // these placeholder texts act as state until a pick or the server answer replaces them.
        mUpdateSchoolCountry.setText("Select Country");
        mUpdateSchoolState.setText("Select State");
        mUpdateSchoolCity.setText("Select City");
    }

    private void getLayoutElementViewsById() {
        IV_school_editImage = findViewById(R.id.s_school_edittext);
        mLinearLayout = findViewById(R.id.list_ll);
        mCrossImageView = findViewById(R.id.image_view);
        IV_schooledit_closeicon = findViewById(R.id.schooledit_closeicon);
        mSchoolLocationTextVIew = findViewById(R.id.school_name_id);
        mUpdateSchoolCountry = findViewById(R.id.s_profileupdate_country);
        mUpdateSchoolState = findViewById(R.id.s_profileupdate_state);
        mUpdateSchoolCity = findViewById(R.id.s_profileupdate_city);
        mEditText = findViewById(R.id.school_edit_text_id);
        mAlreadyFilledLinearLayout = findViewById(R.id.list_ll_1);
        mToBeFilledLinearLayout = findViewById(R.id.s_profileupdate_location_ll);
        mCrossIconSchoolNameIv = findViewById(R.id.schooledit_closeicon_add_school_manually);
        mSchoolNameEt = findViewById(R.id.school_edit_text_id_manually);
        SchoolAddressEditText = findViewById(R.id.school_address_edt);
    }

    @Override
    public void onBackPressed() {
        // During onboarding, back does nothing, because destroyActivity returns without finishing.
        destroyActivity();
    }

    private void destroyActivity() {

        if (parentActivity.equalsIgnoreCase("OnBoardingSplashActivity")) {
            return;
        }
        finish();

    }

    private void customOnClickListeners() {
        // During onboarding the cross moves to the next onboarding screen and records the skip
        // before finishing; from any other parent it only finishes.
        mCrossImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (parentActivity.equalsIgnoreCase("OnBoardingSplashActivity")) {
                    NewProfileData mNewProfileData = QuavodorApplication.getInstance().getNewProfileData();
                    AppNavigationManager mAppNavigationManager = new AppNavigationManager();
                    mAppNavigationManager.navigate(AddYourSchoolActivity.this, mNewProfileData);
                    SharedPrefUtils.putIsOnboardingSkipped(AddYourSchoolActivity.this, true);
                }
                finish();
            }
        });

        IV_school_editImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlreadyFilledLinearLayout.setVisibility(View.GONE);
                mToBeFilledLinearLayout.setVisibility(View.VISIBLE);
            }
        });

        IV_schooledit_closeicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditText.setText("");
            }
        });
        mCrossIconSchoolNameIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSchoolNameEt.setText("");
            }
        });
        // The request codes 1, 2 and 3 passed here pick the matching branch in onActivityResult.
        mUpdateSchoolCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickLocationActivity.open(AddYourSchoolActivity.this, PickLocationActivity.COUNTRY, null, null, 1);
            }
        });
        mUpdateSchoolState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A state can only be chosen once a country is set; the country id is passed so
                // the picker can list its states.
                if (!validateCountryAddress()) {
                    return;
                }
                PickLocationActivity.open(AddYourSchoolActivity.this, PickLocationActivity.STATE, UserSelectedCountryId, UserSelectedCountry, 2);
            }
        });
        mUpdateSchoolCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A city needs a valid country and, for India, a state.
                if (!validateStateAddress()) {
                    return;
                }
                // India's cities are listed by state, other countries' by country.
                PickLocationActivity.open(AddYourSchoolActivity.this, PickLocationActivity.CITY,
                        UserSelectedCountry.equals("India") ? UserSelectedStateId : UserSelectedCountryId, UserSelectedCountry, 3);
            }
        });
    }

    private boolean validateCountryAddress() {
        // There are two failure cases: the label still shows its placeholder, or the label was
        // filled but the country name or id is empty, for example when the server answer had no
        // country.
        if (mUpdateSchoolCountry != null && (mUpdateSchoolCountry.getText().toString().equalsIgnoreCase("Select Country"))) {
            showShortToast("Please select Country");
            return false;
        } else if (TextUtils.isEmpty(UserSelectedCountry) || TextUtils.isEmpty(UserSelectedCountryId)) {
            showShortToast("Please select Country");
            return false;
        }
        return true;
    }

    private boolean validateStateAddress() {
        if (!validateCountryAddress()) {
            return false;
        }
        // A state is required only when the country label reads India; other countries pass this
        // check, and their state id is "0".
        if (mUpdateSchoolCountry!= null && mUpdateSchoolCountry.getText().toString().equalsIgnoreCase("India")) {
            if (mUpdateSchoolState != null && (mUpdateSchoolState.getText().toString().equalsIgnoreCase("Select State"))) {
                showShortToast("Please select State");
                return false;
            } else if (TextUtils.isEmpty(UserSelectedStateId)) {
                showShortToast("Please select State");
                return false;
            }
        }
        return true;
    }

    /**
     * With a non-empty city name the edit text shows it read-only, yet still clickable, in place
     * of the text view; with no name the text view shows instead.
     */
    private void checkClickEditVisiblity(TextView tv, EditText et, String city_name, ImageView ivEdit) {
        if (city_name != null && !city_name.isEmpty()) {
            et.setVisibility(View.VISIBLE);
            et.setText(city_name);
            et.setEnabled(false);
            et.setClickable(true);
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            et.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A null result intent leaves the current selection untouched.
        if (intent == null) return;
        // Picking a country invalidates state and city. India clears the state id to "" so a state
        // must be picked, while other countries get "0" so isValidate passes without one. Both
        // pickers are disabled here and re-enabled by checkDropDownVisiblity according to the
        // flags, so for countries other than India the state stays disabled and grey.
        if (requestCode == 1) {
            UserSelectedCountry = intent.getExtras().getString("CountrySelection");
            mUpdateSchoolCountry.setText(UserSelectedCountry);
            UserSelectedCountryId = intent.getExtras().getString("countryIdSelected");
            MLog.d(TAG, "intent in AddYourSchool Activity UserSelectedCountry" + UserSelectedCountryId);
            if (UserSelectedCountry.equals("India")) {
                StateDropdownVisible = true;
                CityDropdownVisible = true;
                UserSelectedStateId = "";
            } else {
                CityDropdownVisible = true;
                StateDropdownVisible = false;
                UserSelectedStateId = "0";
            }
            UserSelectedCityId = "";
            mUpdateSchoolState.setText("Select State");
            mUpdateSchoolCity.setText("Select City");
            mUpdateSchoolState.setEnabled(false);
            mUpdateSchoolCity.setEnabled(false);
            checkDropDownVisiblity();
        } else if (requestCode == 2) {
            UserSelectedState = intent.getExtras().getString("StateSelection", "");
            mUpdateSchoolState.setText(UserSelectedState);
            UserSelectedStateId = intent.getExtras().getString("stateIdSelected","");
            mUpdateSchoolCity.setText("Select City");
            UserSelectedCityId = "";
            mUpdateSchoolCity.setEnabled(false);
            CityDropdownVisible = true;
            checkDropDownVisiblity();
        } else {
            userSelectedCity = intent.getExtras().getString("CitySelection","");
            UserSelectedCityId = intent.getExtras().getString("cityIdSelected","");
            mUpdateSchoolCity.setText(userSelectedCity);
            mEditTextVisible = true;
            mSchoolAdditionTextBoxVisible = true;
            checkDropDownVisiblity();
        }
    }

    /**
     * Only enables controls and never disables them; callers that need a control off must disable
     * it before calling. The state text turns grey whenever its flag is false.
     */
    private void checkDropDownVisiblity() {
        //if true then enable the drop down and set its text to black
        if (CountryDropdownVisible)
            mUpdateSchoolCountry.setEnabled(true);
        if (StateDropdownVisible) {
            mUpdateSchoolState.setEnabled(true);
            mUpdateSchoolState.setTextColor(getResources().getColor(R.color.black));

        } else
            mUpdateSchoolState.setTextColor(getResources().getColor(R.color.silver));
        if (CityDropdownVisible) {
            mUpdateSchoolCity.setEnabled(true);
            mUpdateSchoolCity.setTextColor(getResources().getColor(R.color.black));
        }
        if (mSchoolAdditionTextBoxVisible) {
            mSchoolNameEt.setEnabled(true);
            SchoolAddressEditText.setEnabled(true);
        }
        if (mEditTextVisible)
            mEditText.setEnabled(true);
    }


    public void onClickSaveBtn() {
        // A new manager is built on each save, and this activity receives its callback.
        UserManager manager = new UserManager(new UserParser(), this);
        SchoolName = mSchoolNameEt.getText().toString();
        SchoolAddress = SchoolAddressEditText.getText().toString();
        if (isValidate()) {
            // The button is re-enabled after 2000 ms whatever the response, which blocks repeat
            // taps only for those two seconds.
            setButtonDisabled();
            showProgressDialog(this);
            manager.addSchoolManually("ADD_SCHOOL_MANUALLY_TAG", SchoolName, SchoolAddress, UserSelectedCountryId, UserSelectedStateId, UserSelectedCityId);
        }
    }

    private void setButtonDisabled(){
        btn_save_school.setEnabled(false);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                btn_save_school.setEnabled(true);
            }
        }, 2000);
    }

    private boolean isValidate() {
        // Any id equal to "" blocks the save; for example, India picked with no state leaves the
        // state id at "".
        if (UserSelectedCountryId.equals("") || UserSelectedStateId.equals("") || UserSelectedCityId.equals("")) {
            ProfileUtils.showToast(this, "Please  fill all details");
            return false;
        }
        // A name that is empty, or is the literal text "null" in any letter case, is rejected; the
        // address gets the same check below.
        if ((SchoolName != null && SchoolName.equalsIgnoreCase("")) || SchoolName.equalsIgnoreCase("null")) {
            ProfileUtils.showToast(this, "Please  enter your school name");
            return false;
        }
        if ((SchoolAddress != null && SchoolAddress.equalsIgnoreCase("")) || SchoolAddress.equalsIgnoreCase("null")) {
            ProfileUtils.showToast(this, "Please  enter your school address");
            return false;
        }
        return true;
    }


    // When user click on edit icon
    public void onClickEditIcon(View view) {


        // Only taps on the view with id school_edit_text_id act. The onboarding marker is passed
        // on so the next screen keeps the onboarding behaviour, and this screen then finishes.
        if (view.getId() == R.id.school_edit_text_id) {
            if (UserSelectedCountryId != null) {
                if (parentActivity.equalsIgnoreCase("OnBoardingSplashActivity")) {
                    ProfileUtils.launchActivity(AddYourSchoolActivity.this, AddSchoolActivity.class, UserSelectedCountry, UserSelectedState, userSelectedCity, UserSelectedCountryId, UserSelectedStateId, UserSelectedCityId, "OnBoardingSplashActivity");
                } else {
                    ProfileUtils.launchActivity(AddYourSchoolActivity.this, AddSchoolActivity.class, UserSelectedCountry, UserSelectedState, userSelectedCity, UserSelectedCountryId, UserSelectedStateId, UserSelectedCityId, null);
                }

            } else {
                // With no country id in this screen, the location is read from the cached profile
                // instead, with its numeric ids turned into strings.
                if (parentActivity.equalsIgnoreCase("OnBoardingSplashActivity")) {
                    String schoolCountryName = QuavodorApplication.getInstance().getNewProfileData().getSchoolCountryName();
                    String schoolStateName = QuavodorApplication.getInstance().getNewProfileData().getSchoolStateName();
                    String schoolCityName = QuavodorApplication.getInstance().getNewProfileData().getSchoolCityName();
                    String schoolCountryId = "" + QuavodorApplication.getInstance().getNewProfileData().getSchoolCountryId();
                    String schoolStateId = "" + QuavodorApplication.getInstance().getNewProfileData().getSchoolStateId();
                    int schoolCityId = QuavodorApplication.getInstance().getNewProfileData().getSchoolCityId();
                    ProfileUtils.launchActivity(AddYourSchoolActivity.this, AddSchoolActivity.class, schoolCountryName, schoolStateName, schoolCityName, schoolCountryId, schoolStateId, "" + schoolCityId, "OnBoardingSplashActivity");
                } else {
                    String schoolCountryName = QuavodorApplication.getInstance().getNewProfileData().getSchoolCountryName();
                    String schoolStateName = QuavodorApplication.getInstance().getNewProfileData().getSchoolStateName();
                    String schoolCityName = QuavodorApplication.getInstance().getNewProfileData().getSchoolCityName();
                    String schoolCountryId = "" + QuavodorApplication.getInstance().getNewProfileData().getSchoolCountryId();
                    String schoolStateId = "" + QuavodorApplication.getInstance().getNewProfileData().getSchoolStateId();
                    int schoolCityId = QuavodorApplication.getInstance().getNewProfileData().getSchoolCityId();
                    ProfileUtils.launchActivity(AddYourSchoolActivity.this, AddSchoolActivity.class, schoolCountryName, schoolStateName, schoolCityName, schoolCountryId, schoolStateId, "" + schoolCityId, null);

                }

            }
            finish();
        }
    }


    @Override
    public void onAPIResponse(AppData response, String Tag) {
        // The dialog is hidden both here and after the switch; a failed or null response only
        // hides it and shows no message.
        hideProgressDialog();
        if (response != null && response.isSucceeded()) {
            switch (Tag) {
                case "GET_INFO_FROM_PINCODE":{
                    // For the location lookup the data is a JSONObject; optString yields "" for a
                    // missing key, so absent values end up as "" ids and names.
                    JSONObject jsonObject = (JSONObject) response.getData();
                    try {
                        UserSelectedCityId = Utils.parseString(jsonObject.optString("city_id"),"");
                        UserSelectedStateId = Utils.parseString(jsonObject.optString("state_id"),"");
                        UserSelectedCountryId = Utils.parseString(jsonObject.optString("country_id"),"");
                        userSelectedCity = Utils.parseString(jsonObject.optString("city_name"),"");
                        UserSelectedState = Utils.parseString(jsonObject.optString("state_name"),"");
                        UserSelectedCountry = Utils.parseString(jsonObject.optString("country_name"),"");
                        mUpdateSchoolCountry.setText(UserSelectedCountry);
                        mUpdateSchoolState.setText(UserSelectedState);
                        mUpdateSchoolCity.setText(userSelectedCity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                    break;

                case "ADD_SCHOOL_MANUALLY_TAG": {
                    try {
                        // Here the data is a raw JSON string. getString throws when school_id is
                        // absent; the catch then falls through to break, and the trailing call
                        // hides the dialog.
                        JSONObject jsonObject = new JSONObject((String) response.getData());
                        SchoolId = jsonObject.getString("school_id");
                        // The cached profile is updated and saved with the manual school data
                        // before the server confirms the profile update.
                        setSchoolDataForManualSelection();
                        if (!TextUtils.isEmpty(SchoolId)) {
                            UserManager userManager = new UserManager(new UserParser("data[profile][school_id]", SchoolId), this);
                            userManager.UpadateProfile("USER_UPDATE_PROFILE_TAG", "data[profile][school_id]", SchoolId);
                            showProgressDialog(this);
                            // the dialog stays up until the update answers
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;

                case "USER_UPDATE_PROFILE_TAG":{
                    NewProfileData mNewProfileData = QuavodorApplication.getInstance().getNewProfileData();
                    // For the profile update the data is a NewProfileData; only its school id is
                    // copied into the cached profile, which is then saved and tracked as a "Filled
                    // School" event with the user id.
                    if (mNewProfileData != null) {
                        if (response.getData() != null) {
                            mNewProfileData.setSchoolId(((NewProfileData) response.getData()).getSchoolId());
                            AuthManager mAuthManager = new AuthManager();
                            mAuthManager.updateUserProfile(mNewProfileData);
                            Map<String,Object> map = new HashMap<>();
                            map.put("UserId",mNewProfileData.getUserId());
                            Utils.trackWebEngageEvent("Filled School",map);
                        }
                        // The toast and navigation run even when the response carried no data, as
                        // long as a cached profile exists.
                        Toast.makeText(AddYourSchoolActivity.this, "Your school info has been updated..", Toast.LENGTH_SHORT).show();
                        AppNavigationManager mAppNavigationManager = new AppNavigationManager();
                        mAppNavigationManager.navigate(AddYourSchoolActivity.this, mNewProfileData);
                    }


                }
                break;
            }

        }
        hideProgressDialog();
    }

    private void setSchoolDataForManualSelection() {
        NewProfileData mNewProfileData = QuavodorApplication.getInstance().getNewProfileData();
        // Copies the form values into the cached profile and saves it through AuthManager.
        mNewProfileData.setSchoolName(SchoolName);
            mNewProfileData.setSchoolCityName(userSelectedCity);

        mNewProfileData.setSchoolStateName(UserSelectedState);
        mNewProfileData.setSchoolCountryName(UserSelectedCountry);
        mNewProfileData.setSchoolAddress(SchoolAddress);
        // Ids are parsed with a fallback of 0, so a state id of "0" for a country other than
        // India, or an unparsable id, is stored as 0.
        mNewProfileData.setSchoolCityId(Utils.parseInt(UserSelectedCityId,0));
        mNewProfileData.setSchoolCountryId(Utils.parseInt(UserSelectedCountryId,0));
        mNewProfileData.setSchoolStateId(Utils.parseInt(UserSelectedStateId,0));
        AuthManager mAuthManager = new AuthManager();
        mAuthManager.updateUserProfile(mNewProfileData);
    }

    @Override
    public void onInternalServerError(String responseString, String Tag) {
        // The server's response text is shown to the user as-is.
        hideProgressDialog();
        showShortToast(responseString);

    }

    @Override
    public void onAPIParsingException(JSONException e, String Tag) {
        // The parsing exception's own text is shown as the toast message.
        showShortToast(e.toString());
        hideProgressDialog();
    }

}
