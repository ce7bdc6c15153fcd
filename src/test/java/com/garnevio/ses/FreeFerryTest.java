/*
 * Drives the free ferry screens end to end under Robolectric. Each test opens the hub and reaches
 * the ferry screen through ferry(), which waits for the token the app fetches with the profile
 * that savedProfile seeds. It then books, changes, cancels or manages partners through the static
 * ServiceScreens helpers, which tap views, read and confirm dialogs and hand activity results
 * back. Rows are found by their visible text, and every waitFor in the file polls for up to five
 * seconds while the replies arrive. The profile in shared preferences and the static
 * Constants.LITTLE_TRAFFIC_TOKEN are shared by all tests, so both are reset around each one.
 */
package com.garnevio.ses;

import static com.garnevio.ses.ServiceScreens.confirm;
import static com.garnevio.ses.ServiceScreens.dialogText;
import static com.garnevio.ses.ServiceScreens.hub;
import static com.garnevio.ses.ServiceScreens.next;
import static com.garnevio.ses.ServiceScreens.returnResult;
import static com.garnevio.ses.ServiceScreens.row;
import static com.garnevio.ses.ServiceScreens.rowTexts;
import static com.garnevio.ses.ServiceScreens.tap;
import static com.garnevio.ses.ServiceScreens.type;
import static com.garnevio.ses.ServiceScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.dialog.widget.MaterialDialog;
import com.garnevio.ses.activity.NavActivity;
import com.garnevio.ses.activity.littletraffic.GenerRqCodetivity;
import com.garnevio.ses.activity.littletraffic.LittleTrafficActivity;
import com.garnevio.ses.activity.littletraffic.NoVoyageOrderActivity;
import com.garnevio.ses.activity.littletraffic.PollutionBerthActivity2;
import com.garnevio.ses.activity.littletraffic.VoyageOrderActivity;
import com.garnevio.ses.base.Location;
import com.garnevio.ses.utils.common.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

/**
 * The free ferry from the hub's 免费交通 button: the day's voyages, a booking
 * with a partner, the order history with its QR codes and its cancelling, the partners, an order
 * without a voyage; and the berth picker of the free services; against the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeFerryTest {

    /**
     * Runs before each test, so every test starts with a complete profile in the private (mode 0)
     * preference file; commit() writes synchronously, so the hub and ferry screens see the values
     * as soon as they start.
     */
    @Before
    public void savedProfile() {
        // the user's profile as the app keeps it ("config"), and no ferry token yet
        AppTest.app().getSharedPreferences("config", 0).edit()
                .putString("phone", "13000000001").putString("name", "张海")
                .putString("IdCard", "320102199001011234").putString("shipname", "江海101")
                .putString("mmsi", "413000101").commit();
        // The token is a static that outlives a test; if it were not emptied, ferry()'s wait for a
        // non-empty token would pass at once on a token left by an earlier test.
        Constants.LITTLE_TRAFFIC_TOKEN = "";
    }

    @After
    public void tearDown() {
        // A condition that never holds makes idleUntil simply run the looper for 50 ms, so pending
        // callbacks and replies finish while this test's state is still in place.
        AppTest.idleUntil(() -> false, 50);
        // Emptied after the idle, so that a reply landing during it does not leave a token for the
        // next test.
        Constants.LITTLE_TRAFFIC_TOKEN = "";
    }

    /**
     * The ferry screen from the hub's button: its first query finds no sign-in, the ferry token is
     * fetched with the saved profile and the timed refresh lists the day's voyages.
     */
    private static LittleTrafficActivity ferry(NavActivity nav) throws Exception {
        // next taps the hub's ll_translate button and returns the activity it started; the cast
        // holds because that button opens the ferry screen.
        LittleTrafficActivity ferry = (LittleTrafficActivity) next(nav, nav.findViewById(R.id.ll_translate));
        // The null check guards the static before isEmpty is called on it.
        assertTrue("the ferry token", waitFor(() -> Constants.LITTLE_TRAFFIC_TOKEN != null
                && !Constants.LITTLE_TRAFFIC_TOKEN.isEmpty(), 5000));
        // Moves the scheduler clock 10 s, so the timed refresh fires before a test looks for
        // voyage rows.
        AppTest.advance(10 * 1000L);
        return ferry;
    }

    /**
     * Reads a TextView inside a list row; a ClassCastException results if the id belongs to some
     * other kind of view.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Same as the row variant, but searching the whole activity.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Books the voyage of that name with the partner of that name ticked (if any). */
    private static VoyageOrderActivity book(LittleTrafficActivity ferry, String voyage, String... partners) throws Exception {
        // The appointment button is looked up inside the matched row, so the booking is made for
        // that voyage and not for the first one listed.
        View row = row(ferry.findViewById(R.id.lv_voyage_list), voyage);
        VoyageOrderActivity order = (VoyageOrderActivity) next(ferry, row.findViewById(R.id.tv_voyage_appointment));
        // With no partner names the loop does nothing and only the user is booked, as in the
        // second booking of the seat test.
        for (String partner : partners) {
            // Each named partner's row in lin_partner_list has its own cb_choose check box, which
            // is ticked.
            tap(row(order.findViewById(R.id.lin_partner_list), partner).findViewById(R.id.cb_choose));
        }
        tap(order.findViewById(R.id.lin_submit_order));
        // The assertion pins that the confirmation question, and not an error, is showing before
        // confirm() accepts it.
        assertEquals("确定添加订单吗？", dialogText());
        confirm();
        // Returns the order screen so the caller can await the reply dialog and hand its result
        // back with returnResult.
        return order;
    }

    /**
     * Pins the first voyage's listing (12 seats, 12 free, 08:30), then books the user plus one
     * partner on tomorrow's boat, so the free count drops by two, from 12 to 10. The history then
     * shows the order with its actions and a readable QR code for the partner, and cancelling the
     * order hides those actions.
     */
    @Test
    public void aVoyageBookedWithAPartnerShowsInTheHistoryWithTheirQrCodeAndIsCancelled() throws Exception {
        NavActivity nav = hub();
        LittleTrafficActivity ferry = ferry(nav);
        assertEquals("南京市", text(ferry, R.id.tv_location_port));
        View voyage = row(ferry.findViewById(R.id.lv_voyage_list), "南京港—八卦洲");
        assertEquals("共12位 可订12位", text(voyage, R.id.tv_voyage_seat));
        assertEquals("08:30", text(voyage, R.id.tv_voyage_starttime));

        // tomorrow's boat, so that the order can still be changed when the history shows it
        String today = text(ferry, R.id.tv_calanda);
        // Moves the calendar one day on; the next line checks that its label really changed.
        tap(ferry.findViewById(R.id.lin_next_day));
        assertFalse(today.equals(text(ferry, R.id.tv_calanda)));
        VoyageOrderActivity order = book(ferry, "南京港—八卦洲", "李伴");
        assertTrue(waitFor(() -> "预约成功".equals(dialogText()), 5000));
        confirm();
        // Delivers the order screen's result to the ferry screen; the wait that follows expects
        // the list to show the new seat count after it.
        returnResult(ferry, order);
        assertTrue(waitFor(() -> text(row(ferry.findViewById(R.id.lv_voyage_list), "南京港—八卦洲"), R.id.tv_voyage_seat)
                .equals("共12位 可订10位"), 5000));

        Activity history = next(ferry, ferry.findViewById(R.id.lin_history));
        View booked = row(history.findViewById(R.id.lv_historyorder_list), "南京港—八卦洲");
        assertEquals("宁交1号", text(booked, R.id.tv_voyage_ship));
        // lin_bottom holds the order's actions, shown while the order can still be changed.
        assertEquals(View.VISIBLE, booked.findViewById(R.id.lin_bottom).getVisibility());

        // The code screen is started asynchronously, hence the wait for a started activity before
        // next(history) takes it.
        tap(booked.findViewById(R.id.iv_generate_code));
        assertTrue(waitFor(() -> shadowOf(history).peekNextStartedActivity() != null, 5000));
        Activity codes = next(history);
        assertTrue(codes instanceof GenerRqCodetivity);
        // With one partner booked, the title is that partner and the counter reads 1 of 1.
        assertEquals("李伴", text(codes, R.id.tv_title));
        assertEquals("1/1", text(codes, R.id.tv_photosNum));
        ViewPager pager = codes.findViewById(R.id.viewPager);
        // The pager's single page gets its bitmap later; waiting for a BitmapDrawable keeps the
        // cast on the next line from failing.
        assertTrue(waitFor(() -> pager.getChildCount() == 1
                && ((ImageView) pager.getChildAt(0)).getDrawable() instanceof BitmapDrawable, 5000));
        Bitmap qr = ((BitmapDrawable) ((ImageView) pager.getChildAt(0)).getDrawable()).getBitmap();
        // Decoding the bitmap with the QR library's own decoder checks that the image is a
        // readable code, not only that an image was drawn.
        assertNotNull("the partner's code reads", QRCodeDecoder.syncDecodeQRCode(qr));

        // The first confirm accepts the cancel question and the second dismisses the success
        // reply.
        tap(booked.findViewById(R.id.lin_cancel_order));
        confirm();
        assertTrue(waitFor(() -> "成功".equals(dialogText()), 5000));
        confirm();
        // A cancelled order stays in the history, but its lin_bottom actions become GONE.
        assertTrue(waitFor(() -> rowTexts(history.findViewById(R.id.lv_historyorder_list)).contains("南京港—八卦洲")
                && row(history.findViewById(R.id.lv_historyorder_list), "南京港—八卦洲")
                .findViewById(R.id.lin_bottom).getVisibility() == View.GONE, 5000));
    }

    /**
     * A new user (no profile): the ferry asks for it, refuses a wrong ID card, then gets the token
     * for the profile saved and lists the voyages.
     */
    @Test
    public void aNewUserFillsInTheProfileAndThenSeesTheVoyages() throws Exception {
        // Removing the phone and ID card leaves an incomplete profile, so no token can be fetched
        // until the form is filled.
        AppTest.app().getSharedPreferences("config", 0).edit().remove("phone").remove("IdCard").commit();
        NavActivity nav = hub();
        // Opened with next rather than ferry(), because ferry() would wait for a token that cannot
        // come before the form is submitted.
        LittleTrafficActivity ferry = (LittleTrafficActivity) next(nav, nav.findViewById(R.id.ll_translate));
        // The form is picked out of the shown dialogs by its name field; get() fails the test if
        // no such dialog is showing.
        Dialog form = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.bedit_name) != null).findFirst().get();
        ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof MaterialDialog).forEach(Dialog::dismiss); // 获取口令失败: no profile yet
        ((TextView) form.findViewById(R.id.bedit_name)).setText("王新");
        ((TextView) form.findViewById(R.id.bedit_phone)).setText("13900000009");
        ((TextView) form.findViewById(R.id.bedit_card)).setText("110101199003077710");
        ((TextView) form.findViewById(R.id.bedit_shipname)).setText("江海101");
        ((TextView) form.findViewById(R.id.bedit_mmsi)).setText("413000101");
        tap(form.findViewById(R.id.btn_submit));
        // The first card number is refused with a toast and the form stays open; the number set
        // next differs only in its last character and is accepted.
        assertEquals("请输入真实的身份证号", ServiceScreens.toast());
        ((TextView) form.findViewById(R.id.bedit_card)).setText("110101199003077715");
        tap(form.findViewById(R.id.btn_submit));
        // A valid submit closes the form.
        assertFalse(form.isShowing());
        assertTrue("the ferry token", waitFor(() -> !Constants.LITTLE_TRAFFIC_TOKEN.isEmpty(), 5000));
        // A whole minute on the clock lets the timed refresh run again with the new token.
        AppTest.advance(60 * 1000L);
        assertTrue(waitFor(() -> rowTexts(ferry.findViewById(R.id.lv_voyage_list)).contains("南京港—八卦洲"), 5000));
        // A MaterialDialog still showing here would be a failure reply that came after the token.
        assertTrue("no failure once the token came", ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof MaterialDialog && d.isShowing()));
    }

    /**
     * With the location in a city whose timetable has no boat, the ferry shows its ll_order_home
     * panel instead of voyages. An order without a voyage is then booked with the saved partner,
     * and the history lists it under its start place with the end place as its destination.
     */
    @Test
    public void whereNoBoatRunsATripWithoutAVoyageIsBookedBetweenTwoPlaces() throws Exception {
        // the phone's location is in a city whose timetable has no boat
        Constants.LOCATION_CITY = "常州市";
        // The city is held in two statics; both are set here, and the finally block resets both to
        // null so that later tests see no city.
        Location.LocationCity = "常州市";
        try {
            NavActivity nav = hub();
            LittleTrafficActivity ferry = ferry(nav);
            assertTrue(waitFor(() -> ferry.findViewById(R.id.ll_order_home).isShown(), 5000));
            Activity order = next(ferry, ferry.findViewById(R.id.bt_order_home));

            pickPlaces(order);
            // Picking the berth fills et_kaobodi with the berth's name.
            assertEquals("燕子矶码头", text(order, R.id.et_kaobodi));
            tap(row(order.findViewById(R.id.lv_mypartner_list), "李伴").findViewById(R.id.cb_choose));

            tap(order.findViewById(R.id.lin_submit_order));
            confirm();
            assertTrue(waitFor(() -> "预约成功".equals(dialogText()), 5000));
            confirm();
            // A successful booking finishes the order screen.
            assertTrue(order.isFinishing());

            Activity history = next(ferry, ferry.findViewById(R.id.lin_history));
            View trip = row(history.findViewById(R.id.lv_historyorder_list), "八卦洲锚地");
            assertEquals("南京港码头", text(trip, R.id.tv_voyage_destination));
        } finally {
            Constants.LOCATION_CITY = null;
            Location.LocationCity = null;
        }
    }

    /**
     * Books tomorrow's afternoon boat, then takes the change intent the history starts and
     * re-targets it with setClass, which replaces its component but keeps its extras. The change
     * is therefore made on NoVoyageOrderActivity, whose submit asks to modify the order and
     * reports success.
     */
    @Test
    public void anOrderChangedOnTheScreenWithoutAVoyageIsUpdated() throws Exception {
        NavActivity nav = hub();
        LittleTrafficActivity ferry = ferry(nav);
        row(ferry.findViewById(R.id.lv_voyage_list), "八卦洲—南京港");
        tap(ferry.findViewById(R.id.lin_next_day)); // tomorrow's boat, which no other case books
        book(ferry, "八卦洲—南京港");
        assertTrue(waitFor(() -> "预约成功".equals(dialogText()), 5000));
        confirm();
        Activity history = next(ferry, ferry.findViewById(R.id.lin_history));
        tap(row(history.findViewById(R.id.lv_historyorder_list), "八卦洲—南京港").findViewById(R.id.lin_change_order));
        // the history's change (code 1002 and the order), opened on the screen without a voyage
        Intent change = shadowOf(history).getNextStartedActivity();
        // AppTest.start launches the re-targeted intent in place of the activity the history asked
        // for.
        Activity order = AppTest.start(change.setClass(AppTest.app(), NoVoyageOrderActivity.class));

        pickPlaces(order);

        tap(order.findViewById(R.id.lin_submit_order));
        // The same submit button now asks whether to modify the order rather than add one.
        assertEquals("确定修改订单吗？", dialogText());
        confirm();
        assertTrue(waitFor(() -> "修改成功".equals(dialogText()), 5000));
    }

    /** Picks a trip's start 八卦洲锚地, end 南京港码头, berth 燕子矶码头 and the arrival time offered. */
    private static void pickPlaces(Activity order) throws Exception {
        // Each picker is opened from its button, a row is tapped by name and the result is handed
        // back to the order screen, in the order start, end, berth; the arrival time dialog is
        // then accepted through its 确定 button, found by its text.
        Activity start = next(order, order.findViewById(R.id.btn_choose_start));
        tap(row(start.findViewById(R.id.Info_recyclerView), "八卦洲锚地"));
        returnResult(order, start);
        Activity end = next(order, order.findViewById(R.id.btn_choose_end));
        tap(row(end.findViewById(R.id.Info_recyclerView), "南京港码头"));
        returnResult(order, end);
        Activity berth = next(order, order.findViewById(R.id.btn_choose_berth));
        tap(row(berth.findViewById(R.id.Info_recyclerView), "燕子矶码头"));
        returnResult(order, berth);
        tap(order.findViewById(R.id.et_arrive_time));
        // The time picker is the latest dialog shown; byText searches its whole decor view.
        tap(byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
    }

    /**
     * Depth-first, pre-order search: a view is checked before its children, and the first TextView
     * (buttons included) whose text matches exactly is returned, or null when none does.
     */
    private static View byText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // Only ViewGroups are descended into; a TextView that does not match has no children, so
        // it ends that branch.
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

    /**
     * The afternoon boat's two seats are both taken by the user and one partner, so the count goes
     * from 2 free to 0. A second booking by the user alone is refused with 您已预约该航次, and the order
     * screen stays open.
     */
    @Test
    public void aVoyageTakesNoMorePeopleThanItHasSeatsAndEachUserOnce() throws Exception {
        NavActivity nav = hub();
        LittleTrafficActivity ferry = ferry(nav);
        // the afternoon boat has two seats: the user and one partner fit, once
        VoyageOrderActivity order = book(ferry, "八卦洲—南京港", "李伴");
        assertTrue(waitFor(() -> "预约成功".equals(dialogText()), 5000));
        confirm();
        returnResult(ferry, order);
        assertTrue(waitFor(() -> text(row(ferry.findViewById(R.id.lv_voyage_list), "八卦洲—南京港"), R.id.tv_voyage_seat)
                .equals("共2位 可订0位"), 5000));

        VoyageOrderActivity again = book(ferry, "八卦洲—南京港");
        assertTrue(waitFor(() -> "您已预约该航次".equals(dialogText()), 5000));
        // The refusal leaves the order screen open, whereas a successful booking finishes it.
        assertFalse(again.isFinishing());
    }

    /**
     * Adds a partner, reopens it to change the phone number and deletes it, awaiting each step by
     * its dialog text and then by the list's contents.
     */
    @Test
    public void partnersAreAddedChangedAndDeleted() throws Exception {
        NavActivity nav = hub();
        LittleTrafficActivity ferry = ferry(nav);
        Activity partners = next(ferry, ferry.findViewById(R.id.lin_mypartner));
        View list = partners.findViewById(R.id.lv_mypartner_list);
        // Requires the saved partner to be listed before anything is added.
        row(list, "李伴");

        Activity add = next(partners, partners.findViewById(R.id.tv_add_partner));
        type(add, R.id.et_partner_name, "王伴");
        type(add, R.id.et_partner_IdCard, "11010519491231002X");
        type(add, R.id.et_partner_phone, "13900000003");
        tap(add.findViewById(R.id.lay_add_confirm));
        assertTrue(waitFor(() -> "添加成功".equals(dialogText()), 5000));
        confirm();
        returnResult(partners, add);
        View added = row(partners.findViewById(R.id.lv_mypartner_list), "王伴");

        Activity change = next(partners, added.findViewById(R.id.lin_partner));
        // The change screen opens pre-filled with the partner's ID card.
        assertEquals("11010519491231002X", text(change, R.id.et_partner_id_card));
        type(change, R.id.et_partner_phone, "13900000004");
        tap(change.findViewById(R.id.lay_update_confirm));
        // The update may finish the screen or show a success dialog; either one ends the wait.
        assertTrue(waitFor(() -> change.isFinishing() || "成功".equals(dialogText()), 5000));
        confirm();
        returnResult(partners, change);
        // rowTexts gathers every text in the list, so the new phone number appearing shows that
        // the change was saved.
        assertTrue(waitFor(() -> rowTexts(partners.findViewById(R.id.lv_mypartner_list)).contains("13900000004"), 5000));

        tap(row(partners.findViewById(R.id.lv_mypartner_list), "王伴").findViewById(R.id.imv_delete_partner));
        confirm();
        assertTrue(waitFor(() -> "成功".equals(dialogText()), 5000));
        confirm();
        // The delete counts as done once no text in the list is the partner's name.
        assertTrue(waitFor(() -> !rowTexts(partners.findViewById(R.id.lv_mypartner_list)).contains("王伴"), 5000));
    }

    /**
     * A partner matching one who is already saved is refused with 该同伴已添加, and the add screen stays
     * open.
     */
    @Test
    public void aPartnerAlreadyAddedIsNotAddedTwice() throws Exception {
        NavActivity nav = hub();
        LittleTrafficActivity ferry = ferry(nav);
        Activity partners = next(ferry, ferry.findViewById(R.id.lin_mypartner));
        Activity add = next(partners, partners.findViewById(R.id.tv_add_partner));
        type(add, R.id.et_partner_name, "李伴");
        type(add, R.id.et_partner_IdCard, "110101199003077715");
        type(add, R.id.et_partner_phone, "13900000002");
        tap(add.findViewById(R.id.lay_add_confirm));
        assertTrue(waitFor(() -> "该同伴已添加".equals(dialogText()), 5000));
        assertFalse(add.isFinishing());
    }

    /**
     * Starts the berth picker directly, after ferry() has fetched a token. Tapping a berth
     * finishes the picker with result code 1 and a berth extra holding JSON text.
     */
    @Test
    public void theFreeServiceBerthPickerHandsBackTheBerthPicked() throws Exception {
        NavActivity nav = hub();
        ferry(nav);
        Intent intent = new Intent(AppTest.app(), PollutionBerthActivity2.class);
        Activity picker = AppTest.start(intent);
        tap(row(picker.findViewById(R.id.Info_recyclerView), "燕子矶码头"));
        assertTrue(picker.isFinishing());
        assertEquals(1, shadowOf(picker).getResultCode());
        // The extra is matched by substring on its ele_id field, so the order and spacing of the
        // other fields do not matter.
        assertTrue(shadowOf(picker).getResultIntent().getStringExtra("berth").contains("\"ele_id\":501"));
    }
}
