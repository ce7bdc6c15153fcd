package com.garnevio.ses;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import backend.Backend;

import org.json.JSONObject;

import org.robolectric.shadows.ShadowDialog;

/** The user's steps on P7's screens that the tests share: screens opened, dialogs answered. */
final class FaceSteps {

    private FaceSteps() {
    }

    /**
     * The face login as its callers show it (FaceLoginFragment with their arguments) on a screen,
     * the camera's surface coming up and a face coming into view.
     */
    static void faceLogin(Activity host, android.os.Bundle args) {
        com.garnevio.ses.activity.face.FaceLoginFragment f = new com.garnevio.ses.activity.face.FaceLoginFragment();
        f.setArguments(args);
        f.show(host.getFragmentManager(), "face");
        host.getFragmentManager().executePendingTransactions();
        AppTest.idleUntil(() -> false, 50);
        FaceCamera.surfaceReady((android.view.SurfaceView) f.getView().findViewById(R.id.face_view));
        FaceCamera.showFace();
    }

    /** The user allows the camera (the face screens check it before they open). */
    static void allowCamera() {
        shadowOf(AppTest.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The screen that an activity starts next (waits for it), started as the app starts it. */
    static Activity follow(Activity from, long timeoutMs) throws ClassNotFoundException {
        return AppTest.start(next(from, timeoutMs));
    }

    /** The next screen an activity starts (permission requests, which are no screen, skipped). */
    static Intent next(Activity from, long timeoutMs) {
        assertTrue("a next screen from " + from.getClass().getSimpleName(), AppTest.idleUntil(() -> {
            Intent i = shadowOf(from).peekNextStartedActivity();
            while (i != null && i.getComponent() == null) {
                shadowOf(from).getNextStartedActivity();
                i = shadowOf(from).peekNextStartedActivity();
            }
            return i != null;
        }, timeoutMs));
        return shadowOf(from).getNextStartedActivity();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for a shown dialog whose texts contain the given one. */
    static Dialog dialogSaying(String text, long timeoutMs) {
        assertTrue("a dialog saying " + text, AppTest.idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && texts(d).contains(text);
        }, timeoutMs));
        return ShadowDialog.getLatestDialog();
    }

    static List<String> texts(Dialog d) {
        return AppTest.texts(d.getWindow().getDecorView());
    }

    /** The confirm button of the SweetAlert dialog on top. */
    static void confirm() {
        click(dialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
    }

    static void cancel() {
        click(dialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button));
    }

    static void click(View v) {
        v.performClick();
        AppTest.idleUntil(() -> false, 50);
    }

    /** The first shown view under root that says text. */
    static View withText(View root, String text) {
        if (root.isShown() && root instanceof android.widget.TextView
                && text.equals(String.valueOf(((android.widget.TextView) root).getText()).trim())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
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
    static View rowSaying(android.view.ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppTest.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row saying " + text + " in " + AppTest.texts(list));
    }

    /** The list inside a view (an EasyRecyclerView's RecyclerView), whose children are its rows. */
    static android.view.ViewGroup list(View view) {
        if (view instanceof android.support.v7.widget.RecyclerView) {
            return (android.view.ViewGroup) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.ViewGroup found = list(g.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static List<String> screen(Activity a) {
        return AppTest.texts(a.getWindow().getDecorView());
    }

    /** What the backend stand-in holds, read through one of its routes (a GET of path?query). */
    static JSONObject backend(String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Backend.start() + pathAndQuery).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    static boolean shows(Activity a, String text, long timeoutMs) {
        return AppTest.idleUntil(() -> screen(a).contains(text), timeoutMs);
    }
}
