package com.garnevio.ses;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garnevio.ses.activity.NavActivity;
import com.timmy.tdialog.TDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** What the tests of the hub's services do on the screens: the hub, taps, lists, dialogs, results and the backend. */
final class ServiceScreens {

    private ServiceScreens() {
    }

    /** Runs the main looper, its clock moving on too, until the condition holds. */
    static boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        return AppTest.idleUntil(() -> {
            // Each poll moves the clock 20 ms, so posts delayed on it fall due; without this a
            // delayed post would never run and the wait would end only at the timeout.
            AppTest.advance(20);
            return condition.getAsBoolean();
        }, timeoutMs);
    }

    /** The hub as the welcome screen starts it, once its map has loaded. */
    static NavActivity hub() throws Exception {
        NavActivity nav = (NavActivity) AppTest.start(new Intent(AppTest.app(), NavActivity.class));
        AppTest.grantRequested(nav);
        assertTrue("the map loads", AppTest.idleUntil(
                () -> nav.findViewById(R.id.rl_nav_loading).getVisibility() == View.GONE, 10000));
        return nav;
    }

    /** A tap, then the looper runs what it posted (a bound view takes one click a frame). */
    static void tap(View view) {
        assertNotNull(view);
        view.performClick();
        // A condition that never holds makes this run the looper for the whole 50 ms; its false
        // result is ignored on purpose.
        AppTest.idleUntil(() -> false, 50);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The screen that a tap on the view starts, started as the app starts it. */
    static Activity next(Activity activity, View view) throws Exception {
        tap(view);
        return next(activity);
    }

    /** The screen that the activity started last, started. */
    static Activity next(Activity activity) throws Exception {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("a screen is started", intent);
        return AppTest.start(intent);
    }

    /** Hands the result that the finished screen set back to the screen that started it. */
    static void returnResult(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        // When no start for a result was recorded on the caller, the finished screen's own intent
        // is handed back as the request.
        Intent started = request == null ? finished.getIntent() : request.intent;
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        AppTest.idleUntil(() -> false, 50);
    }

    /** The popup menu shown last (the hub's service menus). */
    static View popup() {
        return shadowOf(AppTest.app()).getLatestPopupWindow().getContentView();
    }

    /** The rows of the first list under the view, laid out first. */
    static List<View> rows(View root) {
        View decor = root.getRootView();
        // The tree is measured and laid out at a fixed 1080 by 6000 size so the list attaches its
        // rows; only rows inside that height become children and can be found.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 6000);
        List<View> out = new ArrayList<>();
        RecyclerView recycler = AppTest.find(root, RecyclerView.class);
        // With no list under the view the result is empty rather than a failure.
        for (int i = 0; recycler != null && i < recycler.getChildCount(); i++) {
            View child = recycler.getChildAt(i);
            // Only children of view type 0 count as rows; children of other types are left out.
            if (recycler.getChildViewHolder(child).getItemViewType() == 0) {
                out.add(child);
            }
        }
        return out;
    }

    /** The row of the list whose texts hold the text, once it shows. */
    static View row(View list, String text) {
        // A one-slot array, because the lambda cannot assign a local.
        View[] found = new View[1];
        waitFor(() -> {
            for (View r : rows(list)) {
                if (AppTest.texts(r).contains(text)) {
                    found[0] = r;
                    return true;
                }
            }
            return false;
        }, 10000);
        // The latest toast goes into the message, since it often says why the row never showed.
        assertNotNull("a row showing " + text + "; toast " + ShadowToast.getTextOfLatestToast(), found[0]);
        return found[0];
    }

    /** The texts of all rows of the list. */
    static List<String> rowTexts(View list) {
        List<String> out = new ArrayList<>();
        for (View r : rows(list)) {
            out.addAll(AppTest.texts(r));
        }
        return out;
    }

    /** The view of the TDialog of the screen that shows a view of that id, once it shows. */
    static View tDialog(Activity activity, int id) {
        View[] found = new View[1];
        waitFor(() -> {
            for (Fragment f : ((AppCompatActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f instanceof TDialog && f.getView() != null && f.getView().findViewById(id) != null) {
                    // There is no break, so when several dialogs hold the id the last fragment
                    // listed wins.
                    found[0] = f.getView();
                }
            }
            return found[0] != null;
        }, 5000);
        assertNotNull("a dialog with that view", found[0]);
        return found[0];
    }

    /** Taps the confirm button of the SweetAlertDialog shown last. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("a dialog shows", dialog != null && dialog.isShowing());
        tap(dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
    }

    /** The message of the SweetAlertDialog shown last. */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View content = dialog == null ? null : dialog.findViewById(cn.pedant.SweetAlert.R.id.content_text);
        // Gives an empty string when no dialog was shown or it has no message view.
        return content == null ? "" : ((TextView) content).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** What the backend answers for a path of its own (a page the app's web views show). */
    static String fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // For codes of 400 and above the error body is read, so error pages come back as text
        // instead of throwing.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            // Decoded as UTF-8 whatever charset the response declares.
            return out.toString("UTF-8");
        }
    }

    static String base() {
        return Backend.start();
    }
}
