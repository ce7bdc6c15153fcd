package com.garnevio.ses.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.garnevio.ses.base.BaseApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地缓存: objects kept as JSON by type and id in the app's "cache" SharedPreferences; an id may
 * also be listed in a group, which keeps the ids in the order they were saved.
 */
public class CacheManager {

    private static CacheManager instance;

    private final Gson gson = new Gson();

    public static synchronized CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    /**
     * The store of the running application, looked up on each use.
     */
    private SharedPreferences sp() {
        // This needs the BaseApplication instance to exist before the first use.
        return BaseApplication.getInstance().getSharedPreferences("cache", Context.MODE_PRIVATE);
    }

    public synchronized <T> void save(Class<T> cls, T value, String id) {
        // commit writes synchronously, so the value is stored when save returns.
        sp().edit().putString(key(cls, id), gson.toJson(value)).commit();
    }

    /**
     * Saves the value and lists its id last in the group.
     */
    public synchronized <T> void save(Class<T> cls, T value, String id, String group) {
        List<String> ids = groupIds(cls, group);
        // Remove then add moves an id that is already listed to the end, rather than listing it
        // twice. For example, [a, b, c] with b saved becomes [a, c, b].
        ids.remove(id);
        ids.add(id);
        // The value and the group list are written in one commit.
        sp().edit().putString(key(cls, id), gson.toJson(value))
                .putString(groupKey(cls, group), gson.toJson(ids)).commit();
    }

    /**
     * null when nothing is saved under the id.
     */
    public synchronized <T> T get(Class<T> cls, String id) {
        String json = sp().getString(key(cls, id), null);
        return json == null ? null : gson.fromJson(json, cls);
    }

    public synchronized <T> List<T> getAllList(Class<T> cls, String group) {
        List<T> list = new ArrayList<>();
        for (String id : groupIds(cls, group)) {
            // remove leaves the id in its groups, so ids without a value are skipped here.
            T value = get(cls, id);
            if (value != null) {
                list.add(value);
            }
        }
        return list;
    }

    public synchronized <T> void remove(Class<T> cls, String id) {
        // Only the value is removed; its id stays listed in any group.
        sp().edit().remove(key(cls, id)).commit();
    }

    /**
     * Removes the group and every value listed in it.
     */
    public synchronized <T> void clear(Class<T> cls, String group) {
        SharedPreferences.Editor editor = sp().edit();
        for (String id : groupIds(cls, group)) {
            editor.remove(key(cls, id));
        }
        editor.remove(groupKey(cls, group)).commit();
    }

    public synchronized <T> void clear(Class<T> cls, String group, boolean removeValues) {
        if (removeValues) {
            clear(cls, group);
        } else {
            // With removeValues false, the values stay readable through get.
            sp().edit().remove(groupKey(cls, group)).commit();
        }
    }

    private List<String> groupIds(Class<?> cls, String group) {
        String json = sp().getString(groupKey(cls, group), null);
        if (json == null) {
            return new ArrayList<>();
        }
        return gson.fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    private static String key(Class<?> cls, String id) {
        // The class name keeps equal ids of different types apart. For example, Foo with id "7"
        // gives "com.x.Foo#7".
        return cls.getName() + "#" + id;
    }

    private static String groupKey(Class<?> cls, String group) {
        // The "group#" prefix keeps group lists apart from value keys. For example, group "g" of
        // Foo is "group#com.x.Foo#g".
        return "group#" + cls.getName() + "#" + group;
    }
}
