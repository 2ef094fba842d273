/*
 * Click handler for the second order list's footer that asks the fragment to load the next page.
 */
package com.rallelor.xjdhs.fragment;

import android.view.View;

class Order2ButtonClickListener implements View.OnClickListener {
    final Order2Fragment fragment;

    Order2ButtonClickListener(Order2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.loadMore();
    }
}
