// Stand-in for Fabric (a crash-reporting service, not served by any registry): starting the kits
// needs nothing here, as no report leaves the device.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static void with(Context context, Kit... kits) {
    }
}
