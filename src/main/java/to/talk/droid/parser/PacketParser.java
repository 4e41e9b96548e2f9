/*
 * Turns bytes handed to consume into packets: the bytes go into a pipe that one background thread
 * reads with an XML pull parser, whose element events drive a PacketMaker. Setup is lazy on the
 * first consume, and after a parse failure or close the next consume builds a fresh pipe, parser
 * and maker and submits a new parse task. Packets and errors reach the listener under _lock, so
 * replacing or removing the listener waits for any delivery in progress.
 */
package to.talk.droid.parser;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import to.talk.droid.parser.utils.ExceptionThrowingFutureTask;

public class PacketParser {

	public static final String LOG_TAG = "PacketParser";
	private static final String ROOT_PACKET = "stream:stream";

	public interface PacketParserListener {

		void packetReceived(IPacket packet);

		void parsingError(String error);

	}

	/**
	 * A null encoding is passed to setInput, which lets the parser detect it from the input.
	 */
	private String _encoding;
	private volatile XmlPullParser _parser;
	private volatile PacketMaker _packetMaker;
	private ExecutorService _parseExecutor;

	/**
	 * Replaced on each setup and read by close without _initLock.
	 */
	private volatile PipedOutputStream _outputStream;
	private volatile PipedInputStream _inputStream;

	private PacketParserListener _listener;

	private final Object _lock = new Object();
	private final Object _initLock = new Object();
	private boolean _initialized = false;

	public PacketParser(String encoding) {
		_encoding = encoding;
	}

	public PacketParser() {
		this(null);
	}

	public void setListener(PacketParserListener listener) {
		synchronized (_lock) {
			_listener = listener;
		}
	}

	public void removeListener() {
		synchronized (_lock) {
			_listener = null;
		}
	}

	public void close() {
		this.releaseParserInfra(_packetMaker, _inputStream, _outputStream);
	}

	/**
	 * Errors from setup or writing go to the listener instead of being thrown to the caller.
	 */
	public void consume(byte... data) {
		try {
			setupParserInfra();
			// The write can block while the pipe's buffer is full, until the parse thread reads.
			_outputStream.write(data);
		} catch (XmlPullParserException | IOException e) {
			fireParsingError(e);
		}
	}

	private void setupParserInfra() throws XmlPullParserException, IOException {
		// Important to not set the parserInfra up multiple times (could lead to
		// multiple setups at the same time)
		synchronized (_initLock) {
			if (!_initialized) {
				Log.i(LOG_TAG, "setting up parser infra");
				_packetMaker = new PacketMaker(getPacketMakerListener());
				setupParser();
				_inputStream = new PipedInputStream();
				// The pipe is connected before the task is submitted, so the parse thread never
				// reads an unconnected stream.
				_outputStream = new PipedOutputStream(_inputStream);
				setupParseExecutor(_parser, _packetMaker, _inputStream, _outputStream, _encoding);
				_initialized = true;
			}
		}
	}

	private void setupParser() throws XmlPullParserException {
		XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
		// Without namespace handling, getName returns raw prefixed names, which is what lets
		// isRootPacket compare against "stream:stream".
		pullParserFactory.setNamespaceAware(false);
		_parser = pullParserFactory.newPullParser();
	}

	private void setupParseExecutor(XmlPullParser parser, PacketMaker packetMaker,
			PipedInputStream inputStream, PipedOutputStream outputStream, String encoding) {
		// One single-thread executor serves every setup, so a task submitted after a release
		// starts only once the earlier task has ended.
		if (_parseExecutor == null) {
			_parseExecutor = Executors.newSingleThreadExecutor();
		}
		ExceptionThrowingFutureTask futureTask = new ExceptionThrowingFutureTask(getParserRunnable(parser,
				packetMaker, inputStream, outputStream, encoding));
		_parseExecutor.submit(futureTask);
	}

	private Runnable getParserRunnable(final XmlPullParser parser, final PacketMaker packetMaker,
			final InputStream inputStream, final PipedOutputStream outputStream,
			final String encoding) {
		return new Runnable() {

			@Override
			public void run() {

				try {
					Log.i(LOG_TAG, "starting runnable");

					// Each END_DOCUMENT just restarts parsing on the same stream; the loop only
					// ends through an exception.
					while (true) {
						parseXMLDocument(parser, packetMaker, inputStream, encoding);
					}
				} catch (XmlPullParserException | IOException e) {
					// Passes this task's own streams, so the identity check in releaseParserInfra
					// skips a setup that has already replaced them.
					releaseParserInfra(packetMaker, inputStream, outputStream);
					fireParsingError(e);
				}
			}
		};
	}

	private void parseXMLDocument(XmlPullParser parser, PacketMaker packetMaker,
			InputStream inputStream, String encoding) throws XmlPullParserException, IOException {
		parser.setInput(inputStream, encoding);
		int eventType = parser.getEventType();
		Log.i(LOG_TAG, "received event" + eventType);
		while (eventType != XmlPullParser.END_DOCUMENT) {
			String rawname = parser.getName();
			switch (eventType) {
				case XmlPullParser.START_TAG:
					// The stream:stream root is never opened as a packet and its end tag hits an
					// empty stack, so each of its direct children reaches the listener as a
					// separate packet.
					if (!isRootPacket(rawname)) {
						packetMaker.openStanza(rawname);
						// Attributes are added right after openStanza so they land on the packet
						// just opened.
						int attCount = parser.getAttributeCount();
						for (int i = 0; i < attCount; i++) {
							packetMaker.addAttribute(parser.getAttributeName(i),
									parser.getAttributeValue(i));
						}
					}

					break;
				case XmlPullParser.END_TAG:
					packetMaker.closeStanza();
					break;
				case XmlPullParser.TEXT:
					packetMaker.addValue(parser.getText());
					break;
			}

			eventType = parser.next();
		}
		Log.i(LOG_TAG, "found end of document. exiting reading");
	}

	private static boolean isRootPacket(String rawname) {
		return rawname.equals(ROOT_PACKET);
	}

	private PacketMaker.IPacketMakerListener getPacketMakerListener() {
		return new PacketMaker.IPacketMakerListener() {

			@Override
			public void packetReceived(IPacket packet) {
				firePacketReceived(packet);
			}
		};
	}

	private void fireParsingError(Exception e) {
		synchronized (_lock) {
			if (_listener != null) {
				_listener.parsingError(e.toString());
			}
		}
	}

	private void firePacketReceived(IPacket packet) {
		synchronized (_lock) {
			if (_listener != null) {
				_listener.packetReceived(packet);
			}
		}
	}

	private void releaseParserInfra(PacketMaker packetMaker, InputStream inputStream,
			PipedOutputStream outputStream) {
		synchronized (_initLock) {
			// This check makes close() and the failing runnable release each setup only once,
			// whichever comes first, and only while that setup is still the current one.
			if (_initialized && inputStream == _inputStream) {
				Log.i(LOG_TAG, "releasing resources.");
				if (inputStream != null) {
					try {
						// Close failures are only logged, so the remaining cleanup still runs and
						// _initialized is reset.
						inputStream.close();
					} catch (IOException e) {
						Log.e(LOG_TAG, "exception while closing inputstream:", e);
					}
				}
				if (outputStream != null) {
					try {
						outputStream.close();
					} catch (IOException e) {
						Log.e(LOG_TAG, "exception while closing outputstream:", e);
					}
				}
				if (packetMaker != null) {
					packetMaker.clear();
				}
				_initialized = false;
			}
		}

	}
}
