/*
 * Callback for each JSON envelope the transport receives, with its door envelope type.
 */
package to.talk.droid.streamauth.contracts;

import olympus.clients.commons.door.DoorEnvelopeType;

import org.json.JSONObject;

public interface IJsonListener {
    void onJsonReceived(JSONObject jsonObject, DoorEnvelopeType type);
}
