package com.garnevio.ses;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garnevio.ses.activity.DictService;
import com.garnevio.ses.utils.SharePreferenceUtils;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.URLUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** What the receiving tests do on the screens: sign in at the start, wait, find rows, tap dialogs. */
final class ReceiveScreens {

    private ReceiveScreens() {
    }

    /**
     * Signs in the way the start does for a saved pollution user: the welcome screen's silent
     * login, then the dictionary service it starts (the user, the company and its powers).
     */
    static Activity loginAs(String phone) throws Exception {
        // Both statics are cleared so the wait on the token below can only pass through this
        // sign-in.
        ConstantsP.JCJ_LOGIN_USER = null;
        ConstantsP.CJJ_HEAD_TOKEN = null;
        // The saved user holds only the phone, which is what the welcome screen's silent login
        // reads.
        SharePreferenceUtils.putString(AppTest.app(), ConstantsP.PRE_JCJ_LOGIN_USER, "{\"phone\":\"" + phone + "\"}");
        Activity welcome = AppTest.launch();
        // The welcome screen asks for permissions first; without a grant the silent login does not
        // run.
        AppTest.grantRequested(welcome);
        assertTrue("signed in", until(() -> ConstantsP.CJJ_HEAD_TOKEN != null, 10000));
        Intent service;
        // Robolectric records started services but does not run them. Other services are skipped
        // until DictService; service ends null if it was never started.
        do {
            service = shadowOf(AppTest.app()).getNextStartedService();
        } while (service != null && !DictService.class.getName().equals(service.getComponent().getClassName()));
        // Runs the service's create and start in this thread (flags 0, start id 1), as the system
        // would.
        Robolectric.buildService(DictService.class, service).create().startCommand(0, 1);
        // The service fetches the user, the company's nature and its powers asynchronously. All
        // three must be in before the screens can be used.
        assertTrue("the user and the company's powers", until(() -> ConstantsP.JCJ_LOGIN_USER != null
                && ConstantsP.JCJ_LOGIN_USER.getCompanyNature() != null && ConstantsP.POLUTION_TYPES.size() > 0, 15000));
        return welcome;
    }


    /** Waits for the condition, letting the app's delayed messages fall due meanwhile. */
    static boolean until(BooleanSupplier condition, long timeoutMs) {
        // The timeout is wall-clock time. Each round moves the app's clock 100 ms forward so
        // postDelayed messages fall due, then idles briefly while checking the condition.
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            AppTest.advance(100);
            if (AppTest.idleUntil(condition, 20)) {
                return true;
            }
        }
        return false;
    }

    /** Asks the backend stand-in directly (as the signed-in user): what the app sent, as stored. */
    static JSONObject ask(String path, String query) throws Exception {
        // The query is appended as given, so callers must pass it already encoded.
        HttpURLConnection c = (HttpURLConnection) new URL(URLUtil.BASE_URL + path + "?" + query).openConnection();
        // The app's token header makes the backend answer for the signed-in user, so per-user
        // lists match what the app sees.
        c.setRequestProperty(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        }
    }

    /** The record of the list answer whose field has the value, or null. */
    static JSONObject record(JSONObject answer, String field, String value) throws Exception {
        // A missing or non-array "data" yields null. Otherwise the first record with the value
        // wins.
        org.json.JSONArray data = answer.optJSONArray("data");
        for (int i = 0; data != null && i < data.length(); i++) {
            if (value.equals(data.getJSONObject(i).optString(field))) {
                return data.getJSONObject(i);
            }
        }
        return null;
    }

    /** The shown TextView with exactly this text, or null. */
    static TextView text(View root, String text) {
        // Hidden subtrees are skipped, so pages of a pager that are not shown are never searched.
        // The text is trimmed before the exact comparison.
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row (a list's item, or the view of the given class) that shows the text, or null. */
    static View row(View root, String text, Class<?> rowClass) {
        View v = text(root, text);
        // A null rowClass stops only at a RecyclerView row. With a class given, the first ancestor
        // of that class also ends the climb. The result is null if neither is found.
        while (v != null && !(v.getParent() instanceof RecyclerView) && !(rowClass != null && rowClass.isInstance(v))) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }

    /** A tap, then the looper runs what it posted (a bound click waits for the last one's end). */
    static void tap(View view) {
        view.performClick();
        // The condition is never true, so the looper always runs the whole budget; the result is
        // ignored on purpose.
        AppTest.idleUntil(() -> false, 50);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the confirm button of the SweetAlert dialog on top. */
    static void confirm() {
        dialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Runs what the confirm posted, which is often the next request or dialog.
        AppTest.idleUntil(() -> false, 50);
    }

    /** The text of the SweetAlert dialog on top. */
    static String dialogText() {
        // Dialogs without this id, such as action sheets, give null.
        TextView content = dialog().findViewById(cn.pedant.SweetAlert.R.id.content_text);
        return content == null ? null : content.getText().toString();
    }

    /** Picks an item of the action sheet on top by its text. */
    static void pick(String item) {
        // Items are compared by String.valueOf, so an action sheet of plain strings matches its
        // labels exactly.
        ListView list = AppTest.find(dialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                // getView builds the item view for the click, as a real list would pass it.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                AppTest.idleUntil(() -> false, 50);
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    /**
     * The device's media store as an app that targets SDK 28 finds it: it takes the file path
     * (_data) of a picture that the app adds (Robolectric's own refuses that column).
     */
    static void legacyMediaStore() {
        // Registering under MediaStore's own authority routes the app's insert of a picture to
        // MediaRows.
        android.content.pm.ProviderInfo info = new android.content.pm.ProviderInfo();
        info.authority = android.provider.MediaStore.AUTHORITY;
        Robolectric.buildContentProvider(MediaRows.class).create(info);
    }

    /** Keeps the rows added to it. */
    public static class MediaRows extends android.content.ContentProvider {
        private final java.util.List<android.content.ContentValues> rows = new java.util.ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            rows.add(values);
            // Ids are the 1-based count of rows inserted: the first insert returns uri/1.
            return android.content.ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // No rows are ever returned, so any query by the app comes back null.
            return null;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
