/*
 * Collects name, mobile and email for mother, father and guardian on three pager cards, checks
 * them, copies them into the app-wide NewProfileData and posts them to the server. The adapter
 * builds each card, pre-fills it from the profile and stores its ViewHolder in viewHolderMap under
 * the parent index. The button or the Done key on any email field runs activateAccount, which
 * grades every field into a parent-by-field grid. isValidToSave then decides from that grid
 * whether submitFormValues may send the data, and onAPIResponse handles the reply. On success the
 * profile is updated; the screen then finishes in edit-profile mode, or otherwise hands off to
 * AppNavigationManager with the task cleared.
 */
package com.quavodor.chat.modules.app_init_auth.controller;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputLayout;
import com.quavodor.chat.R;
import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.application.controller.BaseActivity;
import com.quavodor.chat.application.model.data.AppData;
import com.quavodor.chat.application.model.listener.OnAPIResponseListener;
import com.quavodor.chat.application.utilities.Utils;
import com.quavodor.chat.modules.app_init_auth.model.data.NewProfileData;
import com.quavodor.chat.modules.app_init_auth.model.maneger.AppNavigationManager;
import com.quavodor.chat.modules.app_init_auth.model.maneger.AuthManager;
import com.quavodor.chat.modules.app_init_auth.model.parser.AuthParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class AskForParentDetailActivity extends BaseActivity implements OnAPIResponseListener {

    ViewPager pager;
    /**
     * Filled by instantiateItem; activateAccount and submitFormValues read entries 0 to 2 without
     * a null check, so every page must have been instantiated first.
     */
    private Map<Integer, ViewHolder> viewHolderMap = new HashMap<>();
    /**
     * Taken from the application in onCreate; the adapter reads it to pre-fill the cards and
     * submitFormValues writes the entered values back into it.
     */
    NewProfileData newProfileData ;

    /**
     * These indices serve as pager positions, as rows of the validation grid and as keys of both
     * viewHolderMap and errorMessagesMap; TOTAL is the page count.
     */
    interface PARENTS {
        int MOTHER = 0;
        int FATHER = 1;
        int GUARDIAN = 2;
        int TOTAL = 3;
    }

    /**
     * Column indices of the validation grid and keys of each inner error-message map.
     */
    interface PARENTS_DETAIL {
        int NAME = 0;
        int MOBILE = 1;
        int EMAIL = 2;
        int TOTAL = 3;
    }

    /**
     * NOT_FILLED is 0, so a freshly allocated int grid starts with every cell NOT_FILLED.
     */
    interface VALIDATION_STATUS {
        int NOT_FILLED = 0;
        int FILLED_NOT_VALID = 1;
        int FILLED_VALID = 2;
    }

    /**
     * Outer key is the parent index, inner key the field index; the value is the toast shown for
     * an invalid or missing field.
     */
    HashMap<Integer, HashMap<Integer, String>> errorMessagesMap = new HashMap<>();

    /**
     * Holds the card's views, looked up once when the card is inflated; used here by the pager
     * adapter rather than by a RecyclerView.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivIcon;
        public TextView title;
        public EditText etParentName, etParentMobile, etParentEmail;
        public LinearLayout cardContainer;
        public TextInputLayout tilName, tilMobile, tilEmail;

        public ViewHolder(View v) {
            super(v);
            etParentName = v.findViewById(R.id.etParentName);
            etParentMobile = v.findViewById(R.id.etParentMobile);
            etParentEmail = v.findViewById(R.id.etParentEmail);
            cardContainer = v.findViewById(R.id.cardContainer);
            ivIcon = v.findViewById(R.id.ivIcon);
            title = v.findViewById(R.id.title);
            tilName = v.findViewById(R.id.tilName);
            tilMobile = v.findViewById(R.id.tilMobile);
            tilEmail = v.findViewById(R.id.tilEmail);
        }
    }

    /**
     * Fills a message for all nine parent and field pairs, so getValidationError finds a message
     * for any cell of the grid.
     */
    public AskForParentDetailActivity() {
        HashMap<Integer, String> motherErrorMap = new HashMap<>();
        motherErrorMap.put(PARENTS_DETAIL.NAME, "Mother's name is not valid");
        motherErrorMap.put(PARENTS_DETAIL.MOBILE, "Mother's mobile is not valid");
        motherErrorMap.put(PARENTS_DETAIL.EMAIL, "Mother's email is not valid");
        errorMessagesMap.put(PARENTS.MOTHER, motherErrorMap);

        HashMap<Integer, String> fatherErrorMap = new HashMap<>();
        fatherErrorMap.put(PARENTS_DETAIL.NAME, "Father's name is not valid");
        fatherErrorMap.put(PARENTS_DETAIL.MOBILE, "Father's mobile is not valid");
        fatherErrorMap.put(PARENTS_DETAIL.EMAIL, "Father's email is not valid");
        errorMessagesMap.put(PARENTS.FATHER, fatherErrorMap);

        HashMap<Integer, String> guardianErrorMap = new HashMap<>();
        guardianErrorMap.put(PARENTS_DETAIL.NAME, "Guardian's name is not valid");
        guardianErrorMap.put(PARENTS_DETAIL.MOBILE, "Guardian's mobile is not valid");
        guardianErrorMap.put(PARENTS_DETAIL.EMAIL, "Guardian's email is not valid");
        errorMessagesMap.put(PARENTS.GUARDIAN, guardianErrorMap);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        selectedTheme = THEME.LIGHT;
        super.onCreate(savedInstanceState);
        newProfileData = QuavodorApplication.getInstance().getNewProfileData();
        makeScreenFullScreen();
        setContentView(R.layout.activity_ask_for_parent_detail);
        Utils.hideKeyboardOnLoadingScreen(this);
        pager  = findViewById(R.id.view_pager);
        PagerAdapter adapter = new MyPagerAdapter(this);
        pager.setAdapter(adapter);
        // With the limit equal to the page count, the ViewPager keeps all three cards built, so
        // viewHolderMap gets an entry for each parent.
        pager.setOffscreenPageLimit(adapter.getCount());

        // The same extra later decides in onAPIResponse whether the screen finishes or navigates
        // onward.
        if(isUserCameFromEditProfile()) {
            ((TextView) findViewById(R.id.tvActivate)).setText("Save Detail");
        }
    }

    /**
     * Each field is trimmed and graded: empty is NOT_FILLED; otherwise the name must pass
     * isNameValid, the mobile isMobileNumberValid and the email isEmailIdValid. The view argument
     * is not read, so the editor listener passes null.
     */
    public void activateAccount(View view) {
        int[][] validationStatus = new int[PARENTS.TOTAL][PARENTS_DETAIL.TOTAL];
        for (int p = 0; p < PARENTS.TOTAL; p++) {
            ViewHolder viewHolder = viewHolderMap.get(p);
            if (TextUtils.isEmpty(viewHolder.etParentName.getText().toString().trim())) {
                validationStatus[p][PARENTS_DETAIL.NAME] = VALIDATION_STATUS.NOT_FILLED;
            } else if (!isNameValid(viewHolder.etParentName.getText().toString().trim())) {
                validationStatus[p][PARENTS_DETAIL.NAME] = VALIDATION_STATUS.FILLED_NOT_VALID;
            } else {
                validationStatus[p][PARENTS_DETAIL.NAME] = VALIDATION_STATUS.FILLED_VALID;
            }

            if (TextUtils.isEmpty(viewHolder.etParentMobile.getText().toString().trim())) {
                validationStatus[p][PARENTS_DETAIL.MOBILE] = VALIDATION_STATUS.NOT_FILLED;
            } else {

                // Leading zeros are stripped and the result is written back into the field before
                // validation, so "0098765" becomes "98765". Because submitFormValues reads the
                // field text, the trimmed number is the one that gets saved; setSelection keeps
                // the cursor at the end.
                String mobileNumber = trimZeroFromPrefix(viewHolder.etParentMobile.getText().toString().trim());
                viewHolder.etParentMobile.getText().clear();
                viewHolder.etParentMobile.setText(mobileNumber);
                viewHolder.etParentMobile.setSelection(mobileNumber.length());
                if (isMobileNumberValid(mobileNumber)) {
                    validationStatus[p][PARENTS_DETAIL.MOBILE] = VALIDATION_STATUS.FILLED_VALID;
                } else {
                    validationStatus[p][PARENTS_DETAIL.MOBILE] = VALIDATION_STATUS.FILLED_NOT_VALID;
                }
            }
            if (TextUtils.isEmpty(viewHolder.etParentEmail.getText().toString().trim())) {
                validationStatus[p][PARENTS_DETAIL.EMAIL] = VALIDATION_STATUS.NOT_FILLED;
            } else if (!isEmailIdValid(viewHolder.etParentEmail.getText().toString().trim())) {
                validationStatus[p][PARENTS_DETAIL.EMAIL] = VALIDATION_STATUS.FILLED_NOT_VALID;
            } else {
                validationStatus[p][PARENTS_DETAIL.EMAIL] = VALIDATION_STATUS.FILLED_VALID;
            }
        }
        saveParentInformation(validationStatus);
    }

    /**
     * Submits only when isValidToSave approves; on rejection that method has already shown the
     * error toast.
     */
    private void saveParentInformation(int[][] validationStatus) {
        if(isValidToSave(validationStatus)) {
            submitFormValues();
        }


    }

    /**
     * Accepts if any card is fully valid, unless some filled field anywhere is invalid; blank
     * fields on other cards are then allowed. If no card is fully valid, the first invalid field,
     * or blank field on a non-blank card, is reported. For example, mother name "Ann" with the
     * rest blank gives row [VALID, NOT_FILLED, NOT_FILLED] and reports "Mother's mobile is not
     * valid".
     */
    private boolean isValidToSave(int[][] validationStatus) {
        ArrayList<Integer> validRow = findValidParents(validationStatus);
        // One complete card is enough, e.g. a complete mother card plus a father card holding only
        // a valid name passes and falls through to the final true.
        if (validRow.size() > 0) {
            if (validRow.size() == PARENTS.TOTAL) {
                return true;
            }
            for (int p = 0; p < PARENTS.TOTAL; p++) {
                for (int pd = 0; pd < PARENTS_DETAIL.TOTAL; pd++) {
                    if (validationStatus[p][pd] == VALIDATION_STATUS.FILLED_NOT_VALID) {
                        error(getValidationError(p, pd));
                        return false;
                    }
                }
            }

        } else {
            // No card is complete, so either some card is partly filled and its first bad or
            // missing field is reported, or nothing was entered at all.
            ArrayList<Integer> partiallyFilledRow = findPartiallyFilledParentsDetail(validationStatus);
            if (partiallyFilledRow.size() > 0) {
                for (int p = 0; p < PARENTS.TOTAL; p++) {
                    for (int pd = 0; pd < PARENTS_DETAIL.TOTAL; pd++) {
                        if (validationStatus[p][pd] == VALIDATION_STATUS.FILLED_NOT_VALID) {
                            error(getValidationError(p, pd));
                            return false;
                        } else if (validationStatus[p][pd] == VALIDATION_STATUS.NOT_FILLED && !isWholeRowZero(validationStatus, p)) {
                            error(getValidationError(p, pd));
                            return false;
                        }
                    }
                }
                return false;

            } else {
                error("Please provide at least one parent's complete contact details to activate the account");
                return false;
            }
        }
        return true;
    }

    /**
     * True only when all three fields of that card are NOT_FILLED, which lets fully blank cards be
     * skipped when looking for missing fields.
     */
    private boolean isWholeRowZero(int[][] validationStatus, int p) {
        int count = 0;
        for (int pd = 0; pd < PARENTS_DETAIL.TOTAL; pd++) {
            if (validationStatus[p][pd] == VALIDATION_STATUS.NOT_FILLED) {
                count++;
            }
        }
        if (count == PARENTS_DETAIL.TOTAL) {
            return true;
        }
        return false;
    }

    private void error(String message) {
        showShortToast(message);
    }

    /**
     * Also switches the pager to the offending card before the toast is shown, so the user sees
     * the field the message refers to.
     */
    private String getValidationError(int p, int pd) {
        pager.setCurrentItem(p);
        return errorMessagesMap.get(p).get(pd);
    }

    /**
     * Returns the indices of cards with at least one non-empty field, whether valid or not.
     */
    private ArrayList<Integer> findPartiallyFilledParentsDetail(int[][] validationStatus) {
        ArrayList<Integer> parents = new ArrayList<>();
        for (int p = 0; p < PARENTS.TOTAL; p++) {
            int sameRowCount = 0;
            for (int pd = 0; pd < PARENTS_DETAIL.TOTAL; pd++) {
                if (validationStatus[p][pd] == VALIDATION_STATUS.FILLED_NOT_VALID || validationStatus[p][pd] == VALIDATION_STATUS.FILLED_VALID) {
                    sameRowCount++;
                }
            }
            if (sameRowCount > 0) {
                parents.add(p);
            }
        }

        return parents;
    }

    /**
     * Returns the indices of cards whose three fields are all FILLED_VALID.
     */
    private ArrayList<Integer> findValidParents(int[][] validationStatus) {
        ArrayList<Integer> parents = new ArrayList<>();

        for (int p = 0; p < PARENTS.TOTAL; p++) {
            int sameRowCount = 0;
            for (int pd = 0; pd < PARENTS_DETAIL.TOTAL; pd++) {
                if (validationStatus[p][pd] == VALIDATION_STATUS.FILLED_VALID) {
                    sameRowCount++;
                }
            }
            if (sameRowCount == PARENTS_DETAIL.TOTAL) {
                parents.add(p);
            }
        }
        return parents;
    }

    /**
     * Copies only non-empty trimmed values into the profile, so clearing a field does not erase a
     * value the profile already held.
     */
    private void submitFormValues() {
        ViewHolder viewHolder = viewHolderMap.get(PARENTS.MOTHER);
        if(!TextUtils.isEmpty(viewHolder.etParentName.getText().toString().trim())) {
            newProfileData.setMotherName(viewHolder.etParentName.getText().toString().trim());
        }
        if(!TextUtils.isEmpty(viewHolder.etParentMobile.getText().toString().trim())) {
            newProfileData.setMotherMobileNumber(viewHolder.etParentMobile.getText().toString().trim());
        }
        if(!TextUtils.isEmpty(viewHolder.etParentEmail.getText().toString().trim())) {
            newProfileData.setMotherEmail(viewHolder.etParentEmail.getText().toString().trim());
        }

        ViewHolder fatherViewHolder = viewHolderMap.get(PARENTS.FATHER);
        if(!TextUtils.isEmpty(fatherViewHolder.etParentName.getText().toString().trim())) {
            newProfileData.setFatherName(fatherViewHolder.etParentName.getText().toString().trim());
        }
        if(!TextUtils.isEmpty(fatherViewHolder.etParentMobile.getText().toString().trim())) {
            newProfileData.setFatherMobileNumber(fatherViewHolder.etParentMobile.getText().toString().trim());
        }
        if(!TextUtils.isEmpty(fatherViewHolder.etParentEmail.getText().toString().trim())) {
            newProfileData.setFatherEmail(fatherViewHolder.etParentEmail.getText().toString().trim());
        }

        ViewHolder guardianViewHolder = viewHolderMap.get(PARENTS.GUARDIAN);
        if(!TextUtils.isEmpty(guardianViewHolder.etParentName.getText().toString().trim())) {
            newProfileData.setGuardianName(guardianViewHolder.etParentName.getText().toString().trim());
        }
        if(!TextUtils.isEmpty(guardianViewHolder.etParentMobile.getText().toString().trim())) {
            newProfileData.setGuardianMobileNumber(guardianViewHolder.etParentMobile.getText().toString().trim());
        }
        if(!TextUtils.isEmpty(guardianViewHolder.etParentEmail.getText().toString().trim())) {
            newProfileData.setGuardianEmail(guardianViewHolder.etParentEmail.getText().toString().trim());
        }

        // Each of the three response callbacks hides this dialog; onAPIResponse matches on the
        // same "POST_PARENT_CONTACT" string.
        showProgressDialog(this);
        new AuthManager(new AuthParser(), this).saveParentContactInfo("POST_PARENT_CONTACT", newProfileData);
    }

    /**
     * False when the intent has no extras or the key is absent.
     */
    private boolean isUserCameFromEditProfile () {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            return bundle.getBoolean("isUserCameFromEditProfile", false);
        }
        return false;
    }

    /**
     * Pages are plain Views; isViewFromObject can compare identity because instantiateItem returns
     * the inflated view itself as the page key.
     */
    private class MyPagerAdapter extends PagerAdapter {
        Context mContext;
        LayoutInflater mLayoutInflater;

        public MyPagerAdapter(Context context) {
            mContext = context;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return PARENTS.TOTAL ;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching, then added to the container explicitly before being
            // returned.
            View itemView = mLayoutInflater.inflate(R.layout.layout_parent_detail_card, container, false);
            ViewHolder viewHolder = new ViewHolder(itemView);
            switch (position) {
                case PARENTS.MOTHER:
                    viewHolder.ivIcon.setImageResource(R.drawable.ic_woman);
                    viewHolder.title.setText("Mother");
                    viewHolder.tilName.setHint("Mother's Name");
                    viewHolder.tilMobile.setHint("Mother's mobile");
                    viewHolder.tilEmail.setHint("Mother's email id");

                    if(!TextUtils.isEmpty(newProfileData.getMotherName())) {
                        viewHolder.etParentName.setText(newProfileData.getMotherName());
                    }
                    if(!TextUtils.isEmpty(newProfileData.getMotherMobileNumber())) {
                        viewHolder.etParentMobile.setText(newProfileData.getMotherMobileNumber());
                    }
                    if(!TextUtils.isEmpty(newProfileData.getMotherEmail())) {
                        viewHolder.etParentEmail.setText(newProfileData.getMotherEmail());
                    }
                    // Only the mother card, page 0, takes initial focus.
                    viewHolder.etParentName.requestFocus();
                    setOnEditorAction(viewHolder.etParentEmail);
                    // A re-created page overwrites its entry, so the map keeps the views currently
                    // in the pager.
                    viewHolderMap.put(PARENTS.MOTHER, viewHolder);
                    break;
                case PARENTS.FATHER:
                    viewHolder.ivIcon.setImageResource(R.drawable.ic_man);
                    viewHolder.title.setText("Father");
                    viewHolder.tilName.setHint("Father's Name");
                    viewHolder.tilMobile.setHint("Father's mobile");
                    viewHolder.tilEmail.setHint("Father's email id");

                    if(!TextUtils.isEmpty(newProfileData.getFatherName())) {
                        viewHolder.etParentName.setText(newProfileData.getFatherName());
                    }
                    if(!TextUtils.isEmpty(newProfileData.getFatherMobileNumber())) {
                        viewHolder.etParentMobile.setText(newProfileData.getFatherMobileNumber());
                    }
                    if(!TextUtils.isEmpty(newProfileData.getFatherEmail())) {
                        viewHolder.etParentEmail.setText(newProfileData.getFatherEmail());
                    }
                    setOnEditorAction(viewHolder.etParentEmail);
                    viewHolderMap.put(PARENTS.FATHER, viewHolder);
                    break;
                case PARENTS.GUARDIAN:
                    viewHolder.ivIcon.setImageResource(R.drawable.ic_guardian);
                    viewHolder.title.setText("Guardian");
                    viewHolder.tilName.setHint("Guardian's Name");
                    viewHolder.tilMobile.setHint("Guardian's mobile");
                    viewHolder.tilEmail.setHint("Guardian's email id");

                    if(!TextUtils.isEmpty(newProfileData.getGuardianName())) {
                        viewHolder.etParentName.setText(newProfileData.getGuardianName());
                    }
                    if(!TextUtils.isEmpty(newProfileData.getGuardianMobileNumber())) {
                        viewHolder.etParentMobile.setText(newProfileData.getGuardianMobileNumber());
                    }
                    if(!TextUtils.isEmpty(newProfileData.getGuardianEmail())) {
                        viewHolder.etParentEmail.setText(newProfileData.getGuardianEmail());
                    }
                    setOnEditorAction(viewHolder.etParentEmail);
                    viewHolderMap.put(PARENTS.GUARDIAN, viewHolder);
                    break;
            }
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public float getPageWidth(int position) {
            return 0.999f;

        }
    }

    /**
     * Success with a true data value saves locally and moves on. Success with false only hides the
     * dialog. A null or failed response goes to handleCommonErrors.
     */
    @Override
    public void onAPIResponse(AppData appData, String requestCode) {
        hideProgressDialog();
        if (appData != null && appData.isSucceeded()) {
            switch (requestCode) {
                case "POST_PARENT_CONTACT":
                    if ((Boolean) appData.getData()) {
                        new AuthManager().updateUserProfile(newProfileData);
                        if(isUserCameFromEditProfile()) {
                            finish();
                        }else {
                            new AppNavigationManager().setClearTask(true).navigate(this, newProfileData);
                        }
                        // finish() does not end this method, so the tracking event and WebEngage
                        // user setup run on both branches.
                        Map<String, Object> map = new HashMap<>();
                        map.put("UserId", newProfileData.getUserId());
                        Utils.trackWebEngageEvent("Add Parent Details", map);
                        QuavodorApplication.getInstance().initWebEngageUser();
                    }
                    break;
            }
        } else {
            handleCommonErrors(appData);
        }
    }

    @Override
    public void onInternalServerError(String message, String requestCode) {
        hideProgressDialog();
        showLongToast(message);
    }

    @Override
    public void onAPIParsingException(JSONException e, String requestCode) {
        hideProgressDialog();
        showLongToast(e.getMessage());
    }
    /**
     * Strips leading zeros but always keeps the last character: "0123" becomes "123" and "000"
     * becomes "0". The length check stops the loop before the string could become empty; an empty
     * or null input returns "".
     */
    private String trimZeroFromPrefix(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return "";
        }
        while (mobile.charAt(0) == '0' && mobile.length() > 1) {
            mobile = mobile.substring(1);
        }
        return mobile;
    }

    /**
     * The Done key runs the same validation as the button; returning false leaves the event
     * unconsumed.
     */
    private void setOnEditorAction(EditText editText) {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    activateAccount(null);
                }
                return false;
            }
        });

    }

    /**
     * Accepts one or more ASCII letters, spaces or dots only, so "Anne-Marie" or names with
     * accented letters are rejected.
     */
    public boolean isNameValid(String name) {
        return name.matches("[a-zA-Z .]+");
    }

    /**
     * The whole string must match Android's built-in email pattern.
     */
    public boolean isEmailIdValid(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    // Rejects numbers with a digit repeated 8+ times at the start or a 7-digit ascending/descending run.
    public boolean isMobileNumberValid(String mobileNumber) {
        if (mobileNumber.matches("(.)\\1{7,}.*")) {
            return false;
        }
        // Length bounds are inclusive, from 8 to 16 characters; the lower bound also makes
        // substring(0, 6) below safe.
        boolean isValid = mobileNumber.length() >= 8
                && mobileNumber.length() <= 16;
        if (isValid) {

            // The window starts as "_" plus the first six characters; each step drops its first
            // character and appends the next, so at index i it holds characters i-6 to i. For
            // "9812345678" the windows are "9812345", "8123456", then "1234567", which is found in
            // "0123456789", so the number is rejected.
            String digitWindow = "_" + mobileNumber.substring(0, 6);
            for (int i = 6; i < mobileNumber.length(); i++) {
                digitWindow = digitWindow.substring(1) + mobileNumber.charAt(i);
                if ("0123456789".indexOf(digitWindow) > -1 || "9876543210".indexOf(digitWindow) > -1) {
                    return false;
                }
            }
        }
        return isValid;
    }
}
