/*
 * OkHttp interceptor that copies the current user's uuid and device's id into User-Id and
 * Device-Id headers before each request proceeds.
 */
package co.talnenex.cake.Utils;

import co.talnenex.cake.structures.Device;
import co.talnenex.cake.structures.User;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor for Retrofit, adds the device/user id headers to all the calls it intercepts.
 */
public class IDHeadersInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();

        // Request customization: add request headers
        Request.Builder requestBuilder = original.newBuilder();

        // Each header is added only when both the current object and its id are non-null. header()
        // replaces any existing value with that name.
        if (User.getCurrentUser() != null && User.getCurrentUser().getUuid() != null) {
            requestBuilder.header("User-Id", User.getCurrentUser().getUuid());
        }

        if (Device.getCurrentDevice() != null && Device.getCurrentDevice().getDeviceId() != null) {
            requestBuilder.header("Device-Id", Device.getCurrentDevice().getDeviceId());
        }
        // The original request is left untouched; only this rebuilt copy goes down the chain.
        Request request = requestBuilder.build();
        return chain.proceed(request);
    }
}
