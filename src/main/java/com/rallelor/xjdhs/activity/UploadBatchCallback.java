/*
 * Receives progress from the Bmob batch upload of the auditing images and starts the form
 * submission once every file has an URL. On error it dismisses the activity's progress dialog and
 * shows the status code and message.
 */
package com.rallelor.xjdhs.activity;

import android.widget.Toast;

import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.listener.UploadBatchListener;

import com.jwenfeng.fastdev.util.LogUtil;

import java.util.List;

/**
 * 批量上传回调
 */
class UploadBatchCallback implements UploadBatchListener {
    final AuditingActivity activity;

    UploadBatchCallback(AuditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<BmobFile> files, List<String> urls) {
        LogUtil.d(urls.toString());
        // A call whose URL count differs from uploadPaths.length does nothing, so submitForm runs
        // only with one URL per queued file. For example, 3 paths need 3 URLs.
        if (urls.size() == activity.uploadPaths.length) {
            activity.submitForm(urls);
        }
    }

    @Override
    public void onProgress(int curIndex, int curPerCent, int total, int totalPerCent) {
    }

    @Override
    public void onError(int statuscode, String errormsg) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, "错误码" + statuscode + ",错误描述：" + errormsg, Toast.LENGTH_SHORT).show();
    }
}
