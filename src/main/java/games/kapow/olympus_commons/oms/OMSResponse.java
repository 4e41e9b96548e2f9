/*
 * Holds one response envelope received from Olympus. The generated mapper assigns its
 * package-private fields directly, and the request classes read them through the getters. type
 * marks the response as a final result, a fragment or an error.
 */
package games.kapow.olympus_commons.oms;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class OMSResponse {

    @JsonField
    String id;
    @JsonField
    String to;
    @JsonField
    String from;
    @JsonField(typeConverter = OMSResponseType.OMSResponseTypeConverter.class)
    OMSResponseType type;
    /**
     * This is an int, so it stays 0 when the JSON has no errorCode.
     */
    @JsonField
    int errorCode;
    @JsonField
    String error;
    @JsonField
    String errorMessage;
    /**
     * The payload stays a raw string, and each request deserializes it later with its own parser.
     */
    @JsonField
    String payload;

    @Override
    public String toString() {
        return "OMSResponse(id=" + this.getId() + ", to=" + this.getTo() + ", from=" + this.getFrom() + ", type=" + this.getType() + ", errorCode=" + this.getErrorCode() + ", error=" + this.getError() + ", errorMessage=" + this.getErrorMessage() + ", payload=" + this.getPayload() + ")";
    }

    public String getId() {
        return this.id;
    }

    public String getTo() {
        return this.to;
    }

    public String getFrom() {
        return this.from;
    }

    public OMSResponseType getType() {
        return this.type;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getError() {
        return this.error;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public String getPayload() {
        return this.payload;
    }
}
