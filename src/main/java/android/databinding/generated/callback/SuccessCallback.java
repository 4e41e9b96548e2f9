/*
 * Adapts the success button's callback to one listener. It passes along the integer id fixed at
 * construction, so one listener can serve several buttons and know which one fired.
 */
package android.databinding.generated.callback;

import games.kapow.utils.ui.custom_views.SuccessButtonWithTag;

public final class SuccessCallback implements SuccessButtonWithTag.SuccessCallback {

    /**
     * Listener for onSuccess
     */
    public interface Listener {
        /**
         * @param sourceId  Callback ID
         */
        void _internalCallbackOnSuccess(int sourceId);
    }

    final Listener mListener;

    final int mSourceId;

    /**
     * Listener for onSuccess
     */
    public SuccessCallback(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    // Callback Implementation
    @Override
    public void onSuccess() {
        // Relays the success event with this instance's id. A null listener would throw here.
        mListener._internalCallbackOnSuccess(mSourceId);
    }
}
