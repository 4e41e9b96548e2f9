// Stand-in for Firebase Cloud Messaging's service, which no registry serves at a version the app
// fits: a Service whose onMessageReceived the app overrides. No message arrives from Firebase here.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
