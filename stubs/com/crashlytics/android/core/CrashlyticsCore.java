// Stand-in for Crashlytics' core (a crash-reporting service, not served by any registry): holds
// the user that reports would name.
package com.crashlytics.android.core;

public class CrashlyticsCore {

    private String userIdentifier;
    private String userEmail;
    private String userName;

    public void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }

    public void setUserEmail(String email) {
        userEmail = email;
    }

    public void setUserName(String name) {
        userName = name;
    }
}
