/*
 * Collects a dealer's details and photos for review. The address row and the grid's tiles hand off
 * to listeners, and picker results come back in onActivityResult under request code 1 for an
 * address and 2 for images. submit validates the fields, then either uploads the chosen files with
 * BmobFile.uploadBatch, whose result goes to UploadBatchCallback, or calls submitForm directly
 * with no image URLs. submitForm posts the form, and SubmitResultCallback handles the reply.
 * imagePaths, the placeholder and imagesFull are shared with the grid adapter and listeners.
 */
package com.rallelor.xjdhs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bmob.v3.datatype.BmobFile;

import com.jwenfeng.fastdev.http.HttpHelper;
import com.jwenfeng.fastdev.view.spotsdialog.SpotsDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.adapter.ImageGridAdapter;
import com.rallelor.xjdhs.app.MyActivity;
import com.rallelor.xjdhs.app.MyApplication;
import com.rallelor.xjdhs.util.EmptyChecker;
import com.rallelor.xjdhs.view.ScrollGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 资料审核
 */
public class AuditingActivity extends MyActivity {

    private EditText nameEdit;
    private EditText storeEdit;
    private EditText phoneEdit;
    private TextView addressText;
    private ScrollGridView imageGrid;

    List<String> imagePaths;
    ImageGridAdapter imageAdapter;
    /**
     * An image-loader URI for the add-photo drawable; submit and onActivityResult compare entries
     * with it to tell the placeholder from real photos.
     */
    String addPlaceholder = "drawable://" + R.mipmap.ic_photo;
    /**
     * Becomes true once three or more photos are held, at which point the grid shows no
     * placeholder.
     */
    boolean imagesFull = false;

    /**
     * Local paths handed to the batch upload; the field is package-private, so classes holding
     * this activity can read it.
     */
    String[] uploadPaths = null;

    SpotsDialog progressDialog;

    private String dealerId;
    /**
     * addressPoint and city start empty and are set only from the address picker's result, so
     * submitForm sends empty strings if no result has arrived.
     */
    private String addressPoint = "";
    private String city = "";

    private void bindViews() {
        nameEdit = (EditText) findViewById(R.id.auditing_name);
        storeEdit = (EditText) findViewById(R.id.auditing_store);
        phoneEdit = (EditText) findViewById(R.id.auditing_phone);
        addressText = (TextView) findViewById(R.id.auditing_address);
        findViewById(R.id.auditing_address_ll).setOnClickListener(new AuditingChooseAddressListener(this));
        imageGrid = (ScrollGridView) findViewById(R.id.auditing_gridview);
        imagePaths = new ArrayList<>();
        imagePaths.add(addPlaceholder);
        imageAdapter = new ImageGridAdapter(imagePaths, this);
        imageGrid.setAdapter(imageAdapter);
        imageGrid.setOnItemClickListener(new AuditingItemClickListener(this));
        imageGrid.setOnItemLongClickListener(new AuditingItemLongClickListener(this));
        findViewById(R.id.auditing_submit).setOnClickListener(new AuditingSubmitListener(this));
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("资料审核");
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new AuditingCloseListener(this));
    }

    /**
     * Builds a full-size ImageView for the image at position; ImageLoader loads it asynchronously
     * with the app's shared display options.
     */
    ImageView getImageView(int position) {
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageLoader.getInstance().displayImage(imagePaths.get(position), imageView, MyApplication.displayOptions);
        return imageView;
    }

    final void submit() {
        // Fields are checked in order, and only the first empty one is reported.
        if (EmptyChecker.isEmpty(nameEdit)) {
            Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();
        } else if (EmptyChecker.isEmpty(storeEdit)) {
            Toast.makeText(this, "店铺名称不能为空", Toast.LENGTH_SHORT).show();
        } else if (EmptyChecker.isEmpty(phoneEdit)) {
            Toast.makeText(this, "联系电话不能为空", Toast.LENGTH_SHORT).show();
        } else if (EmptyChecker.isEmpty(addressText)) {
            Toast.makeText(this, "请选择地址", Toast.LENGTH_SHORT).show();
        } else {
            String files = "";
            for (int i = 0; i < imagePaths.size(); i++) {
                if (!imagePaths.get(i).equals(addPlaceholder))
                    files += imagePaths.get(i).replace("file://", "") + ",";
            }
            if (progressDialog == null)
                progressDialog = new SpotsDialog(this);
            progressDialog.show();
            // With no photos, the upload is skipped and the form is sent at once with null URLs.
            if (files.length() > 0) {
                uploadPaths = files.substring(0, files.length() - 1).split(",");
                BmobFile.uploadBatch(this, uploadPaths, new UploadBatchCallback(this));
            } else {
                submitForm(null);
            }
        }
    }

    final void submitForm(List<String> urls) {
        Map<String, String> params = new HashMap<>();
        params.put("action", "#auditDealer");
        params.put("dealerId", dealerId);
        params.put("name", nameEdit.getText().toString());
        params.put("store", storeEdit.getText().toString());
        params.put("telphone", phoneEdit.getText().toString());
        params.put("address", addressText.getText().toString());
        params.put("addressPoint", addressPoint);
        params.put("city", city);
        // The URLs are joined with commas and no trailing comma; a null list gives an empty image
        // value.
        String image = "";
        if (urls != null) {
            for (int i = 0; i < urls.size(); i++)
                image += (i > 0 ? "," : "") + urls.get(i);
        }
        params.put("image", image);
        HttpHelper.request(MyApplication.SERVER + "/cooperation/shifuhelp/servlet.jspx", params, new SubmitResultCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Request 1 is the address picker; it returns the address text, a point and a
                    // city.
                    addressText.setText(data.getStringExtra("address"));
                    addressPoint = data.getStringExtra("addressPoint");
                    city = data.getStringExtra("city");
                    break;
                case 2:
                    List<String> paths = data.getStringArrayListExtra("select_result");
                    for (int i = 0; i < paths.size(); i++)
                        imagePaths.add("file://" + paths.get(i));
                    // The placeholder is removed and then added back at the end only when fewer
                    // than three photos are held, so it stays last. One photo plus one new pick
                    // gives [p1, p2, placeholder]; three or more leave no placeholder.
                    imagePaths.remove(addPlaceholder);
                    if (imagePaths.size() >= 3) {
                        imagesFull = true;
                    } else {
                        imagesFull = false;
                        imagePaths.add(addPlaceholder);
                    }
                    imageAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
        // Every result is passed to the superclass, including other request codes and results that
        // were not OK.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auditing);
        // The dealer id comes from the intent extra "id", not from the stored preferences used by
        // other screens.
        dealerId = getIntent().getStringExtra("id");

        initToolbar();
        bindViews();
    }
}
