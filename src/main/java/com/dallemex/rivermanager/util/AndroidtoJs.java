/*
 * Bridges page JavaScript to the app. A WebView exposes these annotated methods so the page can
 * start or stop the GPS service, ask for the current position, step back in history or return to
 * the login screen. The Context is held weakly, so once it is collected the service and activity
 * calls do nothing. The WebView is held strongly.
 */
package com.dallemex.rivermanager.util;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.dallemex.rivermanager.GpsService;
import com.dallemex.rivermanager.activity.LoginActivity;

import java.lang.ref.WeakReference;

/**
 * 供JavaScript调用的Android接口
 *
 */
public class AndroidtoJs {
    private WeakReference<Context> mContext;
    private WebView mWebView;

    public AndroidtoJs(Context mContext, WebView mWebView) {
        this.mContext = new WeakReference<Context>(mContext);
        this.mWebView = mWebView;
    }

    @android.webkit.JavascriptInterface
    public void start() {
        Context context = mContext.get();
        if (context != null) {
            context.startService(GpsService.getStartIntent(context));
        }
    }

    @android.webkit.JavascriptInterface
    public void stop() {
        Context context = mContext.get();
        if (context != null) {
            context.stopService(GpsService.getStartIntent(context));
        }
    }

    @android.webkit.JavascriptInterface
    public void getGps() {
        // Bridge methods are not called on the UI thread, so WebView work is posted to it. The
        // position reaches the page by evaluating currentGps(latitude,longitude) with the shared
        // LocalUtils values.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl("javascript:currentGps(" + LocalUtils.latitude + "," + LocalUtils.longitude + ")");
            }
        });
    }

    @android.webkit.JavascriptInterface
    public void backView() {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                if(mWebView.canGoBack()) mWebView.goBack();
            }
        });
    }

    @android.webkit.JavascriptInterface
    public void exit() {
        Context context = mContext.get();
        if (context != null) {
            Intent intent = new Intent(context, LoginActivity.class);
            // NEW_TASK lets a non-Activity Context start the activity, and CLEAR_TOP removes any
            // activities above an existing login screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
