// Stand-in for Fabric (a crash-reporting service, not served by any registry): a kit Fabric starts.
package io.fabric.sdk.android;

public abstract class Kit {
}
