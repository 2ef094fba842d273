// Stand-in for com.jwenfeng.fastdev (not served by any registry): banner item (obfuscated name of ImageInfo's base).
package com.jwenfeng.fastdev.cycleviewpager;

public class a_2 {
    String url;

    public String a() {
        return url;
    }
}
