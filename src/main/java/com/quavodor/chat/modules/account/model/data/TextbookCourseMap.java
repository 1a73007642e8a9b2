/*
 * Links one textbook id to one course id as a row of the ORMLite table textbook_course_map with a
 * generated key. It can also travel between Android components as a Parcelable. writeToParcel and
 * the protected Parcel constructor must handle the three ints in the same order.
 */
package com.quavodor.chat.modules.account.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "textbook_course_map")
public class TextbookCourseMap implements Parcelable, Serializable {
    @DatabaseField(generatedId = true)
    int id;
    @DatabaseField
    int textbookId;
    @DatabaseField
    int courseId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTextbookId() {
        return textbookId;
    }

    public void setTextbookId(int textbookId) {
        this.textbookId = textbookId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order is id, textbookId, courseId; the Parcel constructor reads in this order, so
        // any mismatch swaps values.
        parcel.writeInt(id);
        parcel.writeInt(textbookId);
        parcel.writeInt(courseId);
    }

    public static final Creator<TextbookCourseMap> CREATOR = new Creator<TextbookCourseMap>() {
        @Override
        public TextbookCourseMap createFromParcel(Parcel in) {
            return new TextbookCourseMap(in);
        }

        @Override
        public TextbookCourseMap[] newArray(int size) {
            return new TextbookCourseMap[size];
        }
    };

    /**
     * No-argument constructor kept for ORMLite, because declaring the Parcel constructor removes
     * the default one.
     */
    public TextbookCourseMap(){

    }

    protected TextbookCourseMap(Parcel in) {
        id = in.readInt();
        textbookId = in.readInt();
        courseId = in.readInt();

    }
}
