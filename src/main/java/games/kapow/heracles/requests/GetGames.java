/*
 * Describes the getGames call: it expects a GetGamesResponse, is sent to the bare JID formed from
 * the guid and HeraclesClient.DOMAIN, and carries an empty OMSPayload.
 */
package games.kapow.heracles.requests;

import games.kapow.heracles.HeraclesClient;
import games.kapow.heracles.models.responses.GetGamesResponse;
import games.kapow.olympus_commons.businessObjects.Jid;
import games.kapow.olympus_commons.oms.OMSPayload;
import games.kapow.olympus_commons.oms.OMSRequest;

public class GetGames extends OMSRequest<OMSPayload, GetGamesResponse> {
	private final Jid target;
	
	public GetGames(String guid) {
		super(GetGamesResponse.class, "getGames");
		this.target = new Jid(guid, HeraclesClient.DOMAIN, null);
	}
	
	@Override
	protected String getTo() {
		return target.getBareJid();
	}
	
	@Override
	protected OMSPayload getPayload() {
		// A new empty payload is built on every call.
		return new OMSPayload();
	}
	
}
