/*
 * An ORMLite row for one pair of board id and grade id, keyed by a database-generated id. A board
 * with several grades takes one row per grade.
 */
package com.quavodor.chat.modules.app_init_auth.model.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One grade offered under one board.
 */
@DatabaseTable(tableName = "board_grade_mapping")
public class BoardGradeMappingData {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private int boardId;
    @DatabaseField
    private int gradeId;

    public BoardGradeMappingData() {
    }

    public void setBoardId(int boardId) {
        this.boardId = boardId;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }
}
