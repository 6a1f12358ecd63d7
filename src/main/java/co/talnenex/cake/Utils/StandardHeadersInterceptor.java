/*
 * Adds device and environment headers to every request passing through this OkHttp interceptor,
 * then forwards the rebuilt request down the chain. Values come from AndroidUtils using the
 * context held by ChargerPay. header() replaces any existing header of the same name. App version,
 * network type and carrier are sent as the literal text "null" when their getter returns null, and
 * each of the three getters is called twice, once for the check and once for the value.
 */
package co.talnenex.cake.Utils;

import android.os.Build;

import co.talnenex.cake.ChargerPay;

import java.io.IOException;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class StandardHeadersInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        // Request customization: add request headers
        Request.Builder requestBuilder = original.newBuilder()
                .header("App-Version", AndroidUtils.getAppVersion(ChargerPay.getContext()) != null ?
                        AndroidUtils.getAppVersion(ChargerPay.getContext()) : "null")
                .header("Country", Locale.getDefault().getCountry())
                .header("Connection-Type", AndroidUtils.getNetworkType() != null ?
                        AndroidUtils.getNetworkType() : "null")
                .header("Carrier", AndroidUtils.getCarrier(ChargerPay.getContext()) != null ?
                        AndroidUtils.getCarrier(ChargerPay.getContext()) : "null")
                .header("OS-Version", AndroidUtils.getOsVersion(ChargerPay.getContext()))
                .header("Google-Advertiser-Id", AndroidUtils.getAdId(ChargerPay.getContext()))
                .header("Device-Name", Build.MODEL)
                .header("Timezone", TimeZone.getDefault().getID())
                .header("Android-Id", AndroidUtils.getDeviceId(ChargerPay.getContext()))

                .method(original.method(), original.body());

        // The rebuilt request keeps the original method and body, so only the headers differ.
        Request request = requestBuilder.build();
        // The response from the rest of the chain is returned unchanged.
        return chain.proceed(request);
    }
}
