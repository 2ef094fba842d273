// Stand-in for com.jwenfeng.fastdev (not served by any registry): banner item holding an image URL.
package com.jwenfeng.fastdev.cycleviewpager;

public class ImageInfo {
    private String url;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
