// Stand-in for the Crashlytics Answers login event.
package com.crashlytics.android.answers;

public class LoginEvent {
    boolean success;
    String method;

    public LoginEvent putSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public LoginEvent putMethod(String method) {
        this.method = method;
        return this;
    }
}
