package android.databinding.generated.callback;

/**
 * Adapts a pull-to-refresh into a call on the binding, tagged with the fixed source ID.
 */
public final class OnRefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {

    /**
     * Listeners or onRefresh
     */
    public interface Listener {
        /**
         * @param sourceId  Callback ID
         */
        void _internalCallbackOnRefresh(int sourceId);
    }

    final Listener mListener;

    final int mSourceId;

    public OnRefreshListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    // Callback Implementation
    @Override
    public void onRefresh() {
        mListener._internalCallbackOnRefresh(mSourceId);
    }
}
