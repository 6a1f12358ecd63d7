/*
 * Drives IntroActivity under Robolectric against the in-memory backend. It walks the welcome steps
 * and the links between the sign-up and log-in forms, then signs up, checks form errors, signs up
 * with a taken email, and logs in with a wrong and then a right password. Clicks and typing go
 * through TestSupport helpers that idle the main looper after each click. Outcomes are checked in
 * the backend's maps, the stored token preference, field errors and the latest toast.
 */
package co.talnenex.cake;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import co.talnenex.cake.Utils.PreferencesManager;

import static co.talnenex.cake.TestSupport.await;
import static co.talnenex.cake.TestSupport.click;
import static co.talnenex.cake.TestSupport.launch;
import static co.talnenex.cake.TestSupport.signUp;
import static co.talnenex.cake.TestSupport.type;
import static co.talnenex.cake.TestSupport.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void stepsAndLinksShowTheirViews() {
        // launch builds and sets up the activity, then idles the main looper, so its first screen
        // is ready.
        IntroActivity activity = launch().get();
        assertTrue(visible(activity, R.id.image_step_one));
        assertFalse(visible(activity, R.id.image_step_two));
        // Each step button hides the current step's view and shows the next one; the third step is
        // the sign-up form.
        click(activity, R.id.btnOneToTwo);
        assertTrue(visible(activity, R.id.image_step_two));
        assertTrue(visible(activity, R.id.btnTwoToThree));
        assertFalse(visible(activity, R.id.signupLayout));
        click(activity, R.id.btnTwoToThree);
        assertTrue(visible(activity, R.id.signupLayout));
        assertFalse(visible(activity, R.id.image_step_two));

        // The skip button jumps to the log-in form, and the signuplogin link returns to the first
        // welcome step.
        click(activity, R.id.btnSkipWelcome);
        assertTrue(visible(activity, R.id.editEmailLogin));
        click(activity, R.id.signuplogin);
        assertTrue(visible(activity, R.id.btnOneToTwo));
        assertFalse(visible(activity, R.id.editEmailLogin));
    }

    @Test
    public void signUpCreatesUserAndDeviceAndLogsIn() throws Exception {
        // The three-argument signUp returns right after the click without waiting for the token,
        // so the test waits for the sign-up button to be hidden.
        IntroActivity activity = TestSupport.signUp("ann@example.com", "secret", "secret");
        await(() -> !visible(activity, R.id.btnSignUp));

        // The backend holds exactly one user and one device here, so the first value of each map
        // is the one just created.
        JsonObject user = backend.users.values().iterator().next();
        assertEquals("ann@example.com", user.get("email").getAsString());
        JsonObject device = backend.devices.values().iterator().next();
        assertEquals(user.get("uuid").getAsString(), device.get("user_uuid").getAsString());
        assertEquals("test-android-id", device.get("android_id").getAsString());
        // The token the app stored must equal the one the backend issued at login and kept on the
        // user record.
        assertEquals(user.get("token").getAsString(),
                PreferencesManager.getString(RuntimeEnvironment.getApplication(), "token"));
        assertTrue(((TextView) activity.findViewById(R.id.cta_text)).getText().toString().startsWith("CONGRATS!"));
    }

    @Test
    public void formMistakesShowFieldErrorsAndSendNothing() throws Exception {
        // An empty password is rejected on the click itself, before any request is sent, so no
        // await is needed.
        IntroActivity activity = TestSupport.signUp("ann@example.com", "", "");
        EditText password = activity.findViewById(R.id.editPassword);
        assertEquals("You need a password", password.getError().toString());

        type(activity, R.id.editPassword, "secret");
        type(activity, R.id.editPasswordConfirm, "other");
        click(activity, R.id.btnSignUp);
        assertEquals("Your passwords do not match", password.getError().toString());
        // When the passwords do not match, both password fields are emptied as well as flagged.
        assertEquals("", password.getText().toString());
        assertEquals("", ((EditText) activity.findViewById(R.id.editPasswordConfirm)).getText().toString());
        // The short sleep gives any request sent by mistake time to reach the backend before the
        // test checks that none arrived.
        Thread.sleep(200);
        assertTrue(backend.users.isEmpty());
    }

    @Test
    public void takenEmailShowsTheBackendsMessage() throws Exception {
        signUp("ann@example.com", "secret");
        // The backend rejects the duplicate email with a 400 whose body says "already taken", and
        // the app shows that text as a toast.
        IntroActivity activity = TestSupport.signUp("ann@example.com", "other", "other");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("already taken"));
        assertEquals(1, backend.users.size());
        // The sign-up button stays visible so the user can try again.
        assertTrue(visible(activity, R.id.btnSignUp));
    }

    @Test
    public void logInWithRightAndWrongPassword() throws Exception {
        signUp("ann@example.com", "secret");
        // Clearing the stored token makes the next launch behave as if the user were logged out.
        PreferencesManager.putString(RuntimeEnvironment.getApplication(), "token", null);

        IntroActivity activity = launch().get();
        click(activity, R.id.btnSkipWelcome);
        type(activity, R.id.editEmailLogin, "ann@example.com");
        type(activity, R.id.editPasswordLogin, "wrong");
        click(activity, R.id.btnLogin);
        EditText password = activity.findViewById(R.id.editPasswordLogin);
        // A wrong password gets a 401 from the backend. The app puts its own message on the field
        // and shows the backend's body text as a toast, and no token is stored.
        await(() -> password.getError() != null);
        assertEquals("Invalid login credentials!", password.getError().toString());
        assertEquals("invalid login credentials", ShadowToast.getTextOfLatestToast());
        assertEquals(null, PreferencesManager.getString(RuntimeEnvironment.getApplication(), "token"));

        type(activity, R.id.editPasswordLogin, "secret");
        click(activity, R.id.btnLogin);
        // A successful login hides the login button and changes the call-to-action text, which is
        // what the test waits for.
        await(() -> activity.findViewById(R.id.btnLogin).getVisibility() == View.GONE);
        assertEquals("HAVE YOUR CAKE\nAND EAT IT TOO!", ((TextView) activity.findViewById(R.id.cta_text)).getText().toString());
        assertNotNull(PreferencesManager.getString(RuntimeEnvironment.getApplication(), "token"));
    }
}
