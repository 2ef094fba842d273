// Stand-in for com.jwenfeng.fastdev (not served by any registry): looping, auto-playing image banner fragment.
package com.jwenfeng.fastdev.cycleviewpager;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class CycleViewPager extends Fragment {
    ViewPager pager;
    final Handler handler = new Handler(Looper.getMainLooper());
    List<ImageView> views = new ArrayList<>();
    boolean cycle;
    boolean autoPlay;
    int interval = 5000;

    final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (autoPlay && pager != null && views.size() > 1) {
                wrap();
                pager.setCurrentItem((pager.getCurrentItem() + 1) % views.size());
                handler.postDelayed(this, interval);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pager = new ViewPager(getActivity());
        pager.setId(View.generateViewId());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    wrap();
                }
            }
        });
        return pager;
    }

    // The first and last views repeat the last and first images; landing on them jumps to the real page.
    void wrap() {
        int last = views.size() - 1;
        int current = pager.getCurrentItem();
        if (cycle && last > 1 && (current == 0 || current == last)) {
            pager.setCurrentItem(current == 0 ? last - 1 : 1, false);
        }
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public boolean isCycle() {
        return cycle;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setData(final List<ImageView> views, final List<ImageInfo> infos, final CycleViewListener listener) {
        this.views = views;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView view = views.get(position);
                int count = infos.size();
                final int index = cycle && views.size() > count ? (position - 1 + count) % count : position;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onImageClick(infos.get(index), index, v);
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void start() {
        handler.removeCallbacks(next);
        if (cycle && views.size() > 1) {
            pager.setCurrentItem(1, false);
        }
        if (autoPlay) {
            handler.postDelayed(next, interval);
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(next);
        super.onDestroy();
    }
}
