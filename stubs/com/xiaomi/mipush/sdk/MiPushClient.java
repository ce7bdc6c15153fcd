// Stand-in for the Xiaomi push SDK's MiPushClient (com.xiaomi.mipush.sdk), a service that is not
// here: it keeps the registration, the aliases and the user accounts in memory and sends nothing.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

public class MiPushClient {
    private static String appId;
    private static String appKey;
    private static final Set<String> aliases = new LinkedHashSet<String>();
    private static final Set<String> accounts = new LinkedHashSet<String>();

    public static synchronized void registerPush(Context context, String id, String key) {
        appId = id;
        appKey = key;
    }

    public static synchronized void setAlias(Context context, String alias, String category) {
        aliases.add(alias);
    }

    public static synchronized void unsetAlias(Context context, String alias, String category) {
        aliases.remove(alias);
    }

    public static synchronized void setUserAccount(Context context, String account, String category) {
        accounts.add(account);
    }

    public static synchronized void unsetUserAccount(Context context, String account, String category) {
        accounts.remove(account);
    }
}
