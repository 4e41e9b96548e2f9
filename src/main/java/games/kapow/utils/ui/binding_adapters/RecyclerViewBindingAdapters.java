package games.kapow.utils.ui.binding_adapters;

import android.databinding.BindingAdapter;
import android.support.v7.widget.RecyclerView;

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
    }
}
