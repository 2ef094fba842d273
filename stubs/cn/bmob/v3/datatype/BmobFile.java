// Stand-in for the Bmob SDK (not served): uploads files to the Bmob file store of the app's server (MyApplication.SERVER: the stand-in server here) and keeps their URLs.
package cn.bmob.v3.datatype;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.rallelor.xjdhs.app.MyApplication;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UploadBatchListener;
import cn.bmob.v3.listener.UploadFileListener;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class BmobFile {

    private final File file;
    private String url;

    public BmobFile(File file) {
        this.file = file;
    }

    public String getFileUrl(Context context) {
        return url;
    }

    /**
     * Unlike Bmob's SDK, which reports progress as the bytes go out, this stub calls onProgress
     * only once, with 100, right before onSuccess, on the main looper.
     */
    public void uploadblock(Context context, final UploadFileListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    url = upload(file);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgress(100);
                            listener.onSuccess();
                        }
                    });
                } catch (final BmobException e) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailure(e.getErrorCode(), e.getMessage());
                        }
                    });
                }
            }
        }).start();
    }

    public static void uploadBatch(Context context, final String[] paths, final UploadBatchListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<BmobFile> files = new ArrayList<>();
                final List<String> urls = new ArrayList<>();
                try {
                    for (int i = 0; i < paths.length; i++) {
                        BmobFile bmobFile = new BmobFile(new File(paths[i]));
                        bmobFile.url = upload(bmobFile.file);
                        files.add(bmobFile);
                        urls.add(bmobFile.url);
                        final int index = i + 1;
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // curPercent is fixed at 100 in this stub, and totalPercent moves
                                // by whole files: after file 2 of 5 it is 2 * 100 / 5 = 40.
                                listener.onProgress(index, 100, paths.length, index * 100 / paths.length);
                            }
                        });
                    }
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(files, urls);
                        }
                    });
                } catch (final BmobException e) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e.getErrorCode(), e.getMessage());
                        }
                    });
                }
            }
        }).start();
    }

    /** POSTs the file's bytes to the file store; returns the URL it is served at. */
    private static String upload(File file) throws BmobException {
        try {
            if (!file.isFile()) {
                throw new IOException("file not found: " + file);
            }
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(Bmob.getConnectTimeout(), TimeUnit.SECONDS).build();
            Request request = new Request.Builder()
                    .url(MyApplication.SERVER + "/bmob/upload?name=" + URLEncoder.encode(file.getName(), "UTF-8"))
                    .post(RequestBody.create(MediaType.parse("application/octet-stream"), file))
                    .build();
            try (Response response = client.newCall(request).execute()) {
                String body = response.body().string().trim();
                if (!response.isSuccessful()) {
                    throw new BmobException(response.code(), body);
                }
                return body;
            }
        } catch (IOException e) {
            throw new BmobException(9015, e.getMessage());
        }
    }
}
