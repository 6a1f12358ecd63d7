/*
 * Single-method listener meant to be told when an ad finishes.
 */
package co.talnenex.cake.adsdk;

public interface OnAdCompleteListner {
    void onAdComplete();
}
