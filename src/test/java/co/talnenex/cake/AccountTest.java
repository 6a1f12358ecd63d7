/*
 * Robolectric tests of the account features in AdsActivity, run against a local test backend. Each
 * test starts the backend, signs up a user and opens AdsActivity through an ActivityController. It
 * then clicks menu items and dialog buttons, running the main looper idle after each action, and
 * checks the views, the stored preferences and the backend's records. tearDown pauses and destroys
 * the activity opened last and stops the backend.
 */
package co.talnenex.cake;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import co.talnenex.cake.Utils.PreferencesManager;
import co.talnenex.cake.structures.User;

import static android.os.Looper.getMainLooper;
import static co.talnenex.cake.TestSupport.await;
import static co.talnenex.cake.TestSupport.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private Backend backend;
    private ActivityController<AdsActivity> controller;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        // Every test starts signed in as this user, and the edit-account test expects this email
        // to be filled in already.
        signUp("ann@example.com", "secret");
    }

    @After
    public void tearDown() {
        // Every test here calls open at least once, so controller is set, but it holds only the
        // most recently opened activity.
        controller.pause().destroy();
        backend.stop();
    }

    private AdsActivity open() {
        // setup takes the activity through create, start and resume, so the ad request and
        // RefreshTask from onResume run as well.
        controller = Robolectric.buildActivity(AdsActivity.class).setup();
        return controller.get();
    }

    private AlertDialog menu(AdsActivity activity, int item) {
        // The looper is idled so the dialog fragment actually shows before the latest dialog is
        // read. The cast assumes each menu dialog is an AlertDialog.
        shadowOf(activity).clickMenuItem(item);
        shadowOf(getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        // Idling after the click lets the work posted by the button handler run before the test
        // makes its checks.
        dialog.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void payoutsListAmountDateAndStatus() throws Exception {
        // A fixed timestamp lets the expected date be formatted from the same Date with the
        // default date format.
        Date paid = new Date(1700000000000L);
        backend.addPayment(User.getCurrentUser().getUuid(), "$5.00", "PENDING", paid);
        // The checks below pin the adapter's mapping. PENDING shows PAID with the check icon, STOP
        // shows FAILED with the not-interested icon, and a null date shows LONG AGO.
        backend.addPayment(User.getCurrentUser().getUuid(), "$2.50", "STOP", null);
        ListView list = open().findViewById(R.id.payouts);
        // Payouts load asynchronously, so the test waits until onCreate's callback has set the
        // adapter.
        await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());

        View row = list.getAdapter().getView(0, null, list);
        assertEquals("$5.00", text(row, R.id.payout_amount));
        assertEquals(SimpleDateFormat.getDateInstance().format(paid), text(row, R.id.payout_date));
        assertEquals("PAID", text(row, R.id.payout_status));
        assertEquals(R.drawable.ic_check_white_24dp, icon(row));

        // The first row is passed back as the recycled view, so the adapter must overwrite every
        // field when it reuses a row.
        row = list.getAdapter().getView(1, row, list);
        assertEquals("$2.50", text(row, R.id.payout_amount));
        assertEquals("LONG AGO", text(row, R.id.payout_date));
        assertEquals("FAILED", text(row, R.id.payout_status));
        assertEquals(R.drawable.ic_not_interested_white_24dp, icon(row));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int icon(View row) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, so it can be
        // compared with the R.drawable constants.
        return shadowOf(((ImageView) row.findViewById(R.id.payout_image)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void editAccountSavesThePaypalEmail() throws Exception {
        AlertDialog dialog = menu(open(), R.id.edit_account);
        EditText email = dialog.findViewById(R.id.email);
        assertEquals("ann@example.com", email.getText().toString());
        email.setText("pay@example.com");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        String uuid = User.getCurrentUser().getUuid();
        // The save is asynchronous, so the test polls the backend's user record until paypal_email
        // changes.
        await(() -> "pay@example.com".equals(backend.users.get(uuid).get("paypal_email").getAsString()));
    }

    @Test
    public void logOutAndDeleteCloseTheScreenOnlyWhenConfirmed() {
        AdsActivity activity = open();
        // Cancelling both confirmations must leave the activity running and the user logged in.
        press(menu(activity, R.id.log_out), DialogInterface.BUTTON_NEGATIVE);
        press(menu(activity, R.id.delete_account), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        assertTrue(User.getCurrentUser().isLoggedIn());

        press(menu(activity, R.id.log_out), DialogInterface.BUTTON_POSITIVE);
        assertEquals("You have been logged out.", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertFalse(User.getCurrentUser().isLoggedIn());
        // Logging out also clears the stored user JSON, so the preference reads back as null.
        assertNull(PreferencesManager.getString(activity, "user_json"));

        // The logged-out activity is finishing, so a fresh one is opened. controller now points at
        // it, and tearDown closes this one.
        activity = open();
        press(menu(activity, R.id.delete_account), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Your account has been deleted.", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
