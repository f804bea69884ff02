package cn.edu.pellazo.lcell.chineseculture.network;

import android.content.Context;
import android.text.TextUtils;

import cn.edu.pellazo.lcell.chineseculture.BuildConfig;
import cn.edu.pellazo.lcell.chineseculture.account.AccessTokenEntity;
import cn.edu.pellazo.lcell.chineseculture.account.UserPrefs;
import cn.edu.pellazo.lcell.chineseculture.utils.Utils;

import java.io.IOException;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the app's Retrofit services. The two base URLs come from the system properties
 * "api.base.url" and "token.base.url", defaulting to BuildConfig's; they are read on every call,
 * so a change takes effect for the next service made.
 */
public class ServiceGenerator {

    /** Which Authorization header a service's requests carry. */
    private interface Auth {
        String header();
    }

    public static String apiBaseUrl() {
        return System.getProperty("api.base.url", BuildConfig.API_BASE_URL);
    }

    public static String tokenBaseUrl() {
        return System.getProperty("token.base.url", BuildConfig.TOKEN_BASE_URL);
    }

    /**
     * API service whose requests carry the current token (the user's, else the client's), read
     * when each request is made.
     */
    public static <S> S createService(Class<S> serviceClass, Context context) {
        return create(serviceClass, apiBaseUrl(), new Auth() {
            @Override
            public String header() {
                return Utils.getAuthorizationStr();
            }
        });
    }

    /**
     * Token-server service, authenticated as the app client (HTTP basic with its id and secret).
     */
    public static <S> S createService4Token(Class<S> serviceClass) {
        return create(serviceClass, tokenBaseUrl(), new Auth() {
            @Override
            public String header() {
                return Credentials.basic(BuildConfig.APP_CLIENT, BuildConfig.APP_SECRET);
            }
        });
    }

    /**
     * API service whose requests carry the client token, even when a user token exists.
     */
    public static <S> S createClientService(Class<S> serviceClass, Context context) {
        return create(serviceClass, apiBaseUrl(), new Auth() {
            @Override
            public String header() {
                AccessTokenEntity token = UserPrefs.getInstance().getClientToken();
                return token == null ? "" : token.getTokenType() + " " + token.getAccessToken();
            }
        });
    }

    private static <S> S create(Class<S> serviceClass, String baseUrl, final Auth auth) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        String header = auth.header();
                        if (!TextUtils.isEmpty(header)) {
                            request = request.newBuilder().header("Authorization", header).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(serviceClass);
    }
}
