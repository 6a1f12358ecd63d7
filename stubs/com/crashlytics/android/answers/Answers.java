// Stand-in for Crashlytics Answers (not available here): writes the events it is given to
// android.util.Log; sends nothing.
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {
    private static final String TAG = "Answers";
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logLogin(LoginEvent event) {
        Log.i(TAG, "login method=" + event.method + " success=" + event.success);
    }

    public void logSignUp(SignUpEvent event) {
        Log.i(TAG, "sign up method=" + event.method + " success=" + event.success);
    }
}
