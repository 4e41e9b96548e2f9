/*
 * Looks up a cached IP address string for a host, absent when none is cached.
 */
package to.talk.droid.door;

import com.google.common.base.Optional;

public interface IDNSCache {
	Optional<String> getCachedIPAddress(String host);
}
