/*
 * Events a provider reports to WaterfallAd: ad loaded, ad finished, or load failed.
 */
package co.talnenex.cake.adsdk;

public interface WaterfallAdCallback {
    void onSuccess();

    void onCompleted();

    void onFail();
}
