/*
 * Shows the dealer's bank cards and lets them be deleted or added. The list is requested in
 * onStart, so it is fetched again each time the screen becomes visible, and CardListCallback
 * receives the reply. deleteCard shows a dialog and sends #deleteCard, which DeleteCardCallback
 * handles. selectMode, read from the "choose" extra, is package-private state that
 * CardItemClickListener can read through this activity.
 */
package com.rallelor.xjdhs.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import com.jwenfeng.fastdev.adapter.CommonAdapter;
import com.jwenfeng.fastdev.http.HttpClient;
import com.jwenfeng.fastdev.view.spotsdialog.SpotsDialog;
import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.app.MyActivity;
import com.rallelor.xjdhs.app.MyApplication;
import com.rallelor.xjdhs.prefs.UserInfoPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardActivity extends MyActivity {

    private ListView cardList;
    private TextView addView;

    CommonAdapter<Map<String, Object>> adapter;
    private List<Map<String, Object>> cards;

    /**
     * True when the activity was started with the "choose" extra set; it defaults to false.
     */
    boolean selectMode;

    SpotsDialog progressDialog;

    private void initList() {
        cardList = (ListView) findViewById(R.id.card_lstv);
        cards = new ArrayList<>();
        // The adapter holds the same cards list and is package-private, so classes holding this
        // activity can reach it.
        adapter = new CardListAdapter(this, this, R.layout.layout_card_item, cards);
        cardList.setAdapter(adapter);
        cardList.setOnItemClickListener(new CardItemClickListener(this));
        addView = (TextView) findViewById(R.id.card_add);
        addView.setOnClickListener(new AddCardClickListener(this));
    }

    /**
     * Only sends the request; the stored dealer id selects whose cards are returned.
     */
    final void loadCards() {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "#selectCard");
        params.put("dealerId", UserInfoPrefs.getUserInfoValue(this, "dealer_id"));
        HttpClient.request(MyApplication.SERVER + "/service/servlet.jspx", params, new CardListCallback(this));
    }

    final void deleteCard(String cardId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "#deleteCard");
        params.put("cardId", cardId);
        // The dialog is created on the first delete and reused afterwards.
        if (progressDialog == null) {
            progressDialog = new SpotsDialog(this);
        }
        progressDialog.show();
        HttpClient.request(MyApplication.SERVER + "/service/servlet.jspx", params, new DeleteCardCallback(this));
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("我的银行卡");
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new CardBackClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);
        selectMode = getIntent().getBooleanExtra("choose", false);
        initToolbar();
        initList();
    }

    @Override
    protected void onStart() {
        // Loading in onStart rather than onCreate repeats the fetch each time the activity becomes
        // visible.
        super.onStart();
        loadCards();
    }
}
