/*
 * Collects a customer's address, name and phone. Typing in the address box sends the text to the
 * server's place suggestion endpoint, and AddressSearchCallback receives the reply; the searching
 * flag gates these requests. The submit button is wired to GeocodeClickListener, and the GeoCoder
 * built in initViews reports to AddAddress2GeoCodeListener. onDestroy releases the GeoCoder before
 * the superclass teardown.
 */
package com.rallelor.xjdhs.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.baidu.mapapi.search.geocode.GeoCoder;
import com.jwenfeng.fastdev.http.HttpHelper;
import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.app.MyActivity;
import com.rallelor.xjdhs.app.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客户地址
 */
public class AddAddress2Activity extends MyActivity {

    AutoCompleteTextView addressInput;
    EditText nameInput;
    EditText phoneInput;

    GeoCoder geoCoder;

    boolean searching = false;
    List<String> suggestions = new ArrayList<>();
    ArrayAdapter<String> suggestionAdapter;

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("客户地址");
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new AddAddress2CloseListener(this));
    }

    private void initViews() {
        addressInput = (AutoCompleteTextView) findViewById(R.id.add_address2_address);
        // nameInput and phoneInput are package-private, so classes in this package that are given
        // this activity can read them.
        nameInput = (EditText) findViewById(R.id.add_address2_name);
        phoneInput = (EditText) findViewById(R.id.add_address2_phone);
        addressInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input is skipped; non-blank text is sent unchanged, and nothing
                // is sent while an earlier search is marked in flight.
                if (!searching && s.toString().trim().length() > 0)
                    searchSuggestions(s.toString());
            }
        });
        findViewById(R.id.add_address2_submit).setOnClickListener(new GeocodeClickListener(this));

        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new AddAddress2GeoCodeListener(this));
    }

    private void searchSuggestions(String keyword) {
        // The flag is set first, so edits made during the request do not start further queries.
        searching = true;
        Map<String, String> params = new HashMap<>();
        params.put("query", keyword);
        params.put("region", "全国");
        // The query parameter is the typed text and the region is fixed; the reply goes to
        // AddressSearchCallback, which holds this activity.
        HttpHelper.request(MyApplication.SERVER + "/place/v2/suggestion", params, new AddressSearchCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address2);

        initToolbar();
        initViews();
    }

    @Override
    protected void onDestroy() {
        // The GeoCoder was created during onCreate through initViews, so it exists by the time the
        // activity is destroyed.
        geoCoder.destroy();
        super.onDestroy();
    }
}
