/*
 * Adapts Tapjoy with a two-step load. start only keeps the activity; load connects with the key
 * from resources and starts the session, and onConnectSuccess then creates a placement and
 * requests its content. Connect or request failure reports onFail, onContentReady reports
 * onSuccess, and onContentDismiss reports onCompleted. show displays the placement's content, and
 * destroy stops activity tracking and ends the session started in load.
 */
package co.talnenex.cake.adsdk.providers;

import android.app.Activity;

import co.talnenex.cake.R;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.Tapjoy;

import java.util.List;

public class TapjoyProvider extends AdProvider implements TJConnectListener, TJPlacementListener {
    private Activity activity;
    private List<String> keys;

    /**
     * Set only in onConnectSuccess, so show relies on a connect having succeeded first.
     */
    TJPlacement tjPlacement;

    @Override public void start(Activity activity) {
        this.activity = activity;
    }

    @Override public void load() {
        // Connecting is asynchronous; the outcome arrives in onConnectSuccess or onConnectFailure.
        Tapjoy.connect(activity, activity.getString(R.string.tapjoy_key), null, this);
        Tapjoy.startSession();
        Tapjoy.onActivityStart(activity);
    }

    @Override public void show() {
        tjPlacement.showContent();
    }

    @Override public void destroy() {
        Tapjoy.onActivityStop(activity);
        Tapjoy.endSession();
    }

    @Override public String toString() {
        return "tapjoy";
    }

    @Override public void onConnectSuccess() {
        // The same resource key used to connect is passed as the placement name.
        tjPlacement = new TJPlacement(activity, activity.getString(R.string.tapjoy_key), this);
        tjPlacement.requestContent();
    }

    @Override public void onConnectFailure() {
        callback.onFail();
    }

    /**
     * A filled request is not yet success for the waterfall; onContentReady reports it once the
     * content can be shown.
     */
    @Override public void onRequestSuccess(TJPlacement tjPlacement) {
    }

    @Override public void onRequestFailure(TJPlacement tjPlacement, TJError tjError) {
        callback.onFail();
    }

    @Override public void onContentReady(TJPlacement tjPlacement) {
        callback.onSuccess();
    }

    @Override public void onContentShow(TJPlacement tjPlacement) { }

    @Override public void onContentDismiss(TJPlacement tjPlacement) {
        callback.onCompleted();
    }

    /**
     * Purchase and reward requests from the placement are ignored.
     */
    @Override
    public void onPurchaseRequest
            (TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s) { }

    @Override public void onRewardRequest(
            TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s, int i
    ) { }
}
