/*
 * Turns a tapped link into a Runnable to run, or null to decline it.
 */
package games.kapow.alerts;

import android.content.Context;
import android.os.Bundle;

public interface AlertsConnector {
    Runnable handleLinkTap(Context context, String url, Bundle bundle);
}
