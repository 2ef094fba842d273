/*
 * Binds each card map from the server list to a row layout. Each row gets the bank name, the last
 * four digits and a bank logo, plus its own delete handler.
 */
package com.rallelor.xjdhs.activity;

import android.content.Context;

import com.jwenfeng.fastdev.adapter.AdapterHelper;
import com.jwenfeng.fastdev.adapter.CommonAdapter;
import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.app.MyApplication;

import java.util.List;
import java.util.Map;

/**
 * 卡列表的adapter
 */
class CardListAdapter extends CommonAdapter<Map<String, Object>> {

    final CardActivity activity;

    CardListAdapter(CardActivity activity, Context context, int layoutResId, List data) {
        super(context, layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(AdapterHelper holder, Map<String, Object> item) {
        activity.adapter.showIndeterminateProgress(false);
        // The number needs at least four characters; for "1234567890123456" the row shows 尾号3456.
        String cardNumber = item.get("card_number").toString();
        holder.setText(R.id.card_item_name, item.get("card_bank").toString())
                .setText(R.id.card_item_number, "尾号" + cardNumber.substring(cardNumber.length() - 4, cardNumber.length()))
                .setImageUrl(R.id.card_item_iv, MyApplication.SERVER + "/projects/demo/images/bank/bank_"
                        + item.get("card_phone").toString() + ".png");

        holder.setOnClickListener(R.id.card_item_del, new CardDeleteClickListener(this, item));
    }

}
