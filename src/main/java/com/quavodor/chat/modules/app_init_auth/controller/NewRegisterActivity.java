/*
 * Drives sign-up for a student whose board and grade arrive as intent extras. It gathers name,
 * email, a mobile number with a dial code, and a password, validates them, and sends one
 * registration request through AuthManager. The dial code and email are prefilled in the
 * background: the dial code from a current-country lookup, and the email from device accounts once
 * GET_ACCOUNTS is granted. A successful "REGISTER" reply stores the password and an international
 * flag in the shared NewProfileData, optionally uploads a profile picture, then hands that profile
 * to AppNavigationManager. Every "UPLOAD_USER_PROFILE_PIC" callback, whether success or failure,
 * still ends in that navigation.
 */
package com.quavodor.chat.modules.app_init_auth.controller;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.material_design_iconic_typeface_library.MaterialDesignIconic;
import com.quavodor.chat.R;
import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.application.controller.BaseActivity;
import com.quavodor.chat.application.controller.UserPermission;
import com.quavodor.chat.application.controller.WebViewActivityNew;
import com.quavodor.chat.application.model.data.AppData;
import com.quavodor.chat.application.model.listener.OnAPIResponseListener;
import com.quavodor.chat.application.utilities.Utils;
import com.quavodor.chat.application.validator.FormValidatorBuilder;
import com.quavodor.chat.application.widgets.CircleImageView;
import com.quavodor.chat.modules.account.controller.PickCountryActivity;
import com.quavodor.chat.modules.account.model.data.CountryData;
import com.quavodor.chat.modules.account.model.data.CountryDetails;
import com.quavodor.chat.modules.account.model.manager.AccountManager;
import com.quavodor.chat.modules.account.model.parser.UserApiParser;
import com.quavodor.chat.modules.app_init_auth.model.data.NewProfileData;
import com.quavodor.chat.modules.app_init_auth.model.maneger.AppNavigationManager;
import com.quavodor.chat.modules.app_init_auth.model.maneger.AppNavigationManager.NAVIGATION_FLOW;
import com.quavodor.chat.modules.app_init_auth.model.maneger.AuthManager;
import com.quavodor.chat.modules.app_init_auth.model.parser.AuthParser;
import com.quavodor.chat.utils.SharedPrefUtils;
import com.webengage.sdk.android.WebEngage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class NewRegisterActivity extends BaseActivity implements OnAPIResponseListener, BaseActivity.PermissionListener {

    private EditText etName;
    private EditText etEmail;
    private EditText etMobileNo;
    private EditText etPassword;
    private CircleImageView ivProfilePic;
    private TextView tv_country_code;
    private TextView tvAddProfile;
    private TextView tvSubText;
    private TextView tvTermsAndCondition;

    private TextInputLayout tiName;
    private TextInputLayout tiEmail;
    private TextInputLayout tiMobile;
    private TextInputLayout tilPassword;

    /**
     * These defaults are used only when the launching intent has no extras at all. When extras
     * exist but a key is missing, Bundle.getInt reads it as 0, which onRegister then rejects.
     */
    int selectedBoardId = 1;
    int selectedGradeId = 10;
    /**
     * Holds the dial code sent as "isd". It is replaced by the country lookup match or by the
     * picker result, whichever arrives last.
     */
    private CountryDetails selectedCountry = new CountryDetails("India", "+91", "IN");

    /**
     * Request code that ties the PickCountryActivity result back to onActivityResult.
     */
    private final int PICK_COUNTRY = 2585;

    /**
     * Set only from the country lookup result; until then it matches the India default above.
     * Picking another dial code does not change it, yet it decides the international flag after
     * registration.
     */
    private boolean isCurrentCountryIndia = true;

    private Bitmap userSelectedBitmap;

    /**
     * Grade name shown in the subtitle. It is resolved in initBoardGrade, which must run before
     * initViews writes the text.
     */
    private String className = "";

    /**
     * Decides what follows a successful registration: empty or null goes straight to navigation,
     * and anything else is uploaded as the profile picture first.
     */
    String imagePath;

    /**
     * Device account emails filled by readUsersEmailAddress. The edit-icon dialog lists these.
     */
    private ArrayList<String> emailIds = new ArrayList<>();

    /**
     * Order matters here. initBoardGrade sets className before initViews writes the subtitle, and
     * the views must be bound before the country lookup and email prefill touch tv_country_code
     * and etEmail.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the base class already sees THEME.LIGHT while it runs its
        // own onCreate.
        selectedTheme = THEME.LIGHT;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_register);

        initBoardGrade();
        initViews();

        Utils.hideKeyboardOnLoadingScreen(this);

        initToolbar();
        makeStatusBarDim();
        initCountry();
        readAllEmailAddressFromPhone();

        sendScreenView("Registration Screen");
    }

    @Override
    protected void onStart() {
        super.onStart();
        WebEngage.get().analytics().screenNavigated("Signup_Details");
    }

    private void initBoardGrade() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            selectedBoardId = extras.getInt("selectedBoardId");
            selectedGradeId = extras.getInt("selectedGradeId");
        }
        className = new AuthManager().getGradeName(selectedGradeId);
    }

    private void initViews() {
        etName = findViewById(R.id.etName);
        etEmail = findViewById(R.id.etEmail);
        etMobileNo = findViewById(R.id.etMobileNo);
        etPassword = findViewById(R.id.etPassword);

        tv_country_code = findViewById(R.id.tv_country_code);
        tvTermsAndCondition = findViewById(R.id.tvTermsAndCondition);
        tvSubText = findViewById(R.id.tvSubText);
        tvSubText.setText("Breeze through class "+className+" with Quavodor");

        tiName = findViewById(R.id.tiName);
        tiEmail = findViewById(R.id.tiEmail);
        tiMobile = findViewById(R.id.tiMobile);
        tilPassword = findViewById(R.id.tilPassword);

        // Pressing Done on the password keyboard submits the form just like the register button.
        // Returning false lets the editor also run its default Done handling.
        etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onRegister(null);
                }
                return false;
            }
        });

        ivProfilePic = findViewById(R.id.ivProfilePic);
        tvAddProfile = findViewById(R.id.tvAddProfile);

        //setting text and its click action
        Spannable spannable = new SpannableString("By signing up, you agree to the T&C and authorise Quavodor and its partners to call or sms you with reference to Quavodor courses");
        //Highlight Terms & Condition
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.BLUE);
        // Offsets 32 to 35 cover "T&C". The text "By signing up, you agree to the " is 32
        // characters long, so T sits at 32 and the exclusive end 35 stops right after C. Changing
        // the sentence means recounting these offsets for both spans.
        spannable.setSpan(foregroundColorSpan, 32, 35, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        spannable.setSpan(underlineSpan, 32, 35, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //Click listener to open T&C
        tvTermsAndCondition.setText(spannable);
        // The whole text view is clickable, not just the highlighted span, and it opens the terms
        // page in the in-app web view.
        tvTermsAndCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewRegisterActivity.this, WebViewActivityNew.class);
                intent.putExtra("webUrl", "https://www.learning-portal.example/htmls/termsandcondition");
                openActivity(intent);

                sendGAEvents("Sign Up", "Click", "Term and Condition Button");
            }
        });
    }

    private void readAllEmailAddressFromPhone() {

        // With GET_ACCOUNTS granted, accounts are read at once. Otherwise the rationale is shown
        // and the answer arrives in the permission callbacks under CONTACTS_PERMISSION_TAG.
        if (checkPermission(Manifest.permission.GET_ACCOUNTS)) {
            readUsersEmailAddress();
        } else {
            UserPermission userPermission = new UserPermission();
            userPermission.setRequestMessage("No need to type. To Auto fill your email id, allow Quavodor access to your contacts");
            userPermission.setTitle("Do it swiftly!");

            userPermission.setPermissionGrantListener(this)
                    .setManifestPermission(Manifest.permission.GET_ACCOUNTS)
                    .setPermissionRequestTag(PermissionRequestCode.CONTACTS_PERMISSION_TAG);
            showPermissionReason(userPermission);
        }
    }

    /**
     * Runs from the register button, or from keyboard Done with a null view. It normalises the
     * number, runs the field validators, checks the board and grade ids, then posts the form. The
     * reply arrives in onAPIResponse under "REGISTER".
     */
    public void onRegister(View v) {

        Utils.hideKeyboardOnLeavingScreen(NewRegisterActivity.this, etPassword);

        // Leading zeros are removed before validation, so "09876543210" becomes "9876543210".
        String enteredMobileNo = trimZeroFromPrefix(etMobileNo.getText().toString().trim());

        // Writing the trimmed number back means the validator and the submitted "mobile" value
        // read the same text the user sees, with the cursor kept at the end.
        etMobileNo.getText().clear();
        etMobileNo.setText(enteredMobileNo);
        etMobileNo.setSelection(enteredMobileNo.length());

        // validators stop at the first failing field
        if (FormValidatorBuilder.buildAppFormValidator(this).isNotBlank(etName, "Please enter Name", tiName)
                && FormValidatorBuilder.buildAppFormValidator(this).isEmailIdValid(etEmail, tiEmail)
                && FormValidatorBuilder.buildAppFormValidator(this).isMobileNumberValid(etMobileNo, tiMobile)
                && FormValidatorBuilder.buildAppFormValidator(this).isRegistrationPasswordValid(etPassword, tilPassword)) {
            // An id of 0 means the intent carried extras without the board or grade key, because
            // Bundle.getInt returns 0 for a missing key.
            if (selectedBoardId == 0) {
                showLongToast("Please select valid board");
                return;
            }

            if (selectedGradeId == 0) {
                showLongToast("Please select valid grade");
                return;
            }

            Map<String, String> formFields = new HashMap<>();
            formFields.put("fullname", etName.getText().toString().trim());
            formFields.put("email", etEmail.getText().toString().trim());
            formFields.put("isd", selectedCountry.getCountryDialCode());
            formFields.put("mobile", etMobileNo.getText().toString().trim());
            formFields.put("password", etPassword.getText().toString().trim());
            // The single password field fills both "password" and "confirmpassword".
            formFields.put("confirmpassword", etPassword.getText().toString().trim());
            formFields.put("curriculumId", "" + selectedBoardId);
            formFields.put("gradeId", "" + selectedGradeId);
            formFields.put("login", "1");

            // The progress dialog stays up until one of the three listener callbacks hides it.
            showProgressDialog(this);
            AuthManager authManager = new AuthManager(new AuthParser(), this);
            authManager.doRegister("REGISTER", formFields);

            sendGAEvents("Sign Up", "Click", "Sign Up Button");

        }
    }

    /**
     * Strips leading '0' characters but keeps at least one character. For example, "007" gives
     * "7", "000" gives "0", and empty or null input gives "".
     */
    private String trimZeroFromPrefix(String enteredMobileNo) {
        if (TextUtils.isEmpty(enteredMobileNo))
            return "";

        // The length check stops an all-zero entry from shrinking to an empty string, where
        // charAt(0) would throw.
        while (enteredMobileNo.charAt(0) == '0' && enteredMobileNo.length() > 1) {
            enteredMobileNo = enteredMobileNo.substring(1);
        }

        return enteredMobileNo;
    }

    /**
     * Shared callback for both "REGISTER" and "UPLOAD_USER_PROFILE_PIC". A failure of either goes
     * to handleCommonErrors. The upload tag also triggers navigation afterwards, whatever the
     * result.
     */
    @Override
    public void onAPIResponse(AppData appData, String requestTag) {
        hideProgressDialog();

        if (appData != null && appData.isSucceeded()) {
            switch (requestTag) {
                case "REGISTER":

                    NewProfileData newProfileData = QuavodorApplication.getInstance().getNewProfileData();
                    newProfileData.setPassword(etPassword.getText().toString().trim());
                    // This flag comes from the country lookup, not from the dial code the user
                    // picked.
                    newProfileData.setInternationalUser(!isCurrentCountryIndia);

                    AuthManager authManager = new AuthManager();
                    authManager.updateUserProfile(newProfileData);

                    // Without an image, navigation happens now. With one, navigation waits for the
                    // upload's callback.
                    if(TextUtils.isEmpty(imagePath)){
                        redirectToPostAuth();
                    } else {
                        uploadUserImage(newProfileData.getUserId());
                    }

                    // Sign-up analytics are sent once navigation or the upload has been started.
                    // They carry the user id and, when one is stored, the install referrer.
                    Map<String, Object> attributes = new HashMap<>();
                    attributes.put("UserId",newProfileData.getUserId());
                    String referrerNumber = SharedPrefUtils.getReferrerString(this);

                    if(!TextUtils.isEmpty(referrerNumber))
                        attributes.put("Install Referrer",referrerNumber);
                    Utils.trackWebEngageEvent("Sign-up", attributes);

                    break;
            }
        } else {
            handleCommonErrors(appData);
        }

        if (requestTag.equals("UPLOAD_USER_PROFILE_PIC")) {
            redirectToPostAuth();
        }
    }

    /**
     * Shows the progress dialog again, because onAPIResponse hid it at the start. The result comes
     * back under "UPLOAD_USER_PROFILE_PIC".
     */
    private void uploadUserImage(int userId) {
        showProgressDialog(this);
        new AuthManager(new AuthParser(), this).updateProfilePicture("UPLOAD_USER_PROFILE_PIC", userId, imagePath);

        sendGAEvents("Sign Up","Upload","User Image");
    }

    /**
     * AppNavigationManager chooses the next screen from the NewProfileData held by the application
     * instance.
     */
    private void redirectToPostAuth() {
        NewProfileData newProfileData = QuavodorApplication.getInstance().getNewProfileData();
        new AppNavigationManager().navigate(this, newProfileData);
    }

    /**
     * On a server or parsing failure the message is shown as a toast. A failed upload still moves
     * on to navigation, so the user leaves this screen either way.
     */
    @Override
    public void onInternalServerError(String msg, String requestTag) {
        hideProgressDialog();
        showLongToast(msg);

        if (requestTag.equals("UPLOAD_USER_PROFILE_PIC")) {
            redirectToPostAuth();
        }

    }

    @Override
    public void onAPIParsingException(JSONException e, String requestTag) {
        hideProgressDialog();
        showLongToast(e.getMessage());

        if (requestTag.equals("UPLOAD_USER_PROFILE_PIC")) {
            redirectToPostAuth();
        }
    }

    /**
     * The chosen country comes back in onActivityResult under PICK_COUNTRY.
     */
    public void onIsdClick(View view) {
        openActivityForResult(PickCountryActivity.class, null, PICK_COUNTRY);

        sendGAEvents("Sign Up", "Click", "ISD code");

    }

    /**
     * Asks the server for the device's current country. The anonymous listener ignores errors,
     * leaving the India default in place. On success it maps the two-letter code to an entry from
     * Utils.getCountryDetails and sets isCurrentCountryIndia.
     */
    private void initCountry() {
        AccountManager accountManager = new AccountManager(new UserApiParser(), new OnAPIResponseListener() {
            @Override
            public void onAPIResponse(AppData appData, String requestTag) {
                if (appData != null && appData.isSucceeded()) {
                    CountryData countryData = (CountryData) appData;
                    String countryCode = countryData.getCountryCode();
                    // A code that is empty or not exactly two letters leaves both selectedCountry
                    // and the India flag unchanged, though the dial code is still redrawn below.
                    if (!TextUtils.isEmpty(countryCode) && countryCode.length() == 2) {
                        List<CountryDetails> countryList = Utils.getCountryDetails(NewRegisterActivity.this);
                        for (int i = 0; i < countryList.size(); i++) {
                            CountryDetails countryDetails = countryList.get(i);
                            // If no list entry matches, selectedCountry keeps its previous value
                            // while the flag below still follows the returned code. For example,
                            // an unmatched "XX" keeps showing +91 yet marks the user as
                            // international.
                            if (countryCode.equalsIgnoreCase(countryDetails.getCountryCode())) {
                                selectedCountry = countryDetails;
                                break;
                            }
                        }
                        if (countryCode.equalsIgnoreCase("in")) {
                            isCurrentCountryIndia = true;
                        } else {
                            isCurrentCountryIndia = false;
                        }
                    }
                    fillCountry(selectedCountry);
                }
            }

            @Override
            public void onInternalServerError(String msg, String requestTag) {

            }

            @Override
            public void onAPIParsingException(JSONException e, String requestTag) {

            }
        });

        accountManager.getCurrentCountryDetail("current_country_detail");
    }

    private void fillCountry(CountryDetails selectedCountry) {
        tv_country_code.setText(selectedCountry.getCountryDialCode());
    }

    /**
     * Only a RESULT_OK reply to PICK_COUNTRY is handled; cancelling the picker keeps the current
     * country.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_COUNTRY && resultCode == RESULT_OK) {
            // The picker returns a serialized CountryDetails under "selected_country".
            // isCurrentCountryIndia is left as it was.
            selectedCountry = (CountryDetails) data.getSerializableExtra("selected_country");
            fillCountry(selectedCountry);
        }
    }

    /**
     * The back arrow finishes this screen. The login button opens NewLoginActivity with flow_type
     * set to NAVIGATION_FLOW.NORMAL.
     */
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        TextView buttonLogin = findViewById(R.id.buttonLogin);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewRegisterActivity.this.finish();
            }
        });
        buttonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("flow_type", NAVIGATION_FLOW.NORMAL);
                openActivity(NewLoginActivity.class, bundle);
            }
        });
    }

    /**
     * The permission callbacks act only on CONTACTS_PERMISSION_TAG. A grant reads the accounts
     * immediately.
     */
    @Override
    public void permissionGranted(int requestTag) {
        if (requestTag == PermissionRequestCode.CONTACTS_PERMISSION_TAG) {
            readUsersEmailAddress();

            sendGAEvents("Sign Up", "Click", "Allow Email");
        }
    }

    @Override
    public void permissionDenied(int requestTag) {
        if (requestTag == PermissionRequestCode.CONTACTS_PERMISSION_TAG) {
            sendGAEvents("Sign Up", "Click", "Deny Email");
        }
    }

    /**
     * When the user chose never to be asked again, the app info screen opens so the permission can
     * be granted from settings.
     */
    @Override
    public void permissionDeniedAndToldToNeverAsk(int requestTag) {
        if (requestTag == PermissionRequestCode.CONTACTS_PERMISSION_TAG) {
            openAppInfoActivity();
        }
    }

    /**
     * Fills the email field from device Google accounts. One account fills the field. Several fill
     * the first and show an edit icon for choosing another. None removes the icon and its touch
     * listener.
     */
    private void readUsersEmailAddress() {

        emailIds = Utils.getGoogleAccountEmails(this);

        if (emailIds.size() == 1) {
            setEmailAddress(emailIds.get(0));
        }else if(emailIds.size() > 1){
            setEmailAddress(emailIds.get(0));
            showEditIcon(true);
        }else {
            showEditIcon(false);
        }
    }

    private void showEditIcon(boolean showIcon) {
        if(showIcon){
            etEmail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_mode_edit_gray_24dp, 0);
            etEmail.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // Index into getCompoundDrawables, whose order is left, top, right, bottom.
                    final int DRAWABLE_RIGHT = 2;

                    // Only the finger lift is tested. For example, a width of 600, right padding
                    // of 24 and an icon width of 48 mean any lift at x 528 or more opens the list.
                    if(event.getAction() == MotionEvent.ACTION_UP) {
                        // A touch counts as an icon tap when it lands right of the icon's left edge,
                        // which is drawn inside the field's right padding. Returning true consumes it.
                        if(event.getX() >= (etEmail.getWidth() - etEmail.getPaddingRight() - etEmail.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                            showAllGoogleAccountEmailList(emailIds);

                            sendGAEvents("Sign Up", "Click", "Edit Email");
                            return true;
                        }
                    }
                    return false;
                }
            });
        }else {
            etEmail.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            etEmail.setOnTouchListener(null);
        }
    }

    /**
     * Adds one row per email, in list order. Tapping a row fills the field; the negative "Fill
     * manually" button sets no email.
     */
    private void showAllGoogleAccountEmailList(ArrayList<String> emails) {
        View view = getLayoutInflater().inflate(R.layout.e_email_pop_up_item, null);
        LinearLayout container = view.findViewById(R.id.container);
        final MaterialStyledDialog emailDialog = new MaterialStyledDialog.Builder(this)
                .setIcon(new IconicsDrawable(this).icon(MaterialDesignIconic.Icon.gmi_email).color(Color.WHITE))
                .withDialogAnimation(true)
                .setHeaderColor(R.color.color_primary)
                .setTitle("Please select your email id")
                .setNegativeText("Fill manually")
                .withDarkerOverlay(true)
                .build();
        for (String email : emails) {
            TextView textView = getTextViewForEmail();
            textView.setText(email);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setEmailAddress(((TextView) view).getText().toString().trim());
                    emailDialog.dismiss();
                }
            });
            container.addView(textView);
        }
        // The custom view is attached through the builder with 20 units of padding on each side,
        // and a dialog built from it is shown.
        emailDialog.getBuilder().setCustomView(view, 20, 20, 20, 20).build().show();
    }

    private void setEmailAddress(String email){
        etEmail.setText(email);
        etEmail.setSelection(email.length());
    }

    /**
     * Builds one row: full width, 16dp padding taken from resources, a single line ellipsized at
     * the end, and 16sp text.
     */
    private TextView getTextViewForEmail() {
        TextView textView = new TextView(this);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = getResources().getDimensionPixelOffset(R.dimen.mn_16dp);
        textView.setPadding(padding, padding, padding, padding);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return textView;
    }
    /**
     * Only records the analytics event.
     */
    public void showPicChangingOptions(View view) {
        sendGAEvents("Sign Up", "Click", "Add Photo Button");
    }

}
