/*
 * Defines, in a single holder class, named String constants whose values serve as key names. These
 * include plain JSON-style keys and bracketed keys such as "cardClickData[cardNo]", grouped by
 * comments into areas like login, profile, search, tests, reports, lessons, chapters, cards and
 * chat. The class has no methods and no instance state, and other code reads the values through
 * the class name. Many constants share one value under different names. Several near-identical
 * values differ only in case, underscores or a prefix, so the string itself, not the constant
 * name, decides which key is matched.
 */
package com.quavodor.chat.application.constants;

/**
 * Every field is a public static final String set from a literal, so each one is a compile-time
 * constant. javac copies the text into every class that reads it, so a changed value takes effect
 * there only after those classes are recompiled too. Equal literals are also interned, so two
 * constants with the same text refer to one String object.
 */
public class JsonConstants {
    
    
    /**
     * Same text "code" as LOGIN_JSON_ERROR_CODE, so either name reaches the same key.
     * RESPONSE_CODE is a different key, "response_code", and is not interchangeable with this one.
     */
    public static final String CODE = "code";

    
    // configuration
    public static final String THEME_ID = "id";
    public static final String THEME_RGB = "rgb";
    /**
     * Shares "name" with BOARD_JSON_NAME, NAME and PROFILE_NAME, just as THEME_ID shares "id" with
     * BOARD_JSON_ID and ID. Editing one of them splits it from the others, because each field
     * holds its own literal.
     */
    public static final String THEME_NAME = "name";
    
    //commui
    public static final String BOARD_LIST = "list";
    public static final String BOARD_JSON_NAME = "name";
    public static final String BOARD_JSON_ID = "id";
    public static final String DEFAULT_CURRICULUM_ID = "default_curriculmnId";
    /**
     * The plural "curriculums" names a different key from LOGIN_JSON_CURR ("curriculum"). A lookup
     * with one string never finds a value stored under the other.
     */
    public static final String BOARD_CURRICULLAM_LIST = "curriculums";
    
    public static final String BOARD_GRADE = "grades";
    /**
     * NAME and ID repeat values held by other constants. Constants with equal text cannot both be
     * case labels in one switch on a String, since javac rejects the duplicate label, so such a
     * switch has to pick one name per value.
     */
    public static final String NAME = "name";
    public static final String ID = "id";
    public static final String GRADE_ID = "gradeId";
    /**
     * Holds the key "success", which is separate from ERROR ("error") and DATA ("data"). Each is
     * its own top-level string with no shared prefix.
     */
    public static final String FLAG_SUCCESS = "success";
    /**
     * Same text "error" as LOGIN_JSON_ERROR.
     */
    public static final String ERROR = "error";
    public static final String DATA = "data";
    public static final String RESPONSE_CODE = "response_code";

    //Auth
    public static final String LOGIN_JSON_ERROR = "error";
    public static final String LOGIN_JSON_ERROR_CODE = "code";
    /**
     * "message" is also the value of MESSAGES and MESSAGE. ASK_AND_ANSWER_MESSAGE is "Message"
     * with a capital M, and JSON member names compare case-sensitively, so it is a separate key.
     */
    public static final String LOGIN_JSON_ERROR_MESSAGE = "message";
    public static final String LOGIN_JSON_CURR = "curriculum";
    /**
     * "curriculumId" recurs in API_CONST_SEARCH_CURRICULUM_ID and API_CONT_SEARCH_curriculumId.
     * CURR_ID_FOR_TRACKING uses the shorter "currId", which does not match it.
     */
    public static final String LOGIN_JSON_CURR_ID = "curriculumId";

    //profile
    public static final String PROFILE_USERNAME = "username";
    /**
     * Profile keys use snake_case or lower case, for example "username". Login keys use camelCase,
     * for example "userName", so the two groups are not interchangeable even where the constant
     * names look alike.
     */
    public static final String PROFILE_UID = "uid";
    public static final String PROFILE_PICTURE = "picture";
    public static final String PROFILE_NAME = "name";
    /**
     * "mutual_friends_count" differs by one letter from MUTUAL_FRIEND_COUNT
     * ("mutual_friend_count"). They are two distinct keys, and using the wrong constant silently
     * finds nothing.
     */
    public static final String PROFILE_MUTUAL_FRIENDS_COUNT = "mutual_friends_count";
    public static final String PROFILE_LINK = "link";
    /**
     * "first_name" is the profile form of a first-name key. LOGIN_JSON_FNAME and
     * API_CONT_SEARCH_fName both hold "fName" instead.
     */
    public static final String PROFILE_FIRST_NAME = "first_name";
    public static final String PROFILE_EMAIL = "email";
    public static final String PROFILE_LAST_NAME="last_name";
    public static final String PROFILE_AVATAR="avatar";
    public static final String PROFILE_USER_TYPE="user_type";
    public static final String PROFILE_CURRICULUM_NAME="curriculum_name";
    public static final String PROFILE_GRADE_NAME="grade_name";
    public static final String PROFILE_SCHOOL_NAME="school_name";
    /**
     * "is_avatar" is distinct from API_CONT_SEARCH_isAvatar ("isAvatar"). The same holds for
     * PROFILE_USER_TYPE ("user_type") versus API_CONT_SEARCH_userType ("userType").
     */
    public static final String PROFILE_IS_AVATAR="is_avatar";
    public static final String PROFILE_IS_ACTIVE="is_active";
    
    public static final String PROFILE_BADGES_badge_type="badge_type";
    public static final String PROFILE_BADGES_total_gold="total_gold";
    /**
     * Both "total_point" here and "total_points" in PROFILE_BADGES_total_points are defined. They
     * are separate keys, so one cannot stand in for the other.
     */
    public static final String PROFILE_BADGES_total_point="total_point";
    public static final String PROFILE_BADGES_total_silver="total_silver";
    public static final String PROFILE_BADGES_total_bronze="total_bronze";
    public static final String PROFILE_BADGES_badges="badges";
    public static final String PROFILE_BADGES_rewards="rewards";
    public static final String PROFILE_BADGES_total_points="total_points";
    public static final String PROFILE_BADGES_rank="rank";
    public static final String PROFILE_BADGES_image="image";
    public static final String PROFILE_BADGES_badges_count="badges_count";
    /**
     * Same text "type" as TYPE.
     */
    public static final String PROFILE_BADGES_type="type";
    /**
     * Same text "gradeId" as GRADE_ID, LOGIN_JSON_GRADE_ID and the search gradeId constants.
     */
    public static final String PROFILE_BADGES_gradeId="gradeId";
    public static final String PROFILE_BADGES_boardId="boardId";
    public static final String PROFILE_BADGES_displayBadge="displayBadge";
    
    
    /**
     * These values start with a capital letter ("Gold", "Silver", "Bronze"). They differ from the
     * lower-case key parts of total_gold, total_silver and total_bronze, and exact comparison
     * needs the casing kept as written.
     */
    public static final String PROFILE_BADGES_Gold="Gold";
    public static final String PROFILE_BADGES_Silver="Silver";
    public static final String PROFILE_BADGES_Bronze="Bronze";
    
    /**
     * Seven upper-case strings with underscores, such as "FUN_LEARNER". Any comparison against
     * them is exact, so a value arriving as "fun_learner" would not equal
     * PROFILE_BADGES_FUN_LEARNER.
     */
    public static final String PROFILE_BADGES_ENTHUSIAST="ENTHUSIAST";
    public static final String PROFILE_BADGES_STUDIOUS="STUDIOUS";
    public static final String PROFILE_BADGES_DEDICATED="DEDICATED";
    public static final String PROFILE_BADGES_FUN_LEARNER="FUN_LEARNER";
    public static final String PROFILE_BADGES_ENLIGHTENED ="ENLIGHTENED";
    public static final String PROFILE_BADGES_AUTOBIOGRAPHER="AUTOBIOGRAPHER";
    public static final String PROFILE_BADGES_WELL_CONNECTED="WELL_CONNECTED";
    
    
    
    //login
    public static final String LOGIN_JSON_CONTENT_CHECKSUM = "contentCheckSum";
    /**
     * Paired with LOGIN_JSON_CONTENT_CHECKSUM. The two keys differ only in their first word,
     * "profileCheckSum" versus "contentCheckSum".
     */
    public static final String LOGIN_JSON_PROFILE_CHECKSUM = "profileCheckSum";
    public static final String LOGIN_JSON_USER_ID = "userId";
    /**
     * "fName" and "lName" are also held by API_CONT_SEARCH_fName and API_CONT_SEARCH_lName.
     */
    public static final String LOGIN_JSON_FNAME = "fName";
    public static final String LOGIN_JSON_LNAME = "lName";
    /**
     * Same text "userName" as API_CONT_SEARCH_userName. It differs from PROFILE_USERNAME
     * ("username") by case.
     */
    public static final String LOGIN_JSON_USERNAME = "userName";
    public static final String LOGIN_JSON_EMAIL = "email";
    public static final String LOGIN_JSON_GRADE = "grade";
    public static final String LOGIN_JSON_GRADE_ID = "gradeId";
    /**
     * "profileImage" and LOGIN_JSON_PROFILE_IMG_FB ("fbProfileImg") are separate keys.
     * PROFILE_PICTURE ("picture") and PROFILE_AVATAR ("avatar") are different keys again.
     */
    public static final String LOGIN_JSON_PROFILE_IMG = "profileImage";
    public static final String LOGIN_JSON_PROFILE_IMG_FB = "fbProfileImg";
    /**
     * "subjects" and LOGIN_JSON_PROFILE_SUBJECT_ARR ("subjectList") are two distinct array keys
     * under the login group.
     */
    public static final String LOGIN_JSON_SUBJECT_ARR = "subjects";
    public static final String LOGIN_JSON_PROFILE_SUBJECT_ARR = "subjectList";
    public static final String LOGIN_JSON_IS_FB_CONNECTED = "isFbConnected";
    public static final String LOGIN_JSON_FB_USER_ID = "fbUserId";
    public static final String LOGIN_JSON_IS_PAID_USER = "isPaidUser";
    public static final String LOGIN_JSON_USER_TYPE = "isPaidUser";
    public static final String LOGIN_JSON_USER_SCHOOL_NAME = "schoolName";
    /**
     * The login group counts friends under "noOfFriends". The profile and chat groups use
     * mutual-friend count keys instead.
     */
    public static final String LOGIN_JSON_USER_FRNDS_COUNT = "noOfFriends";
    public static final String LOGIN_JSON_USER_BADGES_COUNT = "badgeCount";
    public static final String LOGIN_JSON_USER_BADGES_POINT = "badgePoints";
    public static final String LOGIN_JSON_USER_BADGES_RANK = "badgeRank";
    public static final String LOGIN_JSON_PUSH_NOTIFICATION_STATUS = "pushNotificationStatus";
    
    
    //CONST FOR PARSING CURR,GRADE SUB SLO, SEARCH RESULT *******************************************************************    
    public static final String API_CONST_SEARCH_FEATURE_ID = "featureId";
    public static final String API_CONST_SEARCH_GRADE_ID = "gradeId";
    public static final String API_CONST_SEARCH_SUBJECT_ID = "subjectId";
    public static final String API_CONST_SEARCH_TEXTBOOK_ID = "textbookId";
    public static final String API_CONST_SEARCH_CURRICULUM_ID = "curriculumId";
    public static final String API_CONST_SEARCH_CHAPTER_ID = "chapterId";
    public static final String API_CONST_SEARCH_SLO_ID = "sloId";
    /**
     * The API_CONST_SEARCH_ and API_CONT_SEARCH_ prefixes overlap. For example, this "hasCurr"
     * equals API_CONT_SEARCH_hasCurr, and the same holds for hasLp, hasModelTest, subjectId,
     * textbookId, chapterId, sloId, gradeId and curriculumId.
     */
    public static final String API_CONST_SEARCH_HAS_CURR = "hasCurr";
    public static final String API_CONST_SEARCH_HAS_MODEL_TEST = "hasModelTest";
    public static final String API_CONST_SEARCH_HAS_LP = "hasLp";
    public static final String API_CONST_SEARCH_HAS_REVISION_NOTES = "hasRevisionNotes";
    public static final String API_CONST_SEARCH_SUBJECT_NAME = "subjectName";
    public static final String API_CONST_SEARCH_TEXTBOOK_NAME = "textbookName";
    public static final String API_CONST_SEARCH_CHAPTER_NAME = "chapterName";
    /**
     * "textbookFlow" here and API_CONT_SEARCH_textBookFlow ("textBookFlow") differ only in the
     * case of the B. Member names compare case-sensitively, so they are two keys.
     */
    public static final String API_CONST_SEARCH_TEXT_BOOK_FLOW = "textbookFlow";
    public static final String API_CONST_SEARCH_SLO_FLOW = "sloFlow";
    public static final String API_CONT_SEARCH_hasCurr = "hasCurr";
    public static final String API_CONT_SEARCH_hasLp = "hasLp";
    public static final String API_CONT_SEARCH_hasModelTest = "hasModelTest";
    
    public static final String API_CONT_SEARCH_subjectName = "subjectName";
    public static final String API_CONT_SEARCH_subjectId = "subjectId";
    public static final String API_CONT_SEARCH_textbookName = "textbookName";
    public static final String API_CONT_SEARCH_textbookId = "textbookId";
    
    public static final String API_CONT_SEARCH_chapterName = "chapterName";
    public static final String API_CONT_SEARCH_chapterId = "chapterId";
    public static final String API_CONT_SEARCH_featureName = "featureName";
    public static final String API_CONT_SEARCH_featureId = "featureId";
    /**
     * "chapterFlow" belongs to the same family as the two textbook flow keys. TEXTBOOK_FLOW and
     * TEST_FLOW use the bare "flow".
     */
    public static final String API_CONT_SEARCH_chapterFlow = "chapterFlow";
    public static final String API_CONT_SEARCH_textBookFlow = "textBookFlow";
    public static final String API_CONT_SEARCH_featureStudy = "featureStudy";
    public static final String API_CONT_SEARCH_featureNcert = "featureNcert";
    public static final String API_CONT_SEARCH_featureSubject = "featureSubject";
    
    
    public static final String API_CONT_SEARCH_isAvatar = "isAvatar";
    public static final String API_CONT_SEARCH_hasChapterTest = "hasChapterTest";
    public static final String API_CONT_SEARCH_hasBoardTest = "hasBoardTest";
    public static final String API_CONT_SEARCH_sloId = "sloId";
    
    /**
     * All lower case, "hasexpertup", whereas ASK_HASEXPERTUP is "hasExpertUp". A value under one
     * key is not found through the other.
     */
    public static final String API_CONT_SEARCH_hasexpertup = "hasexpertup";
    public static final String API_CONT_SEARCH_gradeId = "gradeId";
    public static final String API_CONT_SEARCH_gradeName = "gradeName";
    public static final String API_CONT_SEARCH_curriculumId = "curriculumId";
    public static final String API_CONT_SEARCH_curriculumName = "curriculumName";
    public static final String API_CONT_SEARCH_fName = "fName";
    public static final String API_CONT_SEARCH_lName = "lName";
    public static final String API_CONT_SEARCH_userType = "userType";
    public static final String API_CONT_SEARCH_userName = "userName";
    public static final String API_CONT_SEARCH_userId = "userId";
    /**
     * "isSolutionPaid" differs from TEXTBOOK_IS_SOLUTION_PAID, whose value is
     * "hasTextbookSolution".
     */
    public static final String API_CONT_SEARCH_isSolutionPaid= "isSolutionPaid";
    /**
     * The search group writes these in lower case ("isexpert", "expertseal", "noofup", "noofdown",
     * "noofcomments"). The ask-and-answer group writes "isExpert", "expertSeal", "noOfUp" and
     * "noOfComments", so the two groups do not match each other.
     */
    public static final String API_CONT_SEARCH_isexpert = "isexpert";
    public static final String API_CONT_SEARCH_expertseal = "expertseal";
    public static final String API_CONT_SEARCH_noofup = "noofup";
    public static final String API_CONT_SEARCH_noofdown = "noofdown";
    public static final String API_CONT_SEARCH_noofcomments = "noofcomments";
    public static final String API_CONT_SEARCH_title = "title";
    public static final String API_CONT_SEARCH_content = "content";
    /**
     * These two keys use snake_case with a "truncated_" prefix. Each one pairs with the camelCase
     * plain key "content" or "title" above it.
     */
    public static final String API_CONT_SEARCH_truncated_content = "truncated_content";
    public static final String API_CONT_SEARCH_truncated_title = "truncated_title";
    public static final String API_CONT_SEARCH_thumbNail = "thumbNail";
    public static final String API_CONT_SEARCH_link = "link";
    public static final String API_CONT_SEARCH_lastAsked = "lastAsked";
    public static final String API_CONT_SEARCH_contentId = "contentId";
    
    
    /**
     * Three capitalised names, "Question", "Test" and "SM". ASK_AND_ANSWER_QUESTION holds the same
     * "Question", while QUESTION is the lower-case "question".
     */
    public static final String API_CONT_SEARCH_QUESTION = "Question";
    public static final String API_CONT_SEARCH_TEST = "Test";
    public static final String API_CONT_SEARCH_SM = "SM";
    
    /**
     * Each count key is its base key with "_COUNT" appended, for example "Question" becoming
     * "Question_COUNT".
     */
    public static final String API_CONT_SEARCH_QUESTION_COUNT = "Question_COUNT";
    public static final String API_CONT_SEARCH_TEST_COUNT = "Test_COUNT";
    public static final String API_CONT_SEARCH_SM_COUNT = "SM_COUNT";
    
    /**
     * Three camelCase keys, each made of "weight" and a word: "weightQuestion", "weightTest" and
     * "weightStudy".
     */
    public static final String API_CONT_SEARCH_WEIGHT_QUESTION = "weightQuestion";
    public static final String API_CONT_SEARCH_WEIGHT_TEST = "weightTest";
    public static final String API_CONT_SEARCH_WEIGHT_STUDY = "weightStudy";
    
    //TEST **********************************************************************************************************
    public static final String TEST_NAME = "testName";
    /**
     * "testId" is also the value of BOARDPAPER_PAPER_ID, and "testName" is shared by
     * BOARDPAPER_PAPER_NAME and INSTRUCTION_TEST_NAME.
     */
    public static final String TEST_ID = "testId";
    public static final String TEST_START_DATE = "testStartDate";
    public static final String TEST_END_DATE = "testEndDate";
    public static final String TEST_SOURCE = "testSource";
    public static final String TEST_QUESTION_FLOW = "testQuestionFlow";
    public static final String TEST_Q_TYPE = "qType";
    /**
     * Starts with a capital T, "TestUser", unlike the other test keys, which begin with lower-case
     * "test".
     */
    public static final String TEST_USER = "TestUser";
    /**
     * Same text "flow" as TEXTBOOK_FLOW.
     */
    public static final String TEST_FLOW = "flow";
    public static final String TEST_FLOW_DETAILS = "testQueFlowDetails";    
    public static final String TEST_MODIFIED = "testModified";
    public static final String TEST_IS_LOGGED = "isLogged";
    /**
     * Same text "testUserId" as REPORT_ATTEMPTS_TEST_USER_ID.
     */
    public static final String TEST_USER_ID = "testUserId";
    public static final String TEST_GRADE_ID = "testGradeId";
    /**
     * "testStcMapId" and STC_MAP_ID ("stc_map_id") are a camelCase and a snake_case key, not two
     * spellings of one key.
     */
    public static final String TEST_STC_MAP_ID = "testStcMapId";
    public static final String STC_MAP_ID = "stc_map_id";
    public static final String TEST_USER_MODIFIED = "testUserModified";
    public static final String TEST_IS_ASSIGNED = "isAssigned";
    public static final String TEST_SUBJECT_ID = "testSubjectId";
    public static final String TEST_CAN_START = "testCanStart";
    public static final String TEST_BLINK_DURATION = "testBlinkDuration";
    /**
     * Same text "attempts" as REPORT_ATTEMPTS.
     */
    public static final String TEST_ATTEMPTS = "attempts";
    /**
     * "questions" is shared with BOARDPAPER_PAPER_QUESTION and NCERT_QUESTIONS_LIST.
     */
    public static final String TEST_QUESTIONS = "questions";
    public static final String TEST_USER_ATTEMPT = "testUserattempt";
    public static final String TEST_HAS_NEGATIVE_MARKS = "questionHasNegativeMark";
    /**
     * "hasAccess" is also the value of CHAPTER_HAS_ACCESS, TEXTBOOK_HAS_ACCESS and
     * SUBJECT_HAS_ACCESS. TG_IS_ACCESS uses "isAccessTG" instead.
     */
    public static final String TEST_HAS_ACCESS = "hasAccess";
    public static final String TEST_USER_RANK = "testUserRank";
    /**
     * The attempt-limit and attempt-count keys all differ from one another: "testMaxAttempt" here,
     * "maxAttempt" in MAX_ATTEMPT, "totalAttempt" in TG_MAX_ATTEMPTS and "total_attempt" in
     * NO_OF_TEST_TAKERS.
     */
    public static final String TEST_MAX_ATTEMPTS = "testMaxAttempt";
    public static final String TEST_CURRENT_QUESTION = "testCurrentQuestion";
    public static final String TEST_IS_PAID = "isPaid";
    public static final String TEST_FEATURE = "testFeature";
    public static final String TEST_IS_COMPREHENSIVE = "questionIsComprehensive";    
    public static final String TEST_INSTRUCTIONS = "testInstructions";
    public static final String TEST_DETAILS = "testDetails";
    /**
     * Same text "duration" as DURATION. The board paper uses "testDuration" and DURATION_SECONDS
     * is "duration_second", both separate keys.
     */
    public static final String TEST_DURATION = "duration";
    public static final String TEST_INDEX = "testIndex";
    public static final String TEST_SOLUTION = "solution";
    public static final String TEST_PART_NAME="testPartName";
    public static final String TEST_PART_ID="testPartId";
    public static final String TEST_PART_SECTION_INDEX="testPartSectionIndex";
    /**
     * Three near-identical question id keys exist. "test_question_id" is here, "testQuestionId" is
     * in TEST_QUESTION_ID and REPORT_TEST_QUESTION_ID, and "TestQuestionId" with a capital T is in
     * QUESTION_ID.
     */
    public static final String TEST_QUESTION_ID_UNDERSCORE="test_question_id";
        
    public static final String TEST_USER_PERCENTILE="testUserPercentile";
    public static final String TEST_USER_MARKS="testUserMarks";
    /**
     * "testMarks" is held by this constant, by REPORT_TEST_MARKS and by
     * BOARDPAPER_PAPER_INSTRUCTION_MARKS.
     */
    public static final String TEST_TOTAL_MARKS="testMarks";
    /**
     * "questionQuestion" is the value of this constant, of BOARDPAPER_PAPER_QUESTIONS and of
     * TEST_QUESTION.
     */
    public static final String REPORT_TEST_QUESTION_TEXT="questionQuestion";
    public static final String REPORT_TEST_QUESTION_ID="testQuestionId";
    public static final String REPORT_TEST_NO_OF_QUESTIONS="testNoOfQuestions";
    public static final String REPORT_TEST_MARKS="testMarks";
    /**
     * The report question keys repeat the test-flow ones. questionChoosenOption, questionAnswer,
     * questionType, questionTimeTaken, questionisSkipped and questionSolution match the
     * TEST_QUESTION_ constants further down.
     */
    public static final String REPORT_QUESTION_CHOOSEN_OPTION="questionChoosenOption";
    public static final String REPORT_QUESTION_ANSWER="questionAnswer";
    public static final String REPORT_QUESTION_TYPE="questionType";
    public static final String REPORT_QUESTION_TIME_TAKEN="questionTimeTaken";
    public static final String REPORT_QUESTION_IS_SKIPPED="questionisSkipped";
    public static final String REPORT_QUESTION_IS_CORRECT="questionisCorrect";
    public static final String REPORT_NO_OF_ATTEMPT_QUESTION="noOfAttemptQuestion";
    public static final String REPORT_NO_OF_CORRECT_QUESTION="noOfCorrectQuestion";
    public static final String REPORT_NO_OF_INCORRECT_QUESTION="noOfIncorrectQuestion";
    public static final String REPORT_NO_OF_SKIPPED_QUESTION="noOfSkippedQuestion";
    public static final String REPORT_QUESTION_SOLUTION="questionSolution";
    /**
     * Same text "reviewQuestion" as TEST_QUESTION_IS_REVIEW.
     */
    public static final String REPORT_REVIEW_QUESTION="reviewQuestion";
    public static final String REPORT_CURRENT_ATTEMPT_NO="currentAttemptNo";
    public static final String REPORT_TEST_USER_PERCENTILE_OR_PRERCENTAGE="testUserPercentileOrPrercentage";
    public static final String REPORT_TEST_USER_SHOW_PERCENTILE="testUserShowPercentile";
    
    /**
     * "testMaxMarks" is separate from MAX_MARKS, which holds the snake_case "max_marks".
     */
    public static final String REPORT_TEST_MAX_MARKS="testMaxMarks";
    /**
     * Same text "marks" as MARKS. MARKS_SECURED is a different key, "marks_secured".
     */
    public static final String REPORT_USER_OBTAINED_MARKS="marks";
    public static final String REPORT_CORRECT_USER_PERCENTAGE="correctUserPercentage";
    public static final String REPORT_TEST_TOTAL_USERS="testTotalUsers";
    
    public static final String REPORT_ATTEMPTS="attempts";
    public static final String REPORT_ATTEMPTS_TEST_USER_ID="testUserId";
    public static final String REPORT_ATTEMPTS_NO="attemptNo";
    /**
     * "modifiedDate" differs from MODIFIED_DATE ("modified_date") and from TEST_MODIFIED
     * ("testModified").
     */
    public static final String REPORT_ATTEMPTS_MODIFIED_DATE="modifiedDate";
    
    /**
     * Three percentile keys are all different: "testIsUserPercentile" here,
     * "testUserShowPercentile" and "testUserPercentile".
     */
    public static final String TESTIS_USERPERCENTILE="testIsUserPercentile";
    public static final String TEST_STATS="test_stats";
    public static final String MAX_MARKS="max_marks";
    
    // board paper **********************************************************************************************
    public static final String BOARDPAPER_PAPER_ID = "testId";
    public static final String BOARDPAPER_PAPER_NAME = "testName";
    public static final String BOARDPAPER_PAPER_LOCATION = "testLocationName";
    public static final String BOARDPAPER_PAPER_INSTRUCTION = "testInstruction";
    public static final String BOARDPAPER_PAPER_INSTRUCTION_MARKS = "testMarks";
    public static final String BOARDPAPER_PAPER_INSTRUCTION_QUESTIONS = "testNoOfQuestions";
    /**
     * Board paper keys mostly reuse the test vocabulary, for example "testNoOfQuestions" and
     * "testDetails". The time key is "testDuration", while TEST_DURATION is "duration".
     */
    public static final String BOARDPAPER_PAPER_INSTRUCTION_TIME = "testDuration";
    public static final String BOARDPAPER_PAPER_TEST_DETAILS = "testDetails";
    public static final String BOARDPAPER_PAPER_TEST_FLOW = "testFlow";
    /**
     * Same text "section" as TEST_SECTION.
     */
    public static final String BOARDPAPER_PAPER_TEST_SECTION = "section";
    public static final String BOARDPAPER_PAPER_QUESTION = "questions";
    public static final String BOARDPAPER_PAPER_QUESTIONS = "questionQuestion";
    /**
     * "group" and "qPart" are also the values of QUESTIONS_GROUP and QUESTIONS_PART.
     */
    public static final String BOARDPAPER_PAPER_QUESTION_GROUP = "group";
    public static final String BOARDPAPER_PAPER_QUESTION_PART = "qPart";
    public static final String BOARDPAPER_PAPER_SOLUTION = "questionSolution";
    
    // TEST GENERATOR**********************************************************************************************
    public static final String TG_CHAPTER_LIST="chapterList";
    public static final String TG_CHAPTER_ID="chapterId";
    /**
     * "chapterIds" is the plural form next to TG_CHAPTER_ID ("chapterId"). One letter separates
     * the two keys.
     */
    public static final String TG_CHAPTER_IDS="chapterIds";
    public static final String TG_AVAILABLE_QUESTIONS="availableNoOfQuestions";
    public static final String TG_MAX_ATTEMPTS="totalAttempt";
    public static final String TG_IS_ACCESS="isAccessTG";
    
    // questions **********************************************************************************************
    public static final String TOTAL_QUESTIONS = "total_questions";
    /**
     * Written as "TotalQuesAttempt" with a capital T. TOTAL_QUESTIONS above uses the snake_case
     * "total_questions".
     */
    public static final String TOTAL_ATTEMPTED_QUESTIONS = "TotalQuesAttempt";
    public static final String HAS_EVENT= "he";
    public static final String URL="androidURL";
    /**
     * These four keys wrap a field name in "questionResponse[...]". The inner names match
     * QUESTION_ANSWER, QUESTION_ID, QUESTION_TIME_TAKEN and QUESTION_IS_SKIPPED. For example,
     * QUESTION_ID "TestQuestionId" wrapped gives "questionResponse[TestQuestionId]", and the whole
     * bracketed text is the key.
     */
    public static final String QUETION_RESPONSE_QUESTION_TIME_TAKEN = "questionResponse[TestQuestionTimeTaken]";
    public static final String QUESTION_RESPONSE_QUESTION_ANSWER = "questionResponse[TestQuestionAnswer]";
    public static final String QUESTION_RESPONSE_QUESTION_ID="questionResponse[TestQuestionId]";
    public static final String QUESTION_RESPONSE_TEST_QUESTION_SKIPPED = "questionResponse[TestQuestionisSkipped]";
    /**
     * These plain keys are the inner parts of the bracketed questionResponse keys above. Looking
     * one up on its own does not match the bracketed form.
     */
    public static final String QUESTION_ANSWER = "TestQuestionAnswer";
    public static final String QUESTION_ID = "TestQuestionId";
    public static final String QUESTION_TIME_TAKEN = "TestQuestionTimeTaken";
    
    // test instructions **********************************************************************************************
     public static final String INSTRUCTION_TEST_NAME = "testName";
     /**
      * "instructions" and INSTRUCTION ("instruction") differ only by the final s.
      * TEST_INSTRUCTIONS ("testInstructions") and BOARDPAPER_PAPER_INSTRUCTION ("testInstruction")
      * make another such pair.
      */
     public static final String INSTRUCTIONS = "instructions";
     public static final String INSTRUCTION = "instruction";
     public static final String PARAMETERS = "pm";
     public static final String OPEN_PAGE = "op";
     public static final String NOTIFICATION_TYPE = "nt";
     /**
      * Same text "message" as MESSAGE and LOGIN_JSON_ERROR_MESSAGE.
      */
     public static final String MESSAGES = "message";    
    //question **********************************************************************************************
     
     public static final String QUESTION = "question";
     /**
      * Same text "questionId" as LESSON_QUESTION_ID.
      */
     public static final String QUESTION_iD = "questionId";
     public static final String QUESTION_HISTORY = "question_history";
     public static final String MODIFIED_DATE = "modified_date";
     /**
      * Three forms of this key exist: "choosenOption" here, "choosen_option" in
      * CHOOSEN_OPTION_WITH_UNDERSCORE and "questionChoosenOption" in TEST_QUESTION_CHOOSEN_OPTION.
      */
     public static final String CHOOSEN_OPTION = "choosenOption";
     public static final String CURRENT_QUESTION = "currentQuestion";
     public static final String TIME_LEFT = "timeLeft";    
     public static final String ANSWER = "answer";
     /**
      * Five option keys, numbered 1 to 5 with no option0. TEST_QUESTION_OPTION_1 to _5 use
      * "questionOption" plus the same digit, and LESSON_QUESTION_OPTION is the bare "option".
      */
     public static final String OPTION_1 = "option1";
     public static final String OPTION_2 = "option2";
     public static final String OPTION_3 = "option3";
     public static final String OPTION_4 = "option4";
     public static final String OPTION_5 = "option5";
     
     /**
      * The snake_case set "question_id", "choosen_option", "time_taken" and "is_skipped" mirrors
      * the camelCase keys questionId, choosenOption, timeTaken and isSkipped.
      */
     public static final String QUESTION_ID_SMALL = "question_id";
     public static final String CHOOSEN_OPTION_WITH_UNDERSCORE = "choosen_option";
     public static final String TIME_TAKEN_WITH_UNDERSCORE = "time_taken";
     public static final String STATUS = "status";
     public static final String IS_SKIPPED_WITH_UNDERSCORE = "is_skipped";
     /**
      * "timeTaken" is separate from TIME_TAKEN_WITH_UNDERSCORE, QUESTION_TIME_TAKEN
      * ("TestQuestionTimeTaken") and TEST_QUESTION_TAKEN_TIME ("questionTimeTaken").
      */
     public static final String TIME_TAEN  = "timeTaken";
     
     // type ********************************************************************************************
     public static final String TYPE = "type";
     public static final String REVIEW = "review";
     /**
      * IS_REVIEW and QUESTION_IS_REVIEW both hold "isReview". The skipped pair does not match this
      * pattern: IS_SKIPPED is "isSkipped" but QUESTION_IS_SKIPPED is "TestQuestionisSkipped".
      */
     public static final String IS_REVIEW = "isReview";
     public static final String IS_SKIPPED = "isSkipped";
     public static final String QUESTION_IS_REVIEW = "isReview";
     public static final String QUESTION_IS_SKIPPED = "TestQuestionisSkipped";
     public static final String QUESTIONS_GROUP="group";
     public static final String QUESTIONS_PART="qPart";
     /**
      * "questionMarks" is separate from "marks" and "testMarks". NEGATIVEMARK is "negativeMark",
      * and TEST_HAS_NEGATIVE_MARKS is "questionHasNegativeMark".
      */
     public static final String QUESTIONS_MARKS="questionMarks";
     
     public static final String HEADING = "heading";
     public static final String SKIPPED = "skipped";
     public static final String CORRECT = "correct";
     public static final String INCORRECT = "incorrect";
     /**
      * "skipped_ques" and "incorrect_ques" carry a "_ques" suffix, so they do not match SKIPPED
      * ("skipped") or INCORRECT ("incorrect").
      */
     public static final String SKIPPED_QUES = "skipped_ques";
     public static final String INCORRECT_QUESTION = "incorrect_ques";
     public static final String TEST_QUESTION = "questionQuestion";
     public static final String TEST_USER_IS_RESUME = "testUserIsResume";
     
     //Test Flow
     public static final String TEST_QUESTION_OPTION_1 = "questionOption1";
     /**
      * Option keys run from "questionOption1" to "questionOption5", each matching OPTION_1 to
      * OPTION_5 with a "question" prefix.
      */
     public static final String TEST_QUESTION_OPTION_2 = "questionOption2";
     public static final String TEST_QUESTION_OPTION_3 = "questionOption3";
     public static final String TEST_QUESTION_OPTION_4 = "questionOption4";
     public static final String TEST_QUESTION_OPTION_5 = "questionOption5";
     /**
      * Same text "questionSolution" as REPORT_QUESTION_SOLUTION and BOARDPAPER_PAPER_SOLUTION.
      */
     public static final String TEST_QUESTION_SOLUTION = "questionSolution";
     public static final String TEST_QUESTION_TYPE = "questionType";
     public static final String TEST_QUESTION_TAKEN_TIME = "questionTimeTaken";     
     public static final String TEST_QUESTION_CHOOSEN_OPTION = "questionChoosenOption";
     public static final String TEST_QUESTION_IS_SKIPPED = "questionisSkipped";
     public static final String TEST_QUESTION_IS_REVIEW = "reviewQuestion";
     
     //feature
     public static final String FEATURE = "feature";
     
    //LESSON
     public static final String LESSON_ID = "lessonId";
     /**
      * Same text "lessons" as CHAPTER_LESSON_LIST.
      */
     public static final String LESSON_LIST = "lessons";
     /**
      * Same text "html" as ASK_HTML.
      */
     public static final String LESSON_HTML = "html";
     public static final String LESSON_TITLE = "lessonTitle";
     public static final String LESSON_CONTENT = "lessonContent";
     public static final String LESSON_SLIDES = "slides";
     public static final String LESSON_TOPIC_TEST = "topicTest";
     /**
      * "questionHtml" is also the value of NCERT_QUESTION_QUESTION_HTML.
      */
     public static final String LESSON_QUESTION_HTML = "questionHtml";
     public static final String LESSON_QUESTION_ID = "questionId";
     /**
      * Singular "option", unlike the numbered OPTION_1 to OPTION_5 keys.
      */
     public static final String LESSON_QUESTION_OPTION = "option";
     public static final String LESSON_QUESTION_ANSWER = "answer";
     public static final String LESSON_QUESTION_INDEX = "questionIndex";
     public static final String LESSON_GLOSSARIES = "glossaryDefinations";
     
     
     
     
     // NCERT **********************************************************************************************
     public static final String NCERT_TAG = "ncert";
     
     /**
      * "questions" repeats TEST_QUESTIONS and BOARDPAPER_PAPER_QUESTION.
      */
     public static final String NCERT_QUESTIONS_LIST = "questions";
     public static final String NCERT_QUESTION_QUESTION_HTML = "questionHtml";
     /**
      * The answer key here is "solutionHtml". The lesson group uses "answer" for its answer key.
      */
     public static final String NCERT_QUESTION_ANSWER_HTML = "solutionHtml";
     public static final String NCERT_QUESTION_ANSWER_TEXTBOOKID = "textbookId";
     public static final String NCERT_QUESTION_ANSWER_CHAPTERID = "chapterId";
     /**
      * The NCERT question id is the bare "id", shared with ID and ASK_ID, rather than
      * "questionId".
      */
     public static final String NCERT_QUESTION_ID = "id";
     public static final String NCERT_PAGES = "pages";
     public static final String NCERT_PAGE_NO = "pageNo";
     /**
      * "exerciseName" belongs with the exercise-based keys "exerciseId" and "exercises" below.
      */
     public static final String NCERT_QUESTION_GROUP_NAME = "exerciseName";
     public static final String NCERT_QUESTION_NO = "questionNo";
     public static final String NCERT_QUESTION_ANSWER_VIDEO_ID = "videoId";
     public static final String NCERT_QUESTION_ANSWER_VIDEO_PATH = "fileName";
     
    // peculiar case of ncert
     public static final String NCERT_QUESTION_TYPE_IDENTIFIER= "exerciseId";
     public static final String NCERT_QUESTION_TYPE_TAG= "exercises";
   
     // CHAPTER **************************************************************************************************
     public static final String CHAPTER_NAME = "chapterName";
     /**
      * "chapterId" recurs in TG_CHAPTER_ID, NCERT_QUESTION_ANSWER_CHAPTERID and the search
      * chapterId constants.
      */
     public static final String CHAPTER_ID = "chapterId";
     public static final String CHAPTER_NO = "chapterNo";
     public static final String CHAPTER_HAS_PAPER = "hasPaper";
     public static final String CHAPTER_HAS_CURR = "hasCurr";
     public static final String CHAPTER_HAS_FAT = "hasFat";
     public static final String CHAPTER_HAS_LP = "hasLp";
     public static final String CHAPTER_HAS_TRANS = "hasTranslation";
     public static final String CHAPTER_HAS_SOLVED_EX = "hasSolvedExamples";
     public static final String CHAPTER_HAS_PUZZLE = "hasPuzzle";
     public static final String CHAPTER_HAS_PRETEST = "hasPretest";
     public static final String CHAPTER_HAS_PRAC_QUES = "hasPracticeQues";
     public static final String CHAPTER_HAS_REVISION_NOTES = "hasRevisionNotes";
     /**
      * The chapter-level key is "textbookHasChapterTest". TEXTBOOK_HAS_CHAPTER_TEST is
      * "hasChapterTest", so the two are not the same key.
      */
     public static final String CHAPTER_HAS_CHAPTER_TEST = "textbookHasChapterTest";
     public static final String CHAPTER_IS_FREE = "isFree";
     public static final String CHAPTER_HAS_ACCESS = "hasAccess";
     /**
      * "revision_notes" is snake_case and separate from the "hasRevisionNotes" flag keys.
      */
     public static final String REVISION_NOTES_HTML = "revision_notes";
    
     public static final String CHAPTER_LESSON_LIST = "lessons";
     
     
     
     //NCERT
     public static final String CONTENT_CHAPTER = "chapter";

     /**
      * "subjectId" and "subjectName" match API_CONST_SEARCH_SUBJECT_ID and the search subject
      * constants.
      */
     public static final String SUBJECT_ID = "subjectId";
     public static final String SUBJECT_NAME = "subjectName";
     public static final String SUBJECT_TEXTBOOKS = "textbooks";
     
    //TEXTBOOK
    public static final String TEXTBOOK_ID = "textbookId";
    /**
     * TEXT_BOOK_ID and TEXTBOOK_ID hold the same "textbookId", so either name reaches the same
     * key.
     */
    public static final String TEXT_BOOK_ID = "textbookId";
    public static final String TEXTBOOK_NAME = "textbookName";
    public static final String TEXTBOOK_FLOW = "flow";
    public static final String TEXTBOOK_CHAPTERS = "chapters";
    public static final String TEXTBOOK_HAS_LP = "hasLp";
    public static final String TEXTBOOK_HAS_TRANSLATION = "hasTranslation";
    public static final String TEXTBOOK_HAS_PUZZLE = "hasPuzzle";
    public static final String TEXTBOOK_HAS_REVISION_NOTES = "hasRevisionNotes";    
    public static final String TEXTBOOK_HAS_CURR = "hasCurr";
    /**
     * "hasModelTest" also appears in the two search groups. "hasTestGenerator" on the next line
     * appears only here.
     */
    public static final String TEXTBOOK__HAS_MODEL_TEST = "hasModelTest";
    public static final String TEXTBOOK__HAS_TEST_GEN = "hasTestGenerator";
     public static final String TEXTBOOK_HAS_FAT = "hasFat";
     public static final String TEXTBOOK_HAS_ACCESS = "hasAccess";
     public static final String TEXTBOOK_HAS_CHAPTER_TEST = "hasChapterTest";
     public static final String TEXTBOOK_HAS_BOARD_TEST = "hasBoardTest";
    /**
     * Stored under "hasTextbookSolution". The search group uses "isSolutionPaid" for its own key.
     */
    public static final String TEXTBOOK_IS_SOLUTION_PAID = "hasTextbookSolution";
    public static final String TEST_PART_DISPLAY_NAME = "testPartDisplayName";
    
     public static final String TEXTBOOK_SOLUTION_NAME = "textbookSolutionName";//textbookSolutionName
    
    //leaderboard
    public static final String TEXTBOOK_HAS_LIVE_TEST_SERIES = "hasLiveTestSeries";
    
    
    //event
    public static final String SUBJECT_HAS_ACCESS = "hasAccess";
    
    //syllabus
    public static final String SLO_ID = "sloId";
    
    // userTestReportQuestions **********************************************************
    public static final String USER_TEST_REPORT_DETAILS="userTestReportDetails";
    /**
     * "userTestReportQuestions" pairs with USER_TEST_REPORT_DETAILS ("userTestReportDetails").
     */
    public static final String USER_TEST_REPORT_QUESTIONS="userTestReportQuestions";
    
    //CARD SUMMARY
    public static final String TEST_SECTION="section";
    /**
     * Same text "testQuestionId" as REPORT_TEST_QUESTION_ID.
     */
    public static final String TEST_QUESTION_ID="testQuestionId";
    public static final String TEST_USER_STATUS="testUserStatus";
    
    /**
     * Section keys all begin with "testSection", while TEST_SECTION is the bare "section".
     */
    public static final String TEST_SECTION_ID="testSectionId";
    public static final String TEST_SECTION_NAME="testSectionName";
    public static final String TEST_SECTION_INSTRUCTIONS="testSectionInstruction";
    public static final String TEST_SECTION_DISPLAY_NAME="testSectionDisplayName";
    public static final String TEST_EXPIRATION_ID="testExpirationId";
    
    //card click data ******************************************************************************
    //"cardClickData[cardNo]":4,"cardClickData[clickType]":"test","cardClickData[cardId]":1,"cardClickData[subscription]":true,"cardClickData[oType]":"test","cardClickData[selfRelated]":"S","cardClickData[userId]":3
    public static final String CARD_CARD_NO = "cardClickData[cardNo]";
    public static final String CARD_BOARD = "cardClickData[board]";
    public static final String CARD_GRADE = "cardClickData[grade]";
    
    
    public static final String CARD_IS_LIVE_CARD = "cardClickData[isLiveCard]";
    public static final String CARD_SUBSCRIPTION = "cardClickData[subscription]";
    public static final String CARD_SELF_RELATED = "cardClickData[selfRelated]";
    public static final String CARD_USER_ID = "cardClickData[userId]";
    public static final String CARD_CARD_ID = "cardClickData[cardId]";
    public static final String CARD_DEVICE_TYPE= "cardClickData[deviceType]";
    public static final String CARD_FEATURE_TYPE= "cardClickData[featureType]";
    public static final String CARD_O_TYPE= "cardClickData[oType]";
    public static final String CARD_AFFINITY= "cardClickData[affinity]";
    /**
     * The inner name is "cardTimestamp", with a lower-case s.
     */
    public static final String CARD_TIME_STAMP = "cardClickData[cardTimestamp]";
    public static final String CARD_CLICK_TYPE = "cardClickData[clickType]";
    
    
    //Ask n Answer
    public static final String ASK_USER_ID = "userId";
    /**
     * The ask group uses camelCase ("noOfUp", "isExpert", "noOfComments"). These differ from the
     * lower-case search forms such as "noofup".
     */
    public static final String ASK_NO_UPS = "noOfUp";
    public static final String ASK_ISEXPERT = "isExpert";
    public static final String ASK_EXPERTSEAL= "expertSeal";
    public static final String ASK_NUBER_COMMENTS = "noOfComments";
    public static final String ASK_LAST_ASKED = "lastAsked";
    public static final String ASK_LINKED_QUESTION_ANSWER = "linkedQustionAnswer";
    public static final String ASK_BYUSER = "byUser";
    public static final String ASK_BYEXPERT = "byExpert";
    public static final String ASK_FOLLOWUP = "followUpBy";
    public static final String ASK_LIKE = "likedBy";
    public static final String ASK_UNLIKE  = "unLikedBy";
    public static final String ASK_HASEXPERTUP  = "hasExpertUp";
    public static final String ASK_HTML   = "html";
    public static final String ASK_ID   = "id";
    public static final String ASK_NOOFINAPPATTEMPT = "noOfInappAttempt";
    
    
    // ask Answer 

    public static final String ASK_AND_ANSWER_MESSAGE = "Message";
    /**
     * "allUserArr" is the users key for the ask-and-answer group.
     */
    public static final String ASK_AND_ANSWER_USERS   = "allUserArr";
    /**
     * Capitalised "Question" and "Answer", equal to API_CONT_SEARCH_QUESTION in the first case.
     * QUESTION and ANSWER are the lower-case keys.
     */
    public static final String ASK_AND_ANSWER_QUESTION = "Question";
    public static final String ASK_AND_ANSWER_ANSWER  = "Answer";
    public static final String ASK_AND_ANSWER_REFERER = "referer";
    public static final String ASK_AND_ANSWER_QUESTION_LIST = "questionList";
    
    //ask n answer perfomanve
    public static final String CURR_ID_FOR_TRACKING = "currId";
    
    public static final String MN_ENCRYPTED_ID="mn_encrypted_id";
    
    public static final String ATTEMPT_HISTORY="attempt_history";
    /**
     * ATTEMPT_NO and ATTEMPT both hold "attempt". REPORT_ATTEMPTS_NO uses "attemptNo".
     */
    public static final String ATTEMPT_NO="attempt";
    public static final String ATTEMPT_DATE="attemp_date";
    /**
     * Same "maxAttempt" family as TEST_MAX_ATTEMPTS, but the text differs: "maxAttempt" versus
     * "testMaxAttempt".
     */
    public static final String MAX_ATTEMPT="maxAttempt";
    public static final String ATTEMPT="attempt";
    
    //Chat related
    public static final String MESSAGEID = "messageId";
    public static final String MESSAGE = "message";
    /**
     * The chat keys mix styles: "is_friend" and "mutual_friend_count" use snake_case, while
     * "messageId", "curriculumName" and "displayName" use camelCase.
     */
    public static final String IS_FRIEND = "is_friend";
    public static final String CURRICULUM_NAME = "curriculumName";
    public static final String DISPLAY_NAME = "displayName";
    public static final String MUTUAL_FRIEND_COUNT = "mutual_friend_count";
    
    
    /**
     * "startDate" and "endDate" lack the "test" prefix of TEST_START_DATE and TEST_END_DATE.
     */
    public static final String START_DATE = "startDate";
    public static final String END_DATE = "endDate";
    
    
    public static final String TESTING = "testing";
    public static final String TESTING2 = "testing2";
    
    
    /**
     * Holds "closed", which is separate from STATUS ("status").
     */
    public static final String QUESTION_CLOSED = "closed";
    
    /**
     * "topper_score" is snake_case, whereas "actualTestName" and "testPartIndex" below are
     * camelCase.
     */
    public static final String TOPPER_SCORE = "topper_score";
    public static final String TEST_ACTUAL_NAME = "actualTestName";
    public static final String TEST_PART_INDEX = "testPartIndex";
    /**
     * Capitalised "Chapters", which is a different key from TEXTBOOK_CHAPTERS ("chapters").
     */
    public static final String TEST_CHAPTERS_ARRAY = "Chapters";
    
    /**
     * "total_attempt" is separate from TG_MAX_ATTEMPTS ("totalAttempt") and
     * TOTAL_ATTEMPTED_QUESTIONS ("TotalQuesAttempt").
     */
    public static final String NO_OF_TEST_TAKERS = "total_attempt";    
    public static final String MARKS_SECURED = "marks_secured";    
    public static final String MARKS = "marks";    
    public static final String NEGATIVEMARK = "negativeMark";    
    
    public static final String DURATION = "duration";
    /**
     * "duration_second" is separate from DURATION ("duration").
     */
    public static final String DURATION_SECONDS = "duration_second";
    
    /**
     * "number_of_question" and "noOfQuestions" are two different keys. REPORT_TEST_NO_OF_QUESTIONS
     * adds a third, "testNoOfQuestions".
     */
    public static final String NO_OF_QUESTION = "number_of_question";
    public static final String NO_OF_QUESTIONS = "noOfQuestions";
    
    /**
     * The field name and its value are the same text. Renaming the field leaves the key as
     * "hideInFeature", because only the literal decides what is matched.
     */
    public static final String hideInFeature = "hideInFeature";
    
}
