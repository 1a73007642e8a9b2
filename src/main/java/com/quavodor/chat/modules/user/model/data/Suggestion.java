/*
 * Holds one suggested friend's profile fields. Each field is written through a setter, and none
 * has a getter in this class. All values are strings except mutual_friend, which is an int.
 */
package com.quavodor.chat.modules.user.model.data;

/**
 * A suggested friend.
 */
public class Suggestion {

    private String uid;
    private String userType;
    private String email;
    private String firstName;
    private String lastName;
    private String username;
    /**
     * Kept separate from firstName and lastName; nothing here builds one from the others.
     */
    private String name;
    /**
     * A string, not a boolean; the setter stores whatever text it is given.
     */
    private String isActive;
    private String link;
    private String picture;
    /**
     * Like isActive, kept as the given text, so any check on it compares strings.
     */
    private String isAvatar;
    private String avatar;
    private String curriculumName;
    private String gradeName;
    private String schoolName;
    /**
     * A count that stays 0 when setMutual_friend is never called.
     */
    private int mutual_friend;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setIsAvatar(String isAvatar) {
        this.isAvatar = isAvatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCurriculumName(String curriculumName) {
        this.curriculumName = curriculumName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setMutual_friend(int mutual_friend) {
        this.mutual_friend = mutual_friend;
    }
}
