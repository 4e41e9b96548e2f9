package to.talk.droid.streamauth.json;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import to.talk.droid.streamauth.Credential;

/**
 * The stream start request: who is authenticating, with what, and for which stream.
 *
 * {
 *   "jid": "user@domain",
 *   "authData": "token",
 *   "streamId": "user@domain_uuid",
 *   "pushToken": "..."
 * }
 */
@JsonObject
public class AuthPacket {

    @JsonField(name = "jid")
    String _jid;

    @JsonField(name = "authData")
    String _authData;

    @JsonField(name = "streamId")
    String _streamId;

    @JsonField(name = "pushToken")
    String _pushToken;

    AuthPacket() {}

    public AuthPacket(Credential credential, String streamId, String gcmPushToken) {
        _jid = credential.getBareJid();
        _authData = credential.getAuthString();
        _streamId = streamId;
        _pushToken = gcmPushToken;
    }
}
