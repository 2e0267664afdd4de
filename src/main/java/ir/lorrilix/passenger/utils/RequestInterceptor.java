package ir.lorrilix.passenger.utils;

import java.io.IOException;

import ir.lorrilix.passenger.application.App;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds to every request the header pair the socket requests carry in their body (App
 * buildRequestJson): the native key/value and the two-letter language.
 */
public class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        String[] pair = App.stringFromJNI();
        Request request = chain.request().newBuilder()
                .header(pair[0], pair[1])
                .header("accept-language", App.getInstance().getPrefs().getLanguage().substring(0, 2))
                .build();
        return chain.proceed(request);
    }
}
