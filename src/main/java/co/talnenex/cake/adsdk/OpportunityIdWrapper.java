/*
 * Read-only holder of an opportunity id; this class has no setter.
 */
package co.talnenex.cake.adsdk;

public class OpportunityIdWrapper {
    private String opportunityId;

    public String getOpportunityId() {
        return opportunityId;
    }
}
