/*
 * Holds a jid and its auth string, both checked once in the constructor: a null jid or a null or
 * empty auth string throws IllegalArgumentException, so every instance holds both values.
 */
package to.talk.droid.streamauth;

import com.google.common.base.Strings;

import olympus.clients.commons.businessObjects.Jid;

public class Credential implements Cloneable {

    private final Jid _jid;
    private final String _authData;

    public Credential(Jid jid, String authData) {
        if(jid == null) {
            throw new IllegalArgumentException("jid is null.");
        }
        if(Strings.isNullOrEmpty(authData)) {
            throw new IllegalArgumentException("auth data cannot be empty");
        }
        _jid = jid;
        _authData = authData;
    }

    public String getAuthString() {
        return _authData ;
    }

    public String getBareJid(){
        return _jid.getBareJid();
    }
}
