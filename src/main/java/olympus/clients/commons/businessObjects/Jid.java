/*
 * Models an address of the form user@domain with an optional ~serviceType suffix; any /resource
 * part is dropped on parsing. getJid checks and splits a string, and the constructor then marks
 * the address GROUP when the domain starts with "groups." and INDIVIDUAL otherwise. Equality and
 * hashing use only username and domain, ignoring case.
 */
package olympus.clients.commons.businessObjects;

import com.google.common.base.Strings;

import java.util.Locale;
import java.util.regex.Pattern;

public class Jid {

    private final static Pattern _basicJidPattern = Pattern.compile(".+@.+\\..+");
    private final static Pattern PATTERN_SERVICE_SEPARATOR = Pattern.compile("\\~");

    private String _username;
    private String _domain;
    private String _serviceType;
    private final JidType _jidType;


    public Jid(String username, String domain, String serviceType) {
        _username = username;
        _domain = domain;
        _serviceType = serviceType;
        // Classification reads the domain, so a null domain passed to this constructor throws
        // NullPointerException.
        _jidType = JidType.getJidType(this);
    }

    public static Jid getJid(String jidAsString) {
        if (Strings.isNullOrEmpty(jidAsString))
            throw new IllegalArgumentException("Invalid jid:" + jidAsString);
        int resourceStartsAt = jidAsString.indexOf('/');
        String bareJid;
        if (resourceStartsAt == -1)
            bareJid = jidAsString;
        else
            bareJid = jidAsString.substring(0, resourceStartsAt);
        if (!_basicJidPattern.matcher(bareJid).matches())
            throw new IllegalArgumentException("Invalid bareJid:" + bareJid);

        String[] parts = bareJid.split("@", 2);
        String username = parts[0];

        //handle service type
        String[] domainParts = PATTERN_SERVICE_SEPARATOR.split(parts[1], 2);

        String domain = domainParts[0];

        String serviceType = "";
        if (domainParts.length > 1) serviceType = domainParts[1];

        return new Jid(username, domain, serviceType);
    }

    public JidType getJidType() {
        return _jidType;
    }

    public String getUsername() {
        return _username;
    }

    public String getDomain() {
        return _domain;
    }

    public String getBareJid() {
        return _username + "@" + _domain;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Jid jid = (Jid) o;

        // Two null parts count as equal, matching hashCode, which adds 0 for a null part.
        if (_domain != null ? !_domain.equalsIgnoreCase(jid.getDomain()) : jid.getDomain() != null)
            return false;
        if (_username != null ? !_username.equalsIgnoreCase(jid.getUsername()) : jid.getUsername() != null)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = _username != null ? _username.toLowerCase(Locale.ROOT).hashCode() : 0;
        result = 31 * result + (_domain != null ? _domain.toLowerCase(Locale.ROOT).hashCode() : 0);
        return result;
    }

    public String getFullJid() {
        String bareJid = getBareJid();
        if (_serviceType != null && !_serviceType.isEmpty()) bareJid = bareJid + "~" + _serviceType;
        return bareJid;
    }

    @Override
    public String toString() {
        return getFullJid() + "##" + _jidType.name();
    }

    public enum JidType {
        INDIVIDUAL,
        GROUP;

        public static JidType getJidType(Jid endpoint) {
            return endpoint.getDomain().startsWith("groups.") ? JidType.GROUP : JidType.INDIVIDUAL;
        }
    }
}
