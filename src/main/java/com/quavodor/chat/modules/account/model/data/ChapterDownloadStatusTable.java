/*
 * Records one int download status per textbook in an ORMLite table. textbookId is the
 * caller-supplied primary key, so there is one row per textbook.
 */
package com.quavodor.chat.modules.account.model.data;

import com.j256.ormlite.field.DatabaseField;
import com.quavodor.chat.application.model.data.AppData;

public class ChapterDownloadStatusTable extends AppData{

    @DatabaseField(id = true, columnName = "textbookId")
    private int textbookId;

    public int getTextbookId() {
        return textbookId;
    }

    public void setTextbookId(int textbookId) {
        this.textbookId = textbookId;
    }

    public int getHasChapterDownloaded() {
        return hasChapterDownloaded;
    }

    public void setHasChapterDownloaded(int hasChapterDownloaded) {
        this.hasChapterDownloaded = hasChapterDownloaded;
    }

    /**
     * Plain int column; no range is enforced.
     */
    @DatabaseField
    private int hasChapterDownloaded;
}
