/*
 * Fetches the current user's payments from the server once and keeps them in a static list, so
 * later calls answer from memory without a request. Results go back through the caller's Callback;
 * a failed request hands it null and caches nothing, so the next call tries again.
 */
package co.talnenex.cake.Utils;

import co.talnenex.cake.API.UserService;
import co.talnenex.cake.ChargerPay;
import co.talnenex.cake.Interfaces.Callback;
import co.talnenex.cake.structures.Payment;
import co.talnenex.cake.structures.User;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class PayoutManager {

    private static List<Payment> payouts;

    public static void getPayouts(final Callback<List<Payment>> callback) {
        // Only a null cache triggers a fetch, so a cached empty list is returned as is; two calls
        // made before the first response both send a request.
        if (payouts != null) {
            callback.done(payouts);
        } else {
            UserService userService = ChargerPay.getChargerPayRetrofit().create(UserService.class);
            Call<List<Payment>> responseCall = userService.getPayments(User.getCurrentUser().getUuid());
            responseCall.enqueue(new retrofit2.Callback<List<Payment>>() {
                @Override
                public void onResponse(Call<List<Payment>> call, Response<List<Payment>> response) {
                    // Retrofit gives a null body for an unsuccessful response, so the cache stays
                    // null and the caller gets null, as on failure.
                    List<Payment> payments = response.body();
                    payouts = payments;
                    callback.done(payments);
                }

                @Override
                public void onFailure(Call<List<Payment>> call, Throwable t) {
                    callback.done(null);
                }
            });
        }
    }

}
