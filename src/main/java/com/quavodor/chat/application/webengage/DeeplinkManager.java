/*
 * Requests chapter details for a deeplink by building a filtered chapter API URL and handing it,
 * with the caller's action string, to the inherited getData. The constructors only forward their
 * arguments to Manager.
 */
package com.quavodor.chat.application.webengage;

import com.j256.ormlite.dao.Dao;
import com.quavodor.chat.application.model.listener.OnAPIResponseListener;
import com.quavodor.chat.application.model.manager.Manager;
import com.quavodor.chat.application.model.parser.ApiParser;

public class DeeplinkManager extends Manager {

    public DeeplinkManager(ApiParser apiParser, OnAPIResponseListener onAPIResponseListener) {
        super(apiParser, onAPIResponseListener);
    }

    public DeeplinkManager() {
    }

    public DeeplinkManager(Dao dao) {
        super(dao);

    }

    public void getChapterData(String action, String textbookId, String value) {

        // Both ids go into the query exactly as given. The projection lists every field
        // DeeplinkParser reads, plus hasPuzzle. DeeplinkParser handles only the action
        // "GET_CHAPTER_DATA" and returns null for any other action.
        String url = "https://www.content-host.example/contentapi/v1/chapters" +
                "?filters[textbookId]=" + textbookId +
                "&filters[id]=" +  value +
                "&mn=1&projection=id,hasAccess,hasLp,noOfMCQTest,noOfWrittenTest,hasRevisionNotes,name," +
                "fullImgUrl,textbookDetails.hasOnlineTuition,hasPuzzle";
        getData(url, null, action);


    }
}
