/*
 * Turns the JSON bodies of sign-up, login, session and profile API calls into AppData results,
 * picking a parser by the request tag passed to parseApiResponse. Most branches also write what
 * they read into local storage through AuthManager or AccountManager, and two of them start from
 * the profile cached on QuavodorApplication. A server-reported failure is returned as an error
 * code and message on the result instead of being thrown, while malformed JSON or a missing
 * required key surfaces as a JSONException to the caller. The constructor used sets the only
 * instance state: the board list that filters grades for YOUR_GRADE, and the flag that makes
 * ME_REQUEST mark the profile with LOGIN_TYPE.FACEBOOK.
 */
package com.quavodor.chat.modules.app_init_auth.model.parser;

import android.text.TextUtils;

import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.application.model.data.AppData;
import com.quavodor.chat.application.model.parser.ApiParser;
import com.quavodor.chat.application.utilities.MLog;
import com.quavodor.chat.application.utilities.Utils;
import com.quavodor.chat.modules.account.model.manager.AccountManager;
import com.quavodor.chat.modules.app_init_auth.AuthConstant;
import com.quavodor.chat.modules.app_init_auth.LOGIN_TYPE;
import com.quavodor.chat.modules.app_init_auth.model.data.BoardData;
import com.quavodor.chat.modules.app_init_auth.model.data.BoardGradeMappingData;
import com.quavodor.chat.modules.app_init_auth.model.data.GradeData;
import com.quavodor.chat.modules.app_init_auth.model.data.NewProfileData;
import com.quavodor.chat.modules.app_init_auth.model.maneger.AuthManager;
import com.quavodor.chat.modules.chat.model.data.AppLozicChatUser;
import com.quavodor.chat.modules.chat.model.data.BatchRosterUser;
import com.quavodor.chat.utils.SharedPrefUtils;
import com.webengage.sdk.android.User;
import com.webengage.sdk.android.WebEngage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthParser implements ApiParser {

	/**
	 * Holds the runtime class name, used as the log tag when curriculum entries lack an expected
	 * key.
	 */
	private String TAG = this.getClass().getName();

	/**
	 * Defaults to an empty list and is read only by parseGradeDataResponse, where each entry's
	 * board id selects which grades are kept.
	 */
	ArrayList<BoardData> boardDataArrayList = new ArrayList<BoardData>();
	/**
	 * Read only by parseMeResponse: when true the profile's login type becomes
	 * LOGIN_TYPE.FACEBOOK; when false the login type is left as it was loaded or created.
	 */
	boolean isFacebookLogin = false;

	/**
	 * Leaves the board list empty and the flag false, which suits every tag except YOUR_GRADE and
	 * the LOGIN_TYPE.FACEBOOK case of ME_REQUEST.
	 */
	public AuthParser() {
	}

	public AuthParser(ArrayList<BoardData> boardDataArrayList) {
		// The caller's list is stored by reference, so later changes the caller makes to it are
		// seen by the grade parser.
		this.boardDataArrayList = boardDataArrayList;
	}

	public AuthParser(boolean isFacebookLogin) {
		this.isFacebookLogin = isFacebookLogin;
	}

	/**
	 * Tags are matched exactly and case-sensitively, so "LOGIN" and "login" differ. An unknown tag
	 * returns null, and a null tag makes the String switch throw NullPointerException. Callers
	 * must also expect null from the UPLOAD_USER_PROFILE_PIC branch.
	 */
	@Override
	public AppData parseApiResponse(String response, String tag)
			throws JSONException {
		AppData appData = null;
		switch (tag) {
		case "YOUR_BOARD":
			appData = parseCurriculumResponse(response);
			break;

		case "YOUR_GRADE":
			appData = parseGradeDataResponse(response);
			break;

		case "REGISTER":
			appData = parseRegistrationResponse(response);
			break;

		case "LOGIN":
			appData = parseLoginResponse(response);
			break;

		case "fb_login":
			appData = parseFacebookLoginResponse(response);
			break;

		case "NEW_USER_PROFILE_TAG":
			appData = parseUserProfileResponse(response);
			break;

		case "ME_REQUEST":
			appData = parseMeResponse(response);
			break;

		case "UPDATE_PROFILE_VALUE":
			appData = parseUpdateProfileValueResponse(response);
			break;

		case "UPLOAD_USER_PROFILE_PIC":
			appData = parseUploadProfilePicResponse(response);
			break;

		case "forgot_password_tag":
			appData = parseForgotPasswordResponse(response);
			break;

		case "LOGOUT":
			appData = parseLogoutResponse(response);
			break;

		case "POST_PARENT_CONTACT":
			appData = parseUpdateParentContactResponse(response);
			break;

		case "GET_USER_PROFILE_FOR_CHAT":
			appData = parseChatUserResponse(response);
			break;

		case "GET_SUBJECT_NAME":
			appData = parseSubjectNameApiResponse(response);
			break;
		
		case "CHECK_USER_SESSION":
			appData = parseUserSessionResponse(response);
			break;
		default:
			break;
		}
		return appData;
	}
	
	/**
	 * Data starts as "true", so a response with no "data" object counts as a valid session. Only a
	 * non-empty session_valid other than "true" (in any case) sets error code 3. For example,
	 * {"data":{"session_valid":"false"}} gives data "false" plus code 3, while an empty value
	 * gives data "" and no error code.
	 */
	private AppData parseUserSessionResponse(String response) throws JSONException {
		AppData appData = new AppData();
		appData.setData("true");
		JSONObject jsonObject = new JSONObject(response);
		if (jsonObject.has("data")) {
			JSONObject dataObject = jsonObject.getJSONObject("data");
			String sessionValid = dataObject.getString("session_valid");
			appData.setData(sessionValid);
			if (!TextUtils.isEmpty(sessionValid)) {
				if (!sessionValid.equalsIgnoreCase("true")) {
					appData.setErrorCode(3);
					appData.setErrorMessage("Session Expired!");
				}
			}
		}
		return appData;
	}
	

	private AppData parseSubjectNameApiResponse(String response)
			throws JSONException {
		AppData appData = new AppData();
		JSONObject jsonObject = new JSONObject(response);
		List<BatchRosterUser> userList = null;

		// Despite the name, the map is keyed by subject id with the name as the value. When ids
		// repeat, HashMap.put makes the later entry win.
		HashMap<String, String> mapSubNameVsId = new HashMap<String, String>();
		// Status must be the integer 1; for any other value no teacher is touched and an empty
		// AppData is returned.
		if (jsonObject.has("status")
				&& jsonObject.optInt("status") == 1) {
			JSONArray dataArray = jsonObject.getJSONArray("data");
			for (int i = 0; i < dataArray.length(); i++) {
				JSONObject dataObject = dataArray.getJSONObject(i);
				String subId = dataObject.getString("id");
				String subName = dataObject.getString("name");
				mapSubNameVsId.put(subId, subName);

			}

			AccountManager mAccountManager = new AccountManager();
			userList = mAccountManager.getTeachers();
			if (userList != null && !userList.isEmpty()) {
				for (BatchRosterUser user : userList) {
					// Replaces a teacher's expert subject id with its name only when the id maps
					// to a non-empty name. For example, "7" with data
					// [{"id":"7","name":"Physics"}] becomes "Physics", while an id that is not in
					// the map is kept as it is.
					if (!TextUtils.isEmpty(user.getExpertSubject())
							&& !TextUtils.isEmpty(mapSubNameVsId.get(user
									.getExpertSubject()))) {
						user.setExpertSubject(mapSubNameVsId.get(user
								.getExpertSubject()));
					}
				}
				// Writes the whole teacher list back, including teachers whose subject did not
				// change.
				new AccountManager().updateBatchRoster(userList);
			}
		}

		return appData;
	}

	/**
	 * The result is an AppLozicChatUser returned as AppData. Its uid falls back to 0 when it
	 * cannot be parsed, and a body without "profile" gets error code 2 and a generic message.
	 */
	private AppData parseChatUserResponse(String response) throws JSONException {

		AppLozicChatUser chatUser = new AppLozicChatUser();
		JSONObject jsonObject = new JSONObject(response);
		if (jsonObject.has("profile")) {
			JSONObject jsonObjectProfile = jsonObject.getJSONObject("profile");
			chatUser.setUserId(Utils.parseInt(jsonObjectProfile.getString("uid"),
					0));
			chatUser.setFullName(jsonObjectProfile.getString("name"));
			chatUser.setProfilePicture(jsonObjectProfile.getString("picture"));
		} else {
			chatUser.setErrorCode(2);
			chatUser.setErrorMessage("Sorry! Something went wrong. Please try again later.");
		}

		return chatUser;
	}

	private AppData parseUpdateParentContactResponse(String response)
			throws JSONException {
		AppData appData = new AppData();
		JSONObject jsonObject = new JSONObject(response);
		// getInt throws when "status" is missing. Status 1 gives data true; otherwise the server's
		// error code (defaulting to 0) is used, and a blank message is replaced by the generic
		// text.
		if (jsonObject.getInt("status") == 1) {
			appData.setData(true);
		} else if (jsonObject.has("error")) {
			JSONObject errorObject = jsonObject.getJSONObject("error");
			appData.setErrorCode(errorObject.optInt("code", 0));

			String errorMessage = !TextUtils.isEmpty(errorObject
					.optString("message")) ? errorObject.optString("message")
					: "Something went wrong";

			appData.setErrorMessage(errorMessage);
		} else {
			appData.setErrorCode(0);
			appData.setErrorMessage("Something went wrong");
		}

		return appData;
	}

	private AppData parseLogoutResponse(String response) throws JSONException {
		AppData appData = new AppData();
		JSONObject jsonObject = new JSONObject(response);
		// Status is compared as the string "success". Any other value requires an "error" object
		// with a "message", or a JSONException is thrown; the error code is always 0 here.
		String status = jsonObject.getString("status");
		if (status.equalsIgnoreCase("success")) {
			appData.setData(true);
		} else {
			JSONObject errorObject = jsonObject.getJSONObject("error");
			appData.setErrorCode(0);
			appData.setErrorMessage(errorObject.getString("message"));
		}

		return appData;
	}

	private AppData parseForgotPasswordResponse(String response)
			throws JSONException {
		AppData appData = new AppData();
		JSONObject jsonObject = new JSONObject(response);
		// The presence of "error" alone decides the outcome. On success the data is the server's
		// "message" string, which is "" when the key is absent, because optString defaults to an
		// empty string.
		if (jsonObject.has("error")) {
			JSONObject errorObject = jsonObject.getJSONObject("error");
			appData.setErrorCode(errorObject.optInt("code"));
			appData.setErrorMessage(errorObject.optString("message"));
		} else
			appData.setData(jsonObject.optString("message"));

		return appData;
	}

	private AppData parseUploadProfilePicResponse(String response)
			throws JSONException {
		AppData appData = new AppData();
		// Works on the profile cached in QuavodorApplication, not on a database read, so the
		// upload result is applied to the same object the rest of the app holds.
		NewProfileData profileData = QuavodorApplication.getInstance()
				.getNewProfileData();
		JSONObject jsonObject = new JSONObject(response);
		if (jsonObject.has("error")) {
			JSONObject errorObject = jsonObject.getJSONObject("error");
			int code = errorObject.optInt("code");
			String errorMessage = errorObject.optString("message");

			// The server's error code is read but not passed on; every upload failure is reported
			// with code 0.
			appData.setErrorCode(0);
			appData.setErrorMessage(errorMessage);
			return appData;
		} else {
			// A URL update needs a cached profile, status 1, and data.profile. If any of these is
			// missing, execution falls through to return null, so callers must check for null.
			if (profileData != null) {
				if (jsonObject.getInt("status") == 1) {
					if (jsonObject.has("data")) {
						JSONObject dataObject = jsonObject
								.getJSONObject("data");
						JSONObject profileObject = dataObject
								.getJSONObject("profile");
						profileData.setUserImageUrlOriginal(Utils
								.parseString(profileObject.getString("picture"),
										null));
						profileData.setUserImageUrlMedium(Utils.parseString(
								profileObject.getString("md_picture"), null));
						profileData.setUserImageUrlSmall(Utils.parseString(
								profileObject.getString("sm_picture"), null));
						// Persists the new picture URLs and returns the cached instance itself, so
						// every holder of that object sees the new URLs.
						new AuthManager().updateUserProfile(profileData);

						return profileData;
					}
				}
			}
		}

		return null;
	}

	private AppData parseUpdateProfileValueResponse(String response)
			throws JSONException {
		JSONObject jsonObject = new JSONObject(response);
		AppData appData = new AppData();
		// An error object wins over status. Status "failed" becomes code 0 with a fixed message
		// and "success" becomes data true; any other status, or none, returns an AppData with
		// nothing set.
		if (jsonObject.has("error")) {
			JSONObject errorObject = jsonObject.getJSONObject("error");
			int code = errorObject.optInt("code");
			String errorMessage = errorObject.optString("message");
			appData.setErrorMessage(errorMessage);
			appData.setErrorCode(code);
		} else if (jsonObject.has("status")
				&& jsonObject.getString("status").equalsIgnoreCase("failed")) {
			appData.setErrorMessage("profile does not updated");
			appData.setErrorCode(0);
		} else if (jsonObject.has("status")
				&& jsonObject.getString("status").equalsIgnoreCase("success")) {
			appData.setData(true);
		}

		return appData;
	}

	private AppData parseRegistrationResponse(String response)
			throws JSONException {
		JSONObject jsonObject = new JSONObject(response);
		// Fields that the registration body does not carry keep NewProfileData defaults until a
		// full profile fetch fills them. getString throws when userId, Board or Grade is missing.
		NewProfileData profileData = new NewProfileData();
		if (jsonObject.has("error")) {
			JSONObject errorObject = jsonObject.getJSONObject("error");
			int code = errorObject.getInt("code");
			String errorMessage = errorObject.getString("message");
			profileData.setErrorCode(code);
			profileData.setErrorMessage(errorMessage);
		} else {
			// Ids arrive as strings and are converted with 0 as the fallback. LOGIN_TYPE.QUAVODOR marks
			// a non-Facebook login; parseMeResponse sets LOGIN_TYPE.FACEBOOK.
			int userId = Utils.parseInt(jsonObject.getString("userId"), 0);
			profileData.setUserId(userId);
			profileData.setBoardId(Utils.parseInt(jsonObject.getString("Board"), 0));
			profileData.setGradeId(Utils.parseInt(jsonObject.getString("Grade"), 0));
			profileData.setUserLoggedIn(true);
			profileData.setLoginType(LOGIN_TYPE.QUAVODOR);

			AuthManager authManager = new AuthManager();
			// A fresh profile row is saved for the new user, and that user id is then recorded as
			// the logged-in user.
			authManager.saveUserProfile(profileData);
			authManager.updateLoggedInUserInUserProfileTable(userId);
		}

		return profileData;
	}

	/**
	 * Parses the full user profile and saves it into the database
	 * (User_Profile table)
	 * 
	 * @param response
	 * @return
	 * @throws JSONException
	 */
	public AppData parseUserProfileResponse(String response)
			throws JSONException {
		JSONObject jsonObject = new JSONObject(response);
		// Starts from the application's cached profile so that fields absent from the response
		// keep their values. isNewProfile later decides between saveUserProfile and
		// updateUserProfile.
		boolean isNewProfile = false;
		NewProfileData profileData = QuavodorApplication.getInstance()
				.getNewProfileData();
		if (profileData == null) {
			profileData = new NewProfileData();
			isNewProfile = true;
		}
		if (jsonObject.has("error")) {
			JSONObject errorObject = jsonObject.getJSONObject("error");
			int code = errorObject.getInt("code");
			String errorMessage = errorObject.getString("message");
			// Errors go on an object of their own: on the cached profile they would outlast a
			// later successful fetch.
			profileData = new NewProfileData();
			profileData.setErrorCode(code);
			profileData.setErrorMessage(errorMessage);
		} else {
			// The keys profile, uid, curriculum_id, grade_id, school and parent are read with
			// getJSONObject or getInt, so a missing one throws JSONException out of the method.
			// The remaining keys are optional.
			JSONObject profileObject = jsonObject.getJSONObject("profile");
			profileData.setUserId(profileObject.getInt("uid"));
			// Reading the value as a string and parsing it accepts both numeric and string JSON
			// values, and falls back to 0.
			profileData.setUserType(Utils.parseInt(profileObject.optString("user_type"), 0));
			profileData.setEmail(Utils.parseString(profileObject.optString("email"), ""));
			// An email equal to this fixed value is treated as an expired session: error code 3 is
			// set on an object of its own, as above, and the method returns before any later field
			// is read and before anything is saved or sent to WebEngage.
			if(profileData.getEmail().equals("XXXXXXXXXX")) {
				profileData = new NewProfileData();
				profileData.setErrorCode(3);
				profileData.setErrorMessage("Session expired");
				return profileData;
			}
			profileData.setCreated(Utils.parseString(profileObject.optString("created"),
					null));
			
			// Only the string "false", in any case, maps to 0; other non-empty values such as
			// "true" or "1" map to 1.
			if(Utils.parseString(profileObject.optString("email_verified"), "false").equalsIgnoreCase("false"))
				profileData.setIsEmailVerified(0);
			else
				profileData.setIsEmailVerified(1);
				
			profileData.setAlternateEmail(Utils.parseString(profileObject
					.optString("alternate_email"), null));
			profileData.setGender(Utils.parseString(profileObject
					.optString("gender"), null));

			profileData.setBoardId(profileObject.getInt("curriculum_id"));
			profileData.setBoardName(Utils.parseString(profileObject
					.optString("curriculum_name"), null));
			profileData.setGradeId(profileObject.getInt("grade_id"));
			profileData.setGradeName(Utils.parseString(profileObject
					.optString("grade_name"), null));

			profileData.setMnCountryId(Utils.parseInt(profileObject
					.optString("country_id"), 0));
			profileData.setCountryName(Utils.parseString(profileObject
					.optString("country_name"), null));
			profileData.setMnStateId(Utils.parseInt(profileObject
					.optString("state_id"), 0));
			profileData.setStateName(Utils.parseString(profileObject
					.optString("state_name"), null));
			profileData.setMnCityId(Utils.parseInt(profileObject
					.optString("city_id"), 0));
			profileData.setCityName(Utils.parseString(profileObject
					.optString("city_name"), null));
			profileData.setAddress(Utils.parseString(profileObject
					.optString("address"), null));
			profileData.setPinCode(Utils.parseString(profileObject
					.optString("pincode"), null));
			profileData.setIsdCode(Utils.parseString(profileObject
					.optString("isd"), null));
			profileData.setMobile10(Utils.parseString(profileObject
					.optString("mobile10"), null));
			profileData.setIsMobileVerified(Utils.parseInt(profileObject
					.optString("is_mobile_verified"), 0));
			profileData.setMobileNumber(Utils.parseString(profileObject
					.optString("mobile"), ""));

			// The date of birth is parsed as yyyy-MM-dd in the device's default time zone into
			// epoch milliseconds. For example, "2005-03-14" becomes local midnight of that day. A
			// missing or unparsable value is swallowed and leaves 0.
			String dateOfBirth = Utils.parseString(profileObject
					.optString("dob"), null);
			long dateOfBirthLong = 0;
			if (dateOfBirth != null) {
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
				try {
					Date date = formatter.parse(dateOfBirth);
					dateOfBirthLong = date.getTime();
				} catch (Exception e) {

				}
			}
			profileData.setDateOfBirth(dateOfBirthLong);
			profileData.setUserImageUrlOriginal(Utils.parseString(profileObject
					.optString("picture"), null));
			profileData.setUserImageUrlMedium(Utils.parseString(profileObject
					.optString("md_picture"), null));
			profileData.setUserImageUrlSmall(Utils.parseString(profileObject
					.optString("sm_picture"), null));

			profileData.setUsername(Utils.parseString(profileObject
					.optString("username"), null));
			profileData.setFirstName(Utils.parseString(profileObject
					.optString("first_name"), null));
			profileData.setLastName(Utils.parseString(profileObject
					.optString("last_name"), null));
			profileData.setFullName(Utils.parseString(profileObject
					.optString("name"), null));
			profileData.setSchoolName(Utils.parseString(profileObject
					.optString("school_name"), null));
			profileData.setSection(Utils.parseString(profileObject
					.optString("section"), null));
			profileData.setSchoolId(Utils.parseInt(profileObject
					.optString("school_id"), 0));

			// Referer and mentor id are kept only as locals for the WebEngage attributes below and
			// are not stored on the profile. A missing mentor_id yields the attribute 0.
			String referer = profileObject.optString(
					"referer", "");
			String mentorId = profileObject.optString(
					"mentor_id", "0");

			// Rewards are optional. When absent, points, rank and badge counts keep their cached
			// values, or the defaults on a new profile.
			JSONObject rewardObject = jsonObject.optJSONObject("rewards");
			if (rewardObject != null) {
				profileData.setPoints(Utils.parseInt(rewardObject
						.optString("total_point"), 0));
				profileData.setRank(Utils.parseInt(rewardObject
						.optString("rank"), 0));
				JSONObject badgesCountObject = rewardObject
						.optJSONObject("badges_count");
				if (badgesCountObject != null) {

					int goldCount = Utils.parseInt(badgesCountObject
							.optString("total_gold"), 0);
					int silverCount = Utils
							.parseInt(badgesCountObject
									.optString("total_silver"), 0);
					int bronzeCount = Utils
							.parseInt(badgesCountObject
									.optString("total_bronze"), 0);

					// The badge count is the sum of the three tiers; for example, 2 gold, 1 silver
					// and 0 bronze give 3.
					profileData.setBadgeCount(goldCount + silverCount
							+ bronzeCount);
					profileData.setGoldCount(goldCount);
					profileData.setSilverCount(silverCount);
					profileData.setBronzeCount(bronzeCount);
				}
			}

			// Subscription is optional, and "paid" is parsed as an int with 0 as the fallback.
			JSONObject subscriptionObject = jsonObject
					.optJSONObject("subscription");
			if (subscriptionObject != null) {
				profileData.setSubscriptionStatus(Utils
						.parseInt(subscriptionObject.optString("paid"), 0));
			}

			profileData.setFriendCount(Utils.parseInt(jsonObject
					.optString("friend_count"), 0));

			// The required school object supplies values that overwrite the school_id and
			// school_name already taken from the profile object, so the school block's values are
			// the ones stored.
			JSONObject schoolObject = jsonObject.getJSONObject("school");
			profileData.setSchoolId(Utils.parseInt(schoolObject.optString("id"), 0));
			profileData.setSchoolName(Utils.parseString(schoolObject
					.optString("name"), null));
			profileData.setSchoolAddress(Utils.parseString(schoolObject
					.optString("address"), null));
			profileData.setSchoolImageUrl(Utils.parseString(schoolObject
					.optString("image"), null));
			profileData.setSchoolCountryId(Utils.parseInt(schoolObject
					.optString("country_id"), 0));
			profileData.setSchoolStateId(Utils.parseInt(schoolObject
					.optString("state_id"), 0));
			profileData.setSchoolCityId(Utils.parseInt(schoolObject
					.optString("city_id"), 0));
			profileData.setSchoolCityId(Utils.parseInt(schoolObject
					.optString("city_id"), 0));
			profileData.setSchoolCountryName(Utils.parseString(schoolObject
					.optString("country_name"), null));
			profileData.setSchoolStateName(Utils.parseString(schoolObject
					.optString("state_name"), null));
			profileData.setSchoolCityName(Utils.parseString(schoolObject
					.optString("city_name"), null));

			// The parent object is required; every contact inside it is optional and falls back to
			// null.
			JSONObject parentObject = jsonObject.getJSONObject("parent");

			profileData.setMotherName(Utils.parseString(parentObject
					.optString("mother_name"), null));
			profileData.setFatherName(Utils.parseString(parentObject
					.optString("father_name"), null));
			profileData.setParentMobileNumber(Utils.parseString(parentObject
					.optString("parent_mobile"), null));
			profileData.setParentEmailId(Utils.parseString(parentObject
					.optString("parent_email"), null));
			profileData.setFatherEmail(Utils.parseString(parentObject
					.optString("father_email"), null));
			profileData.setFatherMobileNumber(Utils.parseString(parentObject
					.optString("father_mobile"), null));
			profileData.setMotherEmail(Utils.parseString(parentObject
					.optString("mother_email"), null));
			profileData.setMotherMobileNumber(Utils.parseString(parentObject
					.optString("mother_mobile"), null));
			profileData.setGuardianName(Utils.parseString(parentObject
					.optString("guardian_name"), null));
			profileData.setGuardianMobileNumber(Utils.parseString(parentObject
					.optString("guardian_mobile"), null));
			profileData.setGuardianEmail(Utils.parseString(parentObject
					.optString("guardian_email"), null));

			// Set before persisting, so the stored row records that full details have been
			// fetched.
			profileData.setProfileDetailFetched(true);
			if (isNewProfile) {
				new AuthManager().saveUserProfile(profileData);
			} else {
				new AuthManager().updateUserProfile(profileData);
			}

			// Identifies the WebEngage user by the numeric id as text, for example uid 42 becomes
			// "42". This runs only after the local save has been issued.
			User user = WebEngage.get().user();
			user.login(profileData.getUserId() + "");
			user.setAttribute("Referral", referer);
			user.setAttribute("MentorId_Int", Utils.parseInt(
					mentorId, 0));
		   // The sync time is recorded only on this success path; error responses and the
		   // expired-session return leave it untouched.
		   SharedPrefUtils.updateProfileSyncTime();
		}

		return profileData;
		
	}

	private AppData parseLoginResponse(String response) throws JSONException {
		AppData appData = new AppData();
		JSONObject jsonObject = new JSONObject(response);
		if (jsonObject.has("error")) {
			JSONObject errorObject = jsonObject.getJSONObject("error");
			int code = errorObject.getInt("code");
			String errorMessage = errorObject.getString("message");

			appData.setErrorCode(code);
			appData.setErrorMessage(errorMessage);
		} else {
			// Board and grade default to 0 when absent; for example, {"uid":5,"Board":2} stores
			// board 2 and grade 0.
			int boardId = 0;
			int gradeId = 0;
			if (jsonObject.has("Board"))
				boardId = jsonObject.getInt("Board");
			if (jsonObject.has("Grade"))
				gradeId = jsonObject.getInt("Grade");
			// Without "uid" nothing is stored, and the result has neither an error nor data.
			if (jsonObject.has("uid")) {
				int userId = jsonObject.getInt("uid");

				AuthManager authManager = new AuthManager();
				NewProfileData profileData = authManager.getUserProfile(userId);
				// An existing row keeps all its other fields; only board, grade, login state and
				// LOGIN_TYPE.QUAVODOR are overwritten.
				if (profileData != null) {
					// if profile was already present -- update profile
					profileData.setBoardId(boardId);
					profileData.setGradeId(gradeId);

					profileData.setUserLoggedIn(true);
					profileData.setLoginType(LOGIN_TYPE.QUAVODOR);
					authManager.updateUserProfile(profileData);
				} else {
					// if profile was not present
					profileData = new NewProfileData();
					profileData.setUserId(userId);
					profileData.setBoardId(boardId);
					profileData.setGradeId(gradeId);

					profileData.setUserLoggedIn(true);
					profileData.setLoginType(LOGIN_TYPE.QUAVODOR);
					authManager.saveUserProfile(profileData);
				}

				// Runs for both the update and the insert, so this user becomes the logged-in one
				// either way.
				authManager.updateLoggedInUserInUserProfileTable(userId);
			}
		}
		return appData;
	}

	private AppData parseMeResponse(String response) throws JSONException {
		AppData appData = null;

		// A body starting with '[' is a JSON array rather than a user object and is reported as a
		// missing session with code 0. An empty response string makes charAt(0) throw
		// StringIndexOutOfBoundsException.
		if (response.charAt(0) == '[') {
			appData = new AppData();
			appData.setErrorCode(0);
			appData.setErrorMessage("Session does not exist");
			return appData;
		}

		JSONObject jsonObject = new JSONObject(response);
		// uid is read as a string and parsed with 0 as the fallback; getString throws when uid,
		// email, curriculum_id or grade_id is missing.
		int userId = Utils.parseInt(jsonObject.getString("uid"), 0);

		AuthManager authManager = new AuthManager();
		NewProfileData profileData = authManager.getUserProfile(userId);
		boolean newProfile = false;

		if (profileData == null) {

			newProfile = true;
			profileData = new NewProfileData();

		}

		profileData.setUserId(userId);
		// When the flag is false, a loaded profile keeps its stored login type and a new one keeps
		// the NewProfileData default.
		if (isFacebookLogin)
			profileData.setLoginType(LOGIN_TYPE.FACEBOOK);
		profileData.setEmail(Utils.parseString(jsonObject.getString("email"),
				null));

		profileData.setBoardId(Utils.parseInt(jsonObject
				.getString("curriculum_id"), 0));
		profileData.setGradeId(Utils.parseInt(jsonObject.getString("grade_id"),
				0));

		profileData.setUserLoggedIn(true);
		if (newProfile) {

			// insert into table
			AuthManager manager = new AuthManager();
			manager.saveUserProfile(profileData);

		} else {
			// update data

			AuthManager manager = new AuthManager();
			manager.updateUserProfile(profileData);
		}
		// Runs after both the insert and the update, so this user becomes the logged-in one either
		// way.
		AuthManager manager = new AuthManager();
		manager.updateLoggedInUserInUserProfileTable(userId);

		return profileData;
	}

	private AppData parseFacebookLoginResponse(String response)
			throws JSONException {
		AppData appData = new AppData();
		JSONObject jsonObject = new JSONObject(response);
		if (jsonObject.has("error")) {
			JSONObject errorObject = jsonObject.getJSONObject("error");
			int code = errorObject.getInt("code");
			String errorMessage = errorObject.getString("message");

			appData.setErrorCode(code);
			appData.setErrorMessage(errorMessage);
		} else {
			// On status 1 the raw "data" JSONObject is handed to the caller unparsed; any other
			// status without an error returns an empty AppData.
			if (jsonObject.getInt("status") == 1) {
				JSONObject dataObject = jsonObject.getJSONObject("data");
				appData.setData(dataObject);
			}
		}
		return appData;
	}

	private AppData parseCurriculumResponse(String response)
			throws JSONException {
		AppData appData = new AppData();
		ArrayList<BoardData> curriculumDatas = new ArrayList<BoardData>();
		JSONObject jsonObject = new JSONObject(response);
		if (jsonObject.has("status")
				&& jsonObject.getInt("status") == 1) {
			// A "data" value that is not an array leaves the list empty, and that empty list is
			// still set as the result.
			if (jsonObject.has("data") && jsonObject.get("data") instanceof JSONArray) {
				JSONArray dataArray = jsonObject.getJSONArray("data");
				for (int i = 0; i < dataArray.length(); i++) {
					JSONObject dataObject = dataArray.getJSONObject(i);
					BoardData data = new BoardData();
					// Each key is copied only when present; a missing key is logged and that field
					// keeps its BoardData default.
					if (dataObject.has("id")) {
						data.setBoardId(dataObject.optInt("id"));
					} else {
						MLog.d(TAG, "Key 'id' does not exists");
					}
					if (dataObject.has("name")) {
						data.setBoardName(dataObject.optString("name"));
					} else {
						MLog.d(TAG, "Key 'name' does not exists");
					}
					if (dataObject.has("displayOrder")) {
						data.setDisplayOrder(dataObject.optInt("displayOrder"));
					} else {
						MLog.d(TAG, "Key 'displayOrder' does not exists");
					}
					// Created and modified times are the parse time on this device, not values
					// taken from the server.
					data.setCreated(System.currentTimeMillis());
					data.setModified(System.currentTimeMillis());
					curriculumDatas.add(data);
				}
			}
			appData.setData(curriculumDatas);
		} else {
			// A status other than 1 is passed to Utils.handleFailure with the result object, so
			// the error fields it sets are returned to the caller.
			Utils.handleFailure(jsonObject, appData);
		}

		// saving the data to the database
		new AuthManager().saveBoardList(curriculumDatas);

		return appData;
	}

	private AppData parseGradeDataResponse(String response)
			throws JSONException {
		AppData appData = new AppData();
		ArrayList<GradeData> gradeDatas = new ArrayList<GradeData>();
		ArrayList<BoardGradeMappingData> boardGradeMappingDatas = new ArrayList<BoardGradeMappingData>();
		ArrayList<Integer> gradeIdList = new ArrayList<Integer>();

		JSONObject jsonObject = new JSONObject(response);
		if (jsonObject.has("status")
				&& jsonObject.getInt("status") == 1) {
			JSONArray dataArray = jsonObject.getJSONArray("data");

			// The outer loop runs over boards and the inner one over grades, so the work grows
			// with boards times grades. getInt throws when an entry lacks "curriculumId".
			for (int j = 0; j < boardDataArrayList.size(); j++) {
				int boardId = boardDataArrayList.get(j).getBoardId();

				for (int i = 0; i < dataArray.length(); i++) {
					JSONObject dataObject = dataArray.getJSONObject(i);
					int gradeId = dataObject.optInt("id");

					// Only grades whose id is above GRADE_ID.V and whose curriculumId matches the current
					// board are kept. The outer loop runs over boardDataArrayList, so this parser
					// must be built with the board-list constructor, or no grades are produced.
					if (boardId == dataObject.getInt("curriculumId") && gradeId > AuthConstant.GRADE_ID.V) {
						// mapping generate
						BoardGradeMappingData boardMappingData = new BoardGradeMappingData();
						// A mapping is added for every matching board and grade pair. For example,
						// grade 9 listed once under curriculumId 1 and once under 2, with both
						// boards known, gives two mappings but only one GradeData.
						boardMappingData.setBoardId(boardId);
						boardMappingData.setGradeId(gradeId);
						boardGradeMappingDatas.add(boardMappingData);

						// gradeIdList removes duplicates across boards so that each grade id is
						// stored once. The check is a linear scan that compares boxed Integers by
						// value.
						if (!gradeIdList.contains(gradeId)) {
							// grade data generate
							gradeIdList.add(gradeId);
							GradeData gradeData = new GradeData();
							gradeData.setGradeId(gradeId);
							gradeData.setGradeName(dataObject.optString("name"));
							gradeData.setCreated(System.currentTimeMillis());
							gradeData.setModified(System.currentTimeMillis());
							gradeDatas.add(gradeData);
						}
					}
				}
			}
			appData.setData(gradeDatas);
		} else {
			Utils.handleFailure(jsonObject, appData);
		}

		// saving the data to the database
		AuthManager manager = new AuthManager();
		manager.saveGradeList(gradeDatas);
		manager.saveBoardGradeMapping(boardGradeMappingDatas);
		return appData;
	}
}
