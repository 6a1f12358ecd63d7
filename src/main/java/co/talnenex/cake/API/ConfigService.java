/*
 * Retrofit endpoint that fetches the remote Config object.
 */
package co.talnenex.cake.API;

import co.talnenex.cake.API.Model.Config;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * API for initial config
 */
public interface ConfigService{

    @GET("/config")
    Call<Config> getConfig();

}
