/*
 * Keeps one ticket record in an ISecureStorage under a fixed key and builds client sessions from
 * it. The record holds a counter, a 48-byte secret and the ticket bytes. changeMasterKey writes a
 * new record with counter zero. createSession reads the record back, stores it again with the
 * counter raised by one, and derives a client-role EncryptionSession from the secret.
 * getCurrentTicket returns the copy of the ticket taken by the most recent of those two calls, or
 * null before either has run.
 */
package olympus.rtls.client;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Date;

import olympus.rtls.common.EncryptionSession;
import olympus.rtls.common.Util;

public class RTLSClient {

    private static final byte[] STORE_KEY_NAME = "RTLSTokenData".getBytes();

    private byte[] currentTicketBytes;
    private final ISecureStorage store;

    public RTLSClient(ISecureStorage store) {
        this.store = store;
    }

    public void changeMasterKey(byte[] secret, byte[] ticket) {
        Ticket t = new Ticket(secret, ticket);
        // A copy is kept because destroy passes the ticket array to Util.erase after the record is
        // stored.
        currentTicketBytes = Arrays.copyOf(t.ticket, t.ticket.length);
        t.store();
        t.destroy();
    }

    public EncryptionSession createSession() {
        Ticket ticket = retrieveTicket();
        currentTicketBytes = Arrays.copyOf(ticket.ticket, ticket.ticket.length);
        // The raised counter is written to storage here, before the session is built, so each call
        // advances the stored record even if building the session then fails.
        ticket.increment();

        // The session counter is the current time in milliseconds, not the ticket counter.
        EncryptionSession session = new EncryptionSession(ticket.secret, new Date().getTime(), EncryptionSession.Role.CLIENT);


        ticket.destroy();

        return session;
    }

    public byte[] getCurrentTicket() {
        return currentTicketBytes;
    }

    public boolean isTicketPresent() {
        byte[] data = store.getData(STORE_KEY_NAME);
        return data != null && data.length > 0;

    }


    private Ticket retrieveTicket() {
        byte[] storedData = store.getData(STORE_KEY_NAME);
        if (storedData == null) {
            throw new RuntimeException("Ticket not found");
        }

        // The stored layout is an 8-byte counter, the 48-byte secret, then the ticket; a record
        // shorter than 56 bytes gives a negative ticket size and throws.
        byte[] secret = new byte[48];
        byte[] ticket = new byte[storedData.length - 48 - 8];
        ByteBuffer buf = ByteBuffer.wrap(storedData);
        long counter = buf.getLong();
        buf.get(secret).get(ticket);
        Util.erase(storedData);
        return new Ticket(secret, ticket, counter);
    }

    private class Ticket {

        private final byte[] ticket;
        private final byte[] secret;
        private long counter;

        Ticket(byte[] secret, byte[] ticket) {
            this.ticket = ticket;
            this.secret = secret;

        }

        Ticket(byte[] secret, byte[] ticket, long counter) {
            this.ticket = ticket;
            this.secret = secret;
            this.counter = counter;
        }

        void store() {
            byte arr[] = new byte[ticket.length + 8 + 48];
            ByteBuffer buf = ByteBuffer.wrap(arr);
            buf.putLong(counter);
            buf.put(secret);
            buf.put(ticket);
            store.putData(STORE_KEY_NAME, arr);
            Util.erase(arr);
        }

        void increment() {
            counter++;
            store();
        }

        void destroy() {
            Util.erase(secret);
            Util.erase(ticket);
        }
    }
}
