/*
 * Binds one worker entry to a list row. Name, phone and address get Chinese label prefixes, the
 * user score is shown as a rating, and the worker's image is loaded from its URL.
 */
package com.rallelor.xjdhs.activity;

import android.content.Context;

import com.jwenfeng.fastdev.adapter.AdapterHelper;
import com.jwenfeng.fastdev.adapter.CommonAdapter;
import com.rallelor.xjdhs.R;

import java.util.List;
import java.util.Map;

class WorkerListAdapter extends CommonAdapter<Map<String, Object>> {

    private final WorkerListActivity activity;

    WorkerListAdapter(WorkerListActivity activity, Context context, int resourceId, List<Map<String, Object>> objects) {

        super(context, resourceId, objects);
        this.activity = activity;

    }

    @Override
    protected void convert(AdapterHelper holder, Map<String, Object> item) {

        holder.setText(R.id.worker_list_item_name, "姓名：" + item.get("worker_name").toString());
        holder.setText(R.id.worker_list_item_phone, "手机号：" + item.get("worker_phone").toString());
        holder.setText(R.id.worker_list_item_address, "地址：" + item.get("worker_address").toString());
        // worker_userScore is divided by 20, e.g. 80 becomes a rating of 4.0 and 100 becomes 5.0.
        holder.setRating(R.id.worker_list_item_agree, Float.parseFloat(item.get("worker_userScore").toString()) / 20);
        holder.setImageUrl(R.id.worker_list_item_iv, item.get("worker_image").toString());

    }

}
