/*
 * Keeps local ORMLite tables for boards, grades, board-grade mappings and user profiles through
 * the DAOs from getHelper(). It also issues HTTP calls through the inherited getData, postData and
 * uploadFiles, passing each caller's tag along unchanged. The list savers replace a table's
 * contents only when the new list is non-empty. Logged-in state is the boolean column
 * isUserLoggedIn on profile rows: getLoggedInUserId and isUserLoggedIn read it, while
 * updateLoggedInUserInUserProfileTable and updateAllProfileLoggedOut write it. Saving or updating
 * a profile also replaces the profile cached on the application. SQL errors are printed and
 * swallowed, so readers fall back to an empty list, "", null, false or USER_NOT_LOGGED_IN_FLAG.
 */
package com.quavodor.chat.modules.app_init_auth.model.maneger;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.support.DatabaseConnection;
import com.j256.ormlite.table.TableUtils;
import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.application.constants.CommonConstants;
import com.quavodor.chat.application.model.listener.OnAPIResponseListener;
import com.quavodor.chat.application.model.manager.Manager;
import com.quavodor.chat.application.model.parser.ApiParser;
import com.quavodor.chat.application.utilities.Utils;
import com.quavodor.chat.modules.app_init_auth.model.data.BoardData;
import com.quavodor.chat.modules.app_init_auth.model.data.BoardGradeMappingData;
import com.quavodor.chat.modules.app_init_auth.model.data.GradeData;
import com.quavodor.chat.modules.app_init_auth.model.data.NewProfileData;
import com.quavodor.chat.utils.CommonUtils;

import java.io.File;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthManager extends Manager {

    public AuthManager(ApiParser parser, OnAPIResponseListener listener) {
        super(parser, listener);
    }

    public AuthManager() {
    }

    public AuthManager(Dao dao) {
        super(dao);
    }

    /**
     * Copies every board row into a new list. A null or empty result, or an SQL failure, gives an
     * empty list, never null.
     */
    public ArrayList<BoardData> getBoardList() {
        ArrayList<BoardData> boardList = new ArrayList<>();
        try {
            List<BoardData> queryResult = getHelper().getBoardDao().queryForAll();
            if (queryResult != null && queryResult.size() > 0) {
                boardList.addAll(queryResult);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return boardList;
    }

    /**
     * Clears and refills the table only when the list has at least one item, so null or empty
     * input keeps the old rows. An insert that fails is logged and skipped, leaving the table with
     * the rows that did insert.
     */
    public void saveBoardList(ArrayList<BoardData> boardDataArrayList) {
        if (boardDataArrayList != null && boardDataArrayList.size() > 0) {
            clearBoardsTable();
            for (BoardData curriculumData : boardDataArrayList) {
                try {
                    getHelper().getBoardDao().create(curriculumData);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void clearBoardsTable() {
        try {
            TableUtils.clearTable(getHelper().getConnectionSource(), BoardData.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches on the gradeId column and returns the first row's name. No match or an SQL failure
     * returns an empty string.
     */
    public String getGradeName(int gradeId) {
        try {
            List<GradeData> gradeList = getHelper().getGradeDao().queryForEq("gradeId", gradeId);
            if (gradeList != null && gradeList.size() > 0) {
                return gradeList.get(0).getGradeName();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Follows the same pattern as getBoardList, applied to grade rows.
     */
    public ArrayList<GradeData> getGradeList() {
        ArrayList<GradeData> gradeList = new ArrayList<>();
        try {
            List<GradeData> queryResult = getHelper().getGradeDao().queryForAll();
            if (queryResult != null && queryResult.size() > 0) {
                gradeList.addAll(queryResult);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return gradeList;
    }

    /**
     * Uses the same replace-only-when-non-empty rule as saveBoardList, applied to grades.
     */
    public void saveGradeList(ArrayList<GradeData> gradeDataArrayList) {
        if (gradeDataArrayList != null && gradeDataArrayList.size() > 0) {
            clearGradeTable();
            for (GradeData gradeData : gradeDataArrayList) {
                try {
                    getHelper().getGradeDao().create(gradeData);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void clearGradeTable() {
        try {
            TableUtils.clearTable(getHelper().getConnectionSource(), GradeData.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears and refills the mapping table on a thread-bound connection of the mapping DAO, with a
     * savepoint set first. As with boards and grades, null or empty input leaves the table as it
     * is. Failed inserts are skipped without being logged.
     */
    public void saveBoardGradeMapping(ArrayList<BoardGradeMappingData> boardGradeMappingDataArrayList) {
        // start a save point that is inside the current transaction
        DatabaseConnection conn = null;
        Savepoint savePoint = null;
        try {
            // The connection is bound to the current thread, and DAO calls on this thread use it
            // until endThreadConnection releases it.
            conn = getHelper().getBoardGradeMappingDao().startThreadConnection();
            savePoint = conn.setSavePoint(null);
            if (boardGradeMappingDataArrayList != null && boardGradeMappingDataArrayList.size() > 0) {
                clearBoardGradeMappingTable();
                for (BoardGradeMappingData boardGradeMappingData : boardGradeMappingDataArrayList) {
                    try {
                        getHelper().getBoardGradeMappingDao().create(boardGradeMappingData);
                    } catch (SQLException e) {
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // commit the save point if one was set, then release the thread connection
            try {
                // savePoint stays null if startThreadConnection or setSavePoint threw, and then
                // the commit is skipped. Otherwise it is committed whether or not the body
                // completed.
                if (savePoint != null) {
                    conn.commit(savePoint);
                }
                getHelper().getBoardGradeMappingDao().endThreadConnection(conn);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    public void clearBoardGradeMappingTable() {
        try {
            TableUtils.clearTable(getHelper().getConnectionSource(), BoardGradeMappingData.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void pullBoardFromServer(String tag) {
        // The filters ask the server for selectable, active curricula only.
        getData("https://www.learnhub.example/contentapi/v1/curriculum?filters[isSelectable]=1&filters[isActive]=1", null, tag);
    }

    public void pullGradeFromServer(String tag, String curriculumId) {
        // curriculumId is appended to the query as given, without URL encoding.
        getData("https://www.learnhub.example/contentapi/v1/grades?filters[curriculumId]=" + curriculumId, null, tag);
    }

    /**
     * USER_NOT_LOGGED_IN_FLAG is the value getLoggedInUserId returns when nobody is logged in, and it returns null
     * without a query. The method also returns null when no row has this id or the query fails.
     */
    public NewProfileData getUserProfile(int userId) {
        if (userId == CommonConstants.USER_NOT_LOGGED_IN_FLAG) {
            return null;
        }
        NewProfileData newProfileData = null;
        try {
            newProfileData = getHelper().getProfileDataDao().queryForId(userId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return newProfileData;
    }

    /**
     * True when the profile table has any row, logged in or not. A failed count returns false.
     */
    public boolean isOldUserDataExist() {
        try {
            return getHelper().getProfileDataDao().countOf() > 0;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Inserts a new profile row. The application's cached profile is replaced only if the insert
     * does not throw.
     */
    public void saveUserProfile(NewProfileData profileData) {
        try {
            getHelper().getProfileDataDao().create(profileData);
            QuavodorApplication.getInstance().setNewProfileData(profileData);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like saveUserProfile but updates the existing row with the same id instead of
     * inserting.
     */
    public void updateUserProfile(NewProfileData profileData) {
        try {
            getHelper().getProfileDataDao().update(profileData);
            QuavodorApplication.getInstance().setNewProfileData(profileData);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public boolean isUserLoggedIn() {
        // Starting at -1 means a failed query reads as not logged in.
        long loggedInUserCount = -1;
        try {
            loggedInUserCount = getHelper().getProfileDataDao().queryBuilder().where().eq("isUserLoggedIn", true).countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return (loggedInUserCount > 0);
    }

    /**
     * Returns USER_NOT_LOGGED_IN_FLAG when no row is flagged or the query fails. If several rows are flagged, the first
     * one returned wins.
     */
    public int getLoggedInUserId() {
        int userId = CommonConstants.USER_NOT_LOGGED_IN_FLAG;
        try {
            List<NewProfileData> profileDataList = getHelper().getProfileDataDao().queryForEq("isUserLoggedIn", true);
            if (profileDataList != null && profileDataList.size() > 0) {
                userId = profileDataList.get(0).getUserId();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return userId;
    }

    /**
     * Clears the logged-in flag on every row except loggedInUserId, and does not set the flag on
     * that row. Example: rows 5 and 7 are both flagged and the call passes 7. Row 5 becomes false
     * and row 7 keeps true, so getLoggedInUserId then returns 7.
     */
    public void updateLoggedInUserInUserProfileTable(int loggedInUserId) {
        try {
            UpdateBuilder<NewProfileData, Integer> updateBuilder = getHelper().getProfileDataDao().updateBuilder();
            updateBuilder.updateColumnValue("isUserLoggedIn", false);
            updateBuilder.where().not().eq("userId", loggedInUserId);
            updateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * With no where clause, both flags are cleared on every row and the cached profile is dropped.
     * Because isProfileDetailFetched becomes false, a later AppNavigationManager.navigate sends
     * that user to the post-auth screen first. If the update throws, the cache is kept.
     */
    public void updateAllProfileLoggedOut() {
        try {
            UpdateBuilder<NewProfileData, Integer> updateBuilder = getHelper().getProfileDataDao().updateBuilder();
            updateBuilder.updateColumnValue("isUserLoggedIn", false);
            updateBuilder.updateColumnValue("isProfileDetailFetched", false);
            updateBuilder.update();
            QuavodorApplication.getInstance().setNewProfileData(null);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /* API methods */

    public void doLogin(String tag, String username, String password) {
        // These form fields go with the credentials: login is always "1", and networkType is read
        // from the current connection.
        Map<String, String> params = new HashMap();
        params.put("username", username);
        params.put("password", password);
        params.put("login", "1");
        params.put("networkType", Utils.getAvailableNetworkType(QuavodorApplication.getInstance().getApplicationContext()));
        postData("https://www.learnhub.example/userapi/users/authenticate", null, params, tag);
    }

    /**
     * Sends the logout request with no form parameters.
     */
    public void logout(String tag) {
        logout(tag, null);
    }

    private void logout(String tag, Map<String, String> params) {
        postData("https://www.learnhub.example/userapi/users?op_code=logout", null, params, tag);
    }

    /**
     * A null tag falls back to "LOGOUT".
     */
    public void logoutUser(String tag) {
        if(tag == null) {
            tag = "LOGOUT";
        }
        logout(tag);
    }

    /**
     * This logout variant also sends device and app details: the user id from the application, the
     * package name, the device id, the OS and app versions, a Tab or Phone type, isLogOut "1" and
     * pushNotificationStatus "0".
     */
    public void logoutApp(Context context, String tag) {
        Map<String, String> params = new HashMap();
        params.put("userId", QuavodorApplication.getInstance().getLoggedInUserId() + "");
        params.put("appId", context.getPackageName());
        params.put("deviceId", CommonUtils.getUniqueDeviceId(context));
        params.put("source", "1");
        params.put("osVersion", "Android " + Build.VERSION.RELEASE);
        params.put("appVersion", CommonUtils.getVersion(context));
        if (CommonUtils.isTablet(context)) {
            params.put("deviceType", "Tab");
        } else {
            params.put("deviceType", "Phone");
        }
        params.put("isLogOut", "1");
        params.put("pushNotificationStatus", "0");
        logout(tag, params);
    }

    public void getUserProfileData(String tag, int userId) {
        // type names the profile sections to return in one response.
        String url = "https://www.learnhub.example/userapi/users/" + userId + "?type=profile,school,rewards,friend_count,parent,subscription";
        getData(url, null, tag);
    }

    public void facebookLogin(String tag, String accessToken) {
        Map<String, String> params = new HashMap();
        params.put("access_token", accessToken);
        params.put("networkType", Utils.getAvailableNetworkType(QuavodorApplication.getInstance().getApplicationContext()));
        postData("https://www.learnhub.example/userapi/thirdpartyauth/facebook?op_code=connect", null, params, tag);
    }

    public void meRequest(String tag) {
        getData("https://www.learnhub.example/userapi/users/me", null, tag);
    }

    public void doRegister(String tag, Map<String, String> params) {
        // networkType is written into the caller's map, so params must be non-null and modifiable,
        // and the caller sees the added entry afterwards.
        params.put("networkType", Utils.getAvailableNetworkType(QuavodorApplication.getInstance().getApplicationContext()));
        postData("https://www.learnhub.example/userapi/users", null, params, tag);
    }

    public void updateProfileValue(String tag, int userId, Map<String, String> params) {
        postData("https://www.learnhub.example/userapi/users/" + userId, null, params, tag);
    }

    public void updateProfilePicture(String tag, int userId, String imagePath) {
        // The image goes as the multipart part user_image with an empty header map. The path is
        // wrapped in a File without any existence check.
        Map<String, String> headers = new HashMap<>();
        Map<String, File> fileParams = new HashMap<>();
        fileParams.put("user_image", new File(imagePath));
        uploadFiles("https://www.learnhub.example/userapi/users/" + userId + "?version=2", null, headers, fileParams, tag);
    }

    public void forgotPassword(String tag, String emailId) {
        Map<String, String> params = new HashMap();
        params.put("username", emailId);
        postData("https://www.learnhub.example/userapi/users?op_code=forgot_password", null, params, tag);
    }

    public void saveParentContactInfo(String tag, NewProfileData newProfileData) {
        // Only non-empty parent fields are sent. Example: with only the mother's name and mobile
        // set, the request has two params, mother_name and mother_mobile.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(newProfileData.getMotherName())) params.put("mother_name", newProfileData.getMotherName());
        if (!TextUtils.isEmpty(newProfileData.getMotherMobileNumber())) params.put("mother_mobile", newProfileData.getMotherMobileNumber());
        if (!TextUtils.isEmpty(newProfileData.getMotherEmail())) params.put("mother_email", newProfileData.getMotherEmail());
        if (!TextUtils.isEmpty(newProfileData.getFatherName())) params.put("father_name", newProfileData.getFatherName());
        if (!TextUtils.isEmpty(newProfileData.getFatherMobileNumber())) params.put("father_mobile", newProfileData.getFatherMobileNumber());
        if (!TextUtils.isEmpty(newProfileData.getFatherEmail())) params.put("father_email", newProfileData.getFatherEmail());
        if (!TextUtils.isEmpty(newProfileData.getGuardianName())) params.put("guardian_name", newProfileData.getGuardianName());
        if (!TextUtils.isEmpty(newProfileData.getGuardianMobileNumber())) params.put("guardian_mobile", newProfileData.getGuardianMobileNumber());
        if (!TextUtils.isEmpty(newProfileData.getGuardianEmail())) params.put("guardian_email", newProfileData.getGuardianEmail());
        // The user id comes from the application, not from newProfileData.
        String url = "https://www.learnhub.example/userapi/users/" + QuavodorApplication.getInstance().getLoggedInUserId() + "?type=parent&version=2";
        postData(url, null, params, tag);
    }

    public void getMnProfile(String tag, String id) {
        // Requests only the name and picture fields for the given id.
        getData("https://www.learnhub.example/userapi/users/" + id + "?fields=profile.name,profile.picture", null, tag);
    }

    public void getSubjectsName(String tag, String subjectId) {
        // A null or empty subjectId sends no request.
        if (!TextUtils.isEmpty(subjectId)) {
            getData("https://www.learnhub.example/contentapi/v1/subjects/" + subjectId + "?projection=id,name", null, tag);
        }
    }

    public void checkUserSession(String tag){
        getData("https://www.learnhub.example/userapi/v1/users/_check_shared_session", null, tag);
    }
}
