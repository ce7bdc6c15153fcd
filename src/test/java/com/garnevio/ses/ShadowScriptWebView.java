package com.garnevio.ses;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeObject;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * Stand-in for the WebView's script engine. Robolectric's WebView loads nothing and runs no
 * JavaScript; this shadow (registered in robolectric.properties) keeps all it does and adds a
 * script engine, the served Rhino: a page from file:///android_asset/ has its inline scripts run
 * when it loads (with JavaScript enabled), the objects given to addJavascriptInterface are bound
 * under their names (only their @JavascriptInterface methods, as on a device), and
 * loadUrl("javascript:...") runs in the loaded page. Loads and scripts run later on the main
 * looper, as a device runs them apart from the caller; the page's onPageFinished follows its
 * scripts. Other pages (remote ones) load without scripts.
 */
@Implements(WebView.class)
public class ShadowScriptWebView extends ShadowWebView {

    private static final String ASSETS = "file:///android_asset/";
    private static final Pattern SCRIPT = Pattern.compile("<script[^>]*>(.*?)</script>",
            Pattern.DOTALL | Pattern.CASE_INSENSITIVE);

    @RealObject
    private WebView view;
    private final Map<String, Object> bridges = new LinkedHashMap<>();
    private ScriptableObject page;

    @Implementation
    protected void loadUrl(String url) {
        Handler main = new Handler(Looper.getMainLooper());
        if (url.startsWith("javascript:")) {
            String script = url.substring("javascript:".length());
            // A javascript: URL runs in the page already loaded and never reloads; with no page
            // loaded it does nothing.
            main.post(() -> run(script, url));
            return;
        }
        // The page's scripts are queued before the page-load callbacks are raised; the class
        // comment's promise that onPageFinished follows the scripts rests on this order.
        main.post(() -> open(url));
        performSuccessfulPageLoadClientCallbacks();
        super.loadUrl(url);
    }

    @Implementation
    protected void addJavascriptInterface(Object object, String name) {
        bridges.put(name, object);
        super.addJavascriptInterface(object, name);
    }

    private void open(String url) {
        // Cleared first, so a failed or non-asset load leaves no earlier page for later
        // javascript: URLs to run in.
        page = null;
        if (!url.startsWith(ASSETS) || !view.getSettings().getJavaScriptEnabled()) {
            return;
        }
        String html;
        try (InputStream in = view.getContext().getAssets().open(url.substring(ASSETS.length()))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            html = new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            System.err.println("WebView: cannot load " + url + ": " + e);
            return;
        }
        Context cx = enter();
        try {
            page = cx.initStandardObjects();
            // Bridges are bound when a page opens; one added afterwards shows only from the next
            // load.
            for (Map.Entry<String, Object> bridge : bridges.entrySet()) {
                ScriptableObject.putProperty(page, bridge.getKey(), bind(page, bridge.getValue()));
            }
        } finally {
            Context.exit();
        }
        // Inline scripts run in document order; a script tag with a src attribute has an empty
        // body, so nothing is fetched for it.
        Matcher m = SCRIPT.matcher(html);
        while (m.find()) {
            run(m.group(1), url);
        }
    }

    private void run(String script, String source) {
        if (page == null) {
            return;
        }
        Context cx = enter();
        try {
            cx.evaluateString(page, script, source, 1, null);
        } catch (RhinoException e) {
            // a device writes script errors to the console and goes on
            System.err.println("WebView console: " + e.getMessage());
        } finally {
            Context.exit();
        }
    }

    private static Context enter() {
        Context cx = Context.enter();
        // Level -1 makes Rhino interpret scripts instead of generating classes for them.
        cx.setOptimizationLevel(-1);
        return cx;
    }

    /** A script object whose functions are the bridge's @JavascriptInterface methods. */
    private static Scriptable bind(Scriptable scope, Object bridge) {
        NativeObject object = new NativeObject();
        // Public methods, inherited ones included; for overloads sharing a name, the one listed
        // last replaces the others.
        for (Method method : bridge.getClass().getMethods()) {
            if (!method.isAnnotationPresent(JavascriptInterface.class)) {
                continue;
            }
            ScriptableObject.putProperty(object, method.getName(), new BaseFunction() {
                @Override
                public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
                    Class<?>[] types = method.getParameterTypes();
                    Object[] values = new Object[types.length];
                    for (int i = 0; i < types.length; i++) {
                        // Missing arguments are passed as null and extra ones are dropped.
                        values[i] = i < args.length ? Context.jsToJava(args[i], types[i]) : null;
                    }
                    try {
                        return Context.javaToJS(method.invoke(bridge, values), scope);
                    } catch (ReflectiveOperationException e) {
                        // The cause is unwrapped so the script sees the bridge's own exception.
                        throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
                    }
                }
            });
        }
        return object;
    }
}
