/*
 * Drives the account screens as a user would, against the server AppTest starts: start-up routing
 * from saved credentials, log-in, registration with an SMS code and a password reset. start saves
 * credentials, opens StartupActivity, advances the clock and collects the screens it launched. The
 * other tests type into fields, click, and read toasts, started intents and preferences through
 * AppTest's helpers. Phones 13800000000 to 13800000003 are dealers in different audit states, so
 * each one leads to its own toast and screens.
 */
package com.rallelor.xjdhs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.rallelor.xjdhs.activity.AuditingActivity;
import com.rallelor.xjdhs.activity.ForgotActivity;
import com.rallelor.xjdhs.activity.LoginActivity;
import com.rallelor.xjdhs.activity.MainActivity;
import com.rallelor.xjdhs.activity.RegisterActivity;
import com.rallelor.xjdhs.activity.StartupActivity;
import com.rallelor.xjdhs.activity.UpdatePasswordActivity;
import com.rallelor.xjdhs.prefs.LoginPrefs;
import com.rallelor.xjdhs.prefs.UserInfoPrefs;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** Start-up routing, log-in, registration with an SMS code, forgotten password. */
public class AccountsTest extends AppTest {

    /** Starts the app with the saved credentials (none if phone is null); returns the screens it opened. */
    private static String start(String phone, String password) {
        // With phone null nothing is saved, which means "no login" only because start(null, null)
        // runs first in its test; later calls overwrite the saved pair.
        if (phone != null) LoginPrefs.saveLogin(RuntimeEnvironment.getApplication(), phone, password);
        StartupActivity startup = open(StartupActivity.class);
        // Advances the main looper's clock two seconds, so work StartupActivity posted with a
        // delay runs; waitFor then lets the server's reply arrive until the screen finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(startup::isFinishing);
        // nextStarted pops the newest intent first, and each name is put in front, so the string
        // lists the screens in start order. For example, Login then Auditing pops
        // AuditingActivity(10002) first, and the result is "LoginActivity
        // AuditingActivity(10002)".
        String screens = "";
        for (Intent i = nextStarted(); i != null; i = nextStarted()) {
            // The regex strips everything up to the last dot, so ".activity.LoginActivity" becomes
            // "LoginActivity"; an id extra is appended in parentheses.
            screens = i.getComponent().getShortClassName().replaceAll(".*\\.", "")
                    + (i.hasExtra("id") ? "(" + i.getStringExtra("id") + ")" : "") + (screens.isEmpty() ? "" : " " + screens);
        }
        return screens;
    }

    @Test
    public void startRoutesByCertificate() {
        assertEquals("LoginActivity", start(null, null));
        assertEquals("MainActivity", start(PHONE, PASSWORD));
        assertEquals("登录成功", toast());
        // The audit form opens over the login screen with the dealer's id, so both screens are
        // started.
        assertEquals("LoginActivity AuditingActivity(10002)", start("13800000001", PASSWORD));
        assertEquals("资料未提交！请审核", toast());
        assertEquals("LoginActivity", start("13800000002", PASSWORD));
        assertEquals("正在审核，请耐心等待", toast());
        assertEquals("LoginActivity AuditingActivity(10004)", start("13800000003", PASSWORD));
        assertEquals("审核失败，请重新提交资料", toast());
        // A saved password the server rejects also routes to login.
        assertEquals("LoginActivity", start(PHONE, "654321"));
        assertEquals("用户名或密码错误！", toast());
    }

    @Test
    public void logsInAndSavesTheDealer() {
        // logIn returns once a new toast appears, so the server's reply has been handled by then.
        LoginActivity login = logIn(PHONE, PASSWORD);
        assertEquals("登录成功", toast());
        nextStarted(MainActivity.class);
        assertTrue(login.isFinishing());
        // A successful log-in stores the typed credentials in LoginPrefs and the reply's dealer
        // fields in UserInfoPrefs.
        assertEquals(PHONE, LoginPrefs.getLoginInfo(login).get("phone"));
        assertEquals(PASSWORD, LoginPrefs.getLoginInfo(login).get("password"));
        assertEquals("深圳安心门业", UserInfoPrefs.getUserInfoValue(login, "dealer_store"));

        login = logIn("13800000001", PASSWORD);
        assertEquals("资料未提交！请审核", toast());
        assertEquals("10002", nextStarted(AuditingActivity.class).getStringExtra("id"));
        // An unaudited dealer gets the audit form, but the login screen stays open, unlike a
        // successful log-in.
        assertFalse(login.isFinishing());
    }

    @Test
    public void logInRefusesMistakes() {
        LoginActivity login = open(LoginActivity.class);
        // Checks run in order (empty phone, phone format, empty password) and stop at the first
        // failure; "1380000000" has 10 digits, so it fails the format check.
        click(login, R.id.login_submit);
        assertEquals("手机号码不能为空", toast());
        type(login, R.id.login_phone, "1380000000");
        click(login, R.id.login_submit);
        assertEquals("手机号格式错误", toast());
        type(login, R.id.login_phone, PHONE);
        click(login, R.id.login_submit);
        assertEquals("密码不能为空", toast());
        // A rejection by the server shows a different toast from the one start-up shows for the
        // same wrong password.
        logIn(PHONE, "654321");
        assertEquals("登录失败,用户名或密码错误", toast());
        // A failed log-in starts no screen and stores nothing; a missing phone reads back as the
        // empty string.
        assertNull(nextStarted());
        assertEquals("", LoginPrefs.getLoginInfo(login).get("phone"));
    }

    @Test
    public void registersWithSmsCode() {
        click(open(LoginActivity.class), R.id.login_register);
        // Opening with the started intent gives RegisterActivity exactly what LoginActivity sent.
        RegisterActivity register = open(RegisterActivity.class, nextStarted(RegisterActivity.class));
        type(register, R.id.register_phone, "13900000000");
        // After the code is sent, the button stays disabled with a countdown text until the
        // countdown ends.
        click(register, R.id.register_get_code);
        waitForToast("发送成功");
        assertFalse(register.findViewById(R.id.register_get_code).isEnabled());
        assertTrue(text(register, R.id.register_get_code).endsWith("s后重新获取"));
        // The code the server recorded for this phone is typed back, as the SMS would supply it.
        type(register, R.id.register_code, StandInServer.lastCode("13900000000"));
        type(register, R.id.register_password, "abc123");
        click(register, R.id.register_submit);
        waitForToast("注册成功");
        assertTrue(register.isFinishing());
        // Registration closes the form and opens the audit form with a new five-character dealer
        // id.
        String id = nextStarted(AuditingActivity.class).getStringExtra("id");
        assertEquals(5, id.length());

        // The new account lands in the unaudited branch, with the same id the registration gave.
        logIn("13900000000", "abc123");
        assertEquals("资料未提交！请审核", toast());
        assertEquals(id, nextStarted().getStringExtra("id"));

        // 121 seconds of clock is enough for the countdown to finish, which re-enables the button
        // with its first text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertTrue(register.findViewById(R.id.register_get_code).isEnabled());
        assertEquals("获取验证码", text(register, R.id.register_get_code));
    }

    @Test
    public void registerRefusesMistakes() {
        RegisterActivity register = open(RegisterActivity.class);
        // Getting a code first checks the phone; submit then checks phone format (9 digits here),
        // code and password, one toast at a time.
        click(register, R.id.register_get_code);
        assertEquals("手机号码不能为空", toast());
        type(register, R.id.register_phone, "139000000");
        click(register, R.id.register_submit);
        assertEquals("手机号格式错误", toast());
        type(register, R.id.register_phone, "13900000000");
        click(register, R.id.register_submit);
        assertEquals("验证码不能为空", toast());
        // "000000" is not a code the server sent, so the final submit is refused and the screen
        // stays open.
        type(register, R.id.register_code, "000000");
        click(register, R.id.register_submit);
        assertEquals("密码不能为空", toast());
        type(register, R.id.register_password, "abc123");
        click(register, R.id.register_submit);
        waitForToast("注册失败，请稍后重试");
        assertFalse(register.isFinishing());
    }

    @Test
    public void resetsForgottenPasswordFromChangePassword() {
        // Logs the seed dealer in; MainActivity is opened so the test can see the reset close it.
        logIn();
        MainActivity main = open(MainActivity.class);
        UpdatePasswordActivity update = open(UpdatePasswordActivity.class);
        // The forgot link closes the change-password screen and starts the reset screen.
        click(update, R.id.update_password_forgot);
        assertTrue(update.isFinishing());
        ForgotActivity forgot = open(ForgotActivity.class, nextStarted(ForgotActivity.class));
        type(forgot, R.id.forgot_phone, PHONE);
        click(forgot, R.id.forgot_get_code);
        waitForToast("发送成功");
        assertTrue(text(forgot, R.id.forgot_get_code).endsWith("s后重新获取"));
        type(forgot, R.id.forgot_code, StandInServer.lastCode(PHONE));
        type(forgot, R.id.forgot_password, "654321");
        click(forgot, R.id.forgot_submit);
        // A successful reset finishes both the reset screen and the main screen and starts login,
        // so the dealer must log in again.
        waitForToast("修改成功");
        assertTrue(forgot.isFinishing());
        assertTrue(main.isFinishing());
        nextStarted(LoginActivity.class);

        // The old password now fails and the new one works, so the server applied the change.
        logIn(PHONE, PASSWORD);
        assertEquals("登录失败,用户名或密码错误", toast());
        logIn(PHONE, "654321");
        assertEquals("登录成功", toast());
    }

    @Test
    public void forgotRefusesMistakes() {
        click(open(LoginActivity.class), R.id.login_forgot);
        ForgotActivity forgot = open(ForgotActivity.class, nextStarted(ForgotActivity.class));
        click(forgot, R.id.forgot_get_code);
        assertEquals("手机号码不能为空", toast());
        // "138" fails the format check before any code is requested.
        type(forgot, R.id.forgot_phone, "138");
        click(forgot, R.id.forgot_get_code);
        assertEquals("手机号格式错误", toast());
        type(forgot, R.id.forgot_phone, PHONE);
        click(forgot, R.id.forgot_submit);
        assertEquals("验证码不能为空", toast());
        type(forgot, R.id.forgot_code, "000000");
        click(forgot, R.id.forgot_submit);
        assertEquals("密码不能为空", toast());
        type(forgot, R.id.forgot_password, "654321");
        // Toasts are cleared before a submit with a wrong code. The wait below runs 25 rounds of
        // 10 ms clock and 20 ms sleep, about half a second, and no toast appears: this failure
        // shows nothing.
        ShadowToast.reset();
        click(forgot, R.id.forgot_submit);
        int[] ticks = {0};
        waitFor(() -> ++ticks[0] > 25);
        assertEquals(0, ShadowToast.shownToastCount());
        // The old password still works, so the wrong code changed nothing on the server.
        logIn(PHONE, PASSWORD);
        assertEquals("登录成功", toast());
        assertFalse(forgot.isFinishing());
    }
}
