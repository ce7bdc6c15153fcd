package com.garnevio.ses;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start run (`mvn -q test-compile exec:exec@run-app`, not a test): launches the manifest's
 * MAIN/LAUNCHER activity with the backend stand-in running (TestApp), grants the permissions the
 * app asks for, runs the main looper and the clock, and follows each screen the app starts:
 * prints its class and visible texts and saves a PNG of it into -Dapp.shots. Services that the
 * app starts are run as the system would run them. It ends on a screen that starts no other, or
 * on a screen that is asked for but not in the build yet.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class LaunchApp {

    /**
     * Upper bound on how long one screen is watched for the next, in clock seconds.
     */
    private static final int SECONDS_ON_A_SCREEN = 15;
    private File shots;
    private int shot;

    @Test
    public void start() throws Exception {
        shots = new File(System.getProperty("app.shots", "target/screens"));
        shots.mkdirs();
        // The manifest's MAIN/LAUNCHER activity, the same screen a user would open first.
        Intent intent = AppTest.app().getPackageManager().getLaunchIntentForPackage(AppTest.app().getPackageName());
        System.out.println("launcher: " + intent.getComponent().getClassName());
        Activity activity = AppTest.start(intent);
        while (activity != null) {
            activity = follow(activity);
        }
    }

    /** Runs one screen; returns the next screen it starts, or null where the run ends. */
    private Activity follow(Activity activity) throws Exception {
        settle();
        List<String> granted = AppTest.grantRequested(activity);
        if (!granted.isEmpty()) {
            System.out.println("  the user grants " + granted);
            // Settle again so the screen can react to the grant.
            settle();
        }
        // half a second on the clock too, for what the screen loads with a short delay (pictures)
        for (int i = 0; i < 5; i++) {
            // The clock moves 100 ms at a time, and the looper then runs for up to 200 ms so that
            // work due at each step runs.
            AppTest.advance(100);
            AppTest.idleUntil(() -> false, 200);
        }
        show(activity);
        Intent next = null;
        for (int s = 0; s < SECONDS_ON_A_SCREEN && next == null; s++) {
            // The first step is 500 ms and each later one 1000 ms: at most 500 + 14 × 1000 = 14.5
            // s of clock.
            AppTest.advance(s == 0 ? 500 : 1000);
            settle();
            next = nextScreen();
        }
        if (next == null) {
            System.out.println("  stays on " + activity.getClass().getSimpleName() + "; the run ends");
            return null;
        }
        String name = next.getComponent().getClassName();
        System.out.println("  asks for " + name);
        // An activity that does not resolve is not declared in the manifest, so it cannot be
        // started.
        if (AppTest.app().getPackageManager().resolveActivity(next, 0) == null) {
            System.out.println("  " + name + " is not in the build yet; the run ends");
            return null;
        }
        return AppTest.start(next);
    }

    /** The next activity started by its class; intents for other apps are only printed. */
    private Intent nextScreen() {
        Intent intent;
        while ((intent = shadowOf(AppTest.app()).getNextStartedActivity()) != null) {
            // Only explicit intents count as screens; any queued after the first one returned stay
            // in the queue.
            if (intent.getComponent() != null) {
                return intent;
            }
            // Permission requests are answered by grantRequested, so they are not printed.
            if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
                System.out.println("  sends " + intent);
            }
        }
        return null;
    }

    /** Lets the requests of the moment answer (half a second), running the services started. */
    private void settle() {
        AppTest.idleUntil(() -> false, 500);
        Intent service;
        while ((service = shadowOf(AppTest.app()).getNextStartedService()) != null) {
            System.out.println("  starts service " + service.getComponent().getClassName());
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Service> type =
                        (Class<? extends Service>) Class.forName(service.getComponent().getClassName());
                // Robolectric only records started services; here one is built and given a single
                // start command with flags 0 and start id 1.
                Robolectric.buildService(type, service).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                // A missing service class does not end the run.
                System.out.println("  (not in the build yet)");
            }
            AppTest.idleUntil(() -> false, 500);
        }
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("screen: " + activity.getClass().getName());
        System.out.println("  shows: " + AppTest.texts(root));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  dialog: " + AppTest.texts(dialog.getWindow().getDecorView()));
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        // Sized from the decor view, which the w360dp-h640dp qualifiers fix.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // ++shot numbers the files in the order the screens appear, as 01-<SimpleName>.png, 02-...
        // .
        File file = new File(shots, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  png: " + file);
    }
}
