/*
 * Retrofit endpoints that create a device on the backend and fetch one by id, each returning the
 * backend's Device.
 */
package co.talnenex.cake.API;

import co.talnenex.cake.structures.Device;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * API for device CRUD
 */
public interface DeviceService{

    @POST("/device")
    Call<Device> postDevice(@Body Device device);

    @GET("/device/{id}")
    Call<Device> getDevice(@Path("id") String id);

}
