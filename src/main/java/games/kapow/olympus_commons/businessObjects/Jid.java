/*
 * Parses and represents an address of the form guid@domain, with an optional ~serviceType after
 * the domain and an optional /resource, which is dropped. getJid splits the string into those
 * parts, and the constructor derives INDIVIDUAL or GROUP from the domain. Equality and hashing use
 * only guid and domain, both without regard to letter case. getFullJid and toString also carry the
 * service type.
 */
package games.kapow.olympus_commons.businessObjects;

import com.google.common.base.Strings;

import java.util.regex.Pattern;

public class Jid {
    /**
     * Only a loose shape check: something, an @, then text that contains a dot somewhere after it.
     */
    private static final Pattern BASIC_JID_PATTERN = Pattern.compile(".+@.+\\..+");
    private static final Pattern PATTERN_SERVICE_SEPARATOR = Pattern.compile("\\~");

    public JidType getJidType() {
        return jidType;
    }

    private final JidType jidType;

    public String getGuid() {
        return guid;
    }

    private final String guid;

    public String getDomain() {
        return domain;
    }

    private final String domain;
    private final String serviceType;

    /**
     * jidType is set last because getJidType reads domain through getDomain, and a null domain
     * throws NullPointerException here.
     */
    public Jid(String guid, String domain, String serviceType) {
        this.guid = guid;
        this.domain = domain;
        this.serviceType = serviceType;
        this.jidType = JidType.getJidType(this);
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

        if (!BASIC_JID_PATTERN.matcher(bareJid).matches())
            throw new IllegalArgumentException("Invalid bareJid:" + bareJid);
        // A limit of 2 splits at the first @ only, so any later @ stays in the domain part.
        String[] parts = bareJid.split("@", 2);
        String username = parts[0];

        parts = PATTERN_SERVICE_SEPARATOR.split(parts[1], 2);
        String domain = parts[0];
        String serviceType = "";
        if (parts.length > 1)
            serviceType = parts[1];

        return new Jid(username, domain, serviceType);
    }

    public String getBareJid() {
        return guid + "@" + domain;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        Jid jid = (Jid) o;

        if (domain != null ? !domain.equalsIgnoreCase(jid.domain) : jid.domain != null)
            return false;
        if (guid != null ? !guid.equalsIgnoreCase(jid.guid) : jid.guid != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = (guid != null ? caseInsensitiveHash(guid) : 0);
        result = 31 * result + (domain != null ? caseInsensitiveHash(domain) : 0);
        return result;
    }

    /**
     * Folds each code point through upper then lower case, so guids such as "Ab" and "aB" hash
     * alike, in step with the case-insensitive equals.
     */
    private static int caseInsensitiveHash(String s) {
        int h = 0;
        for (int i = 0; i < s.length(); ) {
            int cp = s.codePointAt(i);
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(cp));
            i += Character.charCount(cp);
        }
        return h;
    }

    /**
     * Appends ~serviceType only when it is non-empty, so the result parses back through getJid to
     * an equal Jid with the same service type.
     */
    public String getFullJid() {
        String bareJid = getBareJid();
        if (serviceType != null && serviceType.isEmpty() == false)
            bareJid += "~" + serviceType;
        return bareJid;
    }

    public enum JidType {
        INDIVIDUAL,
        GROUP;

        public static Jid.JidType getJidType(Jid endpoint) {
            // The prefix test is case-sensitive: "groups.x.com" gives GROUP, but "Groups.x.com"
            // gives INDIVIDUAL.
            return endpoint.getDomain().startsWith("groups.") ? GROUP : INDIVIDUAL;
        }
    }

    @Override
    public String toString() {
        return getFullJid() + "##" + jidType.name();
    }
}
