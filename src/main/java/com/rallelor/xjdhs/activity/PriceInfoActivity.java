package com.rallelor.xjdhs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.app.MyActivity;

public class PriceInfoActivity extends MyActivity {

    private TextView distanceText;
    private TextView countText;
    private TextView floorText;
    private TextView monthText;

    private TextView price22Text;
    private TextView price11Text;
    private TextView price33Text;
    private TextView price44Text;

    private TextView totalPriceText;

    private int price11;
    private int price11Number;

    private int price22;
    private int price22Number;

    private int price33;
    private int price33Number;

    private int price44;
    private int price44Number;

    private void initPriceViews() {
        distanceText = (TextView) findViewById(R.id.price_info_1);
        price22Text = (TextView) findViewById(R.id.price_info_11);
        countText = (TextView) findViewById(R.id.price_info_2);
        price11Text = (TextView) findViewById(R.id.price_info_22);
        floorText = (TextView) findViewById(R.id.price_info_3);
        price44Text = (TextView) findViewById(R.id.price_info_33);
        monthText = (TextView) findViewById(R.id.price_info_4);
        price33Text = (TextView) findViewById(R.id.price_info_44);

        price22Text.setText("¥" + price22);
        price11Text.setText("¥" + price11);
        price44Text.setText("¥" + price44);
        price33Text.setText("¥" + price33);

        distanceText.setText("(" + price22Number + "公里)");
        countText.setText("(" + price11Number + "个)");
        floorText.setText("(" + price44Number + "层)");
        monthText.setText("(" + price33Number + "个月)");

        totalPriceText = (TextView) findViewById(R.id.price_info_total_price);
        totalPriceText.setText("¥" + (price22 + price11 + price33 + price44));
    }

    private void initToolbar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle("费用说明");
        mToolbar.setTitleTextColor(getResources().getColor(R.color.black));
        mToolbar.setNavigationIcon(R.mipmap.ic_back);
        setupToolbar(mToolbar);
        mToolbar.setNavigationOnClickListener(new PriceInfoBackClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_info);

        Intent intent = getIntent();
        price11Number = intent.getIntExtra("price11_number", 0);
        price11 = intent.getIntExtra("price11", 0);
        price22Number = intent.getIntExtra("price22_number", 0);
        price22 = intent.getIntExtra("price22", 0);
        price33Number = intent.getIntExtra("price33_number", 0);
        price33 = intent.getIntExtra("price33", 0);
        price44Number = intent.getIntExtra("price44_number", 0);
        price44 = intent.getIntExtra("price44", 0);

        initToolbar();
        initPriceViews();
    }
}
