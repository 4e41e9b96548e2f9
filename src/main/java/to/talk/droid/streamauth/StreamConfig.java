/*
 * Mutable holder for the app domain and app version, set in the constructor and replaceable
 * through setters with no validation, so null values are stored as given.
 */
package to.talk.droid.streamauth;

public class StreamConfig {

    private String _appDomain;
    private String _appVersion;

    public StreamConfig( String appDomain,String appVersion) {
        _appDomain = appDomain;
        _appVersion = appVersion;
    }

    public String getAppDomain() {
        return _appDomain;
    }

    public void setAppDomain(String appDomain) {
        _appDomain = appDomain;
    }

    public String getAppVersion() {
        return _appVersion;
    }

    public void setAppVersion(String appVersion) {
        _appVersion = appVersion;
    }
}
