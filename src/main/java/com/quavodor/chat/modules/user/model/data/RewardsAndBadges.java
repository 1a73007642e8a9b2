/*
 * Response model, built on AppData, for a user's total points and rank together with summary and
 * detailed badge data. It overrides the AppData error-code and error-message accessors so that
 * those values live in this object's own fields.
 */
package com.quavodor.chat.modules.user.model.data;

import com.quavodor.chat.application.model.data.AppData;

import java.io.Serializable;

public class RewardsAndBadges extends AppData implements Serializable {

    private static final long serialVersionUID = -5039203561712960161L;

    /**
     * Primitive ints, so total points and rank read as 0 until set, and an unset value cannot be
     * told apart from a real zero.
     */
    private int totalPoints;
    private int rank;
    private Badges badges;
    private BadgesInDeatail detailedBadges;
    /**
     * These two fields back the AppData error accessors overridden below.
     */
    private int errorCode;
    private String errorMessage;


    @Override
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Returns this with the narrower RewardsAndBadges type, so calls can be chained without a
     * cast, for example setErrorCode then setErrorMessage on one expression.
     */
    @Override
    public RewardsAndBadges setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public RewardsAndBadges setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        return this;
    }

    public int getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(int totalPoints) {
        this.totalPoints = totalPoints;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * Returns null until setDetailedBadges has been called.
     */
    public BadgesInDeatail getDetailedBadges() {
        return this.detailedBadges;
    }

    public void setDetailedBadges(BadgesInDeatail detailedBadges) {
        this.detailedBadges = detailedBadges;
    }

    public void setBadges(Badges badges) {
        this.badges = badges;
    }
}
