/*
 * Defines the keys for app-blocker settings read from Firebase Remote Config, with local fallback
 * values, and can dump the current values to the log. DEFAULT_CONFIG_MAP is filled once, in a
 * static block, when the class loads; CONFIG_STALE and SYNC_RC_TOPIC are not in it.
 * printConfigInLogs reads from the FirebaseRemoteConfig singleton, so it shows whatever values
 * that instance holds at the time of the call.
 */
package com.quavodor.chat.modules.app_init_auth.model.maneger;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.quavodor.chat.application.model.listener.OnAPIResponseListener;
import com.quavodor.chat.application.model.manager.Manager;
import com.quavodor.chat.application.model.parser.ApiParser;
import com.quavodor.chat.application.utilities.MLog;

import java.util.HashMap;

public class ConfigManager extends Manager {

    public static final String CONFIG_STALE = "TC_APP_config_stale";
    public static final String APP_BLOCKER_STAGE = "app_blocker_stage";
    public static final String APP_BLOCKER_TITLE = "app_blocker_title";

    public static final String APP_BLOCKER_SUB_TITLE = "app_blocker_sub_title";
    public static final String APP_BLOCKER_ACTION_BUTTON_TEXT = "app_blocker_action_button_text";

    public static final String APP_BLOCKER_SKIP_BUTTON_TEXT = "app_blocker_skip_button_text";
    public static final String SYNC_RC_TOPIC = "TC_APP_SYNC_RC";

    /**
     * Maps each of the five blocker keys to its default value. The stage defaults to the Integer 0
     * and the other four to display strings.
     */
    public static final HashMap<String, Object> DEFAULT_CONFIG_MAP = new HashMap<>();

    static {
        DEFAULT_CONFIG_MAP.put(APP_BLOCKER_STAGE, 0);
        DEFAULT_CONFIG_MAP.put(APP_BLOCKER_TITLE, "We're better than ever");

        DEFAULT_CONFIG_MAP.put(APP_BLOCKER_SUB_TITLE, "Please update the Teacher Connect App");
        DEFAULT_CONFIG_MAP.put(APP_BLOCKER_ACTION_BUTTON_TEXT, "Update App");
        DEFAULT_CONFIG_MAP.put(APP_BLOCKER_SKIP_BUTTON_TEXT, "Skip for now");
    }

    public ConfigManager(ApiParser parser, OnAPIResponseListener listener) {
        super(parser, listener);
    }

    public ConfigManager() {
        super();
    }

    public static final String TAG = "ConfigManager: ";

    /**
     * Gates printConfigInLogs; when it is false, that method logs nothing.
     */
    private static boolean printConfigLog = true;

    /**
     * Reads the stage with getLong and the four text keys with getString. Each value is logged at
     * error level under TAG plus its key, between start and end banner lines.
     */
    public static void printConfigInLogs()
    {
        if(printConfigLog)
        {
            FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
            MLog.e(TAG,"====================================Config Log Start==========================================================");
            MLog.e(TAG + APP_BLOCKER_STAGE," "+config.getLong(APP_BLOCKER_STAGE));
            MLog.e(TAG + APP_BLOCKER_TITLE," "+config.getString(APP_BLOCKER_TITLE));
            MLog.e(TAG + APP_BLOCKER_SUB_TITLE," "+config.getString(APP_BLOCKER_SUB_TITLE));
            MLog.e(TAG + APP_BLOCKER_ACTION_BUTTON_TEXT," "+config.getString(APP_BLOCKER_ACTION_BUTTON_TEXT));
            MLog.e(TAG + APP_BLOCKER_SKIP_BUTTON_TEXT," "+config.getString(APP_BLOCKER_SKIP_BUTTON_TEXT));
            MLog.e(TAG,"====================================Config Log END==========================================================");
        }
    }

}
