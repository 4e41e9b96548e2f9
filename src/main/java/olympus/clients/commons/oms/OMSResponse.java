/*
 * Holds the fields of an OMS response as decoded by the generated JSON mapper, which fills the
 * package-private fields directly.
 */
package olympus.clients.commons.oms;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject public class OMSResponse {

    @JsonField(name = "error")
    String _error;
    @JsonField(name = "errorCode")
    int _errorCode;
    @JsonField(name = "errorMessage")
    String _errorMessage;
    @JsonField(name = "from")
    String _from;
    @JsonField(name = "id")
    String _id;
    @JsonField(name = "to")
    String _to;
    @JsonField(name = "responseType", typeConverter = OMSResponseType.OMSResponseTypeConverter.class)
    OMSResponseType _type;
    /**
     * Private and not annotated, so the mapper never fills it; it stays an empty string and
     * toString shows only this value.
     */
    private String _rawResponse = "";

    public OMSResponse() {
    }

    @Override
    public String toString() {
        return "OMSResponse(" + "_rawResponse=" + getRawResponse() + ")";
    }

    public String getRawResponse() {
        return _rawResponse;
    }
}
