/*
 * Owns the app's single SQLite database through OrmLite. getHelper hands out one shared,
 * reference-counted instance, and each caller pairs it with close, which only shuts the connection
 * once the count returns to zero. Tables for each stored entity are created on first open. Opening
 * a file with an older schema version runs a chain of step methods that alter tables, reset
 * profile state or schedule work, then the same create pass adds any missing tables. Entity DAOs
 * are built on first request and cached until the final close; the bulk-clear methods empty groups
 * of tables one at a time.
 */
package com.quavodor.chat.application.model.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.applozic.mobicomkit.database.MobiComDatabaseHelper;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.application.analytics.mnAnalytics.data.TrackingData;
import com.quavodor.chat.application.downloader.data.DownloadState;
import com.quavodor.chat.modules.account.model.data.AccountData;
import com.quavodor.chat.modules.account.model.data.BordGradeCourseMap;
import com.quavodor.chat.modules.account.model.data.ChapterData;
import com.quavodor.chat.modules.account.model.data.ChapterDownloadStatusTable;
import com.quavodor.chat.modules.account.model.data.CourseData;
import com.quavodor.chat.modules.account.model.data.SubjectCourseMap;
import com.quavodor.chat.modules.account.model.data.SubjectData;
import com.quavodor.chat.modules.account.model.data.TextbookChapterMapping;
import com.quavodor.chat.modules.account.model.data.TextbookCourseMap;
import com.quavodor.chat.modules.account.model.data.TextbookData;
import com.quavodor.chat.modules.account.model.manager.AccountManager;
import com.quavodor.chat.modules.app_init_auth.model.data.BoardData;
import com.quavodor.chat.modules.app_init_auth.model.data.BoardGradeMappingData;
import com.quavodor.chat.modules.app_init_auth.model.data.GradeData;
import com.quavodor.chat.modules.app_init_auth.model.data.NewProfileData;
import com.quavodor.chat.modules.app_init_auth.model.maneger.AuthManager;
import com.quavodor.chat.modules.chat.Utils.MyWorker;
import com.quavodor.chat.modules.chat.model.data.BatchDetailsData;
import com.quavodor.chat.modules.chat.model.data.BatchRosterUser;
import com.quavodor.chat.modules.user.model.data.OnlineTutionData;
import com.quavodor.chat.modules.user.model.data.ProductInfo;
import com.quavodor.chat.modules.user.model.data.ProductInfoDetail;

import java.sql.SQLException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class FrameworkORMDatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * The schema version stored in the database file; when it is higher than the file's, OrmLite
     * calls onUpgrade with both numbers, whose switch has steps only for old versions 17 through
     * 23.
     */
    private static final int DATABASE_VERSION = 24;
    private static final String DATABASE_NAME = "quavodor-db";
    /**
     * Number of getHelper calls not yet matched by close; close tears the helper down only when
     * this reaches zero.
     */
    private static final AtomicInteger usageCounter = new AtomicInteger(0);
    /**
     * Single shared instance, created on the first getHelper call after none is open.
     */
    static FrameworkORMDatabaseHelper frameworkORMDatabaseHelper = null;
    /**
     * Set together with the shared instance on first creation and used by version23Changes; close
     * does not reset it.
     */
    static MobiComDatabaseHelper mobiComDatabaseHelper;
    /**
     * Each DAO field below is filled lazily by its getter on first call and set back to null when
     * the last close releases the helper, so a new instance builds fresh DAOs.
     */
    private Dao<AccountData, Integer> accountDao = null;
    private Dao<CourseData, Integer> courseDao = null;
    private Dao<BordGradeCourseMap, Integer> boardGradeCourseMapDao = null;
    private Dao<SubjectData, Integer> userSubjectDao = null;
    private Dao<TextbookData, Integer> userTextBookDao = null;
    private Dao<ChapterData, Integer> userChapterDao = null;
    private Dao<TextbookChapterMapping, Integer> userTxtbookChapterMapping = null;
    private Dao<TextbookCourseMap, Integer> userTextbookCourseMap = null;
    private Dao<SubjectCourseMap, Integer> userSubjectCourseMap = null;
    private Dao<ChapterDownloadStatusTable, Integer> chapterDownloadStatusTableIDao = null;
    private Dao<OnlineTutionData, Integer> onlineTuitionDao = null;
    private Dao<DownloadState, Integer> downloadStatesDao = null;
    private Dao<ProductInfo, Integer> productInfoDao = null;
    private Dao<ProductInfoDetail, Integer> productInfoDetailDao = null;
    private Dao<TrackingData, Integer> trackingDataDao = null;
    private Dao<BoardData, Integer> boardDao = null;
    private Dao<GradeData, Integer> gradeDao = null;
    private Dao<BoardGradeMappingData, Integer> boardGradeMappingDao = null;
    private Dao<NewProfileData, Integer> profileDataDao = null;
    private Dao<BatchRosterUser, Integer> batchUserDataDao = null;
    private Dao<BatchDetailsData, Integer> batchDetailsDataDao = null;

    /**
     * Private so instances come only from getHelper, which keeps one shared helper per open
     * period.
     */
    private FrameworkORMDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Synchronized so two threads calling at once cannot each see null and build separate helpers.
     * Every call, including the one that creates the instance, raises the usage count, so each
     * caller owes exactly one close.
     */
    public static synchronized FrameworkORMDatabaseHelper getHelper(Context context) {
        if (frameworkORMDatabaseHelper == null) {
            frameworkORMDatabaseHelper = new FrameworkORMDatabaseHelper(context);
            mobiComDatabaseHelper =
                    MobiComDatabaseHelper.getInstance(context);
        }
        // Example: two screens each call getHelper, the count becomes 2; the first close drops it
        // to 1 and nothing is closed, the second drops it to 0 and the connection is shut.
        usageCounter.incrementAndGet();
        return frameworkORMDatabaseHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {
            /**
             * creates the data tables
             */
            createTables(connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
            Log.e(FrameworkORMDatabaseHelper.class.getName(), "Can't create database", e);
            // Rethrown unchecked because OrmLite's onCreate cannot throw SQLException; opening the
            // helper then fails instead of leaving a database with missing tables.
            throw new RuntimeException(e);
        }
    }

    /**
     * Uses createTableIfNotExists throughout, so running it again after an upgrade leaves existing
     * tables and their rows as they are and only adds tables that are absent.
     */
    private void createTables(ConnectionSource connectionSource) throws java.sql.SQLException {
        TableUtils.createTableIfNotExists(connectionSource, AccountData.class);
        TableUtils.createTableIfNotExists(connectionSource, CourseData.class);
        TableUtils.createTableIfNotExists(connectionSource, BordGradeCourseMap.class);
        TableUtils.createTableIfNotExists(connectionSource, SubjectData.class);
        TableUtils.createTableIfNotExists(connectionSource, TextbookData.class);
        TableUtils.createTableIfNotExists(connectionSource, ChapterData.class);
        TableUtils.createTableIfNotExists(connectionSource, TextbookChapterMapping.class);
        TableUtils.createTableIfNotExists(connectionSource, ChapterDownloadStatusTable.class);
        TableUtils.createTableIfNotExists(connectionSource, ChapterDownloadStatusTable.class);
        TableUtils.createTableIfNotExists(connectionSource, OnlineTutionData.class);
        TableUtils.createTableIfNotExists(connectionSource, DownloadState.class);
        TableUtils.createTableIfNotExists(connectionSource, SubjectCourseMap.class);
        TableUtils.createTableIfNotExists(connectionSource, TextbookCourseMap.class);
        TableUtils.createTableIfNotExists(connectionSource, ProductInfo.class);
        TableUtils.createTableIfNotExists(connectionSource, ProductInfoDetail.class);
        TableUtils.createTableIfNotExists(connectionSource, TrackingData.class);
        TableUtils.createTableIfNotExists(connectionSource, BoardData.class);
        TableUtils.createTableIfNotExists(connectionSource, GradeData.class);
        TableUtils.createTableIfNotExists(connectionSource, BoardGradeMappingData.class);
        TableUtils.createTableIfNotExists(connectionSource, NewProfileData.class);
        TableUtils.createTableIfNotExists(connectionSource, BatchRosterUser.class);
        TableUtils.createTableIfNotExists(connectionSource, BatchDetailsData.class);
    }

    /**
     * This is called when your application is upgraded and it has a higher version number.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {


        // Cases have no break until the last one, so execution falls through from the file's old
        // version to the newest step. Example: oldVersion 19 runs version20Changes,
        // version21Changes, version22Changes, version23Changes and version24Changes in that order;
        // an old version below 17 matches default and runs no step.
        switch (oldVersion) {

            case 17:
                version18Changes();
            case 18:
                version19Changes();
            case 19:
                version20Changes();
            case 20:
                version21Changes();
            case 21:
                version22Changes();
            case 22:
                version23Changes(db, oldVersion, newVersion);
            // The final case ends the fall-through; every path out of the switch then reaches the
            // create pass below.
            case 23:
                version24Changes();
                break;
            default:
                break;
        }
        // Runs the create pass after the steps so any table added in a later version but absent
        // from the old file gets created; tables that already exist are left untouched.
        onCreate(db, connectionSource);
    }

    /**
     * Asks the application to refresh its content; any exception is printed and dropped so the
     * upgrade and the create pass still run.
     */
    private void version24Changes() {
        try {
            QuavodorApplication.getInstance().refreshContent();
        } catch (Exception s) {
            s.printStackTrace();
        }
    }

    /**
     * Forwards this database's own old and new version numbers to the MobiCom helper's onUpgrade,
     * then, if a profile is loaded, marks its details as not fetched, saves it and clears account
     * content.
     */
    private void version23Changes(SQLiteDatabase db, int oldVersion, int newVersion) {
        mobiComDatabaseHelper.onUpgrade(mobiComDatabaseHelper.getReadableDatabase(), oldVersion, newVersion);
        NewProfileData data = QuavodorApplication.getInstance().getNewProfileData();
        if (data != null) {
            data.setProfileDetailFetched(false);
            new AuthManager().updateUserProfile(data);
            new AccountManager().clearContent();
        }
    }

    /**
     * Adds the message column to batch_roster; if the statement fails, for example because the
     * column already exists, the error is printed and the upgrade continues.
     */
    private void version22Changes() {
        try {
            getBatchRosterUserDao().executeRaw("ALTER TABLE `batch_roster` ADD COLUMN message VARCHAR");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each ALTER has its own try, so a failure adding the profile column does not skip the
     * batch_roster column.
     */
    private void version20Changes() {
        /* profile dao*/
        try {
            getProfileDataDao().executeRaw("ALTER TABLE `new_profile` ADD COLUMN isInternationalUser BOOLEAN");
        } catch (Exception e) {
            e.printStackTrace();
        }

        /* batch user dao*/
        try {
            getBatchRosterUserDao().executeRaw("ALTER TABLE `batch_roster` ADD COLUMN expertSubject VARCHAR");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same profile reset as version18Changes, followed by adding the isActive column to
     * batch_roster.
     */
    private void version19Changes() {

        NewProfileData data = QuavodorApplication.getInstance().getNewProfileData();
        if (data != null) {
            data.setProfileDetailFetched(false);
            new AuthManager().updateUserProfile(data);
            new AccountManager().clearContent();
        }

        try {
            // A failure here is printed and swallowed, so the remaining steps and the create pass
            // still run.
            getBatchRosterUserDao().executeRaw("alter table batch_roster add column isActive SMALLINT");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * When a profile is loaded, flags its details as not fetched and saves it, then clears account
     * content; with no profile loaded nothing happens.
     */
    private void version18Changes() {
        NewProfileData data = QuavodorApplication.getInstance().getNewProfileData();
        if (data != null) {
            data.setProfileDetailFetched(false);
            new AuthManager().updateUserProfile(data);
            new AccountManager().clearContent();
        }
    }

    /**
     * Deletes every row of the account table but keeps the table itself; errors are printed, not
     * thrown.
     */
    public void clearAccountTable() {
        try {
            TableUtils.clearTable(getConnectionSource(), AccountData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the subject, textbook, chapter, textbook-chapter, chapter download status, online
     * tuition, subject-course and textbook-course tables. Account, course, board, grade, profile,
     * product, tracking, download state and batch tables keep their rows. Each table sits in its
     * own try so one failure does not stop the later clears.
     */
    public void clearExceptAccount() {
        try {
            TableUtils.clearTable(getConnectionSource(), SubjectData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            TableUtils.clearTable(getConnectionSource(), TextbookData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            TableUtils.clearTable(getConnectionSource(), ChapterData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            TableUtils.clearTable(getConnectionSource(), TextbookChapterMapping.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            TableUtils.clearTable(getConnectionSource(), ChapterDownloadStatusTable.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            TableUtils.clearTable(getConnectionSource(), OnlineTutionData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            TableUtils.clearTable(getConnectionSource(), SubjectCourseMap.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            TableUtils.clearTable(getConnectionSource(), TextbookCourseMap.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears both product tables, each in its own try so a failure on the first still lets the
     * second be cleared.
     */
    public void clearProductDetailTable() {
        try {
            TableUtils.clearTable(getConnectionSource(), ProductInfo.class);
        } catch (Exception s) {
            s.printStackTrace();
        }
        try {
            TableUtils.clearTable(getConnectionSource(), ProductInfoDetail.class);
        } catch (Exception p) {
            p.printStackTrace();
        }
    }

    /**
     * Same lazy pattern as every DAO getter here: the first call asks OrmLite for the DAO, later
     * calls return the cached one until the final close resets it.
     */
    public Dao<AccountData, Integer> getAccountDao() throws SQLException {
        if (accountDao == null) {
            accountDao = getDao(AccountData.class);
        }
        return accountDao;
    }

    public Dao<NewProfileData, Integer> getProfileDataDao() throws SQLException {
        if (profileDataDao == null) {
            profileDataDao = getDao(NewProfileData.class);
        }
        return profileDataDao;
    }

    public Dao<BoardGradeMappingData, Integer> getBoardGradeMappingDao() throws SQLException {
        if (boardGradeMappingDao == null) {
            boardGradeMappingDao = getDao(BoardGradeMappingData.class);
        }
        return boardGradeMappingDao;
    }

    public Dao<BoardData, Integer> getBoardDao() throws SQLException {
        if (boardDao == null) {
            boardDao = getDao(BoardData.class);
        }
        return boardDao;
    }


    public Dao<GradeData, Integer> getGradeDao() throws SQLException {
        if (gradeDao == null) {
            gradeDao = getDao(GradeData.class);
        }
        return gradeDao;
    }

    public Dao<TrackingData, Integer> getTrackingDataDao() throws SQLException {
        if (trackingDataDao == null) {
            trackingDataDao = getDao(TrackingData.class);
        }
        return trackingDataDao;
    }

    public Dao<OnlineTutionData, Integer> getOnlineTutiondao() throws SQLException {
        if (onlineTuitionDao == null) {
            onlineTuitionDao = getDao(OnlineTutionData.class);
        }
        return onlineTuitionDao;
    }

    public Dao<ChapterDownloadStatusTable, Integer> getChapterDownLoadStatusDao() throws SQLException {
        if (chapterDownloadStatusTableIDao == null) {
            chapterDownloadStatusTableIDao = getDao(ChapterDownloadStatusTable.class);
        }
        return chapterDownloadStatusTableIDao;
    }

    public Dao<CourseData, Integer> getCourseDao() throws SQLException {
        if (courseDao == null) {
            courseDao = getDao(CourseData.class);
        }
        return courseDao;
    }

    public Dao<BordGradeCourseMap, Integer> getBoardGradeCourseMapDao() throws SQLException {
        if (boardGradeCourseMapDao == null) {
            boardGradeCourseMapDao = getDao(BordGradeCourseMap.class);
        }
        return boardGradeCourseMapDao;
    }

    public Dao<SubjectData, Integer> getSubjectDao() throws SQLException {
        if (userSubjectDao == null) {
            userSubjectDao = getDao(SubjectData.class);
        }
        return userSubjectDao;
    }

    public Dao<TextbookData, Integer> getTextBookDao() throws SQLException {
        if (userTextBookDao == null) {
            userTextBookDao = getDao(TextbookData.class);
        }
        return userTextBookDao;
    }

    public Dao<ChapterData, Integer> getChapterDao() throws SQLException {
        if (userChapterDao == null) {
            userChapterDao = getDao(ChapterData.class);
        }
        return userChapterDao;
    }

    public Dao<TextbookChapterMapping, Integer> getChapterTextBookMappingDao() throws SQLException {
        if (userTxtbookChapterMapping == null) {
            userTxtbookChapterMapping = getDao(TextbookChapterMapping.class);
        }
        return userTxtbookChapterMapping;
    }

    public Dao<SubjectCourseMap, Integer> getSubjectCourseMappingDao() throws SQLException {
        if (userSubjectCourseMap == null) {
            userSubjectCourseMap = getDao(SubjectCourseMap.class);
        }
        return userSubjectCourseMap;
    }

    public Dao<TextbookCourseMap, Integer> getTextBookCourseMappingDao() throws SQLException {
        if (userTextbookCourseMap == null) {
            userTextbookCourseMap = getDao(TextbookCourseMap.class);
        }
        return userTextbookCourseMap;
    }

    public Dao<DownloadState, Integer> getDownloadStatesDao() throws SQLException {
        if (downloadStatesDao == null) {
            downloadStatesDao = getDao(DownloadState.class);
        }
        return downloadStatesDao;
    }

    /**
     * Close the database connections and clear any cached DAOs.
     */
    @Override
    public void close() {
        // Only the call that brings the count to zero closes the connection and drops the cached
        // DAOs and the shared instance, so the next getHelper opens a new one. Earlier calls
        // return without closing anything.
        if (usageCounter.decrementAndGet() == 0) {
            // Shuts the underlying connection; the fields below are then cleared so a later
            // getHelper builds a new helper with fresh DAOs instead of reusing ones bound to the
            // closed connection.
            super.close();
            // Clearing the shared reference makes the next getHelper create a new instance.
            frameworkORMDatabaseHelper = null;
            accountDao = null;
            downloadStatesDao = null;
            courseDao = null;
            userSubjectDao = null;
            userTextBookDao = null;
            userChapterDao = null;
            userTxtbookChapterMapping = null;
            userTextbookCourseMap = null;
            userSubjectCourseMap = null;
            chapterDownloadStatusTableIDao = null;
            onlineTuitionDao = null;
            productInfoDao = null;
            productInfoDetailDao = null;
            trackingDataDao = null;
            boardGradeMappingDao = null;
            boardDao = null;
            gradeDao = null;
            profileDataDao = null;
            batchUserDataDao = null;
            batchDetailsDataDao = null;
        }
    }

    /**
     * Cached like the other DAOs and reset in close; clearProductDetailTable works on the same
     * table through TableUtils, not through this DAO.
     */
    public Dao<ProductInfo, Integer> getProductInfodao() throws SQLException {
        if (productInfoDao == null) {
            productInfoDao = getDao(ProductInfo.class);
        }
        return productInfoDao;
    }

    public Dao<ProductInfoDetail, Integer> getProductInfoDetaildao() throws SQLException {
        if (productInfoDetailDao == null) {
            productInfoDetailDao = getDao(ProductInfoDetail.class);
        }
        return productInfoDetailDao;
    }

    /**
     * Also used during upgrade steps 19, 20 and 22 to run raw ALTER statements on batch_roster, so
     * it can be called while onUpgrade is still running.
     */
    public Dao<BatchRosterUser, Integer> getBatchRosterUserDao() throws SQLException {
        if (batchUserDataDao == null) {
            batchUserDataDao = getDao(BatchRosterUser.class);
        }
        return batchUserDataDao;
    }

    public Dao<BatchDetailsData, Integer> getBatchDetailsDataDao() throws SQLException {
        if (batchDetailsDataDao == null) {
            batchDetailsDataDao = getDao(BatchDetailsData.class);
        }
        return batchDetailsDataDao;
    }

    /**
     * Schedules MyWorker to run about every 24 hours under the tag periodic_work.
     */
    private void version21Changes() {


        PeriodicWorkRequest saveRequest =
                new PeriodicWorkRequest.Builder(MyWorker.class, 24, TimeUnit.HOURS).addTag("periodic_work").build();
        // Uses plain enqueue, not a unique-work call, so each upgrade passing this step adds its
        // own periodic request.
        WorkManager.getInstance().enqueue(saveRequest);
    }
}
