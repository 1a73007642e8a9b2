/*
 * Tests the database helper on a fresh install and on upgrades from older schema versions.
 * startWithDatabaseOf resets the helper singleton and the cached profile, then writes a database
 * file by hand with that version's tables and columns, one signed-in profile and one batch. It
 * sets the file's user version and only then asks the application for the helper, so that opening
 * it runs the upgrade to version 24. The tests read the result through the helper's DAOs and
 * AuthManager. The daily-refresh test advances WorkManager with the main looper's clock.
 */
package com.quavodor.chat.application.model.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.j256.ormlite.dao.Dao;
import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.modules.app_init_auth.model.data.NewProfileData;
import com.quavodor.chat.modules.app_init_auth.model.maneger.AuthManager;
import com.quavodor.chat.modules.chat.model.data.BatchDetailsData;
import com.quavodor.chat.modules.chat.model.data.BatchRosterUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** WorkManager is instrumented so that it reads the test's clock: a day can pass. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "androidx.work")
public class FrameworkORMDatabaseHelperTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The first start of a fresh install creates every table. */
    @Test
    public void freshInstallCreatesEveryTable() throws Exception {
        FrameworkORMDatabaseHelper helper = QuavodorApplication.getInstance().getHelper();
        List<Dao<?, ?>> daos = Arrays.asList(helper.getAccountDao(), helper.getCourseDao(), helper.getBoardGradeCourseMapDao(),
                helper.getSubjectDao(), helper.getTextBookDao(), helper.getChapterDao(),
                helper.getChapterTextBookMappingDao(), helper.getChapterDownLoadStatusDao(), helper.getOnlineTutiondao(),
                helper.getDownloadStatesDao(), helper.getSubjectCourseMappingDao(), helper.getTextBookCourseMappingDao(),
                helper.getProductInfodao(), helper.getProductInfoDetaildao(), helper.getTrackingDataDao(),
                helper.getBoardDao(), helper.getGradeDao(), helper.getBoardGradeMappingDao(), helper.getProfileDataDao(),
                helper.getBatchRosterUserDao(), helper.getBatchDetailsDataDao());
        // Each DAO checks its own table, and the table name is the failure message, so the report
        // names any table that is missing.
        for (Dao<?, ?> dao : daos) {
            assertTrue(dao.getTableName(), dao.isTableExists());
        }
        // 24 is the version that every path in this class ends at, fresh install or upgrade.
        assertEquals(24, helper.getReadableDatabase().getVersion());
    }

    /** An update from version 17 keeps the signed-in profile, adds the new columns and tables, and
     * has the profile and batches fetched again. */
    @Test
    public void upgradeFrom17KeepsTheStoredProfile() throws Exception {
        // Version 17 lacks batch_roster's isActive, expertSubject and message columns and
        // new_profile's isInternationalUser.
        FrameworkORMDatabaseHelper helper = startWithDatabaseOf(17);
        // The profile is read from the migrated table; its id, email and grade come from the row
        // written before the upgrade.
        NewProfileData profile = QuavodorApplication.getInstance().getNewProfileData();
        assertEquals(1001, profile.getUserId());
        assertEquals("anita@student.example", profile.getEmail());
        assertEquals(10, profile.getGradeId());
        // The row went in with isProfileDetailFetched = 1, so reading false shows the upgrade
        // cleared the flag.
        assertFalse(profile.isProfileDetailFetched());
        // Both batch tables are empty after the upgrade, although one batch and one roster row
        // were written before it.
        assertEquals(0, helper.getBatchDetailsDataDao().countOf());
        assertEquals(0, helper.getBatchRosterUserDao().countOf());

        BatchRosterUser teacher = new BatchRosterUser(); // stored with every column of today's table
        teacher.setIsActive(1);
        teacher.setExpertSubject("12");
        helper.getBatchRosterUserDao().create(teacher);
        BatchRosterUser stored = helper.getBatchRosterUserDao().queryForAll().get(0);
        // Reading back 1 and 12 shows that isActive and expertSubject both exist and map correctly
        // after an upgrade from 17.
        assertEquals("1 12", stored.getIsActive() + " " + stored.getExpertSubject());
        // The hand-built database had no tracking table, so its existence shows the upgrade
        // created the new tables.
        assertTrue(helper.getTrackingDataDao().isTableExists());
        assertEquals(24, helper.getReadableDatabase().getVersion());
    }

    /** An update from version 20 queues the daily worker; each day WorkManager runs it and the content that the
     * next start fetched is to be fetched again. */
    @Test
    public void upgradeFrom20QueuesTheDailyRefresh() throws Exception {
        // A version 20 schema already has expertSubject and isInternationalUser; only message,
        // from 22, is missing.
        FrameworkORMDatabaseHelper helper = startWithDatabaseOf(20);
        AuthManager auth = new AuthManager();
        NewProfileData profile = auth.getUserProfile(auth.getLoggedInUserId());
        // Letting that first run finish here keeps it from undoing the flag and the batch that the
        // next lines set up.
        shadowOf(Looper.getMainLooper()).idle(); // the first run, right after the update
        profile.setProfileDetailFetched(true); // what the next start fetches (the post-auth chain)
        auth.updateUserProfile(profile);
        // A batch row that the daily run is expected to delete.
        helper.getBatchDetailsDataDao().create(new BatchDetailsData());

        // After 23 of the 24 hours the worker has not run again, so the flag set above still
        // holds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(23));
        assertTrue(auth.getUserProfile(1001).isProfileDetailFetched());
        // One more hour makes a full day: the periodic run clears the fetched flag and deletes the
        // batch rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        assertFalse(auth.getUserProfile(1001).isProfileDetailFetched());
        assertEquals(0, helper.getBatchDetailsDataDao().countOf());
        // Looks the work up by its periodic_work tag; a single entry means the worker is queued
        // once.
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosByTag("periodic_work").get();
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState()); // and again tomorrow
    }

    /**
     * The app, updated, starts as a new process on the database that the older version left: a signed-in
     * student with one batch. Tables and columns as that version had them: batch_roster got isActive in 19,
     * expertSubject in 20 and message in 22; new_profile got isInternationalUser in 20.
     */
    private FrameworkORMDatabaseHelper startWithDatabaseOf(int version) {
        // Clearing the helper singleton makes the next getHelper open the file written below
        // instead of reusing the helper from the application's start.
        FrameworkORMDatabaseHelper.frameworkORMDatabaseHelper = null;
        // The application's cached profile is dropped too, so the test reads the profile from the
        // upgraded table.
        QuavodorApplication.getInstance().setNewProfileData(null);
        // Deleting the file removes whatever the application's start created, so the hand-built
        // schema starts from nothing.
        app.deleteDatabase("quavodor-db");
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("quavodor-db"), null);
        // new_profile as the older app created it; isInternationalUser is present only for version
        // 20 and later.
        db.execSQL("CREATE TABLE `new_profile` (`userId` INTEGER, `isUserLoggedIn` SMALLINT, `isProfileDetailFetched` SMALLINT, "
                + (version >= 20 ? "`isInternationalUser` SMALLINT, " : "")
                + "`userType` INTEGER, `loginType` INTEGER, `email` VARCHAR, `alternateEmail` VARCHAR, `created` VARCHAR, "
                + "`username` VARCHAR, `firstName` VARCHAR, `lastName` VARCHAR, `fullName` VARCHAR, `gender` VARCHAR, "
                + "`dateOfBirth` BIGINT, `isdCode` VARCHAR, `mobile10` VARCHAR, `mobileNumber` VARCHAR, "
                + "`isMobileVerified` INTEGER, `isEmailVerified` INTEGER, `userImageUrlOriginal` VARCHAR, "
                + "`userImageUrlMedium` VARCHAR, `userImageUrlSmall` VARCHAR, `fbUserId` VARCHAR, `fbImageUrl` VARCHAR, "
                + "`boardId` INTEGER, `boardName` VARCHAR, `gradeId` INTEGER, `gradeName` VARCHAR, `mnCountryId` INTEGER, "
                + "`countryName` VARCHAR, `mnStateId` INTEGER, `stateName` VARCHAR, `mnCityId` INTEGER, `cityName` VARCHAR, "
                + "`address` VARCHAR, `pinCode` VARCHAR, `schoolId` INTEGER, `schoolName` VARCHAR, `section` VARCHAR, "
                + "`schoolAddress` VARCHAR, `schoolImageUrl` VARCHAR, `schoolCountryId` INTEGER, `schoolCountryName` VARCHAR, "
                + "`schoolStateId` INTEGER, `schoolStateName` VARCHAR, `schoolCityId` INTEGER, `schoolCityName` VARCHAR, "
                + "`points` INTEGER, `rank` INTEGER, `badgeCount` INTEGER, `goldCount` INTEGER, `silverCount` INTEGER, "
                + "`bronzeCount` INTEGER, `friendCount` INTEGER, `subscriptionStatus` INTEGER, `motherName` VARCHAR, "
                + "`motherMobileNumber` VARCHAR, `motherEmail` VARCHAR, `fatherName` VARCHAR, `fatherMobileNumber` VARCHAR, "
                + "`fatherEmail` VARCHAR, `guardianName` VARCHAR, `guardianMobileNumber` VARCHAR, `guardianEmail` VARCHAR, "
                + "`parentMobileNumber` VARCHAR, `parentEmailId` VARCHAR, `foundationCourseDetails` VARCHAR, "
                + "PRIMARY KEY (`userId`))");
        // For 17 none of the three version-dependent columns is present; for 20 two are, with
        // message still missing.
        db.execSQL("CREATE TABLE `batch_roster` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uid` VARCHAR, `name` VARCHAR, "
                + "`picture` VARCHAR, `batchId` INTEGER, `batchName` VARCHAR, `category_id` INTEGER, "
                + (version >= 20 ? "`expertSubject` VARCHAR, " : "") + (version >= 19 ? "`isActive` INTEGER, " : "")
                + "`timestamp` BIGINT, `lastFeedContent` VARCHAR, " + (version >= 22 ? "`message` VARCHAR, " : "")
                + "`sessionId` VARCHAR, `unreadMszsCount` INTEGER)");
        // batch_details_table has the same columns for every version built here.
        db.execSQL("CREATE TABLE `batch_details_table` (`batchId` INTEGER, `batchName` VARCHAR, `lastFeedContent` VARCHAR, "
                + "`sessionId` VARCHAR, `unreadMszsCount` INTEGER, `is_chat_active` SMALLINT)");
        // Only the columns the tests read are filled; the others stay NULL.
        db.execSQL("INSERT INTO new_profile (userId, isUserLoggedIn, isProfileDetailFetched, email, boardId, gradeId) "
                + "VALUES (?, 1, 1, ?, 1, 10)", new Object[]{1001, "anita@student.example"});
        db.execSQL("INSERT INTO batch_details_table (batchId, batchName, is_chat_active) VALUES (?, ?, 1)",
                new Object[]{77, "Class X - A"});
        // The roster row points at batch 77, the batch inserted just above.
        db.execSQL("INSERT INTO batch_roster (uid, name, batchId) VALUES (?, ?, ?)", new Object[]{"1002", "Rahul Verma", 77});
        // setVersion writes the user version that SQLiteOpenHelper compares on open; any value
        // below 24 leads it to onUpgrade with this number as the old version.
        db.setVersion(version);
        // Closed before the helper opens the same file, so that only one connection holds it.
        db.close();
        // Getting the helper is what opens the file and runs the upgrade, before the test reads
        // anything.
        return QuavodorApplication.getInstance().getHelper();
    }
}
