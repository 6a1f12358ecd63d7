/*
 * Fills the compliment text once, at creation; the screen keeps no other state and handles no
 * events.
 */
package co.talnenex.cake;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import co.talnenex.cake.Utils.ComplimentGenerator;

/**
 * House content, shown when no ad is: a compliment.
 */
public class NoAdsAvailableActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before findViewById can find the compliment view.
        setContentView(R.layout.activity_no_ads);
        ((TextView) findViewById(R.id.compliment)).setText(ComplimentGenerator.getCompliment());
    }
}
