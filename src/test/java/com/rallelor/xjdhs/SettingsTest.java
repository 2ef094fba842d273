/*
 * Covers the screens reached from the drawer and from settings: user info with an avatar upload,
 * cache size shown and cleared, password change, about, advice, logout, and the web page screen
 * opened by its intent. fromSettings opens settings from the drawer, taps an entry and opens the
 * screen that tap started. shownWidth reads a shown bitmap's width, so the 7-pixel-wide PNG
 * written by the avatar test can be recognised once it is displayed.
 */
package com.rallelor.xjdhs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.ImageView;

import com.rallelor.xjdhs.activity.AboutActivity;
import com.rallelor.xjdhs.activity.AdviceActivity;
import com.rallelor.xjdhs.activity.LoginActivity;
import com.rallelor.xjdhs.activity.MainActivity;
import com.rallelor.xjdhs.activity.SettingActivity;
import com.rallelor.xjdhs.activity.UpdatePasswordActivity;
import com.rallelor.xjdhs.activity.UserInfoActivity;
import com.rallelor.xjdhs.activity.WebViewActivity;
import com.rallelor.xjdhs.app.MyApplication;
import com.rallelor.xjdhs.prefs.LoginPrefs;
import com.rallelor.xjdhs.prefs.UserInfoPrefs;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** User info with avatar, settings, web page screen. */
public class SettingsTest extends AppTest {

    static <T extends Activity> T fromSettings(int entry, Class<T> screen) {
        click(fromDrawer(R.id.nav_setting, SettingActivity.class), entry);
        // nextStarted supplies the intent the tap produced, so the screen opens with the app's own
        // extras.
        return open(screen, nextStarted(screen));
    }

    static int shownWidth(ImageView view) {
        // Returns -1 when no bitmap is shown yet, which keeps the avatar waits polling.
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() : -1;
    }

    @Test
    public void userInfoAndNewAvatar() throws Exception {
        logIn();
        UserInfoActivity info = fromDrawer(R.id.nav_user, UserInfoActivity.class);
        waitFor(() -> text(info, R.id.userinfo_name).equals("张三"));
        assertEquals("0755-26880001", text(info, R.id.userinfo_phone));
        assertEquals("深圳安心门业", text(info, R.id.userinfo_store));
        assertEquals("广东省深圳市南山区科技园", text(info, R.id.userinfo_address));

        click(info, R.id.userinfo_avatar);
        Intent picker = nextStarted(MultiImageSelectorActivity.class);
        File png = File.createTempFile("avatar", ".png");
        // A 7 x 5 image, whose width of 7 later identifies it on screen.
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", png);
        ArrayList<String> picked = new ArrayList<>(Collections.singletonList(png.getPath()));
        // Delivers the picker's result as if one file had been chosen, under the "select_result"
        // key.
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        waitForToast("修改头像成功");
        // the reloaded dealer carries the uploaded file, shown here and in the main screen's drawer
        waitFor(() -> UserInfoPrefs.getUserInfoValue(info, "dealer_image").endsWith("/" + png.getName()));
        waitFor(() -> shownWidth(info.findViewById(R.id.userinfo_avatar)) == 7);
        // The main screen is reached through its static mainInstance, not through a newly opened
        // one.
        waitFor(() -> shownWidth(MainActivity.mainInstance.findViewById(R.id.navigation_header_avatar)) == 7);
    }

    @Test
    public void cacheSizeShownAndCleared() throws Exception {
        logIn();
        // 2048 bytes in the cache directory plus 1024 in a files subdirectory make 3072 bytes,
        // shown as "3.0KB", so the size counts both directories.
        Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "c.bin").toPath(), new byte[2048]);
        File sub = new File(RuntimeEnvironment.getApplication().getFilesDir(), "d");
        sub.mkdirs();
        Files.write(new File(sub, "f.bin").toPath(), new byte[1024]);
        Activity setting = fromDrawer(R.id.nav_setting, SettingActivity.class);
        waitFor(() -> text(setting, R.id.setting_cache).equals("3.0KB"));
        click(setting, R.id.setting_cache_rl);
        positive();
        // After confirming, the size drops to "0.0B" and the subdirectory itself is removed.
        waitFor(() -> text(setting, R.id.setting_cache).equals("0.0B"));
        assertFalse(sub.exists());
    }

    @Test
    public void passwordChanged() {
        logIn();
        UpdatePasswordActivity update = fromSettings(R.id.setting_update_password, UpdatePasswordActivity.class);
        type(update, R.id.update_password_old, "654321");
        click(update, R.id.update_password_submit);
        // A wrong old password is reported before the new passwords are compared.
        assertEquals("原密码不正确", toast());
        type(update, R.id.update_password_old, PASSWORD);
        type(update, R.id.update_password_new, "abcdef");
        type(update, R.id.update_password_confirm, "abcdeg");
        click(update, R.id.update_password_submit);
        assertEquals("两次输入的密码不一致", toast());
        type(update, R.id.update_password_confirm, "abcdef");
        click(update, R.id.update_password_submit);
        waitForToast("修改成功");
        assertTrue(update.isFinishing());

        // The old password now fails and the new one succeeds, so the change reached the server.
        logIn(PHONE, PASSWORD);
        assertEquals("登录失败,用户名或密码错误", toast());
        logIn(PHONE, "abcdef");
        assertEquals("登录成功", toast());
    }

    @Test
    public void aboutShowsNameAndVersion() {
        logIn();
        AboutActivity about = fromSettings(R.id.setting_about, AboutActivity.class);
        assertEquals("门安装商家", text(about, R.id.about_name));
        assertEquals("版本 1.0", text(about, R.id.about_version));
    }

    @Test
    public void adviceSent() {
        logIn();
        AdviceActivity advice = fromSettings(R.id.setting_advice, AdviceActivity.class);
        type(advice, R.id.advice_content, "  ");
        click(advice, R.id.advice_submit);
        assertEquals("反馈内容不能为空", toast());
        type(advice, R.id.advice_content, "希望增加夜间上门");
        click(advice, R.id.advice_submit);
        waitForToast("提交成功");
        assertTrue(advice.isFinishing());
    }

    @Test
    public void logOutAsksAndClearsCredentials() {
        logIn();
        Activity setting = fromDrawer(R.id.nav_setting, SettingActivity.class);
        click(setting, R.id.setting_logout);
        positive();
        // Logging out blanks the stored password to "" rather than leaving the old one.
        assertEquals("", LoginPrefs.getLoginInfo(setting).get("password"));
        nextStarted(LoginActivity.class);
        assertTrue(setting.isFinishing());
    }

    @Test
    public void webPageByItsIntent() {
        String url = MyApplication.SERVER + "/bmob/files/0/help.html";
        WebViewActivity web = open(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("name", "帮助").putExtra("url", url));
        assertEquals("帮助", ((Toolbar) web.findViewById(R.id.toolbar)).getTitle().toString());
        WebView page = web.findViewById(R.id.webview_wv);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // a download, over TLS too, goes to an outside app
        shadowOf(page).getDownloadListener().onDownloadStart("https://example.org/manual.pdf", "", "", "application/pdf", 1);
        Intent view = nextStarted();
        // Action and data are joined into one string so that a failure shows both.
        assertEquals(Intent.ACTION_VIEW + " https://example.org/manual.pdf", view.getAction() + " " + view.getDataString());
    }
}
