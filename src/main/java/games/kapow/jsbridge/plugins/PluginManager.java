/*
 * Keeps plugins registered by service name and serves two flows. getBridgeInitJsScript joins
 * bridge.js with each plugin's JS module into one guarded script. ask routes a service call with
 * its raw JSON to the matching plugin and returns that plugin's Single. The bridge version given
 * at construction is passed to every plugin, both when it picks its module and when it handles a
 * call.
 */
package games.kapow.jsbridge.plugins;

import android.content.Context;

import com.google.common.base.Charsets;
import com.google.common.io.CharStreams;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import games.kapow.jsbridge.JsBridge.Version;
import games.kapow.jsbridge.exceptions.UnknownServiceException;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.SequenceInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class PluginManager {
  private static final Logger logger = LoggerFactory.getTrimmer(PluginManager.class.getSimpleName()); //NON-NLS
  /**
   * Lenient parsing lets ask accept JSON text that a strict Gson instance would reject.
   */
  private static final Gson gson = new GsonBuilder().setLenient().create();

  private final Map<String, Plugin> pluginMap = new HashMap<>();
  private final Context context;
  private final Version jsBridgeVersion;

  /**
   * Plugins are keyed by their name; if two share a name, the later one in the list replaces the
   * earlier.
   */
  public PluginManager(Context context, List<Plugin> plugins, Version jsBridgeVersion) {
    this.context = context;
    for(Plugin plugin : plugins){
      pluginMap.put(plugin.name, plugin);
    }

    this.jsBridgeVersion = jsBridgeVersion;
  }

  /**
   * Returns the live map itself, so changes made by callers affect lookups here.
   */
  public Map<String, Plugin> getPluginMap() {
    return pluginMap;
  }

  public String getBridgeInitJsScript() {
    String jsScript = null;
    try {
      List<InputStream> inputStreams = new ArrayList<>();
      inputStreams.add(context.getAssets().open("bridge.js"));  //NON-NLS
      inputStreams.add(getJsStream());

      InputStream inputStream = new java.io.SequenceInputStream(
              Collections.enumeration(inputStreams));
      InputStreamReader reader =
              new InputStreamReader(inputStream, Charsets.UTF_8);
      // The wrapper runs the joined code only when window.kapowBridge is not yet defined, so
      // injecting the script again does not set the bridge up twice. The expression always
      // evaluates to 1.
      jsScript = "(function() { if (!window." + "kapowBridge" + ") {\n" +
              CharStreams.toString(reader) +
              "\n}\n" +
              "return 1;\n" +
              "}\n)()";
    } catch (IOException e) {
      // On a read failure the error is only logged, and null is returned instead of a script.
      logger.error(e.getMessage());
    }

    return jsScript;
  }

  private InputStream getJsStream() throws IOException {
    List<InputStream> streams = new ArrayList<>();
    InputStream jsStream;
    // Modules come in the HashMap's iteration order, not the order of the constructor's list. A
    // plugin that returns null adds nothing, and with no modules the result is an empty stream.
    for (Plugin plugin: pluginMap.values()) {
      jsStream = plugin.getJsModuleStream(jsBridgeVersion);
      if (jsStream != null) {
        streams.add(jsStream);
      }
    }

    return new java.io.SequenceInputStream(
            Collections.enumeration(streams));
  }

  public Single<JsonElement> ask(String service, String rawJson) {
    // fromCallable defers the lookup, so an unknown service surfaces as an error of the returned
    // Single at subscribe time rather than as a thrown exception.
    Single<Plugin> getPluginTask = Single.fromCallable(
            () -> getPlugin(service));

    return getPluginTask.flatMap(plugin -> {
      JsonElement jsonElement = null;
      // The literal text null maps to a Java null element. A parse failure thrown inside flatMap
      // also ends up as an error of the Single.
      if (!"null".equals(rawJson)) {  //NON-NLS
        jsonElement = gson.fromJson(rawJson, JsonElement.class);
      }
      return plugin.ask(jsonElement, jsBridgeVersion);
    });
  }

  public void clearPlugins(){
    // After clearing, getPlugin fails for every service and the bridge script holds only
    // bridge.js.
    pluginMap.clear();
  }

  public Plugin getPlugin(String service) throws UnknownServiceException {
    Plugin plugin = pluginMap.get(service);
    if (plugin == null) throw new UnknownServiceException();
    return plugin;
  }

  public static abstract class Plugin {
    protected final String name;
    protected final Context context;

    public Plugin(String serviceName, Context context) {
      this.name = serviceName;
      this.context = context;
    }

    public Scheduler getScheduler() {
      return Schedulers.computation();
    }

    abstract Single<JsonElement> ask(JsonElement json, Version jsBridgeVersion);

    abstract InputStream getJsModuleStream(Version jsBridgeVersion) throws IOException;
  }
}
