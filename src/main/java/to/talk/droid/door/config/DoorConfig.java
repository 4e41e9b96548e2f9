/*
 * Holds the settings for a connection: the socket timeout, whether tracing is on, and a user-agent
 * text, all fixed at construction through the constructor.
 */
package to.talk.droid.door.config;

public class DoorConfig {

    private int socketTimeout;
    private final boolean enableTrace;
    private final String uaInfo;

    public String getUaInfo() {return uaInfo;}

    public int getSocketTimeout() {
        return socketTimeout;
    }

    public DoorConfig(int socketTimeout, boolean enableTrace, String uaInfo) {
        this.socketTimeout = socketTimeout;
        this.enableTrace = enableTrace;
        this.uaInfo = uaInfo;
    }

    public boolean isTraceEnabled() {
        return enableTrace;
    }
}
