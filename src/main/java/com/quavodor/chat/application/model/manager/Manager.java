package com.quavodor.chat.application.model.manager;

import android.content.Context;
import android.net.Uri;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.j256.ormlite.dao.Dao;
import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.application.constants.CommonConstants;
import com.quavodor.chat.application.constants.CommonMessageConstants;
import com.quavodor.chat.application.model.data.AppData;
import com.quavodor.chat.application.model.database.FrameworkORMDatabaseHelper;
import com.quavodor.chat.application.model.listener.OnAPIResponseListener;
import com.quavodor.chat.application.model.parser.ApiParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.util.Map;

import org.json.JSONException;

/**
 * Base of the managers. Requests go through the application's Volley queue (its cookie store and
 * TLS socket factory) under the caller's tag. Each request keeps the parser and listener that were
 * set when it was made; its body is parsed with parseApiResponse(body, tag) on the main thread.
 * <ul>
 * <li>2xx: the parser's AppData goes to onAPIResponse; a JSONException to onAPIParsingException.</li>
 * <li>HTTP error status with a body: the body goes to the parser too, and a non-null AppData (the
 * error envelope read into error code and message) goes to onAPIResponse. A null result or a
 * JSONException goes to onInternalServerError.</li>
 * <li>No response (no connection, timeout) or no body: onInternalServerError.</li>
 * </ul>
 */
public class Manager implements WebServiceRules {

    private ApiParser mApiParser;
    private OnAPIResponseListener mOnAPIResponseListener;

    public Manager() {
    }

    public Manager(ApiParser apiParser, OnAPIResponseListener onAPIResponseListener) {
        initWebService(apiParser, onAPIResponseListener);
    }

    /**
     * The dao is not kept: the managers reach the tables through getHelper().
     */
    public Manager(Dao dao) {
    }

    /**
     * Sets the parser and listener of the requests made from now on.
     */
    public void initWebService(ApiParser apiParser, OnAPIResponseListener onAPIResponseListener) {
        this.mApiParser = apiParser;
        this.mOnAPIResponseListener = onAPIResponseListener;
    }

    public FrameworkORMDatabaseHelper getHelper() {
        return QuavodorApplication.getInstance().getHelper();
    }

    /**
     * The path params are appended to the url as query parameters.
     */
    @Override
    public void getData(String url, Map<String, String> pathParams, String tag) {
        StringBuilder fullUrl = new StringBuilder(url);
        if (pathParams != null) {
            for (Map.Entry<String, String> param : pathParams.entrySet()) {
                fullUrl.append(fullUrl.indexOf("?") < 0 ? '?' : '&')
                        .append(Uri.encode(param.getKey())).append('=').append(Uri.encode(param.getValue()));
            }
        }
        send(Request.Method.GET, fullUrl.toString(), null, null, null, tag);
    }

    @Override
    public void postData(String url, Map<String, String> headers, Map<String, String> bodyParams, String tag) {
        send(Request.Method.POST, url, headers, bodyParams, null, tag);
    }

    @Override
    public void putData(String url, Map<String, String> headers, Map<String, String> bodyParams, String tag) {
        send(Request.Method.PUT, url, headers, bodyParams, null, tag);
    }

    @Override
    public void uploadFiles(String url, Map<String, String> headers, Map<String, String> bodyParams, Map<String, File> files, String tag) {
        send(Request.Method.POST, url, headers, bodyParams, files, tag);
    }

    @Override
    public void cancelRequestByTag(String tag) {
        QuavodorApplication.getInstance().cancelPendingRequests(tag);
    }

    /**
     * Writes the object with Java serialization to fileName in the app's files directory.
     */
    public void saveSerializedBeanObject(Context context, String fileName, AppData data) throws IOException {
        ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(fileName, Context.MODE_PRIVATE));
        try {
            out.writeObject(data);
        } finally {
            out.close();
        }
    }

    /**
     * Reads back what saveSerializedBeanObject wrote; a missing file throws FileNotFoundException.
     */
    public AppData getDeSerializedBeanObject(Context context, String fileName) throws IOException {
        ObjectInputStream in = new ObjectInputStream(context.openFileInput(fileName));
        try {
            return (AppData) in.readObject();
        } catch (ClassNotFoundException e) {
            throw new IOException(e);
        } finally {
            in.close();
        }
    }

    private void send(int method, String url, Map<String, String> headers, Map<String, String> bodyParams,
                      Map<String, File> files, final String tag) {
        final ApiParser parser = mApiParser;
        final OnAPIResponseListener listener = mOnAPIResponseListener;
        ApiRequest request = new ApiRequest(method, url, headers, bodyParams, files, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AppData appData;
                try {
                    appData = parser.parseApiResponse(response, tag);
                } catch (JSONException e) {
                    listener.onAPIParsingException(e, tag);
                    return;
                }
                listener.onAPIResponse(appData, tag);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error.networkResponse != null && error.networkResponse.data != null
                        && error.networkResponse.data.length > 0) {
                    try {
                        AppData appData = parser.parseApiResponse(bodyOf(error.networkResponse), tag);
                        if (appData != null) {
                            listener.onAPIResponse(appData, tag);
                            return;
                        }
                    } catch (JSONException e) {
                        // not an error envelope: reported as a server error below
                    }
                }
                if (error instanceof NetworkError || error instanceof TimeoutError) {
                    listener.onInternalServerError(CommonMessageConstants.NO_NETWORK_MESSAGE, tag);
                } else {
                    listener.onInternalServerError(CommonConstants.SOMETHING_WENT_WRONG_MESSAGE, tag);
                }
            }
        });
        // Answers depend on the session and POST bodies are not part of the cache key.
        request.setShouldCache(false);
        QuavodorApplication.getInstance().addToRequestQueue(request, tag);
    }

    private static String bodyOf(NetworkResponse response) {
        try {
            return new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return new String(response.data);
        }
    }

    /**
     * A request with form parameters, or a multipart/form-data body when there are files.
     */
    private static class ApiRequest extends Request<String> {

        private static final String BOUNDARY = "QuavodorFormBoundary" + System.currentTimeMillis();

        private final Map<String, String> headers;
        private final Map<String, String> bodyParams;
        private final Map<String, File> files;
        private final Response.Listener<String> listener;

        ApiRequest(int method, String url, Map<String, String> headers, Map<String, String> bodyParams,
                   Map<String, File> files, Response.Listener<String> listener, Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.headers = headers;
            this.bodyParams = bodyParams;
            this.files = files;
            this.listener = listener;
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            return headers != null ? headers : super.getHeaders();
        }

        @Override
        protected Map<String, String> getParams() {
            return bodyParams;
        }

        @Override
        public String getBodyContentType() {
            return files == null ? super.getBodyContentType() : "multipart/form-data; boundary=" + BOUNDARY;
        }

        @Override
        public byte[] getBody() throws AuthFailureError {
            if (files == null) {
                return super.getBody();
            }
            try {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                if (bodyParams != null) {
                    for (Map.Entry<String, String> param : bodyParams.entrySet()) {
                        body.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + param.getKey()
                                + "\"\r\n\r\n" + param.getValue() + "\r\n").getBytes("UTF-8"));
                    }
                }
                for (Map.Entry<String, File> file : files.entrySet()) {
                    String contentType = URLConnection.guessContentTypeFromName(file.getValue().getName());
                    body.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + file.getKey()
                            + "\"; filename=\"" + file.getValue().getName() + "\"\r\nContent-Type: "
                            + (contentType != null ? contentType : "application/octet-stream") + "\r\n\r\n").getBytes("UTF-8"));
                    FileInputStream in = new FileInputStream(file.getValue());
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) > 0) {
                        body.write(buffer, 0, read);
                    }
                    in.close();
                    body.write("\r\n".getBytes("UTF-8"));
                }
                body.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
                return body.toByteArray();
            } catch (IOException e) {
                // Volley reports this through the error listener (no response: a server error).
                throw new AuthFailureError(e.getMessage(), e);
            }
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            return Response.success(bodyOf(response), HttpHeaderParser.parseCacheHeaders(response));
        }

        @Override
        protected void deliverResponse(String response) {
            listener.onResponse(response);
        }
    }
}
