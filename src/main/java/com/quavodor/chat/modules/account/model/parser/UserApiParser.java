/*
 * Turns JSON response bodies from account, curriculum, product and chat-batch requests into
 * AppData results, with parseApiResponse picking a parser by request tag. Several parsers also
 * pass what they build to a new AccountManager for storage before returning, so a parse can write
 * as well as return. Constructors and setBulkUserIds supply inputs that certain parsers read: a
 * header product id, bulk user ids, a textbook id, a Context and a search-mode flag. Subject
 * parsing is split across two methods that share the instance's lists and its courseSubjectId
 * index, with parseAndSaveSubjectApiData calling parseAndSaveSubjectApiTextBook once per subject.
 */
package com.quavodor.chat.modules.account.model.parser;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.application.model.data.AppData;
import com.quavodor.chat.application.model.parser.ApiParser;
import com.quavodor.chat.application.utilities.MLog;
import com.quavodor.chat.application.utilities.Utils;
import com.quavodor.chat.modules.account.model.data.Board;
import com.quavodor.chat.modules.account.model.data.BordGradeCourseMap;
import com.quavodor.chat.modules.account.model.data.ChapterData;
import com.quavodor.chat.modules.account.model.data.ChapterDownloadStatusTable;
import com.quavodor.chat.modules.account.model.data.CountryData;
import com.quavodor.chat.modules.account.model.data.Grade;
import com.quavodor.chat.modules.account.model.data.SubjectCourseMap;
import com.quavodor.chat.modules.account.model.data.SubjectData;
import com.quavodor.chat.modules.account.model.data.TextbookChapterMapping;
import com.quavodor.chat.modules.account.model.data.TextbookCourseMap;
import com.quavodor.chat.modules.account.model.data.TextbookData;
import com.quavodor.chat.modules.account.model.manager.AccountManager;
import com.quavodor.chat.modules.app_init_auth.model.data.NewProfileData;
import com.quavodor.chat.modules.chat.model.data.AppLozicChatUser;
import com.quavodor.chat.modules.chat.model.data.BatchDetailsData;
import com.quavodor.chat.modules.chat.model.data.BatchRosterUser;
import com.quavodor.chat.modules.chat.model.data.BatchesDetailData;
import com.quavodor.chat.modules.user.model.data.ProductInfo;
import com.quavodor.chat.modules.user.model.data.ProductInfoDetail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances hold per-request inputs and, for subject and chapter data, lists filled during
 * parsing, so a parser's result depends on which constructor built the instance.
 */
public class UserApiParser implements ApiParser {

    private static final String TAG = "UserApiParser";
    /**
     * Download-status rows built by parseAndSaveChapterData, one per chapter-textbook pair, each
     * marked as downloaded; the method recreates this list at its start.
     */
    ArrayList<ChapterDownloadStatusTable> chapterDownloadList;
    private int increment;
    /**
     * The subject and textbook lists below are filled by the subject parser pair and recreated by
     * parseAndSaveSubjectApiData on each call; subjectCourseMapList and textbookCourseMapList get
     * one row per entry in a textbook's map array.
     */
    private ArrayList<SubjectCourseMap> subjectCourseMapList;
    private ArrayList<TextbookCourseMap> textbookCourseMapList;
    /**
     * Outside search mode this holds one entry per distinct subject-course pair; in search mode it
     * holds one entry per parsed subject.
     */
    private ArrayList<SubjectData> subjectDataList;
    private ArrayList<TextbookData> textBookList;
    /**
     * Filled by parseAndSaveChapterData in step with chapterDownloadList and mappedChapter, one
     * element each per chapter-textbook pair.
     */
    private ArrayList<ChapterData> chapterList;
    private ArrayList<TextbookChapterMapping> mappedChapter;
    /**
     * Maps a key of the form subjectId-courseId, such as 4-10, to the index of that pair's entry
     * in subjectDataList, so later textbooks of the same pair merge flags into the existing entry
     * instead of adding a second one. It is created once per instance, not once per parse.
     */
    private Map<String, Integer> courseSubjectId = new HashMap<String, Integer>();
    /**
     * When true, subject parsing skips storage and the per-course subject entries, and returns
     * each parsed subject itself with its textbooks.
     */
    private boolean passedFromSearch = false;
    private int subjectFlow = 0;
    /**
     * Stamped onto every ProductInfoDetail parsed from a product-info response.
     */
    private int headerProductId;
    /**
     * -1 means not given; parseAndSaveChapterData copies mTextbookId into each chapter only when
     * it is above zero.
     */
    private int mTextbookId = -1, mSubjectId = -1;
    private String offlineDataVersion;
    /**
     * The ids whose entries parseBulkProfileSearchResponse looks up, in order; with the empty
     * default, that parser finds no users.
     */
    private List<String> bulkUserIds = new ArrayList<String>();
    /**
     * Passed on to persistSubjectData; null unless the three-argument constructor built the
     * instance.
     */
    private Context context;
    public UserApiParser(){

    }

    public UserApiParser(int id) {
        this.headerProductId = id;
    }

    public UserApiParser(String version) {
        this.offlineDataVersion = version;
    }

    /**
     * An empty or null id leaves the field at -1; a non-numeric id makes Integer.parseInt throw
     * NumberFormatException out of the constructor.
     */
    public UserApiParser(String textbookId, String subjectId) {
        if (!TextUtils.isEmpty(textbookId))
            mTextbookId = Integer.parseInt(textbookId);
        if (!TextUtils.isEmpty(subjectId))
            mSubjectId = Integer.parseInt(subjectId);
    }

    /**
     * Same id handling as the two-argument constructor, plus the Context that is later handed to
     * subject storage.
     */
    public UserApiParser(String textbookId, String subjectId,Context context) {
        if (!TextUtils.isEmpty(textbookId))
            mTextbookId = Integer.parseInt(textbookId);
        if (!TextUtils.isEmpty(subjectId))
            mSubjectId = Integer.parseInt(subjectId);
        this.context = context;
    }

    public UserApiParser(boolean passed) {
        this.passedFromSearch = passed;
    }

    /**
     * Keeps the caller's list itself rather than a copy, and returns this so the call can be
     * chained onto a constructor.
     */
    public UserApiParser setBulkUserIds(List<String> bulkUserIds) {
        this.bulkUserIds = bulkUserIds;
        return this;
    }

    /**
     * Picks a parser by tag and returns its result. A tag matching none of the branches yields
     * null, so callers must handle a null result as well as an AppData carrying an error code.
     */
    @Override
    public AppData parseApiResponse(String response, String tag) throws JSONException {
        // The response body is not read for this tag; an empty AppData is returned.
        if ("device_info_task".equals(tag)) {
            return new AppData();
        } else if("forgot_password_tag".equals(tag)){
            AppData appData = new AppData();
            JSONObject result  = new JSONObject(response);
            // An error object wins: its code and message are copied, with optInt and optString
            // giving 0 and an empty string for missing fields. Otherwise the top-level message
            // string, empty if absent, becomes the data.
            if(result.has("error")){
                JSONObject errorObj = result.getJSONObject("error");
                appData.setErrorCode(errorObj.optInt("code"));
                appData.setErrorMessage(errorObj.optString("message"));
            }else{
                appData.setData(result.optString("message"));
            }
            return appData;
        } else if ("current_country_detail".equals(tag)) {
            return parseCurrentCountryResponse(response);
        } else if ("validate_pincode".equals(tag)) {
            return parsePinCodeValidation(response);
        } else if ("get_curriculum_ids".equals(tag)) {
            return parseCurriculumsResponse(response);
        } else if ("grade_data_tag".equals(tag)) {
            return parseGradeDataResponse(response);
        } else if ("BOARD_GRADE_PRODUCT_COURSEID_API".equals(tag)) {
            return parsePurchaseProductCourseIds(response);
        } else if ("BOARD_GRADE_COURSEID_API".equals(tag)) {
            return getBoardGradeCourseId(response);
        } else if ("BOARD_GRADE_COURSEID_MAP_API".equals(tag)) {
            return parseBoardGradeCourseMapResponse(response);
        } else if ("get_upgraded_product_list".equals(tag)) {
            return parseUpgradetProductList(response);
        } else if ("get_upgraded_product_info".equals(tag)) {
            return parseUpgradetProductInfo(response);
        } else if ("confirm_upgrade".equals(tag)) {
            return parseConfirmUpgrade(response);
        } else if ("get_student_batch".equals(tag)) {
            return parseStudentBatch(response);
        } else if ("GET_TEACHER_BATCH".equals(tag)) {
            return parseTeacherBatch(response);
        } else if (tag.equals("GET_BATCH_DETAILS")) {
            return parseBatchDetailResponse(response);
        } else if (tag.equals("GET_USER_PROFILE_IN_BULK")) {
            return parseBulkProfileSearchResponse(response);
        } else {
            return null;
        }
    }

    /**
     * Builds chat users from a response keyed by user id and updates the stored batch roster with
     * them; the returned AppData carries neither data nor error.
     */
    private AppData parseBulkProfileSearchResponse(String response) throws JSONException {
        AppData data = new AppData();

        JSONObject responseObj = new JSONObject(response);

        List<AppLozicChatUser> users = new ArrayList<>();

        long startTime = System.currentTimeMillis();

        // Walks bulkUserIds rather than the response keys, so ids absent from the response or
        // lacking a profile object are skipped, and extra keys in the response are ignored.
        for(int i = 0; i < bulkUserIds.size() ; i++) {
            JSONObject jsonObj = responseObj.optJSONObject(bulkUserIds.get(i));
            if (jsonObj != null) {
                JSONObject userDetail = jsonObj.optJSONObject("profile");
                if (userDetail != null) {
                    AppLozicChatUser appLozicChatUser = new AppLozicChatUser();
                    // uid, name and picture are read with getString, so one profile missing any of
                    // them throws JSONException and ends the whole parse before the roster update.
                    // Utils.parseInt is given 0 as the fallback for the uid.
                    appLozicChatUser.setUserId(Utils.parseInt(userDetail.getString("uid"), 0));
                    appLozicChatUser.setFullName(userDetail.getString("name"));
                    appLozicChatUser.setProfilePicture(userDetail.getString("picture"));

                    users.add(appLozicChatUser);
                }
            }
        }

        new AccountManager().updateBatchRosterInBulk(users);

        long endTime = System.currentTimeMillis();

        // Integer division gives whole seconds and drops the remainder: 1999 ms is logged as 1.
        long execTime = (endTime - startTime)/1000;

        MLog.e("Execution Time ---- ", "" + execTime + " seconds");
        return data;
    }

    /**
     * Builds the stored roster for the chat-enabled batches that AccountManager already holds. The
     * response's details, professors, students and teacher_map objects are each keyed by batch id
     * as a string, and batch ids present only in the response are ignored.
     */
    private AppData parseBatchDetailResponse(String response) throws JSONException {
        BatchesDetailData batchesDetailData = new BatchesDetailData();

        JSONObject responseObj = new JSONObject(response);
        String responseCode = responseObj.getString("status");

        if (responseCode.equals("success")) {
            JSONObject jsonObject = responseObj.getJSONObject("data");

            // A null from storage becomes an empty list, so every loop below is skipped and only
            // an empty roster is stored.
            List<BatchDetailsData> batchDetailList = new AccountManager().getChatEnabledBatches();
            if(batchDetailList == null) {
                batchDetailList = new ArrayList<BatchDetailsData>();
            }

            List<BatchRosterUser> batchRosterList = new ArrayList<BatchRosterUser>();

            JSONObject batchDetailObj = jsonObject.optJSONObject("details");

            // Without a details object, userBatchesName is never set; with one but no matching
            // batch arrays, the name falls back to Not Available.
            if (batchDetailObj != null) {
                StringBuilder detailBuilder = new StringBuilder();
                for (int i = 0; i < batchDetailList.size(); i++) {
                    JSONArray userDetailsArray = batchDetailObj.optJSONArray(batchDetailList.get(i).getBatchId() + "");
                    if (userDetailsArray != null) {
                        for (int j = 0; j < userDetailsArray.length(); j++) {
                            // Each entry of a batch's array overwrites that batch's name and
                            // stores the batch again, while every entry's name is appended to the
                            // summary, one per line, after passing through Utils.parseString with
                            // Not Available as fallback: batches named A and B give A, newline, B,
                            // newline.
                            BatchDetailsData batchDetailsData = batchDetailList.get(i);
                            JSONObject batchDetailJSON = userDetailsArray.getJSONObject(j);
                            batchDetailsData.setBatchName(batchDetailJSON.optString("batch_name", "Not Available"));
                            detailBuilder.append(Utils.parseString(batchDetailJSON.optString("batch_name", "Not Available"), "Not Available")).append("\n");
                            new AccountManager().updateBatchDetail(batchDetailsData);
                        }
                    }
                }
                if(TextUtils.isEmpty(detailBuilder.toString())) {
                    batchesDetailData.setUserBatchesName("Not Available");
                }else {
                    batchesDetailData.setUserBatchesName(detailBuilder.toString());
                }
            }

            List<BatchRosterUser> teacherRosterList = new ArrayList<BatchRosterUser>();
            JSONObject profDetailObj = jsonObject.optJSONObject("professors");
            if (profDetailObj != null) {
                for (int i = 0; i < batchDetailList.size(); i++) {
                    // Each professor row becomes a teacher entry, category 3, tied to the batch
                    // whose key held it; prof_id is required, so a row without it throws
                    // JSONException out of this method.
                    int batchId = batchDetailList.get(i).getBatchId();
                    JSONArray profDetailsArray = profDetailObj.optJSONArray(batchId + "");
                    if (profDetailsArray != null) {
                        for (int j = 0; j < profDetailsArray.length(); j++) {
                            BatchRosterUser batchRosterUser = new BatchRosterUser();

                            JSONObject profDetailJSON = profDetailsArray.getJSONObject(j);
                            batchRosterUser.setUid(profDetailJSON.getString("prof_id"));
                            batchRosterUser.setName(profDetailJSON.optString("prof_name"));
                            batchRosterUser.setPicture(profDetailJSON.optString("prof_image"));
                            batchRosterUser.setExpertSubject(profDetailJSON.optString("bspm_subSubjectId"));

                            // prof_is_active is read as a string and parsed with 0 as fallback;
                            // only a teacher whose value ends up as 1 is looked at in the
                            // teacher_map step.
                            batchRosterUser.setIsActive(Utils.parseInt(profDetailJSON.optString("prof_is_active"), 0));

                            //teacher
                            batchRosterUser.setCategory_id(3);

                            batchRosterUser.setBatchId(batchId);

                            teacherRosterList.add(batchRosterUser);
                        }
                    }
                }
            }

            // For each teacher, the teacher_map array of that teacher's own batch is searched for
            // a row whose professor_id equals the teacher's uid, and the first match replaces
            // isActive. Worked example: a teacher in batch 12 with uid 7 and prof_is_active 1,
            // given teacher_map {"12":[{"professor_id":"7","isActive":"0"}]}, ends with isActive
            // 0.
            JSONObject deactiveMapObj = jsonObject.optJSONObject("teacher_map");
            if (deactiveMapObj != null) {
                for (BatchRosterUser teacherRosterObj: teacherRosterList) {
                    for (int i = 0; i < batchDetailList.size(); i++) {
                        int batchId = batchDetailList.get(i).getBatchId();

                        JSONArray deactiveMapArray = deactiveMapObj.optJSONArray(batchId + "");
                        if (deactiveMapArray != null) {
                            // Only teachers whose isActive is 1 are checked, so the map cannot
                            // switch an inactive professor back on. The batch-id comparison means
                            // the outer loop over batches acts only on the teacher's own batch;
                            // professor_id and isActive are required in each row it reads.
                            if(batchId == teacherRosterObj.getBatchId() && teacherRosterObj.getIsActive() == 1) {
                                for (int j = 0; j < deactiveMapArray.length(); j++) {
                                    JSONObject deActiveProfObj = deactiveMapArray.getJSONObject(j);
                                    // take the professor's active state for this batch from the teacher map
                                    String deActiveProfId = deActiveProfObj.getString("professor_id");
                                    if(deActiveProfId.equals(teacherRosterObj.getUid())) {
                                        teacherRosterObj.setIsActive(Utils.parseInt(deActiveProfObj.getString("isActive"), 0));
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Teachers join the roster whether or not the response has a teacher_map.
            batchRosterList.addAll(teacherRosterList);

            // Students are added after teachers as category 1, carrying only their id and batch;
            // student_id is required, and a missing one throws.
            JSONObject studentDetailObj = jsonObject.optJSONObject("students");
            if (studentDetailObj != null) {
                for (int i = 0; i < batchDetailList.size(); i++) {
                    int batchId = batchDetailList.get(i).getBatchId();
                    JSONArray studDetailsArray = studentDetailObj.optJSONArray(batchId + "");
                    if (studDetailsArray != null) {
                        for (int j = 0; j < studDetailsArray.length(); j++) {
                            BatchRosterUser batchRosterUser = new BatchRosterUser();
                            JSONObject studentDetailJSON = studDetailsArray.getJSONObject(j);
                            batchRosterUser.setUid(studentDetailJSON.getString("student_id"));

                            //student
                            batchRosterUser.setCategory_id(1);

                            batchRosterUser.setBatchId(batchId);

                            batchRosterList.add(batchRosterUser);
                        }
                    }
                }
            }

            // persists batch roster
            new AccountManager().persistBatchRoster(batchRosterList);
            // The stored roster is also the returned data: teachers first, then students, each
            // group in stored batch order.
            batchesDetailData.setData(batchRosterList);
        } else {
            // On a status other than success, the error code comes from the top-level responseCode
            // field and the message from message; nothing is stored.
            batchesDetailData.setErrorCode(responseObj.optInt("responseCode"));
            batchesDetailData.setErrorMessage(responseObj.optString("message"));
        }
        return batchesDetailData;
    }

    /**
     * Returns the raw response text as data without parsing it.
     */
    private AppData parseConfirmUpgrade(String response) {
        AppData data = new AppData();
        data.setData(response);
        return data;
    }

    /**
     * Collects product details for the header product set by the int constructor. Any exception,
     * including one from a malformed product entry, makes the method return null instead of an
     * AppData.
     */
    private AppData parseUpgradetProductInfo(String response) {
        AppData data = new AppData();

        List<ProductInfoDetail> productInfoDetailList = new ArrayList<ProductInfoDetail>();

        try {
            Gson gson = new Gson();
            JSONObject result = new JSONObject(response);

            // Anything other than status_code 200 with a data object holding a products array
            // leaves the list empty, and that empty list is still stored and returned.
            if (result.has("status_code")
                    && result.getInt("status_code") == 200 && result.has("data")) {
                JSONObject resultDataObj = result.getJSONObject("data");

                if (resultDataObj.has("products")
                        && resultDataObj.get("products") instanceof JSONArray) {
                    JSONArray resultProducts = resultDataObj.getJSONArray("products");

                    for (int i = 0; i < resultProducts.length(); i++) {
                        // optJSONObject gives null for an entry that is not an object; the
                        // following toString then throws, which ends in the null return.
                        JSONObject getObjectAt = resultProducts.optJSONObject(i);
                        ProductInfoDetail ob = gson.fromJson(
                                getObjectAt.toString(),
                                ProductInfoDetail.class);
                        ob.setHeaderProductId(headerProductId);
                        productInfoDetailList.add(ob);
                    }
                }
            }
            // persists product info details
            new AccountManager()
                    .persistProductInfoDetail(productInfoDetailList);
            data.setData(productInfoDetailList);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return data;
    }

    /**
     * Reads only the first product: its product_id is parsed with 0 as the fallback, and
     * linked_product is kept as a raw string.
     */
    private AppData parseUpgradetProductList(String response) {
        AppData data = new AppData();
        try {
            JSONObject result = new JSONObject(response);

            if (result.has("status_code")
                    && result.getInt("status_code") == 200 && result.has("data")) {
                JSONObject resultDataObj = result.getJSONObject("data");

                if (resultDataObj.has("products")
                        && resultDataObj.get("products") instanceof JSONArray) {
                    JSONArray resultProducts = resultDataObj
                            .getJSONArray("products");
                    // An empty products array makes getJSONObject(0) throw. That exception is
                    // caught, so the result has no data rather than an error.
                    ProductInfo pi = new ProductInfo();
                    pi.setProductId(Utils.parseInt(resultProducts
                            .getJSONObject(0).optString("product_id"), 0));
                    pi.setLinkedProductIds(resultProducts.getJSONObject(0).optString("linked_product"));
                    data.setData(pi);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Ignores the response and returns an empty AppData.
     */
    private AppData getBoardGradeCourseId(String response) {
        return new AppData();
    }

    /**
     * Joins the ids of a course_tag array into a comma-separated string, each id wrapped in hash
     * marks: ids 5 and 31 give #5#,#31#. The marks let a caller test for one whole id with
     * contains, since #31# is not found inside #131# or #310#. A missing or non-array course_tag,
     * or a non-object entry, is swallowed, and the method returns what was built so far, possibly
     * an empty string.
     */
    private String getCourseTags(JSONObject res) {

        String course_tag = "";
        try {
            JSONArray tag = res.getJSONArray("course_tag");

            for (int i = 0; i < tag.length(); i++) {
                JSONObject tag_obj = tag.getJSONObject(i);
                if (i == 0)
                    course_tag += "#" + tag_obj.optString("id") + "#";
                else
                    course_tag += ",#" + tag_obj.optString("id") + "#";
            }
        } catch (Exception e) {

        }

        return course_tag;
    }

    /**
     * Merges the comma-separated distinct_course_ids of every product into one list without
     * duplicates, in first-seen order: products with 3,5 and 5,7 give [3, 5, 7].
     */
    private AppData parsePurchaseProductCourseIds(String response) {
        AppData data = new AppData();
        try {
            List<String> responseList = new ArrayList<String>();
            JSONObject jsonObject = new JSONObject(response);

            if (jsonObject.has("status_code")
                    && jsonObject.getInt("status_code") == 200 && jsonObject.has("data")) {
                JSONObject resultDataObj = jsonObject.getJSONObject("data");

                if (resultDataObj.has("products")
                        && resultDataObj.get("products") instanceof JSONArray) {
                    JSONArray products = resultDataObj.getJSONArray("products");

                    String courseIds;

                    for(int i = 0; i < products.length(); i++) {
                        courseIds = products.getJSONObject(i).optString("distinct_course_ids");
						// either empty string or null data check
                        if(!courseIds.equals("") && !courseIds.equals("null")) {
                            // Pieces are not trimmed, so 3, 5 yields 3 and a leading-space 5,
                            // which the contains check treats as different from 5.
                            List<String> tempList = new ArrayList<String>(Arrays.asList(courseIds.split(",")));
                            for(String cId: tempList) {
                                if(!responseList.contains(cId)) {
                                    responseList.add(cId);
                                }
                            }
                        }
                    }
                }
            }

            // A response without status_code 200 or a products array still gets an empty list as
            // data; only a JSON parse failure leaves data unset.
            data.setData(responseList);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * Wraps each string of the array in hash marks and joins them with commas. A null array
     * returns null, and an empty array returns an empty string. The HashSet drops duplicates but
     * does not keep array order, so the joined order can differ from the input.
     */
    private String getProductCourseIds(JSONArray productArray) {
        String distinctCourseIds = null;
        if (productArray != null) {
            Set<String> distinctIds = new HashSet<String>();
            for (int row = 0; row < productArray.length(); row++) {
                String distinctIdStr;
                try {
                    // getString coerces numbers to text, so 12 and "12" both become #12# and
                    // collapse into one set entry.
                    distinctIdStr = productArray.getString(row);
                    if (distinctIdStr != null) {
                        distinctIdStr = "#" + distinctIdStr + "#";
                        distinctIds.add(distinctIdStr);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            distinctCourseIds = TextUtils.join(",", distinctIds);
        }

        return distinctCourseIds;
    }

    /**
     * Same steps as getProductCourseIds: null in gives null out; otherwise distinct #id# strings
     * are joined by commas in hash-set order.
     */
    private String getProductTags(JSONArray productArray) {
        String distinctCourseIds = null;
        if (productArray != null) {
            Set<String> distinctIds = new HashSet<String>();
            for (int row = 0; row < productArray.length(); row++) {
                String distinctIdStr;
                try {
                    distinctIdStr = productArray.getString(row);
                    if (distinctIdStr != null) {
                        distinctIdStr = "#" + distinctIdStr + "#";
                        distinctIds.add(distinctIdStr);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            distinctCourseIds = TextUtils.join(",", distinctIds);
        }

        return distinctCourseIds;
    }

    /**
     * Fills the grade lists of the board list held by QuavodorApplication and stores the list back
     * there. A null board list would throw NullPointerException, which the JSONException handler
     * does not catch.
     */
    private AppData parseGradeDataResponse(String response) {
        AppData data = new AppData();

        List<Board> boardList = QuavodorApplication.getInstance().getCurrentBoardList();
        try {
            JSONObject jsonObject = new JSONObject(response);

            if (jsonObject.has("status") && jsonObject.getInt("status") == 1) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");

                // Each board scans the whole data array, keeping entries whose curriculumId equals
                // the board id and whose id is above 5. Worked example: for board 2, entries {id
                // 6, curriculumId 2}, {id 4, curriculumId 2} and {id 7, curriculumId 3} leave
                // board 2 with grade 6 only.
                for (int i = 0; i < boardList.size(); i++) {
                    List<Grade> gradeList = new ArrayList<Grade>();
                    int currentBoardId = boardList.get(i).getId();

                    //This loop will add grades in the corresponding Curriculum
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject eachGradeJson = jsonArray.getJSONObject(j);
                        // curriculumId is read with getInt, so an entry without it throws and ends
                        // the parse before the list is stored back or set as data.
                        int gradeId = eachGradeJson.optInt("id");

                        //only grades of this curriculum with an id above 5
                        if (currentBoardId == eachGradeJson.getInt("curriculumId") && gradeId > 5){
                            Grade grade = new Grade();
                            grade.setId(eachGradeJson.optInt("id"));
                            grade.setName(eachGradeJson.optString("name"));

                            gradeList.add(grade);
                        }

                        //Once grade list is ready, set it to the current board.
                        if (j == jsonArray.length() - 1) {
                            boardList.get(i).setGradeList(gradeList);
                        }
                    }
                }

                QuavodorApplication.getInstance().setCurrentBoardList(boardList);
                data.setData(boardList);
            } else {
                // handleFailure throws when the error object or its fields are missing; that
                // exception is caught below, leaving an AppData with no data and no error.
                handleFailure(jsonObject, data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * Builds boards from the data array, sorted by displayOrder, each with an empty grade list for
     * the grade parser to fill.
     */
    private AppData parseCurriculumsResponse(String response) {
        AppData appData = new AppData();
        List<Board> boardList = new ArrayList<Board>();
        try {
            JSONObject jsonObject = new JSONObject(response);

            if (jsonObject.has("status") && jsonObject.getInt("status") == 1) {
                // A status of 1 with data missing or not an array returns an AppData carrying
                // neither data nor error.
                if (jsonObject.has("data") && jsonObject.get("data") instanceof JSONArray) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);

                        Board board = new Board();

                        // A missing id, name or displayOrder is logged and left at the Board
                        // default rather than failing the board.
                        if (jsonObj.has("id")) {
                            board.setId(jsonObj.optInt("id"));
                        } else {
                            MLog.d(TAG, "Key 'id' does not exists");
                        }

                        if (jsonObj.has("name")) {
                            board.setName(jsonObj.optString("name"));
                        } else {
                            MLog.d(TAG, "Key 'name' does not exists");
                        }

                        if (jsonObj.has("displayOrder")) {
                            board.setDisplayOrder(jsonObj.optInt("displayOrder"));
                        } else {
                            MLog.d(TAG, "Key 'displayOrder' does not exists");
                        }

                        //yet to parse grade list
                        board.setGradeList(new ArrayList<Grade>());

                        boardList.add(board);
                    }

                    sortBoardListAccToDisplayOrder(boardList);

                    appData.setData(boardList);
                }
            } else {
                // If the error object or its code or message is missing, handleFailure throws; the
                // catch below then leaves appData without an error.
                handleFailure(jsonObject, appData);
                return appData;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return appData;
    }

    /**
     * Sorts in place by ascending displayOrder; Collections.sort is stable, so boards with equal
     * order keep their response order.
     */
    private void sortBoardListAccToDisplayOrder(List<Board> boardList) {
        Collections.sort(boardList, new Comparator<Board>() {
            @Override
            public int compare(Board lhs, Board rhs) {
                // Boxing one side lets Integer.compareTo do the comparison, which avoids the
                // overflow that subtracting two ints could give.
                return Integer.valueOf((lhs).getDisplayOrder())
                        .compareTo(rhs.getDisplayOrder());
            }
        });
    }

    /****
     * Copies the error code and message into appData; throws if the "error" object is missing.
     *
     *****/
    private void handleFailure(JSONObject jsonObject, AppData appData) throws JSONException {
        JSONObject errorJsonObj = jsonObject.getJSONObject("error");
        int errorCode = errorJsonObj.getInt("code");
        String message = errorJsonObj.getString("message");
        appData.setErrorMessage(message);
        appData.setErrorCode(errorCode);
    }

    /**
     * Returns the Boolean is_valid as data on status 1; any other status gets the fixed error code
     * 2. A missing status, data or is_valid throws JSONException to the caller.
     */
    private AppData parsePinCodeValidation(String response) throws JSONException {

        AppData appData = new AppData();

        JSONObject jsonObject = new JSONObject(response);

        if (jsonObject.getInt("status") == 1) {
            JSONObject dataObject = jsonObject.getJSONObject("data");
            boolean isValid = dataObject.getBoolean("is_valid");
            appData.setData(isValid);
        } else {
            appData.setErrorCode(2);
            appData.setErrorMessage("Something went wrong at parsing end");
        }

        return appData;
    }

    /**
     * Status 1 fills the country fields, each read with getString, so any missing one throws.
     * Otherwise the error object's message and code are copied, and a missing error object throws.
     */
    private AppData parseCurrentCountryResponse(String response)
            throws JSONException {
        CountryData countryData = new CountryData();

        JSONObject jsonObject = new JSONObject(response);

        if (jsonObject.getInt("status") == 1) {
            JSONObject dataObject = jsonObject.getJSONObject("data");
            countryData.setIpAddress(dataObject.getString("ip"));
            countryData.setCountryId(dataObject.getString("country_id"));
            countryData.setCountryName(dataObject.getString("country_name"));
            countryData.setCountryCode(dataObject.getString("country_code"));
            countryData.setIsActive(dataObject.getString("is_active"));
            countryData.setGeoIpId(dataObject.getString("geoip_id"));
        } else {
            JSONObject errorObject = jsonObject.getJSONObject("error");
            countryData.setErrorMessage(errorObject.getString("message"));
            countryData.setErrorCode(errorObject.getInt("code"));
        }

        return countryData;
    }

    /**
     * The returned Date is an instant with no zone of its own, so GMT only decides how the year is
     * added; a year step from a leap day lands on the last day of February.
     */
    private Date getDefaultDate(boolean istrue) {
        // current GMT date, one year ahead when requested
        Calendar default_date = Calendar.getInstance();
        default_date.setTimeZone(TimeZone.getTimeZone("GMT"));
        default_date.setTime(new Date());
        if (istrue)
            default_date.add(Calendar.YEAR, 1);
        return default_date.getTime();
    }

    /**
     * Parses a subject list, stores subjects, textbooks and course maps unless in search mode, and
     * returns subjectDataList as data. The four output lists are recreated first; courseSubjectId
     * is not.
     */
    private AppData parseAndSaveSubjectApiData(String response) {
        AppData appData = new AppData();
        try {


            textBookList = new ArrayList<TextbookData>();
            subjectCourseMapList = new ArrayList<SubjectCourseMap>();
            textbookCourseMapList = new ArrayList<TextbookCourseMap>();
            subjectDataList = new ArrayList<SubjectData>();
            // Subjects whose id is in this fixed list are left out entirely, along with their
            // textbooks.
            List<Integer> notUsableList = Arrays.asList(15, 19, 20, 21, 24, 25, 26, 28, 30, 31, 33, 38, 39, 51);
            JSONObject jsonObj = new JSONObject(response);
            // status is compared as text, so both 1 and "1" pass; any other status returns an
            // AppData with neither data nor error.
            if (jsonObj.has("status") && jsonObj.getString("status").equalsIgnoreCase("1")) {
                JSONArray dataArray = jsonObj.getJSONArray("data");
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject subjectObj = dataArray.getJSONObject(i);
                    // An error for one subject, such as a missing name, flow or
                    // curriculum_grade_textbooks, is swallowed; that subject is dropped while the
                    // rest continue.
                    try {
                        int subjectId = subjectObj.getInt("id");
                        if (!notUsableList.contains(subjectId)) {
                            SubjectData subject = new SubjectData();
                            subject.setSubjectId(subjectId);
                            subject.setName(subjectObj.getString("name"));
                            subject.setSubjectFlow(subjectObj.getInt("flow"));
                            subject.setHideInAskAns(subjectObj.optInt("hideInFeature"));

                            parseAndSaveSubjectApiTextBook(subjectObj.getJSONArray("curriculum_grade_textbooks"), subject);
                        }
                    } catch (Exception e) {

                    }
                }
                if (!passedFromSearch) {
                    // Storage receives the lists as filled by every call of
                    // parseAndSaveSubjectApiTextBook above.
                    new AccountManager().persistSubjectData(subjectDataList, textBookList, subjectCourseMapList, textbookCourseMapList,context);
                }
                appData.setData(subjectDataList);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure outside the per-subject handler, such as unparseable JSON, sets error code
            // 0 and a generic message, and data stays unset.
            appData.setErrorCode(0);
            appData.setErrorMessage("Sorry! Something went wrong. Please try again later.");
        }
        return appData;
    }

    /**
     * Turns one subject's textbooks into TextbookData, adds each to textBookList, and records a
     * course map row for each map entry. Outside search mode it also builds one SubjectData per
     * subject-course pair; in search mode the subject itself is added once at the end. It reads
     * and writes the lists created by parseAndSaveSubjectApiData, so those must exist before it is
     * called.
     */
    public void parseAndSaveSubjectApiTextBook(JSONArray textbookArray, final SubjectData subject) {
        List<TextbookData> tempTextbookList = new ArrayList<TextbookData>();
        // The user's board and grade from the profile are copied onto every textbook; a null
        // profile makes each textbook fail inside the per-textbook handler.
        NewProfileData profileData = QuavodorApplication.getInstance().getNewProfileData();
        for (int textbookIndex = 0; textbookIndex < textbookArray.length(); textbookIndex++) {
            try {
                TextbookData textbookData = new TextbookData();
                JSONObject textbookObj = textbookArray.getJSONObject(textbookIndex);
                textbookData.setTextbookId(textbookObj.optInt("textbookId"));
                textbookData.setName(textbookObj.optString("name"));
                textbookData.setCourseId(textbookObj.optInt("courseId"));
                textbookData.setTitle(textbookObj.optString("title"));
                textbookData.setFlow(textbookObj.optInt("flow"));
                textbookData.setSubjectId(subject.getSubjectId());
                textbookData.setCurriculunId(textbookObj.optInt("curriculum_id"));
                textbookData.setGradeId(textbookObj.optInt("grade_id"));
                textbookData.setHideInAskAns(textbookObj.optInt("hideInFeature"));
                textbookData.setHasAccess(0);
                textbookData.setFileName(textbookObj.optString("fileName"));
                // A non-blank file name becomes a full URL by prefixing the site address; an empty
                // one stays empty.
                if (textbookData.getFileName() != null && !textbookData.getFileName().trim().equals("")) {
                    textbookData.setFileName("https://www.study-portal.example"
                            + textbookData.getFileName());
                }
                textbookData.setHasBoardTest(textbookObj.optInt("hasBoardTest"));
                textbookData.setUserCurriculunId(profileData.getBoardId());
                textbookData.setUserGradeId(profileData.getGradeId());
                // Each flag on the subject is reset, then set from the current textbook alone.
                // After the loop the subject carries the last textbook's flags, and each
                // per-course copy takes the flags of the textbook being processed at that moment.
                subject.setHasBoardPaper(0);
                if (textbookData.getHasBoardTest() == 1) {
                    subject.setHasBoardPaper(1);
                }
                textbookData.setHasCurr(textbookObj.optInt("hasCurr"));
                subject.setHasNcertSolution(false);
                if (textbookData.getHasCurr() == 1) {
                    subject.setHasNcertSolution(true);
                }
                textbookData.setHasLp(textbookObj.optInt("hasLp"));
                subject.setHasStudyMaterial(false);
                if (textbookData.getHasLp() == 1) {
                    subject.setHasStudyMaterial(true);
                }
                textbookData.setHasRevisionNotes(textbookObj.optInt("hasRevisionNotes"));
                subject.setHasRevisionNotes(false);
                if (textbookData.getHasRevisionNotes() == 1) {
                    subject.setHasRevisionNotes(true);
                }

                textbookData.setHasTextbookSolution(textbookObj.optInt("hasTextbookSolution"));
                subject.setHasTextBookSolutions(0);
                // Both 1 and 2 count as having textbook solutions.
                if (textbookData.getHasTextbookSolution() == 1 || textbookData.getHasTextbookSolution() == 2) {
                    subject.setHasTextBookSolutions(1);
                }
                textbookData.setHasFat(textbookObj.optInt("hasFat"));
                textbookData.setHasLiveTestSeries(textbookObj.optInt("hasLiveTestSeries"));
                subject.setHasLiveTestSeries(0);
                if (textbookData.getHasLiveTestSeries() == 1) {
                    subject.setHasLiveTestSeries(1);
                }
                textbookData.setHasTestGenerator(textbookObj.optInt("hasTestGenerator"));
                subject.setHasTestGenerator(0);
                if (textbookData.getHasTestGenerator() == 1) {
                    subject.setHasTestGenerator(1);
                }
                textbookData.setHasModelTest(textbookObj.optInt("hasModelTest"));
                subject.setHasModelTest(0);
                if (textbookData.getHasModelTest() == 1) {
                    subject.setHasModelTest(1);
                }
                textbookData.setHasChapterTest(textbookObj.optInt("hasChapterTest"));
                subject.setHasChapterTest(0);
                if (textbookData.getHasChapterTest() == 1) {
                    subject.setHasChapterTest(1);
                }
                textbookData.setHasOnlineTuition(textbookObj.optInt("hasOnlineTuition"));
                subject.setHasOnlineTuition(0);
                if (textbookData.getHasOnlineTuition() == 1) {
                    subject.setHasOnlineTuition(1);
                }

                if (textbookObj.has("map")) {
                    JSONArray courseMapArray = textbookObj.getJSONArray("map");
                    for (int courseMapIndex = 0; courseMapIndex < courseMapArray.length(); courseMapIndex++) {
                        // Key example: subject 4 and course_id 10 give 4-10. A missing course_id
                        // throws and skips the rest of this textbook, including its add to
                        // textBookList, while map rows already added stay.
                        String subjectCourseKey = subject.getSubjectId() + "-" + courseMapArray.getJSONObject(courseMapIndex).getInt("course_id");

                        TextbookCourseMap textbookCourseMap = new TextbookCourseMap();
                        textbookCourseMap.setTextbookId(textbookData.getTextbookId());
                        textbookCourseMap.setCourseId(courseMapArray.getJSONObject(courseMapIndex).getInt("course_id"));
                        // The subject's course id is overwritten for each map entry, so the copy
                        // made below gets this entry's course.
                        subject.setCourseId(courseMapArray.getJSONObject(courseMapIndex).getInt("course_id"));

                        SubjectCourseMap map = new SubjectCourseMap();
                        map.setSubjectId(subject.getSubjectId());
                        map.setCourseId(courseMapArray.getJSONObject(courseMapIndex).getInt("course_id"));
                        textbookCourseMapList.add(textbookCourseMap);
                        subjectCourseMapList.add(map);

                        // A pair seen before only has its flags raised, never lowered: a flag at 0
                        // or false takes this textbook's value. Worked example: for key 4-10,
                        // textbook A with hasModelTest 0 creates the entry with 0, then textbook B
                        // with 1 raises it to 1; in the other order, the 1 stays.
                        if (courseSubjectId.containsKey(subjectCourseKey)) {
                            if (subjectDataList.get(courseSubjectId.get(subjectCourseKey)).getHasChapterTest() == 0) {
                                subjectDataList.get(courseSubjectId.get(subjectCourseKey)).setHasChapterTest(subject.getHasChapterTest());
                            }
                            if (subjectDataList.get(courseSubjectId.get(subjectCourseKey)).getHasModelTest() == 0) {
                                subjectDataList.get(courseSubjectId.get(subjectCourseKey)).setHasModelTest(subject.getHasModelTest());
                            }
                            if (subjectDataList.get(courseSubjectId.get(subjectCourseKey)).getHasTestGenerator() == 0) {
                                subjectDataList.get(courseSubjectId.get(subjectCourseKey)).setHasTestGenerator(subject.getHasTestGenerator());
                            }
                            if (subjectDataList.get(courseSubjectId.get(subjectCourseKey)).getHasLiveTestSeries() == 0) {
                                subjectDataList.get(courseSubjectId.get(subjectCourseKey)).setHasLiveTestSeries(subject.getHasLiveTestSeries());
                            }
                            if (subjectDataList.get(courseSubjectId.get(subjectCourseKey)).getHasBoardPaper() == 0) {
                                subjectDataList.get(courseSubjectId.get(subjectCourseKey)).setHasBoardPaper(subject.getHasBoardPaper());
                            }
                            if (subjectDataList.get(courseSubjectId.get(subjectCourseKey)).getHasTextBookSolutions() == 0) {
                                subjectDataList.get(courseSubjectId.get(subjectCourseKey)).setHasTextBookSolutions(subject.getHasTextBookSolutions());
                            }
                            if (subjectDataList.get(courseSubjectId.get(subjectCourseKey)).getHasOnlineTuition() == 0) {
                                subjectDataList.get(courseSubjectId.get(subjectCourseKey)).setHasOnlineTuition(subject.getHasOnlineTuition());
                            }
                            if (!subjectDataList.get(courseSubjectId.get(subjectCourseKey)).isHasRevisionNotes()) {
                                subjectDataList.get(courseSubjectId.get(subjectCourseKey)).setHasRevisionNotes(subject.isHasRevisionNotes());
                            }
                            if (!subjectDataList.get(courseSubjectId.get(subjectCourseKey)).isHasStudyMaterial()) {
                                subjectDataList.get(courseSubjectId.get(subjectCourseKey)).setHasStudyMaterial(subject.isHasStudyMaterial());
                            }
                            if (!subjectDataList.get(courseSubjectId.get(subjectCourseKey)).isHasNcertSolution()) {
                                subjectDataList.get(courseSubjectId.get(subjectCourseKey)).setHasNcertSolution(subject.isHasNcertSolution());
                            }
                        } else {
                            // In search mode no per-course entry is made, and courseSubjectId is
                            // not filled.
                            if (!passedFromSearch) {
                                SubjectData courseSubject = new SubjectData();
                                courseSubject.setSubjectId(subject.getSubjectId());
                                courseSubject.setName(subject.getName());
                                courseSubject.setSubjectFlow(subject.getSubjectFlow());
                                courseSubject.setHideInAskAns(subject.getHideInAskAns());
                                courseSubject.setHasChapterTest(subject.getHasChapterTest());
                                courseSubject.setHasModelTest(subject.getHasModelTest());
                                courseSubject.setHasTestGenerator(subject.getHasTestGenerator());
                                courseSubject.setHasLiveTestSeries(subject.getHasLiveTestSeries());
                                courseSubject.setHasOnlineTuition(subject.getHasOnlineTuition());
                                courseSubject.setHasBoardPaper(subject.getHasBoardPaper());
                                courseSubject.setHasTextBookSolutions(subject.getHasTextBookSolutions());
                                courseSubject.setHasNcertSolution(subject.isHasNcertSolution());
                                courseSubject.setHasStudyMaterial(subject.isHasStudyMaterial());
                                courseSubject.setHasRevisionNotes(subject.isHasRevisionNotes());
                                courseSubject.setCourseId(subject.getCourseId());
                                // Receives tempTextbookList, the list to which this textbook and
                                // the subject's later ones are appended below.
                                courseSubject.setTextBookList(tempTextbookList);
                                // The index is taken before the add, so it points at courseSubject.
                                // It stays right only because subjectDataList is appended to and
                                // never reordered here.
                                courseSubjectId.put(subjectCourseKey, subjectDataList.size());
                                subjectDataList.add(courseSubject);
                            }
                        }
                    }
                }
                textBookList.add(textbookData);
                tempTextbookList.add(textbookData);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        subjectFlow++;
        // In search mode the subject is added once, after all its textbooks, with the flags left
        // by its last textbook.
        if (passedFromSearch) {
            subject.setTextBookList(tempTextbookList);
            subjectDataList.add(subject);
        }
    }

    /**
     * Builds one ChapterData per chapter-textbook pair from a chapter list, with matching mapping
     * and download rows, and stores all three only after every chapter is read. Chapter-level
     * fields are copied into each pair, while flow and the chapter-test flag come from that
     * textbook's entry.
     */
    private AppData parseAndSaveChapterData(String response) {
        mappedChapter = new ArrayList<TextbookChapterMapping>();
        chapterList = new ArrayList<ChapterData>();
        chapterDownloadList = new ArrayList<ChapterDownloadStatusTable>();
        AppData appData = new AppData();

        try {
            JSONObject jsonObj = new JSONObject(response);
            JSONObject chapterObj = null;
            // A status other than 1 returns an AppData with neither data nor error, and nothing is
            // stored.
            if (jsonObj.has("status") && jsonObj.getString("status").equalsIgnoreCase("1")) {
                JSONArray subjectArray = jsonObj.getJSONArray("data");
                for (int SubjectIndex = 0; SubjectIndex < subjectArray.length(); SubjectIndex++) {
                    chapterObj = subjectArray.getJSONObject(SubjectIndex);
                    // optJSONArray gives null when textbookDetails is missing; the length call
                    // then throws, which is caught below as error code 0.
                    JSONArray textbookJsonArray = chapterObj.optJSONArray("textbookDetails");
                    MLog.e("UserApiParser", "ChapterArray" + textbookJsonArray);
                    for (int i = 0; i < textbookJsonArray.length(); i++) {
                        ChapterDownloadStatusTable chapterDownloadStatusTable = new ChapterDownloadStatusTable();
                        TextbookChapterMapping textbookChapterMapping = new TextbookChapterMapping();
                        int id = textbookJsonArray.getJSONObject(i).getInt("textbookId");
                        ChapterData chapterdata = new ChapterData();
                        chapterdata.setChapterName(chapterObj.getString("name"));
                        chapterdata.setChapterNo(chapterObj.optInt("chapterNo"));
                        chapterdata.setChapterId(chapterObj.optInt("id"));
                        chapterdata.setHasRevisionNotes(chapterObj.optInt("hasRevisionNotes"));
                        chapterdata.setHasLp(chapterObj.optInt("hasLp"));
                        chapterdata.setHasCurr(chapterObj.optInt("hasCurr"));
                        chapterdata.setHasPuzzle(Utils.parseInt(chapterObj.optString("hashtmlActivity"), 0));
                        // A chapter without hasAccess stops the whole parse with error code 3, and
                        // nothing is stored, not even chapters already read. The check runs per
                        // textbook entry, so a chapter with an empty textbookDetails array is not
                        // checked.
                        if (!chapterObj.has("hasAccess")) {
                            AppData sessionExpiredData = new AppData();
                            sessionExpiredData.setErrorCode(3);
                            sessionExpiredData.setErrorMessage("Session expired");
                            return sessionExpiredData;
                        }
                        chapterdata.setHasAccess(Utils.parseInt(chapterObj.getString("hasAccess"), 0));
                        chapterdata.setHasBoardPaperQuestion(Utils.parseInt(chapterObj.optString("hasBoardPaperQuestion"), 0));
                        chapterdata.setHasSolvedPaperQuestion(Utils.parseInt(chapterObj.optString("hasSolvedPaperQuestion"), 0));
                        chapterdata.setHasPracticeQues(chapterObj.optInt("hasPracticeQues"));
                        chapterdata.setIsActive(chapterObj.optInt("isActive"));
                        chapterdata.setIsExtra(chapterObj.optInt("isExtra"));
                        chapterdata.setNoOfMCQTest(chapterObj.optInt("noOfMCQTest"));
                        chapterdata.setNoOfWrittenTest(chapterObj.optInt("noOfWrittenTest"));
                        chapterdata.setImageUrl(chapterObj.optString("fullImgUrl"));
                        chapterdata.setNumberOfLessons(chapterObj.optInt("noOfLessons", 0));
                        chapterdata.setChapterTextbookId(id);
                        // mTextbookId is -1 unless given, so the listing id is set only when a
                        // positive id was passed in.
                        if(mTextbookId > 0)
                        chapterdata.setListingTextbookId(mTextbookId);
                        // The chapter-test flag is 1 when the textbook's MCQ and written test
                        // counts add up to at least one: 0 and 2 give 1, while 0 and 0 give 0.
                        if ((textbookJsonArray.getJSONObject(i).optInt("noOfMCQTest") + textbookJsonArray.getJSONObject(i).optInt("noOfWrittenTest")) >= 1)
                            chapterdata.setHasChapterTest(1);
                        else
                            chapterdata.setHasChapterTest(0);
                        chapterdata.setFlow(textbookJsonArray.getJSONObject(i).optInt("chapterFlow"));
                        MLog.e("UserApiParser", "textbook id" + id);
                        textbookChapterMapping.setChapterId(chapterdata.getChapterId());
                        textbookChapterMapping.setTextbookId(id);
                        mappedChapter.add(textbookChapterMapping);
                        chapterDownloadStatusTable.setTextbookId(id);
                        // Every download row is marked as downloaded with 1.
                        chapterDownloadStatusTable.setHasChapterDownloaded(1);
                        chapterDownloadList.add(chapterDownloadStatusTable);
                        chapterList.add(chapterdata);
                    }


                }
                new AccountManager().persistChapterData(chapterList, chapterDownloadList, mappedChapter);

            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any other failure sets error code 0 and a generic message; chapters read before it
            // are not stored.
            appData.setErrorCode(0);
            appData.setErrorMessage("Sorry! Something went wrong. Please try again later.");
        }
        return appData;
    }

    /**
     * Stores a board-grade row for each mapping of each course kept by the tag filter, stamped
     * with the current user's id; the returned AppData carries only an error, if any.
     */
    private AppData parseBoardGradeCourseMapResponse(String response) throws JSONException {
        Map<Integer, ArrayList<BordGradeCourseMap>> courseMap = new HashMap<Integer, ArrayList<BordGradeCourseMap>>();

        JSONObject jsonObject = null, resultObj;
        AppData appData = new AppData();
        ArrayList<BordGradeCourseMap> courseBoardGradeMapList = new ArrayList<BordGradeCourseMap>();

        jsonObject = new JSONObject(response);

        // An error object takes precedence; its code and message are required, and a missing one
        // throws to the caller.
        if (jsonObject.has("error")) {
            resultObj = jsonObject.getJSONObject("error");
            appData.setErrorCode(resultObj.getInt("code"));
            appData.setErrorMessage(resultObj.getString("message"));
        } else {
            // Rows are built and stored only for status 1 with a data array; any other case
            // returns an empty AppData and stores nothing.
            if (jsonObject.has("data") && jsonObject.has("status") && jsonObject.optInt("status") == 1 && jsonObject.get("data") instanceof JSONArray) {
                JSONArray dataArray = jsonObject.getJSONArray("data");

                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject courseGradeBoardObj = dataArray.getJSONObject(i);

                    int courseId = Utils.parseInt(
                            courseGradeBoardObj.optString("id"), 0);

                    // A course is kept when it has no course_tag at all or its tags include id 31.
                    // Worked example: tags 5 and 31 give #5#,#31#, which matches; a lone tag 131
                    // gives #131#, which does not.
                    if (!courseGradeBoardObj.has("course_tag")
                            || getCourseTags(courseGradeBoardObj).contains("#31#")) {

                        // get throws JSONException when course_board_grade_mapping is missing, and
                        // that exception propagates out of this method; a value that is present
                        // but not an array just skips the course.
                        if (courseGradeBoardObj.get("course_board_grade_mapping") instanceof JSONArray) {
                            JSONArray courseBoardGradArray = courseGradeBoardObj.getJSONArray("course_board_grade_mapping");
                            for (int j = 0; j < courseBoardGradArray.length(); j++) {
                                int boardId = 0, gradeId = 0;

                                JSONObject courseBoardObj = courseBoardGradArray.getJSONObject(j);

                                // board and grade are read as strings and parsed with 0 as the
                                // fallback.
                                boardId = Utils.parseInt(
                                        courseBoardObj.optString("board"), 0);
                                gradeId = Utils.parseInt(
                                        courseBoardObj.optString("grade"), 0);

                                BordGradeCourseMap courseBoardGradeMap = new BordGradeCourseMap();
                                courseBoardGradeMap.setUserId(QuavodorApplication.getInstance().getNewProfileData().getUserId());
                                courseBoardGradeMap.setCourseId(courseId);
                                courseBoardGradeMap.setBoardId(boardId);
                                courseBoardGradeMap.setGradeId(gradeId);
                                courseBoardGradeMapList
                                        .add(courseBoardGradeMap);

                                // courseMap groups the same rows by course id and is written to
                                // the debug log; only the flat list is stored.
                                if (courseMap.get(courseId) == null) {
                                    ArrayList<BordGradeCourseMap> list = new ArrayList<BordGradeCourseMap>();
                                    list.add(courseBoardGradeMap);
                                    courseMap.put(courseId, list);
                                } else {
                                    ArrayList<BordGradeCourseMap> list = courseMap
                                            .get(courseId);
                                    list.add(courseBoardGradeMap);
                                    courseMap.put(courseId, list);
                                }
                            }
                        }
                    }
                }
                MLog.d("courseMap",courseMap+"");

                new AccountManager().persistBoardGradeCourseMapData(
                        courseBoardGradeMapList);
            }
        }

        return appData;
    }

    /**
     * Needs both responseCode 200 and status success, and a missing field throws JSONException to
     * the caller. An empty data array or another status returns an AppData with no data, and
     * nothing is stored.
     */
    private AppData parseTeacherBatch(String response) throws JSONException {
        AppData appData = new AppData();
        JSONObject responseObj = new JSONObject(response);
        String responseCode = responseObj.getString("status");
        int headerStatusCode = responseObj.getInt("responseCode");
        if (headerStatusCode == 200 && responseCode.equals("success")) {

            JSONArray batchArrayJSON = responseObj.getJSONArray("data");

            if (batchArrayJSON.length() > 0) {
                List<BatchDetailsData> batchesDetailsDataList = new ArrayList<BatchDetailsData>();

                for (int i = 0; i < batchArrayJSON.length(); i++) {
                    BatchDetailsData batchesDetailsData = new BatchDetailsData();
                    JSONObject jsonObject = batchArrayJSON.getJSONObject(i);
                    // Only entries whose isActive parses to 1 are kept; a missing isActive is
                    // treated as 0.
                    if (Utils.parseInt(jsonObject.optString("isActive", "0"), 0) == 1) {
                        // Integer.valueOf throws NumberFormatException on a non-numeric
                        // bspm_batchId; that exception is not a JSONException and propagates to
                        // the caller.
                        batchesDetailsData.setBatchId(Integer.valueOf(jsonObject.getString("bspm_batchId")));
                        // is_chat_active must be present; exactly 1 means chat is active, and any
                        // other number means it is not.
                        batchesDetailsData.setIs_chat_active(jsonObject.getInt("is_chat_active") == 1 ? true : false);
                        batchesDetailsDataList.add(batchesDetailsData);
                    }
                }
                appData.setData(batchesDetailsDataList);
                new AccountManager().persistBatchDetails(batchesDetailsDataList);
            }
        }
        return appData;
    }

    /**
     * Same flow as parseTeacherBatch, but it reads batch_id, applies no isActive filter, and
     * catches and prints JSON errors instead of throwing them, so a malformed response returns an
     * empty AppData.
     */
    private AppData parseStudentBatch(final String response) {
        AppData appData = new AppData();
        try {
            JSONObject responseObj = new JSONObject(response);
            String responseCode = responseObj.getString("status");
            int headerStatusCode = responseObj.getInt("responseCode");
            if (headerStatusCode == 200 && responseCode.equals("success")) {
                JSONArray batchArrayJSON = responseObj.getJSONArray("data");

                if (batchArrayJSON.length() > 0) {

                    List<BatchDetailsData> batchesDetailsDataList = new ArrayList<BatchDetailsData>();

                    for (int i = 0; i < batchArrayJSON.length(); i++) {
                        BatchDetailsData batchesDetailsData = new BatchDetailsData();
                        JSONObject jsonObject = batchArrayJSON.getJSONObject(i);
                        // A non-numeric batch_id makes Integer.valueOf throw
                        // NumberFormatException, which the JSONException handler does not catch.
                        batchesDetailsData.setBatchId(Integer.valueOf(jsonObject.getString("batch_id")));
                        batchesDetailsData.setIs_chat_active(jsonObject.getInt("is_chat_active") == 1 ? true : false);
                        batchesDetailsDataList.add(batchesDetailsData);

                    }
                    appData.setData(batchesDetailsDataList);
                    new AccountManager().persistBatchDetails(batchesDetailsDataList);

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return appData;
    }
}
