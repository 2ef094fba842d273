/*
 * Click handler for the first order list's footer that asks the fragment to load the next page.
 */
package com.rallelor.xjdhs.fragment;

import android.view.View;

class Order1ButtonClickListener implements View.OnClickListener {
    final Order1Fragment fragment;

    Order1ButtonClickListener(Order1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.loadMore();
    }
}
