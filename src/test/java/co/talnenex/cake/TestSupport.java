package co.talnenex.cake;

import android.app.Application;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import backend.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import co.talnenex.cake.Utils.AdManager;
import co.talnenex.cake.Utils.PayoutManager;
import co.talnenex.cake.Utils.PreferencesManager;
import co.talnenex.cake.structures.Device;
import co.talnenex.cake.structures.User;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the tests: the backend stand-in, a device id, waiting on the app's threads, and
 * signing up through the intro screens.
 */
final class TestSupport {

    /**
     * Also forgets the app's state from an earlier test of the class, as a new process would.
     */
    static Backend startBackend() throws Exception {
        // The app keeps these in static fields, which outlive a test in the same JVM. Clearing
        // them keeps a user, device or ad state of an earlier test out of this one.
        forget(User.class, "currentUser");
        forget(Device.class, "currentDevice");
        forget(AdManager.class, "mRef");
        forget(PayoutManager.class, "payouts");
        Application app = RuntimeEnvironment.getApplication();
        // Tests compare headers and device records against this value.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "test-android-id");
        // Each test binds the port from base_url. tearDown must stop the server, or the next start
        // cannot bind the same port.
        return Backend.start(app.getString(R.string.base_url));
    }

    private static void forget(Class<?> owner, String field) throws Exception {
        Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        // The fields are static, so the receiver is null.
        f.set(null, null);
    }

    /**
     * Runs the main looper until the condition holds, while the app's background threads work.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 10 s. The looper is idled before the first check so that work already
        // posted counts.
        long end = System.currentTimeMillis() + 10000;
        shadowOf(getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
    }

    /**
     * Gives the app's background threads a moment, running what they post.
     */
    static void settle() throws InterruptedException {
        // About 500 ms in all: 25 rounds of 20 ms.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
    }

    static void click(IntroActivity activity, int id) {
        activity.findViewById(id).performClick();
        // A click may post work; idling runs it so the next assertion sees the result.
        shadowOf(getMainLooper()).idle();
    }

    static void type(IntroActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static ActivityController<IntroActivity> launch() {
        ActivityController<IntroActivity> controller = Robolectric.buildActivity(IntroActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        return controller;
    }

    /**
     * Fills in the sign-up form and sends it; returns the activity once the token is stored.
     */
    static IntroActivity signUp(String email, String password, String confirm) throws InterruptedException {
        // Returns without waiting for the backend, so tests can check field errors that need no
        // request.
        IntroActivity activity = launch().get();
        click(activity, R.id.btnOneToTwo);
        click(activity, R.id.btnTwoToThree);
        type(activity, R.id.editName, "Ann");
        type(activity, R.id.editEmail, email);
        type(activity, R.id.editPassword, password);
        type(activity, R.id.editPasswordConfirm, confirm);
        click(activity, R.id.btnSignUp);
        return activity;
    }

    static void signUp(String email, String password) throws InterruptedException {
        signUp(email, password, password);
        // Returns only once a token is stored, that is, after a successful sign-up. A failing
        // sign-up ends in the 10 s timeout.
        await(() -> PreferencesManager.getString(RuntimeEnvironment.getApplication(), "token") != null);
    }

    static boolean visible(IntroActivity activity, int id) {
        View view = activity.findViewById(id);
        // A view that is not in the layout counts as not visible instead of throwing.
        return view != null && view.getVisibility() == View.VISIBLE;
    }
}
