/*
 * Base activity for the app's screens; setupToolbar only installs the given toolbar as the support
 * action bar.
 */
package com.rallelor.xjdhs.app;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

public class MyActivity extends AppCompatActivity {

    public void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }
}
