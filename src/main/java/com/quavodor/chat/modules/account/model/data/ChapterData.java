/*
 * Holds one chapter as a row of the ORMLite table "Chapter". Each field marked @DatabaseField
 * becomes a column, while hasOnlineTuition, isTextBook and pressed live only in memory and come
 * back at their defaults when a row is read. Most feature and count values are stored as plain
 * ints rather than booleans. The class adds no checks, so any int a caller sets is written as is.
 * The accessors read and write the fields directly; setHasPuzzle alone returns the object for
 * chaining. The class is also Serializable, so an instance can be passed whole, including its
 * unpersisted fields.
 */
package com.quavodor.chat.modules.account.model.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.quavodor.chat.application.model.data.AppData;

import java.io.Serializable;

@DatabaseTable(tableName = "Chapter")
public class ChapterData extends AppData implements Serializable {
    /**
     * Fixed serialization version; changing it makes previously serialized ChapterData objects
     * fail to deserialize.
     */
    private static final long serialVersionUID = 1839045755539892126L;
    @DatabaseField
    private int hasPuzzle;
    @DatabaseField
    private int hasBoardPaperQuestion;
    @DatabaseField
    private int hasSolvedPaperQuestion;
    private int hasOnlineTuition;
    @DatabaseField
    private int noOfWrittenTest;
    @DatabaseField
    private int listingTextbookId;
    @DatabaseField
    private int noOfMCQTest;
    
    @DatabaseField
    private String imageUrl;
    /**
     * Not a column either; after a load from the table it is false until setIsTextBook is called.
     */
    private boolean isTextBook;
    @DatabaseField
    private int numberOfLessons;
    @DatabaseField
    private int isSolutionPaid;
    @DatabaseField
    private int flow;
    @DatabaseField
    private int hasChapterTest;
    @DatabaseField
    private int chapterNo;
    @DatabaseField
    private int chapterId;
    @DatabaseField
     private String chapterName;
    @DatabaseField
     private int hasPretest;
    @DatabaseField
     private int hasPaper;
    @DatabaseField
     private int hasTranslation;
    @DatabaseField
     private int hasRevisionNotes;
    @DatabaseField
     private int hasPracticeQues;
    @DatabaseField
     private int hasSolvedExamples;
    @DatabaseField
     private int hasAccess;
    @DatabaseField
     private int isFree;
    @DatabaseField
     private int hasLp;
    @DatabaseField
     private int hasCurr;
    @DatabaseField
     private int isActive;
    @DatabaseField
     private int isExtra;
    @DatabaseField
     private int chapterTextbookId;
    /**
     * ORMLite assigns this key when the row is created, so it is separate from chapterId, which
     * the caller sets.
     */
    @DatabaseField(generatedId = true)
     int id;
    /**
     * Held only in memory: it starts false on every new or loaded instance, though Java
     * serialization carries it along because it is not transient.
     */
    private boolean pressed = false;




    public int getHasPuzzle() {
        return hasPuzzle;
    }

    /**
     * Unlike the other setters this one returns the same instance, so calls can be chained, e.g.
     * chapter.setHasPuzzle(1).setChapterNo(3).
     */
    public ChapterData setHasPuzzle(int hasPuzzle) {
        this.hasPuzzle = hasPuzzle;
        return this;
    }



    public int getHasBoardPaperQuestion() {
        return hasBoardPaperQuestion;
    }

    public void setHasBoardPaperQuestion(int hasBoardPaperQuestion) {
        this.hasBoardPaperQuestion = hasBoardPaperQuestion;
    }

    public int getHasSolvedPaperQuestion() {
        return hasSolvedPaperQuestion;
    }

    public void setHasSolvedPaperQuestion(int hasSolvedPaperQuestion) {
        this.hasSolvedPaperQuestion = hasSolvedPaperQuestion;
    }


    public int getHasOnlineTuition() {
        return hasOnlineTuition;
    }

    public void setHasOnlineTuition(int hasOnlineTuition) {
        this.hasOnlineTuition = hasOnlineTuition;
    }

    public int getNoOfWrittenTest() {
        return noOfWrittenTest;
    }

    public void setNoOfWrittenTest(int noOfWrittenTest) {
        this.noOfWrittenTest = noOfWrittenTest;
    }




    public int getListingTextbookId() {
        return listingTextbookId;
    }

    public void setListingTextbookId(int listingTextbookId) {
        this.listingTextbookId = listingTextbookId;
    }


    public int getNoOfMCQTest() {
        return noOfMCQTest;
    }

    public void setNoOfMCQTest(int noOfMCQTest) {
        this.noOfMCQTest = noOfMCQTest;
    }


    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * A boolean getter with a get prefix rather than is; it reports only the in-memory isTextBook
     * flag.
     */
    public boolean getIsTextBook() {
        return isTextBook;
    }

    public void setIsTextBook(boolean isTextBook) {
        this.isTextBook = isTextBook;
    }

    /**
     * Reads numberOfLessons; the matching setter is named setNumberOfLessons, so the two names do
     * not form a get/set pair.
     */
    public int getNoOfLessons() {
        return numberOfLessons;
    }

    public void setNumberOfLessons(int numberOfLessons) {
        this.numberOfLessons = numberOfLessons;
    }


    /**
     * Stored as an int column like the has-flags, not as a boolean.
     */
    public int getIsSolutionPaid() {
        return isSolutionPaid;
    }

    public void setIsSolutionPaid(int isSolutionPaid) {
        this.isSolutionPaid = isSolutionPaid;
    }

    public int getFlow() {
        return flow;
    }

    public void setFlow(int flow) {
        this.flow = flow;
    }
    
    public int getHasChapterTest() {
        return hasChapterTest;
    }

    public void setHasChapterTest(int hasChapterTest) {
        this.hasChapterTest = hasChapterTest;
    }


    public int getChapterNo() {
        return chapterNo;
    }

    public void setChapterNo(int chapterNo) {
        this.chapterNo = chapterNo;
    }

    /**
     * chapterId is an ordinary column set by the caller; nothing here ties it to the generated id.
     */
    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getHasPretest() {
        return hasPretest;
    }

    public void setHasPretest(int hasPretest) {
        this.hasPretest = hasPretest;
    }

    public int getHasPaper() {
        return hasPaper;
    }

    public void setHasPaper(int hasPaper) {
        this.hasPaper = hasPaper;
    }

    public int getHasTranslation() {
        return hasTranslation;
    }

    public void setHasTranslation(int hasTranslation) {
        this.hasTranslation = hasTranslation;
    }

    public int getHasRevisionNotes() {
        return hasRevisionNotes;
    }

    public void setHasRevisionNotes(int hasRevisionNotes) {
        this.hasRevisionNotes = hasRevisionNotes;
    }

    public int getHasPracticeQues() {
        return hasPracticeQues;
    }

    public void setHasPracticeQues(int hasPracticeQues) {
        this.hasPracticeQues = hasPracticeQues;
    }

    public int getHasSolvedExamples() {
        return hasSolvedExamples;
    }

    public void setHasSolvedExamples(int hasSolvedExamples) {
        this.hasSolvedExamples = hasSolvedExamples;
    }

    public int getHasAccess() {
        return hasAccess;
    }

    public void setHasAccess(int hasAccess) {
        this.hasAccess = hasAccess;
    }

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public int getHasLp() {
        return hasLp;
    }

    public void setHasLp(int hasLp) {
        this.hasLp = hasLp;
    }

    public int getHasCurr() {
        return hasCurr;
    }

    public void setHasCurr(int hasCurr) {
        this.hasCurr = hasCurr;
    }

    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public int getIsExtra() {
        return isExtra;
    }

    public void setIsExtra(int isExtra) {
        this.isExtra = isExtra;
    }

    public void setPressed(boolean pressed){
        this.pressed=pressed;
    }
    
    /**
     * Returns the in-memory flag only; it is never read from the database.
     */
    public boolean getPressed(){
       return pressed;
    }

    public int getId() {
        return id;
    }

    /**
     * ORMLite updates and deletes locate the row by this value, so changing it points those calls
     * at a different row.
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * chapterTextbookId and listingTextbookId are separate columns; this accessor touches only
     * chapterTextbookId.
     */
    public int getChapterTextbookId() {
        return chapterTextbookId;
    }

    public void setChapterTextbookId(int chapterTextbookId) {
        this.chapterTextbookId = chapterTextbookId;
    }
}
