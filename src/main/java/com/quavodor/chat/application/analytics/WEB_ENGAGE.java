/*
 * Collects string keys for an analytics service: user-profile attribute names, event names and
 * event-property names, plus a nested set of Android package identifiers. As an interface, every
 * field is implicitly public static final and needs no instance, and the compile-time constant
 * values are inlined into using classes. Only the literal values reach the receiving side, so
 * spacing, case and suffixes must stay exactly as written.
 */
package com.quavodor.chat.application.analytics;

public interface WEB_ENGAGE {

    String USER_ID = "UserId";
    String CLASS = "Class";
    String SCHOOL = "School";
    String SCHOOL_ID = "SchoolId";
    /**
     * The _Int suffix is part of the key itself and is shared by IS_PAID, PINCODE, USERTYPE and
     * MENTOR_ID. Dropping it produces a different key.
     */
    String IS_PAID = "IsPaid_Int";
    String PINCODE = "PinCode_Int";
    String USERTYPE = "UserType_Int";
    String MENTOR_ID = "MentorId_Int";
    String STATE = "State";
    String CITY = "City";
    String COUNTRY = "Country";
    String SIGNUP_DATE = "SignUpDate";
    String PRODUCTS_PURCHASED = "Products_Purchased";
    String PRODUCT_ID = "ProductID";
    String COURSE_NAME = "Course_Name";
    String COURSE_ID = "CourseId";
    String SUBJECT_ID = "SubjectId";
    String CHAPTER = "Chapter";
    String TEXTBOOK = "Textbook";
    String GRADE_ID = "Grade_Id";
    /**
     * Unlike the underscore and camel-case keys around it, this value contains a space.
     */
    String CLASS_ID = "Class ID";
    String END_DATE = "End_date";
    String START_DATE = "Start_date";
    String PRODUCT_NAME = "ProductName";
    String CATEGORY = "Category";
    String BOARD = "Board";
    String SUBSCRIBED = "Subscribed";
    String REFERRAL = "Referral";
    String IS_EMAIL_VERIFIED = "isEmailVerified";
    String IS_MOBILE_VERIFIED = "isMobileVerified";
    String FATHER_NAME = "fatherName";
    String FATHER_EMAIL = "fatherEmail";
    String FATHER_PHONE = "fatherPhone";
    String MOTHER_NAME = "motherName";
    String MOTHER_EMAIL = "motherEmail";
    String MOTHER_PHONE = "motherPhone";
    /**
     * These six keys are lowercase and space-separated, a form distinct from the attribute keys
     * above.
     */
    String ERROR_URL = "error url";
    String HTTP_ERROR_MESSAGE = "error message";
    String HTTP_RESPONSE_CODE = "response code";
    String REQUEST_TAG = "request tag";
    String METHOD_TYPE = "method type";
    String POST_PARAMS = "post params";

    /**
     * From here on, event names mostly use capitalised words with spaces. PURCHASE_PAGE is the
     * exception, using lowercase snake case.
     */
    String LOGIN = "Login";
    String SIGN_UP = "Sign-up";
    String PURCHASE_PAGE = "purchase_page";
    String PAYMENT_SUCCESSFUL = "Payment Successful";
    String FILLED_SCHOOL = "Filled School";
    String CREATED_INACTIVE_ORDER = "Created Inactive Order";
    String PLAYED_A_VIDEO = "Played a video";
    String QUESTION_ID = "Question ID";
    String SEARCH_TEXT = "Search Text";
    String TEST_ID = "Test ID";
    String TEST_TYPE = "Test Type";
    String CHAPTER_NAME = "Chapter Name";
    String Chapter_IDs = "Chapter IDs";
    String SLO_ID = "Slo ID";
    String STARTED_TEST = "Started Test";
    String PAUSED_TEST = "Paused Test";
    String FINISHED_TEST = "Finished Test";
    String VIEWED_QUESTION = "Viewed Question";
    /**
     * The value ends with a trailing space, which is part of the name. Trimming it would yield a
     * different event name.
     */
    String ASKED_QUESTION = "Asked Question ";
    String ANSWERED_QUESTION = "Answered Question";
    String FOLLOWED_QUESTION = "Followed Question";
    String RATED_ANSWER = "Rated Answer";
    String SEARCHED_QUESTION = "Searched Question";
    String ADD_PARENT_DETAILS = "Add Parent Details";
    String UPGRADE_TO_NEXT_GRADE = "Upgrade to next grade";
    String CHANGE_CLASS = "Change Class";
    String WATCH_RECORDING = "Watch Recording";
    String LOGOUT = "Logout";
    String INSTALL_REFERRER = "Install Referrer";
    /**
     * Differs from HTTP_ERROR_MESSAGE only in letter case, so the two are distinct keys.
     */
    String PUZZLE_ERROR_MESSAGE = "Error Message";
    String PUZZLE_ID = "activityId";
    String LOG_PUZZLE_ACTIVITY_ERROR = "Html Puzzle Activity Error";
    String ATTEND_LIVE_CLASS = "Attend Live Class";
    String INTERNAL_SERVER_ERROR = "Internal Server Error";

    String ADD_TO_CART = "Add to Cart";
    String GET_TEACHER_CONNECT = "Get Teacher Connect App";
    String CREATE_TEST = "Create Test";
    String MOBILE_NUMBER_VERIFIED = "Mobile Number Verified";
    /**
     * The ten IS_ keys correspond by name to the ten entries in PackagesInfo, for example IS_HDFC
     * and HDFC. IS_MOBIKWIK's counterpart is spelled MOBIWICK.
     */
    String IS_MN_PARENT = "is_mn_parent";
    String IS_AMERICAN_EXPRESS = "is_american_express";
    String IS_HDFC = "is_hdfc";
    String IS_ICICI = "is_icici";
    String IS_AXIS = "is_axis";
    String IS_BRAINLY = "is_brainly";
    String IS_BYJUS = "is_byjus";
    String IS_MOBIKWIK = "is_mobikwik";
    String IS_PAYTM = "is_paytm";
    String IS_TOPPERS = "is_toppers";
    String VIEW_REVISION_NOTES = "View Revision Notes";
    String VIEW_TEXTBOOK_NCERT_SOLUTION = "View Textbook/NCERT Solution";

    String INBOUND = "Inbound";
    String INBOUND_TYPE = "Type";
    String CHAT = "chat";
    String CALL = "call";

    /**
     * A nested interface is implicitly public and static, so entries are reached as
     * WEB_ENGAGE.PackagesInfo.NAME. The values are Android application package identifiers in
     * reverse-domain form.
     */
    interface PackagesInfo {
        String MN_PARENT = "com.quavodor.parent";
        String AMERICAN_EXPRESS = "com.americanexpress.android.acctsvcs.in";
        String HDFC = "com.snapwork.hdfc";
        String ICICI = "com.csam.icici.bank.imobile";
        String AXIS = "com.axis.mobile";
        String BRAINLY = "co.brainly";
        String BYJUS = "com.byjus.thelearningapp";
        String MOBIWICK = "com.mobikwik_new";
        String PAYTM = "net.one97.paytm";
        String TOPPERS = "haygot.togyah.app";
    }
}
