/*
 * Turns a chapter API response into a ChapterData for the one chapter id given at construction.
 * parseApiResponse dispatches on the action string, and only "GET_CHAPTER_DATA" is parsed. The
 * response must have status 1 and a data array. An entry without hasAccess ends parsing with a
 * not-logged-in error; otherwise the entry whose id matches is copied and returned.
 */
package com.quavodor.chat.application.webengage;

import com.quavodor.chat.application.constants.CommonConstants;
import com.quavodor.chat.application.model.data.AppData;
import com.quavodor.chat.application.model.parser.ApiParser;
import com.quavodor.chat.application.utilities.Utils;
import com.quavodor.chat.modules.account.model.data.ChapterData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
*  This Parser is responsible for parsing chapter API responses for deeplinks.
*  Supporting only chapter item.
* */
class DeeplinkParser implements ApiParser {

    /**
     * This is null after the no-argument constructor. In that case no entry can match, so parsing
     * returns null unless the session error fires first.
     */
    String mChapterId;

    public DeeplinkParser() {

    }

    public DeeplinkParser(String chapterId) {
        mChapterId = chapterId;
    }


    @Override
    public AppData parseApiResponse(String jsonresponse, String action) throws JSONException {
        AppData appData = null;
        switch (action) {
            case "GET_CHAPTER_DATA":
                appData = parseChapterResponse(jsonresponse);
                break;
        }

        return appData;
    }


    private AppData parseChapterResponse(String jsonResponse) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonResponse);
        ChapterData chapterData = new ChapterData();
        if (jsonObject.getInt("status") == 1) {
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject chapterJsonObject = jsonArray.getJSONObject(i);
                // This check runs before the id match, so an entry lacking hasAccess that comes
                // before the match returns the error object instead of null.
                if(!chapterJsonObject.has("hasAccess")) {
                    chapterData.setErrorCode(CommonConstants.USER_NOT_LOGGED_IN_CODE);
                    chapterData.setErrorMessage("Session is expired");
                    return chapterData;
                }

                if (chapterJsonObject.getString("id").equals(mChapterId)) {

                    chapterData.setChapterId(Utils.parseInt(chapterJsonObject.getString("id"), 0));
                    chapterData.setHasAccess(Utils.parseInt(chapterJsonObject.getString("hasAccess"), 0));
                    chapterData.setHasLp(Utils.parseInt(chapterJsonObject.getString("hasLp"), 0));
                    // Tests count as present when the two counts sum to at least 1. For example, 0
                    // MCQ and 2 written tests sum to 2 and give 1, while 0 and 0 give 0.
                    int noOfTest = Utils.parseInt(chapterJsonObject.optString("noOfMCQTest"), 0) +
                            Utils.parseInt(chapterJsonObject.optString("noOfWrittenTest"), 0);
                    chapterData.setHasChapterTest(noOfTest < 1 ? 0 : 1);
                    chapterData.setHasRevisionNotes(Utils.parseInt(chapterJsonObject.optString("hasRevisionNotes"), 0));
                    chapterData.setChapterName(Utils.parseString(chapterJsonObject.optString("name")));
                    chapterData.setImageUrl(Utils.parseString(chapterJsonObject.optString("fullImgUrl"), null));
                    chapterData.setHasOnlineTuition(getOnlineTuitionBit(chapterJsonObject));
                    break;
                }
            }
        }
        // If the stored id, printed back as an integer, differs from mChapterId, the result is
        // null. This covers a status other than 1 and a chapter id that was not found.
        return String.valueOf(chapterData.getChapterId()).equals(mChapterId) ? chapterData : null;
    }

    /**
     * Only the first textbookDetails entry is read. A missing key or an empty array leaves 0.
     * getJSONArray throws JSONException if the key holds something other than an array.
     */
    private int getOnlineTuitionBit(JSONObject jsonObject) throws JSONException {
        int hasOnlineTuition = 0;
        if (jsonObject.has("textbookDetails")) {
            JSONArray textbookDetailsArray = jsonObject.getJSONArray("textbookDetails");
            if (textbookDetailsArray.length() > 0)
                hasOnlineTuition = Utils.parseInt(textbookDetailsArray.getJSONObject(0).optString("hasOnlineTuition"), 0);
        }
        return hasOnlineTuition;
    }


}
