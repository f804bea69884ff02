package cn.edu.pellazo.lcell.chineseculture.network;

/**
 * Services whose calls may be RxJava Observables, on the API base URL with the current token.
 */
public class RetrofitClient {

    public static <T> T createApi(Class<T> clazz) {
        return ServiceGenerator.createService(clazz, null);
    }
}
