/*
 * Loads remote images into views with no cache, one request per call.
 */
package com.pritania.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class ImageUtils {

    /**
     * Downloads the image at url and shows it in imageView; a failed download leaves it as it was.
     */
    public static void loadImgByUrl(ImageView imageView, String url) {
        OkHttpUtils.get().url(url).build().execute(new Callback<Bitmap>() {
            @Override
            public Bitmap parseNetworkResponse(Response response, int id) {
                // Runs off the main thread; a body that is not an image decodes to null, and
                // onResponse then clears the view.
                return BitmapFactory.decodeStream(response.body().byteStream());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(Bitmap bitmap, int id) {
                // onResponse runs on the main thread, where views may be touched.
                imageView.setImageBitmap(bitmap);
            }
        });
    }
}
