// Stub: stands in for EasyPermissions (pub.devrel:easypermissions 1.x, served only in an androidx
// form) over the support library: checks permissions, asks Android for the missing ones (first
// showing the rationale in a dialog where Android says it should be shown), and hands the answer
// to PermissionCallbacks, then calls the receiver's @AfterPermissionGranted methods for the
// request code when all were granted.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EasyPermissions {

    public interface PermissionCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    private EasyPermissions() {
    }

    /**
     * Each permission is checked through ContextCompat even below Android 6.0, whereas
     * EasyPermissions returns true at once there without checking.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(final Activity activity, String rationale, final int requestCode,
                                          final String... perms) {
        if (hasPermissions(activity, perms)) {
            allGranted(activity, requestCode, perms);
            return;
        }
        boolean showRationale = false;
        for (String perm : perms) {
            showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
        }
        Runnable ask = new Runnable() {
            @Override
            public void run() {
                ActivityCompat.requestPermissions(activity, perms, requestCode);
            }
        };
        if (showRationale) {
            showRationale(activity, activity, rationale, requestCode, perms, ask);
        } else {
            ask.run();
        }
    }

    public static void requestPermissions(final Fragment fragment, String rationale, final int requestCode,
                                          final String... perms) {
        if (hasPermissions(fragment.requireContext(), perms)) {
            allGranted(fragment, requestCode, perms);
            return;
        }
        boolean showRationale = false;
        for (String perm : perms) {
            showRationale |= fragment.shouldShowRequestPermissionRationale(perm);
        }
        Runnable ask = new Runnable() {
            @Override
            public void run() {
                fragment.requestPermissions(perms, requestCode);
            }
        };
        if (showRationale) {
            showRationale(fragment.requireContext(), fragment, rationale, requestCode, perms, ask);
        } else {
            ask.run();
        }
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                if (!granted.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
            if (!granted.isEmpty() && denied.isEmpty()) {
                runAnnotatedMethods(receiver, requestCode);
            }
        }
    }

    private static void allGranted(Object receiver, int requestCode, String[] perms) {
        int[] results = new int[perms.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        onRequestPermissionsResult(requestCode, perms, results, receiver);
    }

    private static void showRationale(Context context, final Object receiver, String rationale,
                                      final int requestCode, final String[] perms, final Runnable ask) {
        // The rationale is a plain AlertDialog shown straight on the context, so it is lost when
        // the Activity is recreated on a configuration change, unlike EasyPermissions, which shows
        // it in a dialog fragment.
        new AlertDialog.Builder(context)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ask.run();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (receiver instanceof PermissionCallbacks) {
                            ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, Arrays.asList(perms));
                        }
                    }
                })
                .show();
    }

    /** Calls the receiver's no-argument methods marked @AfterPermissionGranted(requestCode). */
    private static void runAnnotatedMethods(Object receiver, int requestCode) {
        for (Class<?> c = receiver.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                AfterPermissionGranted ann = method.getAnnotation(AfterPermissionGranted.class);
                if (ann == null || ann.value() != requestCode) {
                    continue;
                }
                if (method.getParameterTypes().length > 0) {
                    throw new RuntimeException("@AfterPermissionGranted method " + method.getName()
                            + " must take no arguments");
                }
                // A failing call is rethrown here as a RuntimeException, carrying the method's own
                // exception for an invocation error, whereas EasyPermissions only logs both kinds
                // of exception and goes on.
                try {
                    method.setAccessible(true);
                    method.invoke(receiver);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                }
            }
        }
    }
}
