/*
 * Stand-in for the game's back end (it can't be had here): the door's frame codec, as DoorClient
 * speaks it. Each frame is a 4-byte big-endian length, then that many bytes of UTF-8 JSON
 * {"t": type, "cid": stream id, "m": method, "f": flow id, "to": jid, "ua": UA info, "p": payload}.
 */
package standin.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class Frames {
    private final ByteArrayOutputStream _buffer = new ByteArrayOutputStream();

    static byte[] encode(JsonObject frame) {
        byte[] body = frame.toString().getBytes(StandardCharsets.UTF_8);
        return ByteBuffer.allocate(4 + body.length).putInt(body.length).put(body).array();
    }

    static JsonObject frame(String type, String connectionId, String payload) {
        JsonObject frame = new JsonObject();
        frame.addProperty("t", type);
        frame.addProperty("cid", connectionId);
        frame.addProperty("p", payload);
        return frame;
    }

    /** Adds bytes as they arrive and returns the frames they complete, in order. */
    List<JsonObject> feed(byte[] bytes) {
        _buffer.write(bytes, 0, bytes.length);
        ByteBuffer data = ByteBuffer.wrap(_buffer.toByteArray());
        List<JsonObject> frames = new ArrayList<>();
        while (data.remaining() >= 4) {
            data.mark();
            int length = data.getInt();
            if (data.remaining() < length) {
                data.reset();
                break;
            }
            byte[] body = new byte[length];
            data.get(body);
            frames.add(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject());
        }
        _buffer.reset();
        _buffer.write(data.array(), data.position(), data.remaining());
        return frames;
    }
}
