package com.quavodor.chat.modules.user.model.data;

import com.quavodor.chat.application.QuavodorApplication;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * User profile held as a plain Serializable bean; unlike the other models in this package it does
 * not extend AppData. Field names are snake_case while most accessors are camelCase, so anything
 * that maps by field name sees is_subscribed where the accessors say IsSubscribed. No value is
 * validated, and unset fields are null.
 */
public class Profile implements Serializable {

	/**
	 * A fixed value lets profiles serialized earlier still load after compatible changes such as
	 * an added field, which then comes back null. Changing this number makes every previously
	 * serialized Profile fail to load with InvalidClassException.
	 */
	private static final long serialVersionUID = 3439455690172396685L;

	/**
	 * curriculum_id and originalCurriculumId are independent, as are grade_id and
	 * original_grade_id; setting one never changes the other.
	 */
	private String curriculum_id;
	private String profile_color;


	private String gender;
	private String has_internet;
	private String dob;
	private String email;
	private String activationCode;
	/**
	 * Written out with every other field whenever the profile is serialized.
	 */
	private String cookie;
	/**
	 * Declared as Object, so whatever the caller stores is kept as is. Serializing the profile
	 * throws NotSerializableException if the stored value is not Serializable. The same rule
	 * applies to every Object field below, and callers must check the runtime type before casting.
	 */
	private Object std_code;
	/**
	 * Flag-like values here and below are text, not booleans; callers compare strings and must
	 * allow for null.
	 */
	private String is_subscribed;
	private String isUpdatedUsername;
	private String mobile;
	private String address;
	private String name;
	private String partnerId;
	private String first_name;
	private String school_id;
	private String is_active;
	/**
	 * Written only by setUserType; getUserType does not read it.
	 */
	private String user_type;
	private String grade_id;
	private String city_id;
	
	private String referer;
	private String uid;
	private String created;
	private String last_name;
	
	private String country_name;
	private String grade_name;
	private String postRegistrationActivity;
	private String isRestrictVerification;
	private String isPartner;
	private String state_name;
	private String originalCurriculumId;
	
	private String isMobileValid;
	private String isMobileVerified;
	
	
	private String original_grade_id;
	private String user_detail_id;
	private String theme;
	private String curriculum_name;
	private String link;
	private String picture;
	private String infoChanged;
	private String country_id;
	
	private String city_name;
	private String isd;
	private String state_id;
	private String isBadgeEligible;

	private Object geo_country;
	private Object phone;
	private Object religion;
	/**
	 * phone10 is an Object while mobile10 is a String, so copying between them needs an explicit
	 * conversion.
	 */
	private Object phone10;
	private Object aboutMe;
	private Object alternate_email;
	private Object is_avatar;
	private Object user_image;
	
	/**
	 * birthday, an Object, and dob, a String, are separate fields; neither accessor reads the
	 * other.
	 */
	private Object birthday;
	private Object membershipType;
	private Object username;
	private Object languages;
	private Object referer_uid;
	
	private Object schoolSectionId;
	private Object isSmsSent;
	private Object rollNumber;
	private Object admissionNumber;
	private Object smsCode;
	
	private Object boardRegistrationNumber;
	private Object totalAttendance;
	private Object totalWorkingDays;
	private Object height;
	private Object weight;
	private Object bloodGroup;
	private Object visionLeft;
	private Object oralHygiene;
	private Object specificAilment;
	private Object visionRight;
	private Object teeth;
	private Object badgeId;
	private Object onboardingTourStatus;
	private String mobile10;
	/**
	 * Holds keys that have no declared field. It starts empty and is never replaced, so it is
	 * never null. It is serialized with the profile, so every value put in it must be Serializable
	 * too. HashMap is not synchronized.
	 */
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();
	 
	
	public String getProfile_color() {
		return profile_color;
	}

	
	public void setProfile_color(String profile_color) {
		this.profile_color = profile_color;
	}

	/**
	 * 
	 * @return
	 * The uid
	 */
	public String getUid() {
		return uid;
	}

	/**
	 * 
	 * @param uid
	 * The uid
	 */
	public void setUid(String uid) {
		this.uid = uid;
	}

	/**
	 * 
	 * @return
	 * The username
	 */
	public Object getUsername() {
		return username;
	}

	/**
	 * 
	 * @param username
	 * The Username
	 */
	public void setUsername(Object username) {
		this.username = username;
	}

	/**
	 * 
	 * @return
	 * The email
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * 
	 * @param email
	 * The email
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * 
	 * @return
	 * The activationCode
	 */
	public String getActivationCode() {
		return activationCode;
	}

	/**
	 * 
	 * @param activationCode
	 * The activation_code
	 */
	public void setActivationCode(String activationCode) {
		this.activationCode = activationCode;
	}

	/**
	 * 
	 * @return
	 * The geoCountry
	 */
	public Object getGeoCountry() {
		return geo_country;
	}

	/**
	 * 
	 * @param geoCountry
	 * The geo_country
	 */
	public void setGeoCountry(Object geoCountry) {
		this.geo_country = geoCountry;
	}

	/**
	 * 
	 * @return
	 * The cookie
	 */
	public String getCookie() {
		return cookie;
	}

	/**
	 * 
	 * @param cookie
	 * The cookie
	 */
	public void setCookie(String cookie) {
		this.cookie = cookie;
	}

	/**
	 * 
	 * @return
	 * The is_subscribed
	 */
	public String getIsSubscribed() {
		return is_subscribed;
	}

	/**
	 * 
	 * @param isSubscribed
	 * The is_subscribed
	 */
	public void setIsSubscribed(String isSubscribed) {
		this.is_subscribed = isSubscribed;
	}

	/**
	 * 
	 * @return
	 * The isUpdatedUsername
	 */
	public String getIsUpdatedUsername() {
		return isUpdatedUsername;
	}

	/**
	 * 
	 * @param isUpdatedUsername
	 * The is_updated_username
	 */
	public void setIsUpdatedUsername(String isUpdatedUsername) {
		this.isUpdatedUsername = isUpdatedUsername;
	}

	/**
	 * 
	 * @return
	 * The isActive
	 */
	public String getIsActive() {
		return is_active;
	}

	/**
	 * 
	 * @param isActive
	 * The is_active
	 */
	public void setIsActive(String isActive) {
		this.is_active = isActive;
	}

	/**
	 * 
	 * @return
	 * The created
	 */
	public String getCreated() {
		return created;
	}

	/**
	 * 
	 * @param created
	 * The created
	 */
	public void setCreated(String created) {
		this.created = created;
	}

	/**
	 * 
	 * @return
	 * The userDetailId
	 */
	public String getUserDetailId() {
		return user_detail_id;
	}

	/**
	 * 
	 * @param userDetailId
	 * The user_detail_id
	 */
	public void setUserDetailId(String userDetailId) {
		this.user_detail_id = userDetailId;
	}

	/**
	 * 
	 * @return
	 * The gender
	 */
	public String getGender() {
		return gender;
	}

	/**
	 * 
	 * @param gender
	 * The gender
	 */
	public void setGender(String gender) {
		this.gender = gender;
	}

	/**
	 * 
	 * @return
	 * The curriculumId
	 */
	public String getCurriculumId() {
		return curriculum_id;
	}

	/**
	 * 
	 * @param curriculumId
	 * The curriculum_id
	 */
	public void setCurriculumId(String curriculumId) {
		this.curriculum_id = curriculumId;
	}

	/**
	 * 
	 * @return
	 * The originalCurriculumId
	 */
	public String getOriginalCurriculumId() {
		return originalCurriculumId;
	}

	/**
	 * 
	 * @param originalCurriculumId
	 * The original_curriculum_id
	 */
	public void setOriginalCurriculumId(String originalCurriculumId) {
		this.originalCurriculumId = originalCurriculumId;
	}

	/**
	 * 
	 * @return
	 * The gradeId
	 */
	public String getGradeId() {
		return grade_id;
	}

	/**
	 * 
	 * @param gradeId
	 * The grade_id
	 */
	public void setGradeId(String gradeId) {
		this.grade_id = gradeId;
	}

	/**
	 * 
	 * @return
	 * The originalGradeId
	 */
	public String getOriginalGradeId() {
		return original_grade_id;
	}

	/**
	 * 
	 * @param originalGradeId
	 * The original_grade_id
	 */
	public void setOriginalGradeId(String originalGradeId) {
		this.original_grade_id = originalGradeId;
	}

	/**
	 * 
	 * @return
	 * The firstName
	 */
	public String getFirstName() {
		return first_name;
	}

	/**
	 * 
	 * @param firstName
	 * The first_name
	 */
	public void setFirstName(String firstName) {
		this.first_name = firstName;
	}

	public String getLastName() {
		return last_name;
	}

	public void setLastName(String lastName) {
		this.last_name = lastName;
	}
	/**
	 * 
	 * @return
	 * The stdCode
	 */
	public Object getStdCode() {
		return std_code;
	}

	/**
	 * 
	 * @param stdCode
	 * The std_code
	 */
	public void setStdCode(Object stdCode) {
		this.std_code = stdCode;
	}

	/**
	 * 
	 * @return
	 * The phone
	 */
	public Object getPhone() {
		return phone;
	}

	/**
	 * 
	 * @param phone
	 * The phone
	 */
	public void setPhone(Object phone) {
		this.phone = phone;
	}

	/**
	 * 
	 * @return
	 * The phone10
	 */
	public Object getPhone10() {
		return phone10;
	}

	/**
	 * 
	 * @param phone10
	 * The phone10
	 */
	public void setPhone10(Object phone10) {
		this.phone10 = phone10;
	}

	/**
	 * 
	 * @return
	 * The mobile
	 */
	public String getMobile() {
		return mobile;
	}

	/**
	 * 
	 * @param mobile
	 * The mobile
	 */
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * 
	 * @return
	 * The mobile10
	 */
	public String getMobile10() {
		return mobile10;
	}

	/**
	 * 
	 * @param mobile10
	 * The mobile10
	 */
	public void setMobile10(String mobile10) {
		this.mobile10 = mobile10;
	}

	/**
	 * 
	 * @return
	 * The address
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * 
	 * @param address
	 * The address
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * 
	 * @return
	 * The cityId
	 */
	public String getCityId() {
		return city_id;
	}

	/**
	 * 
	 * @param cityId
	 * The city_id
	 */
	public void setCityId(String cityId) {
		this.city_id = cityId;
	}

	/**
	 * 
	 * @return
	 * The stateId
	 */
	public String getStateId() {
		return state_id;
	}

	/**
	 * 
	 * @param stateId
	 * The state_id
	 */
	public void setStateId(String stateId) {
		this.state_id = stateId;
	}

	/**
	 * 
	 * @return
	 * The countryId
	 */
	public String getCountryId() {
		return country_id;
	}

	/**
	 * 
	 * @param countryId
	 * The country_id
	 */
	public void setCountryId(String countryId) {
		this.country_id = countryId;
	}

	/**
	 * 
	 * @return
	 * The schoolId
	 */
	public String getSchoolId() {
		return school_id;
	}

	/**
	 * 
	 * @param schoolId
	 * The school_id
	 */
	public void setSchoolId(String schoolId) {
		this.school_id = schoolId;
	}

	/**
	 * 
	 * @return
	 * The isAvatar
	 */
	public Object getIsAvatar() {
		return is_avatar;
	}

	/**
	 * 
	 * @param isAvatar
	 * The is_avatar
	 */
	public void setIsAvatar(Object isAvatar) {
		this.is_avatar = isAvatar;
	}

	/**
	 * 
	 * @return
	 * The userImage
	 */
	public Object getUserImage() {
		return user_image;
	}

	/**
	 * 
	 * @param userImage
	 * The user_image
	 */
	public void setUserImage(Object userImage) {
		this.user_image = userImage;
	}

	/**
	 * 
	 * @return
	 * The subscription status of the current profile data
	 */
	public String getUserType() {
		
		// Ignores this object's user_type and returns the subscription status from the
		// application-wide profile data, so every Profile instance gives the same answer.
		// QuavodorApplication.getInstance() and its profile data must be available at call
		// time. Concatenating with "" turns the status into a String; a null reference would come
		// back as the text "null".
		return QuavodorApplication.getInstance().getNewProfileData().getSubscriptionStatus()+"";
	}

	/**
	 * 
	 * @param userType
	 * The user_type
	 */
	public void setUserType(String userType) {
		// The stored value is serialized with the profile, but getUserType never returns it.
		this.user_type = userType;
	}

	/**
	 * 
	 * @return
	 * The birthday
	 */
	public Object getBirthday() {
		return birthday;
	}

	/**
	 * 
	 * @param birthday
	 * The birthday
	 */
	public void setBirthday(Object birthday) {
		this.birthday = birthday;
	}

	public String getDob() {
		return dob;
	}

	/**
	 * 
	 * @param dob
	 * The dob
	 */
	public void setDob(String dob) {
		this.dob = dob;
	}
	/**
	 * 
	 * @return
	 * The alternateEmail
	 */
	public Object getAlternateEmail() {
		return alternate_email;
	}

	/**
	 * 
	 * @param alternateEmail
	 * The alternate_email
	 */
	public void setAlternateEmail(Object alternateEmail) {
		this.alternate_email = alternateEmail;
	}

	/**
	 * 
	 * @return
	 * The languages
	 */
	public Object getLanguages() {
		return languages;
	}

	/**
	 * 
	 * @param languages
	 * The languages
	 */
	public void setLanguages(Object languages) {
		this.languages = languages;
	}

	/**
	 * 
	 * @return
	 * The religion
	 */
	public Object getReligion() {
		return religion;
	}

	/**
	 * 
	 * @param religion
	 * The religion
	 */
	public void setReligion(Object religion) {
		this.religion = religion;
	}

	/**
	 * 
	 * @return
	 * The aboutMe
	 */
	public Object getAboutMe() {
		return aboutMe;
	}

	/**
	 * 
	 * @param aboutMe
	 * The about_me
	 */
	public void setAboutMe(Object aboutMe) {
		this.aboutMe = aboutMe;
	}

	/**
	 * 
	 * @return
	 * The hasInternet
	 */
	public String getHasInternet() {
		return has_internet;
	}

	/**
	 * 
	 * @param hasInternet
	 * The has_internet
	 */
	public void setHasInternet(String hasInternet) {
		this.has_internet = hasInternet;
	}

	/**
	 * 
	 * @return
	 * The refererUid
	 */
	public Object getRefererUid() {
		return referer_uid;
	}

	/**
	 * 
	 * @param refererUid
	 * The referer_uid
	 */
	public void setRefererUid(Object refererUid) {
		this.referer_uid = refererUid;
	}

	/**
	 * 
	 * @return
	 * The referer
	 */
	public String getReferer() {
		return referer;
	}

	/**
	 * 
	 * @param referer
	 * The referer
	 */
	public void setReferer(String referer) {
		this.referer = referer;
	}

	/**
	 * 
	 * @return
	 * The membershipType
	 */
	public Object getMembershipType() {
		return membershipType;
	}

	/**
	 * 
	 * @param membershipType
	 * The membership_type
	 */
	public void setMembershipType(Object membershipType) {
		this.membershipType = membershipType;
	}

	/**
	 * 
	 * @return
	 * The smsCode
	 */
	public Object getSmsCode() {
		return smsCode;
	}

	/**
	 * 
	 * @param smsCode
	 * The sms_code
	 */
	public void setSmsCode(Object smsCode) {
		this.smsCode = smsCode;
	}

	/**
	 * 
	 * @return
	 * The isMobileValid
	 */
	public String getIsMobileValid() {
		return isMobileValid;
	}

	/**
	 * 
	 * @param isMobileValid
	 * The is_mobile_valid
	 */
	public void setIsMobileValid(String isMobileValid) {
		this.isMobileValid = isMobileValid;
	}

	/**
	 * 
	 * @return
	 * The isMobileVerified
	 */
	public String getIsMobileVerified() {
		return isMobileVerified;
	}

	/**
	 * 
	 * @param isMobileVerified
	 * The is_mobile_verified
	 */
	public void setIsMobileVerified(String isMobileVerified) {
		this.isMobileVerified = isMobileVerified;
	}

	/**
	 * 
	 * @return
	 * The isSmsSent
	 */
	public Object getIsSmsSent() {
		return isSmsSent;
	}

	/**
	 * 
	 * @param isSmsSent
	 * The is_sms_sent
	 */
	public void setIsSmsSent(Object isSmsSent) {
		this.isSmsSent = isSmsSent;
	}

	/**
	 * 
	 * @return
	 * The isPartner
	 */
	public String getIsPartner() {
		return isPartner;
	}

	/**
	 * 
	 * @param isPartner
	 * The is_partner
	 */
	public void setIsPartner(String isPartner) {
		this.isPartner = isPartner;
	}

	/**
	 * 
	 * @return
	 * The partnerId
	 */
	public String getPartnerId() {
		return partnerId;
	}

	/**
	 * 
	 * @param partnerId
	 * The partner_id
	 */
	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	/**
	 * 
	 * @return
	 * The schoolSectionId
	 */
	public Object getSchoolSectionId() {
		return schoolSectionId;
	}

	/**
	 * 
	 * @param schoolSectionId
	 * The school_section_id
	 */
	public void setSchoolSectionId(Object schoolSectionId) {
		this.schoolSectionId = schoolSectionId;
	}

	/**
	 * 
	 * @return
	 * The rollNumber
	 */
	public Object getRollNumber() {
		return rollNumber;
	}

	/**
	 * 
	 * @param rollNumber
	 * The roll_number
	 */
	public void setRollNumber(Object rollNumber) {
		this.rollNumber = rollNumber;
	}

	/**
	 * 
	 * @return
	 * The admissionNumber
	 */
	public Object getAdmissionNumber() {
		return admissionNumber;
	}

	/**
	 * 
	 * @param admissionNumber
	 * The admission_number
	 */
	public void setAdmissionNumber(Object admissionNumber) {
		this.admissionNumber = admissionNumber;
	}

	/**
	 * 
	 * @return
	 * The boardRegistrationNumber
	 */
	public Object getBoardRegistrationNumber() {
		return boardRegistrationNumber;
	}

	/**
	 * 
	 * @param boardRegistrationNumber
	 * The board_registration_number
	 */
	public void setBoardRegistrationNumber(Object boardRegistrationNumber) {
		this.boardRegistrationNumber = boardRegistrationNumber;
	}

	/**
	 * 
	 * @return
	 * The totalAttendance
	 */
	public Object getTotalAttendance() {
		return totalAttendance;
	}

	/**
	 * 
	 * @param totalAttendance
	 * The total_attendance
	 */
	public void setTotalAttendance(Object totalAttendance) {
		this.totalAttendance = totalAttendance;
	}

	/**
	 * 
	 * @return
	 * The totalWorkingDays
	 */
	public Object getTotalWorkingDays() {
		return totalWorkingDays;
	}

	/**
	 * 
	 * @param totalWorkingDays
	 * The total_working_days
	 */
	public void setTotalWorkingDays(Object totalWorkingDays) {
		this.totalWorkingDays = totalWorkingDays;
	}

	/**
	 * 
	 * @return
	 * The height
	 */
	public Object getHeight() {
		return height;
	}

	/**
	 * 
	 * @param height
	 * The height
	 */
	public void setHeight(Object height) {
		this.height = height;
	}

	/**
	 * 
	 * @return
	 * The weight
	 */
	public Object getWeight() {
		return weight;
	}

	/**
	 * 
	 * @param weight
	 * The weight
	 */
	public void setWeight(Object weight) {
		this.weight = weight;
	}

	/**
	 * 
	 * @return
	 * The bloodGroup
	 */
	public Object getBloodGroup() {
		return bloodGroup;
	}

	/**
	 * 
	 * @param bloodGroup
	 * The blood_group
	 */
	public void setBloodGroup(Object bloodGroup) {
		this.bloodGroup = bloodGroup;
	}

	/**
	 * 
	 * @return
	 * The visionLeft
	 */
	public Object getVisionLeft() {
		return visionLeft;
	}

	/**
	 * 
	 * @param visionLeft
	 * The vision_left
	 */
	public void setVisionLeft(Object visionLeft) {
		this.visionLeft = visionLeft;
	}

	/**
	 * 
	 * @return
	 * The visionRight
	 */
	public Object getVisionRight() {
		return visionRight;
	}

	/**
	 * 
	 * @param visionRight
	 * The vision_right
	 */
	public void setVisionRight(Object visionRight) {
		this.visionRight = visionRight;
	}

	/**
	 * 
	 * @return
	 * The teeth
	 */
	public Object getTeeth() {
		return teeth;
	}

	/**
	 * 
	 * @param teeth
	 * The teeth
	 */
	public void setTeeth(Object teeth) {
		this.teeth = teeth;
	}

	/**
	 * 
	 * @return
	 * The oralHygiene
	 */
	public Object getOralHygiene() {
		return oralHygiene;
	}

	/**
	 * 
	 * @param oralHygiene
	 * The oral_hygiene
	 */
	public void setOralHygiene(Object oralHygiene) {
		this.oralHygiene = oralHygiene;
	}

	/**
	 * 
	 * @return
	 * The specificAilment
	 */
	public Object getSpecificAilment() {
		return specificAilment;
	}

	/**
	 * 
	 * @param specificAilment
	 * The specific_ailment
	 */
	public void setSpecificAilment(Object specificAilment) {
		this.specificAilment = specificAilment;
	}

	/**
	 * 
	 * @return
	 * The isRestrictVerification
	 */
	public String getIsRestrictVerification() {
		return isRestrictVerification;
	}

	/**
	 * 
	 * @param isRestrictVerification
	 * The is_restrict_verification
	 */
	public void setIsRestrictVerification(String isRestrictVerification) {
		this.isRestrictVerification = isRestrictVerification;
	}

	/**
	 * 
	 * @return
	 * The isBadgeEligible
	 */
	public String getIsBadgeEligible() {
		return isBadgeEligible;
	}

	/**
	 * 
	 * @param isBadgeEligible
	 * The is_badge_eligible
	 */
	public void setIsBadgeEligible(String isBadgeEligible) {
		this.isBadgeEligible = isBadgeEligible;
	}

	/**
	 * 
	 * @return
	 * The badgeId
	 */
	public Object getBadgeId() {
		return badgeId;
	}

	/**
	 * 
	 * @param badgeId
	 * The badge_id
	 */
	public void setBadgeId(Object badgeId) {
		this.badgeId = badgeId;
	}

	/**
	 * 
	 * @return
	 * The postRegistrationActivity
	 */
	public String getPostRegistrationActivity() {
		return postRegistrationActivity;
	}

	/**
	 * 
	 * @param postRegistrationActivity
	 * The post_registration_activity
	 */
	public void setPostRegistrationActivity(String postRegistrationActivity) {
		this.postRegistrationActivity = postRegistrationActivity;
	}

	/**
	 * 
	 * @return
	 * The theme
	 */
	public String getTheme() {
		return theme;
	}

	/**
	 * 
	 * @param theme
	 * The theme
	 */
	public void setTheme(String theme) {
		this.theme = theme;
	}

	/**
	 * 
	 * @return
	 * The infoChanged
	 */
	public String getInfoChanged() {
		return infoChanged;
	}

	/**
	 * 
	 * @param infoChanged
	 * The info_changed
	 */
	public void setInfoChanged(String infoChanged) {
		this.infoChanged = infoChanged;
	}

	/**
	 * 
	 * @return
	 * The curriculumName
	 */
	public String getCurriculumName() {
		return curriculum_name;
	}

	/**
	 * 
	 * @param curriculumName
	 * The curriculum_name
	 */
	public void setCurriculumName(String curriculumName) {
		this.curriculum_name = curriculumName;
	}

	/**
	 * 
	 * @return
	 * The gradeName
	 */
	public String getGradeName() {
		return grade_name;
	}

	/**
	 * 
	 * @param gradeName
	 * The grade_name
	 */
	public void setGradeName(String gradeName) {
		this.grade_name = gradeName;
	}

	/**
	 * 
	 * @return
	 * The cityName
	 */
	public String getCityName() {
		return city_name;
	}

	/**
	 * 
	 * @param cityName
	 * The city_name
	 */
	public void setCityName(String cityName) {
		this.city_name = cityName;
	}

	/**
	 * 
	 * @return
	 * The stateName
	 */
	public String getStateName() {
		return state_name;
	}

	/**
	 * 
	 * @param stateName
	 * The state_name
	 */
	public void setStateName(String stateName) {
		this.state_name = stateName;
	}

	/**
	 * 
	 * @return
	 * The countryName
	 */
	public String getCountryName() {
		return country_name;
	}

	/**
	 * 
	 * @param countryName
	 * The country_name
	 */
	public void setCountryName(String countryName) {
		this.country_name = countryName;
	}

	/**
	 * 
	 * @return
	 * The onboardingTourStatus
	 */
	public Object getOnboardingTourStatus() {
		return onboardingTourStatus;
	}

	/**
	 * 
	 * @param onboardingTourStatus
	 * The onboarding_tour_status
	 */
	public void setOnboardingTourStatus(Object onboardingTourStatus) {
		this.onboardingTourStatus = onboardingTourStatus;
	}

	
	public String getName() {
		return name;
	}
	
	

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 
	 * @return
	 * The picture
	 */
	public String getPicture() {
		return picture;
	}

	/**
	 * 
	 * @param picture
	 * The picture
	 */
	public void setPicture(String picture) {
		this.picture = picture;
	}

	/**
	 * 
	 * @return
	 * The link
	 */
	public String getLink() {
		return link;
	}

	/**
	 * 
	 * @param link
	 * The link
	 */
	public void setLink(String link) {
		this.link = link;
	}

	/**
	 * Returns the live map, not a copy, so changes made through it alter this profile.
	 */
	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	public void setAdditionalProperty(String name, Object value) {
		// A repeated name replaces the earlier value. HashMap accepts a null name and null values.
		this.additionalProperties.put(name, value);
	}


	public String getIsd() {
		return isd;
	}


	public void setIsd(String isd) {
		this.isd = isd;
	}
	
	

}
