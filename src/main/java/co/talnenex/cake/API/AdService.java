/*
 * Retrofit endpoint declarations for fetching an ad, reporting its progress and uploading ad logs;
 * AdManager creates this service and uses getAd, updateAd and houseAd, where houseAd differs from
 * updateAd only by the trailing /house path segment.
 */
package co.talnenex.cake.API;

import co.talnenex.cake.API.Model.AdRequest;
import co.talnenex.cake.adsdk.AdLog;
import co.talnenex.cake.structures.Ad;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * API for Ad requests and updates
 */
public interface AdService{

    @POST("/ad")
    Call<Ad> getAd(@Body AdRequest create);

    @PUT("/ad/{uuid}")
    Call<Ad> updateAd(@Path("uuid") String uuid, @Body Ad.StepMessage payload);

    @PUT("/ad/{uuid}/house")
    Call<Ad> houseAd(@Path("uuid") String uuid, @Body Ad.StepMessage payload);

    @POST("/ads/log/{opportunityId}")
    Call<Void> sendAdLogs(@Body List<AdLog> adLogs, @Path("opportunityId") String opportunityId);

}
