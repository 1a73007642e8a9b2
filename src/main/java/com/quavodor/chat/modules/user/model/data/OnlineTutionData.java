/*
 * Maps one ORMLite table row per subject: the annotated fields become columns keyed by SubjectId,
 * while the start time and teacher fields live only in memory. Rows read back from the table
 * therefore carry 0 and null in those unannotated fields until a caller sets them again.
 */
package com.quavodor.chat.modules.user.model.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.quavodor.chat.application.model.data.AppData;

/**
 * ORMLite builds rows through a no-argument constructor; the class relies on the implicit one, so
 * adding any constructor with parameters also needs an explicit no-argument one alongside it.
 */
@DatabaseTable(tableName = "mn_online_tuition_table")
public class OnlineTutionData extends AppData {
	
	/**
	 * The id column: the table holds at most one row per SubjectId, so storing two objects with
	 * the same value through createOrUpdate leaves a single row with the later fields.
	 */
	@DatabaseField(columnName = "SubjectId", id=true)
	private int SubjectId;
	
	/**
	 * Columns with no columnName take the field's own name, here courseId; renaming such a field
	 * renames its column, and an existing table no longer matches.
	 */
	@DatabaseField
	private int courseId; 
	
	@DatabaseField
	private String courseIdlabel; 
	
	@DatabaseField
	private int courseIdFoundation; 
	
	@DatabaseField
	private String courseIdFoundationLabel; 
	
	@DatabaseField
	private int courseIdJee; 
	
	@DatabaseField
	private String courseIdJeeLabel; 
	
	@DatabaseField
	private int courseIdAipmt; 
	
	@DatabaseField
	private String courseIdAipmtLabel; 

	/**
	 * int columns read back as 0 when never set, so a stored 0 cannot be told apart from an id
	 * that was never assigned.
	 */
	@DatabaseField
	private int boardId; 
	
	@DatabaseField
	private int gradeId; 

	/**
	 * Has no DatabaseField annotation, so neither this field nor the four teacher fields below is
	 * saved or loaded by ORMLite.
	 */
	private long classStartTime;
	
	private String teacherId;
	private String teacherName;
	private String teacherProfileImage;
	private String teacherQualification;
	
	public String getTeacherName() {
		return teacherName;
	}
	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}
	public String getTeacherProfileImage() {
		return teacherProfileImage;
	}
	public void setTeacherProfileImage(String teacherProfileImage) {
		this.teacherProfileImage = teacherProfileImage;
	}
	public String getTeacherQualification() {
		return teacherQualification;
	}
	public void setTeacherQualification(String teacherQualification) {
		this.teacherQualification = teacherQualification;
	}
	public String getTeacherId() {
		return teacherId;
	}
	public void setTeacherId(String teacherId) {
		this.teacherId = teacherId;
	}
	public long getClassStartTime() {
		return classStartTime;
	}
	public void setClassStartTime(long classStartTime) {
		this.classStartTime = classStartTime;
	}
	public String getCourseIdAipmtLabel() {
		return courseIdAipmtLabel;
	}
	public void setCourseIdAipmtLabel(String courseIdAipmtLabel) {
		this.courseIdAipmtLabel = courseIdAipmtLabel;
	}
	public String getCourseIdJeeLabel() {
		return courseIdJeeLabel;
	}
	public void setCourseIdJeeLabel(String courseIdJeeLabel) {
		this.courseIdJeeLabel = courseIdJeeLabel;
	}
	public String getCourseIdFoundationLabel() {
		return courseIdFoundationLabel;
	}
	public void setCourseIdFoundationLabel(String courseIdFoundationLabel) {
		this.courseIdFoundationLabel = courseIdFoundationLabel;
	}
	public String getCourseIdlabel() {
		return courseIdlabel;
	}
	public void setCourseIdlabel(String courseIdlabel) {
		this.courseIdlabel = courseIdlabel;
	}
	public int getBoardId() {
		return boardId;
	}
	public void setBoardId(int boardId) {
		this.boardId = boardId;
	}
	public int getGradeId() {
		return gradeId;
	}
	public void setGradeId(int gradeId) {
		this.gradeId = gradeId;
	}
	public int getCourseId() {
		return courseId;
	}
	public void setCourseId(int courseId) {
		this.courseId = courseId;
	}
	public int getCourseIdFoundation() {
		return courseIdFoundation;
	}
	public void setCourseIdFoundation(int courseIdFoundation) {
		this.courseIdFoundation = courseIdFoundation;
	}
	public int getCourseIdJee() {
		return courseIdJee;
	}
	public void setCourseIdJee(int courseIdJee) {
		this.courseIdJee = courseIdJee;
	}
	public int getCourseIdAipmt() {
		return courseIdAipmt;
	}
	public void setCourseIdAipmt(int courseIdAipmt) {
		this.courseIdAipmt = courseIdAipmt;
	}
	public int getSubjectId() {
		return SubjectId;
	}
	public void setSubjectId(int subjectId) {
		SubjectId = subjectId;
	}
	
}
