/*
 * Holds one textbook record in two forms: as an ORMLite row in the Textbook table keyed by
 * textbookId, and as an Android Parcelable so a whole record, including its chapter and course-map
 * lists, can pass between components. The annotated fields are the table columns, while the two
 * lists carry no annotation and so live only in memory and in parcels. writeToParcel and the
 * protected Parcel constructor must handle the same fields in the same order, and CREATOR is what
 * Android uses to reach that constructor. Fields inherited from AppData are not written to the
 * parcel.
 */
package com.quavodor.chat.modules.account.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.quavodor.chat.application.model.data.AppData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "Textbook")
public class TextbookData extends AppData implements Serializable, Parcelable {

    /**
     * Fixes the Java serialization identity of the class; changing it makes previously serialized
     * instances fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 9064571445359354202L;

    /**
     * Primary key of the table (id = true), so ORMLite lookups and updates by id address rows
     * through this value, and two instances with the same textbookId map to one row.
     */
    @DatabaseField(id = true, columnName = "textbookId")
    private int textbookId;

    @DatabaseField
    private String name;

    @DatabaseField
    private String title;

    /**
     * The has* and similar flag fields are plain int columns rather than booleans; this class
     * gives no meaning to their values, it only stores, returns and parcels them.
     */
    @DatabaseField
    private int hasFat;

    @DatabaseField
    private int hasLp;

    @DatabaseField
    private int hasPuzzle;

    @DatabaseField
    private int hasRevisionNotes;

    @DatabaseField
    private int hasCurr;

    @DatabaseField
    private int hasTranslation;

    @DatabaseField
    private int hasChapterTest;

    @DatabaseField
    private int hasModelTest;

    @DatabaseField
    private int hasBoardTest;

    @DatabaseField
    private int hasProficiencyTest;


    @DatabaseField
    private int hasTestGenerator;

    @DatabaseField
    private int hasOnlineTuition;

    @DatabaseField
    private int hasLiveTestSeries;

    @DatabaseField
    private int hideInAskAns;

    @DatabaseField
    private int flow;

    @DatabaseField
    private int hasAccess;

    @DatabaseField
    private int subjectId;

    @DatabaseField
    private String fileName;

    @DatabaseField
    private int hasTextbookSolution;

    @DatabaseField
    private int isSolutionPaid;

    @DatabaseField
    private String textbookSolutionName;

    /**
     * ORMLite takes the column name from the field name when none is given, so the curriculunId
     * spelling is also the column name and renaming the field changes the column it reads and
     * writes.
     */
    @DatabaseField
    private int curriculunId;

    @DatabaseField
    private int gradeId;

    /**
     * userCurriculunId and userGradeId are columns separate from curriculunId and gradeId; each
     * pair is stored and parceled on its own, and nothing in this class keeps them in step.
     */
    @DatabaseField
    private int userCurriculunId;

    @DatabaseField
    private int userGradeId;

    @DatabaseField
    private int courseId;

    public int getHasOnlineTuition() {
        return hasOnlineTuition;
    }

    public void setHasOnlineTuition(int hasOnlineTuition) {
        this.hasOnlineTuition = hasOnlineTuition;
    }

    public int getUserCurriculunId() {
        return userCurriculunId;
    }

    public void setUserCurriculunId(int userCurriculunId) {
        this.userCurriculunId = userCurriculunId;
    }

    public int getUserGradeId() {
        return userGradeId;
    }

    public void setUserGradeId(int userGradeId) {
        this.userGradeId = userGradeId;
    }

    public int getGradeId() {
        return gradeId;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public int getCurriculunId() {
        return curriculunId;
    }

    public void setCurriculunId(int curriculunId) {
        this.curriculunId = curriculunId;
    }

    public String getTextbookSolutionName() {
        return textbookSolutionName;
    }

    public void setTextbookSolutionName(String textbookSolutionName) {
        this.textbookSolutionName = textbookSolutionName;
    }

    private List<ChapterData> chapterDataList;

    private List<TextbookCourseMap> courseMapList;

    public int getTextbookId() {
        return textbookId;
    }

    public void setTextbookId(int textbookId) {
        this.textbookId = textbookId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getHasFat() {
        return hasFat;
    }

    public void setHasFat(int hasFat) {
        this.hasFat = hasFat;
    }

    public int getHasCurr() {
        return hasCurr;
    }

    public void setHasCurr(int hasCurr) {
        this.hasCurr = hasCurr;
    }

    public int getHasLp() {
        return hasLp;
    }

    public void setHasLp(int hasLp) {
        this.hasLp = hasLp;
    }

    public int getHasPuzzle() {
        return hasPuzzle;
    }

    public void setHasPuzzle(int hasPuzzle) {
        this.hasPuzzle = hasPuzzle;
    }

    public int getHasRevisionNotes() {
        return hasRevisionNotes;
    }

    public void setHasRevisionNotes(int hasRevisionNotes) {
        this.hasRevisionNotes = hasRevisionNotes;
    }

    public int getIsSolutionPaid() {
        return isSolutionPaid;
    }

    public void setIsSolutionPaid(int isSolutionPaid) {
        this.isSolutionPaid = isSolutionPaid;
    }

    public int getHasTranslation() {
        return hasTranslation;
    }

    public void setHasTranslation(int hasTranslation) {
        this.hasTranslation = hasTranslation;
    }

    public int getHasChapterTest() {
        return hasChapterTest;
    }

    public void setHasChapterTest(int hasChapterTest) {
        this.hasChapterTest = hasChapterTest;
    }

    public int getHasModelTest() {
        return hasModelTest;
    }

    public void setHasModelTest(int hasModelTest) {
        this.hasModelTest = hasModelTest;
    }

    public int getHasBoardTest() {
        return hasBoardTest;
    }

    public void setHasBoardTest(int hasBoardTest) {
        this.hasBoardTest = hasBoardTest;
    }

    public int getHasProficiencyTest() {
        return hasProficiencyTest;
    }

    public void setHasProficiencyTest(int hasProficiencyTest) {
        this.hasProficiencyTest = hasProficiencyTest;
    }

    public int getHasTestGenerator() {
        return hasTestGenerator;
    }

    public void setHasTestGenerator(int hasTestGenerator) {
        this.hasTestGenerator = hasTestGenerator;
    }

    public int getHasLiveTestSeries() {
        return hasLiveTestSeries;
    }

    public void setHasLiveTestSeries(int hasLiveTestSeries) {
        this.hasLiveTestSeries = hasLiveTestSeries;
    }

    public int getFlow() {
        return flow;
    }

    public void setFlow(int flow) {
        this.flow = flow;
    }

    public int getHasAccess() {
        return hasAccess;
    }

    public void setHasAccess(int hasAccess) {
        this.hasAccess = hasAccess;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getHasTextbookSolution() {
        return hasTextbookSolution;
    }

    public void setHasTextbookSolution(int hasTextbookSolution) {
        this.hasTextbookSolution = hasTextbookSolution;
    }


    /**
     * Returns the stored list itself rather than a copy, so a caller that edits it changes this
     * object.
     */
    public List<ChapterData> getChapterDataList() {
        return chapterDataList;
    }

    public void setChapterDataList(List<ChapterData> chapterDataList) {
        this.chapterDataList = chapterDataList;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public List<TextbookCourseMap> getCourseMapList() {
        return courseMapList;
    }

    public void setCourseMapList(List<TextbookCourseMap> courseMapList) {
        this.courseMapList = courseMapList;
    }

    public int getHideInAskAns() {
        return hideInAskAns;
    }

    public void setHideInAskAns(int hideInAskAns) {
        this.hideInAskAns = hideInAskAns;
    }

    /**
     * ORMLite builds instances from rows through a no-argument constructor, so this must stay even
     * though it does nothing.
     */
    public TextbookData() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so no content flags are reported.
        return 0;
    }

    /**
     * Parcel stores no field names, only values in sequence, so adding, removing or reordering a
     * write here without the matching read in the constructor shifts every later value; e.g.
     * dropping the flow write would make flow receive hasFat's value and hasFat receive hasLp's.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.fileName);
        parcel.writeInt(this.textbookId);
        parcel.writeInt(this.courseId);
        parcel.writeString(this.name);
        parcel.writeString(this.title);
        parcel.writeInt(this.flow);
        parcel.writeInt(this.hasFat);
        parcel.writeInt(this.hasLp);
        parcel.writeInt(this.hasCurr);
        parcel.writeInt(this.hasPuzzle);

        parcel.writeInt(this.hasRevisionNotes);
        parcel.writeInt(this.isSolutionPaid);
        parcel.writeString(this.textbookSolutionName);
        parcel.writeInt(this.hasTranslation);
        parcel.writeInt(this.hasChapterTest);
        parcel.writeInt(this.hasModelTest);
        parcel.writeInt(this.hasBoardTest);
        parcel.writeInt(this.hasProficiencyTest);
        parcel.writeInt(this.hasTestGenerator);
        parcel.writeInt(this.hasLiveTestSeries);
        parcel.writeInt(this.hasAccess);
        parcel.writeInt(this.curriculunId);
        parcel.writeInt(this.gradeId);
        parcel.writeInt(this.subjectId);
        parcel.writeInt(this.hasTextbookSolution);

        parcel.writeInt(this.userCurriculunId);
        parcel.writeInt(this.userGradeId);
        parcel.writeInt(this.hideInAskAns);
        parcel.writeInt(this.hasOnlineTuition);
        // courseMapList uses the typed-list calls, which rebuild elements through
        // TextbookCourseMap.CREATOR, while chapterDataList uses the generic writeList, which tags
        // each element with its type so readList can rebuild it with the class loader given.
        parcel.writeTypedList(this.courseMapList);
        parcel.writeList(this.chapterDataList);
    }

    /**
     * Mirror of writeToParcel: each read must stay in the same position and use the same kind
     * (string or int) as its write.
     */
    protected TextbookData(Parcel parcel) {
        this.fileName = parcel.readString();
        this.textbookId = parcel.readInt();
        this.courseId = parcel.readInt();
        this.name = parcel.readString();
        this.title = parcel.readString();
        this.flow = parcel.readInt();
        this.hasFat = parcel.readInt();

        this.hasLp = parcel.readInt();
        this.hasCurr = parcel.readInt();
        this.hasPuzzle = parcel.readInt();

        this.hasRevisionNotes = parcel.readInt();
        this.isSolutionPaid = parcel.readInt();
        this.textbookSolutionName = parcel.readString();
        this.hasTranslation = parcel.readInt();
        this.hasChapterTest = parcel.readInt();
        this.hasModelTest = parcel.readInt();
        this.hasBoardTest = parcel.readInt();
        this.hasProficiencyTest = parcel.readInt();
        this.hasTestGenerator = parcel.readInt();
        this.hasLiveTestSeries = parcel.readInt();
        this.hasAccess = parcel.readInt();
        this.curriculunId = parcel.readInt();
        this.gradeId = parcel.readInt();
        this.subjectId = parcel.readInt();
        this.hasTextbookSolution = parcel.readInt();

        this.userCurriculunId = parcel.readInt();
        this.userGradeId = parcel.readInt();
        this.hideInAskAns = parcel.readInt();
        this.hasOnlineTuition = parcel.readInt();
        // Builds a new list through TextbookCourseMap.CREATOR, matching the writeTypedList call on
        // the writing side.
        this.courseMapList = parcel.createTypedArrayList(TextbookCourseMap.CREATOR);
        // readList appends into an existing list, so one is allocated first; as a result
        // chapterDataList is never null after unparceling, even if it was null when written.
        this.chapterDataList = new ArrayList<ChapterData>();
        parcel.readList(this.chapterDataList, ChapterData.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances from a
     * parcel; newArray supplies typed arrays when a parcel holds several TextbookData values.
     */
    public static final Parcelable.Creator<TextbookData> CREATOR = new Parcelable.Creator<TextbookData>() {
        public TextbookData createFromParcel(Parcel source) {
            return new TextbookData(source);
        }

        public TextbookData[] newArray(int size) {
            return new TextbookData[size];
        }
    };
}
