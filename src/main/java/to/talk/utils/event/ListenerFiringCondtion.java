package to.talk.utils.event;

/**
 * A listener that fires only for the keys it accepts.
 */
public interface ListenerFiringCondtion<C> {
    boolean shouldFire(C key);
}
