/*
 * Click handler for the third order list's footer that asks the fragment to load the next page.
 */
package com.rallelor.xjdhs.fragment;

import android.view.View;

class Order3ButtonClickListener implements View.OnClickListener {
    final Order3Fragment fragment;

    Order3ButtonClickListener(Order3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.loadMore();
    }
}
