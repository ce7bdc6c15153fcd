/*
 * Robolectric tests walk receiving ships, a vehicle receiver and a receiving company through
 * taking, refusing, cancelling, dispatching, recording, correcting and storing pollutant receipts,
 * on a screen 8000dp tall that gives lists room to lay out many rows at once. Each test signs in
 * with ReceiveScreens.loginAs, starts screens with AppTest, finds rows by their text, and answers
 * dialogs with ReceiveScreens' dialogText, confirm and pick. Results are then read back from the
 * backend through ask and record by query path. The static helpers at the end open receipt
 * screens, pick ships and equipment, read orders, receipts and device loads, and find fragment
 * pages and the top TDialog.
 */
package com.garnevio.ses;

import static com.garnevio.ses.ReceiveScreens.ask;
import static com.garnevio.ses.ReceiveScreens.confirm;
import static com.garnevio.ses.ReceiveScreens.dialogText;
import static com.garnevio.ses.ReceiveScreens.loginAs;
import static com.garnevio.ses.ReceiveScreens.record;
import static com.garnevio.ses.ReceiveScreens.row;
import static com.garnevio.ses.ReceiveScreens.tap;
import static com.garnevio.ses.ReceiveScreens.text;
import static com.garnevio.ses.ReceiveScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.graphics.drawable.BitmapDrawable;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnevio.ses.activity.NavActivity;
import com.garnevio.ses.activity.PolluteMainActivity;
import com.garnevio.ses.activity.pollute.receive.DoPolluteReceiveActivity;
import com.garnevio.ses.activity.pollute.receive.GreasyReceiveFragment;
import com.garnevio.ses.activity.pollute.receive.PoluteReceiveListActivity;
import com.garnevio.ses.activity.pollute.receive.ReceiveOrderDetailActivity;
import com.garnevio.ses.activity.pollute.receive.ReceiveStorageActivity;
import com.garnevio.ses.activity.pollute.receive.ReceiveTransportedFragment;
import com.garnevio.ses.activity.pollute.transport.company.DoStorageByCompanyActivity;
import com.garnevio.ses.ui.ItemTransportView;
import com.garnevio.ses.activity.pollute.receive.company.DoReceiveByCompanyAc;
import com.garnevio.ses.activity.pollute.receive.company.ReceiveApplyHisByCompFragment;
import com.garnevio.ses.activity.pollute.receive.company.ReceiveByCompanyListActivity;
import com.garnevio.ses.activity.pollute.receive.query.QueryEquiListActivity;
import com.garnevio.ses.domain.cj.LdReceiveData;
import com.garnevio.ses.domain.trans.DeviceBean;
import com.garnevio.ses.utils.common.Constants;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.garnevio.ses.ui.OneReceiveApplyView;
import com.garnevio.ses.activity.pollute.receive.ReceiveApplyHisFragment;
import com.timmy.tdialog.TDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Receiving pollutants. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h8000dp")
public class ReceiveTest {

    /**
     * From the start: the receiving ship's saved login, the hub, its monitoring entry and
     * the services popup's "污染物接收"; the ship takes a waiting order, which moves to the orders
     * it has taken.
     */
    @Test
    public void aReceivingShipTakesAnOrderAndFindsItAmongItsTakenOrders() throws Exception {
        // loginAs returns the welcome screen; advancing the clock 3000 ms lets it start the hub,
        // whose intent nextScreen yields.
        Activity welcome = loginAs("13000000002");
        AppTest.advance(3000);
        NavActivity nav = (NavActivity) AppTest.start(AppTest.nextScreen(welcome));
        // The permissions the hub requested are granted before any of its buttons are tapped.
        AppTest.grantRequested(nav);
        tap(nav.findViewById(R.id.ll_polution));
        // The login dialog is a fragment that shows after the tap, so it is polled for up to 3000
        // ms before its btn_free is tapped.
        assertTrue(until(() -> nav.getSupportFragmentManager().findFragmentByTag("PolluteLoginDialog") != null, 3000));
        tap(((TDialog) nav.getSupportFragmentManager().findFragmentByTag("PolluteLoginDialog")).getView().findViewById(R.id.btn_free));
        // btn_free shows the services popup; its receiving item starts the ship's order list.
        View services = shadowOf(AppTest.app()).getLatestPopupWindow().getContentView();
        tap(row(services, "污染物接收", null));
        Intent toList = shadowOf(nav).getNextStartedActivity();
        assertEquals(PoluteReceiveListActivity.class.getName(), toList.getComponent().getClassName());

        FragmentActivity list = (FragmentActivity) AppTest.start(toList);
        View screen = list.getWindow().getDecorView();
        // Orders load after the list starts, so the waiting order is polled for up to 8000 ms.
        assertTrue("the waiting orders", until(() -> text(screen, "SQ20261210101") != null, 8000));
        tap(row(screen, "SQ20261210101", null).findViewById(R.id.btn_confirm));
        // Taking the order asks first and then reports success; each dialog is confirmed in turn.
        assertEquals("是否确定接收订单?", dialogText());
        confirm();
        assertTrue(until(() -> "接单成功".equals(dialogText()), 8000));
        confirm();

        // The backend's orders for ship S-2001 now include this order, with status 1002 and this
        // ship's name as the receiver.
        JSONObject shipOrder = record(ask("/p/POLLUTE_QUEYR_APPLY_BY_SHIP_URL", "shipId=S-2001"), "apply_vo", "SQ20261210101");
        assertNotNull("the order is the ship's now", shipOrder);
        assertEquals("1002", shipOrder.getString("status"));
        assertEquals("环保接收1号", shipOrder.getString("receive_ship"));
        // The taken orders tab shows ReceiveApplyHisFragment, whose page holds the order once it
        // reloads.
        tap(text(screen, "已接申请单"));
        View taken = page(list, ReceiveApplyHisFragment.class);
        assertTrue("among the taken orders", until(() -> text(taken, "SQ20261210101") != null, 8000));
    }

    /** Refusing an order asks for a reason first; the refusal and its reason arrive. */
    @Test
    public void refusingAnOrderNeedsAReasonAndTheRefusalArrives() throws Exception {
        loginAs("13000000002");
        // loginAs saved the sign-in, so the list is started directly without the hub.
        FragmentActivity list = (FragmentActivity) AppTest.start(new Intent(AppTest.app(), PoluteReceiveListActivity.class));
        View screen = list.getWindow().getDecorView();
        assertTrue(until(() -> text(screen, "SQ20261210102") != null, 8000));
        tap(row(screen, "SQ20261210102", null).findViewById(R.id.btn_refuse));
        // A condition that is never true runs the looper for the full 100 ms, long enough for the
        // reason TDialog to attach before tdialog looks for it.
        AppTest.idleUntil(() -> false, 100);
        View reasonDialog = tdialog(list);
        // With the reason field empty, bt_cancel leaves the same dialog on top and the order's
        // status at 1001.
        tap(reasonDialog.findViewById(R.id.bt_cancel));
        assertEquals("an empty reason keeps the dialog", reasonDialog, tdialog(list));
        assertEquals("1001", status("SQ20261210102"));

        ((EditText) reasonDialog.findViewById(R.id.et_message)).setText("船舶已离港");
        // With a reason typed, bt_cancel asks for the refusal and then reports the cancellation.
        tap(reasonDialog.findViewById(R.id.bt_cancel));
        assertEquals("确定拒绝此订单?", dialogText());
        confirm();
        assertTrue(until(() -> "已经取消".equals(dialogText()), 8000));
        // The backend order of company 2 has status 1004 and keeps the typed reason in
        // cancellation.
        JSONObject refused = order("SQ20261210102");
        assertEquals("1004", refused.getString("status"));
        assertEquals("船舶已离港", refused.getString("cancellation"));
    }

    /** A ship that cancels an order it took itself hands it back to the waiting orders. */
    @Test
    public void cancellingASelfTakenOrderHandsItBack() throws Exception {
        loginAs("13000000002");
        FragmentActivity list = (FragmentActivity) AppTest.start(new Intent(AppTest.app(), PoluteReceiveListActivity.class));
        View screen = list.getWindow().getDecorView();
        // The order this ship took is on the taken orders page; btn_cx on its row asks for a
        // reason the same way a refusal does.
        tap(text(screen, "已接申请单"));
        View taken = page(list, ReceiveApplyHisFragment.class);
        assertTrue(until(() -> text(taken, "SQ20261210103") != null, 8000));
        tap(row(taken, "SQ20261210103", null).findViewById(R.id.btn_cx));
        AppTest.idleUntil(() -> false, 100);
        View reasonDialog = tdialog(list);
        ((EditText) reasonDialog.findViewById(R.id.et_message)).setText("设备故障");
        tap(reasonDialog.findViewById(R.id.bt_cancel));
        assertEquals("确定取消此订单?", dialogText());
        confirm();
        assertTrue(until(() -> "已经取消".equals(dialogText()), 8000));

        // The order is back at status 1001 with an empty receive_ship_id, and the ship's own order
        // query no longer finds it, so record gives null.
        JSONObject back = order("SQ20261210103");
        assertEquals("1001", back.getString("status"));
        assertEquals("", back.getString("receive_ship_id"));
        assertEquals(null, record(ask("/p/POLLUTE_QUEYR_APPLY_BY_SHIP_URL", "shipId=S-2001"), "apply_vo", "SQ20261210103"));
    }

    /**
     * The receipt of a taken order, with the quantity typed, the place and the mode
     * picked and a photo taken; it is stored with its photo, the order is finished, and the
     * receipt shows among the ship's receive records.
     */
    @Test
    public void theReceiptOfATakenOrderIsRecordedWithItsPhoto() throws Exception {
        loginAs("13000000002");
        FragmentActivity list = (FragmentActivity) AppTest.start(new Intent(AppTest.app(), PoluteReceiveListActivity.class));
        View screen = list.getWindow().getDecorView();
        assertTrue(until(() -> text(screen, "SQ20261210104") != null, 8000));
        // btn_receive starts the receipt screen for a result; the result code it returns later is
        // handed back to the list by hand.
        tap(row(screen, "SQ20261210104", null).findViewById(R.id.btn_receive));
        ShadowActivity.IntentForResult toReceive = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(DoPolluteReceiveActivity.class.getName(), toReceive.intent.getComponent().getClassName());

        Activity receipt = AppTest.start(toReceive.intent);
        // The berth button is tapped on each poll because the places load after the screen starts;
        // the loop ends once an action sheet is showing.
        assertTrue("the places of the company", until(() -> {
            tap(receipt.findViewById(R.id.btn_choose_berth));
            return ReceiveScreens.dialog() instanceof ActionSheetDialog && ReceiveScreens.dialog().isShowing();
        }, 8000));
        ReceiveScreens.pick("新生圩港区3号泊位");
        tap(receipt.findViewById(R.id.et_action_mode));
        ReceiveScreens.pick("船舶接收");
        ((EditText) receipt.findViewById(R.id.et_sewage_num)).setText("3.2");
        takePhoto(receipt);
        assertEquals(1, AppTest.find(receipt.findViewById(R.id.ll_photos), RecyclerView.class).getAdapter().getItemCount());
        tap(receipt.findViewById(R.id.btn_submit));
        // Submitting asks first, then reports success; the screen finishes with result code 2.
        assertEquals("确定提交吗？", dialogText());
        confirm();
        assertTrue(until(() -> "提交成功".equals(dialogText()), 10000));
        confirm();
        assertTrue(receipt.isFinishing());
        assertEquals(2, shadowOf(receipt).getResultCode());

        // The receipt is looked up by the discharging ship's mmsi and the order's number; on a new
        // receipt the allowance equals the received quantity, 3.2 and 3.2.
        JSONObject stored = record(ask("/p/POLLUTE_ReceiveData_URL", "mmsi=413000201&pageSize=100"), "apply_vo", "SQ20261210104");
        assertNotNull("the receipt arrived", stored);
        assertEquals(3.2, stored.getDouble("receive_num"), 0.0001);
        assertEquals(3.2, stored.getDouble("allowance"), 0.0001);
        assertEquals("新生圩港区3号泊位", stored.getString("work_location"));
        // The pollutant is sent as the code "sewage", the receipt number starts with RECEIVE, one
        // photo is attached, and the order is at status 1003.
        assertEquals("sewage", stored.getString("sewage_type"));
        assertTrue(stored.getString("receive_vo").startsWith("RECEIVE"));
        assertEquals(1, stored.getJSONArray("photo").length());
        assertEquals("1003", status("SQ20261210104"));

        // back on the list, the ship's receive records show it
        shadowOf(list).receiveResult(toReceive.intent, 2, null);
        tap(text(screen, "我的接收单"));
        View received = page(list, GreasyReceiveFragment.class);
        // The row is found by the created_time the backend gave the receipt, so the text search
        // matches the new record and no older one.
        String at = stored.getString("created_time");
        assertTrue("among the receive records", until(() -> text(received, at) != null, 8000));
        assertTrue(AppTest.texts(row(received, at, OneReceiveApplyView.class)).containsAll(
                java.util.Arrays.asList("远洋东方", "新生圩港区3号泊位", "生活污水", "3.2", "立方米", "待处理")));
    }

    /** The user's camera: grants it, then hands a picture back to the screen that asked. */
    static void takePhoto(Activity activity) {
        // Camera and storage permissions are granted before rl_add_photo is tapped, so the tap
        // starts the ACTION_IMAGE_CAPTURE intent for a result.
        ReceiveScreens.legacyMediaStore();
        shadowOf(AppTest.app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(activity.findViewById(R.id.rl_add_photo));
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // A 64 by 48 bitmap filled with one colour is returned under the "data" extra, where
        // ACTION_IMAGE_CAPTURE results carry their thumbnail; the 100 ms idle lets the screen take
        // it in.
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(30, 120, 200));
        Intent result = new Intent();
        result.putExtra("data", picture);
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, result);
        AppTest.idleUntil(() -> false, 100);
    }

    /**
     * A receive record opened from the ship's receive records shows its details and the
     * picture taken at the receipt; the proof's way in offers the certificate, drawn into an
     * image from the same record.
     */
    @Test
    public void aReceiveRecordShowsItsDetailsPictureAndCertificate() throws Exception {
        loginAs("13000000002");
        FragmentActivity list = (FragmentActivity) AppTest.start(new Intent(AppTest.app(), PoluteReceiveListActivity.class));
        tap(text(list.getWindow().getDecorView(), "我的接收单"));
        View received = page(list, GreasyReceiveFragment.class);
        // The records at fixed times are dated today, so the text is built from today's local date
        // plus the time.
        String at = today() + " 11:05:00";
        assertTrue(until(() -> text(received, at) != null, 8000));
        // ll_main_body of the record's row opens its detail screen.
        tap(row(received, at, OneReceiveApplyView.class).findViewById(R.id.ll_main_body));
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        assertEquals(ReceiveOrderDetailActivity.class.getName(), toDetail.getComponent().getClassName());

        Activity detail = AppTest.start(toDetail);
        assertTrue(AppTest.texts(detail.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(
                "JS20261208101", "远洋东方", "477000102", "生活污水", "2.0", "立方米", "港湾环保接收有限公司", "新生圩港区3号泊位", "待处理")));
        ImageView picture = detail.findViewById(R.id.iv_receive);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_receive).getVisibility());
        // The picture loads after the screen starts, so the view is polled until it holds a bitmap
        // 48 pixels wide.
        assertTrue("the receipt's picture, from the stand-in", until(() -> picture.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 48, 8000));
        // Opened from the receive records, the detail offers no certificate button.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_pdf_prove).getVisibility());

        // the receipt proofs of the declarations open the same record with "PROVE": then the certificate is offered
        Intent proof = new Intent(AppTest.app(), ReceiveOrderDetailActivity.class);
        // The same serialized record under "item" plus "from" set to "PROVE" makes the detail
        // offer btn_pdf_prove, which starts the certificate screen.
        proof.putExtra("item", toDetail.getSerializableExtra("item"));
        proof.putExtra("from", "PROVE");
        Activity proofDetail = AppTest.start(proof);
        tap(proofDetail.findViewById(R.id.btn_pdf_prove));
        Intent toCertificate = shadowOf(proofDetail).getNextStartedActivity();
        Activity certificate = AppTest.start(toCertificate);
        assertTrue(AppTest.texts(certificate.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(
                "远洋东方", "477000102", "周远", "生活污水", "2.0", "港湾环保接收有限公司", "新生圩港区3号泊位")));
        // After the clock moves 500 ms, iv_show2 holds the certificate as a bitmap drawable.
        AppTest.advance(500);
        ImageView image = certificate.findViewById(R.id.iv_show2);
        assertTrue("the certificate drawn into an image", image.getDrawable() instanceof BitmapDrawable);
    }

    /** The vehicle receiver's receive records are those filed with its vehicle code: none of its company's ship's. */
    @Test
    public void theVehicleReceiversRecordsAreItsOwn() throws Exception {
        // The vehicle receiver gets the "没有查询到" toast and no row at today's 11:05, the time of a
        // record filed with the ship's code.
        loginAs("13000000003");
        FragmentActivity list = (FragmentActivity) AppTest.start(new Intent(AppTest.app(), PoluteReceiveListActivity.class));
        tap(text(list.getWindow().getDecorView(), "我的接收单"));
        assertTrue(until(() -> "没有查询到".equals(ShadowToast.getTextOfLatestToast()), 8000));
        assertNull(text(page(list, GreasyReceiveFragment.class), today() + " 11:05:00"));
    }

    /** A receive record is corrected (quantity and berth); the correction arrives. */
    @Test
    public void aReceiveRecordIsCorrected() throws Exception {
        loginAs("13000000002");
        FragmentActivity list = (FragmentActivity) AppTest.start(new Intent(AppTest.app(), PoluteReceiveListActivity.class));
        tap(text(list.getWindow().getDecorView(), "我的接收单"));
        View received = page(list, GreasyReceiveFragment.class);
        String at = today() + " 13:05:00";
        assertTrue(until(() -> text(received, at) != null, 8000));
        // btn_fix on the 13:05 row starts the correction screen for a result, filled from the
        // record's number and pollutant.
        tap(row(received, at, OneReceiveApplyView.class).findViewById(R.id.btn_fix));
        ShadowActivity.IntentForResult toFix = shadowOf(list).getNextStartedActivityForResult();

        Activity fix = AppTest.start(toFix.intent);
        assertEquals("JS20261208103", ((EditText) fix.findViewById(R.id.bedit_receive_vo)).getText().toString());
        assertEquals("含油污水", ((EditText) fix.findViewById(R.id.et_sewage_type0)).getText().toString());
        EditText quantity = fix.findViewById(R.id.et_sewage_num);
        quantity.setText("0.8");
        tap(fix.findViewById(R.id.btn_choose_berth));
        // The berth button starts a search screen for a result; searching "龙潭" lists the berth,
        // and tapping its row ends that screen with result code 1.
        ShadowActivity.IntentForResult toBerths = shadowOf(fix).getNextStartedActivityForResult();
        Activity berths = AppTest.start(toBerths.intent);
        ((EditText) berths.findViewById(R.id.et_search)).setText("龙潭");
        tap(berths.findViewById(R.id.btn_card_search0));
        View berthList = berths.findViewById(R.id.Info_recyclerView);
        assertTrue(until(() -> text(berthList, "龙潭港区1号泊位") != null, 8000));
        tap(row(berthList, "龙潭港区1号泊位", null));
        assertEquals(1, shadowOf(berths).getResultCode());
        // The search screen's code and intent are handed back to the correction screen, which then
        // shows the chosen berth.
        shadowOf(fix).receiveResult(toBerths.intent, 1, shadowOf(berths).getResultIntent());
        assertEquals("龙潭港区1号泊位", ((TextView) fix.findViewById(R.id.et_kaobodi)).getText().toString());
        tap(fix.findViewById(R.id.btn_submit));
        assertTrue(until(() -> "修正成功".equals(dialogText()), 8000));
        // The corrected record is found by its receipt number among company 2's receipts: quantity
        // 0.8, berth id 602 and the berth's name.
        JSONObject fixed = record(ask("/p/POLLUTE_ReceiveData_URL", "receiveId=2&pageSize=100"), "receive_vo", "JS20261208103");
        assertEquals(0.8, fixed.getDouble("receive_num"), 0.0001);
        assertEquals("602", fixed.getString("work_location_id"));
        assertEquals("龙潭港区1号泊位", fixed.getString("work_location"));
    }

    /**
     * Part of a receive record is dumped into a storage device of the place; the dump
     * arrives, the record keeps the rest and the device holds more.
     */
    @Test
    public void partOfAReceiptIsDumpedIntoAStorageDevice() throws Exception {
        loginAs("13000000002");
        // The ship's position is set in static Constants fields before the storage screen starts;
        // the values stay for later tests in the same run unless something sets them again.
        Constants.SHIP_LAT = 32.156;
        Constants.SHIP_LON = 118.842;
        FragmentActivity list = (FragmentActivity) AppTest.start(new Intent(AppTest.app(), PoluteReceiveListActivity.class));
        tap(text(list.getWindow().getDecorView(), "我的接收单"));
        View received = page(list, GreasyReceiveFragment.class);
        String at = today() + " 12:05:00";
        assertTrue(until(() -> text(received, at) != null, 8000));
        tap(row(received, at, OneReceiveApplyView.class).findViewById(R.id.btn_confirm));
        ShadowActivity.IntentForResult toStore = shadowOf(list).getNextStartedActivityForResult();

        // The device's load is read from the backend before the dump, so the after value can be
        // compared as before plus 1.0.
        double before = deviceLoad("1号污水储存罐");
        Activity store = AppTest.start(toStore.intent);
        // The storage screen opens with the record's remaining 1.5; picking the place in the sheet
        // starts the device list for a result.
        assertEquals("1.5", ((TextView) store.findViewById(R.id.et_sewage_num)).getText().toString());
        tap(store.findViewById(R.id.btn_choose_equi));
        assertTrue(until(() -> ReceiveScreens.dialog() instanceof ActionSheetDialog && ReceiveScreens.dialog().isShowing(), 8000));
        ReceiveScreens.pick("新生圩港区3号泊位");
        ShadowActivity.IntentForResult toDevices = shadowOf(store).getNextStartedActivityForResult();
        Activity devices = AppTest.start(toDevices.intent);
        View deviceList = devices.findViewById(R.id.Info_recyclerView);
        assertTrue(until(() -> text(deviceList, "1号污水储存罐") != null, 8000));
        tap(row(deviceList, "1号污水储存罐", null));
        // The device list's own result code and intent are handed back, so the storage screen
        // shows the picked device.
        shadowOf(store).receiveResult(toDevices.intent, shadowOf(devices).getResultCode(), shadowOf(devices).getResultIntent());
        assertEquals("1号污水储存罐", ((TextView) store.findViewById(R.id.et_equipment)).getText().toString());

        ((EditText) store.findViewById(R.id.et_plan_num)).setText("1.0");
        assertEquals("1.0", ((TextView) store.findViewById(R.id.et_sewage_num)).getText().toString());
        tap(store.findViewById(R.id.btn_submit));
        assertEquals("确定提交吗？", dialogText());
        confirm();
        // Either outcome counts: the screen finishing, or a dialog whose text contains "成功".
        assertTrue(until(() -> store.isFinishing(), 8000) || until(() -> dialogText() != null && dialogText().contains("成功"), 8000));

        JSONObject rest = record(ask("/p/POLLUTE_ReceiveData_URL", "receiveId=2&pageSize=100"), "receive_vo", "JS20261208102");
        // The record keeps 1.5 minus 1.0, so 0.5 allowance, and the device's realDeviceCapacity
        // rises by the 1.0 dumped.
        assertEquals(0.5, rest.getDouble("allowance"), 0.0001);
        assertEquals(before + 1.0, deviceLoad("1号污水储存罐"), 0.0001);
    }

    /**
     * From the start: the company's saved login, the hub's monitoring entry, the pollution
     * main screen's Home grid "污染物接收"; the company dispatches an order sent to it to one of
     * its ships.
     */
    @Test
    public void aCompanyDispatchesAnOrderToOneOfItsShips() throws Exception {
        Activity welcome = loginAs("13000000004");
        AppTest.advance(3000);
        NavActivity nav = (NavActivity) AppTest.start(AppTest.nextScreen(welcome));
        AppTest.grantRequested(nav);
        tap(nav.findViewById(R.id.ll_polution));
        assertTrue(until(() -> nav.getSupportFragmentManager().findFragmentByTag("PolluteLoginDialog") != null, 3000));
        tap(((TDialog) nav.getSupportFragmentManager().findFragmentByTag("PolluteLoginDialog")).getView().findViewById(R.id.btn_free));
        // For the company login, btn_free starts the pollution main screen instead of opening a
        // popup.
        Intent toMain = shadowOf(nav).getNextStartedActivity();
        assertEquals(PolluteMainActivity.class.getName(), toMain.getComponent().getClassName());
        Activity main = AppTest.start(toMain);
        View home = main.getWindow().getDecorView();
        assertTrue(until(() -> text(home, "污染物接收") != null, 8000));
        // The home grid's receiving item starts the company's list screen.
        tap(row(home, "污染物接收", null));
        Intent toList = shadowOf(main).getNextStartedActivity();
        assertEquals(ReceiveByCompanyListActivity.class.getName(), toList.getComponent().getClassName());

        FragmentActivity list = (FragmentActivity) AppTest.start(toList);
        // Orders sent to the company are on ReceiveApplyHisByCompFragment; btn_dispatch on the
        // order's row opens a TDialog, found after the looper runs 100 ms.
        View orders = page(list, ReceiveApplyHisByCompFragment.class);
        assertTrue(until(() -> text(orders, "SQ20261210105") != null, 8000));
        tap(row(orders, "SQ20261210105", null).findViewById(R.id.btn_dispatch));
        AppTest.idleUntil(() -> false, 100);
        View dispatch = tdialog(list);
        // The carrier field is tapped on each poll because the ships serving the berth load after
        // the dialog opens.
        assertTrue("the ships serving the berth", until(() -> {
            tap(dispatch.findViewById(R.id.et_trans_carrier));
            return ReceiveScreens.dialog() instanceof ActionSheetDialog && ReceiveScreens.dialog().isShowing();
        }, 8000));
        ReceiveScreens.pick("环保接收1号");
        assertEquals("环保接收1号", ((EditText) dispatch.findViewById(R.id.et_trans_carrier)).getText().toString());
        tap(dispatch.findViewById(R.id.btn_confirm));
        assertEquals("是否确定调配？", dialogText());
        confirm();
        // The backend order is polled until generative_state is "1"; optString gives "" for a
        // missing field, so polling goes on until it appears.
        assertTrue(until(() -> "1".equals(field("SQ20261210105", "generative_state")), 8000));
        assertEquals("S-2001", field("SQ20261210105", "receive_ship_id"));
        assertEquals("环保接收1号", field("SQ20261210105", "receive_ship"));
    }

    /**
     * A company records a direct receipt: the discharging ship found by name, the place,
     * pollutant, quantity, its receiving ship and the end time picked and a photo taken; the
     * receipt arrives with the photo.
     */
    @Test
    public void aCompanyRecordsADirectReceipt() throws Exception {
        loginAs("13000000004");
        FragmentActivity list = (FragmentActivity) AppTest.start(new Intent(AppTest.app(), ReceiveByCompanyListActivity.class));
        // ll_receive starts the direct receipt screen for a result.
        tap(list.findViewById(R.id.ll_receive));
        ShadowActivity.IntentForResult toReceive = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(DoReceiveByCompanyAc.class.getName(), toReceive.intent.getComponent().getClassName());
        Activity receipt = AppTest.start(toReceive.intent);
        pickDischargingShip(receipt);
        // Picking the ship fills its mmsi from the search screen's result.
        assertEquals("413000101", ((EditText) receipt.findViewById(R.id.et_mmsi)).getText().toString());

        assertTrue("the company's places", until(() -> {
            tap(receipt.findViewById(R.id.btn_choose_berth));
            return ReceiveScreens.dialog() instanceof ActionSheetDialog && ReceiveScreens.dialog().isShowing();
        }, 8000));
        ReceiveScreens.pick("新生圩港区3号泊位");
        // The pollutant is picked from its sheet and 2.5 is typed; the receiving ships are then
        // awaited in the same tap-and-poll way as the places.
        tap(receipt.findViewById(R.id.et_sewage_type));
        ReceiveScreens.pick("生活污水");
        ((EditText) receipt.findViewById(R.id.et_sewage_num)).setText("2.5");
        assertTrue("the ships serving the place", until(() -> {
            tap(receipt.findViewById(R.id.et_receive_ship));
            return ReceiveScreens.dialog() instanceof ActionSheetDialog && ReceiveScreens.dialog().isShowing();
        }, 8000));
        ReceiveScreens.pick("环保接收1号");
        // The end time field opens a dialog; its "确定" accepts the time it shows.
        tap(receipt.findViewById(R.id.bedit_end_time));
        tap(text(ReceiveScreens.dialog().getWindow().getDecorView(), "确定"));
        takePhoto(receipt);
        tap(receipt.findViewById(R.id.btn_submit));
        assertEquals("确定提交吗？", dialogText());
        confirm();
        assertTrue(until(() -> "提交成功".equals(dialogText()), 10000));
        confirm();
        assertTrue(receipt.isFinishing());

        // The receipt is found among company 2's receipts by the discharging ship's name; its
        // fields are compared as the backend stores them, including the receiving ship's code and
        // the transport type and mode values.
        JSONObject stored = record(ask("/p/POLLUTE_ReceiveData_URL", "receiveId=2&pageSize=100"), "ship_name_cn", "江海101");
        assertNotNull("the receipt arrived", stored);
        assertEquals(2.5, stored.getDouble("receive_num"), 0.0001);
        assertEquals("sewage", stored.getString("sewage_type"));
        assertEquals("413000201", stored.getString("transport_code"));
        assertEquals("1", stored.getString("transport_type"));
        assertEquals("新生圩港区3号泊位", stored.getString("work_location"));
        assertEquals("am_11", stored.getString("mode_of_operation"));
        assertEquals("with the photo's file", 1, stored.getJSONArray("photo").length());
    }

    /** An equipment receipt with no equipment picked is refused with a tip; nothing is sent. */
    @Test
    public void anEquipmentReceiptWithoutItsEquipmentIsNotSent() throws Exception {
        // Equipment receiving is picked with no equipment, so the submit is stopped after its
        // question.
        Activity receipt = directReceipt();
        pickDischargingShip(receipt);
        tap(receipt.findViewById(R.id.et_sewage_type));
        ReceiveScreens.pick("生活污水");
        tap(receipt.findViewById(R.id.et_action_mode));
        ReceiveScreens.pick("设备接收");
        ((EditText) receipt.findViewById(R.id.et_sewage_num)).setText("2.5");
        tap(receipt.findViewById(R.id.bedit_end_time));
        tap(text(ReceiveScreens.dialog().getWindow().getDecorView(), "确定"));
        // All receipts are counted before the submit and again after a 1000 ms wait, so a late
        // send would change the count.
        int sent = ask("/p/POLLUTE_ReceiveData_URL", "pageSize=1000").getJSONArray("data").length();
        tap(receipt.findViewById(R.id.btn_submit));
        assertEquals("确定提交吗？", dialogText());
        confirm();
        // After the question is confirmed, the tip asks for the receiving equipment instead of
        // sending.
        assertEquals("请选择接收设备", dialogText());
        until(() -> false, 1000);
        assertEquals("no receipt arrived", sent, ask("/p/POLLUTE_ReceiveData_URL", "pageSize=1000").getJSONArray("data").length());
    }

    /**
     * A new pollutant type in an equipment receipt drops the equipment picked for the old one,
     * and the new list's row at the same place can be picked.
     */
    @Test
    public void theEquipmentOfANewPollutantTypeCanBePicked() throws Exception {
        Activity receipt = directReceipt();
        tap(receipt.findViewById(R.id.et_sewage_type));
        ReceiveScreens.pick("生活污水");
        tap(receipt.findViewById(R.id.et_action_mode));
        ReceiveScreens.pick("设备接收");
        // Equipment is picked for one pollutant; changing the pollutant clears it, and the new
        // pollutant's list must offer its own device.
        pickEquipment(receipt, "新生圩岸基接收装置");
        tap(receipt.findViewById(R.id.et_sewage_type));
        ReceiveScreens.pick("含油污水");
        pickEquipment(receipt, "新生圩含油污水接收装置");
        assertEquals("新生圩含油污水接收装置", ((EditText) receipt.findViewById(R.id.et_receive_equip)).getText().toString());
    }

    /**
     * Equipment receipt picked before a pollutant type asks for the type first; picked again
     * once a type is chosen, it shows the equipment row.
     */
    @Test
    public void equipmentReceiptCanBePickedAgainOnceAPollutantTypeIsChosen() throws Exception {
        Activity receipt = directReceipt();
        tap(receipt.findViewById(R.id.et_action_mode));
        ReceiveScreens.pick("设备接收");
        // Equipment receiving picked before any pollutant is refused with a toast.
        assertEquals("请先选择污染物类型，再选择设备接收", ShadowToast.getTextOfLatestToast());
        tap(receipt.findViewById(R.id.et_sewage_type));
        ReceiveScreens.pick("生活污水");
        tap(receipt.findViewById(R.id.et_action_mode));
        ReceiveScreens.pick("设备接收");
        // Once a pollutant is chosen, the same pick is kept in the field and ll_equip becomes
        // visible.
        assertEquals("设备接收", ((EditText) receipt.findViewById(R.id.et_action_mode)).getText().toString());
        assertEquals(View.VISIBLE, receipt.findViewById(R.id.ll_equip).getVisibility());
    }

    /**
     * A company's receive record dumped into a device with room for it gets the plain
     * confirmation, not the over-capacity question, and the dump arrives.
     */
    @Test
    public void aDumpThatFitsTheDeviceIsNotAskedAboutItsRoom() throws Exception {
        loginAs("13000000004");
        Constants.SHIP_LAT = 32.156;
        Constants.SHIP_LON = 118.842;
        // The receipt of company 4 is read from the backend and turned into LdReceiveData with
        // Gson, then passed under "list" in an ArrayList, the form the storage screen reads.
        JSONObject receipt = record(ask("/p/POLLUTE_ReceiveData_URL", "receiveId=4&pageSize=100"), "receive_vo", "JS20261211401");
        Intent toStore = new Intent(AppTest.app(), ReceiveStorageActivity.class);
        toStore.putExtra("list", new java.util.ArrayList<>(java.util.Collections.singletonList(
                new com.google.gson.Gson().fromJson(receipt.toString(), LdReceiveData.class))));
        Activity store = AppTest.start(toStore);
        // The screen shows the receipt's 1.2 as the amount to store.
        assertEquals("1.2", ((TextView) store.findViewById(R.id.et_sewage_num)).getText().toString());
        tap(store.findViewById(R.id.btn_choose_equi));
        assertTrue(until(() -> ReceiveScreens.dialog() instanceof ActionSheetDialog && ReceiveScreens.dialog().isShowing(), 8000));
        // Picking the place starts QueryEquiListActivity for a result; the test builds that result
        // itself instead of running the list.
        ReceiveScreens.pick("燕子矶码头");
        ShadowActivity.IntentForResult toDevices = shadowOf(store).getNextStartedActivityForResult();
        assertEquals(QueryEquiListActivity.class.getName(), toDevices.intent.getComponent().getClassName());
        // the picker's answer as it builds it: the device of 30 that holds 2, under "bean" with code 1
        JSONObject devices = new JSONObject().put("data", ask("/p/Query_ELE_equ_URL", "workId=wp-4601").getJSONObject("data").getJSONArray("list"));
        Intent picked = new Intent();
        picked.putExtra("bean", new com.google.gson.Gson().fromJson(record(devices, "deviceName", "东港1号污水罐").toString(), DeviceBean.class));
        // The chosen device goes back under "bean" with result code 1, the form the picker uses,
        // and the screen shows its name.
        shadowOf(store).receiveResult(toDevices.intent, 1, picked);
        assertEquals("东港1号污水罐", ((TextView) store.findViewById(R.id.et_equipment)).getText().toString());

        tap(store.findViewById(R.id.btn_submit));
        // With room in the device, the plain question comes, then success.
        assertEquals("确定提交吗？", dialogText());
        confirm();
        assertTrue(until(() -> "提交成功".equals(dialogText()), 8000));
    }

    /** The company's "已转运" tab lists its finished transport orders, each to store or handle. */
    @Test
    public void theCompanysTransportedTabListsItsFinishedTransports() throws Exception {
        loginAs("13000000004");
        FragmentActivity list = (FragmentActivity) AppTest.start(new Intent(AppTest.app(), ReceiveByCompanyListActivity.class));
        // The transported tab shows ReceiveTransportedFragment; its transport order row lists
        // pollutant, quantity and unit.
        tap(text(list.getWindow().getDecorView(), "已转运"));
        View transported = page(list, ReceiveTransportedFragment.class);
        assertTrue(until(() -> text(transported, "ZY20261209001") != null, 8000));
        View order = row(transported, "ZY20261209001", ItemTransportView.class);
        assertTrue(AppTest.texts(order).containsAll(java.util.Arrays.asList("生活污水", "1.0", "立方米")));
        // btn_do_storage starts the company storage screen for a result, marked with "from" set to
        // "TRANS".
        tap(order.findViewById(R.id.btn_do_storage));
        ShadowActivity.IntentForResult toStore = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(DoStorageByCompanyActivity.class.getName(), toStore.intent.getComponent().getClassName());
        assertEquals("TRANS", toStore.intent.getStringExtra("from"));
    }

    /** The receipt of sewage needs a photo: without one nothing is sent. */
    @Test
    public void aSewageReceiptWithoutAPhotoIsNotSent() throws Exception {
        Activity receipt = receiptOf("SQ20261210107");
        // The "*" in tv_ispic marks the photo as required for this receipt.
        assertEquals("*", ((TextView) receipt.findViewById(R.id.tv_ispic)).getText().toString());
        pickPlaceAndMode(receipt);
        ((EditText) receipt.findViewById(R.id.et_sewage_num)).setText("3");
        tap(receipt.findViewById(R.id.btn_submit));
        // Without a photo the submit stops at "请上传照片" and the backend has no receipt for the
        // order.
        assertEquals("请上传照片", dialogText());
        assertNull(receiveOf("SQ20261210107"));
    }

    /** More than 20 cubic metres is asked again before it is sent; declining sends nothing. */
    @Test
    public void aLargeQuantityIsAskedAgain() throws Exception {
        Activity receipt = receiptOf("SQ20261210107");
        pickPlaceAndMode(receipt);
        takePhoto(receipt);
        ((EditText) receipt.findViewById(R.id.et_sewage_num)).setText("25");
        tap(receipt.findViewById(R.id.btn_submit));
        assertEquals("您填写的数量过大，请确认是否提交？", dialogText());
        // Declining the question, then idling 500 ms, leaves no receipt for the order.
        tap(ReceiveScreens.dialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button));
        AppTest.idleUntil(() -> false, 500);
        assertNull(receiveOf("SQ20261210107"));
    }

    /** Receive records of different pollutants can't be picked together for storage or transport. */
    @Test
    public void recordsOfDifferentPollutantsCannotBePickedTogether() throws Exception {
        loginAs("13000000002");
        FragmentActivity list = (FragmentActivity) AppTest.start(new Intent(AppTest.app(), PoluteReceiveListActivity.class));
        tap(text(list.getWindow().getDecorView(), "我的接收单"));
        View received = page(list, GreasyReceiveFragment.class);
        String rubbish = today() + " 14:05:00", sewage = today() + " 11:05:00";
        assertTrue(until(() -> text(received, rubbish) != null && text(received, sewage) != null, 8000));
        // Submitting with no row selected stops with the tip to pick an order first.
        tap(received.findViewById(R.id.btn_submit));
        assertEquals("请选择需要转储的订单", dialogText());

        // ll_check selects the rubbish row; a second row of another pollutant is refused with a
        // tip and its box stays unchecked.
        tap(row(received, rubbish, OneReceiveApplyView.class).findViewById(R.id.ll_check));
        assertTrue(((CheckBox) row(received, rubbish, OneReceiveApplyView.class).findViewById(R.id.ck_sel)).isChecked());
        tap(row(received, sewage, OneReceiveApplyView.class).findViewById(R.id.ll_check));
        assertEquals("只允许同时选中一种污染物", dialogText());
        assertTrue(!((CheckBox) row(received, sewage, OneReceiveApplyView.class).findViewById(R.id.ck_sel)).isChecked());
    }

    /** A receive record without a start time still gets its row in the list. */
    @Test
    public void aReceiveRecordWithoutAStartTimeGetsItsRow() throws Exception {
        // A record with only a ship name and an allowance of 1.0 and no start time is built with
        // Gson.
        com.garnevio.ses.domain.cj.LdReceiveData data = new com.google.gson.Gson().fromJson(
                "{\"ship_name_cn\":\"江海101\",\"allowance\":1.0}", com.garnevio.ses.domain.cj.LdReceiveData.class);
        // The row reads its colours from this map by the keys colorGray and colorBlue.
        java.util.Map<String, Integer> colors = new java.util.HashMap<>();
        colors.put("colorGray", Color.GRAY);
        colors.put("colorBlue", Color.BLUE);
        // Building the row must not fail on the missing start time; it shows the ship name and the
        // 待处理 status.
        OneReceiveApplyView row = new OneReceiveApplyView(AppTest.app(), data, null, colors, false);
        assertEquals("江海101", ((TextView) row.findViewById(R.id.tv_sewage_ordernumber)).getText().toString());
        assertEquals("待处理", ((TextView) row.findViewById(R.id.tv_order_state)).getText().toString());
    }

    /** The receipt screen of a taken order of the ship, opened as its list opens it. */
    static Activity receiptOf(String applyVo) throws Exception {
        // Signs in as the receiving ship, waits up to 8000 ms for the order row, taps its
        // btn_receive and starts the receipt screen from the intent the list started for a result.
        loginAs("13000000002");
        FragmentActivity list = (FragmentActivity) AppTest.start(new Intent(AppTest.app(), PoluteReceiveListActivity.class));
        View screen = list.getWindow().getDecorView();
        assertTrue(until(() -> text(screen, applyVo) != null, 8000));
        tap(row(screen, applyVo, null).findViewById(R.id.btn_receive));
        return AppTest.start(shadowOf(list).getNextStartedActivityForResult().intent);
    }

    static void pickPlaceAndMode(Activity receipt) {
        // The place list loads after the screen starts, so the berth button is tapped on each poll
        // until the sheet shows; the mode is then picked as ship receiving.
        assertTrue(until(() -> {
            tap(receipt.findViewById(R.id.btn_choose_berth));
            return ReceiveScreens.dialog() instanceof ActionSheetDialog && ReceiveScreens.dialog().isShowing();
        }, 8000));
        ReceiveScreens.pick("新生圩港区3号泊位");
        tap(receipt.findViewById(R.id.et_action_mode));
        ReceiveScreens.pick("船舶接收");
    }

    /** The company's direct receipt screen, opened from its list, at the place 新生圩港区3号泊位. */
    static Activity directReceipt() throws Exception {
        // Signs in as the company, opens the direct receipt screen from ll_receive and picks the
        // place once the place sheet shows.
        loginAs("13000000004");
        FragmentActivity list = (FragmentActivity) AppTest.start(new Intent(AppTest.app(), ReceiveByCompanyListActivity.class));
        tap(list.findViewById(R.id.ll_receive));
        Activity receipt = AppTest.start(shadowOf(list).getNextStartedActivityForResult().intent);
        assertTrue(until(() -> {
            tap(receipt.findViewById(R.id.btn_choose_berth));
            return ReceiveScreens.dialog() instanceof ActionSheetDialog && ReceiveScreens.dialog().isShowing();
        }, 8000));
        ReceiveScreens.pick("新生圩港区3号泊位");
        return receipt;
    }

    /** Picks the discharging ship 江海101, found by name in the ship search that the receipt opens. */
    static void pickDischargingShip(Activity receipt) throws Exception {
        // The ship search screen is started from the intent the receipt asked a result for; the
        // search for "江海" is polled until 江海101 shows.
        tap(receipt.findViewById(R.id.btn_sel_ship));
        ShadowActivity.IntentForResult toShips = shadowOf(receipt).getNextStartedActivityForResult();
        Activity ships = AppTest.start(toShips.intent);
        ((EditText) ships.findViewById(R.id.et_search)).setText("江海");
        tap(ships.findViewById(R.id.btn_card_search0));
        View found = ships.findViewById(R.id.Info_recyclerView);
        assertTrue(until(() -> text(found, "江海101") != null, 8000));
        tap(row(found, "江海101", null));
        // The search screen's own result code and intent are handed back, as Robolectric does not
        // deliver them by itself.
        shadowOf(receipt).receiveResult(toShips.intent, shadowOf(ships).getResultCode(), shadowOf(ships).getResultIntent());
    }

    /** Picks the receiving equipment once the screen's list of it holds the name. */
    static void pickEquipment(Activity receipt, String name) {
        // The field is tapped on each poll; a sheet that opens without the name, as one built from
        // an older list would, keeps the loop going until the name shows or 8000 ms pass.
        assertTrue(until(() -> {
            tap(receipt.findViewById(R.id.et_receive_equip));
            return ReceiveScreens.dialog() instanceof ActionSheetDialog && text(ReceiveScreens.dialog().getWindow().getDecorView(), name) != null;
        }, 8000));
        ReceiveScreens.pick(name);
    }

    /** The receipt of an order, as the stand-in holds it, or null. */
    static JSONObject receiveOf(String applyVo) throws Exception {
        // Receipts of company 2 searched by order number; null when there is none, which the tests
        // use to show nothing was sent.
        return record(ask("/p/POLLUTE_ReceiveData_URL", "receiveId=2&pageSize=100"), "apply_vo", applyVo);
    }

    /** An order of the receiving company 2, as the backend holds it. */
    static JSONObject order(String applyVo) throws Exception {
        // Orders of company 2 searched by order number; null when none matches.
        return record(ask("/p/POLLUTE_QUEYR_APPLY_BY_COMPANY_URL", "receiveId=2&pageSize=100"), "apply_vo", applyVo);
    }

    static String status(String applyVo) throws Exception {
        // An order that is not found makes this throw NullPointerException.
        return order(applyVo).getString("status");
    }

    static String field(String applyVo, String field) {
        try {
            // optString gives "" for a missing field, and any exception, also from a missing
            // order, becomes an AssertionError.
            return order(applyVo).optString(field);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** What a storage device of the place wp-601 holds, as the stand-in has it. */
    static double deviceLoad(String name) throws Exception {
        // The device list under data.list is wrapped under "data" so record can search it; the
        // load is the device's realDeviceCapacity.
        JSONObject page = ask("/p/Query_ELE_equ_URL", "workId=wp-601").getJSONObject("data");
        return record(new JSONObject().put("data", page.getJSONArray("list")), "deviceName", name).getDouble("realDeviceCapacity");
    }

    static String today() {
        // Today's date in the default time zone, in the same yyyy-MM-dd form the records' times
        // begin with.
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
    }

    /** The view of the list activity's page of this fragment class. */
    static View page(FragmentActivity activity, Class<?> fragmentClass) {
        // The first fragment of the class in the manager's list gives its view, which is null if
        // that page has no view yet.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (fragmentClass.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + fragmentClass.getSimpleName());
    }

    /** The view of the TDialog on top. */
    static View tdialog(FragmentActivity activity) {
        // Each TDialog with a view replaces the last one found, so the last in the manager's order
        // is taken as the top; null when none is showing.
        View found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof TDialog && f.getView() != null) {
                found = f.getView();
            }
        }
        return found;
    }
}
