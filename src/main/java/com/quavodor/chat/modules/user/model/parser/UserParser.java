/*
 * Turns JSON response strings from the user-module API calls into AppData results, picking a
 * parser in parseApiResponse by an exact match on the request tag. Most parsers build a new
 * AppData and put into it a parsed model, an error message or the raw response string. The
 * profile-update path also changes the application's shared NewProfileData in place. It applies
 * the key/value pair and location ids given to the constructor, then persists the profile through
 * AuthManager and records a cache update time. The invite-all path returns the constructor's views
 * together with the response, so the constructor used must fit the tag that is parsed later.
 * Static helpers parse some responses without a tag.
 */
package com.quavodor.chat.modules.user.model.parser;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.application.model.data.AppData;
import com.quavodor.chat.application.model.parser.ApiParser;
import com.quavodor.chat.application.utilities.MLog;
import com.quavodor.chat.application.utilities.Utils;
import com.quavodor.chat.modules.app_init_auth.model.data.MnLocation;
import com.quavodor.chat.modules.app_init_auth.model.data.NewProfileData;
import com.quavodor.chat.modules.app_init_auth.model.maneger.AuthManager;
import com.quavodor.chat.modules.app_init_auth.model.parser.AuthParser;
import com.quavodor.chat.modules.user.model.data.APIResponseData;
import com.quavodor.chat.modules.user.model.data.ActivityFeed;
import com.quavodor.chat.modules.user.model.data.ChangePassword;
import com.quavodor.chat.modules.user.model.data.Feed;
import com.quavodor.chat.modules.user.model.data.InviteAllFriendsData;
import com.quavodor.chat.modules.user.model.data.OnlineTutionData;
import com.quavodor.chat.modules.user.model.data.Schools;
import com.quavodor.chat.modules.user.model.data.Suggestion;
import com.quavodor.chat.modules.user.model.data.Theme;
import com.quavodor.chat.modules.user.model.data.UserSchool;
import com.quavodor.chat.modules.user.model.manager.UserManager;
import com.quavodor.chat.utils.SharedPrefUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances carry state. The fields set by the constructor are read later by the profile-update,
 * city and invite-all parsers, so the same instance must be used for the request and for its
 * response.
 */
public class UserParser implements ApiParser{

	private static final String TAG = UserParser.class.getName();

	String STATUS = "status";
	String ERROR = "error";
	String CODE = "code";
	String MESSAGE = "message";
	String DATA = "data";
	String SUCCESS = "success";
	String RESPONSE_CODE = "responseCode";

	/**
	 * Countryvalue, Statevalue and Cityvalue are parsed as ids in updateQuavodorApplicationData.
	 * Countrykey is only tested for null in parseUserUpdateResponse.
	 */
	private String Countrykey, Countryvalue, Statevalue, Cityvalue;

	/**
	 * Leaves every input and location field null. With this constructor a profile update changes
	 * no profile field, and GET_CITIES cannot be parsed, because parseCityResponse calls equals on
	 * inputvalue.
	 */
	public UserParser() {
	}

	/**
	 * inputkey selects which NewProfileData setter a successful update calls, and inputvalue is
	 * the value it applies. For GET_CITIES, inputvalue chooses the parse branch and inputkey names
	 * the object that holds the cities.
	 */
	String inputkey, inputvalue;
	/**
	 * Set only by the nine-argument constructor. updateQuavodorApplicationData fills it from the
	 * application instance when it is null.
	 */
	Context context;

	/**
	 * Sets the profile key and value plus the location values. Only this constructor sets
	 * Statevalue and Cityvalue, so only it makes the state and city ids meaningful in
	 * updateQuavodorApplicationData.
	 */
	public UserParser(Context context, String key, String value,
			String cityKey, String cityValue, String stateKey,
			String stateValue, String countryKey, String countryValue) {
		this.context = context;
		this.inputkey = key;
		this.inputvalue = value;
		this.Countrykey = countryKey;
		this.Countryvalue = countryValue;
		this.Statevalue = stateValue;
		this.Cityvalue = cityValue;

	}

	/**
	 * Sets no Countrykey, so the update path never re-parses a full profile. Sets no Countryvalue,
	 * so the stored country, state and city ids stay as they are.
	 */
	public UserParser(String key, String value) {
		this.inputkey = key;
		this.inputvalue = value;
	}

	/**
	 * A non-null Countrykey makes the profile-update path re-parse the full profile when the
	 * response carries one. No country value is given here, so the country, state and city ids
	 * are left as they are.
	 */
	public UserParser(String countryKey, String key, String value) {
		this.Countrykey = countryKey;
		this.inputkey = key;
		this.inputvalue = value;
	}
	/**
	 * Views are taken from the varargs constructor and passed unchanged into InviteAllFriendsData
	 * by parseInviteAllResponse. With any other constructor they stay null.
	 */
	private View textView, ButtonView;
	private TextView tvFrnd;
	private ImageView ivTickMarkImgv;
	
	/**
	 * Needs at least four views, in this order: a text view, a button view, a TextView and an
	 * ImageView. Fewer than four throws ArrayIndexOutOfBoundsException, a wrong type at position 2
	 * or 3 throws ClassCastException, and any views after the fourth are ignored.
	 */
	public UserParser(View... view) {
		textView = view[0];
		ButtonView = view[1];
		tvFrnd = (TextView) view[2];
		ivTickMarkImgv = (ImageView) view[3];
		}

	 /**
	  * Tags are compared case-sensitively in the order below, and the first match wins. A null
	  * apiTag throws NullPointerException at the first comparison. An unknown tag returns null, so
	  * callers must handle a null result.
	  */
	 @Override
	    public AppData parseApiResponse(String response, String apiTag) throws JSONException {
	        // Three different profile tags share one parser, so all three both update the shared
	        // profile and may re-parse it.
	        if(apiTag.equals("USER_UPDATE_PROFILE_TAG") ||apiTag.equals("USER_POFILE_OBJECT_TAG") ||apiTag.equals("UPDATE_USER_PROFILE_TAG") ){
	            return parseUserUpdateResponse(response);
	        }else if(apiTag.equals("ADD_SCHOOL_MANUALLY_TAG")){
	            return parseUserProfileSchool(response);
	       }
	        else if(apiTag.equals("GET_USER_SCHOOL_TAG")){
	            return parseUserProfileSchoolData(response);
	        }
	        else if(apiTag.equals("request_tag_nearby_school_list")){
	            return parseNearBySchoolData(response);
	        }
	        else if(apiTag.equals("GET_USER_ACTIVITIES")){
	            return getActivitiesList(response);
	        }else if(apiTag.equals("UPDATE_PROFILE_CALL")) {
	            // Returns null without reading the response, the same result an unknown tag gets.
	            return null;
	        }else if(apiTag.equals("UPDATE_THEME_TASKID")) {
	            return parseAndPersistUpdateTheme(response);
	        }else if(apiTag.equals("GET_STATES")) {
	            return parseStatesData(response);
	        }else if(apiTag.equals("GET_COUNTRIES")) {
	            return parseCountriesData(response);
	        }else if(apiTag.equals("GET_USER_DETAILS_BULK")) {
	            // Bulk details, question details and INVITE_ALL_FRIENDS_TASK all return the
	            // response string unparsed, wrapped as AppData data.
	            return parseUserDetailBulk(response);
	        }else if(apiTag.equals("GET_QUESTION_DETAILS")) {
	            return parseUserDetailBulk(response);
	        }else if(apiTag.equals("GET_OTHER_USER_PROFILE_DATA")) {
	            return parseOtherUserProfileData(response);
	        }else if(apiTag.equals("GET_THEME_COLORLIST")) {
	            return parseTheme(response);
	        }else if(apiTag.equals("INVITE_ALL_FRIENDS_TASK")) {
	            return parseUserDetailBulk(response);
	        }else if(apiTag.equals("INVITE_ALL_FRIENDS")) {
	            // Only works as intended on an instance made with the varargs constructor.
	            // Otherwise the returned views are null.
	            return parseInviteAllResponse(response);
	        }else if(apiTag.equals("GET_CITIES")) {
	            return parseCitiesData(response);
	        }else if(apiTag.equals("MAKE_FRIENDS_FROM_SOCIAL_MEDIA_CALL")) {
	            return parseFrndsFromSocialMediaResponse(response);
	        }else if(apiTag.equals("LOGOUT_USER")) {
	            return parseUserLogoutData(response);
	        }else if(apiTag.equals("USER_RELATION")) {
	            return parseUserRelation(response);
	        }else if(apiTag.equals("POST_PROFILE_PIC_REQUEST_TAG")) {
	            return parseUserUpdateResponseProfilePic(response);
	        }else if(apiTag.equals("GET_OTHER_USER_RELATION")) {
	            return parseOtherUserRelation(response);
	        }else if(apiTag.equals("CHANGE_PASSWORD")) {
	            return parseChangepasswordResponse(response);
	        }else if (apiTag.equals("ONLINE_TUTION_TAG")) {
	            return parseOnlineTution(response);
	        } else if(apiTag.equals("ONLINE_TUTION_PAID_CHECK_TAG")) {
	            return paidCheck(response);
	        }else if("feedback_post".equals(apiTag)) {
	            return parseFeedbackResponse(response);
	        }else if("GET_INFO_FROM_PINCODE".equals(apiTag)) {

	            return parsePinCodeData(response);
	        }else if(apiTag.equals("nearby_school_list_by_pin_code") ) {

	            // The result is an MnLocation built from a geocoding response, not a plain AppData
	            // holder.
	            return  parseGoogleResponse(response);
	        }

	        return null;
	    }

	 // Reads the first result's geometry location from a geocoding response
	 private MnLocation parseGoogleResponse(String response) throws JSONException {

	        // Neither this line nor the status read is guarded, so a malformed body or a missing
	        // "status" throws JSONException out to parseApiResponse's caller.
	        JSONObject parentObject  = new JSONObject(response);

	        MnLocation mnLocation = new MnLocation();
	        String status = parentObject.getString("status");
	        // Only the exact status "OK" yields coordinates. Any other status returns an
	        // MnLocation with only the error message set and latitude and longitude left at their
	        // defaults.
	        if(status.equals("OK") ){
	            JSONArray  resultJsonArray  = parentObject.getJSONArray("results");

	            // Only the first result is used. An "OK" response with an empty results array
	            // throws JSONException here.
	            JSONObject firstResult = resultJsonArray.getJSONObject(0);

	            JSONObject geomotery = firstResult.getJSONObject("geometry");
	            JSONObject location = geomotery.getJSONObject("location");

	            mnLocation.setLatitude(location.getDouble("lat"));
	            mnLocation.setLongitude(location.getDouble("lng"));

	            return  mnLocation;

	        }else{
	            mnLocation.setErrorMessage("Could not search nearby schools from your pin code. Please search your school by name");

	        }
	        return  mnLocation;
	    }

	    private AppData paidCheck(String response) {
	        AppData values = new AppData();
	        try {
	            JSONObject paidCheck = new JSONObject(response);
	            // isPaid is read as a string and run through Utils.parseInt with fallback 0,
	            // whether the server sent a number or a quoted number.
	            int status = Utils.parseInt(paidCheck.optString("isPaid"), 0);
	            values.setData(status);
	        } catch (Exception e) {
	            // Any failure to read the body leaves the data unset and sets error code 0.
	            values.setErrorCode(0);
	        }

	        return values;
	    }

	    /**
	     * Builds one OnlineTutionData per course and subject pair from "url" and
	     * "subjectIdForUrl", tags each with the shared profile's board and grade, then replaces
	     * the persisted tuition classes with the new list.
	     */
	    private AppData parseOnlineTution(String response) {
	        AppData values = new AppData();
	        List<OnlineTutionData> storeList =new ArrayList<>();
	        try {
	            JSONObject tutionResponse = new JSONObject(response);
	            // A missing responseCode throws here and is caught below, giving error code 0.
	            int responseCode = tutionResponse.getInt("responseCode");
	            // Any code other than 200 returns an AppData with no data and no error code, and
	            // leaves the persisted classes untouched.
	            if (responseCode == 200) {
	                JSONObject dataResponse = tutionResponse.getJSONObject("data");
	                // optJSONArray gives null when "url" is absent. The loop then throws on
	                // urlArray.length(), which the outer catch turns into error code 0.
	                JSONArray urlArray = dataResponse.optJSONArray("url");
	                JSONArray subjectArray =  dataResponse.optJSONArray("subjectIdForUrl");
	                int subjectSize =0;
	                if(subjectArray!=null){
	                    subjectSize =subjectArray.length();
	                }
	                // Produces the cross product of courses and subjects: two courses and three
	                // subject ids give six entries, in course order and then subject order.
	                for (int i = 0; i < urlArray.length(); i++) {
	                    JSONObject courseObj = urlArray.getJSONObject(i);
	                    int courseId = Utils.parseInt(courseObj.optString("courseId"), 0);
	                    String courseLabel = courseObj.optString("label");
	                    for(int j=0;j< subjectSize;j++) {
	                        OnlineTutionData onlineTutionData = new OnlineTutionData();
	                        onlineTutionData.setSubjectId(Utils.parseInt(subjectArray.optString(j), 0));
	                        // The label is kept only for a non-zero course id. When subjects are
	                        // present, an entry is still added for a zero course id, just without
	                        // a label.
	                        if (courseId != 0) {
	                            onlineTutionData.setCourseIdlabel(courseLabel);
	                        }
	                        onlineTutionData.setCourseId(courseId);
	                        // Board and grade come from the application's current profile, not
	                        // from the response.
	                        NewProfileData newProfileData = QuavodorApplication.getInstance().getNewProfileData();
	                        onlineTutionData.setBoardId(newProfileData.getBoardId());
	                        onlineTutionData.setGradeId(newProfileData.getGradeId());
	                        storeList.add(onlineTutionData);
	                    }
	                    // With no subject ids, each course yields one entry with subject 0, but
	                    // only if its id parsed to non-zero. For example, courses 5 and 0 give a
	                    // single entry, for course 5.
	                    if(subjectSize==0){
	                        OnlineTutionData onlineTutionData = new OnlineTutionData();
	                        onlineTutionData.setSubjectId(0);
	                        if (courseId != 0) {
	                            onlineTutionData.setCourseIdlabel(courseLabel);
	                        }
	                        onlineTutionData.setCourseId(courseId);
	                        NewProfileData newProfileData = QuavodorApplication.getInstance().getNewProfileData();
	                        onlineTutionData.setBoardId(newProfileData.getBoardId());
	                        onlineTutionData.setGradeId(newProfileData.getGradeId());
	                        if (courseId != 0) {
	                            storeList.add(onlineTutionData);
	                        }
	                    }

	                }
	                // Clearing runs before persisting, so the store ends up holding only this
	                // response's entries. An exception earlier in the method skips both calls and
	                // keeps the old store.
	                UserManager manager = new UserManager();
	                manager.clearTutionClass();
	                manager.persistOnlineTutionClass(storeList);
	                values.setData(storeList);
	            }
	        } catch (Exception e) {
	            e.printStackTrace();
	            values.setErrorCode(0);
	        }

	        return values;
	    }

	    /**
	     * An "error" object gives data "failed" plus its message. Otherwise the raw response is
	     * the data. A response that cannot be read gives error code 0 and no data.
	     */
	    private AppData parseUserProfileSchool(String response) throws JSONException {
	        AppData appData = new AppData();
	        try{
	            JSONObject jsonObject = new JSONObject(response);
	            if(jsonObject.has("error")){
	                JSONObject errorObj = jsonObject.getJSONObject("error");
	                int code = errorObj.optInt("code");
	                String message = errorObj.optString("message");
					appData.setErrorMessage(message);
					appData.setData("failed");
	                return appData;
	            }
	            appData.setData(response);

	        }catch(Exception e){
	            appData.setErrorCode(0);
	        }

	        return appData;
	    }

	    /**
	     * Not wrapped in a try block, so a malformed body throws JSONException to the caller.
	     */
	    private AppData parseChangepasswordResponse(String response) throws JSONException{
	        AppData appData = new AppData();
	        MLog.d("apiResponse", "apiResponse grade\t" + response);
	        JSONObject jsonObject = new JSONObject(response);
	        // An "error" object ends parsing with error code 0 and its message, and no data.
	        if(jsonObject.has("error")){
	            JSONObject errorObj = jsonObject.getJSONObject("error");
	            int code = errorObj.optInt("code");
	            String message = errorObj.optString("message");
	            appData.setErrorCode(0);
	            appData.setErrorMessage(message);
	            return appData;
	        }
	        // Otherwise the status string becomes the data. A body without "status" gives an
	        // AppData with neither data nor error.
	        if(jsonObject.has("status")){
	            String status = jsonObject.optString("status");
	            appData.setData(status);
	        }

	        return appData;
	    }
	    /**
	     * Expects a top-level JSON array of school objects and maps each one to UserSchool with
	     * Gson. Elements that are not objects are skipped. An empty array gives an empty Schools,
	     * while any parse failure gives null.
	     */
	    public static Schools parseUserProfileSchoolData(String response) {
	        try {
	            Gson gson = new Gson();
	            Schools schoolList = new Schools();
	            JSONArray jsonArray = new JSONArray(response);
	            if (jsonArray.length() > 0) {
	                for (int i = 0; i < jsonArray.length(); i++) {
	                    JSONObject jsonObject = jsonArray.optJSONObject(i);
	                    if (jsonObject != null) {
	                        UserSchool school = gson.fromJson(jsonObject.toString(), UserSchool.class);
	                        schoolList.addFeedList(school);
	                    }
	                }
	            }
	            return schoolList;
	        } catch (Exception e) {
	            e.printStackTrace();
	        }

	        return null;
	    }

	    /**
	     * Same mapping as parseUserProfileSchoolData, but the array sits under the "schools" key.
	     * A missing key or bad JSON is caught and returns null.
	     */
	    public static Schools parseNearBySchoolData(String respose)  {
	        try{
	            Gson gson = new Gson();
	            Schools schoolList = new Schools();
	            JSONObject dataObject = new JSONObject(respose);
	            JSONArray jsonArray = dataObject.getJSONArray("schools");


	            if (jsonArray != null && jsonArray.length() > 0) {
	                for (int i = 0; i < jsonArray.length(); i++) {
	                    JSONObject jsonObject = jsonArray.optJSONObject(i);
	                    if (jsonObject != null) {
	                        UserSchool school = gson.fromJson(jsonObject.toString(), UserSchool.class);
	                        schoolList.addFeedList(school);
	                    }
	                }
	            }
	            return schoolList;
	        }catch (Exception e){
	            e.printStackTrace();
	        }

	        return null;

	    }

	    /**
	     * Reads the status, records it on both the AppData and the shared profile, and on success
	     * applies and persists the constructor's change. A non-null Countrykey also triggers a
	     * full profile re-parse.
	     */
	    private AppData parseUserUpdateResponse(String response) throws JSONException{
	        AppData appData = new AppData();
	        // This is the application's shared profile object, so every setter below changes
	        // app-wide state, not a copy made here.
	        NewProfileData newProfileData =QuavodorApplication.getInstance().getNewProfileData();
	        try {

	            JSONObject jsonObject = new JSONObject(response);
	            // The error object sets a message and the data "failed" but does not return. The
	            // status read next replaces the data.
	            if(jsonObject.has("error")){
	                JSONObject errorObj = jsonObject.getJSONObject("error");
	                int code = errorObj.optInt("code");
	                String message = errorObj.optString("message");
	                appData.setErrorMessage(message);
					appData.setData("failed");
	            }
	            // A missing status, or one that is not a string, throws and is caught at the
	            // bottom. If an error object was present, the result then keeps data "failed" and
	            // its message.
	            String status = (String) jsonObject.get("status");
				appData.setData(status);


	            // The failed path needs both "message" and "code" in the error object. If either
	            // is missing, the outer catch fires after data was already set to "failed", and
	            // the shared profile's update status is left unchanged.
	            if (status.equals("failed")) {
	                JSONObject errorObj = jsonObject.getJSONObject("error");
	                String message = errorObj.getString("message");
					appData.setData("failed");
	                appData.setErrorMessage(message);
	                appData.setErrorCode(errorObj.getInt("code"));
	                newProfileData.setUpdateStatus("failed");

	            } else if (status.equals("succcess")) {
	                appData.setData("succcess");
	                newProfileData.setUpdateStatus("succcess");
	                // Runs after the update status is set, so the profile that gets persisted
	                // already carries "succcess".
	                updateQuavodorApplicationData(appData,newProfileData);

	            }

	            // Checked whatever the status was, so a non-empty "profile" object is re-parsed
	            // even after a failed update whenever Countrykey is set.
	            if(Countrykey != null) {

	                // Has its own try block, so a failing re-parse is only logged and the AppData
	                // built above is still returned.
	                try {
	                    JSONObject jObject = new JSONObject(response);
	                    if(jObject.has("profile")) {
	                        if (jObject.getJSONObject("profile").length() > 0) {
	                            AuthParser authParser = new AuthParser();
	                            authParser.parseUserProfileResponse(response);
	                        }
	                    }
	                } catch (Exception e) {
	                    e.printStackTrace();
	                }
	            }

	        } catch (Exception e) {
				e.printStackTrace();

	        }
	        return appData;
	    }

	    /**
	     * Returns an empty Feed for an error response or one without "activities". Returns null
	     * when the body cannot be parsed or when a shown activity lacks "description" or "title",
	     * since getString throws for those.
	     */
	    public static Feed getActivitiesList(String response) {
	        Feed activityFeedList = new Feed();
	        try{
	            JSONObject jsonAllObject = new JSONObject(response);
	            if(jsonAllObject.has("error")){
	                JSONObject errorObj = jsonAllObject.getJSONObject("error");
	            }else if(jsonAllObject.has("activities")){
	                // activity types that are shown in the feed
	                List<Integer> showActivityList = new ArrayList<Integer>();
	                showActivityList.add(3);
	                showActivityList.add(5);
	                showActivityList.add(6);
	                showActivityList.add(7);
	                showActivityList.add(25);
	                showActivityList.add(26);
	                showActivityList.add(28);
	                showActivityList.add(29);
	                showActivityList.add(30);

	                JSONArray activitiesArray = jsonAllObject.getJSONArray("activities");
	                // Keeps the server's order. Activities whose type is not in the list are
	                // dropped.
	                for(int i=0;i<activitiesArray.length();i++){
	                    JSONObject activityObj = activitiesArray.getJSONObject(i);
	                    // A missing otype defaults to 0, which is not in the list, so such
	                    // activities are never shown.
	                    int otype =  activityObj.optInt("otype", 0);
	                    if(showActivityList.contains(otype)) {
	                        ActivityFeed activityFeed = new ActivityFeed();
	                        activityFeed.setDescription(activityObj.getString("description"));
	                        activityFeed.setTitle(activityObj.getString("title"));
	                        activityFeedList.addFeedList(activityFeed);
	                    }
	                }

	            }
	        }catch (Exception e){
	            return null;

	        }
	        return activityFeedList;
	    }

	    /**
	     * A missing or non-string status throws out to the caller. Status "failed" needs
	     * error.message and gives error code 0. "succcess" becomes the data, and any other status
	     * returns an empty AppData.
	     */
	    private AppData parseAndPersistUpdateTheme(String response) throws JSONException{
	        AppData appData = new AppData();
	        JSONObject jsonObject = new JSONObject(response);
	        String status = (String) jsonObject.get("status");
	        if (status.equals("failed")) {
	            JSONObject errorObj = jsonObject.getJSONObject("error");
	            String message = errorObj.getString("message");

	            appData.setErrorCode(0);
	            appData.setErrorMessage(message);
	        } else if (status.equals("succcess")) {
				appData.setData(status);
	        }

	        return appData;

	    }
	    /**
	     * The data is never null: a malformed body gives an empty map.
	     */
	    private AppData parseStatesData(String response){
	        TreeMap<String, String> statesMap = new TreeMap<String, String>();
	        AppData appData = new AppData();
	        statesMap = parseServerResponse(response);
			appData.setData(statesMap);
	        return appData;
	    }

	    /**
	     * Reads the "states" object as id to name pairs. If "states" is missing or not an object,
	     * an empty map is returned. If a later entry fails, the pairs read so far are kept,
	     * although the sorting step is then skipped.
	     */
	    private TreeMap<String, String> parseServerResponse(String response) {

	        TreeMap<String, String> statesMap = new TreeMap<String, String>();

	        try {
	            JSONObject jsonResp = new JSONObject(response);
	            String mystates = jsonResp.get("states").toString();

	            JSONObject mstates = jsonResp.getJSONObject("states");

	            Iterator<String> iter = mstates.keys();
	            while (iter.hasNext()) {
	                String key = iter.next();
	                String value = mstates.getString(key);
	                statesMap.put(key, value);
	            }
	            // The result is rebuilt as a new TreeMap, which iterates by key.
	            statesMap = sortByComparator(statesMap);

	        } catch (JSONException e) {
	            e.printStackTrace();
	        }
	        return statesMap;
	    }

	    /**
	     * Returns a city id to name map. Which ids are included depends on inputvalue and inputkey
	     * from the constructor.
	     */
	    private TreeMap<String, String> parseCityResponse(String response) {

	        TreeMap<String, String> cityMap = new TreeMap<String, String>();
	        // For the exact value "India", only the object named by inputkey is read. Any other
	        // value merges every top-level object. For example, {"A":{"1":"X"},"B":{"2":"Y"}}
	        // gives {1=X, 2=Y}, or {1=X} when inputkey is "A".
	        if (inputvalue.equals("India")) {

	            try {
	                JSONObject jsonResp = new JSONObject(response);
	                // Concatenating with an empty string turns a null inputkey into the key
	                // "null", which is then not found and ends in an empty map.
	                JSONObject mCities = jsonResp.getJSONObject("" + inputkey);

	                Iterator<String> iter = mCities.keys();
	                while (iter.hasNext()) {
	                    String key = iter.next();
	                    String value = mCities.getString(key);
	                    cityMap.put(key, value);
	                }
	            } catch (JSONException e) {
	                e.printStackTrace();
	            }
	        } else {
	            try {
	                JSONObject jsonRootObject = new JSONObject(response);
	                Iterator<String> keyIterator = jsonRootObject.keys();
	                while (keyIterator.hasNext()) {
	                    String currentKey = keyIterator.next();
	                    // Any top-level value that is not an object throws here, and the cities
	                    // merged so far are returned. When the same city id appears under two
	                    // objects, the one read last wins.
	                    JSONObject mCities = jsonRootObject
	                            .getJSONObject(currentKey);

	                    Iterator<String> iter = mCities.keys();
	                    while (iter.hasNext()) {
	                        String key = iter.next();
	                        String value = mCities.getString(key);
	                        cityMap.put(key, value);
	                    }
	                }

	            } catch (JSONException e) {
	                e.printStackTrace();
	            }
	        }
	        return cityMap;
	    }

	    /**
	     * Copies the entries into a list, sorts that list by value, and returns a new TreeMap
	     * holding the same entries. The TreeMap iterates by String key, so "10" comes before "2".
	     */
	    private static TreeMap<String, String> sortByComparator(
	            TreeMap<String, String> unsortMap) {
	        List<Map.Entry<String, String>> list = new LinkedList<Map.Entry<String, String>>(unsortMap.entrySet());
	        Collections.sort(list, new Comparator<Map.Entry<String, String>>() {
	            public int compare(Map.Entry<String, String> o1,
	                               Map.Entry<String, String> o2) {
	                return (o1.getValue()).compareTo(o2.getValue());
	            }
	        });
	        TreeMap<String, String> sortedMap = new TreeMap<String, String>();
	        for (Map.Entry<String, String> entry : list) {
	            sortedMap.put(entry.getKey(), entry.getValue());
	        }
	        return sortedMap;
	    }


	    /**
	     * The data is a TreeMap of country id to name, empty when the body cannot be parsed.
	     */
	    private AppData parseCountriesData(String response) {
	        TreeMap<String, String> countriesMap = new TreeMap<String, String>();
	        AppData appData = new AppData();
	        countriesMap = parseCountryJsonResponse(response);
			appData.setData(countriesMap);

	        return appData;

	    }

	    /**
	     * Treats every top-level key as a country id and its value as the name. A JSONException
	     * keeps the pairs read so far.
	     */
	    private TreeMap<String, String> parseCountryJsonResponse(String response) {

	        TreeMap<String, String> countriesMap = new TreeMap<String, String>();
	        try {
	            JSONObject jsonResp = new JSONObject(response);

	           Iterator<String> iter = jsonResp.keys();
	            while (iter.hasNext()) {
	                String key = iter.next();
	                String value = jsonResp.getString(key);
	                countriesMap.put(key, value);
	            }


	        } catch (JSONException e) {
	            e.printStackTrace();
	        }
	        return countriesMap;

	    }

	    /**
	     * Passes the body through unparsed, so invalid JSON never fails on this path.
	     */
	    private AppData parseUserDetailBulk(String response) throws JSONException {
	       return returnStringResponse(response);
	    }

	    /**
	     * Public so that other callers can wrap a raw response string as AppData data in the same
	     * way.
	     */
	    public AppData returnStringResponse(String response) throws JSONException{
	        AppData appData = new AppData();
			appData.setData(response);
	        return appData;
	    }

	    /**
	     * Fills a new NewProfileData for another user, leaving the shared profile alone. Almost
	     * every read uses getString or getInt, so a missing "profile", "rewards", "badges_count",
	     * "subscription", "friend_count", "school" or "parent", or any key read with those
	     * getters, throws JSONException to the caller.
	     */
	    public AppData parseOtherUserProfileData(String response) throws JSONException {
	        JSONObject jsonObject = new JSONObject(response);
	        NewProfileData newProfileData = new NewProfileData();

	        // The error branch needs both "code" and "message" and returns a profile object that
	        // holds only those.
	        if (jsonObject.has("error")) {
	            JSONObject errorObject = jsonObject.getJSONObject("error");
			    newProfileData.setErrorCode(errorObject.getInt("code"));
	            newProfileData.setErrorMessage(errorObject.getString("message"));

	        } else {
	            JSONObject profileObject = jsonObject.getJSONObject("profile");
	            newProfileData.setUserId(profileObject.getInt("uid"));
	            newProfileData.setUserType(profileObject.getInt("user_type"));
	            newProfileData.setEmail(profileObject.getString("email"));
	            newProfileData.setCreated(Utils.parseString(profileObject.getString("created"),null));

	            // A value equal to "false", ignoring case, gives 0, and any other string gives 1.
	            // For example, "FALSE" gives 0 and "true" gives 1.
	            String isEmailVerified = Utils.parseString(profileObject.getString("email_verified"), "false");
	            newProfileData.setIsEmailVerified((isEmailVerified.equalsIgnoreCase("false")) ? 0 : 1);
	            newProfileData.setAlternateEmail(Utils.parseString(profileObject.getString("alternate_email"), null));

	            newProfileData.setGender(Utils.parseString(profileObject.getString("gender"), null));

	            newProfileData.setBoardId(Utils.parseInt(profileObject.getString("curriculum_id"), 0));
	            newProfileData.setBoardName(Utils.parseString(profileObject.getString("curriculum_name"), null));
	            newProfileData.setGradeId(Utils.parseInt(profileObject.getString("grade_id"), 0));
	            newProfileData.setGradeName(Utils.parseString(profileObject.getString("grade_name"), null));

	            newProfileData.setMnCountryId(Utils.parseInt(profileObject.getString("country_id"), 0));
	            newProfileData.setCountryName(Utils.parseString(profileObject.getString("country_name"), null));

	            newProfileData.setMnStateId(Utils.parseInt(profileObject.getString("state_id"), 0));
	            newProfileData.setStateName(Utils.parseString(profileObject.getString("state_name"), null));

	            newProfileData.setMnCityId(Utils.parseInt(profileObject.getString("city_id"), 0));
	            newProfileData.setCityName(Utils.parseString(profileObject.getString("city_name"), null));

	            newProfileData.setAddress(Utils.parseString(profileObject.getString("address"), null));

	            newProfileData.setPinCode(Utils.parseString(profileObject.getString("pincode"), null));

	            newProfileData.setIsdCode(Utils.parseString(profileObject.getString("isd"), null));

	            newProfileData.setMobile10(Utils.parseString(profileObject.getString("mobile10"), null));

	            newProfileData.setIsMobileVerified(Utils.parseInt(profileObject.getString("is_mobile_verified"), 0));

	            newProfileData.setMobileNumber(profileObject.getString("mobile"));

	            // The date of birth is parsed as yyyy-MM-dd in the device's default time zone into
	            // epoch milliseconds. A value that cannot be parsed leaves 0.
	            String date  = Utils.parseString(profileObject.getString("dob"), null);
	            long dob  = 0 ;
	            if(date != null) {
	                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
	                try {

	                    Date dobDate = formatter.parse(date);
	                    dob = dobDate.getTime();
	                } catch (Exception e) {

	                }
	            }
	            newProfileData.setDateOfBirth(dob);

	            newProfileData.setUserImageUrlOriginal(Utils.parseString(profileObject.getString("picture"), null));
	            newProfileData.setUserImageUrlMedium(Utils.parseString(profileObject.getString("md_picture"), null));
	            newProfileData.setUserImageUrlSmall(Utils.parseString(profileObject.getString("sm_picture"), null));

	            newProfileData.setUsername(profileObject.optString("username"));
	            newProfileData.setFirstName(profileObject.optString("first_name"));
	            newProfileData.setLastName(profileObject.optString("last_name"));
	            newProfileData.setFullName(profileObject.optString("name"));
	            newProfileData.setSchoolName(Utils.parseString(profileObject.getString("school_name"), null));
	            newProfileData.setSection(profileObject.optString("section"));
	            // School id and name set here are overwritten later from the top-level "school"
	            // object.
	            newProfileData.setSchoolId(Utils.parseInt(profileObject.getString("school_id"), 0));

	            // This badge count is replaced below by the sum of gold, silver and bronze. For
	            // example, counts of 2, 3 and 4 give 9.
	            newProfileData.setBadgeCount(profileObject.optInt("total_points"));

	            JSONObject rewardsObject = jsonObject.getJSONObject("rewards");
	            newProfileData.setPoints(rewardsObject.getInt("total_point"));
	            newProfileData.setRank(rewardsObject.getInt("rank"));

	            JSONObject badgesCountObject = rewardsObject.getJSONObject("badges_count");
	            int totalGold = badgesCountObject.getInt("total_gold");
	            int totalSilver = badgesCountObject.getInt("total_silver");
	            int totalBronze = badgesCountObject.getInt("total_bronze");
	            int totalBadges = totalGold + totalSilver + totalBronze;

	            newProfileData.setBadgeCount(totalBadges);
	            newProfileData.setGoldCount(totalGold);
	            newProfileData.setSilverCount(totalSilver);
	            newProfileData.setBronzeCount(totalBronze);

	            JSONObject subscriptionObject = jsonObject.getJSONObject("subscription");
	            newProfileData.setSubscriptionStatus(subscriptionObject.getInt("paid"));
	            // friend_count is read from the top level of the response, not from "profile".
	            newProfileData.setFriendCount(jsonObject.getInt("friend_count"));
	            JSONObject schoolObject = jsonObject.getJSONObject("school");
	            newProfileData.setSchoolId(schoolObject.getInt("id"));
	            newProfileData.setSchoolName(Utils.parseString(schoolObject.getString("name"), null));
	            newProfileData.setSchoolAddress(Utils.parseString(schoolObject.getString("address"), null));
	            newProfileData.setSchoolImageUrl(Utils.parseString(schoolObject.getString("image"), null));

	            newProfileData.setSchoolCountryId(Utils.parseInt(schoolObject.getString("country_id"), 0));
	            newProfileData.setSchoolStateId(Utils.parseInt(schoolObject.getString("state_id"), 0));
	            newProfileData.setSchoolCityId(Utils.parseInt(schoolObject.getString("city_id"), 0));

	            newProfileData.setSchoolCityId(Utils.parseInt(schoolObject.getString("city_id"), 0));
	            newProfileData.setSchoolCountryName(Utils.parseString(schoolObject.getString("country_name"), null));
	            newProfileData.setSchoolStateName(Utils.parseString(schoolObject.getString("state_name"), null));
	            newProfileData.setSchoolCityName(Utils.parseString(schoolObject.getString("city_name"), null));

	            JSONObject parentObject = jsonObject.getJSONObject("parent");
	            newProfileData.setMotherName(Utils.parseString(parentObject.getString("mother_name"), null));
	            newProfileData.setFatherName(Utils.parseString(parentObject.getString("father_name"), null));
	            newProfileData.setParentMobileNumber(Utils.parseString(parentObject.getString("parent_mobile"), null));
	            newProfileData.setParentEmailId(Utils.parseString(parentObject.getString("parent_email"), null));

	        }
	        return newProfileData;
	    }

	    /**
	     * Map keys are array positions 0 to n-1, not theme ids, so entries keep the server's order
	     * when read by index.
	     */
	    public static AppData parseTheme(String response) {
	        Map<Integer, Theme> list = new HashMap<Integer, Theme>();
	        AppData appData = new AppData();

	        try {

	            JSONArray jsonArray = new JSONArray(response);
	            for (int i = 0; i < jsonArray.length(); i++) {
	                Theme theme = new Theme();
	                JSONObject jsonObject = jsonArray.getJSONObject(i);
	                theme.setId(jsonObject.optInt("id"));
	                theme.setName(jsonObject.optString("name"));
	                theme.setRgb(jsonObject.optString("rgb"));

	                list.put(i, theme);

				// The data is set inside the loop, so an empty array leaves it unset. When an
				// element fails midway, the data still points to the same map, which holds the
				// themes read so far.
				appData.setData(list);
	            }
	        } catch (JSONException e) {
	            e.printStackTrace();
	        }
	        return appData;
	    }

	    /**
	     * Applies the constructor's single field change to the shared profile, then the location
	     * ids, then makes the profile the result and persists it. It is called only after a
	     * "succcess" status.
	     */
	    private void updateQuavodorApplicationData(AppData appData,NewProfileData newProfileData) {

	        if (newProfileData != null && inputkey != null) {
	            try {
	                // Matches exact form-field keys. A key not listed changes no field, but the
	                // profile is still persisted below.
	                switch (inputkey) {
	                    case "data[profile][curriculum_id]":
	                        // Numeric fields are parsed with fallback 0, so a value that cannot be
	                        // parsed stores 0.
	                        newProfileData.setBoardId(Utils.parseInt(inputvalue, 0));
	                        break;

	                    case "data[profile][curriculum_name]":
	                        newProfileData.setBoardName(inputvalue);
	                        break;

	                    case "data[profile][grade_id]":
	                        newProfileData.setGradeId(Utils.parseInt(inputvalue, 0));
	                        break;

	                    case "data[profile][grade_name]":
	                        newProfileData.setGradeName(inputvalue);
	                        break;

	                    case "data[profile][username]":
	                        newProfileData.setUsername(inputvalue);
	                        break;

	                    case "data[profile][first_name]":
	                        newProfileData.setFirstName(inputvalue);
	                        break;

	                    case "data[profile][last_name]":
	                        newProfileData.setLastName(inputvalue);
	                        break;

	                    case "data[profile][email]":
	                        newProfileData.setEmail(inputvalue);
	                        break;

	                    case "data[profile][alternate_email]":
	                        newProfileData.setAlternateEmail(inputvalue);
	                        break;

	                    case "data[profile][mobile]":
	                        newProfileData.setMobileNumber(inputvalue);
	                        break;

	                    case "data[profile][gender]":
	                        newProfileData.setGender(inputvalue);
	                        break;

	                    // Same yyyy-MM-dd parsing as for other users' profiles. An empty or
	                    // unparseable value stores 0.
	                    case "data[profile][dob]":
	                        String date  = Utils.parseString(inputvalue, null);
	                        long dob  = 0 ;
	                        if(date != null) {
	                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
	                            try {
	                                Date dobDate = formatter.parse(date);
	                                dob = dobDate.getTime();
	                            } catch (Exception e) {

	                                dob = 0;

	                            }
	                        }
	                        newProfileData.setDateOfBirth(dob);
	                        break;

	                    case "data[profile][city_name]":
	                        newProfileData.setCityName(inputvalue);
	                        break;

	                    case "data[profile][state_name]":
	                        newProfileData.setStateName(inputvalue);
	                        break;

	                    case "data[profile][country_name]":
	                        newProfileData.setCountryName(inputvalue);
	                        break;

	                    case "data[profile][address]":
	                        newProfileData.setAddress(inputvalue);
	                        break;

	                    case "data[profile][school_id]":
	                        newProfileData.setSchoolId(Utils.parseInt(inputvalue, 0));
	                        break;

	                    case "data[parent][parent_mobile]":
	                        newProfileData.setParentMobileNumber(inputvalue);
	                        break;

	                    case "data[parent][parent_email]":
	                        newProfileData.setParentEmailId(inputvalue);
	                        break;

	                    case "data[parent][father_name]":
	                        newProfileData.setFatherName(inputvalue);
	                        break;
	                }
	            } catch (NumberFormatException e) {
	                e.printStackTrace();
	            }
	        }
	        // All three ids are overwritten whenever a country value was supplied. Each value is
	        // parsed with 0 as the fallback.
	        if (newProfileData != null && Countryvalue != null) {
	            try {
	                int countryID = Utils.parseInt(Countryvalue,0);
	                newProfileData.setMnCountryId(countryID);
	                int stateId = Utils.parseInt(Statevalue,0);
	                newProfileData.setMnStateId(stateId);
	                int cityId = Utils.parseInt(Cityvalue,0);
	                newProfileData.setMnCityId(cityId);
	            } catch (Exception e) {
	                e.printStackTrace();
	            }

	        }

	        if (newProfileData != null) {
				// Replaces the "succcess" string set by the caller, so after a successful update
				// the data is the profile object itself.
				appData.setData(newProfileData);

	            if(context == null) {
	                context = QuavodorApplication.getInstance().getApplicationContext();
	            }
	            AuthManager authManager = new AuthManager();
	            // Persists first and then records the current time as the cache update time, so
	            // the stored time marks this write.
	            authManager.updateUserProfile(newProfileData);
	            SharedPrefUtils.putCacheUpdationtime(System.currentTimeMillis());
	        }
	    }
	    /**
	     * Does not parse the body. It returns the raw response and the four constructor views
	     * together in one InviteAllFriendsData.
	     */
	    private AppData parseInviteAllResponse(String response) throws JSONException {
	       		InviteAllFriendsData inviteAllFriendsData= new InviteAllFriendsData();
				inviteAllFriendsData.setResponse(response);
				inviteAllFriendsData.setButtonView(ButtonView);
				inviteAllFriendsData.setTextView(textView);
				inviteAllFriendsData.setTvFrnd(tvFrnd);
				inviteAllFriendsData.setIvTickMarkImgv(ivTickMarkImgv);
	        return inviteAllFriendsData;
	    }

	    /**
	     * The data is a city map built from parseCityResponse, so it depends on inputkey and
	     * inputvalue.
	     */
	    private AppData parseCitiesData(String response) {
	        TreeMap<String, String> citiesMap = new TreeMap<String, String>();
	        AppData appData = new AppData();
	        citiesMap = parseCityResponse(response);
			appData.setData(citiesMap);
	        return appData;
	    }

	    /**
	     * Only checks that the body is a JSON object, and malformed input throws. The returned
	     * AppData has no data or error set.
	     */
	    private AppData parseFrndsFromSocialMediaResponse(String response) throws JSONException {
	        AppData appData = new AppData();
	        String status = "";

	        JSONObject mainJsonObject = new JSONObject(response);
	        if(mainJsonObject.has("status")){
	            status = mainJsonObject.optString("status");
	        }
	        return appData;
	    }

	    /**
	     * Maps the whole body onto ChangePassword with Gson and copies error.message when the
	     * status is "failed". A missing or non-string status, a failed status without an error
	     * message, or a Gson failure all return null.
	     */
	    public static ChangePassword parseChangePasswordData(String response) {

	        try{

	            JSONObject responseObject = new JSONObject(response);
	            String status = (String) responseObject.get("status");
	            String message = null;
	            if (status.equals("failed")) {
	                JSONObject errorObject = responseObject.getJSONObject("error");
	                message = errorObject.getString("message");
	            }

	            Gson gson = new Gson();
	            ChangePassword changePassword = gson.fromJson(response, ChangePassword.class);
	            changePassword.setErrorMessage(message);
	            return changePassword;
	        }catch (Exception e){
	            e.printStackTrace();
	        }

	        return null;
	    }

	    /**
	     * With a "status" key, builds an APIResponseData from status and message, adding error
	     * code and message when an "error" object is present. Without "status", the raw string
	     * becomes the data. Malformed JSON throws.
	     */
	    public AppData parseUserLogoutData(String response) throws JSONException {
	        APIResponseData logoutResponseData;
	        AppData appData = new AppData();

	        logoutResponseData = new APIResponseData();
	        JSONObject logoutResponse = new JSONObject(response);

	        if (logoutResponse.has("status")) {
	            if (logoutResponse.has("error")) {
	                JSONObject errorObject = logoutResponse.getJSONObject("error");
	                logoutResponseData.setErrorCode(errorObject.optInt("code"));
	                logoutResponseData.setErrorMessage(errorObject.optString("message"));
	            }
	            logoutResponseData.setStatus(logoutResponse.optString("status"));
	            logoutResponseData.setMessage(logoutResponse.optString("message"));
				appData.setData(logoutResponseData);
	        } else {
				appData.setData(response);
	        }
	        return appData;
	    }

	    /**
	     * Returns an empty AppData. A body that cannot be parsed is only logged.
	     */
	    private AppData parseUserRelation(String response) {
	        AppData appData = new AppData();
	        try {
	            JSONObject apiResponseObj = new JSONObject(response);
	            int status = apiResponseObj.optInt("code");

	        } catch (Exception e) {
	            e.printStackTrace();

	        }
	        return appData;
	    }

	    /**
	     * Returns an empty AppData without reading the response.
	     */
	    private AppData parseUserUpdateResponseProfilePic(String response) throws JSONException {
	        AppData appData = new AppData();
	        return appData;
	    }
	    /**
	     * Passes the raw response through as data.
	     */
	    private AppData parseOtherUserRelation(String response) {
	        AppData appData = new AppData();
			appData.setData(response);
	        return appData;
	    }

	    /**
	     * Collects each friend's "id" as a string. A null array gives an empty list. An element
	     * that is not an object, or has no id, stops the loop and keeps the ids collected so far.
	     */
	    public static ArrayList<String> parseFrndsList(JSONArray mAllFriends) {

	        ArrayList<String> friendsList = new ArrayList<>();
	        if(mAllFriends != null) {
	            try {
	                for (int i = 0; i < mAllFriends.length(); i++) {
	                    JSONObject friendObject = mAllFriends.getJSONObject(i);
	                    MLog.e("DEBUG123-","Json object"+ friendObject);
	                    friendsList.add(friendObject.getString("id"));
	                }
	            } catch (JSONException e) {
	                e.printStackTrace();
	            }
	        }
	        return friendsList;
	    }

	    public static List<Suggestion> parseFriendSuggestionList(String response) {
	        List<Suggestion> suggestionsList = new ArrayList<>();

	        try {
	            // A body that is not a top-level array returns an empty list. A failing element
	            // returns the suggestions built before it.
	            JSONArray suggestionsArray = new JSONArray(response);

	            for(int i=0;i<suggestionsArray.length();i++){
	                Suggestion suggestion = new Suggestion();
	                JSONObject suggestionObj = suggestionsArray.getJSONObject(i);
	                // opt getters never throw for missing keys: absent strings become empty
	                // strings and an absent mutual_friends_count becomes 0.
	                suggestion.setUid(suggestionObj.optString("uid"));
	                suggestion.setUserType(suggestionObj.optString("user_type"));
	                suggestion.setEmail(suggestionObj.optString("email"));
	                suggestion.setFirstName(suggestionObj.optString("first_name"));
	                suggestion.setLastName(suggestionObj.optString("last_name"));
	                suggestion.setUsername(suggestionObj.optString("username"));
	                suggestion.setName(suggestionObj.optString("name"));
	                suggestion.setIsActive(suggestionObj.optString("is_active"));
	                suggestion.setLink(suggestionObj.optString("link"));
	                suggestion.setPicture(suggestionObj.optString("picture"));
	                suggestion.setIsAvatar(suggestionObj.optString("is_avatar"));
	                suggestion.setAvatar(suggestionObj.optString("avatar"));
	                suggestion.setCurriculumName(suggestionObj.optString("curriculum_name"));
	                suggestion.setGradeName(suggestionObj.optString("grade_name"));
	                suggestion.setSchoolName(suggestionObj.optString("school_name"));
	                suggestion.setMutual_friend(suggestionObj.optInt("mutual_friends_count"));

	                suggestionsList.add(suggestion);
	            }
	        } catch (JSONException e) {
	            e.printStackTrace();
	        }

	        return suggestionsList;

	    }

	   
	    private AppData parseFeedbackResponse(String response) throws JSONException{
	        AppData appData = new AppData();

	        JSONObject feedbackObject = new JSONObject(response);

	        // Status is read as an int and a missing one throws. Only 0 is treated as an error,
	        // which needs "message" and sets error code 0. Any other value returns an empty
	        // AppData.
	        if(feedbackObject.getInt("status") == 0){

	            appData.setErrorCode(0);
	            appData.setErrorMessage(feedbackObject.getString("message"));
	        }

	        return appData;
	    }

	    /**
	     * Status 0 returns null and status 1 scans "data". Any other status returns an empty
	     * AppData, and a missing status throws JSONException.
	     */
	    private AppData parsePinCodeData(String response) throws JSONException {

	        AppData appData = new AppData();
	        JSONObject jsonObject = new JSONObject(response);

	        if (jsonObject.getInt("status") == 0) {
                 return null;
            } else if (jsonObject.getInt("status") == 1) {
	            JSONArray dataArray = jsonObject.getJSONArray("data");
	            // A non-empty array always returns appData, with data set only if some entry
	            // matched. An empty array returns null.
	            if(dataArray.length() > 0 ) {
	                for (int i =0; i < dataArray.length(); i++ ) {
	                    JSONObject jsObject = dataArray.getJSONObject(i);
	                    String sourceId = jsObject.getString("source_id");

	                    // source_id is compared as a string. The first entry equal to "8" wins and
	                    // later ones are ignored.
	                    if(sourceId.equals("8")){
	                        // The data is the matching JSONObject itself, not a parsed model, so
	                        // callers must read its fields directly.
	                        appData.setData(jsObject);
	                        break;
	                    }
	                }
	                return appData;
	            }
	           return null;
           }
	        return appData;
	    }

}
