/*
 * Keeps ads running while the screen is resumed and shows the device's coin balance and the user's
 * payouts. onCreate fills the balance from the stored device, registers on the EventBus and asks
 * PayoutManager for payouts to fill the list. onResume raises the foreground flag, shows an ad off
 * the UI thread and starts a RefreshTask, and onPause lowers the flag. Each RefreshAdEvent shows
 * another ad on a background thread, and each PointsUpdatedEvent rewrites the balance. The
 * registration in onCreate must stay paired with the unregister in onDestroy.
 */
package co.talnenex.cake;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import co.talnenex.cake.Utils.AdManager;
import co.talnenex.cake.Utils.AndroidUtils;
import co.talnenex.cake.Utils.CakeUtils;
import co.talnenex.cake.Utils.PayoutManager;
import co.talnenex.cake.events.PointsUpdatedEvent;
import co.talnenex.cake.events.RefreshAdEvent;
import co.talnenex.cake.front_end.DeleteConfirmDialog;
import co.talnenex.cake.front_end.EditAccountDialog;
import co.talnenex.cake.front_end.LogOutConfirmDialog;
import co.talnenex.cake.front_end.PayoutAdapter;
import co.talnenex.cake.structures.Device;
import co.talnenex.cake.structures.Payment;
import co.talnenex.cake.tasks.RefreshTask;

import de.greenrobot.event.EventBus;

/**
 * Shows ads while in the foreground, refreshing them through RefreshTask, with the device's coin
 * balance and the user's payouts.
 */
public class AdsActivity extends Activity {

    private AdManager adManager;
    private TextView coins;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads);
        coins = (TextView) findViewById(R.id.coins);
        // The first balance comes from the locally stored Device, so it can lag the backend until
        // a PointsUpdatedEvent arrives.
        coins.setText(String.valueOf(Device.getCurrentDevice().getCoins()));
        // Without this registration neither event handler below is ever called.
        EventBus.getDefault().register(this);
        adManager = AdManager.getInstance(this);
        // A null list leaves the payouts view without an adapter. The amounts array runs parallel
        // to the payments array, so index i in both is the same payout.
        PayoutManager.getPayouts(payments -> {
            if (payments != null) {
                String[] amounts = new String[payments.size()];
                for (int i = 0; i < amounts.length; i++) {
                    amounts[i] = payments.get(i).getAmount();
                }
                ((ListView) findViewById(R.id.payouts)).setAdapter(
                        new PayoutAdapter(this, amounts, payments.toArray(new Payment[0])));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is true only between onResume and onPause.
        CakeUtils.INSTANCE.setAdsInForeground(true);
        // showAd may block on the config call.
        AndroidUtils.runInBackground(adManager::showAd);
        // Each resume starts a new RefreshTask.
        new RefreshTask().execute();
    }

    @Override
    protected void onPause() {
        super.onPause();
        CakeUtils.INSTANCE.setAdsInForeground(false);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        adManager.onDestroy();
        super.onDestroy();
    }

    @SuppressWarnings("unused")
    public void onEventBackgroundThread(RefreshAdEvent event) {
        adManager.showAd();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(PointsUpdatedEvent event) {
        coins.setText(String.valueOf(event.getPoints()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ads, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each of the three items opens its own dialog fragment under a fixed tag, and any other
        // id falls through to the default handling.
        switch (item.getItemId()) {
            case R.id.edit_account:
                new EditAccountDialog().show(getFragmentManager(), "edit_account");
                return true;
            case R.id.log_out:
                new LogOutConfirmDialog().show(getFragmentManager(), "log_out");
                return true;
            case R.id.delete_account:
                new DeleteConfirmDialog().show(getFragmentManager(), "delete_account");
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
