/*
 * Binds one appraisal entry to a list row on the worker info screen. An entry comes from either a
 * user or a dealer, decided by whether dealer_name is present. The row shows a one-character type
 * mark and the name and phone read from the matching keys. The score and time are converted from
 * their raw string form before they are displayed.
 */
package com.rallelor.xjdhs.activity;

import android.content.Context;

import com.jwenfeng.fastdev.adapter.AdapterHelper;
import com.jwenfeng.fastdev.adapter.CommonAdapter;
import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.util.DateUtils;

import java.util.List;
import java.util.Map;

class WorkerInfoAppraiseAdapter extends CommonAdapter<Map<String, Object>> {

    private final WorkerInfoActivity activity;

    WorkerInfoAppraiseAdapter(WorkerInfoActivity activity, Context context, int resourceId, List<Map<String, Object>> objects) {

        super(context, resourceId, objects);
        this.activity = activity;

    }

    @Override
    protected void convert(AdapterHelper holder, Map<String, Object> item) {

        // Calls showIndeterminateProgress(false) on the shared adapter each time an item is bound.
        activity.appraiseAdapter.showIndeterminateProgress(false);

        // Entries without a dealer name come from users
        if (item.get("dealer_name") == null) {

            holder.setText(R.id.appraise_item_type, "用");
            holder.setText(R.id.appraise_item_name, item.get("user_name").toString());
            holder.setText(R.id.appraise_item_phone, item.get("user_phone").toString());

        } else {

            holder.setText(R.id.appraise_item_type, "经");
            holder.setText(R.id.appraise_item_name, item.get("dealer_name").toString());
            holder.setText(R.id.appraise_item_phone, item.get("dealer_phone").toString());

        }

        // note_score is divided by 20 for the rating, e.g. a score of 90 gives 4.5; 100 is passed
        // to setRating as its third argument.
        holder.setRating(R.id.appraise_item_rb, Float.parseFloat(item.get("note_score").toString()) / 20, 100);
        holder.setText(R.id.appraise_item_content, item.get("note_content").toString());
        // note_time is parsed as a long and formatted with the pattern yyyy-MM-dd HH:mm, so
        // seconds are not shown.
        holder.setText(R.id.appraise_item_time, DateUtils.formatTime(Long.parseLong(item.get("note_time").toString()), "yyyy-MM-dd HH:mm"));

    }

}
