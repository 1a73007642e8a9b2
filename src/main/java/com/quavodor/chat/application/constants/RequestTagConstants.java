/*
 * Gathers the string tags that label server calls, grouped by feature area in the comments between
 * them. Each field is a public static final String set from a literal, so the Java compiler copies
 * its value into every class that reads it, and a changed value reaches only callers that are
 * recompiled. The tag strings, not the field names, are what any comparison at run time sees, and
 * some values differ from their names in case, order or wording. The class holds no state and no
 * methods.
 */
package com.quavodor.chat.application.constants;

/**
 * Class to define tags for server calls.
 */
public class RequestTagConstants {
    
    // user module
    public static final String LOGIN = "LOGIN";
    /**
     * Most upper-case tags in this group repeat their field name as the value. String equality in
     * Java is case-sensitive, so code should compare against the constant rather than retype the
     * literal.
     */
    public static final String REGISTER = "REGISTER";
    public static final String VERIFY_EMAIL = "VERIFY_EMAIL";
    public static final String SEND_USER_LOCATION = "SEND_USER_LOCATION";
    public static final String CHANGE_PASSWORD = "CHANGE_PASSWORD";
    /**
     * The value is lower-case, so a comparison against an upper-case spelling of the name would
     * not match this tag.
     */
    public static final String FB_LOGIN = "fb_login";
    public static final String MUTUAL_FRIEND_IDS = "MUTUAL_FRIEND_IDS";
    public static final String USER_UPDATE_PROFILE_TAG = "USER_UPDATE_PROFILE_TAG";
    public static final String NEW_USER_PROFILE_TAG = "NEW_USER_PROFILE_TAG";
    public static final String SHARE_WITH_MN_FRIENDS = "SHARE_WITH_MN_FRIENDS";
    public static final String LOGOUT = "LOGOUT";
    /**
     * The value is the short lower-case word shown, not a copy of the field name. A new tag must
     * not reuse it wherever both could be looked up by value.
     */
    public static final String PROFILE_KEY = "profile";
    public static final String CONFIG = "config";
    public static final String VERIFY_EMAIL_OTP = "VERIFY_EMAIL_OTP";
    public static final String VERIFY_PHONE = "VERIFY_PHONE";
    public static final String VERIFY_PHONE_OTP = "VERIFY_PHONE_OTP";
    /**
     * The value is spelled differently from the field name. Code that matches on the literal must
     * use the value exactly as written here.
     */
    public static final String USER_PROFILE_OBJECT_TAG = "USER_POFILE_OBJECT_TAG";
    public static final String USER_RELATION = "USER_RELATION";
    /**
     * The value is the lower-case phrase given here, not the field name. Only that exact string
     * matches.
     */
    public static final String VALIDATE_PIN_CODE_REQ_TAG = "validate_pincode";
    public static final String NEARBY_SCHOOL_LIST_BY_PIN_CODE = "nearby_school_list_by_pin_code";
    public static final String UPDATE_USER_PROFILE_TAG = "UPDATE_USER_PROFILE_TAG";
    /**
     * This value has no feature word in it. The two REQUEST_TAG_ fields further down hold
     * lower-case values, so no other field here shares this string.
     */
    public static final String REQUEST_TAG = "REQUEST_TAG";
    public static final String GET_FRIENDS = "GET_FRIENDS";
    public static final String GET_SUBJECT_NAME = "GET_SUBJECT_NAME";
    public static final String GET_USER_SCHOOL_TAG = "GET_USER_SCHOOL_TAG";
    public static final String ADD_SCHOOL_MANUALLY_TAG = "ADD_SCHOOL_MANUALLY_TAG";
    public static final String CONFIRM_UPGRADE = "confirm_upgrade";
    public static final String REQUEST_TAG_NEARBY_SCHOOL_LIST = "request_tag_nearby_school_list";
    public static final String GET_INFO_FROM_PINCODE = "GET_INFO_FROM_PINCODE";
    public static final String FORGOT_PASSWORRD_TAG = "forgot_password_tag";
    public static final String MAKE_DEVICE_CALL_SETUP = "MAKE_DEVICE_CALL_SETUP";
    public static final String MAKE_FRIENDS_FROM_SOCIAL_MEDIA_CALL = "MAKE_FRIENDS_FROM_SOCIAL_MEDIA_CALL";
    public static final String INVITE_ALL_FRIENDS = "INVITE_ALL_FRIENDS";
    public static final String GET_USER_FEED = "GET_USER_FEED";
    public static final String GET_USER_ACTIVITY = "GET_USER_ACTIVITY";
    /**
     * This is a separate tag from GET_USER_ACTIVITY above. The two values differ only in the
     * plural ending, so the exact constant matters when matching.
     */
    public static final String GET_USER_ACTIVITIES = "GET_USER_ACTIVITIES";
    public static final String GET_USER_DETAILS_BULK = "GET_USER_DETAILS_BULK";
    public static final String SEND_OTP_SMS_FOR_AUTH = "SEND_OTP_SMS_FOR_AUTH";
    public static final String VERIFY_OTP = "VERIFY_OTP";
    public static final String SEND_RECODED_CLASS_TRACKING = "SEND_RECODED_CLASS_TRACKING";
    public static final String SEND_ATTENDANCE_TRACKING = "SEND_ATTENDANCE_TRACKING";
    public static final String UPLOAD_USER_PROFILE_PIC = "UPLOAD_USER_PROFILE_PIC";
    public static final String UPDATE_PROFILE_CALL = "UPDATE_PROFILE_CALL";
    public static final String FEEDBACK = "FEEDBACK";
    public static final String UPDATE_PROFILE_VALUE = "UPDATE_PROFILE_VALUE";
    public static final String SEND_ANALYTICS_DATA = "SEND_ANALYTICS_DATA";
    public static final String SEND_ACTIVITY_TRACKING = "SEND_ACTIVITY_TRACKING";
    public static final String GET_PUSH_NOTIFICATION_STATUS = "GET_PUSH_NOTIFICATION_STATUS";
    public static final String SEND_PUSH_NOTIFICATION_STATUS = "SEND_PUSH_NOTIFICATION_STATUS";
    public static final String EMAIL_LOGIN = "EMAIL_LOGIN";
    public static final String POST_PARENT_CONTACT = "POST_PARENT_CONTACT";
    public static final String VERIFY_PAYMENT_TAG = "VERIFY_PAYMENT_TAG";
    public static final String MARK_ITEM_READ = "mark_item_read";
    
    public static final String GET_LIVE_CLASS_CONTROL = "GET_LIVE_CLASS_CONTROL";
    public static final String GET_CITIES = "GET_CITIES";
    public static final String GET_STATES = "GET_STATES";
    /**
     * This is distinct from GET_CITIES, and GET_STATES_LIST is likewise distinct from GET_STATES.
     * Each pair differs only by the _LIST suffix.
     */
    public static final String GET_CITIES_LIST = "GET_CITIES_LIST";
    public static final String GET_STATES_LIST = "GET_STATES_LIST";
    public static final String YOUR_BOARD = "YOUR_BOARD";
    public static final String YOUR_GRADE = "YOUR_GRADE";
    public static final String INCREMENT_LOGGEDIN_USER_FRIEND_COUNT = "INCREMENT_LOGGEDIN_USER_FRIEND_COUNT";
    public static final String DECREMENT_LOGGEDIN_USER_FRIEND_COUNT = "DECREMENT_LOGGEDIN_USER_FRIEND_COUNT";
    public static final String CHECK_USER_SESSION = "CHECK_USER_SESSION";
    public static final String GET_COUNTRIES = "GET_COUNTRIES";
    /**
     * This is a separate tag from INVITE_ALL_FRIENDS, whose value lacks the _TASK suffix.
     */
    public static final String INVITE_ALL_FRIENDS_TASK = "INVITE_ALL_FRIENDS_TASK";
    /**
     * The value ends in tag2 and pairs with GET_LP_PROGRESS_DATA_TAG1, whose value ends in tag1.
     * Only the final digit tells the send tag from the get tag.
     */
    public static final String SEND_LP_PROGRESS_DATA = "lp_progress_data_tag2";
    public static final String COMPLETE_SUBJECT_API = "COMPLETE_SUBJECT_API";
    
    //new ask and answer
    public static final String ASKANSWER_SEARCH_TAG = "ASKANSWER_SEARCH_TAG";
    /**
     * Each value in this group equals its field name and starts with ASKANSWER_.
     */
    public static final String ASKANSWER_INSTANT_SEARCH_TAG = "ASKANSWER_INSTANT_SEARCH_TAG";
    public static final String ASKANSWER_ADD_USER_ANSWER_TAG = "ASKANSWER_ADD_USER_ANSWER_TAG";
    public static final String ASKANSWER_EXPERT_RATING_DOWN_TAG = "ASKANSWER_EXPERT_RATING_DOWN_TAG";
    public static final String ASKANSWER_ASK_QUESTION_TAG = "ASKANSWER_ASK_QUESTION_TAG";
    public static final String ASKANSWER_QUESTION_THREAD_TAG = "ASKANSWER_QUESTION_THREAD_TAG";
    public static final String ASKANSWER_LIKE_UNLIKE_TAG = "ASKANSWER_LIKE_UNLIKE_TAG";
    public static final String ASKANSWER_FLAG_MARKED_TAG = "ASKANSWER_FLAG_MARKED_TAG";
    public static final String ASKANSWER_FOLLOW_TAG = "ASKANSWER_FOLLOW_TAG";

    //feeds
    public static final String GET_USER_PROFILE_FOR_CHAT = "GET_USER_PROFILE_FOR_CHAT";
    /**
     * The value ends in a plural, while FRIENDS_REQUEST_RECEIVED_SUGGESTION two lines down holds
     * the singular. They are two distinct tags.
     */
    public static final String FRIENDS_REQUEST_RECEIVED_SUGGESTIONS = "FRIENDS_REQUEST_RECEIVED_SUGGESTIONS";
    public static final String GET_USER_SCHOOL = "GET_USER_SCHOOL";
    public static final String FRIENDS_REQUEST_RECEIVED_SUGGESTION = "FRIENDS_REQUEST_RECEIVED_SUGGESTION";
    public static final String FRIENDS_PLUS_REQUEST_SENTS = "FRIENDS_PLUS_REQUEST_SENTS";
    /**
     * This differs from FRIENDS_PLUS_REQUEST_SENTS above only by the final S in both name and
     * value.
     */
    public static final String FRIENDS_PLUS_REQUEST_SENT = "FRIENDS_PLUS_REQUEST_SENT";
    public static final String FEED_ITEM_INFO = "feed_item_info";
    public static final String POST_PROFILE_PIC_REQUEST_TAG = "POST_PROFILE_PIC_REQUEST_TAG";
    public static final String GET_ROSTER = "get_roster";
    public static final String LOGOUT_USER = "LOGOUT_USER";
    public static final String TAG_APP_VERSION_UPDATE = "TAG_APP_VERSION_UPDATE";
    public static final String GET_TEACHER_BATCH = "GET_TEACHER_BATCH";
    public static final String SEND_FRIEND_REQUEST = "SEND_FRIEND_REQUEST";
    public static final String POST_ADDRESS = "post_address";
    public static final String ACCEPT_FRIEND_REQUEST = "ACCEPT_FRIEND_REQUEST";
    public static final String REJECT_FRIEND_REQUEST = "REJECT_FRIEND_REQUEST";
    public static final String UNFRIEND = "UNFRIEND";
    /**
     * These four REQ_TAG_ fields drop the prefix from their values and use short lower-case words
     * instead.
     */
    public static final String REQ_TAG_FEED_TRACKING = "track_feed";
    public static final String REQ_TAG_APP_TRACKING = "track_app_events";
    public static final String REQ_TAG_TRACK_CONTENT_EVENTS = "track_content_events";
    public static final String REQ_TAG_TRACK_NOTIFICATIONS = "track_notifications";
    /**
     * From here through FEED_NOTIFIED the values are lower-case phrases, and FEED_NOTIFIED differs
     * from the two notification tags before it.
     */
    public static final String MARK_ALL_READ_REQUEST_TAG = "mark_all_read_request_tag";
    public static final String FEED_NOTIFICATIONS_REQUEST_TAG = "feed_notifications_request_tag";
    public static final String FEED_NOTIFICATIONS_COUNT_REQUEST_TAG = "feed_notifications_count_request_tag";
    public static final String FEED_NOTIFIED = "feed_notified";
    public static final String REQ_TAG_FEEDBACK = "feedback_post";
    public static final String FEED_ABUSE_CARD = "feed_abuse_card";
    public static final String DELETE_CARD = "DELETE_CARD";
    /**
     * This is distinct from DELETE_CARD above, because the value adds FEED_.
     */
    public static final String DELETE_FEED_CARD = "DELETE_FEED_CARD";
    public static final String GET_CARD_COMMENT = "GET_CARD_COMMENT";
    public static final String GET_CARD_LIKE = "GET_CARD_LIKE";
    /**
     * The value shares no words with the field name. LOGOUT, LOGOUT_USER and this field hold three
     * different strings.
     */
    public static final String LOGOUT_OLD = "fb_log_out_on_error";
    public static final String CANCEL_FRIEND_REQUEST = "CANCEL_FRIEND_REQUEST";
    public static final String GET_THEME_COLORLIST = "GET_THEME_COLORLIST";
    
    //theme colors
    public static final String UPDATE_THEME_TASKID = "UPDATE_THEME_TASKID";
    
    //unlocks
    public static final String UNLOCK_CHAPTER_TAG = "UNLOCK_CHAPTER_TAG";
    //upgrade call
    public static final String GET_UPGRADED_PRODUCT_INFo = "get_upgraded_product_info";
    /**
     * This shares the get_upgraded_product_ prefix with GET_UPGRADED_PRODUCT_INFo above. The info
     * and list values are separate tags.
     */
    public static final String GET_UPGRADED_PRODUCT_LIST = "get_upgraded_product_list";
    public static final String SESSION_DATA_BY_COURSEID = "SESSION_DATA_BY_COURSEID";
    
	public static final String PURCHASE_ORDER_SEARCH_API = "PURCHASE_ORDER_SEARCH_API";
	public static final String CREATE_PURCHASE_ORDER = "CREATE_PURCHASE_ORDER";
	public static final String ACTIVATE_OFFLINE_PRODUCTS = "ACTIVATE_OFFLINE_PRODUCTS";
	
	//micro product
	public static final String GET_SINGLE_CHAPTER_PRODUCT = "GET_SINGLE_CHAPTER_PRODUCT";
	/**
	 * In this group each value equals its field name.
	 */
	public static final String GET_ALL_MICRO_PRODUCTS = "GET_ALL_MICRO_PRODUCTS";
	public static final String GET_PRODUCT_DETAIL = "GET_PRODUCT_DETAIL";
	public static final String GET_CHAPTER_DATA = "GET_CHAPTER_DATA";
	
	//anna
	public static final String ANA_SUBJECT = "ANA_SUBJECT";
	public static final String ANA_SUBJECT_TEXTBOOK = "ANA_SUBJECT_TEXTBOOK";
	public static final String ANA_SUBJECT_TEXTBOOK_CHAPTERS = "ANA_SUBJECT_TEXTBOOK_CHAPTERS";
	/**
	 * The value puts the words in the reverse order of the field name. The other like tags, such
	 * as LIKE_POST_FEED and LIKE_TXTBOOK_FEED, each hold their own string.
	 */
	public static final String REQ_TAG_FEED_LIKE = "like_feed";
	public static final String ME_REQUEST = "ME_REQUEST";
	/**
	 * This is distinct from UNLOCK_CHAPTER_TAG, because its value adds _COUNT.
	 */
	public static final String UNLOCK_CHAPTER_COUNT_TAG = "UNLOCK_CHAPTER_COUNT_TAG";
	public static final String GET_USER_PROFILE_IN_BULK = "GET_USER_PROFILE_IN_BULK";
	
	//chapters
	public static final String UN_UBSCRIPTION_TAG = "SUN_UBSCRIPTION_TAG";
	/**
	 * The value is a lower-case body that ends in upper-case SS, and its first word is singular
	 * where the field name is plural. Only this exact literal matches.
	 */
	public static final String CHAPTERS_CALL_TAG = "chapter_call_tagSS";
	//online_class
	public static final String ONLINE_TUTION_TAG = "ONLINE_TUTION_TAG";
	public static final String ONLINE_TUTION_PAID_CHECK_TAG = "ONLINE_TUTION_PAID_CHECK_TAG";
	/**
	 * The value orders its words differently from the field name.
	 */
	public static final String DEVICE_TASK_INFO_TAG = "device_info_task";
	public static final String CHAPTER_IMAGE_URL_TAG = "CHAPTER_IMAGE_URL_TAG";
	public static final String GET_TODAYS_PRE_BOARD_TEST = "GET_TODAYS_PRE_BOARD_TEST";
	/**
	 * These three values are lower-case phrases and do not follow the upper-case style of their
	 * neighbours.
	 */
	public static final String GET_PURCHASE_PRODUCT_LIST = "get_purchase_product_list";
	public static final String REQUEST_TAG_GET_TEST_STATS = "request_tag_get_test_stats";
	public static final String GET_STUDENT_BATCH = "get_student_batch";
	public static final String PRODUCT_ACTIVATION_TAG = "PRODUCT_ACTIVATION_TAG";
	public static final String PRODUCT_PURCHASE_TAG = "PRODUCT_PURCHASE_TAG";
	public static final String GET_OTHER_USER_PROFILE_DATA = "GET_OTHER_USER_PROFILE_DATA";
	public static final String GET_OTHER_USER_RELATION = "GET_OTHER_USER_RELATION";
	public static final String GET_BATCH_DETAILS = "GET_BATCH_DETAILS";
	public static final String CREATE_POST = "CREATE_POST";
	public static final String CREATE_COMMENT = "CREATE_COMMENT";
	public static final String LIKE_POST_FEED = "LIKE_POST_FEED";
	
	/**
	 * The value ends in tag1 and pairs with SEND_LP_PROGRESS_DATA, whose value ends in tag2.
	 */
	public static final String GET_LP_PROGRESS_DATA_TAG1 = "lp_progress_data_tag1";
	public static final String GET_QUESTION_DETAILS = "GET_QUESTION_DETAILS";
	
	//daily dose
	public static final String GET_TODAY_DAILY_DOSE = "GET_TODAY_DAILY_DOSE";
	public static final String CHECK_NUU_OFFER = "CHECK_NUU_OFFER";
	/**
	 * This pairs with CHECK_NUU_OFFER above. Both values equal their field names and differ only
	 * in the leading verb.
	 */
	public static final String ACTIVATE_NUU_OFFER = "ACTIVATE_NUU_OFFER";
	
	// currFocusStatsFrag
	public static final String GET_GRADE_DATA_TAG= "grade_data_tag";
	/**
	 * The value is a lower-case phrase that leaves out the _TAG suffix of the field name.
	 */
	public static final String GET_CURRICULUM_IDS_TAG = "get_curriculum_ids";
	public static final String GET_TODAY_AITS_TEST = "GET_TODAY_AITS_TEST";

	//production
	public static final String BOARD_GRADE_PRODUCT_COURSEID_API = "BOARD_GRADE_PRODUCT_COURSEID_API";
	/**
	 * This and the other BOARD_GRADE_ tags share one prefix, and each value equals its field name.
	 * Only the ending after COURSEID tells them apart.
	 */
	public static final String BOARD_GRADE_COURSEID_API = "BOARD_GRADE_COURSEID_API";
	public static final String LIKE_ANA_ANS = "like_ana_ans";
	public static final String BOARD_GRADE_COURSEID_MISSING_API = "BOARD_GRADE_COURSEID_MISSING_API";
	public static final String BOARD_GRADE_COURSEID_MAP_API = "BOARD_GRADE_COURSEID_MAP_API";
	public static final String LIKE_TXTBOOK_FEED = "LIKE_TXTBOOK_FEED";
	/**
	 * The value repeats the field name exactly as spelled.
	 */
	public static final String REWARD_AND_BADAGES = "REWARD_AND_BADAGES";
}
