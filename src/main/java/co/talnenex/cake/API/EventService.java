/*
 * Retrofit endpoint that posts one analytics event and expects no response body.
 */
package co.talnenex.cake.API;

import co.talnenex.cake.API.Model.CakeAnalyticsEvent;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * API for sending analytics events
 */
public interface EventService {

    @POST("/event")
    Call<Void> postEvent(@Body CakeAnalyticsEvent event);

}
