package co.talnenex.cake.API.Model;

import co.talnenex.cake.structures.Device;

/**
 * Body of an ad request: the device the ad opportunity is for.
 */
public class AdRequest {

    /**
     * Holds null when the device has not been registered yet.
     */
    private String device_uuid;

    public AdRequest(Device device) {
        this.device_uuid = device.getDeviceId();
    }
}
