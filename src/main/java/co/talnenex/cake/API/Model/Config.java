package co.talnenex.cake.API.Model;

import java.util.List;

/**
 * Ad config: the house-content weight (0-100) and the waterfall's network order.
 */
public class Config {

    /**
     * There is no range check here; a field the JSON leaves out reads as 0.
     */
    private int house;
    /**
     * Null when the backend omits the field.
     */
    private List<String> networks;

    public int getHouse() {
        return house;
    }

    public void setHouse(int house) {
        this.house = house;
    }

    public List<String> getNetworks() {
        return networks;
    }

    public void setNetworks(List<String> networks) {
        this.networks = networks;
    }
}
