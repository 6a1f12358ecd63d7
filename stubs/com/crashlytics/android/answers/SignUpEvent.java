// Stand-in for the Crashlytics Answers sign-up event.
package com.crashlytics.android.answers;

public class SignUpEvent {
    boolean success;
    String method;

    public SignUpEvent putSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public SignUpEvent putMethod(String method) {
        this.method = method;
        return this;
    }
}
