/*
 * Second step of adding a card. It shows the bank name taken from the intent, sends a verification
 * code to the typed phone, then submits the card number, bank, phone and code. The get-code view
 * goes to PhoneNextClickListener and the submit button to SendCodeClickListener. sendVerifyCode
 * and submitCard share one lazily created progress dialog, and SendCodeCallback and
 * AddCardCallback handle the replies.
 */
package com.rallelor.xjdhs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jwenfeng.fastdev.http.HttpClient;
import com.jwenfeng.fastdev.http.HttpHelper;
import com.jwenfeng.fastdev.view.spotsdialog.SpotsDialog;
import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.app.MyActivity;
import com.rallelor.xjdhs.app.MyApplication;
import com.rallelor.xjdhs.prefs.UserInfoPrefs;
import com.rallelor.xjdhs.util.SerializableMap;

import java.util.HashMap;
import java.util.Map;

public class CardAdd1Activity extends MyActivity {

    private TextView bankView;
    EditText phoneInput;
    private EditText codeInput;
    TextView getCodeView;
    private Button submitButton;

    /**
     * Built in initViews with a 60000 ms total and a 1000 ms tick, which gives 60 ticks; this
     * class never starts it.
     */
    CountDownTimer codeTimer;

    SpotsDialog progressDialog;

    private String bankNumber;
    private String bankName;

    private void initViews() {
        bankView = (TextView) findViewById(R.id.card_add1_bank);
        bankView.setText(bankName);
        phoneInput = (EditText) findViewById(R.id.card_add1_phone);
        codeInput = (EditText) findViewById(R.id.card_add1_code);
        getCodeView = (TextView) findViewById(R.id.card_add1_get_code);
        getCodeView.setOnClickListener(new PhoneNextClickListener(this));
        submitButton = (Button) findViewById(R.id.card_add1_submit);
        submitButton.setOnClickListener(new SendCodeClickListener(this));
        codeTimer = new CodeCountDownTimer(this, 60000L, 1000L);
    }

    /**
     * Sends the phone number as typed, with no format check here, to the common code endpoint.
     */
    final void sendVerifyCode() {
        Map<String, String> params = new HashMap<>();
        params.put("action", "code");
        params.put("project", "shifuhelp");
        params.put("phone", phoneInput.getText().toString());
        params.put("version", "1");
        // Both requests share one dialog, created on first use.
        if (progressDialog == null) {
            progressDialog = new SpotsDialog(this);
        }
        progressDialog.show();
        HttpHelper.request(MyApplication.SERVER + "/projects/demo/common_servlet.jspx", params, new SendCodeCallback(this));
    }

    final void submitCard() {
        Map<String, String> params = new HashMap<>();
        params.put("action", "#insertCard");
        params.put("dealerId", UserInfoPrefs.getUserInfoValue(this, "dealer_id"));
        // number is the card number passed in the "bank" extra, while bank is the name taken from
        // the map extra.
        params.put("number", bankNumber);
        params.put("bank", bankName);
        params.put("phone", phoneInput.getText().toString());
        params.put("code", codeInput.getText().toString());
        if (progressDialog == null) {
            progressDialog = new SpotsDialog(this);
        }
        progressDialog.show();
        HttpClient.request(MyApplication.SERVER + "/service/servlet.jspx", params, new AddCardCallback(this));
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("添加银行卡");
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new CardAddBackClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_add1);
        Intent intent = getIntent();
        bankNumber = intent.getStringExtra("bank");
        // The "map" extra must be a SerializableMap that holds a bankName key; otherwise the cast
        // or the toString call throws here.
        Map<String, Object> bankInfo = ((SerializableMap) intent.getSerializableExtra("map")).getData();
        bankName = bankInfo.get("bankName").toString();
        // initViews reads bankName, so the intent must be read before it runs.
        initToolbar();
        initViews();
    }
}
