/*
 * An ORMLite row that joins one subject id to one course id under a database-generated key.
 * getSubjectId is the only getter, so a lookup by course yields subject ids.
 */
package com.quavodor.chat.modules.account.model.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * Links a subject to a course; queried by courseId.
 */
@DatabaseTable(tableName = "subject_course_map")
public class SubjectCourseMap implements Serializable {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private int subjectId;
    @DatabaseField
    private int courseId;

    public SubjectCourseMap() {
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }
}
