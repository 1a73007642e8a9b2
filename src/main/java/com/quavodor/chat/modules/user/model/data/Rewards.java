/*
 * Serializable holder for a user's reward totals: total points, rank, badge counts, the badges
 * themselves, and a map of extra properties. Every field is a nullable reference that stays null
 * until its setter is called, and each setter stores the argument as given.
 */
package com.quavodor.chat.modules.user.model.data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Rewards
        implements Serializable {

    /**
     * Fixed serialization version, so serialized instances stay readable only while this value is
     * unchanged.
     */
    private final static long serialVersionUID = 8648966389181580370L;
    private Integer total_point;
    private Integer rank;
    /**
     * For serialization to succeed, this field and the badges field must hold Serializable objects
     * or be null.
     */
    private BadgesCount badges_count;
    private Badges badges;
    /**
     * Java serialization of this map succeeds only if every stored value is itself Serializable. A
     * non-serializable value makes writing the whole Rewards fail.
     */
    private Map<String, Object> additionalProperties
            = new HashMap<String, Object>();

    public Integer getTotalPoint() {
        return this.total_point;
    }

    public void setTotalPoint(Integer totalPoint) {
        this.total_point = totalPoint;
    }

    public Integer getRank() {
        return this.rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public BadgesCount getBadgesCount() {
        return this.badges_count;
    }

    public void setBadgesCount(BadgesCount badgesCount) {
        this.badges_count = badgesCount;
    }

    public Badges getBadges() {
        return this.badges;
    }

    public void setBadges(Badges badges) {
        this.badges = badges;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
