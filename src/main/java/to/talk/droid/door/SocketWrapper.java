/*
 * Runs the RTLS client protocol over a connected socket. start sends a client hello and then reads
 * the socket on a dedicated reader thread, passing the bytes to an RTLSRecordDecoder that calls
 * back here once per record type. Each listener event is queued on a second single-threaded
 * executor, so callbacks run one at a time, in submission order and off the reader thread. A
 * server hello marks the session authenticated, and app data is accepted only after that. A client
 * hello, an alert, an error or the end of the stream closes the socket, and when the reader exits
 * it shuts both executors down.
 */
package to.talk.droid.door;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.util.concurrent.ExecutorService;

import olympus.rtls.client.ExceptionLoggingFutureTask;
import olympus.rtls.client.RTLSClient;
import olympus.rtls.common.Alert;
import olympus.rtls.common.ClientHello;
import olympus.rtls.common.EncryptionSession;
import olympus.rtls.common.RTLSRecordDecoder;
import olympus.rtls.common.ServerHello;
import olympus.rtls.common.UnexpectedRecordException;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.threading.ExecutorUtils;

public class SocketWrapper implements RTLSRecordDecoder.RecordCallback {
    static final private EventedSocket.SocketLogger logger = new EventedSocket.SocketLogger() {
      private final Logger logger = LoggerFactory.getTrimmer(SocketWrapper.class.getSimpleName());

      @Override public Logger getLogger() {
        return logger;
      }
    };

    private final Socket sock;
    private ReadableByteChannel in;
    private OutputStream out;
    /**
     * MAC copied from the client hello that was sent, checked later against the server hello.
     */
    private byte [] mac;
    private ByteBuffer readBuf;
    private EncryptionSession session;
    /**
     * Written and read only by decoder callbacks, which run on the reader thread.
     */
    private boolean authenticated;
    private final Object lock = new Object();
    private boolean closed;
    private final RTLSClient rtlsClient;
    private final RTLSRecordDecoder decoder;
    /**
     * reader runs the one blocking read loop; eventRunner delivers listener events in order.
     */
    private final ExecutorService reader;
    private final ExecutorService eventRunner;
    private Listener listener;

    public interface Listener {
        void onDataReadyUnAuthenticated();

        void onDataReadyAuthenticated();

        void onError(Exception exception);

        void onData(byte[] data);

        void onClose(String reason);

        void onFirstByteReceived(long timeInNanos);

        void onAlert(byte[] msg);
    }

    public SocketWrapper(final Socket sock, final RTLSClient client) {
        this.sock = sock;
        this.rtlsClient = client;
        decoder = new RTLSRecordDecoder(this);
        reader = ExecutorUtils.getNewSingleThreadedExecutor("rtls-reader");
        eventRunner = ExecutorUtils.getNewSingleThreadedExecutor("rtls-event-runner");
    }

    /**
     * Must follow a completed TCP connect. Allocates a 40 KB read buffer (40*1024 = 40960 bytes)
     * and a new session, then returns while the hello and the reads continue on the reader thread.
     */
    public void start() throws IOException {
        readBuf = ByteBuffer.allocate(40*1024);
        session = rtlsClient.createSession();

        out = sock.getOutputStream();
        in = Channels.newChannel(sock.getInputStream());

        closed = false;
        authenticated = false;
        initiateSession();
    }

    /**
     * Drains all remaining bytes of buffer, encrypts them in one call and writes them on the
     * calling thread; compact then leaves the buffer empty and ready to be filled again.
     */
    public void write(final ByteBuffer buffer) throws IOException {
        byte[] data = new byte[buffer.remaining()];
        buffer.get(data);

        buffer.compact();
        out.write(session.encrypt(data));
    }

    /**
     * Only the first call closes the streams and the socket, ignoring any errors they throw, and
     * queues a single onClose carrying that call's reason.
     */
    public synchronized void close(final String reason) {
        if (!closed) {
            try {
                out.close();
                in.close();
                sock.close();
            } catch (Exception ignored) {
            }

            closed = true;
            eventRunner.submit(getFireSocketCloseTask(reason));
        }
    }

    public void setListener(final Listener listener) {
        synchronized (lock) {
            this.listener = listener;
        }
    }

    public void removeListener() {
        synchronized (lock) {
            listener = null;
        }
    }

    @Override public void clientHello(final byte[] record) {
        // The error is queued before close, so the listener sees onError ahead of onClose.
        eventRunner.submit(getFireErrorTask(new UnexpectedRecordException()));
        close("Client hello not expected");
    }

    @Override public void serverHello(final byte[] record) {
        authenticated = validateServerHello(record);
        if (authenticated) {
            eventRunner.submit(getFireDataReadyAuthenticatedTask());
        } else {
            close("authentication failed");
        }
    }

    @Override public void appData(final byte[] record) {
        // Data that arrives before a valid server hello closes the connection instead of being
        // passed on.
        if (!authenticated) {
            close("not authenticated");
        } else {
            eventRunner.submit(getFireDataTask(record));
        }
    }

    @Override public void serverAlert(final byte[] record) {
        final Alert.DecodedAlert decodedAlert = Alert.decode(record);
        // The alert text is queued before close, so onAlert comes before onClose.
        eventRunner.submit(getFireAlertTask(decodedAlert.alertString));
        close("alert record received");
    }

    private void initiateSession() {
        final ExceptionLoggingFutureTask readTask = new ExceptionLoggingFutureTask(new Runnable() {
            @Override
            public void run() {
                sendMacAndReadBytesFromSocket();
            }
        });

        reader.submit(readTask);
    }

    /**
     * Runs on the reader thread; the time from just before the hello to the first successful read
     * becomes the first-byte time.
     */
    private void sendMacAndReadBytesFromSocket() {
        try {
            final long startTime = System.nanoTime();
            mac = sendHello();
            // Unauthenticated ready is signalled as soon as the hello is written, before any reply
            // is read.
            eventRunner.submit(getFireDataReadyUnAuthenticatedTask());

            int size = in.read(readBuf);
            // A stream that ends before any byte arrives skips decoding and goes straight to
            // close.
            if(size != -1) {
                eventRunner.submit(getFireFirstByteReadTask(System.nanoTime() - startTime));

                // Each read fills readBuf from position zero; flip exposes only the bytes just
                // read to the decoder, and clear resets the buffer for the next read, until end of
                // stream.
                do {
                    ((Buffer) readBuf).flip();
                    decoder.decode(readBuf);
                    ((Buffer) readBuf).clear();
                } while (in.read(readBuf) != -1);
            }
        } catch (final UnexpectedRecordException | IOException exception) {
            // Read or decode failures are reported through onError, and the finally block then
            // closes.
            eventRunner.submit(getFireErrorTask(exception));
        } finally {
            // close runs before the executors shut down so that its onClose task is accepted;
            // shutdown still lets queued events run but takes no new ones.
            close("socket read finished");
            reader.shutdown();
            eventRunner.shutdown();
        }
    }

    private byte[] sendHello() throws IOException {
        final byte[] hello = session.createClientHello(rtlsClient.getCurrentTicket());
        final byte[] mac = ClientHello.copyMac(hello);
        out.write(hello);
        return mac;
    }

    private boolean validateServerHello(final byte[] record) {
        ServerHello.validate(session, record, mac);
        return true;
    }

    /**
     * Like the other fire tasks, it checks the listener under the lock when it runs, so a listener
     * removed before then receives nothing.
     */
    private ExceptionLoggingFutureTask getFireFirstByteReadTask(final long timeInNanos) {
        return new ExceptionLoggingFutureTask(new Runnable() {
            @Override public void run() {
                synchronized (lock){
                    if(listener != null){
                        listener.onFirstByteReceived(timeInNanos);
                    }
                }
            }
        });
    }

    /**
     * Decrypts on the event thread, under the lock, and only while a listener is set; a record
     * that arrives with no listener is dropped without being decrypted.
     */
    private ExceptionLoggingFutureTask getFireDataTask(final byte[] record) {
        return new ExceptionLoggingFutureTask(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    if (listener != null) {
                        logger.log("Started decrypt " + record);
                        listener.onData(session.decrypt(record));
                        logger.log("Ended decrypt " + record);
                    }
                }
            }
        });
    }

    private ExceptionLoggingFutureTask getFireDataReadyUnAuthenticatedTask() {
        return new ExceptionLoggingFutureTask(new Runnable() {
            @Override public void run() {
                synchronized (lock){
                    if(listener != null) {
                        listener.onDataReadyUnAuthenticated();
                    }
                }
            }
        });
    }

    private ExceptionLoggingFutureTask getFireErrorTask(final Exception ex) {
        return new ExceptionLoggingFutureTask(new Runnable() {
            @Override
            public void run() {
                synchronized (lock){
                    if(listener != null)
                        listener.onError(ex);
                }
            }
        });
    }

    private ExceptionLoggingFutureTask getFireAlertTask(final byte[] msg) {
        return new ExceptionLoggingFutureTask(new Runnable() {
            @Override
            public void run() {
                synchronized (lock){
                    if(listener != null)
                        listener.onAlert(msg);
                }
            }
        });
    }

    private ExceptionLoggingFutureTask getFireDataReadyAuthenticatedTask() {
        return new ExceptionLoggingFutureTask(new Runnable() {
            @Override
            public void run() {
                synchronized (lock){
                    if(listener != null) {
                        listener.onDataReadyAuthenticated();
                    }
                }
            }
        });
    }

    private ExceptionLoggingFutureTask getFireSocketCloseTask(final String reason) {
        return new ExceptionLoggingFutureTask(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    if (listener != null) {
                        listener.onClose(reason);
                    }
                }
            }
        });
    }
}
