/*
 * Reads a 9-byte alert record: a 2-byte protocol, a type byte, a reserved byte and a 5-byte alert
 * string; shorter input throws BufferUnderflowException.
 */
package olympus.rtls.common;

import java.nio.ByteBuffer;

public class Alert {
    public static DecodedAlert decode(byte bytes[]) {
        ByteBuffer buf = ByteBuffer.wrap(bytes);
        DecodedAlert alert = new DecodedAlert();
        alert.protocol = buf.getShort();
        alert.type = buf.get();
        alert.reserved = buf.get();
        alert.alertString = new byte[5];
        buf.get(alert.alertString);
        return alert;
    }

    public static class DecodedAlert {
        public byte type;
        public byte reserved;
        public byte[] alertString;
        public short protocol;
    }
}
