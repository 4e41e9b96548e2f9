/*
 * Rebuilds the script that game pages receive from the app's assets and the plugin sources, then
 * runs it in Rhino. The page side is an object that records exec calls and answers syncExec.
 * Service names and module paths are scraped from the plugin Java sources with regexes. Every
 * service a module calls must be among the declared names, and a _v1 module is dropped when the
 * sources also list its _v2. The script runs twice, returning 1 both times; then calls are made,
 * their answers fed back out of order through kapowBridge.processMessage, and the callbacks'
 * results checked.
 */
package games.kapow.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.AssetManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.ScriptableObject;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The script that GameWebView injects into a game page: bridge.js followed by the plugins' modules,
 * wrapped as PluginManager.getBridgeInitJsScript wraps them, run against a stand-in for the
 * ExposedJsApi that the WebView hands the page as window._kapowNative.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeScriptTest {

    /**
     * A relative path, resolved against the working directory, so the test must run from the
     * module's root.
     */
    private static final Path PLUGINS = Paths.get("src/main/java/games/kapow/jsbridge/plugins");
    private final AssetManager assets = RuntimeEnvironment.getApplication().getAssets();

    @Test
    public void bridgeScriptAssemblesFromItsAssetsAndCarriesCallsAndAnswers() throws IOException {
        String plugins = read(PLUGINS);
        // Picks up names from three forms, each followed by a quoted string: a Plugin( call with
        // or without name =, a super( call, and a NAME = assignment.
        TreeSet<String> services = matches(plugins, "(?:Plugin\\(\\s*(?:name\\s*=\\s*)?|super\\(|NAME = )\"([^\"]+)\"");
        // Version 2.2 loads the v2 module of a plugin that has two.
        StringBuilder modules = new StringBuilder();
        // Any quoted plugins/...js string counts; the TreeSet sorts the paths, so modules are
        // appended in name order, not source order.
        for (String path : matches(plugins, "\"(plugins/[a-z_0-9]+\\.js)\"")) {
            String module = asset(path);
            for (String service : matches(module, "kapowBridge\\.(?:exec|syncExec)\\('([^']+)'")) {
                assertTrue(path + " calls " + service, services.contains(service));
            }
            // plugins/x_v1.js, for example, is skipped only when the sources also quote
            // plugins/x_v2.js; a _v1 module with no v2 is kept.
            boolean replaced = path.endsWith("_v1.js")
                    && plugins.contains("\"" + path.replace("_v1.js", "_v2.js") + "\"");
            if (!replaced) modules.append(module);
        }
        // The guard on window.kapowBridge makes a second run skip the body and still return 1,
        // which the two runs below check.
        String script = "(function() { if (!window." + "kapowBridge" + ") {\n" + asset("bridge.js")
                + modules + "\n}\n" + "return 1;\n" + "}\n)()";

        Context js = Context.enter();
        try {
            js.setLanguageVersion(Context.VERSION_ES6);
            ScriptableObject page = js.initStandardObjects();
            // exec records the service, the argument JSON and the callback id in sent; syncExec
            // answers an object whose key is the argument itself, so get('k') reads back key k
            // with value 7.
            run(js, page, "var sent = [], answers = [];"
                    + "var window = this; window._kapowNative = {"
                    + "  exec: function (service, argJson, callbackId) { sent.push([service, argJson, callbackId]); },"
                    + "  syncExec: function (service, argJson) { return '{\"key\":' + argJson + ',\"value\":7}'; } };");
            assertEquals(1, ((Number) run(js, page, script)).intValue());
            assertEquals(1, ((Number) run(js, page, script)).intValue());

            run(js, page, "kapow.loadRoom({roomId: 'r1'}, function (room) { answers.push('ok ' + room.id); });"
                    + "kapow.getRoomInfo(null, function (error) { answers.push('failed ' + error.cause); });");
            // A null argument goes out as the text null.
            assertEquals("LoadRoom|{\"roomId\":\"r1\"}|GetRoomInfo|null",
                    run(js, page, "[sent[0][0], sent[0][1], sent[1][0], sent[1][1]].join('|')"));
            // Answers come back in any order, each matched to its call by callbackId.
            run(js, page, "kapowBridge.processMessage({callbackId: sent[1][2], isSuccess: false, arg: {cause: 'no_internet'}});"
                    + "kapowBridge.processMessage({callbackId: sent[0][2], isSuccess: true, arg: {id: 'r1'}});"
                    + "kapowBridge.processMessage({callbackId: sent[0][2], isSuccess: true, arg: {id: 'again'}});");
            // Only two answers: the repeated callbackId for sent[0] adds nothing, and the failure,
            // delivered first, is listed first.
            assertEquals("failed no_internet,ok r1", run(js, page, "answers.join()"));

            assertEquals("k 7", run(js, page, "var v = kapow.gameStore.get('k'); v.key + ' ' + v.value"));
        } finally {
            Context.exit();
        }
    }

    private static Object run(Context js, ScriptableObject page, String source) {
        Object result = js.evaluateString(page, source, "page", 1, null);
        // Rhino can return JavaScript strings as CharSequence types other than String; converting
        // them lets assertEquals compare them with Java strings.
        return result instanceof CharSequence ? result.toString() : result;
    }

    private String asset(String path) throws IOException {
        try (InputStream in = assets.open(path)) {
            // Reads the whole asset and decodes it as UTF-8.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static TreeSet<String> matches(String text, String regex) {
        TreeSet<String> found = new TreeSet<>();
        // Only capture group 1 is kept and duplicates collapse, so every pattern passed here must
        // capture its value in group 1.
        Matcher matcher = Pattern.compile(regex).matcher(text);
        while (matcher.find()) found.add(matcher.group(1));
        return found;
    }

    private static String read(Path dir) throws IOException {
        List<String> texts = new ArrayList<>();
        try (Stream<Path> files = Files.list(dir)) {
            // Sorting by path makes the joined text the same whatever order the file system lists
            // the files in.
            for (Path file : files.sorted().collect(Collectors.toList())) {
                texts.add(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
            }
        }
        return String.join("\n", texts);
    }
}
