/*
 * Runs stream login: createStream builds the JSON auth request and records the stream id, and
 * later server replies become callbacks on a single StreamAuthListener. The constructor attaches
 * packet and JSON handlers to the transport. XML packets go through a garbled-session filter and a
 * stream-error filter, both given this client as their listener, and O_AUTH JSON goes through
 * success and failure filters. All of these callbacks share the stored _streamId, so createStream
 * must run before replies arrive if they are to carry an id.
 */
package to.talk.droid.streamauth;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.common.base.Optional;
import com.google.common.base.Strings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import olympus.clients.commons.door.DoorEnvelopeType;

import org.json.JSONObject;

import to.talk.droid.json.util.IJsonFilter;
import to.talk.droid.json.util.JsonFilter;
import to.talk.droid.parser.IPacket;
import to.talk.droid.streamauth.contracts.IJsonListener;
import to.talk.droid.streamauth.contracts.IPacketListener;
import to.talk.droid.streamauth.contracts.ITransport;
import to.talk.droid.streamauth.contracts.LoginFailureReason;
import to.talk.droid.streamauth.contracts.StreamAuthListener;
import to.talk.droid.streamauth.contracts.StreamEstablishedResult;
import to.talk.droid.streamauth.contracts.StreamFailureInfo;
import to.talk.droid.streamauth.filter.AuthFailureFilter;
import to.talk.droid.streamauth.filter.AuthSuccessFilter;
import to.talk.droid.streamauth.filter.GarbledSessionFilter;
import to.talk.droid.streamauth.filter.IXmlFilter;
import to.talk.droid.streamauth.filter.StreamErrorFilter;
import to.talk.droid.streamauth.json.AuthFailureResponse;
import to.talk.droid.streamauth.json.AuthPacket;
import to.talk.droid.streamauth.json.AuthSuccessResponse;
import to.talk.droid.streamauth.json.MuteStatus;
import to.talk.droid.streamauth.json.UserSettings;

public class StreamAuthClient implements GarbledSessionFilter.Listener, StreamErrorFilter.Listener{

    public static final String META_TOKEN = "meta-token";
    private static final String UNDERSCORE = "_";

    private StreamConfig _streamConfig;
    private StreamAuthListener _listener;
    private List<IXmlFilter> _xmlFilters;
    private List<IJsonFilter> _jsonFilters;
    private String _streamId;

    /**
     * Registers this client's handlers with the transport and builds the filter lists that those
     * handlers feed.
     */
    public StreamAuthClient(ITransport transport, StreamConfig streamConfig) {
        _streamConfig = streamConfig;
        transport.attachPacketListener(getPacketListener());
        transport.attachJsonListener(getJsonListener());
        addFilters();
    }

    public String createStream(Credential credential, String streamId, String gcmPushToken) {
        _streamId = Strings.isNullOrEmpty(streamId) ? createStreamId(credential.getBareJid()) : streamId;
        AuthPacket authPacket = new AuthPacket(credential, _streamId, gcmPushToken);
        try {
             // Returns the auth packet as a JSON string; an IOException from serialization is
             // rethrown unchecked as IllegalArgumentException.
             return LoganSquare.serialize(authPacket);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private String createStreamId(String bareJid) {
        return bareJid + UNDERSCORE + UUID.randomUUID();
    }

    /**
     * Only one listener is held, so adding one replaces the previous one; while none is set, all
     * events are dropped.
     */
    public void addListener(StreamAuthListener streamAuthListener) {
        _listener = streamAuthListener;
    }

    public void removeListener(){
        _listener = null;
    }

    private void onAuthFailureReceived(AuthFailureResponse authFailureResponse) {
        // Failures that arrive before any createStream call are dropped.
        if(_streamId != null ) {
            fireStreamFailedListener(new StreamFailureInfo(_streamId, getLoginError(authFailureResponse.getAuthError()), authFailureResponse.getErrorMessage().orNull()));
        }
    }

    @Override
    public void onGarbledSessionReceived(IPacket packet) {
        //_streamId should be there, if the caller calls createStream first
        fireGarbledSessionListener(_streamId);
    }

    private void onAuthSuccessReceived(AuthSuccessResponse authSuccessResponse) {
        // Unlike the failure paths, this passes _streamId on even when it is null.
        fireStreamEstablishedListener(getStreamEstablishedResult(_streamId, authSuccessResponse));
    }

    private StreamEstablishedResult getStreamEstablishedResult(String streamId, AuthSuccessResponse authSuccessResponse) {
        Optional<UserSettings> userSettingsOptional = authSuccessResponse.getUserSettings();
        // Defaults used when settings or mute status are absent: 0 minutes of DND and a null
        // status message.
        Long remainingDNDTimeInMinutes = 0L;
        String statusMessage = null;
        if(userSettingsOptional.isPresent()) {
            UserSettings userSettings = userSettingsOptional.get();
            statusMessage = userSettings.getStatusMessage().orNull();
            Optional<MuteStatus> muteStatusOptional = userSettings.getMuteStatus();
            if (muteStatusOptional.isPresent()) {
                MuteStatus muteStatus = muteStatusOptional.get();
                remainingDNDTimeInMinutes = muteStatus.getRemainingDNDTimeInMinutes();
            }
        }
        return new StreamEstablishedResult(streamId, remainingDNDTimeInMinutes, statusMessage, authSuccessResponse.getSessionId());
    }

    @Override
    public void onStreamErrorReceived(IPacket packet) {
        // Read once into a local, so every check and the callback use the same value.
        String streamId = _streamId; //_streamId should be there, if the caller calls createStream first
        if(streamId != null) {
            LoginFailureReason failureReason = LoginFailureReason.UNKNOWN;
            Optional<String> errCode = Optional.absent();
            Optional<String> errText = Optional.absent();

            // The code comes from the "code" attribute of an "error" child and the text from a
            // "text" child; hasChild guards each get().
            if (packet.hasChild("error")) {
                errCode = packet.getChild("error").get().getAttribute("code");
            }
            if (packet.hasChild("text")) {
                errText = packet.getChild("text").get().getText();
            }
            // 409 with the multi-device text (an exact, case-insensitive match) gives
            // MUTIPLE_DEVICE_LOGIN. 409 whose text contains the push-token phrase gives
            // PUSH_TOKEN_REUSED, as does 510. Any other code, or 409 without a matching text,
            // stays UNKNOWN.
            if (errCode.isPresent()) {
                String errorCode = errCode.get();
                if(errorCode.equals("409")) {
                    if (errText.isPresent()) {
                        String errorText = errText.get();
                        if(errorText.equalsIgnoreCase("Another device has been connected for this user. Only one device can be connected for a user for hushes.co")) {
                            failureReason = LoginFailureReason.MUTIPLE_DEVICE_LOGIN;
                        } else if (errorText.contains("Session terminated because same push token used for new session")) {
                            failureReason = LoginFailureReason.PUSH_TOKEN_REUSED;
                        }
                    }
                } else if(errorCode.equals("510")) {
                    failureReason = LoginFailureReason.PUSH_TOKEN_REUSED;
                }
            } else if(packet.hasChild("reclaimed-by-other-client")) {
                failureReason = LoginFailureReason.STREAM_ID_REUSED;
            }
            // The error text, when present, is passed on whatever reason was chosen.
            fireStreamFailedListener(new StreamFailureInfo(streamId, failureReason, errText.orNull()));
        }
    }

    private void addFilters() {
        // Filters run in list order, garbled-session first and then stream error.
        _xmlFilters  = new ArrayList<>(2);
        IXmlFilter xmlFilter = new GarbledSessionFilter(this);
        _xmlFilters.add(xmlFilter);

        xmlFilter = new StreamErrorFilter(this);
        _xmlFilters.add(xmlFilter);

        _jsonFilters  = new ArrayList<>(2);
        // Anonymous listeners forward to private handlers, which keeps onAuthSuccessReceived and
        // onAuthFailureReceived off the public API.
        IJsonFilter jsonFilter = new AuthSuccessFilter(new JsonFilter.Listener<AuthSuccessResponse>() {
            @Override
            public void onStanzaReceived(AuthSuccessResponse authSuccessResponse) {
                onAuthSuccessReceived(authSuccessResponse);
            }
        });
        _jsonFilters.add(jsonFilter);

        jsonFilter = new AuthFailureFilter(new JsonFilter.Listener<AuthFailureResponse>() {
            @Override
            public void onStanzaReceived(AuthFailureResponse authFailureResponse) {
                onAuthFailureReceived(authFailureResponse);
            }
        });
        _jsonFilters.add(jsonFilter);
    }

    /**
     * authError must be non-null, since a switch on a null enum throws NullPointerException.
     * Blocked and internal-error cases map to TEMP_AUTH_FAILURE, version mismatches map to
     * UNSUPPORTED_CLIENT, and any unlisted value maps to UNKNOWN.
     */
    private static LoginFailureReason getLoginError(AuthFailureResponse.AuthError authError) {
        LoginFailureReason reason;
        switch (authError) {
            case INVALID_CREDS:
                reason = LoginFailureReason.INVALID_CREDS;
                break;
            case SESSION_ALREADY_BOUND:
                reason = LoginFailureReason.STREAM_ID_REUSED;
                break;
            case BLOCKED_EXCEEDED_AUTH_FAILURE_LIMIT: //fall-thru
            case BLOCKED_EXCEEDED_AUTH_SUCCESS_LIMIT: //fall-thru
            case BLOCKED_EXCEEDED_RESOURCE_LIMIT: //fall-thru
            case USER_IS_BLOCKED:
            case INTERNAL_SERVER_ERROR:
                reason = LoginFailureReason.TEMP_AUTH_FAILURE;
                break;
            case UNSUPPORTED_AUTH_VERSION: //fall-thru
            case UNSUPPORTED_SERVER_VERSION:
                reason = LoginFailureReason.UNSUPPORTED_CLIENT;
                break;
            default:
                reason = LoginFailureReason.UNKNOWN;
                break;
        }
        return reason;
    }

    /**
     * Each fire method does nothing when no listener is set.
     */
    private void fireGarbledSessionListener(String streamId) {
        if (_listener != null) {
            _listener.onGarbledSession(streamId);
        }
    }

    private void fireStreamEstablishedListener(StreamEstablishedResult streamEstablishedResult) {
        if (_listener != null) {
            _listener.onStreamEstablished(streamEstablishedResult);
        }
    }

    private void fireStreamFailedListener(StreamFailureInfo streamFailureInfo) {
        if(_listener != null) {
            _listener.onStreamFailed(streamFailureInfo);
        }
    }

    private IPacketListener getPacketListener() {
        return new IPacketListener() {
            @Override
            public void onPacketReceived(IPacket packet) {
                processPacket(packet);
            }
        };
    }

    private IJsonListener getJsonListener() {
        return new IJsonListener() {
            @Override
            public void onJsonReceived(JSONObject jsonObject, DoorEnvelopeType type) {
                // JSON of any other envelope type is ignored here.
                if(type == DoorEnvelopeType.O_AUTH) {
                    processJson(jsonObject);
                }
            }
        };
    }

    private void processPacket(IPacket packet) {
        // The loop does not stop after one filter, so every filter is offered each packet.
        for(IXmlFilter filter : _xmlFilters) {
            filter.onIncomingPacket(packet);
        }
    }

    private void processJson(JSONObject jsonObject) {
        for(IJsonFilter filter : _jsonFilters) {
            filter.onIncomingJson(jsonObject);
        }
    }
}
