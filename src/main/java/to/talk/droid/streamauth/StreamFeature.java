package to.talk.droid.streamauth;

/**
 * Features a client may ask for when it opens a stream.
 */
public enum StreamFeature {
    ENABLE_GROUPS,
    ENABLE_VCARD_PUSH
}
