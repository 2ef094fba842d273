// Stand-in for the Bmob SDK (not served): callback of a file download (request.DownloadFileTask).
package cn.bmob.v3.listener;

public abstract class DownloadFileListener {

    public void internalStart() {
    }

    public void internalFinish() {
    }

    public void onProgress(Integer percent, long total) {
    }

    public abstract void onSuccess(String savedPath);

    public abstract void onFailure(int code, String msg);
}
