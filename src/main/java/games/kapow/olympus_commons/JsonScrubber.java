/*
 * Replaces the string value of a fixed set of JSON keys with "hidden" in arbitrary text and leaves
 * the rest as it is. One precompiled pattern with a named group per key finds the key and value
 * pairs. scrubText rebuilds the text match by match and picks the replacement from whichever group
 * matched. It works on raw text, not parsed JSON, so keys are found at any nesting depth.
 */
package games.kapow.olympus_commons;

import com.google.code.regexp.Matcher;
import com.google.code.regexp.Pattern;

public class JsonScrubber {

    /**
     * Compiled once in the static block and shared, while each call to scrubText makes its own
     * matcher.
     */
    private static final Pattern _scrubPattern;

    /**
     * Each alternative matches a quoted key, a colon, then a quoted value in which \\. consumes
     * any backslash escape, so an escaped quote does not end the value. Each key has its own named
     * group so scrubText can tell which key matched.
     */
    static
    {
        // Only string values are matched. A value ends at its next unescaped double quote, and
        // DOTALL lets a value span newlines. Only spaces are allowed around the colon.
        _scrubPattern = Pattern.compile(
                "(?<token-group>\\\"authData\\\"[ ]*:[ ]*\\\"[^\\\"\\\\]*(?:\\\\.[^\\\"\\\\]*)*\\\")"              // Look for sensitive tokens
                + "|(?<message-text-group>\\\"text\\\"[ ]*:[ ]*\\\"[^\\\"\\\\]*(?:\\\\.[^\\\"\\\\]*)*\\\")"         // Look for sensitive text
                + "|(?<flockml-group>\\\"flockml\\\"[ ]*:[ ]*\\\"[^\\\"\\\\]*(?:\\\\.[^\\\"\\\\]*)*\\\")"         // Look for sensitive flockml
                + "|(?<src-group>\\\"src\\\"[ ]*:[ ]*\\\"[^\\\"\\\\]*(?:\\\\.[^\\\"\\\\]*)*\\\")"                   // Look for sensitive src
                + "|(?<filename-group>\\\"filename\\\"[ ]*:[ ]*\\\"[^\\\"\\\\]*(?:\\\\.[^\\\"\\\\]*)*\\\")"         // Look for sensitive filename
                + "|(?<title-group>\\\"title\\\"[ ]*:[ ]*\\\"[^\\\"\\\\]*(?:\\\\.[^\\\"\\\\]*)*\\\")"               // Look for sensitive title
                + "|(?<description-group>\\\"description\\\"[ ]*:[ ]*\\\"[^\\\"\\\\]*(?:\\\\.[^\\\"\\\\]*)*\\\")"   // Look for sensitive description
                + "|(?<notification-group>\\\"notification\\\"[ ]*:[ ]*\\\"[^\\\"\\\\]*(?:\\\\.[^\\\"\\\\]*)*\\\")" // Look for sensitive notification
                + "|(?<name-group>\\\"name\\\"[ ]*:[ ]*\\\"[^\\\"\\\\]*(?:\\\\.[^\\\"\\\\]*)*\\\")"                 // Look for sensitive name
                + "|(?<html-group>\\\"inline\\\"[ ]*:[ ]*\\\"[^\\\"\\\\]*(?:\\\\.[^\\\"\\\\]*)*\\\")"               // Look for sensitive html
                + "|(?<url-group>\\\"url\\\"[ ]*:[ ]*\\\"[^\\\"\\\\]*(?:\\\\.[^\\\"\\\\]*)*\\\")"                   // Look for sensitive url
                ,java.util.regex.Pattern.DOTALL);
    }

    /**
     * Returns the same input reference when nothing matches, because the buffer is made only on
     * the first match. For example {"text" : "hi \"x\"","id":1} becomes {"text":"hidden","id":1}:
     * the escaped quotes stay inside the match, and the spaces around the colon are dropped.
     */
    public static String scrubText(String text)
    {
        Matcher matcher = _scrubPattern.matcher(text);
        StringBuffer sb = null;
        String scrubbedText = text;

        while (matcher.find()) {
            if (sb == null)
                sb = new StringBuffer(text.length());

            // The alternatives exclude each other, so one group is non-null per match and the
            // order of these checks does not matter. The replacement strings hold no $ or
            // backslash, so appendReplacement copies them literally.
            if (null != matcher.group("token-group"))
                matcher.appendReplacement(sb, "\"authData\":\"hidden\"");
            else if (null != matcher.group("message-text-group"))
                matcher.appendReplacement(sb, "\"text\":\"hidden\"");
            else if (null != matcher.group("flockml-group"))
                matcher.appendReplacement(sb, "\"flockml\":\"hidden\"");
            else if (null != matcher.group("filename-group"))
                matcher.appendReplacement(sb, "\"filename\":\"hidden\"");
            else if (null != matcher.group("src-group"))
                matcher.appendReplacement(sb, "\"src\":\"hidden\"");
            else if (null != matcher.group("title-group"))
                matcher.appendReplacement(sb, "\"title\":\"hidden\"");
            else if (null != matcher.group("description-group"))
                matcher.appendReplacement(sb, "\"description\":\"hidden\"");
            else if (null != matcher.group("notification-group"))
                matcher.appendReplacement(sb, "\"notification\":\"hidden\"");
            else if (null != matcher.group("html-group"))
                matcher.appendReplacement(sb, "\"inline\":\"hidden\"");
            else if (null != matcher.group("url-group"))
                matcher.appendReplacement(sb, "\"url\":\"hidden\"");
            else if (null != matcher.group("name-group"))
                matcher.appendReplacement(sb, "\"name\":\"hidden\"");
        }
        if (sb != null)
        {
            // Copies the text after the last match; without this step the tail would be lost.
            matcher.appendTail(sb);
            scrubbedText = sb.toString();
        }
        return scrubbedText;
    }
}
