/*
 * Retrofit endpoints for creating, reading and updating users, logging in with hashed Credentials
 * and listing a user's devices and payments. Retrofit binds each argument by its annotation, so
 * the body-first order in putUser does not matter.
 */
package co.talnenex.cake.API;

import co.talnenex.cake.API.Model.Credentials;
import co.talnenex.cake.structures.Device;
import co.talnenex.cake.structures.Payment;
import co.talnenex.cake.structures.User;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * API for user CRUD
 */
public interface UserService{

    @POST("/user")
    Call<User> postUser(@Body User userData);

    @GET("/user/{id}")
    Call<User> getUser(@Path("id") String id);

    /**
     * The backend's reply to an update carries no body, hence Void.
     */
    @PUT("/user/{id}")
    Call<Void> putUser(@Body User user, @Path("id") String id);

    @POST("/user/login")
    Call<User> login(@Body Credentials credentials);

    @GET("/user/{id}/devices")
    Call<List<Device>> getDevices(@Path("id") String id);

    @GET("/user/{id}/payments")
    Call<List<Payment>> getPayments(@Path("id") String id);

}
