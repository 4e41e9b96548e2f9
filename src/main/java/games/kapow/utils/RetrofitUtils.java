/*
 * Builds Retrofit service proxies that convert JSON with Gson and return RxJava 2 types. Each
 * create method derives a fresh OkHttpClient from the shared okHttpClient and adds three things to
 * it: an interceptor that injects headers, body-level logging under the given tag, and connect and
 * read timeouts in seconds. build() then points the shared Retrofit builder at the base URL and
 * that client. Two variants add HMAC request signing or download progress reporting.
 */
package games.kapow.utils;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;

import games.kapow.logging.VadapowLogger;
import games.kapow.utils.download.progress.ProgressListener;
import games.kapow.utils.download.progress.ProgressResponseBody;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtils {

    /**
     * Every build() call uses this builder and overwrites its base URL and client, which is why
     * build() is synchronized.
     */
    public static Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(new Gson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    /**
     * Base client; copies made with newBuilder() share its connection pool and dispatcher, and
     * each derived client keeps the Stetho network interceptor.
     */
    public static OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .addNetworkInterceptor(new StethoInterceptor()).build();

    /** A Retrofit from the shared builder: one thread at a time sets its base URL and builds (else a
     * client may take another's base URL). */
    public static synchronized Retrofit build(String baseUrl, OkHttpClient client) {
        return retrofitBuilder.baseUrl(baseUrl).client(client).build();
    }

    public static <S> S createRetrofitApi(Class<S> serviceClass, String baseUrl, int timeoutValue,
                                          String logTag, Map<String, String> headers) {
        OkHttpClient okHttpClient = getDefaultOkHttpClient(timeoutValue, logTag, headers);
        return build(baseUrl, okHttpClient).create(serviceClass);
    }

    public static <S> S createRetrofitApiWithProgressListener(Class<S> serviceClass, String baseUrl,
                                                              int timeoutValue, String logTag, Map<String, String> headers, ProgressListener progressListener) {
        OkHttpClient okHttpClient = getProgressListenerOkHttpclient(timeoutValue, logTag, headers, progressListener);
        return build(baseUrl, okHttpClient).create(serviceClass);
    }

    /**
     * Works like createRetrofitApi, except that every request is signed by an HMACInterceptor
     * built from the guid and token.
     */
    public static <S> S createPauthRetrofitApi(Class<S> serviceClass, String baseUrl, String guid, String token,
                                               int timeoutValue, String logTag, Map<String, String> headers) {
        HMACInterceptor hmacInterceptor = new HMACInterceptor(guid, token);
        OkHttpClient okHttpClient = getDefaultOkHttpClient(hmacInterceptor, timeoutValue, logTag, headers);
        return build(baseUrl, okHttpClient).create(serviceClass);
    }

    private static OkHttpClient getDefaultOkHttpClient(int timeoutValue, String logTag, Map<String, String> headers) {
        return getDefaultOkHttpClient(null, timeoutValue, logTag, headers);
    }

    private static OkHttpClient getDefaultOkHttpClient(HMACInterceptor hmacInterceptor, int timeoutValue, String logTag, Map<String, String> headers) {
        // Sends each logging line to VadapowLogger at debug level under logTag.
        HttpLoggingInterceptor.Logger logger = message -> VadapowLogger.logD(logTag, message);
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(logger);
        // BODY level logs the headers and full bodies of both requests and responses.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Application interceptors run in the order they are added: custom headers first, then
        // logging, then HMAC signing. The signer therefore sees the added headers, such as
        // X-UA-Info if it is passed in, while the logged request has no Authorization header yet.
        OkHttpClient.Builder builder = okHttpClient.newBuilder().addInterceptor(chain -> {
            Request request = chain.request();
            if (headers != null && !headers.isEmpty()) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    // addHeader appends, so a header name already on the request gets a second
                    // value instead of being replaced.
                    request = request.newBuilder().addHeader(header.getKey(), header.getValue()).build();
                }
            }
            return chain.proceed(request);
        })
        .addInterceptor(logging)
        .connectTimeout(timeoutValue, TimeUnit.SECONDS)
        .readTimeout(timeoutValue, TimeUnit.SECONDS);
        if (hmacInterceptor != null) {
            builder.addInterceptor(hmacInterceptor);
        }
        return builder.build();
    }

    private static OkHttpClient getProgressListenerOkHttpclient(int timeoutValue, String logTag, Map<String, String> headers, ProgressListener progressListener) {
        HttpLoggingInterceptor.Logger logger = message -> VadapowLogger.logD(logTag, message);
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(logger);
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        return okHttpClient.newBuilder().addInterceptor(chain -> {
            Request request = chain.request();
            if (headers != null && !headers.isEmpty()) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    request = request.newBuilder().addHeader(header.getKey(), header.getValue()).build();
                }
            }
            return chain.proceed(request);
        }).addNetworkInterceptor(chain -> {
            Response originalResponse = chain.proceed(chain.request());
            return originalResponse.newBuilder()
                    .body(new ProgressResponseBody(originalResponse.body(), progressListener))
                    .build();
        })
                .addInterceptor(logging)
                .connectTimeout(timeoutValue, TimeUnit.SECONDS)
                .readTimeout(timeoutValue, TimeUnit.SECONDS)
                .build();
    }
}
