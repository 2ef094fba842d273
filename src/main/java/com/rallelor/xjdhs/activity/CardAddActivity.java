/*
 * First step of adding a card. The user types a card number, and the submit listener calls
 * queryBankCard, which shows a progress dialog and sends the number to the bank card lookup
 * endpoint; QueryBankCallback handles the reply.
 */
package com.rallelor.xjdhs.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;

import com.jwenfeng.fastdev.http.HttpClient;
import com.jwenfeng.fastdev.view.spotsdialog.SpotsDialog;
import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.app.MyActivity;
import com.rallelor.xjdhs.app.MyApplication;

import java.util.HashMap;

public class CardAddActivity extends MyActivity {

    /**
     * A static reference, set in onCreate to the latest instance, that other classes in this
     * package can reach; nothing here clears it.
     */
    static CardAddActivity instance;

    EditText bankInput;
    private Button submitButton;

    SpotsDialog progressDialog;

    private void initViews() {
        bankInput = (EditText) findViewById(R.id.card_add_number);
        submitButton = (Button) findViewById(R.id.card_add_submit);
        submitButton.setOnClickListener(new SubmitCardClickListener(this));
    }

    final void queryBankCard() {
        HashMap<String, String> params = new HashMap<>();
        // The number is sent as typed, with no format check.
        params.put("bankcard", bankInput.getText().toString());
        // The dialog is created on the first query and reused afterwards.
        if (progressDialog == null) {
            progressDialog = new SpotsDialog(this);
        }
        progressDialog.show();
        HttpClient.request(MyApplication.SERVER + "/bankcard", params, new QueryBankCallback(this));
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("添加银行卡");
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new AddCardBackClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_add);
        instance = this;
        initToolbar();
        initViews();
    }
}
