/*
 * Filled field by field through setters and stored by ORMLite. Every field annotated with
 * @DatabaseField becomes a column, while password and updateStatus have no annotation and live
 * only on the object. Most accessors just read or write one field. isTeacher and isStudent derive
 * their answers from userType, and getUniqueAppLozicId derives its value from userId.
 */
package com.quavodor.chat.modules.app_init_auth.model.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.quavodor.chat.application.model.data.AppData;
import com.quavodor.chat.modules.app_init_auth.USER_TYPE;

/**
 * The profile of a user who logged in on this device, one row per user id. The logged-in user's
 * row has isUserLoggedIn set. Column names are the field names; FrameworkORMDatabaseHelper's
 * upgrade SQL and AuthManager's queries use them.
 */
@DatabaseTable(tableName = "new_profile")
public class NewProfileData extends AppData {

    /**
     * id = true makes userId the key ORMLite uses to look up, update and delete by id. The
     * database does not generate it, so setUserId must run before the object is stored, and its
     * value decides which row is written.
     */
    @DatabaseField(id = true)
    private int userId;
    /**
     * setUserLoggedIn changes only this object. Other rows keep their own flag until they are
     * written as well, so whoever marks a new login also has to clear the flag on the previous
     * row.
     */
    @DatabaseField
    private boolean isUserLoggedIn;
    /**
     * A new object starts as false, so a row saved before setProfileDetailFetched(true) reads back
     * as not fetched.
     */
    @DatabaseField
    private boolean isProfileDetailFetched;
    /**
     * A plain boolean column set through setInternationalUser; nothing in this class derives it
     * from the country fields.
     */
    @DatabaseField
    private boolean isInternationalUser;
    /**
     * isTeacher and isStudent compare this with the USER_TYPE constants. A value that matches none
     * of them makes both return false.
     */
    @DatabaseField
    private int userType;
    /**
     * Stored through setLoginType, but this class has no getter for it.
     */
    @DatabaseField
    private int loginType;
    @DatabaseField
    private String email;
    @DatabaseField
    private String alternateEmail;
    /**
     * created is kept as text, while dateOfBirth is a long; the two dates use different forms, and
     * dateOfBirth is 0 until it is set.
     */
    @DatabaseField
    private String created;
    @DatabaseField
    private String username;
    @DatabaseField
    private String firstName;
    @DatabaseField
    private String lastName;
    @DatabaseField
    private String fullName;
    @DatabaseField
    private String gender;
    @DatabaseField
    private long dateOfBirth;
    /**
     * isdCode, mobile10 and mobileNumber are separate columns. Setting one leaves the others as
     * they were, so callers keep them consistent themselves.
     */
    @DatabaseField
    private String isdCode;
    @DatabaseField
    private String mobile10;
    @DatabaseField
    private String mobileNumber;
    /**
     * The two verification flags are ints rather than booleans, and their getters return the
     * stored number unchanged.
     */
    @DatabaseField
    private int isMobileVerified;
    @DatabaseField
    private int isEmailVerified;
    /**
     * The three image URL columns have setters only, so nothing in this class reads them back.
     */
    @DatabaseField
    private String userImageUrlOriginal;
    @DatabaseField
    private String userImageUrlMedium;
    @DatabaseField
    private String userImageUrlSmall;
    /**
     * fbUserId and fbImageUrl can be set here but not read back.
     */
    @DatabaseField
    private String fbUserId;
    @DatabaseField
    private String fbImageUrl;
    /**
     * Each id is paired with a name (boardId with boardName, gradeId with gradeName). They are set
     * separately, so changing an id also needs the matching name to keep the row consistent.
     */
    @DatabaseField
    private int boardId;
    @DatabaseField
    private String boardName;
    @DatabaseField
    private int gradeId;
    @DatabaseField
    private String gradeName;
    /**
     * mnCountryId, mnStateId and mnCityId hold the user's own location. countryName and cityName
     * have setters only, while stateName can also be read.
     */
    @DatabaseField
    private int mnCountryId;
    @DatabaseField
    private String countryName;
    @DatabaseField
    private int mnStateId;
    @DatabaseField
    private String stateName;
    @DatabaseField
    private int mnCityId;
    @DatabaseField
    private String cityName;
    @DatabaseField
    private String address;
    @DatabaseField
    private String pinCode;
    /**
     * The school fields are independent of the home location fields, and their ids are 0 until
     * set.
     */
    @DatabaseField
    private int schoolId;
    @DatabaseField
    private String schoolName;
    @DatabaseField
    private String section;
    @DatabaseField
    private String schoolAddress;
    @DatabaseField
    private String schoolImageUrl;
    /**
     * The school location has its own country, state and city ids and names, each with a getter
     * and a setter.
     */
    @DatabaseField
    private int schoolCountryId;
    @DatabaseField
    private String schoolCountryName;
    @DatabaseField
    private int schoolStateId;
    @DatabaseField
    private String schoolStateName;
    @DatabaseField
    private int schoolCityId;
    @DatabaseField
    private String schoolCityName;
    /**
     * points, rank and the badge, medal and friend counters can only be set here; none has a
     * getter.
     */
    @DatabaseField
    private int points;
    @DatabaseField
    private int rank;
    @DatabaseField
    private int badgeCount;
    @DatabaseField
    private int goldCount;
    @DatabaseField
    private int silverCount;
    @DatabaseField
    private int bronzeCount;
    @DatabaseField
    private int friendCount;
    /**
     * subscriptionStatus is a raw int, returned unchanged by getSubscriptionStatus.
     */
    @DatabaseField
    private int subscriptionStatus;
    /**
     * Mother, father and guardian each have their own name, mobile and email columns, all readable
     * and writable.
     */
    @DatabaseField
    private String motherName;
    @DatabaseField
    private String motherMobileNumber;
    @DatabaseField
    private String motherEmail;
    @DatabaseField
    private String fatherName;
    @DatabaseField
    private String fatherMobileNumber;
    @DatabaseField
    private String fatherEmail;
    @DatabaseField
    private String guardianName;
    @DatabaseField
    private String guardianMobileNumber;
    @DatabaseField
    private String guardianEmail;
    /**
     * parentMobileNumber and parentEmailId are separate columns from the mother, father and
     * guardian contacts and have setters only.
     */
    @DatabaseField
    private String parentMobileNumber;
    @DatabaseField
    private String parentEmailId;
    /**
     * Has a getter but no setter, so only ORMLite reading the column fills it in.
     */
    @DatabaseField
    private String foundationCourseDetails;
    /**
     * Kept in memory only; no column holds the password.
     */
    private String password;
    /**
     * Like password, this has no column, so it is gone once the object is reloaded from the
     * database.
     */
    private String updateStatus;

    /**
     * ORMLite creates objects through this no-argument constructor when it reads rows.
     */
    public NewProfileData() {
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * The setter name drops the "is" from the field name, but the column still takes the field's
     * name, isUserLoggedIn.
     */
    public void setUserLoggedIn(boolean isUserLoggedIn) {
        this.isUserLoggedIn = isUserLoggedIn;
    }

    public boolean isProfileDetailFetched() {
        return isProfileDetailFetched;
    }

    public void setProfileDetailFetched(boolean isProfileDetailFetched) {
        this.isProfileDetailFetched = isProfileDetailFetched;
    }

    public boolean isInternationalUser() {
        return isInternationalUser;
    }

    public void setInternationalUser(boolean isInternationalUser) {
        this.isInternationalUser = isInternationalUser;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * The value is stored, but this class offers no way to read it back.
     */
    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAlternateEmail(String alternateEmail) {
        this.alternateEmail = alternateEmail;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * The long is stored as passed, with no conversion.
     */
    public void setDateOfBirth(long dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getIsdCode() {
        return isdCode;
    }

    public void setIsdCode(String isdCode) {
        this.isdCode = isdCode;
    }

    public void setMobile10(String mobile10) {
        this.mobile10 = mobile10;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public int getIsMobileVerified() {
        return isMobileVerified;
    }

    public void setIsMobileVerified(int isMobileVerified) {
        this.isMobileVerified = isMobileVerified;
    }

    public int getIsEmailVerified() {
        return isEmailVerified;
    }

    public void setIsEmailVerified(int isEmailVerified) {
        this.isEmailVerified = isEmailVerified;
    }

    public void setUserImageUrlOriginal(String userImageUrlOriginal) {
        this.userImageUrlOriginal = userImageUrlOriginal;
    }

    public void setUserImageUrlMedium(String userImageUrlMedium) {
        this.userImageUrlMedium = userImageUrlMedium;
    }

    public void setUserImageUrlSmall(String userImageUrlSmall) {
        this.userImageUrlSmall = userImageUrlSmall;
    }

    public void setFbUserId(String fbUserId) {
        this.fbUserId = fbUserId;
    }

    public void setFbImageUrl(String fbImageUrl) {
        this.fbImageUrl = fbImageUrl;
    }

    public int getBoardId() {
        return boardId;
    }

    public void setBoardId(int boardId) {
        this.boardId = boardId;
    }

    public String getBoardName() {
        return boardName;
    }

    public void setBoardName(String boardName) {
        this.boardName = boardName;
    }

    public int getGradeId() {
        return gradeId;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public int getMnCountryId() {
        return mnCountryId;
    }

    public void setMnCountryId(int mnCountryId) {
        this.mnCountryId = mnCountryId;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setMnStateId(int mnStateId) {
        this.mnStateId = mnStateId;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public int getMnCityId() {
        return mnCityId;
    }

    public void setMnCityId(int mnCityId) {
        this.mnCityId = mnCityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setSchoolAddress(String schoolAddress) {
        this.schoolAddress = schoolAddress;
    }

    public void setSchoolImageUrl(String schoolImageUrl) {
        this.schoolImageUrl = schoolImageUrl;
    }

    public int getSchoolCountryId() {
        return schoolCountryId;
    }

    public void setSchoolCountryId(int schoolCountryId) {
        this.schoolCountryId = schoolCountryId;
    }

    public String getSchoolCountryName() {
        return schoolCountryName;
    }

    public void setSchoolCountryName(String schoolCountryName) {
        this.schoolCountryName = schoolCountryName;
    }

    public int getSchoolStateId() {
        return schoolStateId;
    }

    public void setSchoolStateId(int schoolStateId) {
        this.schoolStateId = schoolStateId;
    }

    public String getSchoolStateName() {
        return schoolStateName;
    }

    public void setSchoolStateName(String schoolStateName) {
        this.schoolStateName = schoolStateName;
    }

    public int getSchoolCityId() {
        return schoolCityId;
    }

    public void setSchoolCityId(int schoolCityId) {
        this.schoolCityId = schoolCityId;
    }

    public String getSchoolCityName() {
        return schoolCityName;
    }

    public void setSchoolCityName(String schoolCityName) {
        this.schoolCityName = schoolCityName;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }

    public void setGoldCount(int goldCount) {
        this.goldCount = goldCount;
    }

    public void setSilverCount(int silverCount) {
        this.silverCount = silverCount;
    }

    public void setBronzeCount(int bronzeCount) {
        this.bronzeCount = bronzeCount;
    }

    public void setFriendCount(int friendCount) {
        this.friendCount = friendCount;
    }

    public int getSubscriptionStatus() {
        return subscriptionStatus;
    }

    public void setSubscriptionStatus(int subscriptionStatus) {
        this.subscriptionStatus = subscriptionStatus;
    }

    public String getMotherName() {
        return motherName;
    }

    public void setMotherName(String motherName) {
        this.motherName = motherName;
    }

    public String getMotherMobileNumber() {
        return motherMobileNumber;
    }

    public void setMotherMobileNumber(String motherMobileNumber) {
        this.motherMobileNumber = motherMobileNumber;
    }

    public String getMotherEmail() {
        return motherEmail;
    }

    public void setMotherEmail(String motherEmail) {
        this.motherEmail = motherEmail;
    }

    public String getFatherName() {
        return fatherName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public String getFatherMobileNumber() {
        return fatherMobileNumber;
    }

    public void setFatherMobileNumber(String fatherMobileNumber) {
        this.fatherMobileNumber = fatherMobileNumber;
    }

    public String getFatherEmail() {
        return fatherEmail;
    }

    public void setFatherEmail(String fatherEmail) {
        this.fatherEmail = fatherEmail;
    }

    public String getGuardianName() {
        return guardianName;
    }

    public void setGuardianName(String guardianName) {
        this.guardianName = guardianName;
    }

    public String getGuardianMobileNumber() {
        return guardianMobileNumber;
    }

    public void setGuardianMobileNumber(String guardianMobileNumber) {
        this.guardianMobileNumber = guardianMobileNumber;
    }

    public String getGuardianEmail() {
        return guardianEmail;
    }

    public void setGuardianEmail(String guardianEmail) {
        this.guardianEmail = guardianEmail;
    }

    public void setParentMobileNumber(String parentMobileNumber) {
        this.parentMobileNumber = parentMobileNumber;
    }

    public void setParentEmailId(String parentEmailId) {
        this.parentEmailId = parentEmailId;
    }

    public String getFoundationCourseDetails() {
        return foundationCourseDetails;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUpdateStatus(String updateStatus) {
        this.updateStatus = updateStatus;
    }

    /**
     * Both TEACHER and TUTOR count. For example, userType equal to USER_TYPE.TUTOR gives true here
     * and false from isStudent.
     */
    public boolean isTeacher() {
        return userType == USER_TYPE.TEACHER || userType == USER_TYPE.TUTOR;
    }

    /**
     * Only STUDENT matches, so a tutor or teacher is never a student here.
     */
    public boolean isStudent() {
        return userType == USER_TYPE.STUDENT;
    }

    /**
     * The user's id on the chat service.
     */
    public String getUniqueAppLozicId() {
        // Built on every call by appending a fixed domain suffix to the decimal userId. For
        // example, userId 42 gives "42@" followed by that domain, and an unset userId gives a 0
        // prefix.
        return userId + "@chatdomain.example";
    }
}
