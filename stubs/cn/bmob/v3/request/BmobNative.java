// Stand-in for Bmob's native decryption (not served): a plain stand-in; the stand-in server sends plain JSON, so nothing is decrypted.
package cn.bmob.v3.request;

public class BmobNative {

    public static String decrypt(String key, String data) {
        return data;
    }

    public static String decryptByKey(String data) {
        return data;
    }
}
