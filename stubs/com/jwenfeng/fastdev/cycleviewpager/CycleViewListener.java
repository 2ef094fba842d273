// Stand-in for com.jwenfeng.fastdev (not served by any registry): banner image click listener.
package com.jwenfeng.fastdev.cycleviewpager;

import android.view.View;

public interface CycleViewListener {
    void onImageClick(ImageInfo info, int position, View imageView);
}
