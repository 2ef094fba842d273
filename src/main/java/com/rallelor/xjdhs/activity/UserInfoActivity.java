/*
 * Shows the logged-in dealer's profile and lets the dealer replace the avatar. On creation the
 * avatar view is bound and made clickable, the text views are bound, and a selectDealerById
 * request is sent. showDealerInfo fills the views from the values saved in UserInfoPrefs. Picking
 * an image goes through MultiImageSelectorActivity with request code 1. The chosen file is then
 * uploaded to Bmob, and updateDealerImage sends the resulting URL to the server.
 */
package com.rallelor.xjdhs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bmob.v3.datatype.BmobFile;

import com.jwenfeng.fastdev.http.HttpClient;
import com.jwenfeng.fastdev.view.spotsdialog.SpotsDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.app.MyActivity;
import com.rallelor.xjdhs.app.MyApplication;
import com.rallelor.xjdhs.prefs.UserInfoPrefs;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class UserInfoActivity extends MyActivity {

    private ImageView avatarView;
    private TextView nameView;
    private TextView phoneView;
    private TextView storeView;
    private TextView addressView;
    /**
     * Created on the first avatar pick and reused afterwards. It is shown before the Bmob upload
     * starts.
     */
    SpotsDialog progressDialog;

    /**
     * Saves a new avatar URL on the server for the dealer id kept in UserInfoPrefs.
     * UserInfoAvatarUpdateCallback handles the reply.
     */
    void updateDealerImage(String url) {
        Map<String, String> params = new HashMap<>();
        params.put("action", "#updateDealerImage");
        params.put("dealerId", UserInfoPrefs.getUserInfoValue(this, "dealer_id"));
        params.put("image", url);

        HttpClient.request(MyApplication.SERVER + "/service/servlet.jspx", params, new UserInfoAvatarUpdateCallback(this));
    }

    private void bindViews() {
        nameView = (TextView) findViewById(R.id.userinfo_name);
        phoneView = (TextView) findViewById(R.id.userinfo_phone);
        storeView = (TextView) findViewById(R.id.userinfo_store);
        addressView = (TextView) findViewById(R.id.userinfo_address);

        // The dealer request is sent as soon as the text views are bound, so they exist before any
        // reply can be displayed.
        loadDealerInfo();
    }

    /**
     * Asks the server for the current dealer record. UserInfoLoadCallback handles the reply.
     */
    final void loadDealerInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("action", "#selectDealerById");
        params.put("dealerId", UserInfoPrefs.getUserInfoValue(this, "dealer_id"));

        HttpClient.request(MyApplication.SERVER + "/service/servlet.jspx", params, new UserInfoLoadCallback(this));
    }

    /**
     * Reads from UserInfoPrefs, not from a server reply, so it shows whatever was last saved
     * there. Each of the five keys must be present, because the values are dereferenced directly.
     */
    final void showDealerInfo() {
        Map<String, String> info = UserInfoPrefs.getUserInfo(this);
        nameView.setText(info.get("dealer_name").toString());
        phoneView.setText(info.get("dealer_telphone").toString());
        storeView.setText(info.get("dealer_store").toString());
        addressView.setText(info.get("dealer_address").toString());
        // An empty value or the literal text "null" both fall back to the launcher icon instead of
        // loading an image.
        if (info.get("dealer_image").equals("") || info.get("dealer_image").equals("null")) {
            avatarView.setImageResource(R.mipmap.ic_launcher);
        } else {
            ImageLoader.getInstance().displayImage(info.get("dealer_image").toString(), avatarView, MyApplication.displayOptions);
        }
    }

    private void initAvatarView() {
        avatarView = (ImageView) findViewById(R.id.userinfo_avatar);

        avatarView.setOnClickListener(new UserInfoEditListener(this));
    }

    /**
     * Request code 1 here must match the case in onActivityResult. Setting max_select_count to 1
     * means only one image comes back.
     */
    final void openImagePicker() {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // whether show camera
        intent.putExtra("show_camera", true);
        // max select image amount
        intent.putExtra("max_select_count", 1);
        // select mode
        intent.putExtra("select_count_mode", 1);
        startActivityForResult(intent, 1);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("个人信息");
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        setupToolbar(toolbar);

        toolbar.setNavigationOnClickListener(new UserInfoBackListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled picker, skip the upload and go
        // straight to the superclass.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 1:
                        // Only the first selected path is used, which fits the one-image limit set
                        // in openImagePicker.
                        List<String> paths = data.getStringArrayListExtra("select_result");
                        if (progressDialog == null) {
                            progressDialog = new SpotsDialog(this);
                        }
                        progressDialog.show();

                        final File file = new File(paths.get(0));
                        final BmobFile bmobFile = new BmobFile(file);
                        // The upload listener gets the BmobFile itself, so it can read the
                        // uploaded file once the block upload finishes.
                        bmobFile.uploadblock(this, new UserInfoAvatarUploadListener(this, bmobFile));

                        break;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);

        // initAvatarView runs first so avatarView is set before the dealer load started in
        // bindViews can lead to showDealerInfo.
        initAvatarView();
        bindViews();
        initToolbar();
    }
}
