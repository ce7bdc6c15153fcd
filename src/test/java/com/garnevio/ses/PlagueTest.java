/*
 * Robolectric tests that drive the epidemic-prevention supplies screens from the hub and check the
 * results through toasts, list rows, shared preferences and the Backend class. The helpers chain
 * together: plagueMenu opens a menu entry, plagueLogin signs in with the code Backend recorded for
 * the phone, and filledForm fills and returns an application form, with pickTime, collect and
 * byText working the date dialog. Every test except the one with the bad phone signs in first,
 * because the form and history need the stored phone. Tests read the sent SMS code from Backend
 * rather than knowing it in advance.
 */
package com.garnevio.ses;

import static com.garnevio.ses.ServiceScreens.base;
import static com.garnevio.ses.ServiceScreens.confirm;
import static com.garnevio.ses.ServiceScreens.fetch;
import static com.garnevio.ses.ServiceScreens.hub;
import static com.garnevio.ses.ServiceScreens.next;
import static com.garnevio.ses.ServiceScreens.popup;
import static com.garnevio.ses.ServiceScreens.returnResult;
import static com.garnevio.ses.ServiceScreens.row;
import static com.garnevio.ses.ServiceScreens.tap;
import static com.garnevio.ses.ServiceScreens.toast;
import static com.garnevio.ses.ServiceScreens.type;
import static com.garnevio.ses.ServiceScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.garnevio.ses.activity.NavActivity;
import com.garnevio.ses.activity.plague.PlagueAddActivity;
import com.garnevio.ses.activity.plague.PlagueLoginActivity;
import com.garnevio.ses.utils.SharePreferenceUtils;
import com.garnevio.ses.utils.common.Constants;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/**
 * The epidemic-prevention supplies from the hub's epidemic menu: the SMS
 * login, an application with its berth, the history and its cancelling, against the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PlagueTest {

    /**
     * Phone used by every signed-in test; filledForm also expects the form to prefill it.
     */
    private static final String PHONE = "13000000001";

    @After
    public void tearDown() {
        // The condition never holds, so this runs through the whole budget of 50 before the next
        // test starts.
        AppTest.idleUntil(() -> false, 50);
    }

    /**
     * Taps the hub's epidemic button, then the given item in the popup that opens, and returns the
     * screen that item starts; the same two steps reach the login, the form or the history.
     */
    private static Activity plagueMenu(NavActivity nav, int item) throws Exception {
        tap(nav.findViewById(R.id.ll_check_active));
        return next(nav, popup().findViewById(item));
    }

    /** The SMS login: the code that the backend sent to the phone is typed in. */
    private static void plagueLogin(NavActivity nav) throws Exception {
        Activity login = plagueMenu(nav, R.id.pp_add);
        assertTrue(login instanceof PlagueLoginActivity);
        type(login, R.id.btxt_login, PHONE);
        tap(login.findViewById(R.id.btn_get_mess));
        // Waits up to 5000 for the send-success toast, so the code exists in Backend before it is
        // read.
        assertTrue(waitFor(() -> "验证码发送成功！".equals(toast()), 5000));
        // The code is read back from Backend for this phone, so the test never hard-codes it.
        type(login, R.id.bt_password, Backend.lastSmsCode(PHONE));
        tap(login.findViewById(R.id.btn_login));
        // A finishing login screen is the sign of success; the latest toast is put in the message
        // to explain a failure.
        assertTrue("signed in: " + toast(), waitFor(login::isFinishing, 5000));
    }

    /** The date picker of a time field, its wheels turned by the given steps, then confirmed. */
    private static void pickTime(Activity form, int id, int yearsBack) {
        // The latest dialog is read right after the tap, so this relies on the tap opening the
        // picker and on no other dialog opening in between.
        tap(form.findViewById(id));
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), wheels);
        // Only the first wheel found is moved. A yearsBack of 0 keeps the shown date, and 1 lowers
        // that wheel's value by one.
        wheels.get(0).setValue(wheels.get(0).getValue() - yearsBack);
        tap(byText(picker.getWindow().getDecorView(), "确定"));
    }

    /**
     * Depth-first, in child order. A NumberPicker is itself a ViewGroup, so it is checked first
     * and its inner views are not searched.
     */
    private static void collect(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Returns the first TextView, depth-first, whose whole text equals the given text, or null
     * when none matches.
     */
    private static View byText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = byText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The application form filled as the user does, the berth picked from the berth list. */
    private static Activity filledForm(NavActivity nav) throws Exception {
        Activity form = plagueMenu(nav, R.id.pp_add);
        assertTrue(form instanceof PlagueAddActivity);
        // The mobile field must already hold the phone saved at login.
        assertEquals(PHONE, ((TextView) form.findViewById(R.id.et_mobile)).getText().toString());
        type(form, R.id.bedit_ship_name, "江海101");
        type(form, R.id.bedit_mmsi, "413000101");
        type(form, R.id.tv_contact, "张海");
        type(form, R.id.et_sewage_num, "口罩300只");
        // The berth list is its own screen; the chosen row only reaches the form through
        // returnResult on the next steps.
        Activity berths = next(form, form.findViewById(R.id.btn_choose_berth));
        tap(row(berths.findViewById(R.id.Info_recyclerView), "张家港锚地"));
        returnResult(form, berths);
        assertEquals("张家港锚地", ((TextView) form.findViewById(R.id.et_kaobodi)).getText().toString());
        // A step of 0 confirms the start time as the picker shows it.
        pickTime(form, R.id.bedit_start_time, 0);
        return form;
    }

    @Test
    public void anApplicationAfterTheSmsLoginShowsInTheHistoryAndIsCancelled() throws Exception {
        NavActivity nav = hub();
        plagueLogin(nav);
        // Login stores the phone under Constants.PlaguePhone; the empty default makes a missing
        // value fail the check.
        assertEquals(PHONE, SharePreferenceUtils.getString(nav, Constants.PlaguePhone, ""));

        Activity form = filledForm(nav);
        tap(form.findViewById(R.id.btn_submit));
        // Submit asks for confirmation first; a finishing form and the success toast show that it
        // was accepted.
        confirm();
        assertTrue("submitted: " + toast(), waitFor(form::isFinishing, 5000));
        assertEquals("提交成功！", toast());

        Activity history = plagueMenu(nav, R.id.pp_history);
        View list = history.findViewById(R.id.lv_quality_historylist);
        // The row is found by the supplies text typed in filledForm.
        View mine = row(list, "口罩300只");
        assertEquals("已提交", ((TextView) mine.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("张家港锚地", ((TextView) mine.findViewById(R.id.tv_plague_ele)).getText().toString());

        tap(mine.findViewById(R.id.tv_cancel));
        confirm();
        assertTrue(waitFor(() -> "取消成功".equals(toast()), 5000));
        // The row is looked up again on each try, because the list shows the new status only after
        // it refreshes.
        assertTrue(waitFor(() -> "已取消".equals(((TextView) row(list, "口罩300只").findViewById(R.id.tv_status)).getText().toString()), 5000));
        // A cancelled application no longer offers its cancel area.
        assertEquals(View.GONE, row(list, "口罩300只").findViewById(R.id.lin_cancel).getVisibility());
    }

    @Test
    public void aHistoryOfMoreThanTenApplicationsLoadsItsNextPage() throws Exception {
        for (int i = 1; i <= 10; i++) {
            // Ten applications with status 1 are posted straight to Backend for this phone, the
            // text URL-encoded as UTF-8. Together with the application expected in the next test,
            // the history holds more than ten, so that row is expected to lie past the first ten.
            fetch(base() + "/u/PlagueAdd?status=1&phone=" + PHONE + "&text=" + URLEncoder.encode("手套" + i + "双", "UTF-8"));
        }
        NavActivity nav = hub();
        plagueLogin(nav);
        Activity history = plagueMenu(nav, R.id.pp_history);
        row(history.findViewById(R.id.lv_quality_historylist), "口罩200只，消毒液10升");
    }

    @Test
    public void aTakenApplicationShowsItsReceiverAndCanNoLongerBeCancelled() throws Exception {
        NavActivity nav = hub();
        plagueLogin(nav);
        Activity history = plagueMenu(nav, R.id.pp_history);
        // The row is found by its supplies text; the next checks show it as taken, with a receiver
        // and no cancel area.
        View taken = row(history.findViewById(R.id.lv_quality_historylist), "口罩200只，消毒液10升");
        assertEquals("已接单", ((TextView) taken.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("张家港防疫物资站", ((TextView) taken.findViewById(R.id.tv_plague_receiver)).getText().toString());
        assertEquals(View.GONE, taken.findViewById(R.id.lin_cancel).getVisibility());
    }

    @Test
    public void aPhoneOutsideTheMobilePrefixesGetsNoCode() throws Exception {
        NavActivity nav = hub();
        // With no login yet, the history entry leads to the login screen, where the phone is
        // typed.
        Activity login = plagueMenu(nav, R.id.pp_history);
        type(login, R.id.btxt_login, "16612345678");
        tap(login.findViewById(R.id.btn_get_mess));
        // The toast is read at once, with no waiting, because the phone check runs before any
        // request.
        assertEquals("请输入正确的手机号！", toast());
        // Gives any request up to 300 to arrive before checking that Backend recorded no code for
        // this phone.
        AppTest.idleUntil(() -> false, 300);
        assertNull(Backend.lastSmsCode("16612345678"));
    }

    @Test
    public void aWrongSmsCodeIsRefused() throws Exception {
        NavActivity nav = hub();
        Activity login = plagueMenu(nav, R.id.pp_add);
        type(login, R.id.btxt_login, PHONE);
        tap(login.findViewById(R.id.btn_get_mess));
        // The result is not asserted; the next line still needs the sent code to pick a different
        // one.
        waitFor(() -> Backend.lastSmsCode(PHONE) != null, 5000);
        // Always differs from the sent code: 111111 if the code is 000000, otherwise 000000.
        String wrong = "000000".equals(Backend.lastSmsCode(PHONE)) ? "111111" : "000000";
        type(login, R.id.bt_password, wrong);
        tap(login.findViewById(R.id.btn_login));
        assertTrue(waitFor(() -> "登录失败！".equals(toast()), 5000));
        assertFalse(login.isFinishing());
        // A refused login must leave no token under Constants.PlagueToken.
        assertEquals("", SharePreferenceUtils.getString(nav, Constants.PlagueToken, ""));
    }

    @Test
    public void anEndOfBerthingBeforeItsStartIsRefused() throws Exception {
        NavActivity nav = hub();
        plagueLogin(nav);
        Activity form = filledForm(nav);
        // The end date is moved back by one on the first wheel, so it comes before the start
        // picked in filledForm.
        pickTime(form, R.id.bedit_end_time, 1);
        tap(form.findViewById(R.id.btn_submit));
        confirm();
        // The toast is read right after confirming, so the end time is checked before any request,
        // and the form stays open.
        assertEquals("请输入有效的靠泊结束时间！", toast());
        assertFalse(form.isFinishing());
    }
}
