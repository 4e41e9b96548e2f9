/*
 * Manages one stream over a DoorService connection. sendStart opens the stream and stores the
 * returned connection id. sendPacket and sendRawJsonString then tag outgoing XML packets or JSON
 * strings with that id and a flow id. Incoming bytes come through a stream listener: packet
 * envelope types are fed to a PacketParser, whose listener passes parsed packets to
 * IPacketListeners, and other types are parsed as JSON for IJsonListeners, both on the app's
 * single-threaded executor. _transactionalLock guards the connection id and the stream listener
 * registration; a disconnect clears both, and each authentication replaces the parser.
 */
package games.kapow.door;

import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import games.kapow.olympus_commons.JsonScrubber;
import games.kapow.olympus_commons.xmpp.UniqueID;

import io.reactivex.Single;

import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import olympus.clients.commons.door.DoorEnvelopeType;

import org.json.JSONException;
import org.json.JSONObject;

import to.talk.droid.door.exceptions.DoorRetryException;
import to.talk.droid.json.util.JsonParser;
import to.talk.droid.parser.IPacket;
import to.talk.droid.parser.Packet;
import to.talk.droid.parser.PacketParser;
import to.talk.droid.parser.utils.XMLUtils;
import to.talk.exception.CrashOnExceptionCallback;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.threading.ExecutorUtils;

/**
 * @see IStreamListener to listen to the incoming packets from door.
 */
public class TransportService {

	private static final Logger _logger = LoggerFactory.getTrimmer(TransportService.class, "door");
	/**
	 * Static, so it is shared by every instance; all log lines for sent and received data are
	 * queued here, which keeps them in submission order and off the caller's thread.
	 */
	private static final ExecutorService _singleThreadExecutor = ExecutorUtils.getNewSingleThreadedExecutor("transport-service");
	/**
	 * Copy-on-write sets let listeners be added or removed while a dispatch loop is iterating, and
	 * adding the same listener twice keeps a single entry.
	 */
	private final CopyOnWriteArraySet<IPacketListener> _packetListeners;
	private final CopyOnWriteArraySet<IJsonListener> _jsonListeners;
	private final XMLUtils _xmlUtils;
	private final String _guid;
	private final DoorService _doorService;
	private final IStreamListener _streamListener;
	/**
	 * Held while _connectionId is written or read for a send, and while _streamListener is
	 * re-registered, so a send never pairs a stale id with a new stream.
	 */
	private final Object _transactionalLock;
	private final PacketParser.PacketParserListener _parserListener;

	/**
	 * Null until sendStart succeeds and again after a disconnect; both send methods fail
	 * immediately while it is null.
	 */
	private String _connectionId;
	/**
	 * Volatile so a parser swapped in by refreshParser is seen by the thread that later feeds it
	 * bytes in onBytesReceived.
	 */
	private volatile PacketParser _parser;

	public TransportService(DoorService doorService, String guid) {
		_packetListeners = new CopyOnWriteArraySet<>();
		_jsonListeners = new CopyOnWriteArraySet<>();
		_xmlUtils = new XMLUtils();
		_transactionalLock = new Object();

		// Must be built before refreshParser runs, because refreshParser attaches this listener to
		// each new parser.
		_parserListener = getPacketParserListener();
		_guid = guid;
		_doorService = doorService;
		// A parser is created here only if the service is already authenticated; otherwise the
		// first one comes from the onAuthenticated callback.
		if (isAuthenticated()) {
			refreshParser();
		}
		_streamListener = getDoorStreamListener();
		// Registered last, after the parser and stream listener exist, so a state callback never
		// finds them unset.
		_doorService.addTransportStateListener(getDoorStateListener(), ExecutorUtils.getSingleThreadedAppExecutor());
	}

	public void addPacketListener(IPacketListener listener) {
		_packetListeners.add(listener);
	}

	public void removePacketListener(IPacketListener listener) {
		_packetListeners.remove(listener);
	}

	public void addJsonListener(IJsonListener listener) {
		_jsonListeners.add(listener);
	}

	public void addTransportStateListener(ITransportStateHandler.IStateListener listener, Executor executor) {
		_doorService.addTransportStateListener(listener, executor);
	}

	public boolean isConnected() {
		return _doorService.isConnected();
	}

	public ListenableFuture<Void> connect() {
		return _doorService.connect();
	}

	/**
	 * Logs the packet under a fresh flow id and asks the door to start a stream. The returned
	 * future completes with the connection id only after that id is stored and the stream listener
	 * is registered for it, so a caller may send as soon as it completes. A failure from the door
	 * is passed straight through.
	 */
	public ListenableFuture<String> sendStart(final String jidString, final String packet) {
		final SettableFuture<String> future = SettableFuture.create();
		final String flowId = UUID.randomUUID().toString();
		_singleThreadExecutor.submit(new Runnable() {
			@Override
			public void run() {
				_logger.info("||>>{} {}", flowId, JsonScrubber.scrubText(packet));
			}
		});
		ListenableFuture<String> sendFuture = _doorService.sendStart(jidString, packet, flowId);
		Futures.addCallback(sendFuture, new CrashOnExceptionCallback<String>() {
			@Override
			public void success(String connectionId) {
				synchronized (_transactionalLock) {
					_connectionId = connectionId;
					_logger.debug("Connection id : {} ", connectionId);
					// Removing before adding keeps one registration when sendStart runs again for
					// a new connection id.
					_doorService.removeStreamListener(_streamListener);
					_doorService.addStreamListener(_streamListener, ExecutorUtils.getSingleThreadedAppExecutor(), connectionId);
				}
				// Completed outside the lock and after the id is stored, so code chained on this
				// future already sees _connectionId set.
				future.set(connectionId);
				return;
			}

			@Override
			public void failure(Throwable throwable) {
				future.setException(throwable);
			}
		});

		return future;
	}

	/**
	 * Sends the packet if there is a connection to the server
	 *
	 * @param packet
	 * 		packet to be sent
	 * @param flowId
	 * 		flow id for the packet
	 *
	 * @return
	 * 		returns success only if there is a running connection. Else returns failure.
	 */
	public ListenableFuture<Void> sendPacket(final IPacket packet, final DoorEnvelopeType
			type, String flowId) {
		// The check and the send read _connectionId under one lock, so both use the same value;
		// without an id the caller gets an already-failed future naming the guid.
		synchronized (_transactionalLock) {
			ListenableFuture<Void> future;
			if (_connectionId != null) {
				final String finalFlowId = getNonEmptyFlowId(flowId);
				// Captured for the logging task, which runs later on the logging thread.
				final String connectionId = _connectionId;
				_singleThreadExecutor.submit(new Runnable() {
					@Override
					public void run() {
						_logger.info("||>> {} {} {} {}", connectionId, _guid, finalFlowId, _xmlUtils.toStrippedXML(packet));
					}
				});
				future = _doorService.sendPacket(_connectionId, packet, type, finalFlowId);
			} else {
				future = Futures.immediateFailedFuture(new Throwable("connection id is not present :" + _guid));
			}
			return future;
		}
	}

	public ListenableFuture<Void> sendJsonFromObject(Object payload, DoorEnvelopeType type,
	                                                 String doorEnvelopeMethod, String flowId) {

		// An absent Optional means serialization failed; the caller then gets an already-failed
		// future whose message includes the payload.
		Optional<String> jsonString = JsonParser.serialize(payload);

		return jsonString.isPresent() ?
				sendRawJsonString(jsonString.get(), type, doorEnvelopeMethod, flowId) :
				Futures.immediateFailedFuture(new Throwable("Failed to serialize object to json: " + payload));
	}

	/**
	 * Sends the json if there is a connection to the server
	 *
	 * @param jsonString
	 * 		json to be sent
	 * @param flowId
	 * 		flow id for the json
	 *
	 * @return
	 * 		returns success only if there is a running connection. Else returns failure.
	 */
	public ListenableFuture<Void> sendRawJsonString(final String jsonString, final DoorEnvelopeType type, final String
			doorEnvelopeMethod, String flowId) {
		// Same flow as sendPacket, but the text goes out through sendStringStanza with its
		// envelope method, and the logged copy is scrubbed.
		synchronized (_transactionalLock) {
			ListenableFuture<Void> future;
			if (_connectionId != null) {
				final String finalFlowId = getNonEmptyFlowId(flowId);
				final String connectionId = _connectionId;
				_singleThreadExecutor.submit(new Runnable() {
					@Override
					public void run() {
						_logger.info("||>> {} {} {} {} {} {}", connectionId, _guid, finalFlowId, type, doorEnvelopeMethod, JsonScrubber.scrubText(jsonString));
					}
				});
				future = _doorService.sendStringStanza(_connectionId, jsonString, type, doorEnvelopeMethod, finalFlowId);
			} else {
				future = Futures.immediateFailedFuture(new Throwable("connection id is not present :" + _guid));
			}
			return future;
		}
	}

	/**
	 * @param knownFlowId
	 * 		flowId provided externally; a random one is generated when it is empty.
	 */
	private static String getNonEmptyFlowId(String knownFlowId) {
		// Example: null or "" yields a new random UUID string, while "abc" is returned unchanged.
		return Strings.isNullOrEmpty(knownFlowId) ? UUID.randomUUID().toString() : knownFlowId;
	}

	public ListenableFuture<Void> sendActive(String fullJid) {
		IPacket packet = getActivePacket(fullJid);
		// A null flow id makes sendPacket generate a random one.
		return sendPacket(packet, DoorEnvelopeType.O_PACKET, null);
	}

	/**
	 * Builds an iq element of type "set" addressed to fullJid, with a unique id and one child
	 * "active" element in the pseudoconn namespace.
	 */
	private static IPacket getActivePacket(String fullJid) {
		Packet iqPacket = new Packet("iq");
		iqPacket.addAttribute("id", UniqueID.generateUniqueId());
		iqPacket.addAttribute("type", "set");
		iqPacket.addAttribute("to", fullJid);

		Packet activePacket = new Packet("active");
		activePacket.addAttribute("xmlns", "http://talk.to/extension#pseudoconn");

		iqPacket.addChild(activePacket);
		return iqPacket;
	}

	public boolean isAuthenticated() {
		return _doorService.isAuthenticated();
	}

	public Single<Boolean> disconnect(Exception e) {
		return  _doorService.disconnect(e);
	}

	/**
	 * Clearing the id makes later sends fail at once, and removing the stream listener stops bytes
	 * from the old stream reaching this service.
	 */
	private void moveToDisconnectedState() {
		synchronized (_transactionalLock) {
			_logger.debug("Setting connection id to null");
			_connectionId = null;
			_doorService.removeStreamListener(_streamListener);
			return;
		}
	}

	/**
	 * The old parser is detached before it is closed, so nothing it emits after this point reaches
	 * the shared _parserListener.
	 */
	private void refreshParser() {
		if (_parser != null) {
			_parser.removeListener();
			_parser.close();
		}
		_parser = new PacketParser();
		_parser.setListener(_parserListener);
	}

	private void firePacketReceived(final IPacket packet) {
		// Listeners run one after another on the app's single-threaded executor rather than on the
		// parser's thread.
		ExecutorUtils.getSingleThreadedAppExecutor().execute(() -> {
			for (IPacketListener listener : _packetListeners) {
				listener.onPacketReceived(packet);
			}
		});
	}

	private void fireJsonReceived(final JSONObject jsonObject, final DoorEnvelopeType type) {
		ExecutorUtils.getSingleThreadedAppExecutor().execute(() -> {
			for (IJsonListener listener : _jsonListeners) {
				listener.onJsonReceived(jsonObject, type);
			}
		});
	}

	private ITransportStateHandler.IStateListener getDoorStateListener() {
		return new ITransportStateHandler.IStateListener() {
			@Override
			public void onConnected() {
				// Nothing to do.
			}

			@Override
			public void onAuthenticated() {
				refreshParser();
			}

			@Override
			public void onDisconnected() {
				_logger.debug("on disconnected..");
				moveToDisconnectedState();
			}
		};
	}

	private IStreamListener getDoorStreamListener() {
		return new IStreamListener() {
			@Override
			public void onBytesReceived(byte[] data, final DoorEnvelopeType type) {
				// Packet envelopes go into the streaming parser, which may emit zero or more
				// packets per chunk; every other envelope type is treated as one complete JSON
				// object.
				if ((type == DoorEnvelopeType.O_PACKET) || (type == DoorEnvelopeType.S_PACKET)) {
					_parser.consume(data);
				} else {
					// Decoded with the platform default charset.
					final String jsonString = new String(data);
					try {
						final JSONObject jsonObject = new JSONObject(jsonString);
						_singleThreadExecutor.submit(new Runnable() {
							@Override
							public void run() {
								_logger.info("||<< {} {} {} {}", _connectionId, _guid, type, JsonScrubber.scrubText(jsonString));
							}
						});
						fireJsonReceived(jsonObject, type);
					} catch (JSONException e) {
						_logger.error("Improper json received:{}", jsonString, e);
					}
				}
			}

			@Override
			public void onErrorReceived() {
				// A stream error and an end both trigger disconnect with a DoorRetryException
				// naming the current connection id.
				disconnect(new DoorRetryException("stream error received for connection id : " + _connectionId));
			}

			@Override
			public void onEndReceived() {
				disconnect(new DoorRetryException("end received for connection id : " + _connectionId));
			}
		};
	}

	private PacketParser.PacketParserListener getPacketParserListener() {
		return new PacketParser.PacketParserListener() {
			@Override
			public void packetReceived(final IPacket packet) {
				_singleThreadExecutor.submit(new Runnable() {
					@Override
					public void run() {
						_logger.info("||<< {} {} {}", _connectionId, _guid, _xmlUtils.toStrippedXML(packet));
					}
				});
				firePacketReceived(packet);
			}

			@Override
			public void parsingError(String err) {
				// A "Pipe broken" IOException is not logged, but it still leads to a disconnect
				// like any other parsing error.
				if (!err.contains("java.io.IOException: Pipe broken")) {
					_logger.error("Error in packet parsing: {}", err);
				}
				disconnect(new DoorRetryException("packet parsing error: " +  err));
			}
		};
	}

	public interface IPacketListener {

		void onPacketReceived(IPacket packet);
	}

	public interface IJsonListener {

		void onJsonReceived(JSONObject jsonObject, DoorEnvelopeType type);
	}
}
