/*
 * Stand-in for the game's back end (it can't be had here): the TLS door listener. Its key and
 * self-signed certificate (for 127.0.0.1) are made by the JDK's keytool when the server starts;
 * a client trusts them through javax.net.ssl.trustStore. Door frames travel as plain TLS data.
 */
package standin.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyStore;
import java.util.Arrays;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

class TlsListener extends Listener {

    TlsListener(StandInServer server, int port, File keyStore, String password) throws IOException {
        super(server, context(keyStore, password).getServerSocketFactory()
                .createServerSocket(port, 50, InetAddress.getByName(StandInServer.HOST)), "tls");
    }

    /** Makes a PKCS12 key store with a key pair and a self-signed certificate for 127.0.0.1. */
    static void makeKeyStore(File keyStore, String password) throws IOException {
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "3650", "-dname", "CN=" + StandInServer.HOST,
                "-ext", "SAN=ip:" + StandInServer.HOST, "-storetype", "PKCS12",
                "-keystore", keyStore.getPath(), "-storepass", password, "-keypass", password)
                .redirectErrorStream(true).start();
        try {
            process.getInputStream().readAllBytes();
            if (process.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    private static SSLContext context(File keyStore, String password) throws IOException {
        try (InputStream in = new FileInputStream(keyStore)) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, password.toCharArray());
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, password.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    @Override
    void serve(final Socket socket) throws IOException {
        final OutputStream out = socket.getOutputStream();
        DoorConnection door = new DoorConnection(server, new DoorConnection.Sink() {
            @Override
            public void write(byte[] bytes) throws IOException {
                out.write(bytes);
                out.flush();
            }

            @Override
            public void close() {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        });
        InputStream in = socket.getInputStream();
        byte[] buffer = new byte[16 * 1024];
        int size;
        try {
            while ((size = in.read(buffer)) != -1) {
                door.onBytes(Arrays.copyOf(buffer, size));
            }
        } finally {
            server.unbindStreams(door);
        }
    }
}
