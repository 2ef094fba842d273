/*
 * Binds each appraisal record, a map of fields from the server, to one list row: who wrote it, the
 * score as stars, the text and the formatted time. It keeps the activity so it can reach the
 * activity's adapter.
 */
package com.rallelor.xjdhs.activity;

import android.content.Context;

import com.jwenfeng.fastdev.adapter.AdapterHelper;
import com.jwenfeng.fastdev.adapter.CommonAdapter;
import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.util.TimeUtils;

import java.util.List;
import java.util.Map;

class AppraiseAdapter extends CommonAdapter<Map<String, Object>> {

    final AppraiseActivity activity;

    AppraiseAdapter(AppraiseActivity activity, Context context, int layoutResId, List<Map<String, Object>> data) {
        super(context, layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(AdapterHelper holder, Map<String, Object> item) {
        // Runs each time a row is bound and turns off the indeterminate progress indicator of the
        // activity's adapter.
        activity.adapter.showIndeterminateProgress(false);
        activity.adapter.showIndeterminateProgress(false);

        // entries without a worker were written by a user
        if (item.get("worker_name") == null) {
            // The type label marks a user entry; name and phone come from the user fields.
            holder.setText(R.id.appraise_item_type, "用");
            holder.setText(R.id.appraise_item_name, item.get("user_name").toString());
            holder.setText(R.id.appraise_item_phone, item.get("user_phone").toString());
        } else {
            holder.setText(R.id.appraise_item_type, "工");
            holder.setText(R.id.appraise_item_name, item.get("worker_name").toString());
            holder.setText(R.id.appraise_item_phone, item.get("worker_phone").toString());
        }

        // The score is divided by 20, so a note_score of 100 becomes a rating of 5.0 and 60
        // becomes 3.0; a non-numeric score throws NumberFormatException.
        holder.setRating(R.id.appraise_item_rb, Float.parseFloat(item.get("note_score").toString()) / 20, 100);
        holder.setText(R.id.appraise_item_content, item.get("note_content").toString());
        // note_time must parse as a long; it is shown as year-month-day hours:minutes.
        holder.setText(R.id.appraise_item_time, TimeUtils.formatTime(Long.parseLong(item.get("note_time").toString()), "yyyy-MM-dd HH:mm"));
    }
}
