package com.evnoto.dsgoods.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the Retrofit service. A BaseUrl URL names one call: its last path segment is the path
 * of that call's service method, so the call reaches exactly that URL. The tag only names the caller.
 */
public class HttpUtil {
    private static final OkHttpClient client = new OkHttpClient();
    /** Callbacks run on the main thread, where the screens touch their views. */
    private static final Executor mainThread = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    public static ApiService createRequest(String tag, String url) {
        return new Retrofit.Builder()
                .baseUrl(url.substring(0, url.lastIndexOf('/') + 1))
                .client(client)
                .callbackExecutor(mainThread)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static ApiService createRequest(String url) {
        return createRequest("", url);
    }

    public static ApiService createWithoutUrl(String tag) {
        return createRequest(tag, BaseUrl.API);
    }
}
