/*
 * A type-filtered publish/subscribe bus built on one serialized PublishSubject that all posters
 * and subscribers share.
 */
package games.kapow.utils.event;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class EventBus {

    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public void post(Object event) {
        // With no current subscriber the event is dropped, not queued.
        if (bus.hasObservers()) {
            bus.onNext(event);
        }
    }

    /**
     * isInstance also matches subclasses of eventClass.
     */
    public <T> Observable<T> observable(final Class<T> eventClass) {
        return bus
                .filter(o -> o != null)
                .filter(eventClass::isInstance)
                .cast(eventClass);
    }
}
