/*
 * Screen and dialog names as lowercase snake_case strings, declared as implicitly public static
 * final interface fields. Most values are the identifier in lowercase, but several differ, so
 * anything that matches stored text has to use the value, not the identifier's spelling.
 */
package com.quavodor.chat.application.analytics.mnAnalytics.data;

public interface SCREENS {

    /**
     * Value is the noun registration; the two entries below spell facebook in full where their
     * identifiers use FB.
     */
    String REGISTER = "registration";

    String FB_REGISTER = "facebook_registration";

    String FB_CONNECT = "facebook_connect";

    String LOGIN = "login";


    String FORGOT_PASSWORD = "forgot_password";


    String DASHBOARD = "dashboard";

    String CHOOSE_CHAPTER = "choose_chapter";


    String CHOOSE_ISD = "choose_isd";

    /**
     * Value is a long descriptive phrase covering both listings rather than the identifier in
     * lowercase.
     */
    String TEXTBOOK_NCERT_LISTING = "listing_of_textbook_solution_and_ncert_textbooks";

    /**
     * Value speaks of a post-login screen, not of auth.
     */
    String POST_AUTH = "post_login_screen";


    /**
     * Value drops the word chapter that the identifier contains.
     */
    String NCERT_TEXTBOOK_CHAPTER_LISTING = "ncert_textbook_listing";

    String STUDY_TEXTBOOK_LISTING = "study_textbook_listing";

    String STUDY_CHAPTER_LISTING = "study_chapter_listing";

    String SUBJECT_POPULAR_QUESTION = "subject_popular_questions";

    String SUBJECT_TEST_LISTING = "subject_test_listing";

    /**
     * Value drops chooser from the identifier.
     */
    String SLO_LISTING_CHOOSER = "slo_listing";

    /**
     * Value appends listing to the identifier, as CHAPTER_ONLINE_TUITION does.
     */
    String SUBJECT_ONLINE_TUITION = "subject_online_tuition_listing";

    String CHAPTER_POPULAR_QUESTION = "chapter_popular_questions";

    String CHAPTER_TEST_LISTING = "chapter_test_listing";

    String CAPTURE_IMAGE = "capture_image";

    String CAPTURE_IMAGE_FEED = "capture_image_for_feed";


    String IMAGES_IN_FULLSCREEN = "images_in_fullscreen";

    String CHAPTER_ONLINE_TUITION = "chapter_online_tuition_listing";

    String ASK_AND_ANSWER = "ask_and_answer";

    String ANA_CHOOSE_SUBJECT_CHAPTER = "ana_ask_filter_choose_subject_chapter";

    String CHALLENGER_NOTIFICATION = "challenger_notification";

    String BECOME_A_PAID_MEMEBER_SCREEN = "become_a_paid_member_screen";

    String BECOME_A_PAID_MEMEBER_ALERT = "become_a_paid_member_alert";

    String FEEDBACK_DIALOG = "feedback_dialog";

    String DASHBOARD_ANA = "dashboard_ana";

    String DASHBOARD_CHALLENGER = "dashboard_challenger";

    String DASHBOARD_PROFILE = "dashboard_profile";

    String VIEW_PRODUCT_SUBSCRIPTION = "view_product_subscription";

    String FEED = "feed";
    String CHALLENGER_SCORE = "challenger_score";
    String FULL_SCREEN_AD = "full_screen_ad";

    String BOARD_PAPER = "board_paper";

    String FEEDBACK = "feedback";

    String PAID_PRODUCT_LISTING = "paid_product_listing";

    String TEST_INSTRUCTION = "test_instruction";

    /**
     * Value begins with test, not view.
     */
    String VIEW_SYLLABUS = "test_syllabus";

    /**
     * Value puts take in front of the identifier's words.
     */
    String TOPIC_TEST = "take_topic_test";

    String CHALLENGER_START_TIMER = "challenger_start_timer";

    /**
     * Value ends in questionnaire rather than question.
     */
    String CHALLENGER_QUESTION = "challenger_questionnaire";

    String CHALLENGER_LEADER_BOARD = "challenger_leader_board";

    String DASHBOARD_FEED = "dashboard_feed";

    String FEED_CARD_IN_DETAIL = "feed_card_in_detail";

    String FEED_NOTIFICATION = "feed_notification";

    String POST_ON_FEED = "post_on_feed";
    String ONLINE_TUITION_VIDEO = "online_tuition_video";
    String PRODUCT_UPGRADE = "product_upgrade";
    String CHALLENGER_HELP = "challenger_help";
    String FRIEND_LIST = "friend_list";
    String FEED_LIKE_LIST = "feed_like_list";
    String FEED_COMMENT_LIST = "feed_comment_list";
    String FEED_SHARE_WITH_MN_FRIENDS = "feed_share_with_mn_friends";
    String SEARCH_FILTER = "search_filter";
    String OTHER_USER_PROFILE = "other_user_profile";
    String FB_FRIEND_LIST = "fb_friend_list";

    String ANA_SEARCH = "ana_search";
    String ANA_FILTER = "ana_filter";
    String ANA_WEB_VIEW = "ana_web_view";

    String TOPIC_TEST_REPORT = "topic_test_report";

    //offline
    String OFFLINE_PRODUCT_ACTIVATION = "offline_product_activation";

    // offline
    String OFFLINE_PRODUCT_DEBUG = "offline_product_debug";

}
