/*
 * Holds the id and to strings of an OMS payload, which the generated JSON mapper reads and writes
 * directly through package access.
 */
package games.kapow.olympus_commons.oms;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class OMSPayload {
    @JsonField(name = "id")
    String _id;
    @JsonField(name = "to")
    String _to;

    public void setId(String id) {
        _id = id;
    }

    public void setTo(String to) {
        _to = to;
    }
}
