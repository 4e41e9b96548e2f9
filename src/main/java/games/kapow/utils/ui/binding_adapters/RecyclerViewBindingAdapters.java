package games.kapow.utils.ui.binding_adapters;

import android.databinding.BindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

@SuppressWarnings({"WeakerAccess", "unused"})
public class RecyclerViewBindingAdapters {

    // The decorations bound before are taken off and the new ones put on, in their order, so a
    // rebind with the same list leaves each decoration on once.
    @BindingAdapter("itemDecorations")
    public static void setItemDecorations(RecyclerView recyclerView, List<RecyclerView.ItemDecoration> oldItemDecorations,
            List<RecyclerView.ItemDecoration> itemDecorations) {
        if (oldItemDecorations != null) {
            for (RecyclerView.ItemDecoration itemDecoration : oldItemDecorations) {
                recyclerView.removeItemDecoration(itemDecoration);
            }
        }
        if (itemDecorations != null) {
            for (RecyclerView.ItemDecoration itemDecoration : itemDecorations) {
                recyclerView.addItemDecoration(itemDecoration);
            }
        }
    }

    @BindingAdapter("nestedScrollingEnabled")
    public static void setNestedScrollingEnabled(RecyclerView recyclerView, boolean enabled) {
        recyclerView.setNestedScrollingEnabled(enabled);
        // Rows that arrive above the first row are shown from the first row: the layout manager would
        // keep the old first row in its place and lay them out above the list's top. The binding sets
        // the adapter after this, so the watch starts with the list's first layout.
        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom,
                    int oldLeft, int oldTop, int oldRight, int oldBottom) {
                recyclerView.removeOnLayoutChangeListener(this);
                recyclerView.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onItemRangeInserted(int positionStart, int itemCount) {
                        if (positionStart == 0) {
                            recyclerView.scrollToPosition(0);
                        }
                    }
                });
            }
        });
    }
}
