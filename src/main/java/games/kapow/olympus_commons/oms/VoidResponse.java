package games.kapow.olympus_commons.oms;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The answer of a request that returns nothing but its success.
 */
@JsonObject
public class VoidResponse extends OMSResponsePayload {
}
