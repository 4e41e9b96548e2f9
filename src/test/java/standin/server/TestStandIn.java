package standin.server;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * Starts the tests' stand-in servers, all on one key store and the same ports for the whole JVM: the
 * app's HTTP clients keep the base address they first read, and the JVM's TLS trust is fixed at first
 * use. The first start takes free ports and records them in System properties (each Robolectric
 * sandbox has its own statics); later ones bind them again once the server before has stopped.
 */
public final class TestStandIn {
    private static final String PORTS = "standin.test.ports";

    private TestStandIn() {
    }

    private static boolean free(int port) {
        try (ServerSocket socket = new ServerSocket(port, 1, InetAddress.getByName(StandInServer.HOST))) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static StandInServer start() throws Exception {
        File keyStore = new File("target/standin-keystore.p12");
        System.setProperty("javax.net.ssl.trustStore", keyStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", StandInServer.KEY_STORE_PASSWORD);
        String ports = System.getProperty(PORTS);
        if (ports == null) {
            StandInServer server = new StandInServer(0, 0, 0, keyStore);
            System.setProperty(PORTS, server.httpPort() + "," + server.rtlsPort() + "," + server.tlsPort());
            return server;
        }
        int[] port = new int[3];
        for (int i = 0; i < 3; i++) {
            port[i] = Integer.parseInt(ports.split(",")[i]);
            // A listener of the server before may still be closing.
            for (int attempt = 0; !free(port[i]); attempt++) {
                if (attempt == 50) {
                    throw new BindException("port " + port[i] + " still taken");
                }
                Thread.sleep(100);
            }
        }
        return new StandInServer(port[0], port[1], port[2], keyStore);
    }
}
