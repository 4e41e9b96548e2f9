/*
 * Sets up one shared logback context through the root logger. On first use of the class it resets
 * that context and attaches a Logcat appender. Public methods then add more appenders to the root
 * logger: a rolling text file, an error-reporter bridge, and plain or rolling JSON file stores.
 * Each appender added to the root sees events from every logger, and each `getTrimmer` overload
 * wraps a logback logger with a tag. Marker turbo filters and logcat level changes act on this
 * same context, so they shape what every appender receives.
 */
package to.talk.logging;

import android.content.Context;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.android.LogcatAppender;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.classic.filter.ThresholdFilter;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.classic.spi.IThrowableProxy;
import ch.qos.logback.classic.spi.ThrowableProxy;
import ch.qos.logback.classic.turbo.MarkerFilter;
import ch.qos.logback.core.Appender;
import ch.qos.logback.core.AppenderBase;
import ch.qos.logback.core.Layout;
import ch.qos.logback.core.filter.Filter;
import ch.qos.logback.core.rolling.FixedWindowRollingPolicy;
import ch.qos.logback.core.rolling.RollingFileAppender;
import ch.qos.logback.core.rolling.SizeBasedTriggeringPolicy;
import ch.qos.logback.core.spi.FilterReply;

import java.io.File;

import org.json.JSONObject;

import to.talk.error.ErrorReporter;
import to.talk.logging.logback.IRollingPolicy;
import to.talk.logging.logback.JsonLogStoreAppender;
import to.talk.logging.logback.RollingJsonStoreAppender;
import to.talk.logging.logback.SizeBasedRollingPolicy;
import to.talk.logging.logback.ThreadedLogcatAppender;
import to.talk.logging.logback.TriggeringPolicy;
import to.talk.logging.store.FileStore;
import to.talk.logging.store.ILogStore;
import to.talk.logging.store.JsonTapeConverter;

public class LoggerFactory {

	/**
	 * The cast requires slf4j to be bound to logback-classic; with any other binding, class
	 * initialisation fails with a ClassCastException.
	 */
	private static final ch.qos.logback.classic.Logger _rootLogger = (ch.qos.logback.classic.Logger) org.slf4j.LoggerFactory
			.getLogger("ROOT");
	
	private static final LoggerContext _loggerContext = _rootLogger.getLoggerContext();

	static {
		// Reset drops any appenders and turbo filters configured earlier, so after class loading
		// the Logcat appender is the only output.
		_loggerContext.reset();
		addLogcatAppender();
	}

	/**
	 * Each call builds a new encoder and starts it, so the encoder or its layout can be used at
	 * once.
	 */
	private static PatternLayoutEncoder getPatternLayoutEncoder(String pattern) {
		PatternLayoutEncoder patternLayoutEncoder = new PatternLayoutEncoder();
		patternLayoutEncoder.setContext(_loggerContext);
		patternLayoutEncoder.setPattern(pattern);
		patternLayoutEncoder.start();
		return patternLayoutEncoder;
	}

	public static Logger getTrimmer(Object object, String moduleTag) {
		// The name joins the simple class name with the hex hash code. For example, an instance of
		// Foo whose hashCode is 255 gets "Foo@ff", so each instance gets its own logback logger
		// under the root.
		ch.qos.logback.classic.Logger logger = (ch.qos.logback.classic.Logger) org.slf4j.LoggerFactory.getLogger(object
				.getClass().getSimpleName()
				+ "@" + Integer.toHexString(object.hashCode()));
		return new Logger(logger, moduleTag);
	}

	public static Logger getTrimmer(String logtag) {
		// Logs go straight through the root logger and only the tag differs.
		return new Logger(_rootLogger, logtag);
	}

	public static Logger getTrimmer(Class klass, String tag) {
		ch.qos.logback.classic.Logger logger = (ch.qos.logback.classic.Logger) org.slf4j.LoggerFactory
				.getLogger(klass);
		return new Logger(logger, tag);
	}

	/**
	 * 
	 * add a json logging store appender with default log level
	 * 
	 * @return the log store to which logs will be directed.
	 */
	public static ILogStore<JSONObject> addJsonLogStoreAppender(Context context,
			String filepath) {
		// `LogLevel.ALL` makes the threshold filter pass every event.
		return addJsonLogStoreAppender(context, filepath, LogLevel.ALL);
	}

	public static ILogStore<JSONObject> addJsonLogStoreAppender(Context context,
			String filepath, LogLevel minLogLevel) {
		// The path is resolved under the app's private files directory.
		File file = new File(context.getFilesDir(), filepath);
		return addJsonLogStoreAppender(file, minLogLevel);
	}

	public static ILogStore<JSONObject> addJsonLogStoreAppender(File file) {
		return addJsonLogStoreAppender(file, LogLevel.ALL);
	}

	public static void setLoggingLevel(LogLevel level) {
		// Only the Logcat appender, found by the name given in `addLogcatAppender`, is changed;
		// file and JSON appenders keep their own filters. If no appender has that name, nothing
		// happens.
		Appender<ILoggingEvent> appender = _rootLogger
				.getAppender(LogcatAppender.class.getName());
		if (appender != null) {
			// Clearing first replaces the old threshold instead of stacking filters, since a
			// stacked, stricter filter would still block events.
			appender.clearAllFilters();
			appender.addFilter(getThresholdFilter(level));
		}
	}

	public static void setLoggingLevel(String loggerName, Level level) {
		ch.qos.logback.classic.Logger logger = (ch.qos.logback.classic.Logger) org.slf4j.LoggerFactory
				.getLogger(loggerName);
		// In logback, a level set here also applies to child loggers that have no level of their
		// own.
		logger.setLevel(level);
	}

	public static void addFileAppender(String logDirectoryPath, LoggingConfig config) {
		_rootLogger.debug("add file appender : directory : {}, file prefix : {}", logDirectoryPath, config.getLogFilePrefix());
		
		RollingFileAppender<ILoggingEvent> fileAppender = new RollingFileAppender<ILoggingEvent>();
		fileAppender.setContext(_loggerContext);
		fileAppender.setEncoder(getPatternLayoutEncoder(config.getLogPattern()));
		// The active file is always `<prefix>.0.txt` and archives take indices from 1.
		fileAppender.setFile(logDirectoryPath + "/" + config.getLogFilePrefix() + ".0.txt");

		// set rolling policy; the minimum index starts from index 1
		FixedWindowRollingPolicy rollingPolicy = new FixedWindowRollingPolicy();
		rollingPolicy.setParent(fileAppender);
		rollingPolicy.setContext(_loggerContext);
		rollingPolicy.setFileNamePattern(logDirectoryPath + "/" + config.getLogFilePrefix() + ".%i.txt");
		// With min and max both set to 1 there is one archive. On rollover the active file
		// replaces `<prefix>.1.txt`, so at most two files exist.
		rollingPolicy.setMinIndex(1);
		rollingPolicy.setMaxIndex(1);
		rollingPolicy.start();

		// set triggering policy
		SizeBasedTriggeringPolicy<ILoggingEvent> triggeringPolicy = new SizeBasedTriggeringPolicy<ILoggingEvent>(config.getLogFileSize());
		triggeringPolicy.setContext(_loggerContext);
		triggeringPolicy.start();

		fileAppender.setRollingPolicy(rollingPolicy);
		fileAppender.setTriggeringPolicy(triggeringPolicy);
		fileAppender.setName(RollingFileAppender.class.getName());
		fileAppender.start();
		_rootLogger.addAppender(fileAppender);
	}
	
	public static void addErrorReporterAppender(final LoggingConfig config) {
		_rootLogger.debug("adding error reporter appender");
		AppenderBase<ILoggingEvent> errorReporterAppender = new AppenderBase<ILoggingEvent>() {

			@Override
			protected void append(ILoggingEvent loggingEvent) {
				// The event is rendered with the configured pattern, and every event reaching the
				// root becomes a breadcrumb whatever its level.
				Layout<ILoggingEvent> loggingEventLayout = getPatternLayoutEncoder(config.getLogPattern()).getLayout();
				String logMessage = loggingEventLayout.doLayout(loggingEvent);
				
				ErrorReporter.getInstance().leaveBreadCrumb(logMessage);

				// Only ERROR events are also reported as silent errors. The throwable is taken
				// only from the `ThrowableProxy` implementation, which wraps a live Throwable;
				// otherwise null is passed.
				if (Level.ERROR.equals(loggingEvent.getLevel())) {
					Throwable throwable = null;
					IThrowableProxy throwableProxy = loggingEvent.getThrowableProxy();
					if (throwableProxy != null && throwableProxy instanceof ThrowableProxy) {
						ThrowableProxy throwableProxyImpl = (ThrowableProxy) throwableProxy;
						throwable = throwableProxyImpl.getThrowable();
					}
					
					ErrorReporter.getInstance().handleSilentErrorOrException(logMessage, throwable);
				}
			}
		};
		
		// This appender has no threshold filter, so every level that reaches the root is sent on.
		errorReporterAppender.start();
		_rootLogger.addAppender(errorReporterAppender);
	}

	public static ILogStore<JSONObject> addJsonLogStoreAppender(File file,
			LogLevel minLogLevel) {

		// The returned store is the same object the appender writes to.
		ILogStore<JSONObject> logStore = new FileStore<JSONObject>(file,
				new JsonTapeConverter());

		JsonLogStoreAppender jsonLogStoreAppender = new JsonLogStoreAppender(
				logStore);
		// The threshold filter drops events below `minLogLevel` before they are converted.
		jsonLogStoreAppender.addFilter(getThresholdFilter(minLogLevel));
		jsonLogStoreAppender.setContext(_loggerContext);
		jsonLogStoreAppender.start();
		_rootLogger.addAppender(jsonLogStoreAppender);

		return logStore;
	}

	public static ILogStore<JSONObject> addRollingJsonLogStoreAppender(
			Context context, String filePath, LogLevel minLogLevel) {
		File file = new File(context.getFilesDir(), filePath);
		ILogStore<JSONObject> logStore = new FileStore<JSONObject>(file,
				new JsonTapeConverter());
		// The appender later takes its store from this policy rather than from `logStore`
		// directly.
		IRollingPolicy<JSONObject> rollingPolicy = new SizeBasedRollingPolicy<JSONObject>(
				logStore);
		TriggeringPolicy<JSONObject> triggeringPolicy = new to.talk.logging.logback.SizeBasedTriggeringPolicy<JSONObject>();
		// The triggering policy is started here; the appender refuses to start unless both
		// policies are given.
		triggeringPolicy.start();

		RollingJsonStoreAppender rollingJsonStoreAppender = new RollingJsonStoreAppender(
				rollingPolicy, triggeringPolicy);
		rollingJsonStoreAppender.setContext(_loggerContext);
		rollingJsonStoreAppender.addFilter(getThresholdFilter(minLogLevel));
		// With "%msg%n" the Log field holds only the message and a newline, because level, thread,
		// time and marker go into separate JSON keys.
		rollingJsonStoreAppender.setEncoder(getPatternLayoutEncoder("%msg%n"));
		rollingJsonStoreAppender.start();
		_rootLogger.addAppender(rollingJsonStoreAppender);
		return logStore;
	}

	public static void startRejecting(String tag) {
		// Events whose marker matches the tag are denied at the turbo stage, before any logger
		// level or appender is consulted. The filter stays until the context is reset.
		addMarkerFilter(tag, false);
	}

	private static Filter<ILoggingEvent> getThresholdFilter(LogLevel logLevel) {
		ThresholdFilter filter = new ThresholdFilter();
		// `ThresholdFilter` passes events at or above this level and denies lower ones.
		filter.setLevel(logLevel.getLogbackLevel().levelStr);
		filter.setContext(_loggerContext);
		filter.start();
		return filter;
	}

	/**
	 * Adds a turbo filter for events whose marker matches the tag: such
	 * events are accepted if accept is true, otherwise denied.
	 */
	private static void addMarkerFilter(String tag, boolean accept) {
		MarkerFilter filter = new MarkerFilter();
		// Events that don't match get MarkerFilter's default reply, NEUTRAL, so other filters
		// still decide them.
		filter.setOnMatch(accept ? FilterReply.ACCEPT.name()
				: FilterReply.DENY.name());
		filter.setMarker(tag);
		filter.setContext(_loggerContext);
		filter.start();
		_loggerContext.addTurboFilter(filter);
	}

	private static void addLogcatAppender() {
		LogcatAppender logcatAppender = new ThreadedLogcatAppender();
		logcatAppender.setContext(_loggerContext);
		logcatAppender
				.setEncoder(getPatternLayoutEncoder("[%mdc] %marker : %msg%n"));
		// `setLoggingLevel` looks up this fixed name to find the appender.
		logcatAppender.setName(LogcatAppender.class.getName());
		logcatAppender.start();
		_rootLogger.addAppender(logcatAppender);
	}
}
