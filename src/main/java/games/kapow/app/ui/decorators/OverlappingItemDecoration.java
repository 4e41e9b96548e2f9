package games.kapow.app.ui.decorators;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import games.kapow.utils.ui.UIUtils;

/**
 * Lays the items of a horizontal list over one another: each item after the first starts the
 * overlap (in dp) to the left of where the one before it ends.
 */
public class OverlappingItemDecoration extends RecyclerView.ItemDecoration {

    private final int overlapInPx;

    public OverlappingItemDecoration(double overlapInDp) {
        overlapInPx = UIUtils.dpToPxRounded(overlapInDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = -overlapInPx;
        }
    }
}
