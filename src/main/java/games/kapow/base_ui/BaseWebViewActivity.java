/*
 * On creation, turns on remote debugging of WebView contents when the app is debuggable and the
 * device runs KitKat or newer.
 */
package games.kapow.base_ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Base activity class for activities containing web views.
 */
public abstract class BaseWebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableDebugging();
    }

    @SuppressLint("ObsoleteSdkInt")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void enableDebugging() {
        // FLAG_DEBUGGABLE is one bit in the flags mask, so a non-zero AND means the app is marked
        // debuggable.
        boolean isDebuggable = (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        if (isDebuggable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }
}
