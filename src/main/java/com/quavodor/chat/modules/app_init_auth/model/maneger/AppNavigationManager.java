/*
 * Chooses the next screen after sign-in from the fields of a NewProfileData, opens it from the
 * given activity and then finishes that activity. Callers can set two options before calling
 * navigate: clearTask, whose setter returns this for chaining, and a bundle of extras. Both
 * options change only the dashboard intent. Whether parent contacts are complete is decided by
 * isParentInfoNotPresent. NAVIGATION_FLOW holds an extras key and two flow values that navigate
 * does not read.
 */
package com.quavodor.chat.modules.app_init_auth.model.maneger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.application.controller.BaseActivity;
import com.quavodor.chat.application.model.listener.OnAPIResponseListener;
import com.quavodor.chat.application.model.manager.Manager;
import com.quavodor.chat.application.model.parser.ApiParser;
import com.quavodor.chat.modules.app_init_auth.controller.AskForSchoolActivity;
import com.quavodor.chat.modules.app_init_auth.controller.AskToActivateAppActivity;
import com.quavodor.chat.modules.app_init_auth.controller.NewPostAuthActivity;
import com.quavodor.chat.modules.app_init_auth.controller.VerifyMobileActivity;
import com.quavodor.chat.modules.app_init_auth.model.data.NewProfileData;
import com.quavodor.chat.modules.chat.controller.activities.ChatDashBoardActivity;
import com.quavodor.chat.utils.SharedPrefUtils;

public class AppNavigationManager extends Manager {

    /**
     * When true, the dashboard opens as the root of a fresh task; the onboarding screens ignore
     * it.
     */
    private boolean clearTask = false;
    /**
     * Optional extras copied onto the dashboard intent; null means none are added. The bundle
     * stays set across later navigate calls.
     */
    private Bundle dashBoardBundle;

    public AppNavigationManager(ApiParser parser, OnAPIResponseListener listener) {
        super(parser, listener);
    }

    public AppNavigationManager() {
    }

    public AppNavigationManager(Dao dao) {
        super(dao);
    }

    public AppNavigationManager setClearTask(boolean clearTask) {
        this.clearTask = clearTask;
        return this;
    }

    public void setDashBoardBundle(Bundle dashBoardBundle) {
        this.dashBoardBundle = dashBoardBundle;
    }

    /**
     * Sends the user to the first unfinished onboarding step, checked in this order: profile
     * fetch, then mobile verification, then school, then parent contacts, then dashboard. The
     * calling activity is always finished, and it must be a BaseActivity or the cast throws.
     */
    public void navigate(Activity activity, NewProfileData newProfileData) {
        // Only this branch sets the onboarding flag and uses openActivityClearTask. The other
        // branches open their screen on the existing task, which the dashboard clears after
        // setClearTask(true).
        if (!newProfileData.isProfileDetailFetched()) {
            // The onboarding flag is written before the post-auth screen is opened.
            SharedPrefUtils.setOnBoardingStatus(true);
            ((BaseActivity)activity).openActivityClearTask(NewPostAuthActivity.class, null);
            activity.finish();
        } else if (!newProfileData.isInternationalUser() && newProfileData.getIsMobileVerified() != 1) {
            ((BaseActivity)activity).openActivity(VerifyMobileActivity.class, null);
            // This branch is reached only by users who are not international and whose
            // isMobileVerified is any value other than 1, for example 0. International users skip
            // this check.
            activity.finish();
        } else if (newProfileData.getSchoolId() == 0) {
            ((BaseActivity) activity).openActivity(AskForSchoolActivity.class, null);
            // Reached when schoolId is 0, after the mobile check has passed.
            activity.finish();
        } else if (isParentInfoNotPresent(newProfileData)) {
            ((BaseActivity) activity).openActivity(AskToActivateAppActivity.class, null);
            // Reached when none of father, mother or guardian has all three contact fields filled.
            activity.finish();
        } else {
            // Reached only when every earlier check passed; the application's user setup runs
            // before the dashboard opens.
            QuavodorApplication.getInstance().initWebEngageUser();
            Intent dashBoardIntent = new Intent(activity, ChatDashBoardActivity.class);
            // FLAG_ACTIVITY_CLEAR_TASK takes effect only together with FLAG_ACTIVITY_NEW_TASK, so
            // both flags are added, and only after setClearTask(true).
            if (clearTask) dashBoardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            if (dashBoardBundle != null) dashBoardIntent.putExtras(dashBoardBundle);
            ((BaseActivity)activity).openActivity(dashBoardIntent);
            activity.finish();
        }
    }

    /**
     * Returns true only when each of the three contacts is missing at least one of name, mobile or
     * email. Example: if the father has all three filled and the mother and guardian are empty, it
     * returns false and navigate goes on. If the father lacks only an email and the mother and
     * guardian are empty, it returns true.
     */
    private boolean isParentInfoNotPresent (NewProfileData newProfileData)
    {
        if ((TextUtils.isEmpty(newProfileData.getFatherName()) || TextUtils.isEmpty(newProfileData.getFatherMobileNumber()) || TextUtils.isEmpty(newProfileData.getFatherEmail())) &&
                (TextUtils.isEmpty(newProfileData.getMotherName()) || TextUtils.isEmpty(newProfileData.getMotherMobileNumber()) || TextUtils.isEmpty(newProfileData.getMotherEmail())) &&
                (TextUtils.isEmpty(newProfileData.getGuardianName()) || TextUtils.isEmpty(newProfileData.getGuardianMobileNumber()) || TextUtils.isEmpty(newProfileData.getGuardianEmail())))
            return true;
        else
            return false;
    }

    /**
     * TYPE is an extras key, and NORMAL (0) and RETURN_RESULT (1) are its values.
     */
    public interface NAVIGATION_FLOW {
        String TYPE = "flow_type";
        int NORMAL = 0;
        int RETURN_RESULT = 1;
    }
}
