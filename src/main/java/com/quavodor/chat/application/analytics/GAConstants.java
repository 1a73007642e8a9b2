/*
 * Holds the string values sent to Google Analytics as event categories, actions and labels,
 * grouped by screen or feature, plus the three keys under which GAEvent stores those fields in its
 * parameter map and some Flurry parameter keys. The class has no methods or state beyond these
 * fields. Reports group hits by the exact text of each value, so case, spaces and underscores all
 * count, and two fields with equal text send the same thing.
 */
package com.quavodor.chat.application.analytics;

/**
 * Fields up to the feed labels are final constant variables, and so are the Flurry keys and the
 * nested interface; most fields from the feed labels onward are plain static fields. The
 * difference decides whether a value can be reassigned at run time and whether it can be used as a
 * switch case label.
 */
public class GAConstants {

    /**
     * GAEvent's constructor stores the category under this key, and the action and label under the
     * next two, so changing any of these changes the key in every GAEvent map.
     */
    public static final String GA_CATEGORY = "category";
    public static final String GA_ACTION = "action";
    public static final String GA_LABEL = "label";

    //------------------------CATEGORY--------------------------------------------
    public static final String CATEGORY_LOGIN_SCREEN = "Login_Screen";
    /**
     * Screen categories; renaming a value splits its data in reports from hits already sent under
     * the old text.
     */
    public static final String CATEGORY_PAGE_LISTING = "Listing_Page";
    public static final String CATEGORY_STUDY_MATERIALS = "Study_Consumption_Page";
    public static final String CATEGORY_REVISION_NOTES = "Revision_Note_Consumption_Page";
    public static final String CATEGORY_CHAPTER_TEST = "Chapter_Tests";
    public static final String CATEGORY_TEST_CONSUMPTION = "Test_Consumption";
    public static final String CATEGORY_NCERT_SOLUTIONS = "NCERT_Consumption_Page";
    public static final String CATEGORY_SEARCH = "Search";
    public static final String CATEGORY_REGISTRATION_SCREEN = "Registration_Screen";
    public static final String CATEGORY_HOME_SCREEN = "Home_screen";
    public static final String CATEGORY_PROFILE_SCREEN = "Profile_Screen";
    /**
     * These two sit among the categories but use spaces instead of underscores, and are sent
     * exactly as written.
     */
    public static final String NO_RESULTS_IN_TEXTBOOK = "No Results in Textbook";
    public static final String NO_RESULTS_IN_ALL = "No Results in All";
    /**
     * The Post_fb values keep these screens apart from CATEGORY_LOGIN_SCREEN and
     * CATEGORY_REGISTRATION_SCREEN, so their hits are counted separately.
     */
    public static final String CATEGORY_FB_LOGIN_SCREEN = "Post_fb_Login_Screen";
    public static final String CATEGORY_FBREGISTRATION_SCREEN = "Post_fb_Registration_Screen";

    //-----------------------------ACTION-----------------------------------------------
    public static final String ACTION_FACEBOOK_LOGIN = "facebook_Login";
    /**
     * Facebook and email forms of login and registration, so one category can split hits by
     * sign-in method.
     */
    public static final String ACTION_FACEBOOK_REGISTRATION = "facebook_Registration";
    public static final String ACTION_EMAIL_LOGIN = "Email_Login";
    public static final String ACTION_EMAIL_REGISTRATION = "Email_Registration";
    public static final String ACTION_HEADER_BACK = "Header_Back";
    public static final String ACTION_HEADER_CENTER = "Header_Center";
    public static final String ACTION_HEADER_MORE = "Header_More";
    /**
     * Device button actions, kept apart from the on-screen header actions above.
     */
    public static final String ACTION_BACK_BUTTON = "Android_Back_Button";
    public static final String ACTION_HOME_BUTTON = "Android_Home_Button";
    public static final String ACTION_TEST_TAB = "Test_Tab";
    /**
     * This value and ACTION_FEATURE_TAB differ only by an underscore against a space, so hits sent
     * with one are never grouped with hits sent with the other.
     */
    public static final String ACTION_CLICK_FEATURE_TAB = "Feature_Tab";
    public static final String ACTION_FEATURE_TAB = "Feature Tab";
    /**
     * Several fields from here are declared final static rather than static final; Java treats
     * both orders the same.
     */
    public final static String ACTION_SIGN_IN = "Sign_In";
    public final static String ACTION_REGISTER_NOW = "Register_Now";
    public final static String ACTION_LOGIN_HERE = "Login_Here";
    public static final String ACTION_FORGOT_PASSWORD = "Forgot_Password";
    public final static String ACTION_PROFILE_PIC = "Profile_Picture";
    public final static String ACTION_LOGO_HEADER = "Quavodor_Logo_Header";

    public final static String ACTION_CONTENT = "Content";
    public final static String ACTION_REPORT = "Report";
    public final static String ACTION_CLICK_TEXTBOOKSOLUTION = "Textbook_Solution";
    /**
     * Same text as ACTION_CHAPTER_LIST_ITEM and LABEL_CHAPTER_LIST_ITEM; each is its own field, so
     * editing one leaves the others as they are.
     */
    public final static String ACTION_CLICK_CHAPTER_LIST_ITEM = "Chapter_List_Item";//Related to chapter list item.
    public final static String ACTION_CLICK_SUBJECT = "Subject";
    public final static String ACTION_CLOSE_SCREEN = "Close_Screen";
    /**
     * This value is camel case rather than underscore separated like its neighbours.
     */
    public final static String ACTION_ON_TAP_HEADER_BACK = "onTapHeaderBack";
    /**
     * Same text as ACTION_HEADER_CENTER, so either field sends the same action.
     */
    public final static String ACTION_ON_TAP_HEADER_CENTER = "Header_Center";

    public final static String ACTION_CHAPTER_LIST_ITEM = "Chapter_List_Item";

    /**
     * Each question state is its own action word, and reports show it by this exact text.
     */
    public static final String ACTION_MARK_QUESTION = "Mark_Question";
    public static final String ACTION_ATTEMPTED = "Attempted";
    public static final String ACTION_MARKED = "Marked";
    public static final String ACTION_INCOMPLETE = "Incomplete";

    /**
     * Same text as ACTION_ON_OPEN_LIST_SLIDER, so hits from either field fall under one action.
     */
    public static final String ACTION_SUBJECT_LIST_SLIDER = "Subject_List_Slider";

    /**
     * One action per slider kind, so the action alone tells which slider a hit came from.
     */
    public static final String ACTION_ON_CONTENT_PAGE = "Content_Page";
    public static final String ACTION_ON_OPEN_NCERT_LIST_SLIDER = "Ncert_Question_Slider";
    public static final String ACTION_ON_OPEN_LIST_SLIDER = "Subject_List_Slider";
    public static final String ACTION_ON_OPEN_LESSION_LIST_SLIDER = "Lesson_List_Slider";
    public static final String ACTION_QUESTION_REVIEW_SLIDER = "Question_Review_Slider";

    /**
     * Action and label share one value, so using both on one hit sends the same text in both
     * slots.
     */
    public static final String ACTION_QUESTION_CHANGE = "Question_Change";
    public static final String LABEL_QUESTION_CHANGE = "Question_Change";
    /**
     * One label per sub-item outcome (click, solution, report), so a single action can be broken
     * down by label.
     */
    public static final String LABEL_SUB_ITEM_CLICK = "Sub_Item_Click";
    public static final String LABEL_SUB_ITEM_SOLUTION = "Sub_Item_Solution";
    public static final String LABEL_SUB_ITEM_REPORT = "Sub_Item_Report";

    //------------------------------LABEL----------------------------------------------------
    public final static String LABEL_CLICK = "Click";
    /**
     * LABEL_CLICK above and LABEL_ANA_CLICK later share the text Click and cannot be told apart
     * once sent.
     */
    public final static String LABEL_SUBJECT_SLIDER = "Subject_Slider";
    public static final String LABEL_LEFT_ARROW = "Left_Arrow";
    public static final String LABEL_RIGHT_ARROW = "Right_Arrow";
    public static final String LABEL_PAUSE = "Pause";

    /**
     * From here many values contain spaces where earlier ones use underscores; the text is sent as
     * is.
     */
    public static final String LABEL_TEST_GENERATOR = "Test Generator";
    public static final String LABEL_CHAPTER_LIST_ITEM = "Chapter_List_Item";

    /**
     * Open, pause and finish mark separate steps of a test, so their counts can be compared.
     */
    public static final String LABEL_OPEN = "Open";
    public static final String LABEL_PAUSE_TEST = "Pause_Test";
    public static final String LABEL_FINISH_TEST = "Finish_Test";

    public static final String LABEL_END = "End";
    public static final String LABEL_CANCEL = "Cancel";

    public static final String LABEL_RESULTS = "Results";
    public static final String LABEL_OVERVIEW = "Overview";

    /**
     * Test type labels whose values use spaces.
     */
    public static final String LABEL_CHAPTER_TESTS = "Chapter Tests";
    public static final String LABEL_SAMPLE_PAPERS = "Sample Papers";
    public static final String LABEL_LIVE_TEST_SERIES = "Live Test Series";

    /**
     * Named as an action though it sits after the labels; its value is the plain word All.
     */
    public static final String ACTION_ALL = "All";

    /******************************************************************Challenge*********************************************************/

    //Screens
    public static final String CATEGORY_CHALLENGE_HOME_SCREEN = "Home Screen";
    /**
     * CATEGORY_CHALLENGE_HOME_SCREEN above sends Home Screen with a space, which is a different
     * category from CATEGORY_HOME_SCREEN's Home_screen, so the two home screens are reported
     * apart.
     */
    public static final String CATEGORY_CHALLENGE_SCORE_SCREEN = "Score Screen";
    /**
     * Same text as ACTION_CHALLENGE_TOPIC_SELECTOR, so one string serves as both category and
     * action.
     */
    public static final String CATEGORY_CHALLENGE_TOPIC_SELECTOR = "Topic Selector";

    //Tabs
    public static final String CATEGORY_CHALLENGE_LEADERBOARD = "Leaderboard";
    /**
     * MY here against My in LABEL_CHALLENGE_MY_CHALLENGES; Google Analytics treats strings
     * differing in case as different values.
     */
    public static final String CATEGORY_CHALLENGE_MY_CHALLENGES = "MY Challenges";

    /**
     * Broad challenge category, separate from the per-screen and per-tab categories above.
     */
    public static final String CATEGORY_CHALLENGE = "Challenge";

    //Constants for Action...................................

    public static final String ACTION_CHALLENGE_SLIDER = "Slider";
    /**
     * These actions name regions of the challenge screens (slider, header, drawer, footer, feed,
     * body), so the label carries what was tapped there.
     */
    public static final String ACTION_CHALLENGE_HEADER = "Header";

    public static final String ACTION_CHALLENGE_DRAWER = "Drawer";
    public static final String ACTION_CHALLENGE_FOOTER = "Footer";

    public static final String ACTION_CHALLENGE_FEED = "Feed";

    /**
     * Prefixed LABEL although it sits among the challenge actions, so it is sent in the label
     * slot.
     */
    public static final String LABEL_CHALLENGE_NOTIFICATION_ICON = "Notification Icon";

    public static final String ACTION_CHALLENGE_TOPIC_SELECTOR = "Topic Selector";

    public static final String ACTION_CHALLENGE_UNDO_PUBLISH = "Undo Publish";
    /**
     * Uses an underscore while the other challenge values use spaces.
     */
    public static final String ACTION_CHALLENGE_SET_TAP = "Set_Tap";

    public static final String ACTION_CHALLENGE_STARTING_IN = "Starting In";

    public static final String ACTION_CHALLENGE_BUTTON = "Button";

    public static final String ACTION_CHALLENGE_BODY = "Body";

    public static final String ACTION_CHALLENGE_HOME_INTERSTITIAL = "Home Interstitial";

    //Constants for Labels...................................

    public static final String LABEL_CHALLENGE_HELP = "Help";
    /**
     * Several challenge labels repeat text used elsewhere (View, Search, Leaderboard, Share), so
     * only category and action tell those hits apart.
     */
    public static final String LABEL_CHALLENGE_VIEW = "View";
    public static final String LABEL_CHALLENGE_SCHOOL = "School";
    public static final String LABEL_CHALLENGE_CITY = "City";
    public static final String LABEL_CHALLENGE_COUNTRY = "Country";
    public static final String LABEL_CHALLENGE_SEARCH = "Search";

    /**
     * Same text as CATEGORY_CHALLENGE_LEADERBOARD, so one word appears in both the category and
     * the label slot.
     */
    public static final String LABEL_CHALLENGE_LEADERBOARD = "Leaderboard";
    public static final String LABEL_CHALLENGE_SHARE = "Share";
    public static final String LABEL_CHALLENGE_REMIND = "Remind";

    public static final String LABEL_CHALLENGE_MY_CHALLENGES = "My Challenges";

    public static final String LABEL_CHALLENGE_FAB = "Fab";

    public static final String LABEL_CHALLENGE_CROSS = "Cross";
    public static final String LABEL_CHALLENGE_SET = "Set";

    /**
     * Same Swipe Up text as L3_GA_CONSTANTS.LABEL_SWIPE_UP.
     */
    public static final String LABEL_CHALLENGE_SWIPE_UP = "Swipe Up";

    // FEED SYSTEM CARD LABELS START HERE
    public static String LABEL_FEED_SYSTEM_CARD_ADD_ADDRESS        = "Add Address";
    /**
     * Fields from LABEL_FEED_SYSTEM_CARD_ADD_ADDRESS on are static but not final: any code can
     * assign a new value, every later reader sees it, and they cannot serve as switch case labels.
     */
    public static String LABEL_FEED_SYSTEM_CARD_ADD_PARENT_DETAILS = "Add Parent Detail";
    public static String LABEL_FEED_SYSTEM_CARD_ADD_SCHOOL         = "Add School";
    public static String LABEL_FEED_SYSTEM_CARD_VERIFY_EMAIL       = "Verify Email";
    public static String LABEL_FEED_SYSTEM_CARD_VERIFY_MOBILE      = "Verify Mobile Number";

    // FEED CARD LABELS START HERE
    public static String LABEL_FEED_CARD                    = "Card";
    /**
     * The question and answer card labels share text with ACTION_FEED_QUESTION_CARD and
     * ACTION_FEED_ANSWER_CARD below.
     */
    public static String LABEL_FEED_QUESTION_CARD           = "Question Card";
    public static String LABEL_FEED_ANSWER_CARD             = "Answer Card";
    public static String LABEL_FEED_USER_AGGREGATION        = "User Aggregation";

    /**
     * Same View text as LABEL_CHALLENGE_VIEW.
     */
    public static String LABEL_FEED_VIEW                    = "View";
    public static String LABEL_FEED_CLOSE                   = "Close";
    public static String LABEL_FEED_QUESTION                = "Question";
    public static String LABEL_FEED_ANSWER_BUTTON           = "Answer Button";
    public static String LABEL_FEED_LIKE                    = "Like";
    /**
     * Same text as LABEL_FEED_COMMENT further down, so either field sends the same label.
     */
    public static String LABEL_FEED_COMMENt                 = "Comment";
    /**
     * Same Share text as LABEL_CHALLENGE_SHARE.
     */
    public static String LABEL_FEED_SHARE                   = "Share";
    public static String LABEL_FEED_Ask_FOLLOWUP_QUESTION   = "Ask Followup Question";

    public static String LABEL_FEED_ADD_COMMENT             = "Add Comment";
    /**
     * Same texts as ACTION_FEED_FB_SHARE_CARD and ACTION_FEED_GOOGLE_SHARE_CARD, so a share hit
     * can carry matching action and label.
     */
    public static String LABEL_FEED_FB_SHARE                = "FB Share";
    public static String LABEL_FEED_GOOGLE_SHARE            = "Google Share";
    public static String LABEL_FEED_ADD_AN_ANSWER           = "Add an Answer";

    public static String LABEL_FEED_VIEW_ALL_COMMENTS       = "View All Comments";
    /**
     * Same Open text as LABEL_OPEN.
     */
    public static String LABEL_FEED_OPEN                    = "Open";
    public static String LABEL_FEED_COMMENT                 = "Comment";
    public static String LABEL_FEED_AGGREGATION_SWIPE       = "Aggregation Swipe";
    public static String LABEL_FEED_TAP_QUESTION            = "Tap Question";
    public static String LABEL_FEED_CLASSMATE               = "Classmate";
    public static String LABEL_FEED_PROFILE_NAMES           = "Profile Name";
    public static String LABEL_FEED_SEARCH                  = "Search";

    /**
     * Question and answer labels come in parallel sets of comment, like and share, so a report can
     * compare the same interaction on both.
     */
    public static String LABEL_FEED_COMMENT_QUESTION        = "Comment Question";
    public static String LABEL_FEED_LIKE_QUESTION           = "Like Question";
    public static String LABEL_FEED_SHARE_QUESTION          = "Share Question";

    public static String LABEL_FEED_COMMENT_ANSWER          = "Comment Answer";
    public static String LABEL_FEED_LIKE_ANSWER             = "Like Answer";
    public static String LABEL_FEED_SHARE_ANSWER            = "Share Answer";

    public static String LABEL_FEED_COMMENT_CARD            = "Comment Card";

    /**
     * One label per sharing choice, with Skip for declining.
     */
    public static String LABEL_FEED_SHARE_WITH_ALL          = "Share with all";
    public static String LABEL_FEED_SHARE_WITH_SELECTED     = "Share with selected";
    public static String LABEL_FEED_SKIP                    = "Skip";

    /**
     * Same text as ACTION_FEED_UNFRND_AUTO_ADDED_FRND_CARD.
     */
    public static String LABEL_FEED_UNFRIEND_AUTO_ADDED_FRIEND = "Unfriend auto added friend";

    /**
     * These values end in the word button, unlike most labels, and are sent with it.
     */
    public static String LABEL_FEED_THIS_IS_MY_SCHOOL_BUTTON   = "This is my school button";
    public static String LABEL_FEED_UPDATE_PROFILE_PICTURE_BUTTON = "Update Profile Picture Button";
    public static String LABEL_FEED_UPDATE_SCHOOL_DETAILS_BUTTON  = "Update School Details Button";

    public static String LABEL_FEED_VIEW_THREAD             = "View Thread";

    public static String LABEL_FEED_ANSWER                  = "Answer";

    public static String LABEL_FEED_COMPLETE                = "Complete";
        // FEED CARD LABELS END HERE

        //ANALYTICS ACTION FOR NeW FEED STARTS HERE
    public static String ACTION_FEED_OPEN_CARD                         = "Open Card";
    /**
     * Card actions: open and close, then one value per card kind, so the action names the card and
     * the label names the tap.
     */
    public static String ACTION_FEED_CLOSE_CARD                        = "Close Card";

    public static String ACTION_FEED_QUESTION_CARD                   = "Question Card";
    public static String ACTION_FEED_MN_SHARE_CARD                   = "MN Share";
    public static String ACTION_FEED_NCERT_TEXTBOOK_CARD             = "Textbook Solutions";
    public static String ACTION_FEED_SYSTEM_CARD                     = "System Card";
    public static String ACTION_FEED_PROFILE_PICTURE_CARD            = "Profile Picture Card";
    public static String ACTION_FEED_COMMENT_CARD                    = "Comment Card";
    public static String ACTION_FEED_STICKY_CARD                     = "Sticky Card";
    public static String ACTION_FEED_BASIC_DETAILS_CARD              = "Basic Details";
    public static String ACTION_FEED_SCHOOL_ADDED_CARD               = "School Added Card";
    public static String ACTION_FEED_FLAG_CARD                       = "Flag";
    public static String ACTION_FEED_ANSWER_CARD                     = "Answer Card";
    public static String ACTION_FEED_UNFRND_AUTO_ADDED_FRND_CARD     = "Unfriend auto added friend";
    public static String ACTION_FEED_F_CONNECT_CARD                  = "F Connect";
    public static String ACTION_FEED_ADD_FRND_CARD                   = "Add friend";

    public static String ACTION_FEED_FB_SHARE_CARD                   = "FB Share";
    public static String ACTION_FEED_GOOGLE_SHARE_CARD               = "Google Share";

        //ANALYTICS ACTION FOR NeW FEED ENDS HERE

    /**
     * Category constants are used for GA
     */
    public static String CATEGORY_ONBOARDING = "Onboarding";
    /**
     * Same Feed text as ACTION_ANA_FEED and ACTION_CHALLENGE_FEED, so the word appears as both a
     * category and an action.
     */
    public static String CATEGORY_FEED = "Feed";

    //--ANALYTICS ACTION FOR PROFILE PAGE-------------STARTS HERE
    /**Action Constants are used for GA*/
    public static String PP_CATEGORY = "Profile";

    /**
     * Profile page actions; PP_ACTION_HEADER shares Header with ACTION_CHALLENGE_HEADER, so only
     * the category separates them.
     */
    public static String PP_ACTION_HEADER        = "Header";
    public static String PP_ACTION_DRAGGER       = "Dragger";
    public static String PP_ACTION_MY_PROFILE    = "My_Profile";
    public static String PP_ACTION_OTHER_PROFILE = "Other_Profile";

    public static String PP_LABEL_HEADER_HAMBURGER            = "Hamburger";

    /**
     * Dragger and My Profile labels repeat the same words (Badges, Friends, Rank, Points, Photo),
     * so the action tells which part of the profile a tap came from.
     */
    public static String PP_LABEL_DRAGGER_EDIT_CLASS          = "Edit Class";
    public static String PP_LABEL_DRAGGER_BLUE_AREA                  = "Blue Area";
    public static String PP_LABEL_DRAGGER_SETTINGS            = "Settings";
    public static String PP_LABEL_DRAGGER_BADGES              = "Badges";
    public static String PP_LABEL_DRAGGER_FRIENDS             = "Friends";
    public static String PP_LABEL_DRAGGER_RANK                = "Rank";
    public static String PP_LABEL_DRAGGER_POINTS              = "Points";
    public static String PP_LABEL_DRAGGER_PHOTO               = "Photo";

    /**
     * Same text as PP_LABEL_OTHER_PROFILE_TOP_THREE_DOTS; the action tells own profile from
     * another's.
     */
    public static String PP_LABEL_MY_PROFILE_TOP_THREE_DOTS   = "Top Right Dots";

    public static String PP_LABEL_MY_PROFILE_BADGES           = "Badges";
    public static String PP_LABEL_MY_PROFILE_FRIENDS          = "Friends";
    public static String PP_LABEL_MY_PROFILE_RANK             = "Rank";
    public static String PP_LABEL_MY_PROFILE_POINTS           = "Points";
    public static String PP_LABEL_MY_PROFILE_PHOTO            = "Photo";
    public static String PP_LABEL_MY_PROFILE_MYACTIVITY       = "My activities";
    public static String PP_LABEL_MY_PROFILE_FRIEND_REQUESTS  = "Friend Requests";

    public static String PP_LABEL_OTHER_PROFILE_TOP_THREE_DOTS       = "Top Right Dots";
    /**
     * Add Friend differs from ACTION_FEED_ADD_FRND_CARD's Add friend only in case, so reports keep
     * them as different strings.
     */
    public static String PP_LABEL_OTHER_PROFILE_ADD_FRIEND    = "Add Friend";
    public static String PP_LABEL_OTHER_PROFILE_CANCEL_REQUEST= "Cancel Request";

    // Flurry parameter keys
    public final static String FLURRY_SCREENS = "Screen";
    /**
     * Flurry parameter keys, not values. Being final fields set from literals, their values are
     * inlined into code that reads them, so that code must be recompiled to see a change.
     */
    public final static String FLURRY_BOARD = "Board";
    public final static String FLURRY_CLASS = "Class";
    public static final String FLURRY_SUBSCRIPTION = "Subscription";
    public static final String FLURRY_APP_ID = "YOUR_FLURRY_APP_ID";
    public static final String FLURRY_LABELS = "Label";

    /**
     * Question and answer actions use underscores, while the LABEL_ANA values below use spaces.
     */
    public static String ACTION_ANA_ASk_QUESTION = "Ask_Question";
    public static String ACTION_ANA_SEARCH = "Search";
    /**
     * These two actions match CATEGORY_ANA_TOP_HEADER and CATEGORY_ANA_SECONDARY_HEADER except for
     * the AnA_ prefix on the categories, so action and category text differ.
     */
    public static String ACTION_ANA_TOP_HEADER = "Top_Header";
    public static String ACTION_ANA_SECONDARY_HEADER = "Secondary_Header";
    public static String ACTION_ANA_FILTER = "Filter";
    public static String ACTION_ANA_VIEW_CHANGER = "View_changer";
    public static String ACTION_ANA_FEED     = "Feed";
    public static String ACTION_ANA_QUESTION_CATEGORY = "Question_Category";
    public static String ACTION_ANA_SIMILAR_QUESTION_FOUND = "Similar_Question_Found";
    public static String ACTION_ANA_SEARCH_RESULTS = "Search_Results";

    /**
     * Every question and answer category starts with AnA_, which keeps them together and apart
     * from feed and challenge categories in sorted reports.
     */
    public static String CATEGORY_ANA_MY_QUESTIONS = "AnA_My_Questions";
    public static String CATEGORY_ANA_MY_ANSWERS = "AnA_My_Answers";
    public static String CATEGORY_ANA_OPEN_QUESTIONS = "AnA_Open_Questions";
    public static String CATEGORY_ANA_ASk_QUESTION = "AnA_Ask_Question";
    public static String CATEGORY_ANA_QUESTION_SCREEN = "AnA_Question_Screen";
    public static String CATEGORY_ANA_MY_QNA = "AnA_My_QnA";
    public static String CATEGORY_ANA_TOP_HEADER = "AnA_Top_Header";
    public static String CATEGORY_ANA_SECONDARY_HEADER = "AnA_Secondary_Header";
    public static String CATEGORY_ANA_EXPERT_ANSWERS = "AnA_Expert_Answers";
    public static String CATEGORY_ANA_SEARCH = "AnA_Search" ;

    /**
     * Several of these share text with other fields (Like, Flag, Question, Click, Filter), so
     * category or action must differ to tell those hits apart.
     */
    public static String LABEL_ANA_OPEN_QUESTIONS = "Open Questions";
    public static String LABEL_ANA_EXPERT_ANSWERS = "Expert Answers";
    public static String LABEL_ANA_RECOMMEDED_QUESTIONS = "Recommended Questions";
    public static String LABEL_ANA_MY_QUESTIONS = "My Questions";
    public static String LABEL_ANA_MY_ANSWERS = "My Answers";
    public static String LABEL_ANA_MY_QNA = "My QnA";
    public static String LABEL_ANA_Answer_COUNT_LABEL = "Answer Count Label";
    public static String LABEL_ANA_THUMBSUP = "Thumbsup";
    public static String LABEL_ANA_MY_FOLLOWUP = "My FOLLOW UP";
    public static String LABEL_ANA_EXECUTE = "Execute";
    public static String LABEL_ANA_DONE = "Done";
    public static String LABEL_ANA_FLAG = "Flag";
    public static String LABEL_ANA_SEARCH_FIELD= "Search Field";
    public static String LABEL_ANA_BACK= "Back";
    public static String LABEL_ANA_ASK_ANYWAY= "Ask Anyway";
    public static String LABEL_ANA_REASK= "Re ask";
    /**
     * Like and UnLike are separate labels, so a toggle is counted in each direction.
     */
    public static String LABEL_ANA_LIKE = "Like";
    public static String LABEL_ANA_UNLIKE = "UnLike";
    public static String LABEL_ANA_EXPERT_ANSWER = "Expert Answer";
    public static String LABEL_ANA_ADD_ANSWER = "Add Answer";
    public static String LABEL_ANA_MY_ANSWER = "My Answer";
    public static String LABEL_ANA_QUESTION = "Question";
    public static String LABEL_ANA_FILTER = "Filter";
    public static String LABEL_ANA_CLICK = "Click";
    public static String LABEL_ANA_CHANGE = "Change";

    /**
     * Interface fields are implicitly public, static and final, so unlike the plain static fields
     * above these cannot be reassigned; they are read as GAConstants.L3_GA_CONSTANTS followed by
     * the field name.
     */
    public interface L3_GA_CONSTANTS{
        /**
         * Same Textbook Fab text as CATEGORY_TEXTBOOK_FAB, so a hit can carry it as both category
         * and action.
         */
        String ACTION_TEXTBOOK_FAB = "Textbook Fab";
        /**
         * Topics FAB is plural with upper-case FAB, unlike the Topic and Fab forms in the labels
         * below, and reports match the exact text.
         */
        String ACTION_TOPIC_FAB = "Topics FAB";

        String ACTION_TESTS = "Tests";
        String ACTION_CONCEPTS = "Concepts";
        String ACTION_REVISION_NOTES = "Revision Notes";
        String ACTION_POPULAR_QUESTIONS = "Popular Questions";
        String ACTION_ONLINE_TUTIONS = "Online Tuitions";

        String CATEGORY_L3_SCREEN = "L3";
        String CATEGORY_TEXTBOOK_FAB = "Textbook Fab";

        /**
         * Several labels describe the floating button in different words (Open Fab, Close Fab, Fab
         * Close, FAB, Topic FAB Open), and each is a separate label in reports.
         */
        String LABEL_QUESTION_TAP = "Question Tap";
        String LABEL_LIKE = "Like";
        String LABEL_TAP_TEXTBOOK = "Tap Textbook";
        String LABEL_TOPIC_NAME = "Topic Name";
        String LABEL_TOPIC_FAB_OPEN = "Topic FAB Open";
        String LABEL_OPEN_FAB = "Open Fab";
        String LABEL_CLOSE_FAB = "Close Fab";
        String LABEL_FAB = "FAB";
        String LABEL_TOPIC = "Topic";
        String LABEL_OUTSIDE = "Outside";
        String LABEL_EXPERT_ANSWER_BUTTON = "Expert Answer Button";
        String LABEL_FAB_CLOSE = "Fab Close";
        String  LABEL_VIEW_REPORT = "View Report";
        String  LABEL_VIEW_RECORDING = "View Recording";
        String  LABEL_TAKE_TEXT = "Take Test";
        /**
         * Same Swipe Up text as LABEL_CHALLENGE_SWIPE_UP, so only category and action separate
         * these hits.
         */
        String  LABEL_SWIPE_UP = "Swipe Up";
        String  LABEL_PAST_CLASS = "Past Class";
        String LABEL_TAB = "Tab";
        String  LABEL_START_CLASS = "Start Class";
        String  LABEL_UPCOMING_CLASS = "Upcoming Class";
    }
}
