/*
 * A row of the grade table: a database-generated key, the grade's own gradeId and display name,
 * and created and modified values stored as longs. Only gradeId and gradeName can be read back,
 * because the timestamps have setters but no getters.
 */
package com.quavodor.chat.modules.app_init_auth.model.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A grade the user can pick at sign-up, cached from the server; looked up by gradeId.
 */
@DatabaseTable(tableName = "grade")
public class GradeData {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private int gradeId;
    @DatabaseField
    private String gradeName;
    @DatabaseField
    private long created;
    @DatabaseField
    private long modified;

    public GradeData() {
    }

    public int getGradeId() {
        return gradeId;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setModified(long modified) {
        this.modified = modified;
    }
}
