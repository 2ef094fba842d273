/*
 * Sets up app-wide state once per process: the image loader and the shared display options.
 */
package com.rallelor.xjdhs.app;

import android.app.Application;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MyApplication extends Application {

    /**
     * Read from the system property xjdhs.server once, when the class loads, with a fixed
     * fallback.
     */
    public static final String SERVER = System.getProperty("xjdhs.server", "https://203.0.113.10");

    public static DisplayImageOptions displayOptions;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any ImageLoader display call; Application.onCreate runs before any
        // activity is created.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // Static and null until onCreate runs. Images shown with these options are cached in
        // memory and on disk.
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }
}
