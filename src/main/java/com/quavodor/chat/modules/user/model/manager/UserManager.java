/*
 * Builds request URLs and form-field maps for user, school, location, friend and tuition
 * endpoints, then hands them to the inherited getData or postData together with a caller-chosen
 * tag. Several methods read the current user's id from QuavodorApplication's profile data when
 * they are called, so that data must already be loaded. The parser and listener come from the
 * constructor or, in syncLiveClassControl, from initWebService. Tuition class rows are also kept
 * locally through the application helper's OnlineTutionData DAO, which can be written in a batch,
 * read in full, or cleared.
 */
package com.quavodor.chat.modules.user.model.manager;

import android.net.Uri;

import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.application.constants.CommonConstants;
import com.quavodor.chat.application.model.data.AppData;
import com.quavodor.chat.application.model.listener.OnAPIResponseListener;
import com.quavodor.chat.application.model.manager.Manager;
import com.quavodor.chat.application.model.parser.ApiParser;
import com.quavodor.chat.modules.user.model.data.OnlineTutionData;
import com.quavodor.chat.modules.user.model.parser.UserParser;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;

public class UserManager extends Manager {

	private static final String TAG = "UserManager";
	/**
	 * Public endpoint for the live class status, requested by getLiveClassControl with no query
	 * parameters.
	 */
	public static final String API_LIVE_CLASS_CONTROLE = "https://www.eduportal.example/etutorapi/v1/class_status";
 
	public UserManager() {
		super();
	}

	public UserManager(ApiParser parser, OnAPIResponseListener onResponseListener) {
		super(parser, onResponseListener);
	}

	public void login() {
	}

	/**
	 * Sends exactly one field. The target user is the one in the application's profile data, not a
	 * parameter, so that profile data must be present or the chained call fails before any request
	 * is made.
	 */
	public void UpadateProfile(String op_code, String key, String val) {
		Map<String, String> param = new HashMap<String, String>();
		param.put(key, val);
		postData("https://www.eduportal.example/userapi/users/"+QuavodorApplication.getInstance().getNewProfileData().getUserId(),null,param,op_code);
		
	}

	/**
	 * The four pairs go into one HashMap, so a repeated key keeps only its later value. For
	 * example, key="city" and key3="city" send one city field holding val3.
	 */
	public void UpadateProfile(String opCode, String key, String val, String key2, String val2, String key3, String val3, String key4, String val4) {
		Map<String, String> param = new HashMap<String, String>();
		param.put(key, val);
		param.put(key2, val2);
		param.put(key3, val3);
		param.put(key4, val4);
		postData("https://www.eduportal.example/userapi/users/"+QuavodorApplication.getInstance().getNewProfileData().getUserId(),null,param,opCode);
	}

	public void updateThemeSelected(String tag, int userID, String colorCode) {
		
		String urlTosend = "https://www.eduportal.example/userapi/users/"+userID+"?type=profile_settings";
		String data = "{\"profile_settings\":{\"profile_color\":\""+colorCode+"\"}}";
		
		Map<String, String> param = new HashMap<String, String>();
		// The colour is sent as a form field whose bracketed name nests profile_color under
		// profile_settings. The type=profile_settings query in the URL selects which part of the
		// user is updated.
		param.put("profile_settings[profile_color]", colorCode);
		postData(urlTosend, null, param, tag);
		
	}

	public void getStatesList(String tag, int countryId) {
		String url = CommonConstants.API_USER_STATES_INFO + "?country_id="
				+ countryId;
		
		getData(url,null, tag);
	}

	
	public void addSchoolManually(String op_code , String schoolName , String schoolAddress , String country , String state , String city){
		String url = "https://www.eduportal.example/schoolapi/schools/";
		Map<String, String> param = new HashMap<String, String>();
		param.put("name", schoolName);
		param.put("address", schoolAddress);
		param.put("countryId", country);
		param.put("stateId", state);
		param.put("cityId", city);
		postData(url, null, param, op_code);
	}
	
	
	public void getDetailsFromPin(String op_code,String userId){
		// Only userId varies; source_id and version are fixed values in the query.
		String url = "https://www.eduportal.example/userapi/users/"+userId+"/location?source_id=8&version=2";
		getData(url, null, op_code);
	}
	
	
	public void getLiveClassControl(String op_code){
		
		getData(API_LIVE_CLASS_CONTROLE, null, op_code);
	}
	
	/**
	 * initWebService is called before the request so that the call below runs after the UserParser
	 * and the empty listener are in place.
	 */
	public void syncLiveClassControl(){
		
		// Responses of this sync call are ignored
		initWebService(new UserParser(),new OnAPIResponseListener() {
			
			@Override
			public void onAPIResponse(AppData appData, String Tag) {
				
			}
			
			@Override
			public void onAPIParsingException(JSONException e, String Tag) {
				
			}

			@Override
			public void onInternalServerError(String message, String Tag) {
				
			}
		});
		// Uses a fixed tag, so this call is identified the same way as any other live class
		// control request made with that tag.
		getLiveClassControl("GET_LIVE_CLASS_CONTROL");
	}
	
	public void getUserSchool(String tag, String key, String countryId) {
		// The constant is joined with "&", so it must already hold a query string.
		String url = CommonConstants.API_USER_SCHOOL_INFO + "&country_id="
				+ countryId;
		// Only the search text is encoded with Uri.encode; the country id is a plain string. (0 ^
		// 1) evaluates to 1, so certified=1. Offset 0 with limit 500 asks only for the first 500
		// matches.
		url = url + "&query=" + Uri.encode(key)
				+ "&mode=2&offset=0&limit=500&certified=" + (0 ^ 1);
		getData(url, null, tag);
	}

	public void getNearBySchoolSearchResults(String tag, Double lat, Double lng) {
		String url = "https://www.eduportal.example/schoolapi/schools?op_code=search_nearby_schools&lat="+lat;
		// Doubles are joined in their default string form, so 12.5 becomes "12.5" and a null
		// argument becomes the text "null".
		url += "&long="+lng+"&mode=2&offset=0&limit=500&certified=" + (0 ^ 1);
		getData(url, null, tag);
	}
	public void getNearBySchoolSearchResults(String tag, String address) {
		// The address is appended as given, with no encoding applied here.
		String url = "http://maps.googleapis.com/maps/api/geocode/json?address="+address;
		getData(url, null, tag);
	}

	public void getUserActivities(String tag, String userID) {
		
		String url = "https://www.eduportal.example/corephp/uf/activity.json/"+ userID + "/1416893190370";
		getData(url, null, tag);
		
	}
	
	public void getCountriesList(String tag) {
		String url = CommonConstants.API_USER_COUNTRIES_INFO;
		getData(url, null, tag);
	}

	public void getUserDetailsBulk(String tag, JSONArray userIDArray) {
		
		String url = "https://www.eduportal.example/userapi/users/search?type=basic,mutual_friend_count,is_friend,friend_count";
		Map<String, String> param = new HashMap<String, String>();
		
		try{
			 // Each element i becomes the form field user_id[i] with the element's string form.
			 // For example, [5, 9] gives user_id[0]=5 and user_id[1]=9.
			 for(int i = 0; i < userIDArray.length(); i++){
				 param.put("user_id["+i+"]", userIDArray.get(i).toString());
			 }
		 }catch (Exception e) {
		}
		
		postData(url, null, param, tag);
	}

	public void getQuestionDetails(int questionID, String op_code) {

		String url = "https://www.eduportal.example/mnapi/json/ncert_question/"+questionID;
		getData(url, null, op_code);
		
	}
	
	
	public void getUserProfileData(String tag, String userId) {

			String url = "https://www.eduportal.example/userapi/users/"+userId+ CommonConstants.API_USER_PROFILE_INFO_APPEND_TYPE+"profile,school,rewards,friend_count,academic,parent,profile_settings,subscription"; 
			getData(url,null, tag);
	}
	
	public void inviteAllFrndTk(String op_code , String query){
		String url = "https://www.eduportal.example/userapi/users/"+QuavodorApplication.getInstance().getNewProfileData().getUserId()+"/friends/?op_code=invite";
		Map<String, String> param = new HashMap<String, String>();
		// String.valueOf on a null query gives the text "null", which is then sent as receivers.
		param.put("receivers", String.valueOf(query));
		
		postData(url, null, param, op_code);
		
	}

	
	public void inviteAll(String op_code , String email){
		String url = "https://www.eduportal.example/userapi/users/"+QuavodorApplication.getInstance().getNewProfileData().getUserId()+"/friends/"+email+"?op_code=invite";
		
		// The email goes into the URL path, and no form fields are sent.
		postData(url, null, null, op_code);
		
	}

	/**
	 * countryName must not be null. For "India", the number is sent as state_id; for any other
	 * value, the same number is sent as country_id.
	 */
	public void getCitiesList(String tag, int stateId, String countryName) {
		String url = "";
		// The comparison is case-sensitive, so "india" takes the country_id branch.
		if (countryName.equals("India"))
			url = CommonConstants.API_USER_CITIES_INFO + "?state_id="
					+ stateId;
		else
			url = CommonConstants.API_USER_CITIES_INFO + "?country_id="
					+ stateId;
		getData(url,null, tag);
	}
	
	public void makeFindFRndsFRomSocialMediaCall(String op_code , String email){
		// The URL joins the social media base, the current user id, "/search" and a type list made
		// of profile, the mutual friend count tag and the is-friend tag.
		String url = CommonConstants.API_FIND_FRNDS_FROM_SOCIAL_MEDIA + QuavodorApplication.getInstance().getNewProfileData().getUserId() + "/search" + CommonConstants.API_USER_PROFILE_INFO_APPEND_TYPE + "profile," + CommonConstants.API_MUTUAL_FRNDS_COUNT_FRND_TAG + "," + CommonConstants.API_IS_FRND_TAG;
		Map<String, String> param = new HashMap<String, String>();
		param.put("receivers", String.valueOf(email));
		
		postData(url, null, param, op_code);
		
	}
	
	public void getThemeColorsList(String api_get_theme_colors) {
	}

	public void getRewardsAndBadges(String tag, String userId) {
		String API_GET_REWARDS_AND_BADGES = "https://www.eduportal.example/userapi/users/"+userId+"?type=rewards";
		getData(API_GET_REWARDS_AND_BADGES, null, tag);
		
	}

	
	public void getUserRelation(String tag, String id , String otheruserId) {
			String url = "https://www.eduportal.example/userapi/users/"+id+"/friends/"+otheruserId;
			getData(url,null, tag);
		
	}
	
	
	/**
	 * Every element is passed to createOrUpdate inside one callBatchTasks call. Any failure,
	 * including a null list, is only printed and never rethrown, so callers cannot tell whether
	 * the rows were written.
	 */
	public void persistOnlineTutionClass(final List<OnlineTutionData> onlineTutionDataList) {
		
		try {
			QuavodorApplication.getInstance().getHelper().getOnlineTutiondao().callBatchTasks(new Callable<OnlineTutionData>() {  
			    @Override  
			    public OnlineTutionData call() throws Exception {  
			    	for (OnlineTutionData onlineTutionData : onlineTutionDataList) {
			    		QuavodorApplication.getInstance().getHelper().getOnlineTutiondao().createOrUpdate(onlineTutionData);
					}  
			        return null;  
			    }  
			}); 

		} catch (Exception e) {  
		    e.printStackTrace();  
		}
	}
	
	public void clearTutionClass() {
		try {
			// All rows are read first and then deleted as that list. Only SQLException is caught
			// and printed, so other runtime exceptions reach the caller.
			List<OnlineTutionData> tempList= QuavodorApplication.getInstance().getHelper().getOnlineTutiondao().queryForAll();

			QuavodorApplication.getInstance().getHelper().getOnlineTutiondao().delete(tempList);;

		} catch (SQLException e) {
         e.printStackTrace();
     }  	
	}

	public void getOnlineTutionPaidCheck(String tag, int idStudent, int id) { 
     	// The current time in milliseconds is appended, which makes each request URL different
     	// from the last.
     	getData("https://www.eduportal.example/jee/isStudentPaidForEtutorClass/"+idStudent+"/"+id+"?ubd=isStudentPaidForEtutorClassR?"+System.currentTimeMillis() ,null, tag);
	}
	
	/**
	 * Returns null, not an empty list, when the query throws SQLException, so callers must handle
	 * both.
	 */
	public List<OnlineTutionData> getOnlineTutionList() {
		List<OnlineTutionData> tempList = null;
		try {
			 tempList= QuavodorApplication.getInstance().getHelper().getOnlineTutiondao().queryForAll();

		} catch (SQLException e) {
             e.printStackTrace();
         }	
		
		 return tempList;
	}
	
	public void changePassword(String op_code , String OldParam , String NewParam , String ConfirmParam ){
		
		// Any exception is swallowed. If reading the user id fails, no request is sent and the
		// caller gets no sign of it.
		try{
			String url = "https://www.eduportal.example/userapi/users/"+QuavodorApplication.getInstance().getNewProfileData().getUserId()+"?op_code=change_password";
			Map<String, String> param = new HashMap<String, String>();
			param.put("old", OldParam);
			param.put("new", NewParam);
			param.put("confirmed", ConfirmParam);
			
			postData(url, null, param, op_code);
		  }catch (Exception e) {
		}
		
	 }

}
