/*
 * Downloads a URL into a local file on a background thread and reports start, progress and outcome
 * to an optional listener. The constructor creates the parent directory and deletes any existing
 * target. onPreExecute takes a partial wake lock and signals start, and doInBackground fetches the
 * URL and streams the body to disk through saveResponse, publishing byte counts as it goes.
 * onPostExecute releases the wake lock and reports success or failure. A null BmobException from
 * doInBackground means success, and internalFinish follows either outcome.
 */
package cn.bmob.v3.request;

import okhttp3.Response;

import android.content.Context;
import android.os.AsyncTask;
import android.os.PowerManager;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.internal.http.HttpClient;
import cn.bmob.v3.internal.util.CommonUtils;
import cn.bmob.v3.listener.DownloadFileListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** 文件下载
 */
public final class DownloadFileTask extends AsyncTask<Object, Long, BmobException> {

    private String url;//需要下载的资源路径
    private File targetFile;//需要保存的路径
    private Context context;
    private DownloadFileListener listener;
    /**
     * Acquired in onPreExecute and released in onPostExecute, keeping the CPU running while the
     * transfer is in progress.
     */
    private PowerManager.WakeLock wakeLock;
    private HttpClient httpClient;

    public DownloadFileTask(Context context, String url, File targetFile, DownloadFileListener listener) {
        this.context = context;
        this.httpClient = new HttpClient();
        this.url = url;
        this.listener = listener;
        this.targetFile = targetFile;
        CommonUtils.mkdirs(targetFile.getParentFile());
        if (targetFile.exists()) {
            // The old file is removed when the task is constructed, even if the task is never
            // executed.
            targetFile.delete();//文件夹中存在同名文件，如果存在，则先删除
        }
    }

    @Override
    protected final BmobException doInBackground(Object... params) {
        BmobException bmobException = null;
        try {
            Response response = this.httpClient.execute(url);
            saveResponse(response);
        } catch (IOException e) {
            e.printStackTrace();
            // I/O errors become error code 9015 with the original message; a BmobException from
            // the client is passed on unchanged.
            bmobException = new BmobException(9015, e.getMessage());
        } catch (BmobException e) {
            e.printStackTrace();
            bmobException = e;
        }
        return bmobException;
    }

    private String saveResponse(Response response) throws IOException {
        FileOutputStream out = null;
        InputStream reader = null;
        String absolutePath;
        try {
            reader = response.body().byteStream();
            // contentLength can be -1 when the server sends no length, in which case
            // onProgressUpdate reports nothing.
            long totalSize = response.body().contentLength();
            final byte[] buffer = new byte[1024];
            int readBytes = 0;
            long loaded = 0;
            CommonUtils.mkdirs(targetFile.getParentFile());
            out = new FileOutputStream(targetFile);
            while (true) {
                // Reads up to 1024 bytes per pass until end of stream; loaded keeps the running
                // total, so the progress values are cumulative.
                if ((readBytes = reader.read(buffer)) == -1) {
                    break;
                }
                loaded += readBytes;
                out.write(buffer, 0, readBytes);
                if (listener != null) {
                    // Sent after every chunk when a listener exists; a 4096-byte body read in full
                    // chunks publishes 1024, 2048, 3072 and 4096.
                    publishProgress(loaded, totalSize);
                }
            }
            out.flush();
            absolutePath = targetFile.getAbsolutePath();
        } catch (Throwable e) {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e1) {
                }
            }
            throw e;
        }
        // On success the streams are closed here, with close errors ignored because the data has
        // already been flushed.
        if (reader != null) {
            try {
                reader.close();
            } catch (IOException e) {
            }
        }
        try {
            out.close();
        } catch (IOException e) {
        }
        return absolutePath;
    }

    /**
     * 刚开始下载时调用onPreExecute()
     */
    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        this.wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
        this.wakeLock.acquire();
        if (listener != null) {
            listener.internalStart();
        }
    }

    /**
     * 正在下载时调用onProgressUpdate
     */
    @Override
    protected final void onProgressUpdate(Long... values) {
        super.onProgressUpdate(values);
        // Needs both values and a positive total; 3072 of 4096 bytes gives (3072 * 100.0f) / 4096
        // = 75 percent.
        if (listener != null && values != null && values.length >= 2 && values[1] > 0) {
            long currentProgress = values[0];
            long totalProgress = values[1];
            listener.onProgress((int) ((currentProgress * 100.0f) / totalProgress), totalProgress);
        }
    }

    /**
     * 下载完毕后调用onPostExecute
     */
    @Override
    protected final void onPostExecute(BmobException e) {
        super.onPostExecute(e);
        // Released before the listener runs, so an exception thrown from a callback cannot leave
        // the wake lock held.
        this.wakeLock.release();
        if (e == null) {
            if (listener != null) {
                listener.onSuccess(targetFile.getAbsolutePath());
            }
        } else {
            if (listener != null) {
                listener.onFailure(e.getErrorCode(), e.getMessage());
            }
        }
        if (listener != null) {
            // Runs after both success and failure, so the listener can always finish its own work.
            listener.internalFinish();
        }
    }
}
