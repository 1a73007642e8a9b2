/*
 * Holds the state of a board, grade, subject, textbook and chapter filter: the option lists to
 * pick from, the chosen ids and display names, and a flag saying whether the filter is applied.
 * Callers fill it through setters, and the three name setters return this so they can be chained.
 * It travels between Android components as a Parcelable, and the protected constructor reads
 * fields back in exactly the order writeToParcel writes them. Of the four option lists, only the
 * board list crosses the parcel.
 */
package com.quavodor.chat.modules.chat.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.quavodor.chat.modules.account.model.data.ChapterData;
import com.quavodor.chat.modules.account.model.data.SubjectData;
import com.quavodor.chat.modules.app_init_auth.model.data.BoardData;
import com.quavodor.chat.modules.app_init_auth.model.data.GradeData;

import java.util.ArrayList;
import java.util.List;

public class AnAFilterData implements Parcelable {
    /**
     * The option lists start as empty lists, so a newly built instance returns non-null lists from
     * its getters. The setters store the caller's list reference and do not copy it.
     */
    private List<BoardData> boardDataList = new ArrayList<>();
    private List<GradeData> gradeDataList = new ArrayList<>();
    private List<SubjectData> subjectDataList = new ArrayList<>();
    private ArrayList<ChapterData> chapterDataList = new ArrayList<>();
    /**
     * The selected ids default to 0 until they are set. Subject, textbook and chapter also keep a
     * name next to the id, but each is set on its own, so nothing ties a name to its id.
     */
    private int selectedBoardId;
    private int selectedGradeId;
    private int selectedSubjectId;
    private String subjectName;
    private int selectedTextBookId;
    private String textbookName;
    private int selectedChapterId;
    private String chapterName;
    private boolean isFilterApplied;

    public AnAFilterData() {
    }

    /**
     * Reads fields in the same sequence writeToParcel writes them: board list, then board, grade
     * and subject ids, subject name, textbook id and name, chapter id and name, and finally the
     * flag byte. Changing the order on only one side misreads every field after it. The grade,
     * subject and chapter lists are not read here, so they keep the empty lists from their
     * initializers.
     */
    protected AnAFilterData(Parcel in) {
        boardDataList = in.createTypedArrayList(BoardData.CREATOR);
        selectedBoardId = in.readInt();
        selectedGradeId = in.readInt();
        selectedSubjectId = in.readInt();
        subjectName = in.readString();
        selectedTextBookId = in.readInt();
        textbookName = in.readString();
        selectedChapterId = in.readInt();
        chapterName = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        isFilterApplied = in.readByte() != 0;
    }

    public static final Creator<AnAFilterData> CREATOR = new Creator<AnAFilterData>() {
        @Override
        public AnAFilterData createFromParcel(Parcel in) {
            return new AnAFilterData(in);
        }

        @Override
        public AnAFilterData[] newArray(int size) {
            return new AnAFilterData[size];
        }
    };

    public String getSubjectName() {
        return subjectName;
    }

    public AnAFilterData setSubjectName(String subjectName) {
        this.subjectName = subjectName;
        return this;
    }

    public String getTextbookName() {
        return textbookName;
    }

    public AnAFilterData setTextbookName(String textbookName) {
        this.textbookName = textbookName;
        return this;
    }

    public String getChapterName() {
        return chapterName;
    }

    public AnAFilterData setChapterName(String chapterName) {
        this.chapterName = chapterName;
        return this;
    }

    public List<BoardData> getBoardDataList() {
        return boardDataList;
    }

    public void setBoardDataList(List<BoardData> boardDataList) {
        this.boardDataList = boardDataList;
    }

    public List<GradeData> getGradeDataList() {
        return gradeDataList;
    }

    public void setGradeDataList(List<GradeData> gradeDataList) {
        this.gradeDataList = gradeDataList;
    }

    public List<SubjectData> getSubjectDataList() {
        return subjectDataList;
    }

    public void setSubjectDataList(List<SubjectData> subjectDataList) {
        this.subjectDataList = subjectDataList;
    }

    public ArrayList<ChapterData> getChapterDataList() {
        return chapterDataList;
    }

    public void setChapterDataList(ArrayList<ChapterData> chapterDataList) {
        this.chapterDataList = chapterDataList;
    }

    public int getSelectedBoardId() {
        return selectedBoardId;
    }

    public void setSelectedBoardId(int selectedBoardId) {
        this.selectedBoardId = selectedBoardId;
    }

    public int getSelectedGradeId() {
        return selectedGradeId;
    }

    public void setSelectedGradeId(int selectedGradeId) {
        this.selectedGradeId = selectedGradeId;
    }

    public int getSelectedSubjectId() {
        return selectedSubjectId;
    }

    public void setSelectedSubjectId(int selectedSubjectId) {
        this.selectedSubjectId = selectedSubjectId;
    }

    public int getSelectedChapterId() {
        return selectedChapterId;
    }

    public void setSelectedChapterId(int selectedChapterId) {
        this.selectedChapterId = selectedChapterId;
    }

    public int getSelectedTextBookId() {
        return selectedTextBookId;
    }

    public void setSelectedTextBookId(int selectedTextBookId) {
        this.selectedTextBookId = selectedTextBookId;
    }

    public boolean isFilterApplied() {
        return isFilterApplied;
    }

    public void setFilterApplied(boolean filterApplied) {
        isFilterApplied = filterApplied;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null board list is written as a null marker, and createTypedArrayList then returns
        // null rather than an empty list.
        dest.writeTypedList(boardDataList);
        dest.writeInt(selectedBoardId);
        dest.writeInt(selectedGradeId);
        dest.writeInt(selectedSubjectId);
        dest.writeString(subjectName);
        dest.writeInt(selectedTextBookId);
        dest.writeString(textbookName);
        dest.writeInt(selectedChapterId);
        dest.writeString(chapterName);
        dest.writeByte((byte) (isFilterApplied ? 1 : 0));
    }
}
