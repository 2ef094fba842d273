/*
 * Lists the areas returned by the server's #selectArea query so the user can pick one. The list
 * starts empty and is bound to OrderCityAdapter. OrderCityListCallback handles the reply, and item
 * clicks go to OrderCityItemClickListener.
 */
package com.rallelor.xjdhs.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import com.jwenfeng.fastdev.adapter.CommonAdapter;
import com.jwenfeng.fastdev.http.HttpUtil;
import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.app.MyActivity;
import com.rallelor.xjdhs.app.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderCityActivity extends MyActivity {

    private ListView cityList;

    CommonAdapter<Map<String, Object>> cityAdapter;
    /**
     * The same list instance backs the adapter, so filling it and notifying the adapter updates
     * the screen.
     */
    private List<Map<String, Object>> cities;

    private void initList() {
        cityList = (ListView) findViewById(R.id.order_city_lstv);
        cities = new ArrayList<>();
        // The adapter must be attached before loadCities runs, so that the reply has a list to
        // fill.
        cityAdapter = new OrderCityAdapter(this, this, R.layout.layout_order_city_item, cities);
        cityList.setAdapter(cityAdapter);
        cityList.setOnItemClickListener(new OrderCityItemClickListener(this));
        loadCities();
    }

    private void loadCities() {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "#selectArea");
        // Fires the area request without any parameter beyond the action; the response handling
        // lives in OrderCityListCallback.
        HttpUtil.request(MyApplication.SERVER + "/cooperation/service/servlet.jspx", params, new OrderCityListCallback(this));
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("选择城市");
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new OrderCityCancelListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_city);
        initToolbar();
        initList();
    }
}
