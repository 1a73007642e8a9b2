/*
 * Hands push payloads straight to the app's push callbacks, as the SDK does before it shows a
 * notification, then checks the returned data and the stored state. An ordinary payload comes back
 * marked for rendering with the app's icons and leaves the stored profile as it was. A payload
 * flagged isHidden and refreshContent comes back unrendered; by then the profile's fetched flag is
 * cleared, the batch table is empty and the remote config is stale. Each test first stores a
 * logged-in, fully fetched profile so these changes can be seen.
 */
package com.quavodor.chat.application.webengage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.quavodor.chat.R;
import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.application.model.database.FrameworkORMDatabaseHelper;
import com.quavodor.chat.modules.app_init_auth.model.data.NewProfileData;
import com.quavodor.chat.modules.app_init_auth.model.maneger.AuthManager;
import com.quavodor.chat.modules.chat.model.data.BatchDetailsData;
import com.quavodor.chat.utils.SharedPrefUtils;
import com.webengage.sdk.android.actions.render.PushNotificationData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationCallbacksImplTest {

    /** An ordinary push is shown with the app's notification icon and its launcher icon, and changes nothing. */
    @Test
    public void pushIsShownWithTheAppIcons() throws Exception {
        storeFetchedProfile();
        Bundle data = new Bundle();
        data.putString("screen", "dashboard");
        PushNotificationData push = receive(data);
        assertTrue(push.getShouldRender());
        assertEquals(R.drawable.notification, push.getSmallIcon());
        assertNotNull(push.getLargerIcon());
        // The fetched flag is still set, which shows the ordinary push did not touch the profile.
        assertTrue(new AuthManager().getUserProfile(1001).isProfileDetailFetched());
    }

    /** A hidden refreshContent push is not shown; the profile is to be fetched again, batches go, config is stale. */
    @Test
    public void hiddenRefreshPushClearsContentUnseen() throws Exception {
        storeFetchedProfile();
        FrameworkORMDatabaseHelper helper = QuavodorApplication.getInstance().getHelper();
        // One empty batch row is enough to show that the table gets emptied.
        helper.getBatchDetailsDataDao().create(new BatchDetailsData());
        // Marking the cache fresh first ensures that the stale result below comes from the push.
        SharedPrefUtils.changeRemoteConfigCacheState(false);

        Bundle data = new Bundle();
        data.putString("isHidden", "1");
        data.putString("refreshContent", "1");
        assertFalse(receive(data).getShouldRender());
        assertFalse(new AuthManager().getUserProfile(1001).isProfileDetailFetched());
        assertEquals(0, helper.getBatchDetailsDataDao().countOf());
        assertTrue(SharedPrefUtils.isRemoteConfigCacheStale());
    }

    /** The SDK hands each push to the callbacks the app registered before it shows it. */
    private static PushNotificationData receive(Bundle customData) {
        return new PushNotificationCallbacksImpl().onPushNotificationReceived(RuntimeEnvironment.getApplication(),
                new PushNotificationData("campaign-1", customData));
    }

    /**
     * Profile user id 1001 is the one both tests read back through AuthManager.
     */
    private static void storeFetchedProfile() throws Exception {
        NewProfileData profile = new NewProfileData();
        profile.setUserId(1001);
        profile.setUserLoggedIn(true);
        profile.setProfileDetailFetched(true);
        QuavodorApplication.getInstance().getHelper().getProfileDataDao().create(profile);
    }
}
