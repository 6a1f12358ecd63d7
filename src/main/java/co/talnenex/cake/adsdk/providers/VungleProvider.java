/*
 * Adapts Vungle. start keeps the activity; load takes the shared instance, registers this
 * listener, initializes with the app id, resumes, and checks playability after a delay. Success
 * can come from that check or from onAdPlayableChanged(true), so it may be reported twice.
 * Unavailable reports failure, ad end reports completion, and destroy pauses and clears the
 * listeners.
 */
package co.talnenex.cake.adsdk.providers;

import android.app.Activity;
import android.os.Handler;

import co.talnenex.cake.R;

import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

public class VungleProvider extends AdProvider implements EventListener {

    private Activity activity;
    private VunglePub vunglePub;

    public VungleProvider() {
        // load fetches the instance again, so the value set here is replaced on every load.
        vunglePub = VunglePub.getInstance();
    }
    @Override public void start(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void load() {
        vunglePub = VunglePub.getInstance();
        vunglePub.setEventListeners(this);
        vunglePub.init(activity, activity.getString(R.string.vungle_app_id));
        vunglePub.onResume();

        // Report success if an ad became playable within the delay
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                // Checked once, 5000 ms after load; if nothing is playable yet, this check reports
                // nothing and the outcome rests on the listener events.
                if (vunglePub.isAdPlayable()) {
                    callback.onSuccess();
                }
            }
        }, 5000);
    }

    @Override public String toString() {
        return "vungle";
    }

    @Override public void show() {
        vunglePub.playAd();
    }

    @Override public void destroy() {
        vunglePub.onPause();
        vunglePub.clearEventListeners();
    }

    /**
     * Both flags are ignored; every ad end reports completion.
     */
    @Override public void onAdEnd(boolean b, boolean b1) {
        callback.onCompleted();
    }

    @Override public void onAdStart() { }

    @Override public void onAdUnavailable(String s) {
        callback.onFail();
    }

    @Override public void onAdPlayableChanged(boolean isAdPlayable) {
        // Only a change to playable is reported; a change to not playable reaches no callback.
        if (isAdPlayable) {
            callback.onSuccess();
        }
    }

    @Override public void onVideoView(boolean b, int i, int i1) { }
}
