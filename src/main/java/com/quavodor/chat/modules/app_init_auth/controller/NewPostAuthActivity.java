/*
 * Runs the post-login startup chain behind a looping loader and finishes either on the dashboard
 * or on BlockerActivity. Each step sends a request with a string tag, and onAPIResponse uses that
 * tag to choose the next step: session check, then profile, then student or teacher batches, then
 * batch details, then bulk student profiles, then subject names, then the Applozic chat login,
 * then contact building, then navigation. State carries between callbacks in two fields:
 * batchesDetailData, and the counter of bulk profile requests still pending. Failure callbacks
 * either skip ahead in the chain or fall back to common error handling.
 */
package com.quavodor.chat.modules.app_init_auth.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.applozic.mobicomkit.Applozic;
import com.applozic.mobicomkit.ApplozicClient;
import com.applozic.mobicomkit.api.account.register.RegistrationResponse;
import com.applozic.mobicomkit.api.account.user.MobiComUserPreference;
import com.applozic.mobicomkit.api.account.user.PushNotificationTask;
import com.applozic.mobicomkit.api.account.user.User;
import com.applozic.mobicomkit.listners.AlLoginHandler;
import com.quavodor.chat.R;
import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.application.controller.BaseActivity;
import com.quavodor.chat.application.model.data.AppData;
import com.quavodor.chat.application.model.listener.OnAPIResponseListener;
import com.quavodor.chat.modules.account.model.manager.AccountManager;
import com.quavodor.chat.modules.account.model.parser.UserApiParser;
import com.quavodor.chat.modules.app_init_auth.BuildContactTask;
import com.quavodor.chat.modules.app_init_auth.USER_TYPE;
import com.quavodor.chat.modules.app_init_auth.model.data.NewProfileData;
import com.quavodor.chat.modules.app_init_auth.model.maneger.AppNavigationManager;
import com.quavodor.chat.modules.app_init_auth.model.maneger.AuthManager;
import com.quavodor.chat.modules.app_init_auth.model.parser.AuthParser;
import com.quavodor.chat.modules.chat.model.data.BatchDetailsData;
import com.quavodor.chat.modules.chat.model.data.BatchRosterUser;
import com.quavodor.chat.modules.chat.model.data.BatchesDetailData;
import com.quavodor.chat.utils.PartitionedList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

public class NewPostAuthActivity extends BaseActivity implements OnAPIResponseListener
, BuildContactTask.BuildContactCallback {

  private String requestTag = "NEW_USER_PROFILE_TAG";
  private String missingCourseIds = ",";
  private LottieAnimationView animationView;


  @Override protected void onCreate(Bundle savedInstanceState) {
    // Assigned before super.onCreate, so the theme already holds LIGHT when BaseActivity's
    // onCreate runs.
    selectedTheme = THEME.LIGHT;
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_new_post_auth);
    animationView = findViewById(R.id.animation_view);
    animationView.setAnimation("lottie/loader_anim.json");
    makeStatusBarDim();
    getIntentValues();
    // The session check comes after getIntentValues, so it starts the chain only once the extras
    // have been read.
    checkUserSession();
  }

  private void checkUserSession() {
    new AuthManager(new AuthParser(), this).checkUserSession("CHECK_USER_SESSION");
  }

  /**
   * The loader animation runs only while the activity is in the foreground: it is cancelled here
   * and started again in onResume.
   */
  @Override protected void onPause() {
    super.onPause();
    animationView.cancelAnimation();
  }

  @Override protected void onResume() {
    super.onResume();
    animationView.playAnimation();
  }

  private void getIntentValues() {
    Bundle bundle = getIntent().getExtras();
    if(bundle == null) return;
    // When no extras bundle exists, or it lacks REQUEST_TAG, the field keeps
    // "NEW_USER_PROFILE_TAG".
    requestTag = bundle.getString("REQUEST_TAG", "NEW_USER_PROFILE_TAG");
  }

  private void getProfileData() {
    NewProfileData newProfileData = QuavodorApplication.getInstance().getNewProfileData();
    // The tag is fixed, so the reply always lands in the NEW_USER_PROFILE_TAG branch of
    // onAPIResponse, whatever requestTag holds.
    new AuthManager(new AuthParser(), this).getUserProfileData("NEW_USER_PROFILE_TAG", newProfileData.getUserId());
  }

  /**
   * Logs the user into Applozic under their Applozic id, with the numeric user id as password
   * text. When batchNames is null the metadata map stays empty, so userType and expertSubject are
   * sent only alongside batch names.
   */
  private void loginInAppLozicSDK(String batchNames) {
    NewProfileData newProfileData = QuavodorApplication.getInstance().getNewProfileData();
    User user = new User();
    user.setUserId(newProfileData.getUniqueAppLozicId());
    user.setAuthenticationTypeId(User.AuthenticationType.APPLOZIC.getValue());
    user.setPassword("" + newProfileData.getUserId());
    Map<String, String> map = new HashMap<>();
    if (batchNames != null) {
      map.put("BatchNames", "" + batchNames);
      map.put("userType", "" + newProfileData.getUserType());
      if (newProfileData.isTeacher()) {
        AccountManager accountManager = new AccountManager();
        // For a teacher, expertSubject is taken from the locally stored roster entry with the same
        // id; if no entry is found, the key is left out.
        BatchRosterUser batchRosterUser = accountManager.getUserById(newProfileData.getUserId());
        if (batchRosterUser != null)
          map.put("expertSubject", batchRosterUser.getExpertSubject());
      }
    }

    // The teacher flag is saved before the connect call, so it is stored whether or not the login
    // succeeds.
    SharedPreferences.Editor editor = getApplication().getSharedPreferences("app_shared_pref_file", Context.MODE_PRIVATE).edit();
    editor.putBoolean("is_teacher", newProfileData.isTeacher());
    editor.apply();
    user.setMetadata(map);
    Applozic.connectUser(this, user, new AlLoginHandler() {

      @Override public void onSuccess(RegistrationResponse registrationResponse, Context context) {

        // Push registration runs only if the preference store reports the device as registered.
        // Its result is ignored, and contact building starts right after it is queued either way.
        ApplozicClient.getInstance(context).setContextBasedChat(true).setHandleDial(true);
        if (MobiComUserPreference.getInstance(context).isRegistered()) {
          PushNotificationTask.TaskListener listener = new PushNotificationTask.TaskListener() {
            @Override public void onSuccess(RegistrationResponse response) {
            }

            @Override public void onFailure(RegistrationResponse response, Exception exception) {
            }
          };
          new PushNotificationTask(Applozic.getInstance(context).getDeviceRegistrationId(), listener,
              NewPostAuthActivity.this).execute((Void)null);
        }
        buildContactAndLoadDashboard();

      }

      // A failed chat login shows the exception message, if there is one, and logs the user out
      // instead of continuing.
      @Override public void onFailure(RegistrationResponse registrationResponse, Exception e) {
        hideProgressDialog();
        if (e != null) {
          showLongToast(e.getMessage());
        }
        logoutUser();
      }
    });
  }

  /**
   * Assigned only in the GET_BATCH_DETAILS branch; getSubjectsNameByIds and the subject-name
   * handlers can only be reached after that branch, so they read a populated value.
   */
  BatchesDetailData batchesDetailData;

  /**
   * When subject ids are stored, their names are requested first and the login follows in the
   * GET_SUBJECT_NAME reply; otherwise the login starts at once.
   */
  private void getSubjectsNameByIds() {
    AccountManager accountManager = new AccountManager();
    String subjectIds = accountManager.getSubjectIds();
    if(!TextUtils.isEmpty(subjectIds)){
      new AuthManager(new AuthParser(), this).getSubjectsName("GET_SUBJECT_NAME", subjectIds);
    }else{
      loginInAppLozicSDK(batchesDetailData.getUserBatchesName());
    }
  }

  private void buildContactAndLoadDashboard() {
    new BuildContactTask(this,this).execute();
  }

  /**
   * Called by BuildContactTask once contacts are built; this is the last step before leaving for
   * the dashboard.
   */
  @Override
  public void onSuccess() {
    navigateToDashboard();
  }

  /**
   * Every successful reply hides the progress dialog, then moves the chain on according to its
   * tag.
   */
  @Override public void onAPIResponse(AppData appData, String requestTag) {
    hideProgressDialog();

    if (appData != null && appData.isSucceeded()) {
      switch (requestTag) {

        case "CHECK_USER_SESSION":
          getProfileData();
          break;

        case "NEW_USER_PROFILE_TAG":
          NewProfileData newProfileData = QuavodorApplication.getInstance().getNewProfileData();
          QuavodorApplication.getInstance().initWebEngageUser();
          // Any user type other than TEACHER or TUTOR takes the student batch request.
          if (newProfileData.getUserType() != USER_TYPE.TEACHER && newProfileData.getUserType() != USER_TYPE.TUTOR) {
            new AccountManager(new UserApiParser(), this).getStudentBatch("get_student_batch");
          } else {
            new AccountManager(new UserApiParser(), this).getTeacherBatch("GET_TEACHER_BATCH", newProfileData.getUserId());
          }
          break;

        case "get_student_batch":
        case "GET_TEACHER_BATCH":
          List<BatchDetailsData> batchList = (List<BatchDetailsData>) appData.getData();
          Set<Integer> batchIds = new HashSet<>();
          // Only chat-active batches count, and the set removes duplicate batch ids. If none are
          // found, for example from an empty list, the user goes to the blocker screen.
          if (batchList != null && batchList.size() > 0) {
            for (BatchDetailsData batchData : batchList) {
              if (batchData.is_chat_active())
                batchIds.add(batchData.getBatchId());
            }
          }

          if (batchIds.size() > 0) {
            new AccountManager(new UserApiParser(), this).getBatchDetail("GET_BATCH_DETAILS", batchIds);
          } else {
            showScreenForOtherUsers();
          }
          break;

        case "GET_BATCH_DETAILS":
          batchesDetailData = (BatchesDetailData) appData;
          List<BatchRosterUser> batchRosterUserList = (List<BatchRosterUser>) batchesDetailData.getData();
          if (batchRosterUserList != null && batchRosterUserList.size() > 0) {

            // Only roster entries that are students contribute ids to the bulk profile lookup.
            ArrayList<String> userIds = new ArrayList<>();
            for (int i = 0; i < batchRosterUserList.size(); i++) {
              if (batchRosterUserList.get(i).isStudent())
                userIds.add(batchRosterUserList.get(i).getUid());
            }

            // Student profiles are requested in chunks; subject names are fetched once all chunks have answered,
            // or at once when the roster holds no student
            final List<List<String>> batches = PartitionedList.ofSize(userIds, CHUNK_SIZE);
            // The counter goes up once per chunk inside this loop, and each bulk reply lowers it.
            // With three chunks it reads 3, and only the third reply brings it to 0 and triggers
            // the subject lookup.
            for (List<String> userIdsList : batches) {
              bulkUserDetailsReqCount++;
              new AccountManager(new UserApiParser().setBulkUserIds(userIdsList), this)
                      .getMnProfileInBulk("GET_USER_PROFILE_IN_BULK", userIdsList);
            }
            if (batches.isEmpty())
              getSubjectsNameByIds();
          } else {
            getSubjectsNameByIds();
          }
          break;

        // A failed bulk reply goes to the else branch and does not lower the counter.
        case "GET_USER_PROFILE_IN_BULK":
          bulkUserDetailsReqCount--;
          if(bulkUserDetailsReqCount == 0)
            getSubjectsNameByIds();
          break;

        case "GET_SUBJECT_NAME":
          loginInAppLozicSDK(batchesDetailData.getUserBatchesName());
          break;

      }
    } else {
      // A failed student batch request sends the user to the blocker screen; failures for every
      // other tag go to the shared error handler.
      if (requestTag.equalsIgnoreCase("get_student_batch")) {
        showScreenForOtherUsers();
      } else {
        handleCommonErrors(appData);
      }
    }
  }

  /**
   * Clears the profile-fetched flag, saves the profile, and replaces this activity with
   * BlockerActivity.
   */
  private void showScreenForOtherUsers(){
    NewProfileData newProfileData = QuavodorApplication.getInstance().getNewProfileData();
    newProfileData.setProfileDetailFetched(false);
    new AuthManager().updateUserProfile(newProfileData);
    openActivity(BlockerActivity.class);
    finish();
  }

  /**
   * Counts bulk profile requests still awaiting a successful reply; it must reach zero before
   * subject names are fetched.
   */
  int bulkUserDetailsReqCount = 0;
  /**
   * The maximum number of user ids passed to PartitionedList.ofSize for each bulk profile request.
   */
  private final int CHUNK_SIZE = 500;
  ArrayList<String> missingCourseIdsList = new ArrayList<>();

  private void navigateToDashboard() {
    new AppNavigationManager().navigate(this, QuavodorApplication.getInstance().getNewProfileData());
  }

  /**
   * A server error shows its message. For the subject-name and session-check tags, the chain
   * continues as if the request had succeeded; for any other tag it stops here.
   */
  @Override public void onInternalServerError(String message, String requestTag) {
    hideProgressDialog();
    showLongToast(message);
    switch (requestTag) {

      case "GET_SUBJECT_NAME":
        loginInAppLozicSDK(batchesDetailData.getUserBatchesName());
        break;

      case "CHECK_USER_SESSION":
        getProfileData();
        break;

    }
  }

  /**
   * Handled the same way as a server error: the exception message is shown, and only the
   * subject-name and session-check tags continue the chain.
   */
  @Override public void onAPIParsingException(JSONException e, String requestTag) {
    hideProgressDialog();
    showLongToast(e.getMessage());
    switch (requestTag) {

      case "GET_SUBJECT_NAME":
        loginInAppLozicSDK(batchesDetailData.getUserBatchesName());
        break;

      case "CHECK_USER_SESSION":
        getProfileData();
        break;

    }
  }

}
