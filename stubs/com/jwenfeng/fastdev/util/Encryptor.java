// Stand-in for com.jwenfeng.fastdev (not served by any registry): password digest, served by security.Hasher.
package com.jwenfeng.fastdev.util;

import com.jwenfeng.fastdev.security.Hasher;

public class Encryptor {
    public String encrypt(String text) {
        return new Hasher().hash(text);
    }
}
