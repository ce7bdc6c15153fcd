package com.garnevio.ses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garnevio.ses.activity.NavActivity;
import com.garnevio.ses.activity.face.FaceLoginFragment;
import com.garnevio.ses.activity.face.Menu.FaceMainActivity;
import com.garnevio.ses.utils.common.Constants;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

/** The user's steps on the crew app's screens that its tests share: screens opened, dialogs answered. */
final class FaceSteps {

    /**
     * Holds only static steps; it is never instantiated.
     */
    private FaceSteps() {
    }

    /** The user allows the camera (the face screens check it before they open). */
    static void allowCamera() {
        // Granted on the application's shadow, so the grant holds for every activity this test
        // starts afterwards.
        shadowOf(AppTest.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The app keeps the face login, the ship and the position in statics, which outlive a test. */
    static void forget() {
        // The condition is never true, so this just runs the looper for 50 ms. Work still queued
        // then runs before the statics are cleared, not after.
        AppTest.idleUntil(() -> false, 50);
        Constants.facelogin = null;
        Constants.shipInfoBean = null;
        Constants.checkState = null;
        Constants.CheckType = null;
        Constants.ids = null;
        Constants.names = null;
        Constants.state = null;
        Constants.SHIP_LAT = null;
        Constants.SHIP_LON = null;
        // Cleared in place, unlike the two lists below, which get new instances; anything holding
        // this list sees it empty.
        Constants.onlineCrewBeanList.clear();
        Constants.RereportCrewList = new ArrayList<>();
        Constants.RestandCrewRoleList = new ArrayList<>();
    }

    /**
     * The face login as its callers show it (FaceLoginFragment with their arguments) on a screen,
     * the camera's surface coming up and a face coming into view.
     */
    static void faceLogin(Activity host, Bundle args) {
        FaceLoginFragment f = new FaceLoginFragment();
        // Arguments must be set before show(), because a fragment that is already added takes no
        // new arguments.
        f.setArguments(args);
        f.show(host.getFragmentManager(), "face");
        faceInFront(host);
    }

    /** The face login open on a screen sees a face. */
    static void faceInFront(Activity host) {
        // show() only schedules the transaction; without running it now, the lookup below can find
        // nothing.
        host.getFragmentManager().executePendingTransactions();
        AppTest.idleUntil(() -> false, 50);
        // The tag is "face", the one faceLogin shows it with. A screen that opens the face login
        // itself must use the same tag, or this assertion fails.
        android.app.Fragment f = host.getFragmentManager().findFragmentByTag("face");
        assertNotNull("the face login is open", f);
        // The surface comes up first and a face is shown after it, in that order.
        FaceCamera.surfaceReady((SurfaceView) f.getView().findViewById(R.id.face_view));
        FaceCamera.showFace();
    }

    /** The hub's crew check without a face login yet: the face login, then the crew's details. */
    static Activity hubFaceLogin(NavActivity nav) throws ClassNotFoundException {
        click(nav.findViewById(R.id.ll_check_person));
        faceInFront(nav);
        // The long wait covers recognition: the crew's details screen starts only once the face is
        // accepted.
        return follow(nav, 10000);
    }

    /** The hub's crew check menu (a face login first when nobody has logged in), loaded. */
    static PopupWindow crewCheckMenu(NavActivity nav) throws ClassNotFoundException {
        // A null facelogin means nobody has logged in yet. The details screen that the login leads
        // to is left open, and the hub is clicked again below.
        if (Constants.facelogin == null) {
            hubFaceLogin(nav);
        }
        // This second click opens the menu because facelogin is now set.
        click(nav.findViewById(R.id.ll_check_person));
        PopupWindow menu = shadowOf(AppTest.app()).getLatestPopupWindow();
        assertTrue("the crew check menu shows", menu != null && menu.isShowing());
        // the crew's report, whether it was checked and the ship's region arrive one after another
        AppTest.idleUntil(() -> false, 1500);
        return menu;
    }

    /**
     * The crew app's home as ChoiceOfficeActivity opens it (a crew member with a post), one of its
     * entries, the front camera, and the screen that the face capture leads to.
     */
    static Activity fromCrewHome(int entry) throws ClassNotFoundException {
        // The extras are the ones ChoiceOfficeActivity passes: the post id and the crew member's
        // card number.
        Activity home = AppTest.start(new Intent(AppTest.app(), FaceMainActivity.class)
                .putExtra("id", 1).putExtra("cardNo", FaceCheckTest.ZHANG));
        click(home.findViewById(entry));
        // The home asks how to recognise the face first; confirm() takes the dialog's confirm
        // button.
        dialogSaying("选择识别方式", 2000);
        confirm();
        // There are two hops: the entry starts the capture screen, and the capture starts the
        // screen that is returned.
        Activity capture = follow(home, 2000);
        return follow(capture, 10000);
    }

    /** The screen that an activity starts (waits for it), started as the app starts it. */
    static Activity follow(Activity from, long timeoutMs) throws ClassNotFoundException {
        return AppTest.start(next(from, timeoutMs));
    }

    /** The next screen an activity starts (permission requests, which are no screen, skipped). */
    static Intent next(Activity from, long timeoutMs) {
        assertTrue("a next screen from " + from.getClass().getSimpleName(), AppTest.idleUntil(() -> {
            Intent i = shadowOf(from).peekNextStartedActivity();
            // Started intents with no component, such as recorded permission requests, are taken
            // off the queue. The first screen with a class is the one returned.
            while (i != null && i.getComponent() == null) {
                shadowOf(from).getNextStartedActivity();
                i = shadowOf(from).peekNextStartedActivity();
            }
            return i != null;
        }, timeoutMs));
        // The intent is consumed here, so the next call sees the screen started after it.
        return shadowOf(from).getNextStartedActivity();
    }

    static Dialog dialog() {
        // This is the latest dialog created, which may already be dismissed.
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for a shown dialog whose texts contain the given one. */
    static Dialog dialogSaying(String text, long timeoutMs) {
        assertTrue("a dialog saying " + text, AppTest.idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && texts(d).contains(text);
        }, timeoutMs));
        // This is the latest dialog when the wait ended, the one that matched the text.
        return ShadowDialog.getLatestDialog();
    }

    static List<String> texts(Dialog d) {
        return AppTest.texts(d.getWindow().getDecorView());
    }

    static List<String> texts(PopupWindow p) {
        return AppTest.texts(p.getContentView());
    }

    static boolean shows(Dialog d, String text, long timeoutMs) {
        // Polls until the text shows and returns false on timeout instead of failing.
        return AppTest.idleUntil(() -> texts(d).contains(text), timeoutMs);
    }

    static boolean shows(Activity a, String text, long timeoutMs) {
        return AppTest.idleUntil(() -> screen(a).contains(text), timeoutMs);
    }

    static List<String> screen(Activity a) {
        return AppTest.texts(a.getWindow().getDecorView());
    }

    /** The confirm button of the SweetAlert dialog on top. */
    static void confirm() {
        // The id comes from the SweetAlert library. If the dialog on top is another kind, the
        // lookup gives null and click() fails.
        click(dialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
    }

    static void click(View v) {
        // A missing view fails here with a message instead of a NullPointerException later.
        assertNotNull("a view to click", v);
        v.performClick();
        // Runs the looper, so a following click is not swallowed by the bound views' debounce.
        AppTest.idleUntil(() -> false, 50);
    }

    /** The first shown view under root that says text. */
    static View withText(View root, String text) {
        // Hidden views are skipped and the text is trimmed. The search is depth-first, and the
        // first match in child order wins.
        if (root.isShown() && root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()).trim())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = withText(g.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The row (a direct child of list) that shows text. */
    static View rowSaying(View list, String text) {
        ViewGroup g = (ViewGroup) list;
        for (int i = 0; i < g.getChildCount(); i++) {
            // A row matches only if one of its texts equals text exactly; a substring does not
            // match.
            if (AppTest.texts(g.getChildAt(i)).contains(text)) {
                return g.getChildAt(i);
            }
        }
        // The failure lists every text in the list, to show what was there instead.
        throw new AssertionError("no row saying " + text + " in " + AppTest.texts(list));
    }

    /** A reported crew member's row of the manning check. */
    static View crewRow(Activity check, String text) {
        return rowSaying(check.findViewById(R.id.ll_main), text);
    }

    /** The list inside a view (an EasyRecyclerView's RecyclerView), whose children are its rows. */
    static ViewGroup list(View view) {
        // The view itself is checked before its children, so the first RecyclerView in depth-first
        // order is returned.
        if (view instanceof RecyclerView) {
            return (ViewGroup) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                ViewGroup found = list(g.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What the backend stand-in holds, read through one of its routes (a GET of path?query). */
    static JSONObject backend(String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Backend.start() + pathAndQuery).openConnection();
        // getInputStream throws an IOException on an error status, so a failing route fails the
        // test.
        try (InputStream in = c.getInputStream()) {
            // The body is read whole and decoded as UTF-8 before it is parsed as JSON.
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
