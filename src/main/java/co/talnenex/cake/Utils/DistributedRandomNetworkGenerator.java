/*
 * Weighted random picker: each name gets its percentage divided by 100, and a draw walks the
 * cumulative weights until the scaled random value fits.
 */
package co.talnenex.cake.Utils;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Picks a network at random, weighted by the percentage each network was added with.
 */
public class DistributedRandomNetworkGenerator {
    private HashMap<String, Double> distribution;
    /**
     * Running total of all stored fractions, for example 0.3 + 0.7 = 1.0 for house 30 and ad 70.
     */
    private double distSum;

    public DistributedRandomNetworkGenerator() {
        distribution = new HashMap<>();
    }

    /**
     * Re-adding an existing name subtracts its old fraction first, so distSum always equals the
     * sum of the stored values.
     */
    public void addNetwork(String result, Integer percentageIntValue) {
        double percentage = (float) percentageIntValue/100;
        if (distribution.get(result) != null)  distSum -= distribution.get(result);
        distribution.put(result, percentage);
        distSum += percentage;
    }

    /**
     * rand / ratio equals rand * distSum, which scales [0,1) onto the total weight. Example: with
     * 0.3 and 0.7 and rand 0.5, 0.5 passes the first bucket if that bucket is 0.7, else the
     * second. Each bucket's share is the same whatever order HashMap iterates in.
     */
    public String getDistributedRandomNetwork() {
        double rand = Math.random();
        double ratio = 1.0f / distSum;
        double tempDist = 0;
        for (String network : distribution.keySet()) {
            tempDist += distribution.get(network);
            if (rand / ratio <= tempDist) {
                return network;
            }
        }
        // Reached on an empty distribution, or if no cumulative bound catches the scaled value.
        return "WAT";
    }

}
