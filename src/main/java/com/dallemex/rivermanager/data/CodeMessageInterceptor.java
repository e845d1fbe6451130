/*
 * Replaces the status message of every unsuccessful HTTP response with readable Chinese text
 * chosen by status code. Successful responses pass through untouched. As an OkHttp interceptor it
 * first forwards the request down the chain, then inspects the response that comes back.
 */
package com.dallemex.rivermanager.data;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 拦截非成功的响应,按状态码替换为可读的错误信息
 */
public final class CodeMessageInterceptor implements Interceptor {

    /**
     * Only these eight codes get their own message; every other failing code falls to the default
     * branch.
     */
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;
    private static final int BAD_GATEWAY = 502;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int NOT_FOUND = 404;
    private static final int FORBIDDEN = 403;
    private static final int UNAUTHORIZED = 401;
    private static final int INTERNAL_SERVER_ERROR = 500;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // isSuccessful is true only for codes 200 to 299, so 3xx, 4xx and 5xx responses reaching
        // this interceptor are all rewritten.
        if (!response.isSuccessful()) {//请求失败
            String message;
            switch (response.code()) {
                case INTERNAL_SERVER_ERROR://服务器内部错误
                    message = "服务器异常,请联系热线";
                    break;
                case FORBIDDEN://服务器禁止访问
                    message = "网络访问被禁止";
                    break;
                case BAD_GATEWAY://错误的网关
                    message = "服务器网关异常,请联系热线";
                    break;
                case SERVICE_UNAVAILABLE://服务器不可用
                    message = "服务器不可用,请联系热线";
                    break;
                case NOT_FOUND://找不到服务器
                    message = "请求地址错误";
                    break;
                case UNAUTHORIZED://访问无权限
                    message = "网络需要认证";
                    break;
                case REQUEST_TIMEOUT://请求超时
                    message = "请求超时,请检查当前网络";
                    break;
                case GATEWAY_TIMEOUT://网关超时
                    message = "网关超时,请检查当前网络";
                    break;
                default:
                    // Example: a 429 reply gets "错误码：429" followed by the generic advice text.
                    message = "错误码：" + response.code() + " 请检查网络重试,或联系热线";
                    break;
            }
            // Only the status message changes; the code, headers and body are carried over by
            // newBuilder.
            Response newResponse = response.newBuilder().message(message).build();
            return newResponse;
        }
        return response;
    }
}
