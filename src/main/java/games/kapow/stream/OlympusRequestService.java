package games.kapow.stream;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;

import games.kapow.door.TransportService;
import games.kapow.olympus_commons.door.Request;
import games.kapow.olympus_commons.oms.OMSRequest;
import games.kapow.olympus_commons.oms.OMSResponse;
import games.kapow.utils.rxjava.GuavaUtils;

import io.reactivex.Single;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import olympus.clients.commons.door.DoorEnvelopeType;

import to.talk.droid.json.util.JsonParser;
import to.talk.droid.parser.IPacket;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.threading.ExecutorUtils;

/**
 * Class that is responsible for sending Olympus requests and listening to responses.
 * It ensures that each reponse is addressed to the appropriate request.
 */
public class OlympusRequestService {

  private static final Logger _logger = LoggerFactory.getTrimmer(OlympusRequestService.class, "iq-client");

  /**
   * Keyed by request id. A request stays here until its final response arrives, its send fails, or
   * the stream breaks. A second request with the same id replaces the first entry.
   */
  private final Map<String, Request> _pendingRequests = new ConcurrentHashMap<>(1);

  private final StreamService _streamService;
  private final TransportService _transportService;
  private final StreamConnectionUtils _streamConnectionUtils;

  private final JsonParser<OMSResponse> _omsResponseParser;

  public OlympusRequestService(StreamService streamService, TransportService transportService,
      StreamConnectionUtils streamConnectionUtils) {
    _streamService = streamService;
    _transportService = transportService;
    _streamConnectionUtils = streamConnectionUtils;

    _omsResponseParser = new JsonParser<>(OMSResponse.class);

    attachStreamBrokenListener();
    attachTransportListeners();
  }

  /**
   * Attaches listener to StreamService to get informed when stream is no longer available.
   * If stream is not available we fail and clear all current requests.
   */
  private void attachStreamBrokenListener() {
    _streamService.addDataReadinessListener(new StreamService.StreamServiceDataReadinessListener() {
      @Override
      public void onReadyToSendData() {
        // Noop
      }

      @Override
      public void onCannotSendData(Throwable throwable) {
        failPendingRequests();
      }
    }, ExecutorUtils.getBackgroundPoolExecutor());
  }

  /**
   * Removing through the iterator is allowed on a ConcurrentHashMap. Requests added while this
   * loop runs may or may not be failed.
   */
  private void failPendingRequests() {
    Iterator it = _pendingRequests.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry pairs = (Map.Entry) it.next();
      Request request = (Request) pairs.getValue();
      request.onRequestFail();
      it.remove();
    }
  }

  /**
   * Attaches listeners to TransportService to get informed about new response packets
   */
  private void attachTransportListeners() {
    _transportService.addPacketListener(packet -> {
      // Packets without an "id" attribute cannot be matched to a request and are dropped.
      Optional<String> id = packet.getAttribute("id");
      if (id.isPresent()) {
        handleResponseForRequestId(packet, id.get());
      }
    });

    _transportService.addJsonListener((jsonObject, type) -> {
      // Try to get OMSResponse only if JSON packet was of O_RESPONSE type
      if (DoorEnvelopeType.O_RESPONSE == type) {
        String jsonString = jsonObject.toString();
        Optional<OMSResponse> omsResponseOptional = getOMSResponse(jsonString);
        if (omsResponseOptional.isPresent()) {
          OMSResponse omsResponse = omsResponseOptional.get();
          handleResponseForRequestId(omsResponse, omsResponse.getId());
        }
      }
    });
  }

  /**
   * Checks if response belongs to current pending request. If so, it proceeds processing response.
   */
  private void handleResponseForRequestId(Object responseStanza, String requestId) {
    Request pendingRequest = _pendingRequests.get(requestId);
    if (pendingRequest != null) {
      // A sub-response keeps the request pending and restarts its timer. Only a non-sub response
      // stops the timer and removes the entry.
      if (pendingRequest.isSubResponse(responseStanza)) {
        pendingRequest.restartTimeoutTimer();
        pendingRequest.processSubResponse(responseStanza);
      } else {
        pendingRequest.stopTimeoutTimer();
        pendingRequest.processResponse(responseStanza);

        // Response is processed so we should remove appropriate request from pending requests
        _pendingRequests.remove(requestId);
      }
    }
  }

  private Optional<OMSResponse> getOMSResponse(String jsonString) {
    return _omsResponseParser.deserialize(jsonString);
  }

  /**
   * Sends request to Olympus - the @param request is processed as RxJava Single.
   */
  public <T> Single<T> sendRequest(Request<?, ?, T> request) {
    // Uses 30000 as the response timeout and 15000 as the time to wait for the stream to become
    // ready.
    return GuavaUtils.toSingle(sendRequest(request, 30000, 15000));
  }

  /**
   * Sends request to Olympus - the @param request is processed as RxJava Single. The request
   * is sent immediately, without waiting for stream availability.
   */
  public <T> Single<T> sendRequestNow(Request<?, ?, T> request) {
    // The request is registered before sending so that a response arriving immediately can still
    // find it.
    _pendingRequests.put(request.getId(), request);
    sendRequestNow(request, 30000);

    return GuavaUtils.toSingle(request.getResponseFuture());
  }

  /**
   * Sends request to Olympus with specified response and packet queuing timeout
   */
  public <T> ListenableFuture<T> sendRequest(Request<?, ?, T> request, long responseTimeout, long packetQueuingTimeout) {
    // The request is registered before sending or queuing, so a stream break while it waits also
    // fails it.
    _pendingRequests.put(request.getId(), request);
    if (_streamService.isReadyToSendData()) {
      sendRequestNow(request, responseTimeout);
    } else {
      // If the stream does not become ready within packetQueuingTimeout, the request gets
      // onRequestTimeout and is never sent.
      _streamConnectionUtils.executeWhenStreamIsAvailableWithTimeout(
          () -> sendRequestNow(request, responseTimeout),
          () -> request.onRequestTimeout(),
          packetQueuingTimeout);
    }

    return request.getResponseFuture();
  }

  private <T> void sendRequestNow(Request<?, ?, T> request, long timeout) {
    // The timer starts before the send, so the timeout also covers a slow transport send.
    request.startTimeoutTimer(timeout);

    _logger.info(
            "Sending request for {}. ID no. {}", request.getClass().getName(), request.getId());

    ListenableFuture<Void> future = null;
    DoorEnvelopeType doorEnvelopeType = request.getDoorEnvelopeType();
    switch (doorEnvelopeType) {
      case O_PACKET:
      case S_PACKET:
        // Requests using these envelope types must return an IPacket stanza, or the cast throws.
        future = _transportService.sendPacket(
            (IPacket) request.getRequestStanza(), doorEnvelopeType, request.getId());
        break;
      case O_REQUEST:
        // O_REQUEST requests must be OMSRequest instances to supply the method name.
        future = _transportService.sendJsonFromObject(request.getRequestStanza(), doorEnvelopeType,
            ((OMSRequest) request).getMethod(), request.getId());
        break;
      // Unsupported types fail at once. The future stays null, so no send callback is attached.
      default:
        _logger.debug("Invalid door envelope type: {} in request: {}", doorEnvelopeType, request);
        failRequest(request);
        break;
    }

    if (future != null) {
      CrashOnExceptionFutures.addCallback(future, new FutureCallback<Void>() {
        @Override
        public void onSuccess(Void result) {
          // we catch the fact that packet is sent by response
        }

        @Override
        public void onFailure(Throwable t) {
          _logger.debug("Request {} failed due to", request, t);
          failRequest(request);
        }
      });
    }
  }

  private void failRequest(Request request) {
    // The entry is removed before the failure is signalled, so a late response for this id is
    // ignored.
    _pendingRequests.remove(request.getId());
    request.onRequestFail();
  }

}
