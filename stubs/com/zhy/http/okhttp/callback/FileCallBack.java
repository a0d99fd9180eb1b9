/*
 * Stand-in for okhttputils' FileCallBack (see OkHttpUtils): saves the response body as
 * destFileDir/destFileName, reporting progress on the main thread, and answers with the file.
 */
package com.zhy.http.okhttp.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

public abstract class FileCallBack extends Callback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, int id) throws IOException {
        Handler main = new Handler(Looper.getMainLooper());
        long total = response.body().contentLength();
        File dir = new File(destFileDir);
        dir.mkdirs();
        File file = new File(dir, destFileName);
        byte[] buf = new byte[8192];
        long sum = 0;
        try (InputStream is = response.body().byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // With an unknown length (contentLength -1), progress stays 0 here; the library
                // divides by total regardless.
                float progress = total > 0 ? sum * 1.0f / total : 0;
                main.post(() -> inProgress(progress, total, id));
            }
        }
        return file;
    }
}
