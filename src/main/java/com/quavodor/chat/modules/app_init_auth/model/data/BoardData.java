/*
 * A row of the board table that can also travel between components as a Parcelable. The database
 * generates id on insert, boardId holds the board's own identifier, and both are written to the
 * parcel. writeToParcel and the Parcel constructor must list the fields in the same order and with
 * the same types. CREATOR is the static field the platform reads to rebuild an instance.
 */
package com.quavodor.chat.modules.app_init_auth.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A board (curriculum) the user can pick at sign-up, cached from the server.
 */
@DatabaseTable(tableName = "board")
public class BoardData implements Parcelable {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private int boardId;
    @DatabaseField
    private String boardName;
    @DatabaseField
    private int displayOrder;
    @DatabaseField
    private long created;
    @DatabaseField
    private long modified;

    public BoardData() {
    }

    public int getBoardId() {
        return boardId;
    }

    public void setBoardId(int boardId) {
        this.boardId = boardId;
    }

    public String getBoardName() {
        return boardName;
    }

    public void setBoardName(String boardName) {
        this.boardName = boardName;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setModified(long modified) {
        this.modified = modified;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The reads in BoardData(Parcel) follow this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding, removing or reordering a write here needs the same change to the reads in
        // BoardData(Parcel); otherwise every later value is read from the wrong position.
        dest.writeInt(id);
        dest.writeInt(boardId);
        dest.writeString(boardName);
        dest.writeInt(displayOrder);
        dest.writeLong(created);
        dest.writeLong(modified);
    }

    protected BoardData(Parcel in) {
        id = in.readInt();
        boardId = in.readInt();
        boardName = in.readString();
        displayOrder = in.readInt();
        created = in.readLong();
        modified = in.readLong();
    }

    /**
     * The platform finds this field by its exact name, CREATOR, when unparcelling, so renaming it
     * breaks rebuilding.
     */
    public static final Creator<BoardData> CREATOR = new Creator<BoardData>() {
        @Override
        public BoardData createFromParcel(Parcel in) {
            return new BoardData(in);
        }

        @Override
        public BoardData[] newArray(int size) {
            return new BoardData[size];
        }
    };
}
