/*
 * Maps a record's type byte to a constant through a table built once from all values. get returns
 * unknown for any byte not listed, and 0xFF also maps to unknown.
 */
package olympus.rtls.common;

import java.util.HashMap;
import java.util.Map;

enum RTLSRecordType {
    alert((byte) 0x15), client_hello((byte) 0x1F),
    server_hello((byte) 0x20), application_data((byte) 0x29), unknown((byte) 0xFF);

    private static Map<Byte, RTLSRecordType> lookup = new HashMap<>();

    static {
        for (RTLSRecordType type : RTLSRecordType.values()) {
            lookup.put(type.getType(), type);
        }
    }

    private byte type;

    RTLSRecordType(byte type) {
        this.type = type;
    }

    public static RTLSRecordType get(byte type) {
        RTLSRecordType recordType = lookup.get(type);
        return recordType == null ? unknown : recordType;
    }

    public byte getType() {
        return type;
    }
}
