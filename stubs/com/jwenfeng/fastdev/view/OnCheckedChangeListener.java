// Stand-in for com.jwenfeng.fastdev (not served by any registry): NestRadioGroup's checked-change listener.
package com.jwenfeng.fastdev.view;

public interface OnCheckedChangeListener {
    void onCheckedChanged(NestRadioGroup group, int checkedId);
}
