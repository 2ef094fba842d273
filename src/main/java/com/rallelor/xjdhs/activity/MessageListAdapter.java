/*
 * Binds one message record to each list row for MessageActivity. Each map must hold record_time,
 * record_remark and record_type. The time is parsed as a long and formatted as a day, and
 * record_type picks the icon and the title shown. Every bind also switches off the adapter's
 * indeterminate progress.
 */
package com.rallelor.xjdhs.activity;

import android.content.Context;

import com.jwenfeng.fastdev.adapter.AdapterHelper;
import com.jwenfeng.fastdev.adapter.CommonAdapter;
import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.util.DateUtils;

import java.util.List;
import java.util.Map;

// 消息列表适配器
  class MessageListAdapter extends CommonAdapter<Map<String, Object>> {
    final MessageActivity activity;

    MessageListAdapter(MessageActivity activity, Context context, int layoutResId, List<Map<String, Object>> data) {
      super(context, layoutResId, data);
      this.activity = activity;
    }

    /**
     * Fields are read with toString(), so a missing record_time, record_remark or record_type
     * throws a NullPointerException during binding.
     */
    @Override
    protected void convert(AdapterHelper holder, Map<String, Object> message) {
      activity.adapter.showIndeterminateProgress(false);
      // 时间戳字符串处理
      holder.setText(R.id.message_item_time, DateUtils.formatTime(Long.parseLong(message.get("record_time").toString()), "yyyy-MM-dd"))
              .setText(R.id.message_item_content, message.get("record_remark").toString());
      // record_type must be a decimal integer string. Types 4 and 5 share the order icon and
      // title. Any other number sets no icon or title in this call.
      switch (Integer.parseInt(message.get("record_type").toString())) {
        case 1:
          holder.setImageResource(R.id.message_item_iv, R.mipmap.ic_record_system);
          holder.setText(R.id.message_item_title, "系统消息");
          break;
        case 2:
          holder.setImageResource(R.id.message_item_iv, R.mipmap.ic_record_money);
          holder.setText(R.id.message_item_title, "钱包消息");
          break;
        case 3:
          holder.setImageResource(R.id.message_item_iv, R.mipmap.ic_record_sh);
          holder.setText(R.id.message_item_title, "审核信息");
          break;
        case 4:
        case 5:
          holder.setImageResource(R.id.message_item_iv, R.mipmap.ic_record_order);
          holder.setText(R.id.message_item_title, "订单消息");
          break;
        case 6:
          holder.setImageResource(R.id.message_item_iv, R.mipmap.ic_record_comment);
          holder.setText(R.id.message_item_title, "评价消息");
          break;
      }
    }
  }
