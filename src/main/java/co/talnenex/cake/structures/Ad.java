package co.talnenex.cake.structures;

/**
 * An ad opportunity from the backend; value is the coins it earns once shown.
 */
public class Ad {

    private String uuid;
    /**
     * Set by Gson from the backend's JSON and read directly, without a getter.
     */
    public int value;

    public String getUuid() {
        return uuid;
    }

    /**
     * Reports which step of an ad the device reached.
     */
    public static class StepMessage {
        /**
         * The snake-case field names become the JSON keys that Gson writes.
         */
        private String ad_uuid;
        private int step;
        private String device_uuid;

        public StepMessage(Ad ad, int step, Device device) {
            this.ad_uuid = ad.getUuid();
            this.step = step;
            this.device_uuid = device.getDeviceId();
        }
    }
}
