// Stand-in for com.jwenfeng.fastdev (not served by any registry): obfuscated name of CycleViewListener.
package com.jwenfeng.fastdev.cycleviewpager;

public interface d extends CycleViewListener {
}
