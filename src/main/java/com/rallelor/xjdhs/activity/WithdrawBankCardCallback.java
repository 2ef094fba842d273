/*
 * Fills the withdrawal screen's card area from the list of bank cards returned by the server. A
 * non-empty list shows the first card's bank name, last four digits and icon, and stores its id in
 * activity.cardId. An empty list shows the no-card text instead. Each branch swaps which view is
 * visible and which one has a click listener, so only the shown view reacts. The activity field is
 * package-visible so the card listeners can start CardActivity from it.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

import com.jwenfeng.fastdev.http.ResultCallback;
import com.jwenfeng.fastdev.util.JsonUtil;
import com.jwenfeng.fastdev.util.LogUtil;
import com.jwenfeng.fastdev.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Request;
import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.app.MyApplication;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

class WithdrawBankCardCallback extends ResultCallback<String> {

    final WithdrawActivity activity;

    WithdrawBankCardCallback(WithdrawActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onError(Request request, Exception e) {

        ToastUtil.show(activity, activity.getResources().getString(R.string.intent_error));

    }

    @Override
    public void onResponse(String response) {

        LogUtil.i(response);

        try {

            List<Map<String, Object>> list = JsonUtil.toList(response);
            if (list.size() > 0) {

                activity.noCardText.setVisibility(View.GONE);
                activity.noCardText.setOnClickListener(null);
                activity.hasCardLayout.setVisibility(View.VISIBLE);
                activity.hasCardLayout.setOnClickListener(new WithdrawBindCardListener(this));

                Map<String, Object> map = list.get(0);
                // WithdrawSubmitListener checks this cardId before allowing a submit. The
                // empty-list branch leaves any earlier value in place.
                activity.cardId = map.get("card_id").toString();
                activity.bankNameView.setText(map.get("card_bank").toString());
                String cardNumber = map.get("card_number").toString();
                // Only the last four characters are shown, e.g. "12345678" becomes "尾号5678".
                activity.cardNumberView.setText("尾号" + cardNumber.substring(cardNumber.length() - 4, cardNumber.length()));
                // The icon file name is built from the card_phone field, e.g. a card_phone of 3
                // loads SERVER + "/projects/demo/images/bank/bank_3.png".
                ImageLoader.getInstance().displayImage(MyApplication.SERVER + "/projects/demo/images/bank/bank_" + map.get("card_phone").toString() + ".png", activity.bankIconView);

            } else {

                // The visibility and the click listener are swapped together, so the hidden card
                // layout cannot still open the card picker.
                activity.hasCardLayout.setVisibility(View.GONE);
                activity.noCardText.setVisibility(View.VISIBLE);
                activity.hasCardLayout.setOnClickListener(null);
                activity.noCardText.setOnClickListener(new WithdrawAddCardListener(this));

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
