/*
 * An ORMLite row that pairs a chapter id with a textbook id under a database-generated key. Both
 * links can only be set here, through the two setters.
 */
package com.quavodor.chat.modules.account.model.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Links a chapter to a textbook.
 */
@DatabaseTable(tableName = "textbook_chapter_map")
public class TextbookChapterMapping {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private int chapterId;
    @DatabaseField
    private int textbookId;

    public TextbookChapterMapping() {
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setTextbookId(int textbookId) {
        this.textbookId = textbookId;
    }
}
