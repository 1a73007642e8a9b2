/*
 * Holds the app's shared values: string keys, endpoint URLs and URL fragments, broadcast action
 * names, numeric ids and user-facing messages. Six nested enums turn integer codes into constants
 * through a getValue lookup, and each lookup falls back to a fixed default when no code matches. A
 * few non-final static fields hold process-wide state such as search and first-call flags, and
 * nothing in this class resets them. Some URLs are built while the class initialises, from DOMAIN
 * or the clock, and getFeedApi builds a new URL on every call from the signed-in user's profile.
 */
package com.quavodor.chat.application.constants;

import com.quavodor.chat.application.QuavodorApplication;

/**
 * Final primitive and String fields initialised from literals are compile-time constants and are
 * copied into the classes that use them, so changing one needs those classes recompiled. Fields
 * built at run time (timestamps, DOMAIN) are read through the field instead.
 * Touching only compile-time constants does not run this class's static initialiser; touching any
 * other static member does.
 */
public class CommonConstants
{
    /**
     * Fields of an interface are implicitly public static final, so these tags are compile-time
     * constants. Each value is wrapped in '#', so searching a tag string for "#21#" cannot match
     * inside "#121#" or "#210#"; only the whole id matches.
     */
    public interface CourseTagIDs
    {
        public static final String   DEFAULT_COURSE_TAG = "#21#";
        public static final String   MULTI_SUBJECT_TEST_ID_TAG = "#22#";
        public static final String   EXAM_PREP_AITS_ID_TAG = "#29#";
        public static final String   MAIN_APP_COURSE_ID_TAG = "#31#";
        public static final String   PRE_BOARD_ENABLED_COURSE = "#32#";
        public static final String   BOOKMARK_ENABLED_COURSE = "#33#";
        public static final String   BOARD_PREP = "#34#";
        public static final String   JEE_POWER_PREP = "#35#";
        public static final String   NEET_CATALYST = "#36#";
        public static final String   ENGINEERING = "#14#";
        public static final String   FOUNDATION = "#13#";
        public static final String   MEDICAL = "#15#";
        public static final String   COURSE_VALIDITY_ONE_YEAR = "#26#";
        public static final String   COURSE_VALIDITY_TWO_YEAR = "#27#";
    }
    /**
     * Plain int click kinds, 3 and 4, compared by equality; they share no value with the dialog
     * states or grade ids below.
     */
    public static final int      CLICK_TYPE_VIEW_ANSWERS = 3;
    public static final int      CLICK_TYPE_ANSWER_NOW = 4;
    public static final String GET_CURRENT_COUNTRY_DETAIL = "current_country_detail";

    /**
     * Declared with the wrapper type Boolean, so this is not a compile-time constant even though
     * it is final. Each read goes through the field and initialises the class, which also runs the
     * clock-based URL fields. Autoboxing stores Boolean.TRUE, so unboxing it in a condition cannot
     * meet null.
     */
    public static final Boolean MNOFFLINE_HIDE_UNAVAILABLE_VIDEOS = true;
    /**
     * Each constant carries an int code, and no two constants share one, so getValue maps a code
     * to at most one constant. Codes are not in numeric order (101 and 106 come after 1451), and
     * the lookup scans rather than indexing, so the order of declaration does not matter for
     * correctness.
     */
    public enum API_CALL_RESULT
    {
        SUCCESS(0),
        SUCCESS_NEW_USER(1),
        SUCCESS_OLD_USER_UNUPDATED_PROFILE(2),
        SUCCESS_OLD_USER_UPDATED_PROFILE(3),
        SUCCESS_OLD_USER_NEW_PROFILE(4),
        DISCONNECTED(5),
        API_FAILURE(6),
        USER_PARAM_PARSING_FAILURE(7),
        PROFILE_PARAM_PARSING_FAILURE(8),
        PERSISTENCE_FAILURE(9),
        FAILED(10),
        LOGIN_FROM_ANOTHER_DEVICE(1527),
        WRONG_ARGS(1401),
        EMPTY_USERNAME(1403),
        INVALID_CRED(1405),
        EMPTY_PASSPHRASE(1404),
        DATA_INVALIDTION(1406),
        SESSION_OUT(1450),
        FB_USER_NOT_REGISTERED(1506),
        EMPTY_SALT(1471),
        CLASS_NOT_SUPPORTED(1419),
        CRED_NOT_FOUND(1411),
        SESSION_FAILURE(1475),
        FEATURE_DOES_NOT_EXIST(1213),
        NO_DATA_FOUND(1605),
        NOT_PAID_MEMBER(1451),
        REQUIRE_NEWDATA(101),
        FACEBOOK_ALREADY_REGISTERED_ERROR(1500),
        CONTACT_ADMINISTRATOR(106),
        USER_NOT_LOGGED_IN(140011),
        USER_SESSION_NOT_EXIST(2007),
        USER_NOT_LOGIN(10002);

        /**
         * Set only by the int constructor; a constant added through the no-arg constructor would
         * keep 0 and clash with SUCCESS in getValue.
         */
        private int code;

        API_CALL_RESULT(){}

        API_CALL_RESULT(int code){
            this.code = code;
        }

        /**
         * Walks values() in declaration order and returns the first constant whose code equals the
         * argument, otherwise FAILED. getValue(1450) returns SESSION_OUT. getValue(-1), the
         * USER_NOT_LOGGED_IN_FLAG value, matches nothing and returns FAILED, the same result as
         * getValue(10), so a caller cannot tell an unknown code from a real FAILED. values()
         * returns a new array on each call, so each lookup costs one array copy plus a linear
         * scan.
         */
        public static API_CALL_RESULT getValue(int value){
            for(API_CALL_RESULT type : API_CALL_RESULT.values()){
                if(type.getCode() == value){
                    return type;
                }
            }
            return FAILED;
        }

        /**
         * Inverse of getValue: because codes are distinct, getValue(c.getCode()) returns c for
         * every constant c of this enum.
         */
        public int getCode() {
            return code;
        }
    }

    /**
     * Codes 0 to 2; the fallback in getValue is EMAIL, which is also code 0.
     */
    public enum LOGIN_API_TYPE
    {
        EMAIL(0),
        FACEBOOK(1),
        NO_LOGIN(2);

        private int code;

        LOGIN_API_TYPE(){}

        LOGIN_API_TYPE(int code){
            this.code = code;
        }

        /**
         * getValue(1) returns FACEBOOK, but getValue(0) and getValue(7) both return EMAIL, since
         * the fallback and the match coincide.
         */
        public static LOGIN_API_TYPE getValue(int value){
            for(LOGIN_API_TYPE type : LOGIN_API_TYPE.values()){
                if(type.getCode() == value){
                    return type;
                }
            }
            return EMAIL;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Only the int constructor exists here, so every constant must be declared with a code.
     */
    public enum NCERT_QUES_TYPE
    {
        RANDOM_QUESTION(1),
        EXERCISE_QUESTION(2);

        private int code;

        NCERT_QUES_TYPE(int code){
            this.code = code;
        }

        /**
         * getValue(1) returns RANDOM_QUESTION; any other value, for example 0 or 3, returns
         * EXERCISE_QUESTION, the same result as a real 2.
         */
        public static NCERT_QUES_TYPE getValue(int value){
            for(NCERT_QUES_TYPE type : NCERT_QUES_TYPE.values()){
                if(type.getCode() == value){
                    return type;
                }
            }
            return EXERCISE_QUESTION;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Page codes 1 to 4; name() on these constants gives the mixed-case identifiers as written,
     * for example "Home_Screen".
     */
    public enum CURRENT_PAGE_CATEGORY
    {
        Home_Screen(1),
        Listing_Page(2),
        Study_Consumption_Page(3),
        NCERT_Consumption_Page(4);

        private int code;

        CURRENT_PAGE_CATEGORY(){}

        CURRENT_PAGE_CATEGORY(int code){
            this.code = code;
        }

        /**
         * Unmatched codes, including 0, fall back to Home_Screen, which is also the constant for
         * code 1.
         */
        public static CURRENT_PAGE_CATEGORY getValue(int value){
            for(CURRENT_PAGE_CATEGORY type : CURRENT_PAGE_CATEGORY.values()){
                if(type.getCode() == value){
                    return type;
                }
            }
            return Home_Screen;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Only two codes, 1 and 2.
     */
    public enum FILTER_TYPE
    {
        ASKANDANSWER(1),
        SEARCH(2);

        private int code;

        FILTER_TYPE(){}

        FILTER_TYPE(int code){
            this.code = code;
        }

        /**
         * getValue(2) returns SEARCH; every other value returns ASKANDANSWER.
         */
        public static FILTER_TYPE getValue(int value){
            for(FILTER_TYPE type : FILTER_TYPE.values()){
                if(type.getCode() == value){
                    return type;
                }
            }
            return ASKANDANSWER;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * The first six constants pass codes 1 to 6. The last two use the no-arg constructor, so their
     * code field keeps the int default of 0.
     */
    public enum CONTENT_TYPE
    {
        STUDY_MATERIAL(1),
        NCERT_SOLUTIONS(2),
        SYNOPSIS(3),
        REVISION_NOTES(4),
        TEST(5),
        ASK_ANS(6),
        /**
         * BOARD_PAPERS and QUESTION__DETAIL_PAGE both have code 0, so these two are the only pair
         * of constants in this file's enums that share a code.
         */
        BOARD_PAPERS,
        QUESTION__DETAIL_PAGE;

        private int code;

        CONTENT_TYPE(){}

        CONTENT_TYPE(int code){
            this.code = code;
        }

        /**
         * getValue(0) returns BOARD_PAPERS, because it is the first code-0 constant in declaration
         * order, so getValue never returns QUESTION__DETAIL_PAGE. Getting the code of
         * QUESTION__DETAIL_PAGE and looking it up again yields BOARD_PAPERS. Unmatched codes such
         * as 9 fall back to STUDY_MATERIAL (code 1).
         */
        public static CONTENT_TYPE getValue(int value){
            for(CONTENT_TYPE type : CONTENT_TYPE.values()){
                if(type.getCode() == value){
                    return type;
                }
            }
            return STUDY_MATERIAL;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Holds 10, the same number as GRADE_ID_X; the two belong to different id spaces and should
     * only be compared within their own.
     */
    public static final int WEBVIEW_ACTIVITY_REQUEST_CODE = 10;
    /**
     * Non-final statics with int defaults (counter set to 0, size and xx left at 0). They live for
     * the whole process and are shared by every reader; nothing in this class changes them, so any
     * reset has to come from callers.
     */
    public static int counter = 0;
    public static int size;
    public static int xx;
    /**
     * Grade ids do not follow class order: XI commerce is 13 while XII science is 12, and XII
     * humanities is 16. A range test such as id >= 12 does not pick out class XII, so match grades
     * by equality.
     */
    public static final int GRADE_ID_X = 10;
    public static final int GRADE_ID_XI_SCIENCE = 11;
    public static final int GRADE_ID_XI_COMMERCE = 13;
    public static final int GRADE_ID_XI_HUMANITIES = 14;
    public static final int GRADE_ID_XII_HUMANITIES = 16;
    public static final int GRADE_ID_XII_SCIENCE = 12;
    public static final int GRADE_ID_XII_COMMERCE = 15;
    public static final String CHANGE_BOARD_GRADE_BROADCAST = "board_grade_broadcast";
    public static final int CURRICULLUM_ID_MAHARASHTRA = 3;

    /**
     * Broadcast action strings must be identical on the sending and receiving side for a receiver
     * to fire; they are distinct from each other in this file.
     */
    public static final String LOGOUT_ACTION_BROADCAST_TAG = "com.meritnaton.ACTION_LOGOUT";
    public static final String PROFILE_SUCCESSFULLY_UPDATED_BROADCAST_TAG = "com.meritnaton.ACTION_PROFILE_UPDATED";
    public static final String LESSION_PROGRESS_UPDATE_BROADCAST_TAG = "com.meritnaton.ACTION_LESSION_PROGRESS";
    public static final String SESSION_REFRESHED_ALARM_ACTION = "com.meritnaton.ACTION_BROADCAST_INTERVAL";
    public static final String CRYSTAL_URL = "live.studyportal.example";
    public static final String WIZIQ_URL = "live.wiziq.com";
    public static final String LEARNTRON_URL = "live.learntron.net";
    public static final String CLOSE_INIT_SCREENS_ACTION_BROADCAST_TAG = "com.meritnaton.ACTION_CLOSE_INIT_SCREENS";
    public static final String ACTION_FETCH_BOARD_GRADE_DATA = "com.quavodor.ACTION_FETCH_BOARD_GRADE_DATA";
    public static final String SUBJECTS_UPDAING_MEGGASE = "Preparing your personalized learning dashboard. Give us a moment.";;
    /**
     * Base URLs without a trailing slash, so paths joined to them must begin with '/', as
     * FETCH_SLOS and CONTENT_API_DOMAIN_SUFFIX do.
     */
    public static final String LIVE_SERVER = "https://www.studyportal.example";
    public static final String LIVE_SERVER_M_DOT = "https://m.studyportal.example";
    public static final String QA_SERVER = "http://www.boardlive.example";
    public static final String QA_SERVER1 = "https://99by100.studyportal-qa.example";
    public static final String QA_SERVER_ISCORE = "https://iscore100.studyportal-qa.example";

    public static final String MN_DOMAIN_NAME = "https://www.studyportal.example";
    public static final String MN_DOMAIN_NAME2 = "https://99by100.studyportal-qa.example";
    public static final String MN_DOMAIN_NAME_3 = "https://costheta.studyportal-qa.example";
    public static final String MY_QUESTION_ANSWER_TAG = "MY_QUESTION_ANSWER_TAG";
    public static final String POST_OPEN_QUESTION_TAG = "POST_OPEN_QUESTION_TAG";
    public static final String HOME_TAB_BUTTON_KEY ="home_tab_key";
    public static final String HOME_TAB_BUTTON_VALUE = "home_tab";

    public static final String EMPTY_STRING = "";
    public static final int IS_TRUE = 1;
    public static final int IS_FALSE = 0;
    public static final String SOMETHING_WENT_WRONG_MESSAGE = "Sorry! Something went wrong. Please try again later.";
    public static final String MEMORY_LOW = "Optimizing Application as your device is running low on memory";
    public static final String STATUS_SUCCESS = "succcess";
    public static final String PASSED_SUBJECT = "passedSubject";
    public static final String PASSED_TEXTBOOK = "passedTextbook";
    public static final String MN_GET_SUBJECTS = "https://www.studyportal.example/mnapi/json/get_subject_textbook_chapter_details";
    public static final String MN_PURCHSE_PAGE_WITH_AUTO_LOGIN = "https://m.studyportal.example/redirect/index/";
    public static final String URL_PURCHASE_DEEP_LINK = "studyportal-app://m.studyportal.example";
    public static final String URL_GET_COUNTRY_DETAIL = "https://www.studyportal.example/userapi/location?op_code=ip_location&version=2";
    /**
     * Begins with '&', so it can only be appended to a URL that already has a '?' query; the
     * fields value is one comma-separated list.
     */
    public static final String PRODUCTS_FIELDS_FILTERS = "&fields=advanced.subscription_price,advanced.product_name,advanced.id,advanced.feature_summary,advanced.original_price,advanced.price_with_tax,advanced.description,advanced.subject_ids,advanced.subscription_type,advanced.tags";
    public static final String payment_status = "studyportal.example/products/paymentStatus";

    public static final String PASSED_VIDEO_PATH = "passedVideoPath";
    public static final String PASSED_IMAGE_PATH = "passedimagePath";
    public static final String PASSED_CHAPTER_NAME = "passedChapterName";
    public static final String PASSED_TEXTBOOK_NAME_LIST = "textBookNameList";
    public static final String PASSED_CHAPTER_LIST = "passedPosition_list";
    public static final String PASSED_CURRENT_POSITION = "position";
    public static final String PASSED_POSITION = "PASSED_POSITION";
    public static final String PASSED_CONTENT = "passedContent";
    public static final String PASSED_API_DATA = "passedApiData";
    public static final String PASSED_FROM_SEARCH = "passed_from_search";
    public static final String PASSED_HIDE_IN_ASK_ANS = "hideInAskAns";
    public static final String PASSED_CURRENT_FEATURE = "passedCurrentFeature";
    public static final String PASSED_TEXTBOOK_NAME = "PASSED_TEXTBOOK_NAME";
    public static final String PASSED_TEST_FEATURE = "TestFeature";
    public static final String PASSED_TEST_ID = "testId_key";
    public static final String PASSED_TEST_NAME = "test_name";
    public static final String PASSED_TEST_TYPE = "TestType";
    public static final String PASSED_TIME_LEFT = "timeLeft";
    public static final String REFERER_ASK = "ask";
    public static final String PASSED_CHAPTER_ID = "chapter1d";
    public static final String PASSED_SLO_ID = "passedSloId";
    public static final String USER_FEED_REPORT_ABUSE = "https://www.studyportal.example/userapi/objects/";
    public static final String FEEDBACK_SOURCE_KEY = "source";
    public static final String FEEDBACK_COMMENT = "comment";
    public static final String FEEDBACK_FEATURE_KEY = "feedbackFeaturekey";
    public static final String FEEDBACK_TYPE_KEY = "featureTypekey";
    public static final String CHAPTER_NAME_KEY = "chapterNameKey";
    public static final String CHAPTER_FEATURES_KEY = "chapterFeaturekey";
    public static final String CHAPTER_IMAGE_URL_KEY = "chapterImageUrlKey";

    public static final String NAVIGATION_KEY = "NAVIGATION_KEY";
    public static final String ASK_QUESTION_SCREEN_KEY = "ask_question";





    /**
     * Equals the code of API_CALL_RESULT.USER_NOT_LOGIN, so getValue(USER_NOT_LOGGED_IN_CODE)
     * returns USER_NOT_LOGIN.
     */
    public static final int USER_NOT_LOGGED_IN_CODE = 10002;
    /**
     * -1 is not the code of any API_CALL_RESULT constant, so passing it to getValue returns
     * FAILED.
     */
    public static final int USER_NOT_LOGGED_IN_FLAG = -1;
    public static final int VERIFY_EMAIL_CODE_ID = 23;
    public static final int VERIFY_PHONE_CODE_ID = 29;
    public static final String FEEDBACK_MAIL = "help@studyportal.example";
    public static final String PASSED_TEXTBOOK_ID = "textbookID";
    /**
     * Holds "subjectId", the same string as SUBJECT_ID, so a value stored under one key is read
     * under the other; changing only one of them would split them.
     */
    public static final String PASSED_SUBJECT_ID = "subjectId";
    /**
     * Short feature codes, all distinct, compared as strings with equals.
     */
    public static final String PASSED_CURRENT_FEATURE_SM = "SM";
    public static final String PASSED_CURRENT_FEATURE_NCERT = "NCERT";
    public static final String PASSED_CURRENT_FEATURE_RN = "RN";
    public static final String PASSED_CURRENT_FEATURE_CT = "CT";
    public static final String PASSED_CURRENT_FEATURE_ANS = "ANS";
    public static final String PASSED_CURRENT_FEATURE_BOOKS = "BOOKS";
    public static final String PASSED_CURRENT_FEATURE_BP = "BP";
    public static final String PASSED_CURRENT_FEATURE_LTS = "LTS";
    public static final String PASSED_CURRENT_FEATURE_OT = "OT";
    public static final String PASSED_CURRENT_FEATURE_SP = "SP";
    public static final String PASSED_CURRENT_FEATURE_TS = "TS";
    public static final String PASSED_PROFILE = "passedProfile";
    public static final String FILTER_ID = "filterid";
    public static final String IS_PROFILE_FETCHED = "is_fetched";
    public static final String IS_TEST_PREP_TEST = "is_test_prep_test";
    public static final String DEBUG = "DEBUG123-";
    /**
     * Non-final, unlike its neighbours: it can be reassigned at run time, and since it is read
     * through the field, every later reader sees the new text. ANSWER_ID and
     * ANSWERABLE_QUESTION_LIST below are likewise non-final.
     */
    public static String NO_ANSWERS = "No Answers Yet";
    public static final String QUESTION_STATUS = "questionStatus";
    public static String ANSWER_ID = "answerId";
    public static final String SIMILAR_QUESTIONS_BASIC_ARRAY = "basicarray";
    public static final String SIMILAR_QUESTIONS = "similar_questionss";
    public static final String WEBVIEW_DATA = "webdata";
    public static final String WEBVIEW_HEADER_DATA = "webheaderdata";
    public static final String EXPERTQUESTIONLIST = "expertQuestionList";
    public static final String EXPERTANSWERQUESTIONLIST = "expertAnswerQuestionList";
    public static final String RECOMMENDEDQUESTIONLIST = "recommendedQuestionList";
    public static String ANSWERABLE_QUESTION_LIST = "answerableQuestionList";
    public static final String RATING = "rating";
    public static final String QUESTION_ID = "questionId";
    public static final String QUESTION_ID_ADD_ANSWER = "questionId_addanswer";
    public static final String QUESTION_DATA = "question_data";
    public static final String IS_QUESTION = "isQuestion";
    public static final int TAB_ASK_N_ANS = 1;
    public static final String ASK = "ask";
    public static final String ADD_ANSWER = "Add Answer";
    public static final String ASKQUESTION_QUESTION = "Askquestion";
    public static final String ASK_ANSWER = "Answer a question now";
    public static final String ASK_QUESTION = "Ask a question";
    public static final String ASK_ANSWER_TOP = "You haven't answered any question yet!";
    public static final String ASK_QUESTION_TOP = "You haven't asked a question yet!";
    public static final String CAMERA_COUNT = "camera_selected_image_count";
    public static final String DOMAIN_NAME_M_DOT = "https://m.studyportal.example";
    public static final String FILTER_SEARCH = "filter_search";
    public static final String ASK_AND_ANSWER_TAG = "ASK_AND_ANSWER_TAG";
    public static final String ASK_EXPERTS = "By Experts";
    public static final String ASK_MEMBERS = "By Members";
    public static final String ASK_AND_ANSWER_SUBJECT = "ASK_AND_ANSWER_SUBJECT";
    public static final String ASK_AND_ANSWER_RECOMMENDED_TAG = "ASK_AND_ANSWER_RECOMMENDED_TAG";
    public static final String ASK_AND_ANSWER_FILTER = "ASK_AND_ANSWER_FILTER";
    /**
     * Query tails without a host that end in '=', so the chapter id is appended directly. This one
     * spells the filter key chapterId, while FETCH_REV_NOTES_DATA spells it chapter_id; each must
     * stay as written for its own request.
     */
    public static final String FETCH_NCERT_TB_SOL_DATA = "curr_question&filters[chapterId]=";
    public static final String MNAPI_NCERT_QUESTION_DETAIL = "https://www.studyportal.example/mnapi/json/ncert_question/";
    public static final String FEED_CTR_CLICK_API = "https://www.studyportal.example/corephp/uf/ctrTracking";

    /**
     * Starts with '/', so it is joined to a host without a trailing slash, such as LIVE_SERVER,
     * before the chapter id is appended.
     */
    public static final String FETCH_SLOS = "/contentapi/v1/slos?filters[chapterId]=";

    public static final String FETCH_REV_NOTES_DATA = "revision_notes&filters[chapter_id]=";
    public static final String CHAPTER_SELECT_ASKANSWER = "askanswer_chapter_intent";
    /**
     * The int literals widen to 1280.0f and 800.0f. Because these are floats, dividing a size by
     * them keeps the fraction: 1920 / 1280 gives 1.5 here, whereas int division would give 1.
     */
    public static final float DEFAULT_HEIGHT = 1280;
    public static final float DEFAULT_WIDTH = 800;
    /**
     * Three dialog states, 0, 1 and 2, compared by equality.
     */
    public static final int SHOW_DIALOG_PROCESSING = 0;
    public static final int SHOW_DIALOG_SUCCESS = 1;
    public static final int SHOW_DIALOG_FAILED = 2;
    public static final String CHANGE_PASSWORD_DIALOG_TITLE = "Change Password";
    public static final String CREATE_PASSWORD_DIALOG_TITLE = "Create Password";
    public static final String CHANGE_CLASS_DIALOG_TITLE = "Change class";
    public static final String SELECT_PROFILE_PHOTO_DIALOG_TITLE = "Select Profile Photo";
    public static final String SELECT_PROFILE_THEME_UPDATING_DIALOG_TITLE = "Updating Theme";
    public static final String DISCONNECT_FACEBOOK_DIALOG_TITLE = "Disconnect Facebook?";
    public static final String CHANGE_GENDER_DIALOG_TITLE = "I am a";
    public static final String CHANGE_THEME_COLOR = "Change Theme Color";
    public static final String THEME_COLOR = "themeColor";
    public static final String FIRST_NAME = "first_name";
    public static final String LAST_NAME = "last_name";
    public static final String MN_QA_SERVER = "http://m12.devlab.example";
    public static final String MN_QA_SERVER_NET = "https://www.studyportal-qa.example";
    public static final String FILTER_OPEN_QUESTIONS = "openQuestions";
    public static final String LIMIT = "limit";
    public static final String OFFSET = "offset";
    /**
     * Paired with the LIMIT and OFFSET parameter names above; 10 is the number sent as the limit
     * value.
     */
    public static final int LIMIT_VALUE = 10;
    public static final String ANSWERS_ARRAY = "Answer";
    public static final String MN_ASKANDANSWER_ANSWERS_FOR_QUSTIONS = "https://www.studyportal.example/askanswerapi/v1/getAnswersForQuestion";
    public static final String MN_ASKANDANSWER_INSTANT_SEARCH_LIST = "https://www.studyportal.example/askanswerapi/v1/getSearchResultForInstantSearch";
    public static final String FILTER_RECOMMENDED_QUESTIONS = "recommendedQuestions";
    public static final String FILTER_MY_Q_AND_A = "myqanda";
    public static final String FILTER_PREF = "pref";
    public static final String ASK_ISREPEAT = "isrepeat";
    public static final String INAPROPRIATEID = "inappropriateId";
    public static final String FILTER_EXPERT_ANSWERS = "expertAnawers";
    public static final String PAGING_FLAG = "pagingFlag";
    public static final String ASK_ISQUESTION_LIKE ="isQuesitonLike";
    public static final String TOP_ANSWER_ID = "topAnswerId";
    public static final String MESSAGE_ID = "messageId";
    public static final String NAVIGATION_FROM = "navigation_from";
    /**
     * Mutable process-wide flags, all false at start; they keep whatever a caller last wrote until
     * the process ends.
     */
    public static  boolean isSearch = false;
    public static  boolean isInstantSearch = false;
    public static  boolean start = false;
    public static final String ASK_VALUE = "askvalue";
    public static final String CURRENT_FILTER_SUBJECT = "currentFilterSubjects";
    /**
     * Non-final, so the three fields built from it (the search-list and like URLs below and
     * FEED_FOLLOW_API) are not compile-time constants. They copy DOMAIN's value once, while the
     * class initialises, so reassigning DOMAIN later changes none of them. They must stay below
     * this line: static initialisers run in textual order, and a field built above it would see
     * null and produce text starting with "null".
     */
    public static String DOMAIN = "https://www.studyportal.example/mn_ask_answer/api";
    public static final String MN_ASKANDANSWER_SEARCH_LIST = CommonConstants.DOMAIN + "/getSearchResult";
    public static final String MN_ASK_LIKE = CommonConstants.DOMAIN + "/putMessageLike";

    /**
     * Non-final string keys; a reassignment is seen by every later reader because they are not
     * inlined.
     */
    public static  String MYQUESTIONS = "myQuestion";
    public static  String MYANSWERS = "myAnswer";
    public static  String MYFOLLOWUP = "myFollowup";
    public static  String KEYWORD = "keyword";
    public static  String TOTAL_QUESTIONS = "totalQuestions";
    public static  String USER_ID = "userId";
    /**
     * Start as the distinct values 0, 1 and 2; being non-final, they keep that distinctness only
     * while no caller reassigns them.
     */
    public static  int ID_EXPERT_ANSWERS = 0;
    public static  int ID_OPEN_QUESTIONS = 1;
    public static  int ID_MY_QA = 2;
    public static final String SCHOOL_POSTS_DEACTIVATE = "https://www.studyportal.example/schoolapi/posts/";
    /**
     * First-call flags that all start true; nothing here sets them back to true after a caller
     * clears one.
     */
    public static  boolean IS_EXPERT_FIRST_CALL = true;
    public static  boolean IS_RECOMMENDED_FIRST_CALL = true;
    public static  boolean IS_OPEN_Q_FIRST_CALL = true;
    public static  boolean IS_MY_QA_FIRST_CALL = true;
    public static  boolean isUrlClick = false;
    public static boolean IS_FILTER_FIRST_CALL = true;
    /**
     * These repeat DOMAIN's text as a literal instead of reading DOMAIN, so they are compile-time
     * constants and keep their value even if DOMAIN is reassigned.
     */
    public static final String MN_ASK_QUESTION = "https://www.studyportal.example/mn_ask_answer/api/putQuestion";
    public static final String MN_PUT_ANSWER = "https://www.studyportal.example/mn_ask_answer/api/putAnswer";
    public static final String MN_ANA_SUBJECTS = "https://www.studyportal.example/mn_ask_answer/api/getContentMap";
    public static final String MN_ASK_THUMPS_UP_API = "https://www.studyportal.example/mn_ask_answer/api/getUserThumbsUp";
    public static final String MN_ASKANDANSWER_FLAG_MARKED = "https://www.studyportal.example/mn_ask_answer/api/putMarkOffensiveQuestion";
    public static final String MN_ASKANDANSWER_QUESTION_ANSWERLIST = "https://www.studyportal.example/mn_ask_answer/api/getQuestionList";
    public static final String API_NEARBY_SCHOOL = "https://www.studyportal.example/schoolapi/schools?op_code=search_nearby_schools";
    public static final String API_CREATE_POST = "https://www.studyportal.example/schoolapi/schools/";
    public static final String APP_TRACKING_API_URL = "https://www.studyportal.example/trackingapi/v1/activity";
    public static final String CONS_CURRENT_QUESTION_KEY = "currentQuestionKey";
    public static final String CONS_TIMELEFTINTEST = "TimeLeftInTest";
    public static final String SAVE_CHAPTER_ID = "save_chapter_id";
    public static final String SAVE_TEST_FINISH = "save_test_finish";
    public static final String SAVE_TEST_INDEX = "save_test_index";
    public static final String SAVE_TEST_PAUSE = "save_test_pause";
    public static final String MN_ASKANDANSWER_EXPERT_RATING_DOWN = "https://www.studyportal.example/mn_ask_answer/api/putExpertAnswerRatingDownReason";
    /**
     * DOMAIN is read once, at class initialisation. The time query value is part of the literal,
     * not a clock reading, so every request built from this field carries the same value, unlike
     * the URL from getFeedApi.
     */
    public static final String FEED_FOLLOW_API = DOMAIN + "/putMessageFollowUps?time=1424262586691";
    public static final String TEXTTOPOST = "otherSpecifyText";
    public static final String REFERER_FORCE_ASK = "forceAsk";
    public static final String IS_SHOW_FORCEASK = "IS_SHOW_FORCEASK";
    public static final String QUESTION_SCREEN = "question_screen";
    public static final String ASK_API_ERROR = "Sorry,there is a problem";
    /**
     * Ends in '=', so the curriculum id is appended as the filter value.
     */
    public static final String API_ONLINE_TUTION = "https://www.studyportal.example/etutorapi/v1/courses/?filter[curriculum_id]=";

    //Feed API s
        public static final String MN_FEED_DELETE_API = "https://www.studyportal.example/corephp/uf/delete_card/"+System.currentTimeMillis()+"";
        /**
         * System.currentTimeMillis() runs once, when the class is first initialised, so this URL
         * and the delete-card URL above end in that single reading for the rest of the process.
         * Every later read returns the same string.
         */
        public static final String DELETE_POST_CARD = "https://www.studyportal.example/corephp/uf/delete_post_card/"+System.currentTimeMillis()+"";

        // The source argument does not change the feed URL.
        public static String getFeedApi(String source){
            // Builds a new URL on each call: the user id, then the current clock value in
            // milliseconds. For user 42 at clock value 123456 the path ends in "/42/123456". It
            // dereferences the application instance and getNewProfileData() without checks, so
            // both must be non-null when this is called.
            return "https://www.studyportal.example/corephp/uf/feed.json/"+ QuavodorApplication.getInstance().getNewProfileData().getUserId() + "/" +System.currentTimeMillis();
        }

    /**
     * Process-wide flag starting false; only callers change it.
     */
    public static boolean isFirst = false;
    public static final String SMS_VERIFICATION_SENDER_NUMBER = "MERITN";
    public static final String NO_NETWORK_MESSAGE = "No Internet Access! Please check your network settings and try again.";
    public static final String NO_NETWORK_MESSAGE2 = "Oops! Your network is refusing to connect with our servers. Don't worry. Try again, in a bit :)";

    public static final String REV_DIR = "revDir";
    public static final String SM_DIR = "smDir";
    public static final String NCERT_DIR = "ncertDir";
    public static final String USER_DIR = "userDir";
    public static final String USER_DETAIL_FLAG = "userDetailFlag";
    /**
     * Ends with '/', so the paths joined to it start without one. Because every part is a
     * compile-time constant, the joined fields below are folded at compile time, unlike the
     * DOMAIN-based ones. MN_TEXTBOOK_LIKE has no trailing slash while its neighbours do, so
     * callers add any further segment differently for it.
     */
    public static final String FEED_MN_DOMAIN = "https://www.studyportal.example/mnapi/json/";
    public static final String MN_NCERT_SOLUTIONS_LIKE = FEED_MN_DOMAIN +"ncert_like/";
    public static final String MN_TEXTBOOK_LIKE = FEED_MN_DOMAIN + "ncert_textbook_like";
    public static final String MN_TEXTBOOK_SOLUTIONS_LIKE = FEED_MN_DOMAIN +"textbook_like/";
    public static final String MN_LOGOUT_USER = FEED_MN_DOMAIN+"logout/";
    public static final String MN_POST_CARD_LIKE = "https://www.studyportal.example/userapi/objects/";
    /**
     * Bare file names with no directory part; the directory is supplied where the files are
     * opened.
     */
    public static final String SUBJECT_FILE = "subject.txt";
    public static final String FILE_REGISTRATION_GRADES = "gradesForRegistration.txt";
    public static final String FILE_APP_BOARDS = "boardData.txt";
    public static final String FILE_APP_GRADES = "gradeData.txt";

    public static final String CONTENT_NOT_SUPPORTED = "";
    public static final int CONNECTION_TIME_OUT = 5000;
    public static final String AIPMT_NEET_PACKG_NAME = "com.quavodor.aipmt_neet";
    public static final String JEE_PACKG_NAME = "com.quavodor.jee";
    /**
     * The same text as the Android platform's SMS-received broadcast action, so it must match that
     * name exactly for a receiver filtered on it to fire.
     */
    public static final String SMS_RECEIVED_ACTION_BROADCAST_TAG = "android.provider.Telephony.SMS_RECEIVED";
    /**
     * Starts with '/' and ends with "entity=", so it is joined after a host and followed directly
     * by the entity value.
     */
    public static final String CONTENT_API_DOMAIN_SUFFIX = "/contentapi/v1/study_material?entity=";


    public static final String IS_BOARD_CHANGE = "is_board_change";
    public static final String VERIFY_NUMBER_DIALOG_TITLE = "Verify your code";
    public static final String FRIEND_REQUEST_SENT = "Friend Request Sent";
    /**
     * Curriculum ids form their own space: 13 here is Tamil Nadu, while GRADE_ID_XI_COMMERCE is
     * also 13, so a grade id must never be passed where a curriculum id is expected.
     */
    public static final int CURRICULLUM_ID_ICSE = 2;
    public static final int CURRICULLUM_ID_TAMILNADU = 13;
    public static final int CURRICULLUM_ID_KERELA = 10;
    public static final int CURRICULLUM_ID_KARNATKA = 9;



    public static final String PURCHASE_PAGE_VALUE = "curriculumGrade";
    public static final String CURRICULUM_ID = "curriculumId";
    public static final String IS_OLYMPIAD_PRODUCT_ONLY = "isOlympiadProductOnly";
    public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
    public static final String HELP_INTENT_PARAM = "helpsectionparam";
    public static final String HAS_ACCESS = "hasAccess";


    public static final String OLD_TRACK_NOTIFICATIONS_API = "https://www.studyportal.example/notificationapi/track_notifications";
    public static final String TRACK_NOTIFICATIONS_API = "https://www.studyportal.example/notificationapi/track?mode=1";
    /**
     * Non-final Strings that hold the same digits as the codes of USER_SESSION_NOT_EXIST (2007),
     * SESSION_OUT (1450) and LOGIN_FROM_ANOTHER_DEVICE (1527). Because they are strings, compare
     * them to a string code with equals, or parse them first:
     * getValue(Integer.parseInt(LOGOUT_CODE_1450)) returns SESSION_OUT.
     */
    public static String LOGOUT_CODE_2007 = "2007";
    public static String LOGOUT_CODE_1450 = "1450";
    public static String LOGOUT_CODE_OLD_API = "1527";

    public static final String SEND_SLO_TIME_SPENT_REQ_TAG = "time_spend_on_slo";

    public static final String USER_FORGOT_PASSWORD = "https://www.studyportal.example/userapi/users?op_code=forgot_password";
    /**
     * Contains the literal token <UID>, and the next URL also contains <IMEI>. Nothing in this
     * class replaces them, so a caller must substitute real values before sending either request.
     */
    public static final String API_ACTIVATE_FREE_TRIAL_IMEI = "https://www.studyportal.example/mobileapi/unlock_content/<UID>?entity=imei&version=2";
    public static final String API_VERIFY_IMEI = "https://www.studyportal.example/mobileapi/unlock_content/<UID>?entity=imei&value=<IMEI>&version=2";
    public static final String KEY_GRADE_ID = "gradeId";
    public static final String KEY_BOARD_ID = "boardId";

    /**
     * The pincode is appended as the last query value, after the fixed op_code and version
     * parameters.
     */
    public static final String URL_VALIDATE_PINCODE = "https://www.studyportal.example/userapi/cities?op_code=validate_pincode&version=2&pincode=";


    public static final String API_OFFLINE_PRODUCT = "https://www.studyportal.example/mobileapi/activateOfflineProduct";
    /**
     * Both search URLs end in '=', so the curriculum id or the typed term is appended directly. A
     * typed term containing spaces or '&' has to be URL-encoded before it is appended, or it would
     * break the query.
     */
    public static final String API_TRENDING_SEARCH = "https://www.studyportal.example/search/getTraddingTopic?curriculumId=";
    public static final String API_TYPING_SEARCH = "https://www.studyportal.example/search/getSearch/?term=";
    public static final String API_PRODUCT_EXPIRY = "https://www.studyportal.example/purchaseapi/v1/orderSearch";
    public static final String API_PARAM_USER_DEVICE_TYPE = "deviceType";
    public static final String API_PARAM_USER_APP_VERSION = "appVersion";
    public static final String API_PARAM_NETWORK_TYPE = "networkType";
    public static final String API_PARAM_DEVICE_ACCESS_TOKEN = "deviceAccessToken";
    /**
     * Holds "userId", like the non-final USER_ID. Reassigning USER_ID leaves this one unchanged,
     * since this one is an inlined constant.
     */
    public static final String API_PARAM_USER_ID = "userId";
    /**
     * Same string as API_PARAM_USER_APP_VERSION; either name produces the same request parameter.
     */
    public static final String API_PARAM_APP_VER = "appVersion";
    public static final String API_PARAMS_UPDATEUSERPROFILE_EMAIL = "email";
    public static final String API_PARAMS_UPDATEUSERPROFILE_FULLNAME = "fullName";
    /**
     * "gradeId" here matches KEY_GRADE_ID, and the curriculum key below matches CURRICULUM_ID, so
     * values under these names are interchangeable.
     */
    public static final String API_PARAMS_UPDATEUSERPROFILE_GRADE_ID = "gradeId";
    public static final String API_PARAMS_UPDATEUSERPROFILE_IMAGE_EXTENSION = "profileImageExt";
    public static final String API_PARAMS_UPDATEUSERPROFILE_PFOFILEIMAGE = "profileImage";
    public static final String API_PARAMS_UPDATEUSERPROFILE_CURRICULAM_ID = "curriculumId";
    public static final String API_PARAM_PASSWORD = "password";
    public static final String API_PARAM_CONFIRM_PASSWORD = "confirmpassword";
    public static final String VERIFY_PAYMENT_API = "https://www.studyportal.example/purchaseapi/v1/paymentResponse";
    public static final String POST_ADDRESS = "https://www.studyportal.example/purchaseapi/v1/address";
    public static final String CREATE_ORDER_API = "https://www.studyportal.example/purchaseapi/v1/orders";
    public static final String API_GET_SUBJECTS = "https://www.studyportal.example/mnapi/json/get_subject_data_for_app";
    public static final String API_NCERT_SOLUTIONS = "/mnapi/json/ncert_solutions";
    public static final String MN_PURCHASE_PAGE_WITH_AUTO_LOGIN = "https://m.studyportal.example/redirect/index/";
    public static final String API_PARAM_FULL_NAME = "fullname";
    public static final String API_PARAM_MOBILE = "mobile";
    public static final String API_PARAM_PINCODE = "pincode";
    public static final String API_PACKAGE_ID_NEW = "package_id";
    public static final String API_PARAM_FB_USER = "fbUser";
    public static final String API_UN_SUBSCRIPTION = "https://www.studyportal.example/purchaseapi/v1/unsubscribe/";

    public static final String API_UPDATE_PRFOILE="https://www.studyportal.example/userapi/users/";
    /**
     * Points at a separate host from the other endpoints; the curriculum id is appended after the
     * trailing '='.
     */
    public static final String API_DOWNLOAD_SUBJECT="https://marksapp.example/pocketapi/v1/umbrella?filters[curriculumId]=";
    public static final String API_NOTIFICATION_DEVICE="https://www.studyportal.example/notificationapi/devices";
    public static final String API_FEEDBACK="https://www.studyportal.example/users/savenewnavFeedback";
    
    
    /**
     * Non-final URLs, unlike the final endpoints around them; a caller can repoint them at run
     * time, and later reads see the new value.
     */
    public static String API_USER_COUNTRIES_INFO = "https://www.studyportal.example/userapi/countries/";
    public static String API_USER_STATES_INFO = "https://www.studyportal.example/userapi/states";
    public static String API_USER_CITIES_INFO = "https://www.studyportal.example/userapi/cities";
    public static String API_USER_SCHOOL_INFO = "https://www.studyportal.example/schoolapi/schools?op_code=search_city_schools";
    public static final String API_USER_INFO = "https://www.studyportal.example/mnapi/json/user_device_info";
    /**
     * Begins with '?', so it is appended only to a URL that has no query yet, and the type value
     * follows the '='.
     */
    public static String API_USER_PROFILE_INFO_APPEND_TYPE = "?type=";
    /**
     * Followed by the signed-in user's id and "/search", added at the time of each call so that
     * the URL is that of the current user.
     */
    public static String API_FIND_FRNDS_FROM_SOCIAL_MEDIA = "https://www.studyportal.example/userapi/users/";

    /**
     * Non-final field names; reads go through the field, so a reassigned name takes effect for
     * every later reader.
     */
    public static String API_IS_FRND_TAG = "is_friend";
    public static String API_MUTUAL_FRNDS_COUNT_FRND_TAG = "mutual_friend_count";



    public static final String TAG_QUAVODOR = "MERTINATON";


    public static final String SHARE_MAIL = "android.app@studyportal.example";
    public static final String SHARE_COUNT_UP = "Share Count Up";


    //AppTracking
    public static final String APP_TRACKING_REQUEST_SOURCE_KEY = "requestSource";
    /**
     * Tracking field names are case-sensitive strings; "OS" is upper case while its neighbours are
     * camelCase, and each must be sent exactly as written.
     */
    public static final String APP_TRACKING_OTYPE_KEY = "otype";
    public static final String APP_TRACKING_OS_VER_KEY = "OS";
    public static final String APP_TRACKING_AUTH_SOURCE_KEY = "authSource";
    public static final String APP_TRACKING_REFERER_TIME_SPENT_KEY = "refererTimeSpent";
    public static final String APP_TRACKING_REFERER_KEY = "referer";

    /**
     * CHAPTER_ID and SUBJECT_ID repeat the text of other keys in this class ("subjectId" equals
     * PASSED_SUBJECT_ID), so the two names address the same stored value.
     */
    public static final String CHAPTER_ID = "chapterId";
    public static final String SUBJECT_ID = "subjectId";

    /**
     * Action name for a broadcast; the sender and the receiver must both use this exact string.
     */
    public static final String SIMILAR_QUESTIONS_FINISH_BROADCAST = "com.meritnaton.ACTION_FINISH";

    public static final String API_PARAM_CONTENT_CHECKSUM = "contentCheckSum";
    public static final String USER_LOGOUT = "https://www.studyportal.example/userapi/users?op_code=logout";

    public static final String MATHJX_EXATION = "[Equation]";
    public static final String API_TRACKING_TRACK_INFO_KEY = "trackInfo";
    public static final String IS_TEST_GENERATOR_TYPE = "isTestGeneratorType";

    //API Params
    public static final String API_PARAM_DEVICE_ACCESS_TOKEN_NEW = "access_token";
    public static final String API_PARAM_APP_ID = "appId";
    public static final String API_PARAM_USER_APP_VERSION_NEW = "app_version";
    /**
     * Names ending in _NEW hold a snake_case spelling of a camelCase key, for example "deviceId"
     * beside "device_id" and "osVersion" beside "os_version". They are different strings, so a
     * server that reads one spelling does not see a value sent under the other.
     */
    public static final String API_PARAM_USER_INFO_DEVICE_ID = "deviceId";
    public static final String API_PARAM_USER_INFO_DEVICE_ID_NEW = "device_id";
    public static final String API_PARAM_USER_DEVICE_TYPE_NEW = "device_type";
    public static final String API_PARAM_USER_INFO_EMAIL = "emails";
    public static final String API_PARAM_USER_INFO_SOURCE = "source";
    public static final String API_PARAM_USER_OS_VERSION = "osVersion";
    public static final String API_PARAM_USER_OS_VERSION_NEW = "os_version";
    public static final String API_PARAM_PROFILE_CHECKSUM = "profileCheckSum";
    public static final String API_PARAM_USER_PUSH_NOTIFICATION_STATUS = "pushNotificationStatus";
    public static final String API_PARAM_USER_PUSH_NOTIFICATION_STATUS_NEW = "status";
    public static final String API_PARAM_USER_ISLOGOUT_NEW = "logged_in";
    public static final String API_PARAM_USER_ISLOGOUT = "isLogOut";
    public static final String API_PARAM_LOGIN = "login";
    public static final String API_PARAM_SALT = "salt";
    public static final String API_PARAM_NAME = "name";
    public static final String API_PARAM_USERNAME = "username";
    /**
     * Parameter names only; the values sent under them, including the encrypted data, are produced
     * elsewhere and are not shaped by anything in this class.
     */
    public static final String API_PARAM_RATE_ENCRYPTEDDATA = "encryptedData";
}
