/*
 * Keeps cookies in memory only, in one shared instance, keyed by host name. Cookies are lost when
 * the process ends, and each cookie is offered only to the exact host that set it. Both callbacks
 * are synchronized, since OkHttp may call them from several threads.
 */
package com.dallemex.rivermanager.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps the cookies a host sets and sends them back to that host.
 */
public class MyCookieJarManage implements CookieJar {
    private static final MyCookieJarManage INSTANCE = new MyCookieJarManage();
    private final Map<String, List<Cookie>> mCookies = new HashMap<>();

    public static MyCookieJarManage get() {
        return INSTANCE;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> kept = new ArrayList<>();
        // Stored cookies whose name the response sets again are dropped: stored a=1 and b=2 plus a
        // new a=3 gives b=2, a=3.
        List<Cookie> old = mCookies.get(url.host());
        if (old != null) {
            for (Cookie cookie : old) {
                if (!containsName(cookies, cookie.name())) {
                    kept.add(cookie);
                }
            }
        }
        kept.addAll(cookies);
        mCookies.put(url.host(), kept);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        List<Cookie> cookies = mCookies.get(url.host());
        if (cookies != null) {
            for (Cookie cookie : cookies) {
                // Expired cookies are skipped here but stay in the map; matches also checks
                // domain, path and the secure flag.
                if (cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }

    private static boolean containsName(List<Cookie> cookies, String name) {
        for (Cookie cookie : cookies) {
            if (cookie.name().equals(name)) {
                return true;
            }
        }
        return false;
    }
}
