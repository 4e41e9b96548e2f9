/*
 * Serializes an IPacket tree back into XML text, and masks sensitive values in such text. toXML
 * walks the packet depth-first into one shared StringBuilder: each packet writes its start tag
 * with attributes, then its escaped text, then its non-null children in order, then its end tag.
 * toStrippedXML passes that result through scrubSensitiveInfo, which finds the listed elements and
 * attributes with one combined regex and replaces their contents with "hidden". No state is kept
 * between calls.
 */
package to.talk.droid.parser.utils;

import com.google.code.regexp.Matcher;
import com.google.code.regexp.Pattern;
import com.google.common.base.Optional;

import java.util.Map;

import org.apache.commons.lang3.StringEscapeUtils;

import to.talk.droid.parser.IPacket;

public class XMLUtils {

    public String toXML(IPacket packet) {
        // 1500 is only an initial capacity; the builder grows past it for larger packets.
        StringBuilder sb = new StringBuilder(1500);
        appendPacket(sb, packet);
        return sb.toString();
    }

    /**
     * Serializes first and then scrubs, so the scrub sees the single-quoted attributes written by
     * appendAttributes; the attribute patterns accept either quote character.
     */
    public String toStrippedXML(IPacket packet) {
        return scrubSensitiveInfo(toXML(packet));
    }

    /**
     * Static, so it needs no instance. It writes only the opening tag with its attributes, with no
     * body and no closing tag, e.g. "<x:iq id='1'>".
     */
    public static String toXMLStartTag(IPacket packet) {
        StringBuilder sb = new StringBuilder(750);
        appendStartTag(sb, packet);
        return sb.toString();
    }

    /**
     * Recursion runs through appendBody, which calls back here for each child, so nesting depth
     * follows the packet tree. An element with no text or children still gets a separate end tag,
     * never a self-closing one.
     */
    private void appendPacket(StringBuilder sb, IPacket packet) {
        appendStartTag(sb, packet);

        appendBody(sb, packet);

        appendEndTag(sb, packet);
    }

    private static void appendStartTag(StringBuilder sb, IPacket packet) {
        sb.append(START_TAG);
        Optional<String> namespace = packet.getNamespace();
        // An absent namespace and an empty one both leave the name unprefixed; otherwise name "iq"
        // with namespace "x" becomes "x:iq". appendEndTag applies the same rule, so start and end
        // tags match.
        if(namespace.isPresent() && !namespace.get().isEmpty()) {
            sb.append(namespace.get()).append(':');
        }
        sb.append(packet.getName());
        Map<String,String> attrs = packet.getAttrs();

        appendAttributes(sb, attrs);
        sb.append(END_TAG);
    }

    private static void appendAttributes(StringBuilder sb, Map<String,String> attrs) {
        // Attributes come out in the iteration order of the map returned by getAttrs. Only values
        // are escaped; keys are written as given, like the element name and namespace.
        for (Map.Entry<String,String> entry : attrs.entrySet())
        {
            sb.append(SPACE).append(entry.getKey());
            // Values go inside single quotes, and escapeXml turns an apostrophe in a value such as
            // a'b into an entity, so it cannot end the value early.
            sb.append(EQUALS).append(QUOTE).append(StringEscapeUtils.escapeXml(entry.getValue())).append(QUOTE);
        }
    }

    private void appendBody(StringBuilder sb, IPacket packet) {
        Optional<String> optionalText = packet.getText();
        // Text is written before any children, so mixed content always comes out text first; e.g.
        // text "a<b" becomes "a&lt;b".
        if (optionalText.isPresent()) {
            sb.append(StringEscapeUtils.escapeXml(optionalText.get()));
        }
        for (IPacket child : packet.getChildren()) {
            // Null entries in the child list are skipped instead of producing output.
            if (child != null) {
                appendPacket(sb, child);
            }
        }
    }

    private static void appendEndTag(StringBuilder sb, IPacket packet) {
        sb.append(START_TAG).append(SLASH);
        Optional<String> optionalNamespace = packet.getNamespace();
        if(optionalNamespace.isPresent() && optionalNamespace.get().length() > 0) {
            sb.append(optionalNamespace.get()).append(':');
        }
        sb.append(packet.getName()).append(END_TAG);
    }

    /**
     * Names of the capture groups in _scrubPattern; scrubSensitiveInfo checks which one is
     * non-null to learn which alternative matched.
     */
    private static final String MATCHER_GROUP_BODY = "body-group";
    private static final String MATCHER_GROUP_META_TOKEN = "meta-token-group";
    private static final String MATCHER_GROUP_X_AUTH = "x:auth-group";
    private static final String MATCHER_GROUP_X_META_TOKEN = "x:meta-token-group";
    private static final String MATCHER_GROUP_CAPTION = "caption-group";
    private static final String MATCHER_GROUP_TITLE = "title-group";
    private static final String MATCHER_GROUP_DESCRIPTION = "description-group";
    private static final String MATCHER_GROUP_SOURCE = "source-group";
    private static final String MATCHER_GROUP_THUMBNAIL = "thumbnail-group";
    private static final String MATCHER_GROUP_FILENAME = "filename-group";
    private static final String MATCHER_GROUP_URL_ATTRIBUTE = "url-group";
    private static final String MATCHER_GROUP_URL_CHILD = "url-child-group";
    private static final String MATCHER_GROUP_NOTIFICATION = "notification-group";

    //TODO better regex that would just capture any XML whitespace (space|tab|CR|LF)
    private static final String BODY_PATTERN = "(?<" + MATCHER_GROUP_BODY + "><body>.*?</body>)";
    /**
     * Element patterns use a lazy .*? so each match stops at the first closing tag, and DOTALL
     * lets the content span lines. Attribute patterns allow spaces around "=" and either quote
     * character.
     */
    private static final String META_TOKEN_PATTERN = "(?<" + MATCHER_GROUP_META_TOKEN + "><meta-token>.*?</meta-token>)";
    private static final String X_META_TOKEN_PATTERN = "(?<" + MATCHER_GROUP_X_META_TOKEN + ">x:meta-token[ ]*=[ ]*[\"'].*?[\"'])";
    private static final String X_AUTH_PATTERN = "(?<" + MATCHER_GROUP_X_AUTH + ">x:auth[ ]*=[ ]*[\"'].*?[\"'])";
    private static final String CAPTION_PATTERN = "(?<" + MATCHER_GROUP_CAPTION + ">caption[ ]*=[ ]*[\"'].*?[\"'])";
    private static final String TITLE_PATTERN = "(?<" + MATCHER_GROUP_TITLE + ">title[ ]*=[ ]*[\"'].*?[\"'])";
    private static final String DESCRIPTION_PATTERN = "(?<" + MATCHER_GROUP_DESCRIPTION + ">description[ ]*=[ ]*[\"'].*?[\"'])";
    private static final String SOURCE_PATTERN = "(?<" + MATCHER_GROUP_SOURCE + ">source[ ]*=[ ]*[\"'].*?[\"'])";
    private static final String THUMBNAIL_PATTERN = "(?<" + MATCHER_GROUP_THUMBNAIL + ">thumbnail[ ]*=[ ]*[\"'].*?[\"'])";
    private static final String FILENAME_PATTERN = "(?<" + MATCHER_GROUP_FILENAME + ">filename[ ]*=[ ]*[\"'].*?[\"'])";
    /**
     * Matches both "url" and "Url"; the replacement always writes lowercase "url".
     */
    private static final String URL_ATTRIBUTE_PATTERN = "(?<" + MATCHER_GROUP_URL_ATTRIBUTE + ">[uU]rl[ ]*=[ ]*[\"'].*?[\"'])";
    private static final String URL_CHILD_PATTERN = "(?<" + MATCHER_GROUP_URL_CHILD + "><url>.*?</url>)";
    private static final String NOTIFICATION_PATTERN = "(?<" + MATCHER_GROUP_NOTIFICATION + "><notification.*>.*?</notification>)";

    /**
     * Characters used to build tags; START_TAG followed by SLASH also opens end tags.
     */
    private static final char START_TAG = '<';
    private static final char END_TAG = '>';
    private static final char SPACE = ' ';
    private static final char EQUALS = '=';
    private static final char QUOTE = '\'';
    private static final char SLASH = '/';
    private static final String HIDDEN = "hidden";

    /**
     * The alternatives are joined with '|', so at each position the first listed alternative that
     * matches wins, and each match sets only the named group of that alternative.
     */
    private static final Pattern _scrubPattern =
            Pattern.compile(
                    BODY_PATTERN + '|' +
                    META_TOKEN_PATTERN + '|' +
                    X_META_TOKEN_PATTERN + '|' +
                    X_AUTH_PATTERN + '|' +
                    CAPTION_PATTERN + '|' +
                    TITLE_PATTERN + '|' +
                    DESCRIPTION_PATTERN + '|' +
                    SOURCE_PATTERN + '|' +
                    THUMBNAIL_PATTERN + '|' +
                    FILENAME_PATTERN + '|' +
                    URL_ATTRIBUTE_PATTERN + '|' +
                    URL_CHILD_PATTERN + '|' +
                    NOTIFICATION_PATTERN,
                    java.util.regex.Pattern.DOTALL);

    /**
     * Returns the input unchanged when nothing matches. Each match is replaced whole by a fixed
     * form, e.g. "<x caption='hi'>" becomes "<x caption=\"hidden\">", because attribute
     * replacements always use double quotes.
     */
    public static String scrubSensitiveInfo(String text) {

        Matcher matcher = _scrubPattern.matcher(text);
        String scrubbedText = text;
        StringBuffer sb = null;
        while(matcher.find()) {

            // The buffer is only created on the first match, so text with nothing to hide is
            // returned without copying.
            if (sb == null) {
                sb = new StringBuffer(text.length());
            }
            // appendReplacement copies the text between the previous match and this one into sb,
            // then appends the replacement. The checks follow the same order as the alternatives
            // in the pattern.
            if (matcher.group(MATCHER_GROUP_BODY) != null) {
                matcher.appendReplacement(sb, "<body>" + HIDDEN + "</body>");
            }
            else if (matcher.group(MATCHER_GROUP_META_TOKEN) != null) {
                matcher.appendReplacement(sb, "<meta-token>" + HIDDEN + "</meta-token>");
            } else if (matcher.group(MATCHER_GROUP_X_META_TOKEN) != null) {
                matcher.appendReplacement(sb, "x:meta-token=\"" + HIDDEN + "\"");
            } else if (matcher.group(MATCHER_GROUP_X_AUTH) != null) {
                matcher.appendReplacement(sb, "x:auth=\"" + HIDDEN + "\"");
            } else if (matcher.group(MATCHER_GROUP_CAPTION) != null) {
                matcher.appendReplacement(sb, "caption=\"" + HIDDEN + "\"");
            } else if (matcher.group(MATCHER_GROUP_TITLE) != null) {
                matcher.appendReplacement(sb, "title=\"" + HIDDEN + "\"");
            } else if (matcher.group(MATCHER_GROUP_DESCRIPTION) != null) {
                matcher.appendReplacement(sb, "description=\"" + HIDDEN + "\"");
            } else if (matcher.group(MATCHER_GROUP_SOURCE) != null) {
                matcher.appendReplacement(sb, "source=\"" + HIDDEN + "\"");
            } else if (matcher.group(MATCHER_GROUP_THUMBNAIL) != null) {
                matcher.appendReplacement(sb, "thumbnail=\"" + HIDDEN + "\"");
            } else if (matcher.group(MATCHER_GROUP_FILENAME) != null) {
                matcher.appendReplacement(sb, "filename=\"" + HIDDEN + "\"");
            } else if (matcher.group(MATCHER_GROUP_URL_ATTRIBUTE) != null) {
                matcher.appendReplacement(sb, "url=\"" + HIDDEN + "\"");
            } else if (matcher.group(MATCHER_GROUP_URL_CHILD) != null) {
                matcher.appendReplacement(sb, "<url>" + HIDDEN + "</url>");
            } else if (matcher.group(MATCHER_GROUP_NOTIFICATION) != null) {
                // The replacement drops any attributes that were on the notification start tag.
                matcher.appendReplacement(sb, "<notification>" + HIDDEN + "</notification>");
            }
        }
        // appendTail copies everything after the last match; without it the end of the text would
        // be lost.
        if (sb != null) {
            matcher.appendTail(sb);
            scrubbedText = sb.toString();
        }

        return scrubbedText;
    }
}
