/*
 * Friend-list entry for one user: id, name, board, grade, image, mutual friends, school,
 * friendship status, and two UI flags for a sent request and for selection. Instances sort and
 * print by name, and the image URL gets a daily suffix appended when read.
 */
package com.quavodor.chat.modules.user.model.data;

import java.io.Serializable;
import java.util.Calendar;

public class User implements Comparable<User>, Serializable {
    private int id;

    private String name;
    private String board;
    private String grade;
    private String image;
    private String mutualFriends;
    private String schoolname;

    public boolean isRequestSend() {
        return isRequestSend;
    }

    public void setRequestSend(boolean requestSend) {
        isRequestSend = requestSend;
    }

    /**
     * A primitive boolean that defaults to false and is not set by either constructor, so it only
     * changes through setRequestSend. The same holds for isSelected.
     */
    private boolean isRequestSend;

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    private boolean isSelected;

    public User() {

    }

    /**
     * Sets every field except the two UI flags. isfriend is a boxed Boolean and may be passed as
     * null.
     */
    public User(int id,
                String name,
                String board,
                String grade,
                String image,
                String mutualFriends,
                String schoolname,
                Boolean isfriend) {
        this.id = id;
        this.name = name;
        this.board = board;
        this.grade = grade;
        this.image = image;
        this.mutualFriends = mutualFriends;
        this.schoolname = schoolname;
        this.isFriend = isfriend;
    }

    public String getSchoolname() {
        return schoolname;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBoard() {
        return board;
    }

    public String getGrade() {
        return grade;
    }

    /**
     * Appends a query suffix made of the year, the zero-based month and the day, joined with no
     * separators. The URL therefore changes once per day, so a cached image is fetched again on a
     * new day.
     */
    public String getImage() {
        Calendar c = Calendar.getInstance();
        int y = c.get(Calendar.YEAR);
        int m = c.get(Calendar.MONTH);
        int d = c.get(Calendar.DAY_OF_MONTH);
        return this.image + "?" + y + m + d;
    }

    public String getMutualFriends() {
        return mutualFriends;
    }

    /**
     * May return null when the no-argument constructor was used or null was passed in, so unboxing
     * it directly can throw.
     */
    public Boolean getIsFriend() {
        return isFriend;
    }

    private Boolean isFriend;


    @Override
    public String toString() {
        return name;
    }

    /**
     * Orders users by name with String.compareTo, which is case-sensitive. Both names must be
     * non-null, or the comparison throws NullPointerException.
     */
    @Override
    public int compareTo(User other) {
        return this.getName().compareTo(other.getName());
    }
}
