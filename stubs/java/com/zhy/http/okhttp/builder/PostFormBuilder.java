// Stand-in for the unserved okhttputils library (com.zhy:okhttputils): only what the app calls.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/** POST request: a form, or a multipart form when files were added. */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    /** Each entry: part name, file. */
    private final List<Map.Entry<String, File>> files = new ArrayList<Map.Entry<String, File>>();

    /** Adds every file of the map (its keys are ignored) as a part called {@code name}. */
    public PostFormBuilder addFiles(String name, Map<String, File> fileMap) {
        for (File file : fileMap.values()) {
            files.add(new AbstractMap.SimpleEntry<String, File>(name, file));
        }
        return this;
    }

    @Override
    public RequestCall build() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> p : params.entrySet()) {
                form.add(p.getKey(), p.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> p : params.entrySet()) {
                multipart.addFormDataPart(p.getKey(), p.getValue());
            }
            for (Map.Entry<String, File> f : files) {
                File file = f.getValue();
                // Every file part is sent as application/octet-stream in this stub; okhttputils
                // guesses the type from the file name.
                multipart.addFormDataPart(f.getKey(), file.getName(), RequestBody.create(OCTET_STREAM, file));
            }
            body = multipart.build();
        }
        return call(new Request.Builder().url(url).post(body));
    }
}
