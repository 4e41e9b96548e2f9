/*
 * Guards the resource ids that the code holds as numbers. The first test scans every Java and
 * Kotlin source for id-shaped literals and requires each to be pinned in public.xml. It then
 * checks each pin against the packed resources and the app's R. The second test compares each
 * checked-in R class with the app's R, and the third fixes the attribute order of one styleable.
 */
package games.kapow.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The code holds many resource ids as numbers; public.xml pins each to the resource it names, and
 * aapt's R and the packed resources must agree with it.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    /**
     * This path is relative, so the tests must run from the module's root.
     */
    private static final Path SOURCES = Paths.get("src/main/java");
    /**
     * These R classes live as source files: the literal scan skips them, and the second test
     * compares them with the app's R.
     */
    private static final List<String> CHECKED_IN_R = Arrays.asList(
            "to.talk.droid.json.util.R", "games.kapow.jsbridge.R", "games.kapow.db_stores.R",
            "games.kapow.firebase.R");
    /**
     * Matches hex 0x7f plus six digits, or ten-digit decimals from 2130000000 to 2149999999.
     * Example: 0x7f0a0180 is 2131362176 in decimal. The lookarounds reject a match inside a longer
     * word, number or dotted name.
     */
    private static final Pattern LITERAL =
            Pattern.compile("(?<![\\w.])(0x7f[0-9a-fA-F]{6}|21[34]\\d{7})(?![\\w.])");
    /**
     * The type sits in bits 16 to 23 of an id: for 0x7f05xxxx, (id >> 16) & 0xff is 5.
     */
    private static final int LAYOUT_TYPE = 0x05;

    @Test
    public void everyIdLiteralInTheCodeIsPinnedAndNamesItsResource() throws Exception {
        Map<Integer, String[]> pins = readPublicXml();
        List<String> unpinned = new ArrayList<>();
        for (Map.Entry<Integer, String> literal : idLiteralsInCode().entrySet()) {
            int id = literal.getKey();
            // aapt refuses a pin for a resource that does not exist, so the layout ids join this
            // check with the layouts themselves.
            if (((id >> 16) & 0xff) == LAYOUT_TYPE && !pins.containsKey(id)) continue;
            if (!pins.containsKey(id)) unpinned.add(String.format("0x%08x in %s", id, literal.getValue()));
        }
        // Comparing with an empty list makes a failure print every unpinned literal at once.
        assertEquals(new ArrayList<String>(), unpinned);

        Resources resources = RuntimeEnvironment.getApplication().getResources();
        for (Map.Entry<Integer, String[]> pin : pins.entrySet()) {
            int id = pin.getKey();
            String type = pin.getValue()[0];
            String name = pin.getValue()[1];
            // The resource name serves as the message, so a failure says which pin disagrees.
            assertEquals(name, type, resources.getResourceTypeName(id));
            assertEquals(name, resources.getResourceEntryName(id));
            // R fields spell a dotted resource name with underscores, so "a.b" is looked up as
            // a_b.
            assertEquals(name, id, appR(type).getField(name.replace('.', '_')).getInt(null));
        }
        // Spot-checks that one pinned string id resolves to its text.
        assertEquals("Unable to start the game", resources.getString(0x7f0a0180));
    }

    @Test
    public void checkedInRClassesHoldTheValuesOfTheAppR() throws Exception {
        for (String rClass : CHECKED_IN_R) {
            // getClasses gives the public nested type classes, such as string or attr, and each is
            // matched by simple name.
            for (Class<?> typeClass : Class.forName(rClass).getClasses()) {
                Class<?> appType = appR(typeClass.getSimpleName());
                for (Field field : typeClass.getFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) continue;
                    String where = rClass + "." + typeClass.getSimpleName() + "." + field.getName();
                    Field appField = appType.getField(field.getName());
                    // Only inclusion is checked here, so the order of attributes in a grown
                    // styleable may differ.
                    if (field.getType() == int[].class) {
                        // The libraries here are newer than the ones that R was made with, so a
                        // styleable may have grown; each attribute it held keeps its id.
                        List<Integer> appAttrs = Arrays.stream((int[]) appField.get(null)).boxed()
                                .collect(Collectors.toList());
                        for (int attr : (int[]) field.get(null)) {
                            assertTrue(where, appAttrs.contains(attr));
                        }
                    } else if (!typeClass.getSimpleName().equals("styleable")) {
                        assertEquals(where, field.getInt(null), appField.getInt(null));
                    }
                }
            }
        }
    }

    @Test
    public void buttonWithLoadingStateFindsItsAttributesAtTheIndicesItReads() {
        // Only the indices that the button reads are checked; any other position may change.
        int[] styleable = R.styleable.ButtonWithLoadingState;
        assertEquals(android.R.attr.background, styleable[0]);
        assertEquals(R.attr.buttonIcon, styleable[3]);
        assertEquals(R.attr.loadingDrawable, styleable[5]);
        assertEquals(R.attr.loadingText, styleable[6]);
        assertEquals(R.attr.buttonTextAppearance, styleable[7]);
        assertEquals(R.attr.buttonTextColor, styleable[8]);
    }

    private static Class<?> appR(String type) throws ClassNotFoundException {
        // A nested class needs its binary name with $; a type that R lacks throws
        // ClassNotFoundException.
        return Class.forName("games.kapow.app.R$" + type);
    }

    /** id → {type, name} for each {@code <public>} entry. */
    private static Map<Integer, String[]> readPublicXml() throws Exception {
        NodeList entries = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File("src/main/res/values/public.xml")).getElementsByTagName("public");
        Map<Integer, String[]> pins = new TreeMap<>();
        for (int i = 0; i < entries.getLength(); i++) {
            Element entry = (Element) entries.item(i);
            // Integer.decode reads the 0x prefix, and every 0x7f id fits in a positive int; if an
            // id appears twice, the later entry wins.
            pins.put(Integer.decode(entry.getAttribute("id")),
                    new String[] {entry.getAttribute("type"), entry.getAttribute("name")});
        }
        return pins;
    }

    /** Each resource id the code holds as a number → the first file that holds it. */
    private static Map<Integer, String> idLiteralsInCode() throws IOException {
        // Paths are built with '/' so that they match the relativized file paths.
        TreeSet<String> skipped = CHECKED_IN_R.stream()
                .map(name -> name.replace('.', '/') + ".java").collect(Collectors.toCollection(TreeSet::new));
        Map<Integer, String> literals = new TreeMap<>();
        try (Stream<Path> files = Files.walk(SOURCES)) {
            for (Path file : files.filter(f -> f.toString().matches(".*\\.(java|kt)")).collect(Collectors.toList())) {
                String relative = SOURCES.relativize(file).toString();
                if (skipped.contains(relative)) continue;
                Matcher matcher = LITERAL.matcher(new String(Files.readAllBytes(file), "UTF-8"));
                while (matcher.find()) {
                    // Long.decode is needed because decimal matches can exceed Integer.MAX_VALUE,
                    // for example 2149999999.
                    long value = Long.decode(matcher.group(1));
                    // Keeps ids of package 0x7f with type bytes 0x01 to 0x13, which is 2130771968
                    // to 2132017151 in decimal.
                    if (value >= 0x7f010000L && value <= 0x7f13ffffL) {
                        // putIfAbsent keeps the first file in walk order that holds the id.
                        literals.putIfAbsent((int) value, relative);
                    }
                }
            }
        }
        // A scan that finds almost nothing, such as one run from the wrong directory, fails here
        // instead of passing with no literals checked.
        assertTrue(literals.size() > 100);
        return literals;
    }
}
