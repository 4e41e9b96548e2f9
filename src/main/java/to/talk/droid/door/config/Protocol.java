/*
 * Two-value enum of protocol choices: TLS and RTLS.
 */
package to.talk.droid.door.config;

public enum Protocol {
    TLS,
    RTLS
}
