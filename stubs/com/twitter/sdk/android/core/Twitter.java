// Stand-in for Twitter Kit's core (not served by any registry): the app initialises it at
// start-up; the composer stand-in needs nothing from it.
package com.twitter.sdk.android.core;

import android.content.Context;

public class Twitter {

    public static void initialize(Context context) {
    }
}
