package olympus.clients.commons.oms;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The fields are package-private so the mapper in this package can set them directly.
 */
@JsonObject
public class OMSPayload {
    @JsonField(name = "id")
    String _id;
    @JsonField(name = "to")
    String _to;
}
