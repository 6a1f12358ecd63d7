package co.talnenex.cake.structures;

import android.os.Build;

import co.talnenex.cake.API.DeviceService;
import co.talnenex.cake.ChargerPay;
import co.talnenex.cake.Interfaces.Callback;
import co.talnenex.cake.Utils.AndroidUtils;
import co.talnenex.cake.Utils.PreferencesManager;

import com.google.gson.Gson;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * This phone as the backend knows it; one shared instance lives in currentDevice, loaded from and
 * written back to the "device_json" preference.
 */
public class Device {
    private String uuid;
    private String android_id;
    private String model;
    private String user_uuid;
    private int coins;
    /**
     * Loaded lazily; saveDevice replaces it together with the stored JSON.
     */
    private static Device currentDevice;
    private static DeviceService deviceService;

    /**
     * The id the backend gave this device; null until it is registered.
     */
    public String getDeviceId() {
        return uuid;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public static Device getCurrentDevice() {
        // With no saved JSON, an empty Device is used, and its id is null.
        if (currentDevice == null) {
            String device_json = PreferencesManager.getString(ChargerPay.getContext(), "device_json");
            if (device_json != null) {
                currentDevice = new Gson().fromJson(device_json, Device.class);
            } else {
                currentDevice = new Device();
            }
        }
        return currentDevice;
    }

    private static void saveDevice(Device device) {
        currentDevice = device;
        // Persisted so that a restart restores the same device without a network call.
        PreferencesManager.putString(ChargerPay.getContext(), "device_json", new Gson().toJson(device));
    }

    private static DeviceService getDeviceService() {
        if (deviceService == null)
            deviceService = ChargerPay.getChargerPayRetrofit().create(DeviceService.class);
        return deviceService;
    }

    /**
     * Blocks on the network, so call it off the UI thread; the callback runs on the calling thread
     * with the registered device, or with null when the call fails.
     */
    public static void registerDevice(User user, final Callback<Device> callback) {
        // uuid and coins are not set here; the registered device comes from the backend's reply.
        Device device = new Device();
        device.android_id = AndroidUtils.getDeviceId(ChargerPay.getContext());
        device.model = Build.MODEL;
        device.user_uuid = user.getUuid();
        Device registered = null;
        try {
            Response<Device> response = getDeviceService().postDevice(device).execute();
            if (response.isSuccessful()) {
                registered = response.body();
                saveDevice(registered);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Called exactly once, including after an IOException.
        callback.done(registered);
    }

    /**
     * Calls back on the main thread with the backend's copy of the current device, or with null
     * when the backend doesn't have it or can't be reached.
     */
    public static void getCurrentDeviceFromBackend(final Callback<Device> callback) {
        // Enqueued, so the Retrofit's executor posts the result to the main thread.
        getDeviceService().getDevice(getCurrentDevice().getDeviceId()).enqueue(new retrofit2.Callback<Device>() {
            @Override
            public void onResponse(Call<Device> call, Response<Device> response) {
                // The body is null for an error status such as 404, which is reported as null just
                // like a failure.
                Device device = response.body();
                if (device != null) {
                    // Only a received device overwrites the cache; on null the saved copy stays.
                    saveDevice(device);
                }
                callback.done(device);
            }

            @Override
            public void onFailure(Call<Device> call, Throwable t) {
                callback.done(null);
            }
        });
    }
}
