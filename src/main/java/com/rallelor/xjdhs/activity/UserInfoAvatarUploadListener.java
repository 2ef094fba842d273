/*
 * Receives the outcome of a Bmob file upload for a new avatar and drives the second step from it.
 */
package com.rallelor.xjdhs.activity;

import android.widget.Toast;

import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.listener.UploadFileListener;

class UserInfoAvatarUploadListener extends UploadFileListener {

    private final UserInfoActivity activity;
    private final BmobFile file;

    UserInfoAvatarUploadListener(UserInfoActivity activity, BmobFile file) {

        this.activity = activity;
        this.file = file;

    }

    @Override
    public void onSuccess() {

        // The uploaded file's URL is passed to updateDealerImage for the server-side update. The
        // progress dialog is dismissed after success here and after failure below, so it closes on
        // either outcome.
        activity.updateDealerImage(file.getFileUrl(activity));
        activity.progressDialog.dismiss();

    }

    /**
     * Progress updates are ignored; only the final outcome matters.
     */
    @Override
    public void onProgress(Integer percent) {

    }

    @Override
    public void onFailure(int code, String msg) {

        Toast.makeText(activity, "上传文件失败：" + msg, Toast.LENGTH_SHORT).show();
        activity.progressDialog.dismiss();

    }
}
