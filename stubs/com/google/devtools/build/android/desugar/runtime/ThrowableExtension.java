// Stand-in for desugar's ThrowableExtension, which the Android build injects into APKs and no
// registry serves.
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
