/*
 * The launcher swaps two fragments into the content view and handles their buttons through one
 * callback. Skip shows the login form, and signuplogin goes back to the intro steps. Sign-up
 * checks the two passwords locally before calling User.registerUser, and log-in calls User.login.
 * Both report back on the UI thread to whichever fragment the introScreens or loginScreen field
 * holds, so each field has to point at the fragment that is actually shown.
 */
package co.talnenex.cake;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import co.talnenex.cake.front_end.IntroScreens;
import co.talnenex.cake.front_end.LoginScreen;
import co.talnenex.cake.structures.User;

/**
 * Launcher: the intro steps with the sign-up form, and the log-in form.
 */
public class IntroActivity extends FragmentActivity implements IntroScreens.OnButtonClickedListener,
        LoginScreen.OnLoginClickedListener {

    private IntroScreens introScreens;
    private LoginScreen loginScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        introScreens = new IntroScreens();
        // replace swaps out whatever fragment is in android.R.id.content, so only one screen is
        // attached at a time.
        show(introScreens);
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    /**
     * Serves the buttons of both fragments; sign-up and log-in run in the background and report
     * back on the UI thread.
     */
    @Override
    public void onButtonClicked(int id, Bundle bundle) {
        switch (id) {
            case R.id.btnSkipWelcome:
                // The field is pointed at the new instance so that later log-in results reach the
                // visible fragment.
                loginScreen = new LoginScreen();
                show(loginScreen);
                break;
            case R.id.signuplogin:
                introScreens = new IntroScreens();
                show(introScreens);
                break;
            case R.id.btnSignUp:
                // The sign-up bundle must carry a non-null "pass" string.
                String password = bundle.getString("pass");
                // An empty password is reported before the confirmation is checked. For example,
                // "abc" against "abd" gives "no password match", and only matching, non-empty
                // passwords reach registerUser.
                if (password.isEmpty()) {
                    introScreens.onError("no password");
                } else if (!password.equals(bundle.getString("passconfirm"))) {
                    introScreens.onError("no password match");
                } else {
                    // The result comes back off the UI thread, so it is posted back with
                    // runOnUiThread before the fragment is touched.
                    User.registerUser(this, bundle.getString("email"), password,
                            done -> runOnUiThread(introScreens::signupSuccess));
                }
                break;
            case R.id.btnLogin:
                // The boolean from the callback decides between loginSuccess and the credentials
                // error. Both run on the UI thread.
                User.login(this, bundle.getString("email"), bundle.getString("pass"), success -> runOnUiThread(() -> {
                    if (success) {
                        loginScreen.loginSuccess();
                    } else {
                        loginScreen.onError("invalid login credentials");
                    }
                }));
                break;
        }
    }
}
