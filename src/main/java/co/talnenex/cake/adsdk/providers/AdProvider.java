/*
 * Base contract for each ad network in the waterfall: start once with an activity, then load, show
 * and destroy, reporting results through the callback given to setCallback.
 */
package co.talnenex.cake.adsdk.providers;

import android.app.Activity;

import co.talnenex.cake.adsdk.WaterfallAdCallback;

abstract public class AdProvider {
    /**
     * Subclass listeners call this with no null check, so setCallback must run before any SDK
     * event can arrive.
     */
    WaterfallAdCallback callback;

    abstract public void start(Activity activity);

    abstract public void load();

    abstract public void show();

    abstract public void destroy();

    abstract public String toString();

    public void setCallback(WaterfallAdCallback callback) {
        this.callback = callback;
    }
}
