// Stand-in for the Bmob SDK (not served): callback of BmobFile.uploadblock.
package cn.bmob.v3.listener;

public abstract class UploadFileListener {

    public abstract void onSuccess();

    public void onProgress(Integer percent) {
    }

    public abstract void onFailure(int code, String msg);
}
