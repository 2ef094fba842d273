/*
 * Exercises the wallet screens against the test server: the balance and the withdraw form with its
 * checks and card choice, the card list with icon and delete, and adding a card by number lookup
 * and phone code, plus that path's refusals. fromWallet, lookup and sendCode chain screens the
 * same way: type, click, take the started intent and open the next screen from it. Each helper
 * therefore leaves the test on the new screen. When one screen answers another, its result is
 * delivered by hand with receiveResult together with the request intent.
 */
package com.rallelor.xjdhs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.rallelor.xjdhs.activity.CardActivity;
import com.rallelor.xjdhs.activity.CardAdd1Activity;
import com.rallelor.xjdhs.activity.CardAddActivity;
import com.rallelor.xjdhs.activity.MoneyActivity;
import com.rallelor.xjdhs.activity.WithdrawActivity;
import com.rallelor.xjdhs.prefs.UserInfoPrefs;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** Balance, withdrawal and bank cards (recharge: PaymentsTest.rechargeEndsUnpaid, from the wallet). */
public class MoneyTest extends AppTest {

    /** Opens the wallet from the drawer, then one of its entries. */
    static <T extends Activity> T fromWallet(int entry, Class<T> screen) {
        // The wallet comes from the drawer. The entry's click must start the requested class,
        // which nextStarted(screen) takes before it is opened.
        click(fromDrawer(R.id.nav_money, MoneyActivity.class), entry);
        return open(screen, nextStarted(screen));
    }

    static CardAdd1Activity lookup(CardAddActivity add, String number) {
        type(add, R.id.card_add_number, number);
        click(add, R.id.card_add_submit);
        // The bank lookup answers asynchronously, so the test waits until a screen has been
        // started. Peeking leaves the intent in place for nextStarted to take.
        waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        return open(CardAdd1Activity.class, nextStarted(CardAdd1Activity.class));
    }

    static void sendCode(CardAdd1Activity add1, String phone) {
        type(add1, R.id.card_add1_phone, phone);
        click(add1, R.id.card_add1_get_code);
        // Waiting for the send confirmation makes sure the server holds the code before a test
        // reads it with lastCode.
        waitForToast("发送成功");
    }

    @Test
    public void balanceAndWithdrawToAChosenCard() {
        logIn();
        // the balance comes from the server, not from the saved dealer record
        UserInfoPrefs.saveUserInfo(RuntimeEnvironment.getApplication(), Collections.singletonMap("dealer_money", "0"));
        MoneyActivity money = fromDrawer(R.id.nav_money, MoneyActivity.class);
        waitFor(() -> text(money, R.id.money_money).equals("1000"));
        click(money, R.id.money_withdraw);
        WithdrawActivity withdraw = open(WithdrawActivity.class, nextStarted(WithdrawActivity.class));
        // The withdraw screen shows the default card's last four digits next to the 1000 balance.
        waitFor(() -> text(withdraw, R.id.withdraw_number).equals("尾号0123"));
        assertEquals("1000元", text(withdraw, R.id.withdraw_price));

        click(withdraw, R.id.withdraw_has);
        // The card list is opened for a result. Picking row 0 finishes it, and its result intent
        // is handed back with the same request so the withdraw screen shows the chosen bank.
        Intent choose = nextStarted(CardActivity.class);
        CardActivity cards = open(CardActivity.class, choose);
        waitFor(() -> rows(cards, R.id.card_lstv) == 1);
        ((ListView) cards.findViewById(R.id.card_lstv)).performItemClick(null, 0, 0);
        assertTrue(cards.isFinishing());
        shadowOf(withdraw).receiveResult(choose, Activity.RESULT_OK, shadowOf(cards).getResultIntent());
        assertEquals("中国工商银行", text(withdraw, R.id.withdraw_name));

        // Checks run in order: empty amount, then more than the balance (1001 > 1000), then below
        // the 100 minimum (50).
        click(withdraw, R.id.withdraw_submit);
        assertEquals("提现金额不能为空", toast());
        type(withdraw, R.id.withdraw_edit_price, "1001");
        click(withdraw, R.id.withdraw_submit);
        assertEquals("账户余额不足", toast());
        type(withdraw, R.id.withdraw_edit_price, "50");
        click(withdraw, R.id.withdraw_submit);
        assertEquals("提现金额不能少于100", toast());
        // 300 passes all three checks, leaving 1000 - 300 = 700.
        type(withdraw, R.id.withdraw_edit_price, "300");
        click(withdraw, R.id.withdraw_submit);
        waitForToast("申请成功");
        waitFor(withdraw::isFinishing);

        // A fresh wallet screen reads the balance from the server again.
        Activity again = open(MoneyActivity.class);
        waitFor(() -> text(again, R.id.money_money).equals("700"));
    }

    @Test
    public void cardsListedAndDeleted() {
        logIn();
        CardActivity cards = fromWallet(R.id.money_card, CardActivity.class);
        waitFor(() -> rows(cards, R.id.card_lstv) == 1);
        assertEquals("中国工商银行", cell(cards, R.id.card_lstv, 0, R.id.card_item_name));
        assertEquals("尾号0123", cell(cards, R.id.card_lstv, 0, R.id.card_item_number));
        ListView lv = cards.findViewById(R.id.card_lstv);
        View row = lv.getAdapter().getView(0, null, lv);
        ImageView icon = row.findViewById(R.id.card_item_iv);
        // The bank icon loads asynchronously, so the test waits until the row has a drawable.
        waitFor(() -> icon.getDrawable() != null);

        // Deleting asks for confirmation; after the toast, the list reloads without its only card.
        row.findViewById(R.id.card_item_del).performClick();
        positive();
        waitForToast("删除成功");
        waitFor(() -> rows(cards, R.id.card_lstv) == 0);
    }

    @Test
    public void cardAddedAfterLookupAndCode() {
        logIn();
        CardActivity cards = fromWallet(R.id.money_card, CardActivity.class);
        click(cards, R.id.card_add);
        CardAddActivity add = open(CardAddActivity.class, nextStarted(CardAddActivity.class));
        // The lookup maps this number to a bank, and the next screen shows that bank's name.
        CardAdd1Activity add1 = lookup(add, "6228480000000004567");
        assertEquals("中国农业银行", text(add1, R.id.card_add1_bank));
        sendCode(add1, "13900000009");
        // The code is read from the server's record for the same phone, so it matches.
        type(add1, R.id.card_add1_code, StandInServer.lastCode("13900000009"));
        click(add1, R.id.card_add1_submit);
        waitForToast("添加成功");
        // Success finishes both add screens, not only the second.
        assertTrue(add1.isFinishing());
        assertTrue(add.isFinishing());

        Activity again = open(CardActivity.class);
        waitFor(() -> rows(again, R.id.card_lstv) == 2);
        // The new card is listed after the existing one, at position 1, with its last four digits.
        assertEquals("尾号4567", cell(again, R.id.card_lstv, 1, R.id.card_item_number));
    }

    @Test
    public void cardAddRefusals() {
        logIn();
        CardAddActivity add = open(CardAddActivity.class);
        // The lookup refuses a number it matches to no bank.
        type(add, R.id.card_add_number, "9999990000000000");
        click(add, R.id.card_add_submit);
        waitForToast("输入错误或暂不支持该银行");

        CardAdd1Activity add1 = lookup(add, "6222021234567890123");
        // With no phone typed, the code request is refused at once, which is why toast() is read
        // without waiting.
        click(add1, R.id.card_add1_get_code);
        assertEquals("手机号码不能为空", toast());
        sendCode(add1, PHONE);
        // The leading "x" makes the typed code differ from the one sent.
        type(add1, R.id.card_add1_code, "x" + StandInServer.lastCode(PHONE));
        click(add1, R.id.card_add1_submit);
        waitForToast("验证码错误");
        // the countdown's end lets a new code be asked for
        assertFalse(add1.findViewById(R.id.card_add1_get_code).isEnabled());
        // Advancing the main looper's clock by 61 seconds runs the countdown to its end without
        // waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(add1.findViewById(R.id.card_add1_get_code).isEnabled());
        sendCode(add1, PHONE);
        type(add1, R.id.card_add1_code, StandInServer.lastCode(PHONE));
        click(add1, R.id.card_add1_submit);
        // The server already holds this card, so adding it is refused and the screen stays open.
        waitForToast("该卡已经存在");
        assertFalse(add1.isFinishing());
    }
}
