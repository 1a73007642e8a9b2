/*
 * Holds one subject as a row of the ORMLite table Subject. It also keeps in-memory lists of its
 * textbooks, textbook solutions, chapters and course mappings; these are filled through setters
 * and never stored in the table. A generated id serves as the row key, while subjectId and
 * courseId are ordinary columns set by the caller. Revision notes, NCERT solution and study
 * material are boolean columns, each with both a boolean accessor and an int getter that returns 1
 * or 0. The isFree column is read and written through getIsOpen and setIsOpen.
 */
package com.quavodor.chat.modules.account.model.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.quavodor.chat.application.model.data.AppData;

import java.io.Serializable;
import java.util.List;

@DatabaseTable(tableName = "Subject")
public class SubjectData extends AppData implements Serializable{

    private static final long serialVersionUID = -6582658229327385745L;
    
    /**
     * ORMLite assigns this on create; it is separate from subjectId.
     */
    @DatabaseField(generatedId=true)
    private int id;
    
    /**
     * The capitalised field name becomes the column name as written; it is reached through
     * getSubjectFlow and setSubjectFlow.
     */
    @DatabaseField
    private int SubjectFlow;
    @DatabaseField
    private int hasOnlineTuition;

    public int getHasOnlineTuition() {
        return hasOnlineTuition;
    }

    public void setHasOnlineTuition(int hasOnlineTuition) {
        this.hasOnlineTuition = hasOnlineTuition;
    }



    /**
     * Returns the list reference as held, so changes through it affect this subject; it is null
     * when never set.
     */
    public List<ChapterData> getChapterDataList() {
        return chapterDataList;
    }

    public void setChapterDataList(List<ChapterData> chapterDataList) {
        this.chapterDataList = chapterDataList;
    }

    @DatabaseField
    private int hasChapterTest;

    @DatabaseField
    private int hasModelTest;
    
    @DatabaseField
    private int hasLiveTestSeries;
    
    @DatabaseField
    private int hasTestGenerator;

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    @DatabaseField
    private int subjectId;
    @DatabaseField
    private int courseId;

    @DatabaseField
    private String name;

    @DatabaseField
    private int hasAccess;
    /**
     * There is no getIsFree; this column is accessed only through getIsOpen and setIsOpen.
     */
    @DatabaseField
    private int isFree;
    /**
     * A boolean column, unlike the int hasAccess and isFree beside it.
     */
    @DatabaseField
    private boolean hasRevisionNotes;
    
    private List<TextbookData> textBookList;
    
    private List<ChapterData> chapterDataList;
    
    @DatabaseField
    private boolean hasNcertSolution;
    @DatabaseField
    private boolean hasStudyMaterial;
    @DatabaseField
    private int hasTextBookSolutions;
    @DatabaseField
    private int hasBoardPaper;
    
    private List<TextbookData> TextBookSolutions;

    private List<SubjectCourseMap> courseMapList;

    private String courseIdlabel;

    /**
     * Explicit no-argument constructor, which ORMLite needs to build instances when reading rows.
     */
    public SubjectData(){

    }

    private String courseIdJeeLabel;
    private int courseIdJee;
    private String courseIdAipmtLabel;
    private int courseIdAipmt;
    private String courseIdFoundationLabel;
    private int courseIdFoundation;
    /**
     * Persisted int; no range is checked.
     */
    @DatabaseField
    private int hideInAskAns;

    public int getSubjectFlow() {
        return SubjectFlow;
    }

    public void setSubjectFlow(int subjectFlow) {
        SubjectFlow = subjectFlow;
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

    public int getHasLiveTestSeries() {
        return hasLiveTestSeries;
    }

    public void setHasLiveTestSeries(int hasLiveTestSeries) {
        this.hasLiveTestSeries = hasLiveTestSeries;
    }

    public int getHasTestGenerator() {
        return hasTestGenerator;
    }

    public void setHasTestGenerator(int hasTestGenerator) {
        this.hasTestGenerator = hasTestGenerator;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getHasAccess() {
        return hasAccess;
    }

    public void setHasAccess(int hasAccess) {
        this.hasAccess = hasAccess;
    }

    /**
     * Returns the isFree column under a different name.
     */
    public int getIsOpen() {
        return isFree;
    }

    public void setIsOpen(int isFree) {
        this.isFree = isFree;
    }

    public boolean isHasRevisionNotes() {
        return hasRevisionNotes;
    }

    public void setHasRevisionNotes(boolean hasRevisionNotes) {
        this.hasRevisionNotes = hasRevisionNotes;
    }

    public List<TextbookData> getTextBookList() {
        return textBookList;
    }

    public void setTextBookList(List<TextbookData> textBookList) {
        this.textBookList = textBookList;
    }

    public boolean isHasNcertSolution() {
        return hasNcertSolution;
    }



    public void setHasNcertSolution(boolean hasNcertSolution) {
        this.hasNcertSolution = hasNcertSolution;
    }

    public boolean isHasStudyMaterial() {
        return hasStudyMaterial;
    }

    public void setHasStudyMaterial(boolean hasStudyMaterial) {
        this.hasStudyMaterial = hasStudyMaterial;
    }


    /**
     * Converts the boolean column to an int, e.g. true gives 1 and false gives 0, matching the int
     * style of the other has-flags.
     */
    public int getHasStudyMaterial() {
        return (hasStudyMaterial) ? 1 : 0;
    }

    public int getHasNcertSolution() {
        return (hasNcertSolution) ? 1 : 0;
    }

    /**
     * Same conversion for revision notes; isHasRevisionNotes returns the raw boolean.
     */
    public int getHasRevisionNotes() {
        return (hasRevisionNotes) ? 1 : 0;
    }
    public int getHasTextBookSolutions() {
        return hasTextBookSolutions;
    }

    public void setHasTextBookSolutions(int hasTextBookSolutions) {
        this.hasTextBookSolutions = hasTextBookSolutions;
    }
    
    public int getHasBoardPaper() {
        return hasBoardPaper;
    }

    public void setHasBoardPaper(int hasBoardPaper) {
        this.hasBoardPaper = hasBoardPaper;
    }

    /**
     * Returns the in-memory textbook-solutions list, which is unrelated to the
     * hasTextBookSolutions column.
     */
    public List<TextbookData> getTextBookSolutions() {
        return TextBookSolutions;
    }

    public void setTextBookSolutions(List<TextbookData> textBookSolutions) {
        TextBookSolutions = textBookSolutions;
    }

    public List<SubjectCourseMap> getCourseMapList() {
        return courseMapList;
    }

    public void setCourseMapList(List<SubjectCourseMap> courseMapList) {
        this.courseMapList = courseMapList;
    }

    public int getHideInAskAns() {
        return hideInAskAns;
    }

    public void setHideInAskAns(int hideInAskAns) {
        this.hideInAskAns = hideInAskAns;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
