/*
 * Lets a dealer request a withdrawal to a chosen bank card. bindViews wires the submit button,
 * then starts a dealer-info request and a card-list request. Their callbacks receive this activity
 * and can read and change the views and fields declared here. A card picked in another screen
 * comes back through onActivityResult with request code 101. That result switches the layout from
 * the no-card text to the card summary and records cardId. submitWithdraw posts cardId and the
 * typed amount as an insertDeposit request.
 */
package com.rallelor.xjdhs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jwenfeng.fastdev.http.HttpClient;
import com.jwenfeng.fastdev.view.spotsdialog.SpotsDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.app.MyActivity;
import com.rallelor.xjdhs.app.MyApplication;
import com.rallelor.xjdhs.util.SerializableMap;
import com.rallelor.xjdhs.prefs.UserInfoPrefs;

import java.util.HashMap;
import java.util.Map;

public class WithdrawActivity extends MyActivity {

    /**
     * Card summary area, shown once a card has been chosen; noCardText is the alternative shown
     * when there is none.
     */
    RelativeLayout hasCardLayout;
    TextView noCardText;

    ImageView bankIconView;
    TextView bankNameView;
    TextView cardNumberView;

    TextView priceView;
    EditText priceEdit;

    private Button submitButton;

    /**
     * Created lazily and shared by fetchDealerInfo and submitWithdraw, so only one dialog instance
     * exists per activity.
     */
    SpotsDialog progressDialog;

    /**
     * Set only when a card comes back in onActivityResult. Until then it is null and is still put
     * into the withdrawal parameters.
     */
    String cardId;

    /**
     * The key is handed unchanged to WithdrawCardInfoCallback, which decides how to use it. The
     * initial call from bindViews passes null.
     */
    void fetchDealerInfo(String key) {
        Map<String, String> params = new HashMap<>();
        params.put("action", "#selectDealerById");
        params.put("dealerId", UserInfoPrefs.getUserInfoValue(this, "dealer_id"));
        if (progressDialog == null) {
            progressDialog = new SpotsDialog(this);
        }
        progressDialog.show();
        HttpClient.request(MyApplication.SERVER + "/service/servlet.jspx", params, new WithdrawCardInfoCallback(this, key));
    }

    private void bindViews() {
        hasCardLayout = (RelativeLayout) findViewById(R.id.withdraw_has);
        noCardText = (TextView) findViewById(R.id.withdraw_no);

        bankIconView = (ImageView) findViewById(R.id.withdraw_iv);
        bankNameView = (TextView) findViewById(R.id.withdraw_name);
        cardNumberView = (TextView) findViewById(R.id.withdraw_number);

        priceEdit = (EditText) findViewById(R.id.withdraw_edit_price);
        priceView = (TextView) findViewById(R.id.withdraw_price);

        submitButton = (Button) findViewById(R.id.withdraw_submit);
        submitButton.setOnClickListener(new WithdrawSubmitListener(this));

        // The two requests run in parallel, and only the dealer-info request shows the progress
        // dialog.
        fetchDealerInfo(null);
        loadCards();
    }

    final void submitWithdraw() {
        Map<String, String> params = new HashMap<>();
        params.put("action", "#insertDeposit");
        params.put("dealerId", UserInfoPrefs.getUserInfoValue(this, "dealer_id"));
        params.put("cardId", cardId);
        // The amount is sent exactly as typed, with no check or formatting here.
        params.put("price", priceEdit.getText().toString());
        params.put("remark", "提现申请");
        if (progressDialog == null) {
            progressDialog = new SpotsDialog(this);
        }
        progressDialog.show();
        HttpClient.request(MyApplication.SERVER + "/service/servlet.jspx", params, new WithdrawResultCallback(this));
    }

    private void loadCards() {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "#selectCard");
        params.put("dealerId", UserInfoPrefs.getUserInfoValue(this, "dealer_id"));
        HttpClient.request(MyApplication.SERVER + "/service/servlet.jspx", params, new WithdrawBankCardCallback(this));
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("我要提现");
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        setupToolbar(toolbar);

        toolbar.setNavigationOnClickListener(new WithdrawBackListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    // 101 is the request code this method expects for a card choice; other codes
                    // fall through to the superclass.
                    case 101:
                        if (data != null) {
                            noCardText.setVisibility(View.GONE);
                            // The no-card text loses its click handler, and the card summary gets
                            // a WithdrawCardSelectListener so the card can be changed later.
                            noCardText.setOnClickListener(null);
                            hasCardLayout.setVisibility(View.VISIBLE);
                            hasCardLayout.setOnClickListener(new WithdrawCardSelectListener(this));

                            SerializableMap serializableInfo = (SerializableMap) data.getSerializableExtra("data");
                            Map<String, Object> cardInfo = serializableInfo.getData();
                            cardId = cardInfo.get("card_id").toString();
                            bankNameView.setText(cardInfo.get("card_bank").toString());
                            String cardNumber = cardInfo.get("card_number").toString();
                            // Shows only the last four digits. For example, "6222020012345678"
                            // gives "尾号5678". card_number needs at least four characters, or
                            // substring gets a negative start index.
                            cardNumberView.setText("尾号" + cardNumber.substring(cardNumber.length() - 4, cardNumber.length()));
                            // The bank icon URL is built from the card_phone value, such as SERVER
                            // + "/images/bank/bank_" + value + ".png".
                            ImageLoader.getInstance().displayImage(MyApplication.SERVER + "/images/bank/bank_" + cardInfo.get("card_phone").toString() + ".png", bankIconView);
                        }
                        break;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);

        // bindViews already starts network requests, so the toolbar is set up first.
        initToolbar();
        bindViews();
    }

}
