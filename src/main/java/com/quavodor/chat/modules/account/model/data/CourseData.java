/*
 * Maps one course to a row of the ORMLite table mn_user_course, keyed by the string courseId
 * stored in column courseID. Every field except courseValidity is a column; courseValidity exists
 * only in memory. Accessors read and write fields directly with no checks.
 */
package com.quavodor.chat.modules.account.model.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.quavodor.chat.application.model.data.AppData;

@DatabaseTable(tableName = "mn_user_course")
public class CourseData extends AppData {
	
    /**
     * The caller supplies this primary key rather than having it generated, so two courses with
     * the same id map to the same row.
     */
    @DatabaseField(id = true, columnName = "courseID")
    private String courseId;
    
    @DatabaseField
    private String courseName;
    @DatabaseField
    private int courseFlow;

    public String getCourseValidity() {
        return courseValidity;
    }

    public void setCourseValidity(String courseValidity) {
        this.courseValidity = courseValidity;
    }

    /**
     * Not annotated, so this value is lost when a course is stored and read back.
     */
    private String courseValidity;
    @DatabaseField
    private boolean isPaidCourse;

    public boolean isPaidCourse() {
        return isPaidCourse;
    }

    /**
     * The boolean column keeps its field name isPaidCourse, while the accessors drop the is
     * prefix.
     */
    public void setPaidCourse(boolean paidCourse) {
        isPaidCourse = paidCourse;
    }

    public String getCourseTags() {
        return courseTags;
    }

    public void setCourseTags(String courseTags) {
        this.courseTags = courseTags;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    @DatabaseField
    private String courseTags;
    @DatabaseField
    private String courseType;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getCourseFlow() {
        return courseFlow;
    }

    public void setCourseFlow(int courseFlow) {
        this.courseFlow = courseFlow;
    }
}
