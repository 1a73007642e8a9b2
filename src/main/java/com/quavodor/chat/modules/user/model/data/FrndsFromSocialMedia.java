/*
 * Holds one friend entry as a plain mutable record: many profile fields, each with its own getter
 * and setter, plus an open map for extra named values. Only the ordering is computed, and
 * compareTo takes it from the first name alone, so sorting a list of these entries arranges them
 * by first name. Fields typed Object accept any value, and flag and count fields are kept as text,
 * so callers parse or compare strings themselves. Setters do no checking, and at construction only
 * the empty extra-property map and the false request flag are set.
 */
package com.quavodor.chat.modules.user.model.data;

import com.quavodor.chat.application.model.data.AppData;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Because the ordering looks at first_name only, two entries with equal first names compare as 0
 * whatever their uid or other fields, so a sorted set such as TreeSet that treats 0 as a duplicate
 * keeps just one of them.
 */
public class FrndsFromSocialMedia extends AppData implements Serializable, Comparable <FrndsFromSocialMedia>{

	/**
	 * A primitive boolean, so it starts false and can never be null, unlike the String and Object
	 * fields, which start null; its accessors are isRequestSent and setRequestSent rather than a
	 * get/set pair.
	 */
	private boolean isRequestSent;
	/**
	 * Held as a String, not a boolean; getIs_friend returns whatever text was set, so any test for
	 * friendship is a string comparison whose expected text the caller decides.
	 */
	private String is_friend;
	/**
	 * A count kept as text: arithmetic needs Integer.parseInt first, which turns "12" into 12 but
	 * throws NumberFormatException for null or for non-numeric text such as "abc".
	 */
	private String mutual_friend_count;
	/**
	 * Plain text identifier; no method here reads it, so compareTo never uses it to break ties
	 * between equal first names.
	 */
	private String uid;
	/**
	 * Typed Object, as are many fields below, so getUsername can return a value of any type; a
	 * caller must check it with instanceof before casting, or a ClassCastException follows.
	 */
	private Object username;
	private String email;
	private String activationCode;
	private Object geoCountry;
	private String cookie;
	private String isSubscribed;
	private String isUpdatedUsername;
	private String isActive;
	private String created;
	private String userDetailId;
	private Object gender;
	private String curriculumId;
	private String originalCurriculumId;
	/**
	 * The field is grade_id but its accessors are getGradeId and setGradeId; code that reaches
	 * properties through accessors sees gradeId, while code that reads fields directly sees
	 * grade_id.
	 */
	private String grade_id;
	private String originalGradeId;
	/**
	 * The only field compareTo reads; on both sides of a comparison it must be non-null, because
	 * String.compareTo throws NullPointerException when either the receiver or the argument is
	 * null.
	 */
	private String first_name;
	private String lastName;
	private Object stdCode;
	private Object phone;
	private Object phone10;
	/**
	 * mobile and mobile10 are separate Strings while phone and phone10 are Objects; setting one of
	 * a pair never updates the other.
	 */
	private String mobile;
	private String mobile10;
	private Object address;
	/**
	 * Object-typed id fields such as cityId, stateId and countryId can hold numbers or text alike;
	 * comparing two of them needs equals, since == compares references.
	 */
	private Object cityId;
	private Object stateId;
	private Object countryId;
	private String schoolId;
	private Object isAvatar;
	private Object userImage;
	private String userType;
	private Object birthday;
	private Object dob;
	private Object alternateEmail;
	private Object languages;
	private Object religion;
	private Object aboutMe;
	private String hasInternet;
	private Object refererUid;
	private String referer;
	private Object membershipType;
	private Object smsCode;
	private String isMobileValid;
	private Object isMobileVerified;
	private Object isSmsSent;
	private String isPartner;
	private String partnerId;
	private String schoolSectionId;
	private Object rollNumber;
	private Object admissionNumber;
	private Object boardRegistrationNumber;
	private Object totalAttendance;
	private Object totalWorkingDays;
	private Object height;
	private Object weight;
	private Object bloodGroup;
	private Object visionLeft;
	private Object visionRight;
	private Object teeth;
	private Object oralHygiene;
	private Object specificAilment;
	private String isRestrictVerification;
	private String isBadgeEligible;
	private String badgeId;
	private String postRegistrationActivity;
	private String theme;
	private String infoChanged;
	private String curriculumName;
	private String gradeName;
	private Object cityName;
	private Object stateName;
	private Object countryName;
	private Object onboardingTourStatus;
	/**
	 * Stored apart from first_name and lastName and never derived from them; setting it changes
	 * nothing in compareTo, which ignores it.
	 */
	private String name;
	private String picture;
	private String link;
	/**
	 * Created empty with the object, so it is never null; adding under a name that already exists
	 * replaces the earlier value, as HashMap.put does.
	 */
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();
	
	
	public boolean isRequestSent() {
		return isRequestSent;
	}

	/**
	 * Like every setter in this class, stores the argument as given with no validation, so null is
	 * accepted and simply overwrites the field.
	 */
	public void setRequestSent(boolean isRequestSent) {
		this.isRequestSent = isRequestSent;
	}

	public String getIs_friend() {
		return is_friend;
	}

	public void setIs_friend(String is_friend) {
		this.is_friend = is_friend;
	}

	public String getMutual_friend_count() {
		return mutual_friend_count;
	}

	public void setMutual_friend_count(String mutual_friend_count) {
		this.mutual_friend_count = mutual_friend_count;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public Object getUsername() {
		return username;
	}

	public void setUsername(Object username) {
		this.username = username;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getActivationCode() {
		return activationCode;
	}

	public void setActivationCode(String activationCode) {
		this.activationCode = activationCode;
	}

	public Object getGeoCountry() {
		return geoCountry;
	}

	public void setGeoCountry(Object geoCountry) {
		this.geoCountry = geoCountry;
	}

	public String getCookie() {
		return cookie;
	}

	public void setCookie(String cookie) {
		this.cookie = cookie;
	}

	public String getIsSubscribed() {
		return isSubscribed;
	}

	public void setIsSubscribed(String isSubscribed) {
		this.isSubscribed = isSubscribed;
	}

	public String getIsUpdatedUsername() {
		return isUpdatedUsername;
	}

	public void setIsUpdatedUsername(String isUpdatedUsername) {
		this.isUpdatedUsername = isUpdatedUsername;
	}

	public String getIsActive() {
		return isActive;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

	public String getCreated() {
		return created;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public String getUserDetailId() {
		return userDetailId;
	}

	public void setUserDetailId(String userDetailId) {
		this.userDetailId = userDetailId;
	}

	public Object getGender() {
		return gender;
	}

	public void setGender(Object gender) {
		this.gender = gender;
	}

	public String getCurriculumId() {
		return curriculumId;
	}

	public void setCurriculumId(String curriculumId) {
		this.curriculumId = curriculumId;
	}

	public String getOriginalCurriculumId() {
		return originalCurriculumId;
	}

	public void setOriginalCurriculumId(String originalCurriculumId) {
		this.originalCurriculumId = originalCurriculumId;
	}

	public String getGradeId() {
		return grade_id;
	}

	public void setGradeId(String grade_id) {
		this.grade_id = grade_id;
	}

	public String getOriginalGradeId() {
		return originalGradeId;
	}

	public void setOriginalGradeId(String originalGradeId) {
		this.originalGradeId = originalGradeId;
	}

	/**
	 * compareTo calls this accessor on the other entry but reads first_name directly on itself, so
	 * a subclass that overrides getFirstName changes only the right-hand side of each comparison.
	 */
	public String getFirstName() {
		return first_name;
	}

	public void setFirstName(String first_name) {
		this.first_name = first_name;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public Object getStdCode() {
		return stdCode;
	}

	public void setStdCode(Object stdCode) {
		this.stdCode = stdCode;
	}

	public Object getPhone() {
		return phone;
	}

	public void setPhone(Object phone) {
		this.phone = phone;
	}

	public Object getPhone10() {
		return phone10;
	}

	public void setPhone10(Object phone10) {
		this.phone10 = phone10;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getMobile10() {
		return mobile10;
	}

	public void setMobile10(String mobile10) {
		this.mobile10 = mobile10;
	}

	public Object getAddress() {
		return address;
	}

	public void setAddress(Object address) {
		this.address = address;
	}

	public Object getCityId() {
		return cityId;
	}

	public void setCityId(Object cityId) {
		this.cityId = cityId;
	}

	public Object getStateId() {
		return stateId;
	}

	public void setStateId(Object stateId) {
		this.stateId = stateId;
	}

	public Object getCountryId() {
		return countryId;
	}

	public void setCountryId(Object countryId) {
		this.countryId = countryId;
	}

	public String getSchoolId() {
		return schoolId;
	}

	public void setSchoolId(String schoolId) {
		this.schoolId = schoolId;
	}

	public Object getIsAvatar() {
		return isAvatar;
	}

	public void setIsAvatar(Object isAvatar) {
		this.isAvatar = isAvatar;
	}

	public Object getUserImage() {
		return userImage;
	}

	public void setUserImage(Object userImage) {
		this.userImage = userImage;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public Object getBirthday() {
		return birthday;
	}

	public void setBirthday(Object birthday) {
		this.birthday = birthday;
	}

	public Object getDob() {
		return dob;
	}

	public void setDob(Object dob) {
		this.dob = dob;
	}

	public Object getAlternateEmail() {
		return alternateEmail;
	}

	public void setAlternateEmail(Object alternateEmail) {
		this.alternateEmail = alternateEmail;
	}

	public Object getLanguages() {
		return languages;
	}

	public void setLanguages(Object languages) {
		this.languages = languages;
	}

	public Object getReligion() {
		return religion;
	}

	public void setReligion(Object religion) {
		this.religion = religion;
	}

	public Object getAboutMe() {
		return aboutMe;
	}

	public void setAboutMe(Object aboutMe) {
		this.aboutMe = aboutMe;
	}

	public String getHasInternet() {
		return hasInternet;
	}

	public void setHasInternet(String hasInternet) {
		this.hasInternet = hasInternet;
	}

	public Object getRefererUid() {
		return refererUid;
	}

	public void setRefererUid(Object refererUid) {
		this.refererUid = refererUid;
	}

	public String getReferer() {
		return referer;
	}

	public void setReferer(String referer) {
		this.referer = referer;
	}

	public Object getMembershipType() {
		return membershipType;
	}

	public void setMembershipType(Object membershipType) {
		this.membershipType = membershipType;
	}

	public Object getSmsCode() {
		return smsCode;
	}

	public void setSmsCode(Object smsCode) {
		this.smsCode = smsCode;
	}

	public String getIsMobileValid() {
		return isMobileValid;
	}

	public void setIsMobileValid(String isMobileValid) {
		this.isMobileValid = isMobileValid;
	}

	public Object getIsMobileVerified() {
		return isMobileVerified;
	}

	public void setIsMobileVerified(Object isMobileVerified) {
		this.isMobileVerified = isMobileVerified;
	}

	public Object getIsSmsSent() {
		return isSmsSent;
	}

	public void setIsSmsSent(Object isSmsSent) {
		this.isSmsSent = isSmsSent;
	}

	public String getIsPartner() {
		return isPartner;
	}

	public void setIsPartner(String isPartner) {
		this.isPartner = isPartner;
	}

	public String getPartnerId() {
		return partnerId;
	}

	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	public String getSchoolSectionId() {
		return schoolSectionId;
	}

	public void setSchoolSectionId(String schoolSectionId) {
		this.schoolSectionId = schoolSectionId;
	}

	public Object getRollNumber() {
		return rollNumber;
	}

	public void setRollNumber(Object rollNumber) {
		this.rollNumber = rollNumber;
	}

	public Object getAdmissionNumber() {
		return admissionNumber;
	}

	public void setAdmissionNumber(Object admissionNumber) {
		this.admissionNumber = admissionNumber;
	}

	public Object getBoardRegistrationNumber() {
		return boardRegistrationNumber;
	}

	public void setBoardRegistrationNumber(Object boardRegistrationNumber) {
		this.boardRegistrationNumber = boardRegistrationNumber;
	}

	public Object getTotalAttendance() {
		return totalAttendance;
	}

	public void setTotalAttendance(Object totalAttendance) {
		this.totalAttendance = totalAttendance;
	}

	public Object getTotalWorkingDays() {
		return totalWorkingDays;
	}

	public void setTotalWorkingDays(Object totalWorkingDays) {
		this.totalWorkingDays = totalWorkingDays;
	}

	public Object getHeight() {
		return height;
	}

	public void setHeight(Object height) {
		this.height = height;
	}

	public Object getWeight() {
		return weight;
	}

	public void setWeight(Object weight) {
		this.weight = weight;
	}

	public Object getBloodGroup() {
		return bloodGroup;
	}

	public void setBloodGroup(Object bloodGroup) {
		this.bloodGroup = bloodGroup;
	}

	public Object getVisionLeft() {
		return visionLeft;
	}

	public void setVisionLeft(Object visionLeft) {
		this.visionLeft = visionLeft;
	}

	public Object getVisionRight() {
		return visionRight;
	}

	public void setVisionRight(Object visionRight) {
		this.visionRight = visionRight;
	}

	public Object getTeeth() {
		return teeth;
	}

	public void setTeeth(Object teeth) {
		this.teeth = teeth;
	}

	public Object getOralHygiene() {
		return oralHygiene;
	}

	public void setOralHygiene(Object oralHygiene) {
		this.oralHygiene = oralHygiene;
	}

	public Object getSpecificAilment() {
		return specificAilment;
	}

	public void setSpecificAilment(Object specificAilment) {
		this.specificAilment = specificAilment;
	}

	public String getIsRestrictVerification() {
		return isRestrictVerification;
	}

	public void setIsRestrictVerification(String isRestrictVerification) {
		this.isRestrictVerification = isRestrictVerification;
	}

	public String getIsBadgeEligible() {
		return isBadgeEligible;
	}

	public void setIsBadgeEligible(String isBadgeEligible) {
		this.isBadgeEligible = isBadgeEligible;
	}

	public String getBadgeId() {
		return badgeId;
	}

	public void setBadgeId(String badgeId) {
		this.badgeId = badgeId;
	}

	public String getPostRegistrationActivity() {
		return postRegistrationActivity;
	}

	public void setPostRegistrationActivity(String postRegistrationActivity) {
		this.postRegistrationActivity = postRegistrationActivity;
	}

	public String getTheme() {
		return theme;
	}

	public void setTheme(String theme) {
		this.theme = theme;
	}

	public String getInfoChanged() {
		return infoChanged;
	}

	public void setInfoChanged(String infoChanged) {
		this.infoChanged = infoChanged;
	}

	public String getCurriculumName() {
		return curriculumName;
	}

	public void setCurriculumName(String curriculumName) {
		this.curriculumName = curriculumName;
	}

	public String getGradeName() {
		return gradeName;
	}

	public void setGradeName(String gradeName) {
		this.gradeName = gradeName;
	}

	public Object getCityName() {
		return cityName;
	}

	public void setCityName(Object cityName) {
		this.cityName = cityName;
	}

	public Object getStateName() {
		return stateName;
	}

	public void setStateName(Object stateName) {
		this.stateName = stateName;
	}

	public Object getCountryName() {
		return countryName;
	}

	public void setCountryName(Object countryName) {
		this.countryName = countryName;
	}

	public Object getOnboardingTourStatus() {
		return onboardingTourStatus;
	}

	public void setOnboardingTourStatus(Object onboardingTourStatus) {
		this.onboardingTourStatus = onboardingTourStatus;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	/**
	 * Returns the map itself, not a copy, so puts or removes made through the result change this
	 * object's extra properties directly.
	 */
	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	/**
	 * Adds or replaces one entry; a null name is allowed because HashMap accepts one null key, and
	 * a null value is stored as an entry rather than removing the name.
	 */
	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

	/**
	 * Negative, zero or positive as this entry's first name sorts before, equal to or after the
	 * other's, with no fallback to any other field when the names tie.
	 */
	@Override
	public int compareTo(FrndsFromSocialMedia another) {
		// Case-sensitive char-by-char ordering from String.compareTo: "Zoe" sorts before "adam"
		// because 'Z' is 90 and 'a' is 97, giving -7, and "Ann" before "Anna" because the shorter
		// prefix sorts first, giving 3 - 4 = -1.
		return this.first_name.compareTo(another.getFirstName());
	}
}
