/*
 * Declares the HTTP endpoints the app calls through Retrofit, and builds the client that serves
 * them. Each call takes its URL as an argument, so BaseUrl only resolves URLs that are relative.
 * Text replies come back as raw strings, and file downloads return the raw response body. Creator
 * wires timeouts, a logging interceptor, the status-message interceptor and a cookie jar into a
 * single OkHttp client.
 */
package com.dallemex.rivermanager.data;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface RiverService {

    String BaseUrl = "http://www.river-service.example/";
    /**
     * Timeouts in seconds, passed to the OkHttp builder in Creator.
     */
    int WRITE_TIME = 30;
    int READ_TIME = 30;
    int CONNECT_TIME = 30;

    @GET
    Call<String> getUserInfo(@Url String url,@Query("PHONE") String PHONE, @Query("PassWord") String PassWord, @Query("type") int type);

    @GET
    Call<String> updatePassword(@Url String url,@Query("PHONE") String PHONE, @Query("PassWord") String PassWord);

    @FormUrlEncoded
    @POST
    Call<String> getUpgrade(@Url String url, @FieldMap Map<String, String> params);

    /**
     * 动态文件下载
     */
    @GET
    Call<ResponseBody> downloadFileWithDynamicUrlSync(@Url String fileUrl);

    class Creator {

        private static MyCookieJarManage mMyCookieJarManage;

        public static RiverService newRiverService() {
            HttpLoggingInterceptor interceptorb=new HttpLoggingInterceptor();
            // Level NONE switches the logging interceptor off, so nothing is logged.
            interceptorb.setLevel(HttpLoggingInterceptor.Level.NONE);
            // Added as a network interceptor, it sees each raw network response before Retrofit
            // converts it, so error statuses reach callers with the rewritten message.
            CodeMessageInterceptor mCodeMessageInterceptor = new CodeMessageInterceptor();
            mMyCookieJarManage = MyCookieJarManage.get();
            //创建 OKHttpClient
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(CONNECT_TIME, TimeUnit.SECONDS)
                    .readTimeout(READ_TIME, TimeUnit.SECONDS)
                    .writeTimeout(WRITE_TIME, TimeUnit.SECONDS)
                    .addNetworkInterceptor(interceptorb)
                    .addNetworkInterceptor(mCodeMessageInterceptor)
                    .cookieJar(mMyCookieJarManage);
            OkHttpClient client = builder.build();

            // Only the scalars converter is registered, so each Call<String> reply is the response
            // text as is, and no JSON is mapped onto objects here.
            Retrofit retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(RiverService.BaseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build();
            return retrofit.create(RiverService.class);
        }
    }
}
