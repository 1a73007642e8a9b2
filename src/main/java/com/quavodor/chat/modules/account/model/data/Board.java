package com.quavodor.chat.modules.account.model.data;

import java.io.Serializable;
import java.util.List;

/**
 * A board (curriculum) with its grades, as parsed from the curriculum and grade lists. Kept
 * with Java serialization by SaveBoardGradeData.
 */
public class Board implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private int displayOrder;
    private List<Grade> gradeList;

    /**
     * Boxed, since callers compare it with equals.
     */
    public Integer getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public List<Grade> getGradeList() {
        return gradeList;
    }

    public void setGradeList(List<Grade> gradeList) {
        this.gradeList = gradeList;
    }
}
