package com.quavodor.chat.application.model.manager;

import java.io.File;
import java.util.Map;

/**
 * Each call takes a tag, and cancelRequestByTag takes the same tag to cancel a request. Give each
 * call its own tag so that a cancel reaches only that request. The tag is also what callers get
 * back with the response to tell calls apart.
 */
public interface WebServiceRules {

    /**
     * Do a GET call.
     *
     * @param url Url for this GET call
     * @param pathParams Path param for this GET call
     * @param tag Unique tag for this GET call
     */
    void getData(String url, Map<String, String> pathParams, String tag);

    /**
     * Do a POST call.
     *
     * @param url Url for this POST call
     * @param headers Header for this POST call
     * @param bodyParams Body param for this POST call
     * @param tag Unique tag for this POST call
     */
    void postData(String url, Map<String, String> headers, Map<String, String> bodyParams, String tag);

    /**
     * Do a PUT call.
     *
     * @param url Url for this PUT call
     * @param headers Headers for this PUT call
     * @param bodyParams Visible body parameters for this PUT call
     * @param tag Unique tag for this PUT call
     */
    void putData(String url, Map<String, String> headers, Map<String, String> bodyParams, String tag);

    /**
     * Do a File-Upload call.
     *
     * @param url Url for this File-Upload call
     * @param headers Header for this File-Upload call
     * @param bodyParams Body params for this File-Upload call
     * @param files Files for this File-Upload call
     * @param tag Unique tag for this File-Upload call
     */
    void uploadFiles(String url, Map<String, String> headers, Map<String, String> bodyParams, Map<String, File> files, String tag);

    /**
     * Cancel a request call for specific tag.
     *
     * @param tag Tag for this cancellation call
     */
    void cancelRequestByTag(String tag);

}
