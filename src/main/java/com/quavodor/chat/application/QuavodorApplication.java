/*
 * Serves as the process-wide Application object. onCreate wires up lifecycle callbacks, push and
 * in-app messaging, chat, Firebase, bundled HTML and the board-grade catalogue, then sends the
 * logged-in profile to crash reporting and engagement tracking. The static getInstance exposes one
 * instance that holds shared profile, course, subject, theme and bitmap state, most of it filled
 * lazily from shared preferences or the managers on first read. Network traffic uses one lazily
 * built Volley queue on an Apache HTTP client with a persistent cookie store, which the image
 * loader and cookie lookup reuse. Board-grade data comes from a two-step request chain answered in
 * onAPIResponse, with a bundled asset as fallback, and a low-priority background thread plus a
 * main-looper handler let callers move work between threads.
 */
package com.quavodor.chat.application;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.applozic.mobicomkit.Applozic;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.quavodor.chat.R;
import com.quavodor.chat.application.analytics.mnAnalytics.MnActivityLifecycleCallbacks;
import com.quavodor.chat.application.controller.SaveBoardGradeData;
import com.quavodor.chat.application.cookies.PersistentCookieStore;
import com.quavodor.chat.application.model.data.AppData;
import com.quavodor.chat.application.model.database.FrameworkORMDatabaseHelper;
import com.quavodor.chat.application.model.listener.OnAPIResponseListener;
import com.quavodor.chat.application.ssl.TlsSniSocketFactory;
import com.quavodor.chat.application.utilities.LruBitmapCache;
import com.quavodor.chat.application.utilities.MLog;
import com.quavodor.chat.application.utilities.Utils;
import com.quavodor.chat.application.validator.FormValidatorBuilder;
import com.quavodor.chat.application.webengage.InAppNotificationCallbacksImpl;
import com.quavodor.chat.application.webengage.PushNotificationCallbacksImpl;
import com.quavodor.chat.modules.account.model.data.Board;
import com.quavodor.chat.modules.account.model.data.SubjectData;
import com.quavodor.chat.modules.account.model.manager.AccountManager;
import com.quavodor.chat.modules.account.model.parser.UserApiParser;
import com.quavodor.chat.modules.app_init_auth.model.data.NewProfileData;
import com.quavodor.chat.modules.app_init_auth.model.maneger.AuthManager;
import com.quavodor.chat.modules.user.model.data.ProductInfo;
import com.quavodor.chat.modules.user.model.data.Theme;
import com.quavodor.chat.utils.CommonUtils;
import com.quavodor.chat.utils.FileUtils;
import com.quavodor.chat.utils.SharedPrefUtils;
import com.webengage.sdk.android.Channel;
import com.webengage.sdk.android.User;
import com.webengage.sdk.android.WebEngage;
import com.webengage.sdk.android.WebEngageActivityLifeCycleCallbacks;
import com.webengage.sdk.android.utils.Gender;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.HttpParams;
import org.json.JSONException;

/**
 * Implements OnAPIResponseListener so it can pass itself to AccountManager as the receiver of the
 * curriculum and grade responses; all three callbacks below serve that chain.
 */
public class QuavodorApplication extends Application implements OnAPIResponseListener {

    /**
     * Assigned in onCreate after the chat and messaging set-up but before the profile-dependent
     * steps, so getInstance returns null until that line has run.
     */
    private static QuavodorApplication sInstance;

    /**
     * Built lazily by getTracker under its synchronized lock.
     */
    Tracker mTracker = null;
    private Bundle adBundle;
    /**
     * Volley Tag
     */
    public static final String TAG = QuavodorApplication.class.getSimpleName();
    /**
     * Plain string kept apart from cookieStore; getCookieValue turns a null here into an empty
     * string.
     */
    private String cookieValue;
    /**
     * Starts as an empty list, whereas the other list fields start as null.
     */
    private List<SubjectData> subjectList = new ArrayList<SubjectData>();
    private String courseId;
    private String defualtCourseId;
    /**
     * mathJx holds the asset index.html and onlineMathJx holds OnlineIndex.html, both read into
     * memory once in onCreate.
     */
    private String mathJx, onlineMathJx;
    private Bitmap userProfilePicBitmap;
    private Bitmap otheruserProfilePicBitmap;
    private List<SubjectData> subjectDataList;
    private HashMap<Integer, Theme> theme_list;

    public Bundle getAdBundle() {
        return adBundle;
    }

    public void setAdBundle(Bundle adBundle) {
        this.adBundle = adBundle;
    }

    /**
     * Stays false until onCreate replaces it with the manifest debuggable flag.
     */
    private Boolean isDebuggingEnabled = false;

    // Request timeout in milliseconds
    private int ONE_MINUTE = 60000;

    /**
     * Null until it is filled from the saved file at startup, from the asset file, or from the
     * curriculum response.
     */
    private List<Board> currentBoardList;

    /**
     * Cached profile; setting it to null, as deleteUser does, makes the next getNewProfileData
     * reload it from AuthManager.
     */
    private NewProfileData newProfileData;

    public NewProfileData getNewProfileData() {
        // When AuthManager finds no profile the field stays null, so every later call repeats the
        // lookup.
        if (newProfileData == null) {
            AuthManager manager = new AuthManager();
            newProfileData = manager.getUserProfile(manager.getLoggedInUserId());
        }
        return newProfileData;
    }

    public void setNewProfileData(NewProfileData newProfileData) {
        this.newProfileData = newProfileData;
    }

    /**
     * Marks the stored profile as not fetched and saves that before clearing account content, so
     * profile details are loaded again; with no profile it does nothing.
     */
    public void refreshContent() {
        NewProfileData newProfileData = getNewProfileData();
        if (newProfileData == null) return;

        newProfileData.setProfileDetailFetched(false);
        AuthManager manager = new AuthManager();
        manager.updateUserProfile(newProfileData);
        AccountManager accountManager = new AccountManager();
        accountManager.clearContent();
    }

    /**
     * Returns -1 when no profile can be loaded.
     */
    public int getLoggedInUserId() {
        NewProfileData newProfileData = getNewProfileData();
        int id = -1;
        if(newProfileData != null){
            id = newProfileData.getUserId();
        }
        return id;
    }

    private FrameworkORMDatabaseHelper databaseHelper = null;

    private boolean hasAnAInCourse;
    private List<SubjectData> subjectListForSearch;

    /**
     * Order matters: lifecycle callbacks come first so the first activity is seen, sInstance is
     * set before anything that may call getInstance, and the profile-dependent reporting runs
     * last.
     */
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new WebEngageActivityLifeCycleCallbacks(this));
        registerActivityLifecycleCallbacks(new MnActivityLifecycleCallbacks());

        // Hands the current Firebase instance-id token to WebEngage as the push registration id.
        WebEngage.get().setRegistrationID(FirebaseInstanceId.getInstance().getToken());
        WebEngage.registerPushNotificationCallback(new PushNotificationCallbacksImpl());
        WebEngage.registerInAppNotificationCallback(new InAppNotificationCallbacksImpl());

        initAppLozic();

        sInstance = this;

        FirebaseApp.initializeApp(this);

        MultiDex.install(this);
        // Forces the feed dashboard choice to true on every launch.
        SharedPrefUtils.putFeedDashboardChoice(true);
        mathJx = FileUtils.getAssetFileAsString(this, "index.html");
        onlineMathJx = FileUtils.getAssetFileAsString(this, "OnlineIndex.html");
        MLog.e("DEBUG123-", "QuavoDor Application");

        // Any exception while reading the flag counts as not debuggable.
        try {
            isDebuggingEnabled = isDebuggable();
        } catch (Exception e) {
            isDebuggingEnabled = false;
        }

        // The fetched flag is only set after the grade response has been saved in onAPIResponse,
        // so a launch whose chain failed or fell back to the asset asks the network again next
        // time.
        if (!SharedPrefUtils.isBoardGradeDataFetched()) {
            getBoardGradeData();
        } else {
            if (SaveBoardGradeData.readBoardGradeData(this) != null) {
                setCurrentBoardList(SaveBoardGradeData.readBoardGradeData(this));
            }
        }
        // Builds the form validation rules from the network, using the application context.
        FormValidatorBuilder.buildAppFormValidatorRulesFromNetwork(getApplicationContext());
        // Opens the ORM database helper at startup; the returned helper is not kept here.
        getHelper();

        logUserInCrashlytics();
        initWebEngageUser();
    }

    /**
     * Reads the chat key from the manifest meta-data entry com.applozic.application.key and keeps
     * the literal default when lookup fails; other exceptions, such as a null metaData bundle, are
     * printed and also keep the default.
     */
    private void initAppLozic() {
        String APPLICATION_KEY = "YOUR_APPLOZIC_APPLICATION_KEY";
        try {
            ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            APPLICATION_KEY = bundle.getString("com.applozic.application.key", "YOUR_APPLOZIC_APPLICATION_KEY");
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Failed to load meta-data, NameNotFound: " + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs in every case, with whichever key was resolved above.
        Applozic.init(this, APPLICATION_KEY);
    }

    /**
     * Needs a loaded profile for the user id and custom keys; without one only the version code is
     * reported.
     */
    private void logUserInCrashlytics() {
        NewProfileData profileData = getNewProfileData();
        if (profileData != null) {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            // Concatenating with an empty string turns the int id into text.
            crashlytics.setUserId(profileData.getUserId() + "");
            crashlytics.setCustomKey("Email : ", profileData.getEmail());
            crashlytics.setCustomKey("Name :  ", profileData.getFullName());

            try {
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
                firebaseAnalytics.setUserId(profileData.getUserId() + "");
                // Skips the email when it is empty or is the literal text "null", so a serialized
                // null is not sent as an address.
                if (!TextUtils.isEmpty(profileData.getEmail()) && !profileData.getEmail().equalsIgnoreCase("null"))
                    FirebaseAnalytics.getInstance(this).setUserProperty("User_Email", profileData.getEmail() + "");
                FirebaseAnalytics.getInstance(this).setUserProperty("User_Id", profileData.getUserId() + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //For Tracking app_version_code
        FirebaseAnalytics.getInstance(this).setUserProperty("app_version_code", Utils.getAppVersionCode(this) + "");
    }

    /**
     * Logs the WebEngage user in by id and copies profile fields onto it; optional text fields are
     * set only when non-empty, so blanks never overwrite earlier values.
     */
    public void initWebEngageUser() {
        NewProfileData profileData = getNewProfileData();
        User user = WebEngage.get().user();
        if (profileData != null) {
            user.login(profileData.getUserId() + "");

            if (!TextUtils.isEmpty(profileData.getFirstName())) {
                user.setFirstName(profileData.getFirstName());
            }

            if (!TextUtils.isEmpty(profileData.getLastName())) {
                user.setLastName(profileData.getLastName());
            }

            if (!TextUtils.isEmpty(profileData.getEmail())) {
                user.setEmail(profileData.getEmail());
            }

            if (!TextUtils.isEmpty(profileData.getMobileNumber())) {
                user.setPhoneNumber(profileData.getMobileNumber());
            }
            String gender = profileData.getGender();
            // Case-insensitive mapping: "m" or "M" gives MALE, "f" or "F" gives FEMALE, any other
            // non-empty value such as "X" gives OTHER; an empty gender leaves the attribute
            // untouched.
            if (!TextUtils.isEmpty(gender))
                user.setGender(gender.equalsIgnoreCase("M") ? Gender.MALE : gender
                        .equalsIgnoreCase("F") ? Gender.FEMALE : Gender.OTHER);


            user.setAttribute("Board", profileData.getBoardId());
            user.setAttribute("City", profileData.getMnCityId());
            user.setAttribute("Class", profileData.getGradeId());
            user.setAttribute("Country", profileData.getMnCountryId());
            // Attributes with an _Int suffix go out as integers; the pin code and paid-key strings
            // pass through Utils.parseInt with 0 as its second argument.
            user.setAttribute("PinCode_Int", Utils.parseInt(profileData.getPinCode(), 0));
         /*   Check whether user has an active subscription*/
            user.setAttribute("IsPaid_Int", Utils.parseInt(getUserPaidKeyValue(profileData), 0));

            if (!TextUtils.isEmpty(profileData.getSchoolName())) {
                user.setAttribute("School", profileData.getSchoolName());
            }
            user.setAttribute("SchoolId", profileData.getSchoolId());
            // The created timestamp is turned into a Date, and the attribute is skipped when
            // conversion returns null.
            Date date = Utils.convertyyyyMMdd_HHMMSSintoDate(profileData.getCreated());
            if (date != null) {
                user.setAttribute("SignUpDate", date);
            }
            if (!TextUtils.isEmpty(profileData.getStateName())) {
                user.setAttribute("State", profileData.getStateName());
            }
            user.setAttribute("UserId", profileData.getUserId());
            user.setAttribute("UserType_Int", profileData.getUserType());

            // Any nonzero int flag becomes true, for example 1 or 2 gives true and 0 gives false.
            user.setAttribute("isMobileVerified", profileData.getIsMobileVerified() != 0);
            user.setAttribute("isEmailVerified", profileData.getIsEmailVerified() != 0);
            if (!TextUtils.isEmpty(profileData.getMotherMobileNumber())) {
                user.setAttribute("motherPhone", profileData.getMotherMobileNumber());
            }
            if (!TextUtils.isEmpty(profileData.getMotherEmail())) {
                user.setAttribute("motherEmail", profileData.getMotherEmail());
            }
            if (!TextUtils.isEmpty(profileData.getFatherMobileNumber())) {
                user.setAttribute("fatherPhone", profileData.getFatherMobileNumber());
            }
            if (!TextUtils.isEmpty(profileData.getFatherEmail())) {
                user.setAttribute("fatherEmail", profileData.getFatherEmail());
            }
            if (!TextUtils.isEmpty(profileData.getMotherName())) {
                user.setAttribute("motherName", profileData.getMotherName());
            }
            if (!TextUtils.isEmpty(profileData.getFatherName())) {
                user.setAttribute("fatherName", profileData.getFatherName());
            }
            // Purchased products are forwarded for tracking only when the list is non-null.
            List<ProductInfo> pruductInfos = new AccountManager().getPurchasedProductsList();
            if (pruductInfos != null) {
                Utils.sendProductsWebEngageTracking(pruductInfos);
            }
        } else {
            user.setAttribute("IsPaid_Int", 0);
        }
        // Both channel opt-ins are set on every call, with or without a profile.
        user.setOptIn(Channel.IN_APP, true);
        user.setOptIn(Channel.PUSH, true);
    }

    /**
     * Subscription status 1 returns "2"; 0 or any other value returns "1".
     */
    private String getUserPaidKeyValue(NewProfileData profileData) {
        if (profileData.getSubscriptionStatus() == 1)
            return "2";
        return 1 + "";
    }


    /**
     * Calls api and parse board grade data from it
     */
    private void getBoardGradeData() {
        // Online, this starts the chain with tag get_curriculum_ids, answered in onAPIResponse;
        // offline, it loads the bundled asset, and a JSON failure there is only logged, leaving
        // the board list null.
        if (Utils.isInternetConnected(this)) {
            UserApiParser accountParser = new UserApiParser();
            AccountManager manager = new AccountManager(accountParser, this);
            manager.getCurriculumData("get_curriculum_ids");
        } else {
            try {
                fetchBoardGradeDataFromAssetFile();
            } catch (JSONException e) {
                MLog.d(TAG, e.getMessage());
            }
        }
    }

    /**
     * Fetch Board-Grade data from asset file
     */
    private void fetchBoardGradeDataFromAssetFile() throws JSONException {
        CommonUtils.getBoardList(this);
        // Writes the asset-derived list to the same saved file the network path uses, but does not
        // set the fetched flag.
        setCurrentBoardList(CommonUtils.getModifiedGradeList(this));
        SaveBoardGradeData.writeBoardGradeData(this, (ArrayList) getCurrentBoardList());
    }

    public List<SubjectData> getSubjectDataList() {
        // The field is private and assigned only by setSubjectDataList, so after this
        // AccountManager call the result is non-null only if something has called that setter.
        if (subjectDataList == null) {
            AccountManager am = new AccountManager();
            am.setApplicationSubjectData(getCourseId());
        }
        return subjectDataList;
    }

    public void setSubjectDataList(List<SubjectData> subjectDataList) {
        this.subjectDataList = subjectDataList;
    }

    /**
     * @return course id from shared pref
     */
    public String getCourseId() {
        // Cached after the first preference read; if the preference is null, each call reads it
        // again.
        if (courseId == null) {
            courseId = SharedPrefUtils.getSelectedCourseId();
        }
        return courseId;
    }

    public void setCourseId(String courseId) {
        // Writes the preference first and then memory, so both hold the same id.
        SharedPrefUtils.setSelectedCourseId(courseId);
        this.courseId = courseId;
    }

    public String getDefaultCourseId() {
        if (defualtCourseId == null) {
            // Same lazy read as getCourseId, but from the default-course preference.
            defualtCourseId = SharedPrefUtils.getDefaultCourseId();
        }
        return defualtCourseId;
    }

    public void setDefaultCourseId(String courseId) {
        SharedPrefUtils.setDefaultCourseId(courseId);
        this.defualtCourseId = courseId;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex here, before onCreate, makes classes in secondary dex files loadable
        // by the time onCreate runs.
        MultiDex.install(this);
    }

    /**
     * A separate list from subjectDataList, returned as stored without any lazy loading.
     */
    public List<SubjectData> getChangeSubjectList() {
        return subjectList;
    }

    public void setChangeSubjectList(List<SubjectData> subjectList) {
        this.subjectList = subjectList;
    }

    /**
     * Synchronized so concurrent first calls build one tracker; it uses the R.xml.app_tracker
     * configuration with verbose logging and advertising-id collection.
     */
    synchronized public Tracker getTracker() {

        if (mTracker != null) {
            return mTracker;
        }
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
        analytics.getLogger().setLogLevel(Logger.LogLevel.VERBOSE);

        mTracker = analytics.newTracker(R.xml.app_tracker);
        mTracker.enableAdvertisingIdCollection(true);

        return mTracker;

    }

    public HashMap<Integer, Theme> getTheme_list() {
        return theme_list;
    }

    public void setTheme_list(HashMap<Integer, Theme> theme_list) {
        this.theme_list = theme_list;
    }

    public Bitmap getOtheruserProfilePicBitmap() {
        return otheruserProfilePicBitmap;
    }

    public void setOtheruserProfilePicBitmap(Bitmap otheruserProfilePicBitmap) {
        this.otheruserProfilePicBitmap = otheruserProfilePicBitmap;
    }

    public Bitmap getUserProfilePicBitmap() {
        return userProfilePicBitmap;
    }

    public void setUserProfilePicBitmap(Bitmap userProfilePicBitmap) {
        this.userProfilePicBitmap = userProfilePicBitmap;
    }

    public static QuavodorApplication getInstance() {
        return sInstance;
    }

    /**
     * Created only inside getRequestQueue, so getCooKie needs the queue to have been built first.
     */
    public PersistentCookieStore cookieStore;

    public Cookie getCooKie() {
        // Case-insensitive name match that returns the first matching cookie, or null when none
        // match.
        for (Cookie cookie : cookieStore.getCookies()) {
            if (cookie.getName().equalsIgnoreCase("MNATION"))
                return cookie;
        }
        return null;
    }

    public String getMathJx() {
        // Reloads the asset only when the copy read in onCreate is missing.
        if (mathJx == null) {
            mathJx = FileUtils.getAssetFileAsString(this, "index.html");
        }
        return mathJx;
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        MLog.e("DEBUG123-", "onLowmemory device::::::::::");
    }


    public boolean getDebuggingStatus() {
        return isDebuggingEnabled;
    }

    public List<Board> getCurrentBoardList() {
        return currentBoardList;
    }

    public void setCurrentBoardList(List<Board> currentBoardList) {
        this.currentBoardList = currentBoardList;
    }

    /**
     * @return true if debugging mode is on
     */
    private boolean isDebuggable() {
        // Bit test on the manifest flags: non-zero only when the debuggable bit is set in the
        // application info.
        return (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    /**
     * Network Request Object with volley
     */
    private RequestQueue mRequestQueue;

    /**
     * @return Network Request Object with volley
     */
    public RequestQueue getRequestQueue() {
        // Built on first call: plain sockets for http on port 80, TlsSniSocketFactory for https on
        // 443, and a thread-safe connection manager because Volley runs several network dispatcher
        // threads at once.
        if (mRequestQueue == null) {
            DefaultHttpClient client = new DefaultHttpClient();
            SchemeRegistry registry = new SchemeRegistry();
            Scheme httpScheme = new Scheme("http", PlainSocketFactory.getSocketFactory(), 80);
            registry.register(httpScheme);
            registry.register(new Scheme("https", new TlsSniSocketFactory(), 443));
            // The first client only supplies default HTTP parameters for the pooled client built
            // below.
            HttpParams httpParams = client.getParams();
            ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager(httpParams, registry);
            DefaultHttpClient httpclient = new DefaultHttpClient(manager, httpParams);
            // Attaching the persistent store keeps cookies across launches and lets getCooKie read
            // the same cookies the requests use.
            cookieStore = new PersistentCookieStore(this);
            httpclient.setCookieStore(cookieStore);
            mRequestQueue = Volley.newRequestQueue(getApplicationContext(), new HttpClientStack(httpclient));
        }
        return mRequestQueue;
    }

    /**
     * Add request in queue
     */
    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // Untagged requests get TAG, so cancelPendingRequests(TAG) also cancels them.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        // One retry with backoff multiplier 1: the first attempt waits 60000 ms and the retry
        // waits 60000 + 60000 × 1 = 120000 ms.
        req.setRetryPolicy(new DefaultRetryPolicy(ONE_MINUTE, 1, 1f));

        getRequestQueue().add(req);
    }

    /**
     * Cancel pending request
     */
    public void cancelPendingRequests(Object tag) {
        // Does nothing if the queue was never built.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    public FrameworkORMDatabaseHelper getHelper() {
        // Delegates to the static FrameworkORMDatabaseHelper.getHelper on every call.
        return FrameworkORMDatabaseHelper.getHelper(this);
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated process environments, so this cleanup does
        // not run on real devices.
        super.onTerminate();
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
        MLog.e("DEBUG123-", "App termminates");
    }

    private ImageLoader mImageLoader;
    private LruBitmapCache mLruBitmapCache;

    /**
     * Image Loader
     *
     * @return Image loader object
     */
    public ImageLoader getImageLoader() {
        // Builds the queue first so mRequestQueue is non-null; the loader then shares that queue
        // with the single bitmap cache.
        getRequestQueue();
        if (mImageLoader == null) {
            getLruBitmapCache();
            mImageLoader = new ImageLoader(this.mRequestQueue, mLruBitmapCache);
        }
        return this.mImageLoader;
    }

    /**
     * Bitmap Cache
     *
     * @return Image cache
     */
    public LruBitmapCache getLruBitmapCache() {
        // Created once and shared by every image loader request.
        if (mLruBitmapCache == null)
            mLruBitmapCache = new LruBitmapCache();
        return this.mLruBitmapCache;
    }

    /**
     * Logs the user out locally: activation flags, database tables, preferences, cached profile
     * and install-referrer preferences are cleared.
     */
    public void deleteUser() {
        SharedPrefUtils.setProductActivated(false);
        SharedPrefUtils.setSimultaenousActivated(false);
        getHelper().clearAccountTable();
        getHelper().clearExceptAccount();
        getHelper().clearProductDetailTable();
        SharedPrefUtils.removeSharedPref();
        // Runs after removeSharedPref, so this OTP flag is written back after the preferences are
        // cleared.
        SharedPrefUtils.otpSentOnce(false);
        new AuthManager().updateAllProfileLoggedOut();
        // Dropping the cached profile makes the next getNewProfileData read the now logged-out
        // state.
        QuavodorApplication.getInstance().setNewProfileData(null);
        getSharedPreferences("install_referrer", Context.MODE_PRIVATE).edit().clear().apply();
    }

    private int isSessionPaid;

    public int getIsSessionPaid() {
        // Reads the value from shared preferences on each call.
        return SharedPrefUtils.getIsCourseisPaid();
    }

    public void setIsSessionPaid(int isSessionPaid) {
        this.isSessionPaid = isSessionPaid;
    }

    public void setCookieValue(String cookie) {
        this.cookieValue = cookie;
    }

    public String getCookieValue() {
        if (cookieValue != null) {
            return cookieValue;
        } else {
            return "";
        }
    }

    @Override
    public void onAPIResponse(AppData data, String tag) {
        // Null or failed responses are ignored, so nothing is saved and the fetched flag stays
        // unset; unlike the two error callbacks, this path makes no asset fallback.
        if (data == null || data.getData() == null || !data.isSucceeded()) return;
        switch (tag) {
            // Step one keeps the boards in memory, joins their ids and requests grades with tag
            // grade_data_tag.
            case "get_curriculum_ids":
                if (data.getData() == null) return;
                List<Board> boards = (ArrayList) data.getData();
                setCurrentBoardList(boards);
                String commaSep = getCommaSepCurrIds(boards);
                AccountManager accountMgr = new AccountManager(new UserApiParser(), this);
                accountMgr.getGradesData(commaSep, "grade_data_tag");
                break;
            // Step two saves the grade data; this is the only place the fetched flag is set. Any
            // other tag is ignored.
            case "grade_data_tag":
                if (data.getData() == null) return;
                SaveBoardGradeData.writeBoardGradeData(this, (ArrayList) data.getData());
                SharedPrefUtils.putBoardGradeDataFetched();
                break;
        }
    }

    /**
     * get the Comma Separated Curriculum ids
     */
    public String getCommaSepCurrIds(List<Board> curriculumList) {
        String commaSepCurrIds = "";

        for (int i = 0; i < curriculumList.size(); i++) {
            if (i != curriculumList.size() - 1) {
                commaSepCurrIds += curriculumList.get(i).getId() + ",";
            } else {
                commaSepCurrIds += curriculumList.get(i).getId();
            }
        }
        return commaSepCurrIds;
    }

    @Override
    public void onInternalServerError(String errorMessage, String tag) {
        MLog.e(TAG, errorMessage);
        try {
            fetchBoardGradeDataFromAssetFile();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAPIParsingException(JSONException e, String tag) {
        MLog.e(TAG, e.getMessage());
        try {
            fetchBoardGradeDataFromAssetFile();
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    public void setHasAnAInCourse(boolean hasAnAInCourse) {
        this.hasAnAInCourse = hasAnAInCourse;
    }

    public boolean getHasAnAInCourse() {
        return this.hasAnAInCourse;
    }

    public void setSubjectListForSearch(List<SubjectData> subjectListForSearch) {
        this.subjectListForSearch = subjectListForSearch;
    }

    public List<SubjectData> getSubjectListForSearch() {
        // A non-null list, even an empty one, is returned directly; only null triggers loading.
        if (subjectListForSearch != null) return subjectListForSearch;

        new AccountManager().setSubjectsForSearch();
        // A null or empty result returns a new empty list that is not stored, so later calls
        // repeat the AccountManager request.
        if (subjectListForSearch == null || subjectListForSearch.size() == 0)
            return new ArrayList<>();

        return subjectListForSearch;
    }

    /**
     * Bound to the main looper, so posts from any thread run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One thread runs the tasks one at a time in submission order; as a daemon it does not keep
     * the process alive, and minimum priority keeps it behind UI work.
     */
    private final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread background = new Thread(runnable, "Background executor service");
            background.setPriority(Thread.MIN_PRIORITY);
            background.setDaemon(true);
            return background;
        }
    });
    public void runInBackground(final Runnable runnable) {
        // Catching here prints the failure to standard error instead of leaving it hidden in the
        // Future that submit returns and this code discards.
        backgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } catch (Exception e) {
                    System.err.println(runnable.toString());
                    System.err.println(getStackTrace(e));
                }
            }
        });
    }

    /**
     * Renders the full stack trace of the exception into a string.
     */
    private static String getStackTrace(Exception e) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        e.printStackTrace(printWriter);
        return writer.toString();
    }

    public void runOnUiThread(Runnable runnable){
        // Always posts, even from the main thread, so the runnable runs after the current message
        // rather than at once.
        handler.post(runnable);
    }

    public void runOnUiThreadDelay(Runnable runnable, long milliseconds){
        // Runs on the main thread after at least the given delay in milliseconds.
        handler.postDelayed(runnable, milliseconds);
    }
}
