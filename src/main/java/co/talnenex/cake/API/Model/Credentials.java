/*
 * Login payload that holds the email, a SHA-256 hash of the password and the device id. The hash
 * is computed once in the constructor, so the plain password is never kept in the object.
 */
package co.talnenex.cake.API.Model;

import co.talnenex.cake.structures.Device;

import com.google.common.base.Charsets;
import com.google.common.hash.Hashing;

/**
 * Model used for Login Credentials
 */
public class Credentials {

    private String email;
    private String password;
    private String device_uuid;

    /**
     * device_uuid stays null when no current device is passed in.
     */
    public Credentials(String email, String password, Device currentDevice) {
        this.email = email;
        this.password = sha256ify(password);
        if (currentDevice != null) {
            this.device_uuid = currentDevice.getDeviceId();
        }
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Guava returns the digest of the UTF-8 bytes as a 64-character lowercase hex string.
     */
    private String sha256ify(String password) {
        return Hashing.sha256().hashString(password, Charsets.UTF_8).toString();
    }

}
