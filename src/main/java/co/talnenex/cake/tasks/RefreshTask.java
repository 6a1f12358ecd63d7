/*
 * Runs a background loop that ticks every 500 ms and, on the UI thread, posts a RefreshAdEvent
 * once the accumulated sleep reaches the interval while ads are in the foreground and the screen
 * is on. When either condition fails, the task hides the pig and stops. Receiving any
 * RefreshAdEvent resets the counter, so refreshes come roughly every 35000 ms.
 */
package co.talnenex.cake.tasks;

import android.os.AsyncTask;

import co.talnenex.cake.Utils.CakeUtils;
import co.talnenex.cake.events.RefreshAdEvent;
import co.talnenex.cake.events.ShowPigEvent;

import de.greenrobot.event.EventBus;

public class RefreshTask extends AsyncTask<Void, Void, Void> {
    /**
     * At 500 ms per tick, the 70th tick brings timeSlept to 35000 and triggers the first refresh.
     */
    long REFRESH_INTERVAL = 35000;
    long timeSlept = 0;
    public RefreshTask() {
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new ShowPigEvent(true));
    }
    @Override
    protected Void doInBackground(Void... args) {
        while(!isCancelled())
            try {
                Thread.sleep(500);
                timeSlept += 500;
                publishProgress();
            } catch (InterruptedException ex){
            }
        return null;
    }
    @Override
    protected void onProgressUpdate(Void... args) {
        if(CakeUtils.INSTANCE.isAdsInForeground() && CakeUtils.INSTANCE.isScreenOn()){
            if(timeSlept>=REFRESH_INTERVAL){
                EventBus.getDefault().post(new RefreshAdEvent());
            }
        } else {
            EventBus.getDefault().post(new ShowPigEvent(false));
            // Cancelling ends the loop in doInBackground; the task leaves the EventBus too.
            cancel(true);
            EventBus.getDefault().unregister(this);
        }
    }
    /**
     * Also runs for the event this task posts itself, which restarts the count after each refresh.
     */
    public void onEvent(RefreshAdEvent e){
        timeSlept = 0;
    }
}
