/*
 * Sends XML-encoded requests and two user-lookup GET requests through one shared OkHttp client and
 * reports results through callback interfaces. General posts report failure on the main thread,
 * while a successful body is handed to XmlParser with the caller's ServerHandler. Location posts
 * that fail are put into a bounded retry queue. Each later successful location post starts a drain
 * that resends queued requests one at a time, guarded by the isSend flag so that only one drain
 * runs at once.
 */
package com.dallemex.datautils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dallemex.datautils.entity.IResult;
import com.dallemex.datautils.entity.IXmlSerializable;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

@SuppressWarnings("unused")
public class ServerData {
    private static final String TAG = "ServerData";

    public static String mUrl = "http://service.example:6001/PDAServicenew/PDAReqHandler.ashx";
    public static String mUserInfoUrl = "http://203.0.113.10:8011/";

    /**
     * Drain guard for sendError: true means no queued request is in flight, and it is reset to
     * true when a drain step ends or its call completes.
     */
    private AtomicBoolean isSend = new AtomicBoolean(true);
    /**
     * Tracks the number of queued requests next to the queue, so the 128-entry cap is checked
     * without walking the queue; getQueue clamps it so it never goes below zero.
     */
    private AtomicInteger waitSize = new AtomicInteger(0);


    /**
     * Its handleMessage does nothing; it is used only to post UiRunnable failure callbacks onto
     * the main looper.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    // okhttp3
    private static volatile OkHttpClient mOkClient;
    private final MediaType xml = MediaType.parse("application/xml; charset=utf-8");
    /**
     * Holds location requests waiting for a resend; all additions and removals go through addQueue
     * and getQueue while holding its monitor.
     */
    private final ConcurrentLinkedQueue<Request> waitQueue;

    /**
     * Connect, read and write timeouts are each 30 seconds on the shared client.
     */
    private static final int CONNECT_TIME = 30;
    private static final int READ_TIME = 30;
    private static final int WRITE_TIME = 30;

    private XmlParser mXmlParser;

    public ServerData() {
        waitQueue = new ConcurrentLinkedQueue<>();
        mXmlParser = new XmlParser();
        // Every instance reuses the client held in the static field, so all instances share one
        // connection pool.
        mOkClient = getOkClient();
    }

    /**
     * Double-checked lazy creation: the unlocked read of the volatile field skips the lock once
     * the client exists, and the second read inside the lock stops two threads from each building
     * a client.
     */
    private static OkHttpClient getOkClient() {
        OkHttpClient client = mOkClient;
        if (client == null) {
            synchronized (ServerData.class) {
                client = mOkClient;
                if (client == null) {
                    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                    loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
                    mOkClient = new OkHttpClient.Builder()
                            .connectTimeout(CONNECT_TIME, TimeUnit.SECONDS)
                            .readTimeout(READ_TIME, TimeUnit.SECONDS)
                            .writeTimeout(WRITE_TIME, TimeUnit.SECONDS)
                            .addNetworkInterceptor(loggingInterceptor)
                            .build();
                    client = mOkClient;
                }
            }
        }
        return client;
    }

    /**
     * Returns without calling serverHandler when obj is null or encodes to null, so the caller
     * gets no callback in those cases.
     */
    void postData(IXmlSerializable obj, final ServerHandler serverHandler) {
        if (obj == null)
            return;
        String content = obj.encode2Xml();
        if (content == null)
            return;

        RequestBody body = RequestBody.create(xml, content);
        Request request = new Request.Builder().url(mUrl).post(body).build();
        // The runnable keeps the handler only weakly, so a failure posted after the handler is
        // collected is silently dropped.
        final UiRunnable run = new UiRunnable(serverHandler);
        mOkClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                handler.post(run);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // A successful body is read and parsed in the OkHttp callback rather than on
                    // the main looper, and the result reaches serverHandler through XmlParser.
                    mXmlParser.xml2Objects(response.body().string(), serverHandler);
                } else {
                    response.close();
                    handler.post(run);
                }
            }
        });
    }

    /**
     * Static nested class, so it holds no reference to the enclosing ServerData.
     */
    private static class UiRunnable implements Runnable {

        private WeakReference<ServerHandler> mWeakReference;

        public UiRunnable(ServerHandler serverHandler) {
            this.mWeakReference = new WeakReference<>(serverHandler);
        }

        @Override
        public void run() {
            ServerHandler serverHandler = mWeakReference.get();
            if (serverHandler != null) {
                serverHandler.onFailure("请求失败");
            }
        }
    }

    /**
     * 添加上传位置信息任务
     */
    @SuppressWarnings("unchecked")
    void addGpsData(IXmlSerializable obj) {
        if (obj == null)
            return;
        String content = obj.encode2Xml();
        if (content == null)
            return;
        RequestBody body = RequestBody.create(xml, content);
        Request request = new Request.Builder().url(mUrl).post(body).build();

        // Queued without sending; it goes out only when a later successful postGpsData triggers
        // sendError.
        addQueue(request);
    }

    /**
     * 上传位置信息任务
     */
    @SuppressWarnings("unchecked")
    void postGpsData(IXmlSerializable obj, final ServerHandler serverHandler) {
        if (obj == null)
            return;
        String content = obj.encode2Xml();
        if (content == null)
            return;

        RequestBody body = RequestBody.create(xml, content);
        Request request = new Request.Builder().url(mUrl).post(body).build();

        // Unlike postData, neither outcome calls serverHandler.onFailure; on failure the request
        // is queued for a later resend.
        mOkClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                addQueue(call.request());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    mXmlParser.xml2Objects(response.body().string(), serverHandler);
                    // A working connection is the cue to start draining the queued location
                    // requests.
                    sendError();
                } else {
                    response.close();
                    addQueue(call.request());
                }
            }
        });
    }

    /**
     * 通过登录（获取用户手机号信息） 获取用户信息
     */
    public void getUserMobile(String systemId, final LoginHandler loginHandler) {
        // The shared base URL gets the fixed path segments and query parameters added, and OkHttp
        // URL-encodes the systemId value.
        HttpUrl.Builder builder = HttpUrl.parse(mUserInfoUrl).newBuilder();
        builder.addPathSegments("UserInfoWS.asmx/GetAccountInfo")
                .addQueryParameter("PathWay", "3")
                .addQueryParameter("systemId", systemId);
        HttpUrl url = builder.build();
        Request request = new Request.Builder().url(url).get().build();
        mOkClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                loginHandler.onFailure(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                // Takes the text between the first "[" and the first "]": for the body "x[abc]y",
                // begin is 1 and end is 5, so onSuccess gets "abc". A body of "[]" gives an empty
                // string.
                int begin = str.indexOf("["), end = str.indexOf("]");
                // A missing "]" makes end -1, which is below begin, and a "]" that comes before
                // the "[" also fails this check.
                if (!response.isSuccessful() || begin < 0 || end < begin) {
                    loginHandler.onFailure("请求失败");
                    return;
                }
                str = str.substring(begin + 1, end);
                loginHandler.onSuccess(str);
            }
        });
    }

    /**
     * 通过手机号获取用户信息
     */
    public void getUserInfo(String phone, final LoginHandler loginHandler) {

        HttpUrl.Builder builder = HttpUrl.parse(mUserInfoUrl).newBuilder();
        builder.addPathSegments("UserInfoWS.asmx/GetPhoneInfo")
                .addQueryParameter("PHONE", phone)
                .addQueryParameter("PassWord", "");
        HttpUrl url = builder.build();
        Request request = new Request.Builder().url(url).get().build();

        mOkClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                loginHandler.onFailure(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                // Uses the same bracket extraction as getUserMobile, with the same failure cases.
                int begin = str.indexOf("["), end = str.indexOf("]");
                if (!response.isSuccessful() || begin < 0 || end < begin) {
                    loginHandler.onFailure("请求失败");
                    return;
                }
                str = str.substring(begin + 1, end);
                loginHandler.onSuccess(str);
            }
        });
    }


    /**
     * Caps the queue at 128: when the 129th request arrives, the oldest one is polled and
     * discarded before the new one is added at the tail.
     */
    private void addQueue(Request request) {
        synchronized (waitQueue) {
            if (waitSize.get() >= 128)
                getQueue();
            waitQueue.add(request);
            waitSize.incrementAndGet();
        }
    }

    /**
     * Returns null on an empty queue; waitSize would then drop to -1, so it is reset to zero.
     */
    private Request getQueue() {
        synchronized (waitQueue) {
            Request request = waitQueue.poll();
            if (waitSize.decrementAndGet() < 0)
                waitSize.set(0);
            return request;
        }
    }

    /**
     * Sends one queued request per step. A success calls this method again for the next request,
     * so the queue empties one request after another. A failure puts the request back at the tail
     * and stops the chain until the next successful postGpsData.
     */
    private void sendError() {
        synchronized (waitQueue) {
            // Another drain step is already in flight, so this call does nothing.
            if (!isSend.get())
                return;

            isSend.set(false);
            // The flag is restored on each early return, so a later call can start a drain.
            if (waitQueue.isEmpty()) {
                isSend.set(true);
                return;
            }
            Request request = getQueue();
            if (request == null) {
                isSend.set(true);
                return;
            }
            // The lock is held only while the call is enqueued; the callbacks run later on OkHttp
            // threads and take the lock again through addQueue or sendError.
            mOkClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    isSend.set(true);
                    addQueue(call.request());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    isSend.set(true);
                    response.close();
                    // isSuccessful reads only the status code, so it can still be checked after
                    // close.
                    if (response.isSuccessful())
                        sendError();
                    else
                        addQueue(call.request());
                }
            });
        }
    }

    /**
     * postData reports failures to onFailure on the main looper, while postGpsData only passes the
     * handler to the parser.
     */
    public interface ServerHandler {
        void onSuccess(List<IResult> list);

        void onFailure(String message);
    }

    /**
     * 用于用户登录
     */
    public interface LoginHandler {
        /**
         * Gets the text found between the brackets of the response body.
         */
        void onSuccess(String str);

        void onFailure(String error);
    }
}
