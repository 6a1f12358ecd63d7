/*
 * Holds the signed-in account and keeps one shared instance of it. That instance is loaded lazily
 * from stored JSON, or created empty. Server calls go through one lazily created UserService:
 * instance methods enqueue asynchronous calls and report through callbacks, while login and
 * registerUser make blocking calls inside a background runner. Every successful fetch, login or
 * sign-up passes the returned user to saveUser, which replaces the shared instance and persists
 * its JSON and token. Login happens twice: first with no device, then again with the device
 * registered for the new current user.
 */
package co.talnenex.cake.structures;

import android.app.Activity;
import android.widget.Toast;

import co.talnenex.cake.API.Model.Credentials;
import co.talnenex.cake.API.UserService;
import co.talnenex.cake.ChargerPay;
import co.talnenex.cake.Utils.AndroidUtils;
import co.talnenex.cake.Utils.PreferencesManager;
import co.talnenex.cake.events.UserLoggedInEvent;
import co.talnenex.cake.events.UserSignedUpEvent;

import com.google.common.base.Charsets;
import com.google.common.hash.Hashing;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class User{
    private String email;
    private String paypal_email;
    private String password;
    private String uuid;
    private List<Device> devices;
    /**
     * Public because saveUser reads it directly; a null token is never written to preferences.
     */
    public String token = null;
    private int coins;
    /**
     * Shared by all callers; filled by getCurrentUser on first use and replaced by every saveUser
     * call.
     */
    private static User currentUser;
    private static UserService userService;

    /**
     * Also overwrites paypal_email, so a different payout address must be set with setPaypalEmail
     * after this call.
     */
    public void setEmail(String email){
        this.email=email;
        paypal_email = email;
    }

    public String getPaypalEmail(){
        return paypal_email;
    }

    public String getUuid(){
        return uuid;
    }

    protected User(){

    }


    /**
     * Preferences are read only while nothing is cached; later calls return the cached object.
     * With no stored JSON the result is a blank User whose uuid, email and token are null and
     * coins zero.
     */
    public static User getCurrentUser(){
        if(currentUser==null)
        {
            String user_json = PreferencesManager.getString(ChargerPay.getContext(),"user_json");
            if(user_json!=null){
                Gson gson = new Gson();
                currentUser = gson.fromJson(user_json, User.class);
            }
            else
            {
                currentUser = new User();
            }
        }

        return currentUser;
    }



    /**
     * Looks the user up by this object's uuid. The fetched user, not this object, becomes the
     * current user, so callers should use the object given to done.
     */
    public void getInBackground(final UserCallback callback){
        getUserService().getUser(uuid).enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                User obtainedUser = response.body();
                // An error status brings no user, so the stored one is kept.
                if(obtainedUser == null){
                    if(callback!=null)
                        callback.error(response.message());
                    return;
                }
                User.saveUser(obtainedUser);
                if(callback!=null)
                    callback.done(obtainedUser);
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                if(callback!=null)
                    callback.error(t.getMessage());
            }
        });
    }


    public boolean isLoggedIn(){
        return PreferencesManager.getString(ChargerPay.getContext(),"token") !=null;
    }

    public interface UserCallback{
        void done(User user);
        void error(String errorMessage);
    }



    public interface DevicesCallback{
        void done(List<Device> devices);
        void error(String errorMessage);
    }

    public void getDevicesInBackground(final DevicesCallback callback){
        getUserService().getDevices(uuid).enqueue(new Callback<List<Device>>() {
            @Override
            public void onResponse(Call<List<Device>> call, Response<List<Device>> response) {
                devices = response.body();
                if(callback!=null)
                    callback.done(devices);
            }

            @Override
            public void onFailure(Call<List<Device>> call, Throwable t) {
                if(callback!=null)
                    callback.error(t.getMessage());

            }
        });
    }

    public void getDevicesInBackground() {
        getDevicesInBackground(null);
    }

    /**
     * Stores the SHA-256 digest of the UTF-8 text as lowercase hex, so any password becomes 64
     * characters and the plain text is not kept.
     */
    public void setPassword(String password) {
        this.password = Hashing.sha256()
                .hashString(password, Charsets.UTF_8)
                .toString();
    }



    public void getInBackground(){
        getInBackground(null);
    }

    public int getCoins(){
        return coins;
    }


    /**
     * Built on first use and reused by every later call.
     */
    private static UserService getUserService(){
        if(userService==null)
            userService = ChargerPay.getChargerPayRetrofit().create(UserService.class);
        return userService;
    }

    /**
     * The first performLogin has no device; its saveUser sets currentUser, which registerDevice
     * then uses. The callback receives the result of the second login, which sends the new device;
     * a failed first login reports false without registering anything.
     */
    public static void login (final Activity activity , final String email, final String password, final co.talnenex.cake.Interfaces.Callback<Boolean> callback){
        AndroidUtils.runInBackground(() -> {
            if(performLogin(activity, email, password, null)) {
                // logged in, device not registered yet
                EventBus.getDefault().post(new UserLoggedInEvent());
                Device.registerDevice(currentUser, new co.talnenex.cake.Interfaces.Callback<Device>() {
                    @Override
                    public void done(Device device) {
                        callback.done(performLogin(activity, email, password, device));
                    }
                });
            } else {
                callback.done(false);
            }
        });
    }

    /**
     * execute() blocks, so this must run off the main thread. Only status 200 counts as success;
     * any other status shows the server's error text as a toast and returns false, and an
     * IOException returns false with no message.
     */
    private static boolean performLogin (final Activity activity, final String email, final String password, final Device device){
        try {
            Credentials credentials = new Credentials(email, password, device);
            final Response<User> response = getUserService().login(credentials).execute();
            if(response.code() == 200){
                saveUser(response.body());
                return true;
            } else {
                activity.runOnUiThread(() -> {
                    try {
                        Toast.makeText(ChargerPay.getContext(), response.errorBody().string(), Toast.LENGTH_LONG).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * When the returned user has no token, the previously stored token stays, so isLoggedIn keeps
     * its earlier answer.
     */
    private static void saveUser(User user) {
        currentUser = user;
        Gson gson = new Gson();
        String json = gson.toJson(user);

        PreferencesManager.putString(ChargerPay.getContext(),"user_json",json);
        if(user.token !=null)
            PreferencesManager.putString(ChargerPay.getContext(),"token",user.token);
    }

    /**
     * The password is hashed by setPassword before posting, and email fills both address fields.
     * After a 200 status, the returned user is saved, a device is registered, and a login with
     * that device runs. callback.done then fires whatever that login returned; on any other status
     * or an IOException the callback is never called.
     */
    public static void registerUser(final Activity activity, final String email, final String password, final co.talnenex.cake.Interfaces.Callback<Void> callback){
        AndroidUtils.runInBackground(() -> {
            User user = new User();
            user.setPassword(password);
            user.setEmail(email);
            try {
                final Response<User> response = getUserService().postUser(user).execute();
                if(response.code() == 200){
                    EventBus.getDefault().post(new UserSignedUpEvent());
                    saveUser(response.body());
                    Device.registerDevice(response.body(), new co.talnenex.cake.Interfaces.Callback<Device>() {
                        @Override
                        public void done(Device device) {
                            performLogin(activity, email, password, device);
                            callback.done(null);
                        }
                    });
                } else {
                    activity.runOnUiThread(() -> {
                        try {
                            Toast.makeText(ChargerPay.getContext(), response.errorBody().string(), Toast.LENGTH_LONG).show();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    });
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Sends this object to the server under its own uuid. Both outcomes are ignored, and the
     * stored copy is left unchanged.
     */
    public void saveInBackground(){
        getUserService().putUser(this, getUuid()).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {

            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {

            }
        });
    }

    /**
     * Changes only the payout address; email stays as set.
     */
    public void setPaypalEmail(String newEmail) {
        paypal_email = newEmail;
    }

}
