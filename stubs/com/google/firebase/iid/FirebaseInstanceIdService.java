// Stand-in for Firebase Instance ID's service, which no registry serves at a version the app fits:
// a Service whose onTokenRefresh the app overrides. No token is ever refreshed here.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
