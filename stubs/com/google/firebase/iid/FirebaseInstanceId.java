// Stand-in for Firebase Instance ID, which no registry serves at a version the app fits: the members
// the app calls. There is no Firebase here; the instance's token is made once per process, as the
// real one is issued once per app instance.
package com.google.firebase.iid;

import java.util.UUID;

public final class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}
