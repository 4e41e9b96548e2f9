package games.kapow.kuber.models.responses;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import games.kapow.olympus_commons.oms.OMSResponsePayload;

/**
 * The answer of a redeem request. The app reads nothing from it but its success.
 */
@JsonObject
public class RedeemCreditsResponse extends OMSResponsePayload {
}
