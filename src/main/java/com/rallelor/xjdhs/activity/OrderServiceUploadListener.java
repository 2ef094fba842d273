/*
 * Reports batch image upload progress for OrderAddServiceActivity and submits the order with the
 * returned file URLs. An upload error dismisses the progress dialog and shows the status code and
 * message. Progress is only logged.
 */
package com.rallelor.xjdhs.activity;

import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.listener.UploadBatchListener;

import com.jwenfeng.fastdev.util.LogUtil;
import com.jwenfeng.fastdev.util.ToastUtil;

import java.util.List;

class OrderServiceUploadListener implements UploadBatchListener {
    private final OrderAddServiceActivity activity;
    OrderServiceUploadListener(OrderAddServiceActivity activity){
        this.activity = activity;
    }

    @Override
    public void onError(int statuscode, String errormsg) {
        activity.progressDialog.dismiss();
        ToastUtil.show(activity, "错误码："+statuscode +"错误："+errormsg+",网络错误，请稍后重试");
    }

    @Override
    public void onProgress(int curIndex, int curPercent, int total, int totalPercent) {
        LogUtil.d("curIndex--"+curIndex+"curPercent----"+curPercent+"total----"+total+"totalPercent----"+totalPercent);
    }

    @Override
    public void onSuccess(List<BmobFile> files, List<String> urls) {
        LogUtil.d(urls.toString());
        // The order goes out only when the uploaded file count equals the number of queued paths;
        // a smaller list returns without submitting.
        if (activity.uploadPaths.length == files.size()) {
            activity.submitOrder(urls);
        }
    }
}
