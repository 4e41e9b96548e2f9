/*
 * A logback appender that turns each logging event into a JSON object and appends it to a log
 * store. The write runs on one background thread shared by all instances. Before each write it
 * asks the triggering policy whether the store should roll; if so, it queues a rollover on that
 * same thread first. Because a single-thread executor runs tasks in the order they are submitted,
 * a rollover finishes before the write of the event that caused it.
 */
package to.talk.logging.logback;

import android.util.Log;

import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.AppenderBase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import to.talk.logging.store.ILogStore;

public class RollingJsonStoreAppender extends
		AppenderBase<ILoggingEvent> {

	private final IRollingPolicy<JSONObject> _rollingPolicy;
	private final ILogStore<JSONObject> _logStore;

	private PatternLayoutEncoder patternLayoutEncoder;
	private static final String KEY_LOG = "Log";
	private static final String KEY_LEVEL = "LogLevel";
	private static final String KEY_THREAD = "Thread";
	private static final String KEY_TIMESTAMP = "DeviceTimeStamp";
	private static final String MARKER = "marker";

	private final TriggeringPolicy<JSONObject> _triggeringPolicy;

	/**
	 * Static, so all instances share one worker, and writes and rollovers run in submission order.
	 */
	private static final ExecutorService _loggingExecutor = Executors
			.newSingleThreadExecutor();

	public RollingJsonStoreAppender(IRollingPolicy<JSONObject> rollingPolicy,
			TriggeringPolicy<JSONObject> triggeringPolicy) {
		_rollingPolicy = rollingPolicy;
		_logStore = rollingPolicy.getStore();
		_triggeringPolicy = triggeringPolicy;
	}

	@Override
	public void start() {
		// If either policy is missing the appender stays stopped, so `AppenderBase` ignores its
		// events.
		if (_rollingPolicy != null && _triggeringPolicy != null)
			super.start();
		else {
			Log.w(RollingJsonStoreAppender.class.getName(), new Exception(
					"no policy defined"));
		}
	}

	protected void subAppend(ILoggingEvent e) {
		if (_triggeringPolicy != null) {
			// The trigger check and the rollover submission both happen under the policy's lock.
			synchronized (_triggeringPolicy) {
				if (_triggeringPolicy.isTriggeringEvent(_logStore, e)) {
					rollOver();
				}
			}
		}
	}

	public void setEncoder(PatternLayoutEncoder layoutEncoder) {
		patternLayoutEncoder = layoutEncoder;
	}

	private void rollOver() {
		_loggingExecutor.submit(new Runnable() {

			@Override
			public void run() {
				try {
					_rollingPolicy.rollover();
				} catch (Exception e) {
					// A failed rollover is printed and swallowed, so the worker stays alive for
					// later writes.
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	protected void append(ILoggingEvent e) {
		final JSONObject jsonObject;
		try {
			subAppend(e);

			// The JSON object is built on the logging thread, so the worker only stores it.
			jsonObject = convert(e);
			_loggingExecutor.submit(new Runnable() {

				@Override
				public void run() {
					_logStore.append(jsonObject);
				}
			});
		} catch (JSONException e1) {
		}
	}

	private JSONObject convert(ILoggingEvent e) throws JSONException {
		JSONObject jsonObject;
		jsonObject = new JSONObject();
		// `setEncoder` must have been called before events arrive.
		jsonObject.put(KEY_LOG, patternLayoutEncoder.getLayout().doLayout(e));
		jsonObject.put(KEY_LEVEL, e.getLevel());
		jsonObject.put(KEY_THREAD, e.getThreadName());
		jsonObject.put(KEY_TIMESTAMP, e.getTimeStamp());
		// On Android, putting a null marker removes the key, so events without a marker have no
		// marker field.
		jsonObject.put(MARKER, e.getMarker());
		return jsonObject;
	}
}
