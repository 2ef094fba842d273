/*
 * Shows a fee breakdown passed in by the launching intent: four fees, each next to the quantity it
 * was charged for, plus their total. onCreate reads all eight integer extras, each defaulting to 0
 * when absent, before initPriceViews writes them into the views. Reading first matters, because
 * the views are filled only once.
 */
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

    private TextView distanceFeeText;
    private TextView installFeeText;
    private TextView serviceFeeText;
    private TextView floorFeeText;

    private TextView totalPriceText;

    private int installFee;
    private int doorCount;

    private int distanceFee;
    private int distance;

    private int serviceFee;
    private int months;

    private int floorFee;
    private int floors;

    private void initPriceViews() {
        distanceText = (TextView) findViewById(R.id.price_info_1);
        distanceFeeText = (TextView) findViewById(R.id.price_info_11);
        countText = (TextView) findViewById(R.id.price_info_2);
        installFeeText = (TextView) findViewById(R.id.price_info_22);
        floorText = (TextView) findViewById(R.id.price_info_3);
        floorFeeText = (TextView) findViewById(R.id.price_info_33);
        monthText = (TextView) findViewById(R.id.price_info_4);
        serviceFeeText = (TextView) findViewById(R.id.price_info_44);

        // Amounts are whole numbers shown with a ¥ prefix.
        distanceFeeText.setText("¥" + distanceFee);
        installFeeText.setText("¥" + installFee);
        floorFeeText.setText("¥" + floorFee);
        serviceFeeText.setText("¥" + serviceFee);

        // Each quantity appears in parentheses followed by its unit.
        distanceText.setText("(" + distance + "公里)");
        countText.setText("(" + doorCount + "个)");
        floorText.setText("(" + floors + "层)");
        monthText.setText("(" + months + "个月)");

        totalPriceText = (TextView) findViewById(R.id.price_info_total_price);
        // The total is computed here as an int sum, not passed in. The inner parentheses keep it
        // arithmetic: fees of 30, 50, 20 and 10 show ¥110, while without them string concatenation
        // would show ¥30502010.
        totalPriceText.setText("¥" + (distanceFee + installFee + serviceFee + floorFee));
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
        // Each priceNN extra is a fee and its priceNN_number the matching quantity. For example,
        // price22 is the distance fee and price22_number the distance. This mapping is what pairs
        // each fee with its label.
        doorCount = intent.getIntExtra("price11_number", 0);
        installFee = intent.getIntExtra("price11", 0);
        distance = intent.getIntExtra("price22_number", 0);
        distanceFee = intent.getIntExtra("price22", 0);
        months = intent.getIntExtra("price33_number", 0);
        serviceFee = intent.getIntExtra("price33", 0);
        floors = intent.getIntExtra("price44_number", 0);
        floorFee = intent.getIntExtra("price44", 0);

        initToolbar();
        initPriceViews();
    }
}
