/*
 * Holds one product record as 25 text columns plus an integer header id, used in two independent
 * ways. ORMLite maps the @DatabaseField members to table columns. The Parcelable members let
 * Android pass an instance between components. writeToParcel and the Parcel constructor mirror
 * each other field by field, and CREATOR is the entry point Android uses to rebuild instances.
 * Every value is kept as a plain string, with no parsing or checks here.
 */
package com.quavodor.chat.modules.user.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.quavodor.chat.application.model.data.AppData;

/**
 * Every mapped field is private and has a getter and setter pair, but ORMLite reads and writes
 * annotated fields directly by default, so those methods are not on the database path.
 */
public class ProductInfoDetail extends AppData implements Parcelable{

    /**
     * Together with id, this forms ORMLite's unique combination. A table created by ORMLite from
     * this class rejects a second row with the same headerProductId and id pair, while the same id
     * may repeat under different header ids. As an int, it is 0 until set.
     */
    @DatabaseField(uniqueCombo = true)
    private int headerProductId;

    /**
     * @return the headerProductId
     */
    public int getHeaderProductId() {
        return headerProductId;
    }

    /**
     * @param headerProductId the headerProductId to set
     */
    public void setHeaderProductId(int headerProductId) {
        // Changing this on a stored row changes half of the unique pair, so an update that matches
        // another row's pair fails at the database.
        this.headerProductId = headerProductId;
    }

    /**
     * All remaining columns are String, including prices, flags and id lists. Any numeric or
     * boolean reading, and how null or malformed text is handled, happens in calling code.
     */
    @DatabaseField
    private String feature_summary;
    @DatabaseField
    private String grade_name;
    /**
     * Each price field is independent text; nothing here derives one from another. For example,
     * price_per_day is not computed from price and subscription_expiry_days.
     */
    @DatabaseField
    private String student_price;
    @DatabaseField
    private String product_name;
    @DatabaseField
    private String original_price;
    /**
     * Second half of the unique pair with headerProductId; id alone is neither declared unique nor
     * marked as ORMLite's id column.
     */
    @DatabaseField(uniqueCombo = true)
    private String id;

    @DatabaseField
    private String curriculum_name;
    @DatabaseField
    private String delivery_charge;
    @DatabaseField
    private String product_title;
    @DatabaseField
    private String subscription_price;
    @DatabaseField
    private String description;
    @DatabaseField
    private String curriculum_id;
    @DatabaseField
    private String price_per_day;
    /**
     * These id fields have plural names but each holds a single string; any list format inside it
     * is not interpreted here.
     */
    @DatabaseField
    private String subject_ids;
    @DatabaseField
    private String category_id;
    @DatabaseField
    private String course_ids;

    @DatabaseField
    private String subscription_expiry_days;
    @DatabaseField
    private String distinct_course_ids;
    /**
     * A flag stored as text, so callers compare string values rather than booleans.
     */
    @DatabaseField
    private String is_addon;
    @DatabaseField
    private String price;
    @DatabaseField
    private String grade_id;
    /**
     * Stored as text with no date parsing, so its format is whatever the setter received.
     */
    @DatabaseField
    private String expiry_date;
    @DatabaseField
    private String center_id;
    @DatabaseField
    private String is_offline;
    @DatabaseField
    private String tooltip;

    /**
     * @return The featureSummary
     */
    public String getFeature_summary() {
        return feature_summary;
    }

    /**
     * @param feature_summary The feature_summary
     */
    public void setFeature_summary(String feature_summary) {
        this.feature_summary = feature_summary;
    }

    /**
     * @return The gradeName
     */
    public String getGrade_name() {
        return grade_name;
    }

    /**
     * @param grade_name The grade_name
     */
    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    /**
     * @return The studentPrice
     */
    public String getStudent_price() {
        return student_price;
    }

    /**
     * @param student_price The student_price
     */
    public void setStudent_price(String student_price) {
        this.student_price = student_price;
    }

    /**
     * @return The productName
     */
    public String getProduct_name() {
        return product_name;
    }

    /**
     * @param product_name The product_name
     */
    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    /**
     * @return The originalPrice
     */
    public String getOriginal_price() {
        return original_price;
    }

    /**
     * @param original_price The original_price
     */
    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(String id) {
        // Like setHeaderProductId, this changes half of the unique pair on a stored row.
        this.id = id;
    }

    /**
     * @return The curriculumName
     */
    public String getCurriculum_name() {
        return curriculum_name;
    }

    /**
     * @param curriculum_name The curriculum_name
     */
    public void setCurriculum_name(String curriculum_name) {
        this.curriculum_name = curriculum_name;
    }

    /**
     * @return The deliveryCharge
     */
    public String getDelivery_charge() {
        return delivery_charge;
    }

    /**
     * @param delivery_charge The delivery_charge
     */
    public void setDelivery_charge(String delivery_charge) {
        this.delivery_charge = delivery_charge;
    }

    /**
     * @return The productTitle
     */
    public String getProduct_title() {
        return product_title;
    }

    /**
     * @param product_title The product_title
     */
    public void setProduct_title(String product_title) {
        this.product_title = product_title;
    }

    /**
     * @return The subscriptionPrice
     */
    public String getSubscription_price() {
        return subscription_price;
    }

    /**
     * @param subscription_price The subscription_price
     */
    public void setSubscription_price(String subscription_price) {
        this.subscription_price = subscription_price;
    }

    /**
     * @return The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description The description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return The curriculumId
     */
    public String getCurriculum_id() {
        return curriculum_id;
    }

    /**
     * @param curriculum_id The curriculum_id
     */
    public void setCurriculum_id(String curriculum_id) {
        this.curriculum_id = curriculum_id;
    }

    /**
     * @return The pricePerDay
     */
    public String getPrice_per_day() {
        return price_per_day;
    }

    /**
     * @param price_per_day The price_per_day
     */
    public void setPrice_per_day(String price_per_day) {
        this.price_per_day = price_per_day;
    }

    /**
     * @return The subjectIds
     */
    public String getSubject_ids() {
        return subject_ids;
    }

    /**
     * @param subject_ids The subject_ids
     */
    public void setSubject_ids(String subject_ids) {
        this.subject_ids = subject_ids;
    }

    /**
     * @return The categoryId
     */
    public String getCategory_id() {
        return category_id;
    }

    /**
     * @param category_id The category_id
     */
    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    /**
     * @return The courseIds
     */
    public String getCourse_ids() {
        return course_ids;
    }

    /**
     * @param course_ids The course_ids
     */
    public void setCourse_ids(String course_ids) {
        this.course_ids = course_ids;
    }

    /**
     * @return The subscriptionExpiryDays
     */
    public String getSubscription_expiry_days() {
        return subscription_expiry_days;
    }

    /**
     * @param subscription_expiry_days The subscription_expiry_days
     */
    public void setSubscription_expiry_days(String subscription_expiry_days) {
        this.subscription_expiry_days = subscription_expiry_days;
    }

    /**
     * @return The distinctCourseIds
     */
    public String getDistinct_course_ids() {
        return distinct_course_ids;
    }

    /**
     * @param distinct_course_ids The distinct_course_ids
     */
    public void setDistinct_course_ids(String distinct_course_ids) {
        this.distinct_course_ids = distinct_course_ids;
    }

    /**
     * @return The isAddon
     */
    public String getIs_addon() {
        return is_addon;
    }

    /**
     * @param is_addon The is_addon
     */
    public void setIs_addon(String is_addon) {
        this.is_addon = is_addon;
    }

    /**
     * @return The price
     */
    public String getPrice() {
        return price;
    }

    /**
     * @param price The price
     */
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * @return The gradeId
     */
    public String getGrade_id() {
        return grade_id;
    }

    /**
     * @param grade_id The grade_id
     */
    public void setGrade_id(String grade_id) {
        this.grade_id = grade_id;
    }

    /**
     * @return The expiryDate
     */
    public String getExpiry_date() {
        return expiry_date;
    }

    /**
     * @param expiry_date The expiry_date
     */
    public void setExpiry_date(String expiry_date) {
        this.expiry_date = expiry_date;
    }

    /**
     * @return The centerId
     */
    public String getCenter_id() {
        return center_id;
    }

    /**
     * @param center_id The center_id
     */
    public void setCenter_id(String center_id) {
        this.center_id = center_id;
    }

    /**
     * @return The isOffline
     */
    public String getIs_offline() {
        return is_offline;
    }

    /**
     * @param is_offline The is_offline
     */
    public void setIs_offline(String is_offline) {
        this.is_offline = is_offline;
    }

    /**
     * @return The tooltip
     */
    public String getTooltip() {
        return tooltip;
    }

    /**
     * @param tooltip The tooltip
     */
    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }

    @Override
    public String toString() {
        // Covers the string fields; a null field appears as the text null through string
        // concatenation.
        return "ClassPojo [feature_summary = " + feature_summary + ", grade_name = " + grade_name + ", student_price = " + student_price + ", product_name = " + product_name + ", original_price = " + original_price + ", id = " + id + ", curriculum_name = " + curriculum_name + ", delivery_charge = " + delivery_charge + ", product_title = " + product_title + ", subscription_price = " + subscription_price + ", description = " + description + ", curriculum_id = " + curriculum_id + ", price_per_day = " + price_per_day + ", subject_ids = " + subject_ids + ", category_id = " + category_id + ", course_ids = " + course_ids + ", subscription_expiry_days = " + subscription_expiry_days + ", distinct_course_ids = " + distinct_course_ids + ", is_addon = " + is_addon + ", price = " + price + ", grade_id = " + grade_id + ", expiry_date = " + expiry_date + ", center_id = " + center_id + ", is_offline = " + is_offline + ", tooltip = " + tooltip + "]";
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel holds no file descriptors, since every field is written as
        // a plain string.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the parcel format. The Parcel constructor reads the same fields
        // in the same order, so adding, removing or moving a field means changing both lists
        // together, or every later field is read into the wrong member. writeString accepts null,
        // and readString then returns null. flags is not consulted.
        dest.writeString(this.feature_summary);
        dest.writeString(this.grade_name);
        dest.writeString(this.student_price);
        dest.writeString(this.product_name);
        dest.writeString(this.original_price);
        dest.writeString(this.id);
        dest.writeString(this.curriculum_name);
        dest.writeString(this.delivery_charge);
        dest.writeString(this.product_title);
        dest.writeString(this.subscription_price);
        dest.writeString(this.description);
        dest.writeString(this.curriculum_id);
        dest.writeString(this.price_per_day);
        dest.writeString(this.subject_ids);
        dest.writeString(this.category_id);
        dest.writeString(this.course_ids);
        dest.writeString(this.subscription_expiry_days);
        dest.writeString(this.distinct_course_ids);
        dest.writeString(this.is_addon);
        dest.writeString(this.price);
        dest.writeString(this.grade_id);
        dest.writeString(this.expiry_date);
        dest.writeString(this.center_id);
        dest.writeString(this.is_offline);
        // tooltip is the last value written, so the Parcel constructor's last read must also be
        // tooltip.
        dest.writeString(this.tooltip);
    }

    /**
     * ORMLite builds objects from query rows through a no-argument constructor before filling
     * fields, so this must stay even though it does nothing.
     */
    public ProductInfoDetail() {
    }

    /**
     * Reads back what writeToParcel wrote, one readString per field in the same sequence; there
     * are 25 writes and 25 reads, and the counts must stay equal.
     */
    protected ProductInfoDetail(Parcel in) {
        this.feature_summary = in.readString();
        this.grade_name = in.readString();
        this.student_price = in.readString();
        this.product_name = in.readString();
        this.original_price = in.readString();
        this.id = in.readString();
        this.curriculum_name = in.readString();
        this.delivery_charge = in.readString();
        this.product_title = in.readString();
        this.subscription_price = in.readString();
        this.description = in.readString();
        this.curriculum_id = in.readString();
        this.price_per_day = in.readString();
        this.subject_ids = in.readString();
        this.category_id = in.readString();
        this.course_ids = in.readString();
        this.subscription_expiry_days = in.readString();
        this.distinct_course_ids = in.readString();
        this.is_addon = in.readString();
        this.price = in.readString();
        this.grade_id = in.readString();
        this.expiry_date = in.readString();
        this.center_id = in.readString();
        this.is_offline = in.readString();
        this.tooltip = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparceling, for example
     * from an Intent extra; without it, reading a ProductInfoDetail from a parcel fails at run
     * time.
     */
    public static final Parcelable.Creator<ProductInfoDetail> CREATOR = new Parcelable.Creator<ProductInfoDetail>() {
        @Override
        public ProductInfoDetail createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, the only place where parceled fields
            // are read back.
            return new ProductInfoDetail(source);
        }

        @Override
        public ProductInfoDetail[] newArray(int size) {
            // Returns an array of the given size with every slot null; the platform fills it when
            // reading typed arrays.
            return new ProductInfoDetail[size];
        }
    };

}
