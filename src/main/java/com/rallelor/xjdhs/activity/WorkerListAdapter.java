package com.rallelor.xjdhs.activity;

import android.content.Context;

import com.rallelor.xjdhs.R;

import java.util.List;
import java.util.Map;

/**
 * Binds one worker row.
 */
class WorkerListAdapter extends com.jwenfeng.fastdev.a.c<Map<String, Object>> {

    private final WorkerListActivity activity;

    WorkerListAdapter(WorkerListActivity activity, Context context, int resourceId, List<Map<String, Object>> objects) {

        super(context, resourceId, objects);
        this.activity = activity;

    }

    @Override
    protected void a(com.jwenfeng.fastdev.a.a_2 holder, Map<String, Object> item) {

        holder.a(R.id.worker_list_item_name, "姓名：" + item.get("worker_name").toString());
        holder.a(R.id.worker_list_item_phone, "手机号：" + item.get("worker_phone").toString());
        holder.a(R.id.worker_list_item_address, "地址：" + item.get("worker_address").toString());
        // The score is divided by 20 for the rating bar: 80 gives 4.0.
        holder.a(R.id.worker_list_item_agree, Float.parseFloat(item.get("worker_userScore").toString()) / 20);
        // Loads the worker image from the "worker_image" value.
        holder.b(R.id.worker_list_item_iv, item.get("worker_image").toString());

    }

}
