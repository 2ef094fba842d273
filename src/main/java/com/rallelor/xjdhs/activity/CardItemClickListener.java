/*
 * Turns a tap on a card row into the screen's result when the list was opened to choose a card; in
 * normal browsing mode a tap does nothing.
 */
package com.rallelor.xjdhs.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rallelor.xjdhs.util.SerializableMap;

/**
 * 卡的点击事件
 */
class CardItemClickListener implements AdapterView.OnItemClickListener {

    final CardActivity activity;

    CardItemClickListener(CardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.selectMode) {
            Intent intent = new Intent();
            // The row map is wrapped so it can travel in the intent as a serializable extra under
            // the key data.
            intent.putExtra("data", new SerializableMap(activity.adapter.getItem(position)));
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

}
