package com.rallelor.xjdhs.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.bmob.v3.datatype.BmobFile;

import com.jwenfeng.fastdev.http.HttpUtil;
import com.jwenfeng.fastdev.util.ToastUtil;
import com.jwenfeng.fastdev.view.spotsdialog.SpotsDialog;
import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.adapter.ImageGridAdapter;
import com.rallelor.xjdhs.app.MyActivity;
import com.rallelor.xjdhs.app.MyApplication;
import com.rallelor.xjdhs.util.EmptyChecker;
import com.rallelor.xjdhs.prefs.UserInfoPrefs;
import com.rallelor.xjdhs.view.ScrollGridView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布维修订单
 */
public class OrderAddServiceActivity extends MyActivity implements View.OnClickListener {

    private ScrollGridView photoGrid;
    ImageGridAdapter photoAdapter;
    List<String> photoPaths;

    private EditText nameEdit;
    private EditText priceEdit;
    private EditText addressEdit;
    private EditText remarkEdit;
    TextView installTimeText;

    private Button submitButton;

    SpotsDialog progressDialog;

    /**
     * Taken from the "mode" intent extra, defaulting to 0, and sent unchanged with the order.
     */
    int mode;
    /**
     * Set to true once five photos are held and the add tile has been dropped.
     */
    boolean photoFull = false;

    /**
     * Local paths passed to the batch upload, kept in a field after the call.
     */
    String[] uploadPaths = null;

    /**
     * When picUrls is not null it must be non-empty, because the last character (the trailing
     * comma) is cut off. For example ["a","b"] builds "a,b," and sends "a,b". A null list sends an
     * empty picture field.
     */
    void submitOrder(List<String> picUrls) {
        Map<String, String> params = new HashMap<>();
        params.put("action", "#insertOrder3");
        params.put("dealerId", UserInfoPrefs.getUserInfoValue(this, "dealer_id"));
        params.put("name", nameEdit.getText().toString());
        params.put("price", priceEdit.getText().toString());
        params.put("date", installTimeText.getText().toString());
        params.put("address", addressEdit.getText().toString());
        params.put("remark", remarkEdit.getText().toString());
        params.put("mode", mode + "");
        if (picUrls != null) {
            String urls = "";
            for (int i=0; i<picUrls.size(); i++)
                urls += picUrls.get(i) + ",";
            urls = urls.substring(0, urls.length()-1);
            params.put("picture", urls);
        } else
            params.put("picture", "");
        HttpUtil.request(MyApplication.SERVER + "/cooperation/service/servlet.jspx", params, new OrderServicePublishCallback(this));
    }

    private void bindViews() {
        photoGrid = (ScrollGridView) findViewById(R.id.order_add_service_gridview);
        photoPaths = new ArrayList<>();
        // Starts with only the add tile, so a size of 1 means no photos have been chosen yet.
        photoPaths.add("drawable://"+R.mipmap.ic_photo);
        photoAdapter = new ImageGridAdapter(photoPaths, this);
        photoGrid.setAdapter(photoAdapter);
        photoGrid.setOnItemClickListener(new OrderServiceImageClickListener(this));
        photoGrid.setOnItemLongClickListener(new OrderServiceImageLongClickListener(this));
        nameEdit = (EditText) findViewById(R.id.order_add_service_name);
        installTimeText = (TextView) findViewById(R.id.order_add_service_install_time);
        installTimeText.setOnClickListener(this);
        priceEdit = (EditText) findViewById(R.id.order_add_service_price);
        addressEdit = (EditText) findViewById(R.id.order_add_service_address);
        remarkEdit = (EditText) findViewById(R.id.order_add_service_remark);
        submitButton = (Button) findViewById(R.id.order_add_service_submit);
        submitButton.setOnClickListener(this);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("发布维修订单");
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new OrderServiceCancelListener(this));
    }

    private void validateAndUpload() {
        if (EmptyChecker.isEmpty(nameEdit))
            ToastUtil.show(this, "名称不能为空");
        else if (EmptyChecker.isEmpty(priceEdit))
            ToastUtil.show(this, "预估维修价格不能为空");
        else if (EmptyChecker.isEmpty(addressEdit))
            ToastUtil.show(this, "维修地址不能为空");
        else if (installTimeText.getText() == null || installTimeText.getText().toString().equals(""))
            ToastUtil.show(this, "请选择预计维修日期");
        else {
            String files = "";
            if (photoPaths.size() != 1) {
                for (int i = 0; i < photoPaths.size(); i++) {
                    if (!photoPaths.get(i).startsWith("draw"))
                        files += photoPaths.get(i).replace("file://", "") + ",";
                }
            }
            if (progressDialog == null)
                progressDialog = new SpotsDialog(this);
            // The progress dialog is shown before either the upload or the direct submit begins.
            progressDialog.show();
            if (files.length() > 0) {
                uploadPaths = files.substring(0, files.length() - 1).split(",");
                BmobFile.uploadBatch(this, uploadPaths, new OrderServiceUploadListener(this));
            } else {
                submitOrder(null);
            }
        }
    }

    private void showDatePicker() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.DatePickerDialog, new OrderServiceDateListener(this), year, month, day);
        datePickerDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    List<String> paths = data.getStringArrayListExtra("select_result");
                    for (int i=0; i<paths.size(); i++) {
                        // New photos are appended after the existing add tile.
                        String uri = "file://" + paths.get(i);
                        photoPaths.add(uri);
                    }
                    if (photoPaths.size() == 6) {
                        photoFull = true;
                        // Index size - added - 1 is the old add tile, sitting just before the new
                        // entries. For example [p1,p2,p3,tile] plus 2 gives size 6, and removing
                        // index 3 leaves five photos with no tile.
                        photoPaths.remove(photoPaths.size() - paths.size() - 1);
                    } else {
                        photoFull = false;
                        // For example [tile] plus 2 gives [tile,a,b]. Removing index 3-2-1 = 0 and
                        // re-adding the tile yields [a,b,tile].
                        photoPaths.remove(photoPaths.size() - paths.size() - 1);
                        photoPaths.add("drawable://"+R.mipmap.ic_photo);
                    }
                    // The grid redraws from photoPaths only after this notify call.
                    photoAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_add_service_install_time:
                showDatePicker();
                break;
            case R.id.order_add_service_submit:
                validateAndUpload();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_add_service);
        // mode is read before the views are bound, so it is set before any submit can happen.
        mode = getIntent().getIntExtra("mode", 0);
        initToolbar();
        bindViews();
    }
}
