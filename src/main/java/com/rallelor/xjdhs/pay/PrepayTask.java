/*
 * Runs the unified-order request for one WeChatPayHelper off the main thread. A progress dialog
 * opens before the work starts. The worker thread posts the signed XML built by the helper and
 * parses the reply into a map. Back on the main thread, a reply holding prepay_id is stored on the
 * helper, which then builds and sends the payment request.
 */
package com.rallelor.xjdhs.pay;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.jwenfeng.fastdev.util.LogUtil;

import java.util.Map;

class PrepayTask extends AsyncTask<Void, Void, Map<String, String>> {


    private ProgressDialog progressDialog;
    final WeChatPayHelper helper;
    PrepayTask(WeChatPayHelper helper) {
        this.helper = helper;
    }

    protected Map<String, String> loadPrepayId(Void... voids) {
        // A system property can override the endpoint. The text passes through String.format with
        // no arguments, so it must contain no percent sign.
        String url = String
                .format(System.getProperty("xjdhs.unifiedorder", "https://api.mch.weixin.qq.com/pay/unifiedorder"));// 统一下单接口
        String entity = helper.genProductArgs();

        LogUtil.log("orion1", entity);

        String content = new String(HttpUtil.post(url, entity));
        LogUtil.log("orion2", content);
        return helper.parseXml(content);
    }

    protected void onPrepayResult(Map<String, String> result) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // A null map, which comes from a parse failure, or a reply without prepay_id ends quietly
        // once the dialog is closed.
        if (result == null || result.get("prepay_id") == null) {
            return;
        }
        helper.log.append("prepay_id\n" + result.get("prepay_id") + "\n\n");
        // prepayResult must be set before genPayReq, which reads prepay_id from it.
        helper.prepayResult = result;
        helper.genPayReq();
        helper.sendPayReq();
    }

    @Override
    protected Map<String, String> doInBackground(Void... voids) {
        return loadPrepayId(voids);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(Map<String, String> result) {
        onPrepayResult(result);
    }

    @Override
    protected void onPreExecute() {
        // Opened on the main thread before doInBackground; helper.context must be able to host a
        // dialog.
        progressDialog = ProgressDialog.show(helper.context, "提示",
                "正在获取预支付订单...");
    }

}
