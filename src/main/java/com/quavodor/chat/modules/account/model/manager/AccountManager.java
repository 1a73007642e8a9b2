/*
 * Builds the account, content, purchase and chat requests, keeps the local course, subject,
 * textbook, chapter, product and batch tables in step with them, and answers lookups over both.
 * Request methods put together a URL and optional form parameters and pass them with the caller's
 * tag to the inherited getData or postData. The persist and delete methods write those tables
 * through the DAOs from getHelper(), so a table must be filled before its lookups return anything.
 * Subject assembly joins the subject, textbook and mapping tables and stores its result, with the
 * course id, in the QuavodorApplication singleton. The paid-course checks parse the profile's
 * foundation course details in the three-element layout that getBoardGradeCourseIdDetails
 * produces.
 */
package com.quavodor.chat.modules.account.model.manager;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.TableUtils;
import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.application.controller.BaseActivity;
import com.quavodor.chat.application.model.data.AppData;
import com.quavodor.chat.application.model.listener.OnAPIResponseListener;
import com.quavodor.chat.application.model.manager.Manager;
import com.quavodor.chat.application.model.parser.ApiParser;
import com.quavodor.chat.application.utilities.MLog;
import com.quavodor.chat.application.utilities.Utils;
import com.quavodor.chat.modules.account.model.data.AccountData;
import com.quavodor.chat.modules.account.model.data.BordGradeCourseMap;
import com.quavodor.chat.modules.account.model.data.ChapterData;
import com.quavodor.chat.modules.account.model.data.ChapterDownloadStatusTable;
import com.quavodor.chat.modules.account.model.data.CourseData;
import com.quavodor.chat.modules.account.model.data.SubjectCourseMap;
import com.quavodor.chat.modules.account.model.data.SubjectData;
import com.quavodor.chat.modules.account.model.data.TextbookChapterMapping;
import com.quavodor.chat.modules.account.model.data.TextbookCourseMap;
import com.quavodor.chat.modules.account.model.data.TextbookData;
import com.quavodor.chat.modules.account.model.parser.UserApiParser;
import com.quavodor.chat.modules.app_init_auth.model.data.NewProfileData;
import com.quavodor.chat.modules.app_init_auth.model.maneger.AuthManager;
import com.quavodor.chat.modules.app_init_auth.model.parser.AuthParser;
import com.quavodor.chat.modules.chat.model.data.AppLozicChatUser;
import com.quavodor.chat.modules.chat.model.data.BatchDetailsData;
import com.quavodor.chat.modules.chat.model.data.BatchRosterUser;
import com.quavodor.chat.modules.user.model.data.ProductInfo;
import com.quavodor.chat.modules.user.model.data.ProductInfoDetail;
import com.quavodor.chat.utils.CommonUtils;
import com.quavodor.chat.utils.SharedPrefUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountManager extends Manager {
    private static final String TAG = "AccountManager";
    private SyncConfigListener syncConfigListener;

    public AccountManager(ApiParser parser, OnAPIResponseListener onAPIResponseListener) {
        super(parser, onAPIResponseListener);
    }

    public AccountManager() {
    }

    public AccountManager(Dao dao) {
        super(dao);
    }

    /**
     * Posts the device's account emails, a salt, the device id and the package id, plus a check
     * value computed over those same inputs.
     */
    public void doDeviceInfoRequest(String tag) {
        String devicesEmailIDs = CommonUtils.getAllEmailID(QuavodorApplication.getInstance().getApplicationContext());
        String salt = CommonUtils.generateSalt();
        String androidUniqueID = CommonUtils.getUniqueDeviceId(QuavodorApplication.getInstance().getApplicationContext());
        String package_Id = "com.example.teacher_connect";
        Map<String, String> params = new HashMap<>();
        params.put("emails", devicesEmailIDs);
        params.put("salt", salt);
        params.put("source", "1");
        params.put("deviceId", androidUniqueID);
        params.put("appId", package_Id);
        // The CommonUtils.MD5 input joins emails, salt, device id, salt again and the source value
        // "1" with no separators. For emails "a", salt "s" and device id "d", the input is
        // "asds1".
        params.put("encryptedData", CommonUtils.MD5(devicesEmailIDs + salt + androidUniqueID + salt + "1"));
        postData("https://www.learning-portal.example/mnapi/json/user_device_info", null, params, tag);
    }

    // Looks up the course ids stored for the student's board and grade.
    public String getBoardGradeCourseId(String sBoardId, String sGradeId, String boardGradeCourseJson) {
        // The board id goes through Utils.parseInt with 0 as its second argument. The grade id
        // uses Integer.parseInt outside the try, so a non-numeric grade string throws
        // NumberFormatException to the caller. The grade is then mapped through getAppGradeId
        // before the lookup key is built.
        int boardId = Utils.parseInt(sBoardId, 0);
        int gradeId = CommonUtils.getAppGradeId(boardId, Integer.parseInt(sGradeId));
        String courseIds = "0";
        try {
            // Only element 0 is read, which is the curriculum-grade map in the array that
            // getBoardGradeCourseIdDetails builds. For board 1, app grade 8 and [{"1-8":"40,41"}],
            // the result is "40,41". On a missing key or any parse error the result stays "0",
            // which doTextbookDataCall and doSubjectApiDataCall treat as having no course ids.
            JSONArray data = new JSONArray(boardGradeCourseJson);
            JSONObject json = data.getJSONObject(0);

            if (json.has(boardId + "-" + gradeId))
                courseIds = json.getString(boardId + "-" + gradeId);

        } catch (Exception e) {

        }
        return courseIds;
    }

    /**
     * Folds the access entries into three maps and returns them as a JSON array string. For
     * [{product_curriculum_id:"1", grade_id:"8", category_id:"5", access:[{course_id:"40",
     * is_live:1, subject_id:"7"}, {course_id:"41", subject_id:"9"}]}] the result is
     * [{"1-8":"40,41"},{"1-8":"5"},{"40":"7"}]. These are the course ids and the category ids per
     * curriculum-grade key, and the live subject ids per course.
     */
    public String getBoardGradeCourseIdDetails(JSONArray access) {

        ArrayList<String> courseList =  new ArrayList<String>();
        JSONObject courseIdJson = new JSONObject();
        JSONObject liveSubjectIds = new JSONObject();
        JSONObject batchMateIds = new JSONObject();

        // Each entry has its own try. A malformed entry is logged and skipped, but anything it
        // already wrote into the maps stays.
        for (int i = 0; i < access.length(); i++) {
            try {

                String pbm_curriculum_id = access.getJSONObject(i).getString("product_curriculum_id");
                String pbm_grade_id = access.getJSONObject(i).getString("grade_id");
                String pbm_category_id = access.getJSONObject(i).getString("category_id");

                String pbm_curriculum_grade_id = pbm_curriculum_id + "-" + pbm_grade_id;
                if(access.getJSONObject(i).has("access")) {
                    JSONArray arrayAccess = access.getJSONObject(i).getJSONArray("access");
                    for (int j = 0; j < arrayAccess.length(); j++) {
                        String course_id = arrayAccess.getJSONObject(j).getString("course_id");
                        // Empty course ids and the literal text "null" are dropped, so they never
                        // reach either map.
                        if (course_id.equals("") || course_id.equals("null")) {
                            continue;
                        }
                        // optInt yields 0 when is_live is absent, so a missing flag counts as not
                        // live.
                        if (arrayAccess.getJSONObject(j).optInt("is_live") != 0) {
                            String subject_id = arrayAccess.getJSONObject(j).getString("subject_id");
                            if (liveSubjectIds.has(course_id)) {
                                String data = liveSubjectIds.getString(course_id);
                                // Live subject ids are de-duplicated by splitting the current
                                // comma list. With "7,9" stored for course 40, another subject 9
                                // is ignored and subject 3 gives "7,9,3".
                                ArrayList<String> subject_list = new ArrayList<String>(Arrays.asList(data.split(",")));
                                if (!subject_list.contains(subject_id))
                                    liveSubjectIds.put(course_id, liveSubjectIds.getString(course_id) + "," + subject_id);
                            } else {
                                liveSubjectIds.put(course_id, subject_id);
                            }
                        }

                        // Course ids are appended without a duplicate check. If the same course
                        // appears under two entries with one key, it is listed twice, as in
                        // "40,40".
                        if (courseIdJson.has(pbm_curriculum_grade_id)) {
                            courseIdJson.put(pbm_curriculum_grade_id, courseIdJson.getString(pbm_curriculum_grade_id) + "," + course_id);
                        } else {
                            courseIdJson.put(pbm_curriculum_grade_id, course_id);
                        }
                    }
                }

                // The category check runs after the access loop, so an entry with no usable
                // category still contributes its course ids.
                if (pbm_category_id.equals("") || pbm_category_id.equals("null")) {
                    continue;
                }
                if (batchMateIds.has(pbm_curriculum_grade_id)) {
                    batchMateIds.put(pbm_curriculum_grade_id, batchMateIds.getString(pbm_curriculum_grade_id) + "," + pbm_category_id);
                } else {
                    batchMateIds.put(pbm_curriculum_grade_id, pbm_category_id);
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The element order is fixed and read by position elsewhere: isPaidForCourseId uses
        // element 0 and getLiveSubjectIdForCourseId uses element 2.
        JSONArray courseDetailsJson = new JSONArray();
        courseDetailsJson.put(courseIdJson);
        courseDetailsJson.put(batchMateIds);
        courseDetailsJson.put(liveSubjectIds);

        return courseDetailsJson.toString();
    }

    public void doSubjectDataCall(String tag,int curriculumId,int gradeId) {
        // Asks for the curriculum tree for one curriculum and grade. The grade id is sent as
        // given.
        String url = "https://www.learning-portal.example/contentapi/v1/curriculum?"+"filters[tree]=1&filters[curriculumId]="+curriculumId+"&filters[gradeId]="+gradeId;
        MLog.e(TAG, "subject url" + url);
        getData(url, null, tag);
    }

    public void doTextbookDataCall(String tag,int curriculumId,int gradeId, String courseIds) {
        // By default it filters textbooks by curriculum and raw grade id. The sentinel "0" keeps
        // that filter.
        String url = "https://www.learning-portal.example/contentapi/v1/textbooks?"+"filters[is_active]=1&filters[map_is_active]=1&filters[curriculum_id]="+curriculumId+"&filters[grade_id]="+gradeId;
        if(!courseIds.equals("0")){
            // Any other courseIds value, such as "40,41", replaces the curriculum and grade
            // filters with a course_id filter.
            url = "https://www.learning-portal.example/contentapi/v1/textbooks?" + "filters[is_active]=1&filters[map_is_active]=1&filters[course_id]=" + courseIds;
        }
        MLog.e(TAG, "subject url" + url);
        getData(url, null, tag);
    }

    public void doSubjectApiDataCall(String tag,int curriculumId,int gradeId, String courseIds) {
        // Unlike doTextbookDataCall, the grade is first mapped through getAppGradeId. Any
        // courseIds other than "0" replaces both filters with a courseId filter.
        int app_grade_id=CommonUtils.getAppGradeId(curriculumId,gradeId);
        String url = "https://www.learning-portal.example/contentapi/v1/subjects?"+"filters[textbookIsActive]=1&filters[isActive]=1&filters[curriculumId]="+curriculumId+"&filters[gradeId]="+app_grade_id;
        if(!courseIds.equals("0")){
            url = "https://www.learning-portal.example/contentapi/v1/subjects?" + "filters[textbookIsActive]=1&filters[isActive]=1&filters[courseId]=" + courseIds;
        }
        MLog.e(TAG, "subject url" + url);
        getData(url, null, tag);
    }

    public void doPurchaseApiOrderSearch(String tag,String userId) {
        // Posts an order search for the user's active products. It differs from getPurchaseProduct
        // only in the type value "paid_info".
        String url = "https://www.learning-portal.example/purchaseapi/v1/orderSearch";
        Map<String, String> params = new HashMap<>();
        params.put("data[data][filters][product_active]","1");
        params.put("data[data][type]","paid_info");
        params.put("data[data][filters][user_id]",userId);
        postData(url, null, params, tag);
    }

    public void getPurchaseProduct(String tag,String userId) {
        String url = "https://www.learning-portal.example/purchaseapi/v1/orderSearch";
        Map<String, String> params = new HashMap<>();
        params.put("data[data][filters][product_active]","1");
        params.put("data[data][type]","order_search_info");
        params.put("data[data][filters][user_id]",userId);
        postData(url, null, params, tag);
    }

    /**
     * Collects the expert subject of each row from getTeachers whose value is non-empty and all
     * digits, and joins them with commas. The HashSet removes repeats, so the order of the ids is
     * not fixed. When there are no teacher rows or no numeric subjects, the result is the empty
     * string.
     */
    public String getSubjectIds() {
        Set<String> subjectIds=new HashSet<>();
        List<BatchRosterUser> list=getTeachers();
        if(list!=null && !list.isEmpty()){
            for(BatchRosterUser user:list){
                if(!TextUtils.isEmpty(user.getExpertSubject()) && TextUtils.isDigitsOnly(user.getExpertSubject())) {
                    subjectIds.add(user.getExpertSubject());
                }
            }
        }
        return TextUtils.join(",", subjectIds);
    }

    public void syncUserProfile(final BaseActivity baseActivity) {
        // Does nothing unless SharedPrefUtils.shouldSyncProfileDetail() allows it. Otherwise it
        // asks AuthManager for the profile of the current user id.
        if(SharedPrefUtils.shouldSyncProfileDetail()) {
            NewProfileData userProfileData = QuavodorApplication.getInstance().getNewProfileData();
            AuthManager manager = new AuthManager(new AuthParser(), new OnAPIResponseListener() {
                @Override
                public void onAPIResponse(AppData appData, String tag) {
                    // Only a null or failed response is routed to the activity's
                    // handleCommonErrors. Server errors and parsing exceptions are ignored here.
                    if (appData == null || !appData.isSucceeded()) {
                        baseActivity.handleCommonErrors(appData);
                    }
                }

                @Override
                public void onInternalServerError(String tag, String error) {

                }

                @Override
                public void onAPIParsingException(JSONException e, String tag) {

                }
            });
            manager.getUserProfileData("NEW_USER_PROFILE_TAG", userProfileData.getUserId());
        }
    }

    public void syncMobileConfig(final SyncConfigListener syncConfigListener) {
        // The callbacks below capture the final parameter, not this field.
        this.syncConfigListener = syncConfigListener;
        // Each of the three outcomes (response, server error, parsing exception) calls
        // onSyncCompleted, so a non-null listener hears back whichever way the config request
        // ends.
        initWebService(new UserApiParser(), new OnAPIResponseListener() {
            @Override
            public void onAPIResponse(AppData appData, String tag) {

                if (syncConfigListener != null) {
                    syncConfigListener.onSyncCompleted();
                }
            }

            @Override
            public void onInternalServerError(String tag, String error) {
                if (syncConfigListener != null) {
                    syncConfigListener.onSyncCompleted();
                }
            }

            @Override
            public void onAPIParsingException(JSONException exception, String tag) {
                if (syncConfigListener != null) {
                    syncConfigListener.onSyncCompleted();
                }
            }
        });
        // The config request is issued only after initWebService has been given the parser and
        // listener above.
        getConfig("config");
    }

    public void getConfig(String tag) {
        String url = "https://www.learning-portal.example/mobileapi/config";
        getData(url, null, tag);
    }

    public void getUpgradedProducts(String tag, String productId) {
        // Queries one product by id with limit=1. getUpgradedProductInfo sends the same filter
        // with source=app instead of a limit.
        String url = "https://www.learning-portal.example/purchaseapi/v1/" + "products/?type=all&filters=product_id:" + productId + "&limit=1";
        getData(url, null, tag);
    }

    public void getUpgradedProductInfo(String tag, String upgradedTo) {
        String url = "https://www.learning-portal.example/purchaseapi/v1/" + "products/?type=all&filters=product_id:" + upgradedTo + "&source=app";
        getData(url, null, tag);
    }

    public void upgradeProduct(String tag, int pbmId, String upgradedTo) {
        String url = "https://www.learning-portal.example/purchaseapi/v1/" + "upgradeProducts";
        Map<String, String> params = new HashMap<>();
        // pbmId is turned into its decimal text by concatenation with an empty string.
        params.put("data[data][pbmId]", "" + pbmId);
        params.put("data[data][upgradedTo]", upgradedTo);
        postData(url, null, params, tag);
    }

    public void doBoardGradeCourseIds(String tag, int curriculumId, int gradeId, String product_Id) {
        // The board and grade filter uses the mapped grade from getAppGradeId.
        int app_grade_id = CommonUtils.getAppGradeId(curriculumId, gradeId);
        String url = "https://www.learning-portal.example/contentapi/v1/courses?" +
                "filters[board]=" + curriculumId + "&filters[grade]=" + app_grade_id ;
        // A product id other than "" or "0" switches to a courseId filter and drops the board and
        // grade filters.
        if(!product_Id.equals("") && !product_Id.equals("0")) {
            url = "https://www.learning-portal.example/contentapi/v1/courses?" + "filters[courseId]=" + product_Id;
        }
        // The projection is appended after either branch, so it follows both query forms with an
        // "&".
        url += "&projection=id,course_type,flow,name,displayName,course_tag,is_display,grade";
        getData(url, null, tag);
    }

    public void getBoardGradeCourseMap(String tag, String product_Id) {
        // Asks for one course's name, tags and course_board_grade_mapping, filtered by courseId.
        String url = "https://www.learning-portal.example/contentapi/v1/courses?" +
                "filters[courseId]=" + product_Id +
                "&projection=id,name,course_board_grade_mapping,course_tag";
        getData(url, null, tag);
    }

    public void doBoardGradeCourseIds(String tag, int curriculumId, int gradeId) {
        // Passes "" as the product id, so the board and grade branch is always taken.
        doBoardGradeCourseIds(tag, curriculumId, gradeId, "");
    }

    public void doBoardGradeProductCourseIds(String tag, int curriculumId, int gradeId) {
        int app_grade_id = CommonUtils.getAppGradeId(curriculumId, gradeId);
        // "%7c" is the percent-encoded "|", which joins the curriculum and grade conditions inside
        // the one filters value.
        String url = "https://www.learning-portal.example/purchaseapi/v1/" + "products/?type=advanced" +
                "&filters=curriculum_id:" + curriculumId + "%7cgrade_id:" + app_grade_id +
                "&fields=advanced.distinct_course_ids,advanced.id";
        getData(url, null, tag);
    }

    public void doSubjectData(String tag, String textBookId) {
        // Requests the chapters of one textbook with the listed projection fields.
        String url = "https://www.learning-portal.example/contentapi/v1/chapters?filters[textbookId]=" + textBookId +
                "&mn=1&projection=textbookDetails,id,hasAccess," +
                "isExtra,name,textbookIds,chapterNo,hasRevisionNotes," +
                "hasLp,flow,noOfMCQTest,noOfWrittenTest,hasCurr," +
                "hasAccess,hasPracticeQues,isActive,isExtra,noOfLessons,fullImgUrl," +
                "hasBoardPaperQuestion,hasSolvedPaperQuestion,hashtmlActivity";
        MLog.e(TAG, "chaptersUrl" + url);
        getData(url, null, tag);
    }

    public List<TextbookData> getTextBookListsBySubjectid(int subjectId) {
        // Returns null if the query throws, and an empty list when no textbook has that subject
        // id.
        List<TextbookData> textBookList = null;
        try {
            textBookList = getHelper().getTextBookDao().queryBuilder().where().eq("subjectId", subjectId).query();
        } catch (SQLException e) {

        }
        return textBookList;
    }

    public List<TextbookData> getTextBookLists() {
        List<TextbookData> list = null;
        try {
            list = getHelper().getTextBookDao().queryForAll();
        } catch (SQLException e) {
        }
        return list;
    }

    /**
     * True only when the number of download-status rows matching the ids equals the number of ids
     * given. For ids [3,5] with rows for 3 and 5 it gives 2 == 2, so true. With a row for 3 only
     * it is false. A failed query also gives false.
     */
    public boolean getChapterDownloadStatus(List<Integer> textBookList) {
        List<ChapterDownloadStatusTable> list = null;
        try {
            list = getHelper().getChapterDownLoadStatusDao().queryBuilder().where()
                    .in("textbookId", textBookList).query();
        } catch (SQLException e) {

        }

        if (list != null && textBookList.size() == list.size()) {
            return true;
        }
        return false;
    }

    public TextbookData getTextBookData() {
        try {
            // Returns the first stored textbook, or null when the table is empty or the query
            // fails.
            List<TextbookData> list = getHelper().getTextBookDao().queryForAll();
            if (list.size() > 0)
                return list.get(0);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;
    }

    public boolean isUserFromSameBoard(final int userCurriculumId, final int userGradeId) {
        try {
            // Matches on the columns userCurriculunId and userGradeId exactly as spelled. Any
            // matching textbook row makes this true.
            List<TextbookData> userData = getHelper().getTextBookDao().queryBuilder().where()
                    .eq("userCurriculunId", userCurriculumId).and().eq("userGradeId", userGradeId).query();

            if (userData != null && userData.size() > 0)
                return true;
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return false;
    }

    public void meRequest(String tag) {
        MLog.e(TAG, "meRquestl" + "https://www.learning-portal.example/userapi/users/me");
        // Requests the current user's record.
        getData("https://www.learning-portal.example/userapi/users/me", null, tag);
    }

    /**
     * Posts the stored email and password with login set to "1" and the current network type from
     * Utils.getAvailableNetworkType.
     */
    public void doAutoLoginRequest(String tag,AccountData data) {
        Map<String, String> params = new HashMap<>();
        params.put("username", data.getEmail());
        params.put("password", data.getPassword());
        params.put("login", "1");
        params.put("networkType", Utils.getAvailableNetworkType(QuavodorApplication.getInstance().getApplicationContext()));
        postData("https://www.learning-portal.example/userapi/users/authenticate", null, params, tag);
    }

    public boolean isPaidForCourseId(String couseId) {
        // Searches every key of element 0 of the foundation course details for an exact id token.
        // With {"1-8":"40,41"}, id "40" is found, but "4" is not, because values are split on
        // commas and compared whole.
        String courseIdsJson = QuavodorApplication.getInstance().getNewProfileData().getFoundationCourseDetails();
        try {
            JSONArray data = new JSONArray(courseIdsJson);
            JSONObject json = data.getJSONObject(0);
            Iterator<String> iterator = json.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = json.getString(key);
                ArrayList<String> list = new ArrayList<String>(Arrays.asList(value.split(",")));
                if (list.contains(couseId))
                    return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isPaidForCourseLiveSubjectId(String couseId, String subjectId) {
        // Succeeds only when the subject id is one of the comma-separated live subjects stored for
        // the course. With {"40":"7,9"}, course "40" with subject "9" is true and subject "1" is
        // false.
        String courseSubjectIdsList = getLiveSubjectIdForCourseId(couseId);
        if (courseSubjectIdsList.equals(""))
            return false;
        ArrayList<String> subjectIdsList = new ArrayList<String>(Arrays.asList(courseSubjectIdsList.split(",")));
        if (subjectIdsList.contains(subjectId))
            return true;

        return false;
    }

    public String getLiveSubjectIdForCourseId(String courseId) {
        // Returns "" when there is no profile, when element 2 has no such course key, or when
        // parsing fails, because courseSubjectIds starts as "".
        NewProfileData data = QuavodorApplication.getInstance().getNewProfileData();
        if (data == null)
            return "";
        String courseSubjectIdsJson = data.getFoundationCourseDetails();
        String courseSubjectIds = "";
        try {
            JSONArray arrayCourseSubjectIds = new JSONArray(courseSubjectIdsJson);
            JSONObject json = arrayCourseSubjectIds.getJSONObject(2);

            if (!json.has(courseId))
                return "";
            courseSubjectIds = json.getString(courseId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return courseSubjectIds;
    }

    /**
     * Returns the id of the first paid course in list order, skipping null entries. It returns
     * null when none is paid.
     */
    private String getPaidCourseId(ArrayList<CourseData> course_ids) {
        String courseId = null;

        for (int i = 0; i < course_ids.size(); i++) {
            CourseData data = course_ids.get(i);
            if (data == null)
                continue;

            if (data.isPaidCourse())
                return data.getCourseId();
        }

        return courseId;
    }

    /**
     * Returns the id of the first course whose tags contain "#21#", or null when none do.
     */
    private String getMainCourseId(ArrayList<CourseData> course_ids) {
        String courseId = null;

        for (int i = 0; i < course_ids.size(); i++) {
            CourseData data = course_ids.get(i);
            if (data == null)
                continue;

            String courseTag = data.getCourseTags();
            if (courseTag.contains("#21#")) {
                return data.getCourseId();
            }
        }

        return courseId;
    }

    public boolean isItDefaultCourseId(String courseId) {
        try {
            QueryBuilder<CourseData, Integer> queryBuilder = getHelper().getCourseDao().queryBuilder();
            Where where = queryBuilder.where();
            where.eq("courseId", courseId).and().like("courseTags", "%#31#%").and().like("courseTags", "%#21#%");
            // Counts the rows with this course id that carry both tags. The surrounding "#" marks
            // make the pattern match a whole tag: "%#31#%" does not match "#131#".
            long resultCount = queryBuilder.countOf(); //get resultCount using queryBuilder.
            if (resultCount > 0) {
                return true;
            } else {
                return false;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isCurrentCourseHasPreBoardFeature() {
        try {
            // With no current course id in the application this returns false without querying.
            String currentCoueseId = QuavodorApplication.getInstance().getCourseId();
            if (currentCoueseId != null) {
                QueryBuilder<CourseData, Integer> queryBuilder = getHelper().getCourseDao().queryBuilder();
                Where where = queryBuilder.where();
                where.eq("courseId", currentCoueseId).and().like("courseTags", "%#32#%");
                long resultCount = queryBuilder.countOf(); //get resultCount using queryBuilder.
                if (resultCount > 0) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    private List<Integer> getDailyDoesCourseIds() {
        // Works on the course map from getFilteredCourseIdList after its grade filtering. It keeps
        // courses tagged "#34#", "#35#" or "#36#" and converts their ids with Utils.parseInt,
        // fallback 0.
        List<Integer> courseId = new ArrayList<Integer>();
        HashMap<Integer, CourseData> listCourseIds = getFilteredCourseIdList();
        if (listCourseIds != null) {
            ArrayList<CourseData> course_ids = new ArrayList<>(listCourseIds.values());
            for (int i = 0; i < course_ids.size(); i++) {
                CourseData data = course_ids.get(i);
                if (data == null)
                    continue;

                String courseTag = data.getCourseTags();
                if (courseTag.contains("#34#") || courseTag.contains("#35#") || courseTag.contains("#36#")) {
                    courseId.add(Utils.parseInt(data.getCourseId(), 0));
                }
            }
        }

        return courseId;
    }

    public List<CourseData> getCourseIdList() {
        // The list starts empty, so a failed query returns an empty list rather than null.
        List<CourseData> list = new ArrayList<>();
        try {

            QueryBuilder<CourseData, Integer> courseDataQueryBuilder = getHelper().getCourseDao().queryBuilder();
            Where where = courseDataQueryBuilder.where();
            where.like("courseTags", "%#31#%");
            // The result holds only "#31#" courses, in ascending courseFlow order.
            // getFilteredCourseIdList depends on this order.
            courseDataQueryBuilder.orderBy("courseFlow", true);

            list = courseDataQueryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public List<CourseData> getMainCourseList() {
        List<CourseData> list = new ArrayList<>();
        try {
            // Returns the courses tagged "#21#", or an empty list if the query fails.
            list = getHelper().getCourseDao().queryBuilder().where().like("courseTags", "%#21#%").query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public SubjectData getSubjectByCourseAndSubjectId(String sourceCourseId, String subjectId) {
        // Returns null for empty arguments, when no subject row matches both ids, or on a database
        // error.
        if (TextUtils.isEmpty(sourceCourseId) || TextUtils.isEmpty(subjectId))
            return null;
        SubjectData subjec = null;
        try {

            List<TextbookCourseMap> textBookCourseMapList = getHelper().getTextBookCourseMappingDao().queryBuilder().where().eq("courseId", sourceCourseId).query();
            // Collects the distinct textbook ids mapped to the course, in the order they were
            // first seen.
            List<Integer> textBookListForCourse = new ArrayList<>();
            if (textBookCourseMapList != null && textBookCourseMapList.size() > 0) {
                for (int i = 0; i < textBookCourseMapList.size(); i++) {
                    if (!textBookListForCourse.contains(textBookCourseMapList.get(i).getTextbookId())) {
                        textBookListForCourse.add(textBookCourseMapList.get(i).getTextbookId());
                    }
                }
            }

            // A subject can have one row per course, so both subjectId and courseId are matched
            // and only the first row is taken.
            List<SubjectData> subjectList = getHelper().getSubjectDao().queryBuilder().limit(1l).where().eq("subjectId", subjectId).and().eq("courseId", sourceCourseId).query();
            if (subjectList != null && subjectList.size() > 0) {
                subjec = subjectList.get(0);

                // Both textbook lists are limited to the course's textbooks, so a textbook of the
                // same subject mapped to another course is left out.
                subjec.setTextBookSolutions(setTextBookSolution(subjec.getSubjectId(), textBookListForCourse));

                subjec.setTextBookList((setTextBook(subjec.getSubjectId(), textBookListForCourse)));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return subjec;
    }

    /**
     * Builds the course's subject list and publishes it, with the course id and the hasAnAInCourse
     * flag, to QuavodorApplication for later screens.
     */
    public void setApplicationSubjectData(final String course_id) {
        try {
            List<SubjectCourseMap> subjectCourseMapList = getHelper().getSubjectCourseMappingDao().queryBuilder().where().eq("courseId", course_id).query();

            List<Integer> subjectListForCourse = new ArrayList<>();
            // The mapping lists are de-duplicated with contains, so repeated mapping rows do not
            // repeat ids.
            if (subjectCourseMapList.size() > 0) {
                for (int i = 0; i < subjectCourseMapList.size(); i++) {
                    if (!subjectListForCourse.contains(subjectCourseMapList.get(i).getSubjectId())) {
                        subjectListForCourse.add(subjectCourseMapList.get(i).getSubjectId());
                    }
                }

            }

            List<TextbookCourseMap> textBookCourseMapList = getHelper().getTextBookCourseMappingDao().queryBuilder().where().eq("courseId", course_id).query();
            List<Integer> textBookListForCourse = new ArrayList<>();
            if (textBookCourseMapList.size() > 0) {
                for (int i = 0; i < textBookCourseMapList.size(); i++) {
                    if (!textBookListForCourse.contains(textBookCourseMapList.get(i).getTextbookId())) {
                        textBookListForCourse.add(textBookCourseMapList.get(i).getTextbookId());
                    }
                }
            }

            ArrayList<SubjectData> subjectList = new ArrayList<>();
            boolean hasAnAInCourse = false;

            // All subjects are read in SubjectFlow order and filtered in memory, so the published
            // list keeps that order.
            List<SubjectData> list = getHelper().getSubjectDao().queryBuilder().orderBy("SubjectFlow", true).query();

            for (SubjectData subject : list) {
                if (subjectListForCourse.contains(subject.getSubjectId())) {
                    // A subject must be mapped to the course and its own row must carry that
                    // course id. Integer.parseInt here is outside the SQLException catch, so a
                    // non-numeric course_id throws to the caller once any mapped subject is
                    // reached.
                    if (subject.getCourseId() == Integer.parseInt(course_id)) {
                        // The flag becomes true as soon as one included subject has hideInAskAns
                        // equal to 0. It is false when there are no subjects.
                        if(subject.getHideInAskAns() == 0 && !hasAnAInCourse){
                            hasAnAInCourse = true;
                        }
                        subject.setTextBookSolutions(setTextBookSolution(subject.getSubjectId(), textBookListForCourse));

                        subject.setTextBookList((setTextBook(subject.getSubjectId(), textBookListForCourse)));

                        subjectList.add(subject);
                    }
                }
            }

            MLog.e(TAG, "SetsubjectData");
            // These three setters run only after every query succeeded. A database error leaves
            // the application's previous subject list and course id in place.
            QuavodorApplication.getInstance().setSubjectDataList(subjectList);
            QuavodorApplication.getInstance().setCourseId(course_id);
            QuavodorApplication.getInstance().setHasAnAInCourse(hasAnAInCourse);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same subject list as setApplicationSubjectData but returns it and leaves
     * application state untouched.
     */
    public ArrayList<SubjectData> getSubjectData(String course_id){
        ArrayList<SubjectData> subjectList = null;
        try {
            List<SubjectCourseMap> subjectCourseMapList = getHelper().getSubjectCourseMappingDao().queryBuilder().where().eq("courseId", course_id).query();

            List<Integer> subjectListForCourse = new ArrayList<>();
            if (subjectCourseMapList.size() > 0) {
                for (int i = 0; i < subjectCourseMapList.size(); i++) {
                    if (!subjectListForCourse.contains(subjectCourseMapList.get(i).getSubjectId())) {
                        subjectListForCourse.add(subjectCourseMapList.get(i).getSubjectId());
                    }
                }

            }

            List<TextbookCourseMap> textBookCourseMapList = getHelper().getTextBookCourseMappingDao().queryBuilder().where().eq("courseId", course_id).query();
            List<Integer> textBookListForCourse = new ArrayList<>();
            if (textBookCourseMapList.size() > 0) {
                for (int i = 0; i < textBookCourseMapList.size(); i++) {
                    if (!textBookListForCourse.contains(textBookCourseMapList.get(i).getTextbookId())) {
                        textBookListForCourse.add(textBookCourseMapList.get(i).getTextbookId());
                    }
                }
            }

            subjectList = new ArrayList<>();
            boolean hasAnAInCourse = false;

            List<SubjectData> list = getHelper().getSubjectDao().queryBuilder().orderBy("SubjectFlow", true).query();

            for (SubjectData subject : list) {
                if (subjectListForCourse.contains(subject.getSubjectId())) {
                    if (subject.getCourseId() == Integer.parseInt(course_id)) {
                        if(subject.getHideInAskAns() == 0 && !hasAnAInCourse){
                            hasAnAInCourse = true;
                        }
                        subject.setTextBookSolutions(setTextBookSolution(subject.getSubjectId(), textBookListForCourse));
                        subject.setTextBookList((setTextBook(subject.getSubjectId(), textBookListForCourse)));
                        subjectList.add(subject);
                    }
                }
            }
            MLog.e(TAG, "SetsubjectData");

        } catch (SQLException e) {
            e.printStackTrace();
            // The result is null on a database error and an empty list when the course has no
            // matching subjects, so callers can tell the two apart.
            return null;
        }

        return subjectList;
    }

    public void setSubjectsForSearch() {
        try {
            // Search takes in textbooks from every course mapping, not from one course.
            List<Integer> textBookListForSearch = getTextbookIds();

            // Subject rows belonging to these course ids are never picked for search.
            List<Integer> courseListNotToSelect = Arrays.asList(36,133,134,135,136,137,138,139,140,141);
            ArrayList<SubjectData> subjectList = new ArrayList<SubjectData>();
            List<Integer> subjectDetailsList = new ArrayList<Integer>();

            List<SubjectData> list = getHelper().getSubjectDao().queryBuilder().orderBy("SubjectFlow", true).query();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    SubjectData subjectData = list.get(i);
                    // Only the first accepted row per subject id is kept. If subject 7 has rows
                    // for course 36 and then course 50, the course 36 row is skipped and not
                    // recorded, so the course 50 row is taken.
                    if (!subjectDetailsList.contains(list.get(i).getSubjectId())) {
                        if (!courseListNotToSelect.contains(subjectData.getCourseId())) {
                            subjectDetailsList.add(list.get(i).getSubjectId());
                            subjectData.setTextBookSolutions(setTextBookSolution(subjectData.getSubjectId(), textBookListForSearch));
                            subjectData.setTextBookList(setTextBook(subjectData.getSubjectId(), textBookListForSearch));
                            subjectList.add(subjectData);
                        }
                    }
                }
            }

            // Any exception, including one from getTextbookIds, skips this call, and the previous
            // search list stays as it was.
            QuavodorApplication.getInstance().setSubjectListForSearch(subjectList);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    private List<Integer> getTextbookIds() throws SQLException {
        // Reads every textbook-course mapping and keeps each textbook id once, in first-seen
        // order.
        List<TextbookCourseMap> textBookCourseMappList = getHelper().getTextBookCourseMappingDao().queryBuilder().query();
        List<Integer> textbookIds = new ArrayList<Integer>();
        if (textBookCourseMappList.size() > 0) {
            for (int i = 0; i < textBookCourseMappList.size(); i++) {
                if (!textbookIds.contains(textBookCourseMappList.get(i).getTextbookId())) {
                    textbookIds.add(textBookCourseMappList.get(i).getTextbookId());
                }
            }
        }
        return textbookIds;
    }

    public List<TextbookData> setTextBookSolution(int subjectId,List<Integer> textbookIdsList) {
        List<TextbookData> list = new ArrayList<>();
        try {
            QueryBuilder<TextbookData, Integer> textBookQueryBuilder = getHelper().getTextBookDao().queryBuilder();
            // Textbooks with hasCurr set sort first, because of the descending order, and ties are
            // broken by ascending flow.
            Where where = textBookQueryBuilder.orderBy("hasCurr", false).orderBy("flow", true).where();

            // Keeps textbooks of the subject whose hasTextbookSolution is 1 or 2, or whose hasCurr
            // is 1.
            List<TextbookData> textBookList = where.and(where.eq("subjectId", subjectId),

                    where.or(where.eq("hasTextbookSolution", 1),
                            where.eq("hasTextbookSolution", 2),
                            where.eq("hasCurr", 1))).query();
            if (textBookList.size() > 0) {
                for (int i = 0; i < textBookList.size(); i++) {
                    // The database query does not see the id list, so the course restriction is
                    // applied here in memory.
                    if (textbookIdsList.contains(textBookList.get(i).getTextbookId())) {
                        list.add(textBookList.get(i));
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Selects the subject's textbooks with hasLp, hasRevisionNotes or hasChapterTest equal to 1,
     * in flow order, then keeps only the given ids. The result is empty on error.
     */
    public List<TextbookData> setTextBook(int subjectId,List<Integer> textbookIdsList) {
        List<TextbookData> list = new ArrayList<>();
        try {
            Where where = getHelper().getTextBookDao().queryBuilder().orderBy("flow", true).where();
            List<TextbookData> textBookList = where.and(where.eq("subjectId", subjectId),
                    where.or(where.eq("hasLp", 1),
                            where.eq("hasRevisionNotes", 1),
                            where.eq("hasChapterTest", 1))).query();
            if (textBookList.size() > 0) {
                for (int i = 0; i < textBookList.size(); i++) {
                    if (textbookIdsList.contains(textBookList.get(i).getTextbookId())) {
                        list.add(textBookList.get(i));
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public void persistSubjectData(final List<SubjectData> subjectList, final List<TextbookData> textBookList, final List<SubjectCourseMap> subjectCourseMapList, final List<TextbookCourseMap> textbookCourseMapList, Context context) {
        try {

            // Each of the four batch writes has its own try, so a failure in one table does not
            // stop the writes to the others.
            QuavodorApplication.getInstance().getHelper().getSubjectDao().callBatchTasks(new Callable<SubjectData>() {
                @Override
                public SubjectData call() throws Exception {
                    for (SubjectData subjectData : subjectList) {
                        // create inserts a new row. A row that is already stored makes the batch
                        // call throw, and the remaining subjects in this batch are not written.
                        QuavodorApplication.getInstance().getHelper().getSubjectDao().create(subjectData);
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The two mapping batches are skipped when their lists are empty. Textbooks, unlike the
        // other three, use createOrUpdate.
        if(subjectCourseMapList.size()>0){
            try {
                QuavodorApplication.getInstance().getHelper().getSubjectCourseMappingDao().callBatchTasks(new Callable<TextbookData>() {
                    @Override
                    public TextbookData call() throws Exception {
                        for (SubjectCourseMap subjectCourseMap : subjectCourseMapList) {
                            QuavodorApplication.getInstance().getHelper().getSubjectCourseMappingDao().create(subjectCourseMap);
                        }
                        return null;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            QuavodorApplication.getInstance().getHelper().getTextBookDao().callBatchTasks(new Callable<TextbookData>() {
                @Override
                public TextbookData call() throws Exception {
                    for (TextbookData textbookData : textBookList) {
                        QuavodorApplication.getInstance().getHelper().getTextBookDao().createOrUpdate(textbookData);
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(textbookCourseMapList.size()>0){
            try {
                QuavodorApplication.getInstance().getHelper().getTextBookCourseMappingDao().callBatchTasks(new Callable<TextbookData>() {
                    @Override
                    public TextbookData call() throws Exception {
                        for (TextbookCourseMap textbookCourseMap : textbookCourseMapList) {
                            QuavodorApplication.getInstance().getHelper().getTextBookCourseMappingDao().create(textbookCourseMap);
                        }
                        return null;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void persistChapterData(final List<ChapterData> chapterList, final List<ChapterDownloadStatusTable> chapterDownloadList, final List<TextbookChapterMapping> mappedChapter) {
        try {
            // Chapters are written only when no row already has the same chapterId,
            // chapterTextbookId and listingTextbookId. A chapter listed under a second textbook
            // therefore gets a row of its own.
            QuavodorApplication.getInstance().getHelper().getChapterDao().callBatchTasks(new Callable<ChapterData>() {
                @Override
                public ChapterData call() throws Exception {
                    for (ChapterData chapterData : chapterList) {
                        List<ChapterData> storedChapterData = getHelper().getChapterDao().queryBuilder().where().eq("chapterId", chapterData.getChapterId())
                                .and().eq("chapterTextbookId", chapterData.getChapterTextbookId())
                                .and().eq("listingTextbookId", chapterData.getListingTextbookId()).query();
                        if (storedChapterData == null || storedChapterData.size() != 0) {
                            // already stored chapters are left untouched
                            continue;
                        }
                        QuavodorApplication.getInstance().getHelper().getChapterDao().createOrUpdate(chapterData);
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            QuavodorApplication.getInstance().getHelper().getChapterTextBookMappingDao().callBatchTasks(new Callable<TextbookChapterMapping>() {
                @Override
                public TextbookChapterMapping call() throws Exception {
                    // Mappings are inserted with create and no existence check. Download statuses
                    // below use createOrUpdate.
                    for (TextbookChapterMapping textbookChapterMapping : mappedChapter) {
                        QuavodorApplication.getInstance().getHelper().getChapterTextBookMappingDao().create(textbookChapterMapping);
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            QuavodorApplication.getInstance().getHelper().getChapterDownLoadStatusDao().callBatchTasks(new Callable<TextbookChapterMapping>() {
                @Override
                public TextbookChapterMapping call() throws Exception {
                    for (ChapterDownloadStatusTable chapterDownloadStatusTable : chapterDownloadList) {
                        QuavodorApplication.getInstance().getHelper().getChapterDownLoadStatusDao().createOrUpdate(chapterDownloadStatusTable);
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getCourseNameById(String sourceCourseId) {
        // Returns "" for an empty id, a non-numeric id, an unknown id or any database error.
        String courseName = "";
        if (TextUtils.isEmpty(sourceCourseId))
            return courseName;
        try {
            int id = Integer.parseInt(sourceCourseId);

            CourseData data = getHelper().getCourseDao().queryForId(id);
            if (data != null) {
                courseName = data.getCourseName();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return courseName;
    }

    public void createUpdateCourseData(List<CourseData> mCourseList) {

        try {
            Dao<CourseData, Integer> dao = getHelper().getCourseDao();
            // Every stored course is deleted before the new list is written, so the table ends up
            // holding only mCourseList. If a write fails partway, the rest of the list is not
            // written.
            int deleted = dao.delete(dao.queryForAll());
            MLog.e(TAG, "profile data deleted" + deleted);
            for (CourseData data : mCourseList) {
                QuavodorApplication.getInstance().getHelper().getCourseDao().createOrUpdate(data);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    public void addMissingCourseData(List<CourseData> mCourseList) {

        try {

            for (CourseData data : mCourseList) {
                QuavodorApplication.getInstance().getHelper().getCourseDao().createOrUpdate(data);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    public void persistBoardGradeCourseMapData(ArrayList<BordGradeCourseMap> mboardGradeCourseMapList) {

        try {
            // Each map row is inserted or updated. Rows that are not in the list stay.
            Dao<BordGradeCourseMap, Integer> dao = getHelper().getBoardGradeCourseMapDao();

            for (BordGradeCourseMap data : mboardGradeCourseMapList) {
                dao.createOrUpdate(data);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    public void deleteTextBookData() {
        try {
            // Each delete method below reads every row of one table and deletes them, then logs
            // the count. A database error leaves the table as it was, unless the delete itself
            // fails partway.
            Dao<TextbookData, Integer> dao = getHelper().getTextBookDao();
            int deleted = dao.delete(dao.queryForAll());
            MLog.e(TAG, "TextBook data deleted" + deleted);

        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    public void deleteSubjectData() {
        try {
            Dao dao = getHelper().getSubjectDao();
            int deleted = dao.delete(dao.queryForAll());
            MLog.e(TAG, "profile data deleted" + deleted);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteChapterData() {
        try {
            Dao dao = getHelper().getChapterDao();
            int deleted = dao.delete(dao.queryForAll());
            MLog.e(TAG, "Chapter data deleted" + deleted);

        } catch (SQLException e) {
            e.printStackTrace();
        }


    }

    public void deleteMappingData() {

        try {
            Dao dao = getHelper().getChapterTextBookMappingDao();
            int deleted = dao.delete(dao.queryForAll());
            MLog.e(TAG, "profile data deleted" + deleted);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteChapterDownloadStatus() {

        try {
            Dao dao = getHelper().getChapterDownLoadStatusDao();
            int deleted = dao.delete(dao.queryForAll());
            MLog.e(TAG, "deletedChapterdownloadData" + deleted);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void getCurrentCountryDetail(String tag) {
        String url = "https://www.learning-portal.example/userapi/location?op_code=ip_location&version=2";
        getData(url, null, tag);

    }

    public void validatePinCode(String tag,String pinCode) {
        String url = "https://www.learning-portal.example/userapi/cities?op_code=validate_pincode&version=2&pincode=" + pinCode;
        Map<String, String> params = new HashMap<>();
        // Sends an empty parameter map rather than null. The pin code travels only in the URL.
        getData(url, params, tag);

    }

    public void logout(String tag) {
        // Posts without parameters. The op_code in the URL selects the logout operation.
        String url = "https://www.learning-portal.example/userapi/users?op_code=logout";
        postData(url, null, null, tag);
    }

    public void getCurriculumData(String tag){
        String url = "https://www.learning-portal.example/contentapi/v1/curriculum?"+"filters[isSelectable]=1&filters[isActive]=1";
        getData(url,null,tag);
    }

    public void getGradesData(String currId, String tag){
        String url = "https://www.learning-portal.example/contentapi/v1/grades?" + "filters[curriculumId]=" + currId ;
        getData(url,null,tag);
    }

    public List<ProductInfo> getPurchasedProductsList(){
        try {
            // Returns null if the query fails, and an empty list when no product is stored.
            return getHelper().getProductInfodao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void persistProductInfo(final List<ProductInfo> productInfoList) {
        try {
            // The table is cleared before the insert, so it ends up holding only this list. If the
            // clear fails, nothing is inserted.
            TableUtils.clearTable(getHelper().getConnectionSource(), ProductInfo.class);
            QuavodorApplication.getInstance().getHelper().getProductInfodao().callBatchTasks(new Callable<ProductInfo>() {
                @Override
                public ProductInfo call() throws Exception {
                    for (ProductInfo productInfo : productInfoList) {
                        // Each product has its own catch, so one bad row does not stop the rest of
                        // the batch.
                        try {
                            QuavodorApplication.getInstance().getHelper().getProductInfodao().createOrUpdate(productInfo);
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void persistProductInfoDetail(final List<ProductInfoDetail> productInfoList) {
        try {
            // Nothing is cleared first, and a single failed create ends the rest of the batch.
            QuavodorApplication.getInstance().getHelper().getProductInfoDetaildao().callBatchTasks(new Callable<ProductInfoDetail>() {
                @Override
                public ProductInfoDetail call() throws Exception {
                    for (ProductInfoDetail productInfoDetail : productInfoList) {
                        QuavodorApplication.getInstance().getHelper().getProductInfoDetaildao().create(productInfoDetail);
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<ProductInfo> getProductList(){
        List<ProductInfo> list = null;
        // Products are limited to the current profile's user id.
        int userId=QuavodorApplication.getInstance().getNewProfileData().getUserId();
        try {
            list = getHelper().getProductInfodao().queryBuilder().where().eq("userId", userId).query();
        }catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }


    public List<ProductInfoDetail> getDistinctGradeIds(int headerProductId){
        List<ProductInfoDetail> list = null;
        try {
            // Returns one row per distinct combination of curriculum, grade and header product,
            // reading only the five selected columns.
            list = getHelper().getProductInfoDetaildao().queryBuilder().distinct().selectColumns("curriculum_id", "curriculum_name", "grade_id", "grade_name", "headerProductId").where().eq("headerProductId", headerProductId).query();
        }catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public List<ProductInfoDetail> getCourseLinkedWithGrade(String gradeId, int headerProductId){
        List<ProductInfoDetail> list = null;
        try {
            // Returns the detail rows with this grade under the given header product.
            list = getHelper().getProductInfoDetaildao().queryBuilder().where()
                    .eq("grade_id", gradeId).and()
                    .eq("headerProductId", headerProductId).query();
        }catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public ProductInfoDetail getProductInfo(String id){
        List<ProductInfoDetail> list = null;
        try {
            list = getHelper().getProductInfoDetaildao().queryBuilder().where().eq("id", id).query();
        }
        catch (SQLException e) {
            e.printStackTrace();
        }
        // Returns the first row with that id, or null when none matches or the query fails.
        return list != null && !list.isEmpty() ? list.get(0) : null;
    }

    public void getCourseIds(String tag, String pdm_header_id) {
        String url = "https://www.learning-portal.example/contentapi/v1/courses?" +
                "filters[courseId]=" + pdm_header_id;
        getData(url, null, tag);
    }

    /**
     * Paid courses are added first; every other course is added unless a paid
     * test prep course with the same tag is already present.
     *
     * @return courses keyed by course id
     */
    public HashMap<Integer, CourseData> getFilteredCourseIdList() {
        // filterGradeWiseCourse changes this list in place before both passes. It can remove
        // courses and clear paid flags, so the passes see the filtered list.
        List<CourseData> list = getCourseIdList();
        LinkedHashMap<Integer, CourseData> preCourses = new LinkedHashMap<>();
        LinkedHashMap<String, CourseData> paidCourseIdsList = new LinkedHashMap<>();
        //filter MultiBoard Courses
        filterGradeWiseCourse(list);
        MLog.d("courseList", "courseList" + list);
        for (CourseData courseData : list) {
            if (courseData.isPaidCourse()) {
                // Paid courses are keyed by getCourseTagData, which is "#14#", "#15#" or null. A
                // later paid course with the same tag replaces the earlier one here; a paid course
                // carrying neither tag is not kept, so it matches no test prep course.
                if (getCourseTagData(courseData) != null)
                    paidCourseIdsList.put(getCourseTagData(courseData), courseData);
                // Each paid course enters the result in courseFlow order, whatever its tag.
                preCourses.put(Utils.parseInt(courseData.getCourseId(), 0), courseData);
            }
        }

        for (CourseData courseData : list) {
            // LinkedHashMap keeps first insertion order, so putting a paid course again leaves it
            // where it was. For A (paid, "#14#"), B (unpaid, "#14#") and C (no test prep tag), the
            // paid map is {"#14#":A} and the result is A, then C.
            if (!isPreExists(paidCourseIdsList, courseData))
                preCourses.put(Utils.parseInt(courseData.getCourseId(), 0), courseData);
        }
        return preCourses;
    }

    // filter list
    private ArrayList<CourseData> filterGradeWiseCourse(List<CourseData> courseList) {
        ArrayList<CourseData> list = null;
        // The profile grade picks the filter. Grades 9 and 11 drop unpaid test prep courses tagged
        // "#26#", and grades 10 and 12 drop those tagged "#27#".
        int gradeId = QuavodorApplication.getInstance().getNewProfileData().getGradeId();
        switch (gradeId) {
            case 9:
            case 11: {
                filterCourseList("#26#", false, courseList);
                break;
            }

            case 10:
            case 12: {
                filterCourseList("#27#", false, courseList);
                break;
            }
            default: {
                // For any other grade the paid flag is cleared on every course first. All test
                // prep courses tagged "#27#" or "#26#" are then dropped, and no remaining course
                // counts as paid in getFilteredCourseIdList.
                filterCourseList("#27#", true, courseList);
                filterCourseList("#26#", true, courseList);
            }
        }
        return list;
    }

    // removes unpaid test prep courses carrying the tag, optionally clearing the paid flag first
    private void filterCourseList(String courseTag, boolean clearPaidPref, List<CourseData> courseList) {
        // Removal goes through the iterator, which lets entries be dropped while the list is being
        // walked.
        Iterator<CourseData> listI = courseList.iterator();
        while (listI.hasNext()) {
            CourseData courseData = listI.next();
            if (courseData != null) {
                // The flag is cleared on the in-memory object only. Nothing here writes it back to
                // the database.
                if (clearPaidPref)
                    courseData.setPaidCourse(false);
                if (!courseData.isPaidCourse() && isTestPrepCourse(courseData)) {
                    if (courseData.getCourseTags().contains(courseTag)) {
                        listI.remove();
                    }
                }
            }
        }
    }

    private boolean isPreExists(HashMap<String, CourseData> paidCoursesList, CourseData preData) {
        if (!isTestPrepCourse(preData))
            return false;
        // A test prep course tagged only #13# gets a null tag, which no paid course is stored
        // under, so it never counts as already present.
        CourseData courseData = paidCoursesList.get(getCourseTagData(preData));
        // True only for a test prep course whose "#14#" or "#15#" tag already has a paid course
        // stored under it.
        if (courseData != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A course tagged #14# or #15# that also carries #27#.
     *
     * @param courseData
     * @return
     */
    private boolean isMultipleYearCourse(CourseData courseData) {
        if (!(courseData.getCourseTags().contains("#14#") || courseData.getCourseTags().contains("#15#")))
            return false;
        return courseData.getCourseTags().contains("#27#");
    }

    /**
     * "#14#" takes precedence, so a course tagged both "#14#" and "#15#" is keyed as "#14#".
     */
    private String getCourseTagData(CourseData courseData) {
        if (courseData.getCourseTags().contains("#14#"))
            return "#14#";
        else if (courseData.getCourseTags().contains("#15#"))
            return "#15#";
        return null;
    }

    /**
     * Test prep courses are tagged #14#, #15# or #13#.
     *
     * @param courseData
     * @return
     */
    private boolean isTestPrepCourse(CourseData courseData) {
        // Each tag check is a plain substring test on the tag string.
        if ((courseData.getCourseTags().contains("#14#") ||
                courseData.getCourseTags().contains("#15#") ||
                courseData.getCourseTags().contains("#13#")
        ))
            return true;
        return false;
    }

    public CourseData getCourseData(String courseId) {
        try {
            // Uses the same tag filter as isItDefaultCourseId but returns the first matching
            // course, or null.
            QueryBuilder<CourseData, Integer> queryBuilder = getHelper().getCourseDao().queryBuilder();
            Where where = queryBuilder.where();
            where.eq("courseId", courseId).and().like("courseTags", "%#31#%").and().like("courseTags", "%#21#%");
            List<CourseData> list = queryBuilder.query();

            if (list != null && list.size() > 0)
                return list.get(0);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void getStudentBatch(String tag) {
        // Requests the student's batch mappings.
        getData("https://www.learning-portal.example/etutorapi/v1/batch_student_maps", null, tag);
    }

    public void getTeacherBatch(String tag, int userId) {
        // Requests the professor's batch mappings with isActive set to 2.
        getData("https://www.learning-portal.example/etutorapi/v1/batch_subject_professor_map?filter[professor_id]=" + userId + "&filter[isActive]=2", null, tag);
    }

    public void getBatchDetail(String tag, Set<Integer> batchId) {
        // Batch ids are joined with commas, so {4, 9} becomes batch_id=4,9 in an order the set
        // decides.
        getData("https://www.learning-portal.example/etutorapi/v1/batches?filter[batch_id]=" + TextUtils.join(",", batchId) + "&projection=details,professors,students,teacher_map", null, tag);
    }

    public void getRoster(String tag) {
        // Requests the chat roster.
        getData("https://www.learning-portal.example/mnchatapi/roster", null, tag);
    }

    public void persistBatchDetails(final List<BatchDetailsData> batchDetailsDataList) {
        try {
            // The table is cleared and then refilled. A row that fails to insert is logged and
            // skipped.
            TableUtils.clearTable(getHelper().getConnectionSource(), BatchDetailsData.class);
            getHelper().getBatchDetailsDataDao().callBatchTasks(new Callable<BatchRosterUser>() {
                @Override
                public BatchRosterUser call() throws Exception {
                    for (BatchDetailsData data : batchDetailsDataList) {
                        try {
                            getHelper().getBatchDetailsDataDao().create(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void clearContent() {
        try {
            // If clearing the batch table throws, the roster table is not cleared.
            TableUtils.clearTable(getHelper().getConnectionSource(), BatchDetailsData.class);
            TableUtils.clearTable(getHelper().getConnectionSource(), BatchRosterUser.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void updateBatchDetail(BatchDetailsData data) {
        try {
            UpdateBuilder<BatchDetailsData, Integer> updateBuilder = getHelper().getBatchDetailsDataDao().updateBuilder();
            // Renames every batch row with this batchId. Other columns stay.
            updateBuilder.updateColumnValue("batchName", data.getBatchName());
            updateBuilder.where().eq("batchId", data.getBatchId());
            updateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void updateBatchDetails(int batchId, String batchName, String sessionId) {
        try {
            UpdateBuilder<BatchDetailsData, Integer> updateBuilder = getHelper().getBatchDetailsDataDao().updateBuilder();

            // The where clause and the column values are gathered first and applied together when
            // update() runs, so their order here does not matter.
            updateBuilder.where().eq("batchId", batchId);
            updateBuilder.updateColumnValue("sessionId", sessionId);
            updateBuilder.updateColumnValue("batchName", batchName);
            updateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void updateBatchDetails(String sessionId, String content, int pendingMessageCount) {
        try {
            UpdateBuilder<BatchDetailsData, Integer> updateBuilder = getHelper().getBatchDetailsDataDao().updateBuilder();
            // Matches on sessionId, so every batch with this session gets the new last message and
            // unread count.
            updateBuilder.where().eq("sessionId", sessionId);
            updateBuilder.updateColumnValue("lastFeedContent", content);
            updateBuilder.updateColumnValue("unreadMszsCount", pendingMessageCount);
            updateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<BatchDetailsData> getChatEnabledBatches() {
        List<BatchDetailsData> list = null;
        try {
            // Returns the batches with is_chat_active true. A database error silently yields null.
            list = getHelper().getBatchDetailsDataDao().queryBuilder().where().eq("is_chat_active", true).query();
        } catch (SQLException e) {

        }
        return list;
    }

    public BatchDetailsData getBatchDetails(int batchId) {
        List<BatchDetailsData> list = null;
        try {
            // Returns the first batch with this id, or null.
            list = getHelper().getBatchDetailsDataDao().queryBuilder().where().eq("batchId", batchId).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list != null && !list.isEmpty() ? list.get(0) : null;
    }

    public List<BatchDetailsData> getAllBatchDetails() {
        List<BatchDetailsData> list = null;
        try {
            list = getHelper().getBatchDetailsDataDao().queryBuilder().query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public void updateBatchRoster(AppLozicChatUser chatUser) {
        try {
            UpdateBuilder<BatchRosterUser, Integer> updateBuilder = getHelper().getBatchRosterUserDao().updateBuilder();
            updateBuilder.updateColumnValue("name", chatUser.getFullName());
            updateBuilder.updateColumnValue("picture", chatUser.getProfilePicture());
            // The numeric user id is turned into text to match the uid column. Every roster row
            // for this user is updated.
            updateBuilder.where().eq("uid", "" + chatUser.getUserId());
            updateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void updateBatchRosterInBulk(final List<AppLozicChatUser> appLozicChatUserList) {
        if (appLozicChatUserList != null) {
            try {
                // Applies the same name and picture update for each chat user inside one batch
                // call. A failed row is logged without stopping the others.
                getHelper().getBatchRosterUserDao().callBatchTasks(new Callable<BatchRosterUser>() {
                    @Override
                    public BatchRosterUser call() throws Exception {
                        for (AppLozicChatUser chatUser : appLozicChatUserList) {
                            try {
                                UpdateBuilder<BatchRosterUser, Integer> updateBuilder = getHelper().getBatchRosterUserDao().updateBuilder();
                                updateBuilder.updateColumnValue("name", chatUser.getFullName());
                                updateBuilder.updateColumnValue("picture", chatUser.getProfilePicture());
                                updateBuilder.where().eq("uid", "" + chatUser.getUserId());
                                updateBuilder.update();
                            } catch (SQLException e1) {
                                e1.printStackTrace();
                            }
                        }
                        return null;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void updateBatchRoster(final List<BatchRosterUser> batchRosterUsers) {
        if (batchRosterUsers != null) {
            try {
                getHelper().getBatchRosterUserDao().callBatchTasks(new Callable<BatchRosterUser>() {
                    @Override
                    public BatchRosterUser call() throws Exception {
                        for (BatchRosterUser batchRosterUser : batchRosterUsers) {
                            try {
                                // update matches each row by the entity's id field, not by uid.
                                getHelper().getBatchRosterUserDao().update(batchRosterUser);
                            } catch (SQLException e1) {
                                e1.printStackTrace();
                            }
                        }
                        return null;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void persistBatchRoster(final List<BatchRosterUser> batchRosterUsers) {
        try {
            // Clearing first makes the roster table hold exactly this list. Users that fail to
            // insert are logged and skipped.
            TableUtils.clearTable(getHelper().getConnectionSource(), BatchRosterUser.class);
            getHelper().getBatchRosterUserDao().callBatchTasks(new Callable<BatchRosterUser>() {
                @Override
                public BatchRosterUser call() throws Exception {
                    for (BatchRosterUser user : batchRosterUsers) {
                        try {
                            getHelper().getBatchRosterUserDao().create(user);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void updateBatchRoster(String userId, String sessionId, String lastFeedContent, long timeStamp, int unReadMessagecount) {
        try {
            UpdateBuilder<BatchRosterUser, Integer> updateBuilder = getHelper().getBatchRosterUserDao().updateBuilder();
            // Updates the chat summary on every roster row whose uid matches.
            updateBuilder.where().eq("uid", userId);
            updateBuilder.updateColumnValue("lastFeedContent", lastFeedContent);
            updateBuilder.updateColumnValue("sessionId", sessionId);
            updateBuilder.updateColumnValue("timestamp", timeStamp);
            updateBuilder.updateColumnValue("unreadMszsCount", unReadMessagecount);
            updateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void addBatchRosterUser(BatchRosterUser batchRosterUser) {
        try {
            // Inserts one roster row without clearing anything or checking for duplicates.
            QuavodorApplication.getInstance().getHelper().getBatchRosterUserDao().create(batchRosterUser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateBatchRosterLastMsgAndUnreadCount(final List<BatchRosterUser> batchRosterUsers) {
        if (batchRosterUsers != null) {
            try {
                getHelper().getBatchRosterUserDao().callBatchTasks(new Callable<BatchRosterUser>() {
                    @Override
                    public BatchRosterUser call() throws Exception {
                        // Each user's summary and message are written by uid inside one batch
                        // call, and a failed row is logged and skipped.
                        for (BatchRosterUser batchRosterUser : batchRosterUsers) {
                            try {
                                UpdateBuilder<BatchRosterUser, Integer> updateBuilder = getHelper().getBatchRosterUserDao().updateBuilder();
                                updateBuilder.where().eq("uid", batchRosterUser.getUid());
                                updateBuilder.updateColumnValue("lastFeedContent", batchRosterUser.getLastFeedContent());
                                updateBuilder.updateColumnValue("timestamp", batchRosterUser.getTimestamp());
                                updateBuilder.updateColumnValue("unreadMszsCount", batchRosterUser.getUnreadMszsCount());
                                updateBuilder.updateColumnValue("message", batchRosterUser.getMessage());
                                updateBuilder.update();
                            } catch (SQLException e1) {
                                e1.printStackTrace();
                            }
                        }
                        return null;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public List<BatchRosterUser> getBatchRoster() {
        List<BatchRosterUser> list = null;
        try {
            // Returns all roster rows, or null on a database error.
            list = getHelper().getBatchRosterUserDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public List<BatchRosterUser> getBatchRosterListOfRecentChats() {
        List<BatchRosterUser> list = null;
        try {
            // Returns only rows with a last message, newest timestamp first.
            list = getHelper().getBatchRosterUserDao().queryBuilder().orderBy("timestamp", false).where().isNotNull("lastFeedContent").query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public List<BatchRosterUser> getTeachers() {
        List<BatchRosterUser> list = null;
        try {
            // Returns rows with category_id 3 or 4, newest timestamp first. getSubjectIds uses
            // this list.
            list = getHelper().getBatchRosterUserDao().queryBuilder().orderBy("timestamp", false).where().eq("category_id", 3).or().eq("category_id", 4).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public List<BatchRosterUser> getTeachersAsc() {
        List<BatchRosterUser> list = null;
        try {
            // distinct over uid, name and picture gives one row per person across batches, sorted
            // by name.
            list = getHelper().getBatchRosterUserDao().queryBuilder().distinct().selectColumns("uid","name","picture").orderBy("name", true).where()
                    .eq("category_id", 3).or().eq("category_id", 4).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public BatchRosterUser getUserById(int userId) {
        String user_id = "" + userId;
        BatchRosterUser user = null;
        try {
            QueryBuilder<BatchRosterUser, Integer> queryBuilder = getHelper().getBatchRosterUserDao().queryBuilder();
            queryBuilder.where().eq("uid", user_id);
            // queryForFirst returns the first matching row, or null when the uid is not stored.
            user = queryBuilder.queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return user;
    }

    public List<BatchRosterUser> getUserListById(int userId) {
        String user_id = "" + userId;
        List<BatchRosterUser> user = null;
        try {
            QueryBuilder<BatchRosterUser, Integer> queryBuilder = getHelper().getBatchRosterUserDao().queryBuilder();
            queryBuilder.where().eq("uid", user_id);
            // Returns every roster row for the uid, one per batch the user appears in.
            user = queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return user;
    }

    public List<BatchRosterUser> getAllBatchMatesAsc() {
        List<BatchRosterUser> list = null;
        try {
            // Like getTeachersAsc but for category_id 1 or 2.
            list = getHelper().getBatchRosterUserDao().queryBuilder().distinct().selectColumns("uid","name","picture").orderBy("name", true).where()
                    .eq("category_id", 1).or().eq("category_id", 2).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public List<BatchRosterUser> getAllBatchMates() {
        List<BatchRosterUser> list = null;
        try {
            // Returns rows with category_id 1 or 2 in database order.
            list = getHelper().getBatchRosterUserDao().queryBuilder().where().eq("category_id", 1).or().eq("category_id", 2).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public List<BatchRosterUser> getBatchMates(int batchId) {
        List<BatchRosterUser> list = null;
        try {
            // Unlike getAllBatchMates, only category_id 1 is matched, within the given batch,
            // newest first.
            list = getHelper().getBatchRosterUserDao().queryBuilder().orderBy("timestamp", false).where().eq("category_id", 1).and().eq("batchId", batchId).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public void getMnProfileInBulk(String tag, List<String> userId) {
        String url = "https://www.learning-portal.example/userapi/users/search?fields=profile.name,profile.picture";
        Map<String, String> params = new HashMap<>();
        // The ids become indexed form fields. ["12","40"] gives user_id[0]=12 and user_id[1]=40,
        // and an empty list posts no ids.
        for (int i = 0; i < userId.size(); i++) {
            params.put("user_id" + "[" + i + "]", "" + userId.get(i));
        }
        postData(url, null, params, tag);
    }

    public boolean isUpgradableProductAvaialable() {
        // Returns false whatever the stored products are.
        return false;
    }

    /**
     * syncMobileConfig calls onSyncCompleted once for each way the config request ends.
     */
    public interface SyncConfigListener {
        public void onSyncCompleted();
    }

}
