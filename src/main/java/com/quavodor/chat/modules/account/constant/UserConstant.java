/*
 * Holds fixed endpoint strings for the account, content, purchase, tutoring and chat web services,
 * plus string keys and a user-facing message. Nothing here is computed; callers read the constants
 * and build requests from them.
 */
package com.quavodor.chat.modules.account.constant;

/**
 * Student service related constants
 */

public class UserConstant {
    public static final String API_LOGIN = "https://www.edu-portal.example/userapi/users/authenticate";
    public static final String API_REGISTER = "https://www.edu-portal.example/userapi/users";
    public static final String API_ME_REQUEST = "https://www.edu-portal.example/userapi/users/me";
    public static final String API_FEEDBACK = "https://www.edu-portal.example/users/savenewnavFeedback";
    /**
     * The value ends with an open filter value, so the caller must append the textbook id, for
     * example "...textbookId]=" followed by "12".
     */
    public static final String API_CHAPTERS = "https://www.edu-portal.example/contentapi/v1/chapters?filters[textbookId]=";
    public static final String API_COURSE = "https://www.edu-portal.example/contentapi/v1/courses";
    public static final String API_FB_CONNECT = "https://www.edu-portal.example/userapi/thirdpartyauth/facebook?op_code=connect";
    public static final String API_FB_Register = "https://www.edu-portal.example/userapi/thirdpartyauth/facebook?op_code=association";
    public static final String API_SUBJECT_API = "https://www.edu-portal.example/contentapi/v1/subjects";
    /**
     * Also ends with an open filter value; the curriculum id has to be appended before the request
     * is sent.
     */
    public static final String API_SUBJECT = "https://www.edu-portal.example/contentapi/v1/curriculum?filters[tree]=1&filters[curriculumId]=";
    public static final String API_TEXTBOOK = "https://www.edu-portal.example/contentapi/v1/textbooks?filters[is_active]=1&filters[map_is_active]=1";
    public static final String API_PURCHASE_ORDER_SEARCH_API = "https://www.edu-portal.example/purchaseapi/v1/orderSearch";

    public static final String UPGRADE_PRODUCT_CONFIRM = "https://www.edu-portal.example/purchaseapi/v1/upgradeProducts";
    /**
     * Ends with a slash, so it reads as a base to which a path segment is added.
     */
    public static final String API_PURCHASE_API = "https://www.edu-portal.example/purchaseapi/v1/";
    /**
     * The professor id has to be appended after "filter[professor_id]=".
     */
    public static final String GET_TEACHER_BATCH  = "https://www.edu-portal.example/etutorapi/v1/batch_subject_professor_map?filter[professor_id]=";

    public static final String GET_ROSTER =  "https://www.edu-portal.example/mnchatapi/roster";

    public static final String GET_STUDENT_BATCH = "https://www.edu-portal.example/etutorapi/v1/batch_student_maps";

    /**
     * Ends with "product_id:", so the caller appends the product id after the colon.
     */
    public static final String GET_UPGRADED_PRODUCTS = "https://www.edu-portal.example/purchaseapi/v1/products/?type=all&filters=product_id:";


    /**
     * Short string keys with no logic attached; their meaning depends on the code that reads them.
     */
    public static final String CODE = "code";
    public static final String ERROR = "error";
    public static final String MESSAGE = "message";
    public static final String GRADE_MESSAGE = "App supports only grade VI to XII";
    public static final String STATUS = "status";
    public static final String MN_USERID = "userId";

    public static final String GRADEID = "Grade";
    public static final String BOARDID = "Board";


}
