package android.databinding.generated.callback;

/**
 * Adapts a view click into a call on the binding, tagged with the fixed source ID so one binding
 * can tell which bound view was clicked.
 */
public final class OnClickListener implements android.view.View.OnClickListener {

    /**
     * Listeners or onClick
     */
    public interface Listener {
        /**
         * @param sourceId  Callback ID
         */
        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }

    final Listener mListener;

    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    // Callback Implementation
    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }
}
