/*
 * Lets the user choose how goods are delivered and returns that choice to the screen that opened
 * it as an int extra named "method". Elevator delivery returns 0; stair delivery returns the floor
 * count typed into numberEdit, which must be a whole number greater than zero before the screen
 * closes with RESULT_OK. Toggling the radio buttons only shows or hides the floor field, and
 * nothing is returned until submit passes validation.
 */
package com.rallelor.xjdhs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jwenfeng.fastdev.util.ToastUtil;
import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.app.MyActivity;

public class OrderAddMethodActivity extends MyActivity {

    private RadioGroup methodGroup;
    RadioButton method1Button;
    private RadioButton method2Button;
    EditText numberEdit;
    private Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_add_method);

        initToolbar();
        initViews();
    }

    // 初始化Toolbar
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("选择配送方式");
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initViews() {
        methodGroup = (RadioGroup) findViewById(R.id.order_add_method_group);
        method1Button = (RadioButton) findViewById(R.id.order_add_method_1);
        method2Button = (RadioButton) findViewById(R.id.order_add_method_2);
        numberEdit = (EditText) findViewById(R.id.order_add_method_number);
        submitButton = (Button) findViewById(R.id.order_add_method_submit);

        // Visibility alone changes here; submit decides from method1Button's state whether to read
        // the floor field.
        methodGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.order_add_method_1:
                        numberEdit.setVisibility(View.GONE);
                        break;
                    case R.id.order_add_method_2:
                        numberEdit.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int method;

                // When method1Button is not checked, whether or not method2Button is, the floor
                // field is read and checked.
                if (method1Button.isChecked()) {
                    method = 0;
                } else {
                    String numberStr = numberEdit.getText().toString();

                    if (numberStr.equals("")) {
                        ToastUtil.show(OrderAddMethodActivity.this, "楼层不能为空");
                        return;
                    } else {
                        int number;
                        try {
                            // Input that cannot be parsed, such as letters or a number beyond the
                            // int range, shows an error and keeps the screen open.
                            number = Integer.parseInt(numberStr);
                        } catch (NumberFormatException e) {
                            ToastUtil.show(OrderAddMethodActivity.this, "楼层输入有误");
                            return;
                        }
                        // 0 is rejected because the caller reads 0 as elevator delivery.
                        if (number <= 0) {
                            ToastUtil.show(OrderAddMethodActivity.this, "楼层不能小于等于0");
                            return;
                        } else {
                            method = number;
                        }
                    }
                }

                Intent intent = new Intent();

                // Read as the floor count in OrderAddActivity's request-code 103 branch.
                intent.putExtra("method", method);

                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
