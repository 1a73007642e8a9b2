/*
 * An ORMLite row that ties a user id to a course id under a board id and a grade id, all plain
 * ints. The database generates the id column on insert, so callers set only the four link fields.
 */
package com.quavodor.chat.modules.account.model.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Which course a user has for a board and grade.
 */
@DatabaseTable(tableName = "board_grade_course_map")
public class BordGradeCourseMap {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private int userId;
    @DatabaseField
    private int courseId;
    @DatabaseField
    private int boardId;
    @DatabaseField
    private int gradeId;

    public BordGradeCourseMap() {
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setBoardId(int boardId) {
        this.boardId = boardId;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }
}
