/*
 * Holds a time reported by the server in seconds, in milliseconds, and as UTC and local date
 * strings, and passes it between Android components as a Parcelable. The four fields are set
 * independently, so nothing keeps the seconds and milliseconds values in step.
 */
package com.quavodor.chat.modules.chat.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.quavodor.chat.application.model.data.AppData;

public class ServerTimeData extends AppData implements Parcelable {

    public static final Creator<ServerTimeData> CREATOR = new Creator<ServerTimeData>() {
        @Override
        public ServerTimeData createFromParcel(Parcel in) {
            return new ServerTimeData(in);
        }

        @Override
        public ServerTimeData[] newArray(int size) {
            return new ServerTimeData[size];
        }
    };

    private long timeInseconds;

    private long timeInMillis;

    private String dateUtc;

    private String dateLocal;

    public ServerTimeData() {
    }

    /**
     * Reads the two longs and then the two strings in the order writeToParcel writes them.
     * Reordering only one side would put the milliseconds value into the seconds field, or swap
     * the two date strings.
     */
    protected ServerTimeData(Parcel in) {
        timeInseconds = in.readLong();
        timeInMillis = in.readLong();
        dateUtc = in.readString();
        dateLocal = in.readString();
    }

    public long getTimeInseconds() {
        return timeInseconds;
    }

    public void setTimeInseconds(long timeInseconds) {
        this.timeInseconds = timeInseconds;
    }

    public long getTimeInMillis() {
        return timeInMillis;
    }

    public void setTimeInMillis(long timeInMillis) {
        this.timeInMillis = timeInMillis;
    }

    public String getDateUtc() {
        return dateUtc;
    }

    public void setDateUtc(String dateUtc) {
        this.dateUtc = dateUtc;
    }

    public String getDateLocal() {
        return dateLocal;
    }

    public void setDateLocal(String dateLocal) {
        this.dateLocal = dateLocal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(timeInseconds);
        dest.writeLong(timeInMillis);
        dest.writeString(dateUtc);
        dest.writeString(dateLocal);
    }
}
