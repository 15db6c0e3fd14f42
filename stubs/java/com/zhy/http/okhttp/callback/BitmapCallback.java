// Stand-in for the unserved okhttputils library (com.zhy:okhttputils): only what the app calls.
package com.zhy.http.okhttp.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

import okhttp3.Response;

/** Delivers the response body decoded as a Bitmap. */
public abstract class BitmapCallback extends Callback<Bitmap> {

    @Override
    public Bitmap parseNetworkResponse(Response response) throws IOException {
        return BitmapFactory.decodeStream(response.body().byteStream());
    }
}
