/*
 * Sends XML requests over HTTP with OkHttp and hands the parsed results back on the Android main
 * thread, through one process-wide instance. postData encodes the request to XML, POSTs it to the
 * static mUrl, and parses a successful body with SimpleXmlParser on OkHttp's worker thread. It
 * then posts either onSuccess or onFailure to a main-looper Handler. Timeouts and the interceptor
 * are fixed once in the private constructor, so every request shares them.
 */
package com.dallemex.rivermanager.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dallemex.datautils.entity.IResult;
import com.dallemex.datautils.entity.IXmlSerializable;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 网络访问帮助类 ，单例模式
 */
public class DataHelper {

    /**
     * Double-checked locking. The first null test skips the lock once the instance exists, and the
     * second stops two threads that both passed the first test from each building a client.
     */
    public static DataHelper getDataHelper() {

        if (mDataHelper == null) {
            synchronized (DataHelper.class) {
                if (mDataHelper == null) {
                    mDataHelper = new DataHelper();
                }
            }
        }
        return mDataHelper;
    }

    /**
     * volatile so that a thread reading a non-null reference also sees the fully constructed
     * fields.
     */
    private static volatile DataHelper mDataHelper = null;

    private final OkHttpClient mOkClient;
    private final SimpleXmlParser mXmlParser;
    private final MediaType xml = MediaType.parse("application/xml; charset=utf-8");
    public static final int CONNECT_TIME = 30;
    public static final int READ_TIME = 30;
    public static final int WRITE_TIME = 30;

    /**
     * Private, so getDataHelper is the only way to obtain an instance.
     */
    private DataHelper() {
        // 1. 通过 xml 解析数据
        mXmlParser = new SimpleXmlParser();

        // 2. 添加日志拦截器, 当前日志级别为 NONE
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // At level NONE the interceptor logs nothing. Raising it here turns on request and
        // response logging for every call.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        // 3. 自定义 OkhttpClient, 通过 addNetworkInterceptor 添加拦截器
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(CONNECT_TIME, TimeUnit.SECONDS)
                .readTimeout(READ_TIME, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIME, TimeUnit.SECONDS)
                .addNetworkInterceptor(loggingInterceptor);
        mOkClient = builder.build();
    }
    
    /**
     * Public and mutable. Each postData reads it when the request is built, so changing it affects
     * later calls but not ones already sent.
     */
    public static String mUrl = "http://service-host.example:6001/PDAServicenew/PDAReqHandler.ashx";
    /**
     * Bound to the main looper, so runnables posted to it, including the callbacks, run on the UI
     * thread. It serves only post, and handleMessage does nothing.
     */
    private static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    /**
     * A null request, or a request whose XML encodes to null, returns at once without calling the
     * callback, so the caller gets neither success nor failure.
     */
    public void postData(final IXmlSerializable request, final XMLCallBack callback) {
        if (request == null)
            return;

        final String content =  request.encode2Xml();
        if(content==null){
        	return;
        }

        final RequestBody body = RequestBody.create(xml, content);
        Request httpRequest = new Request.Builder().url(mUrl).post(body).build();
        // enqueue runs the call on OkHttp's own threads. Both callbacks below therefore start off
        // the main thread and hop back through handler.
        mOkClient.newCall(httpRequest).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                e.printStackTrace();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure("请求失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    // Parsing happens here on the worker thread, before posting. string() reads
                    // the whole body and closes it, and a null parse result becomes a failure
                    // message rather than onSuccess.
                    final IResult iResult = mXmlParser.parsingXml(response.body().string());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (iResult != null)
                                callback.onSuccess(iResult);
                            else
                                callback.onFailure("请求数据错误");

                        }
                    });
                } else {
                    // Only this non-2xx path closes the response explicitly. The success path
                    // relies on string() to close the body.
                    response.close();
                	handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure("请求失败");
                        }
                    });
                }

            }
        });

    }

}
