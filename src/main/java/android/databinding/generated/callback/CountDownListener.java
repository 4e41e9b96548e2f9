/*
 * Adapts the countdown view's finish callback to one listener interface. Each call is tagged with
 * the integer id given at construction, so a single listener can tell apart several bound
 * countdown views.
 */
package android.databinding.generated.callback;

import games.kapow.utils.ui.custom_views.CountDownTextView;

public final class CountDownListener implements CountDownTextView.CountDownListener {

    /**
     * Listeners or onCountDownFinished
     */
    public interface Listener {
        /**
         * @param sourceId  Callback ID
         */
        void _internalCallbackOnCountDownFinished(int sourceId);
    }

    final Listener mListener;

    final int mSourceId;

    /**
     * Listeners or onCountDownFinished
     */
    public CountDownListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    // Callback Implementation
    @Override
    public void onCountDownFinished() {
        // Forwards the finish event with the stored id. The listener must be non-null, or this
        // throws a NullPointerException.
        mListener._internalCallbackOnCountDownFinished(mSourceId);
    }
}
