// Stand-in for discrete-scrollview (com.yarolegovich), which no registry serves: a horizontal
// RecyclerView that snaps one item at a time, transforms its items by their distance from the
// centre and reports the scroll to its listeners. Called members only.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {

    public interface ScrollStateChangeListener<T extends ViewHolder> {
        void onScrollStart(T currentItemHolder, int adapterPosition);

        void onScrollEnd(T currentItemHolder, int adapterPosition);

        void onScroll(float scrollPosition, int currentPosition, int newPosition, @Nullable T currentHolder, @Nullable T newCurrent);
    }

    private final List<ScrollStateChangeListener<ViewHolder>> scrollStateChangeListeners = new ArrayList<>();
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private DiscreteScrollItemTransformer itemTransformer;
    private int currentItem;

    /** Takes an adapter, never null (subclasses override it so). */
    @Override
    @SuppressWarnings("rawtypes")
    public void setAdapter(@NonNull Adapter adapter) {
        super.setAdapter(adapter);
    }

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteScrollView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // discrete-scrollview lays items out with its own layout manager and throws if another is
        // set; this stub uses a horizontal LinearLayoutManager with a PagerSnapHelper, so
        // currentItem follows the snapped view only when scrolling goes idle.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_DRAGGING) {
                    for (ScrollStateChangeListener<ViewHolder> listener : scrollStateChangeListeners) {
                        listener.onScrollStart(findViewHolderForAdapterPosition(currentItem), currentItem);
                    }
                } else if (newState == SCROLL_STATE_IDLE) {
                    View snapped = snapHelper.findSnapView(getLayoutManager());
                    if (snapped != null) {
                        currentItem = getChildAdapterPosition(snapped);
                    }
                    for (ScrollStateChangeListener<ViewHolder> listener : scrollStateChangeListeners) {
                        listener.onScrollEnd(findViewHolderForAdapterPosition(currentItem), currentItem);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                applyItemTransformation();
                View current = getLayoutManager().findViewByPosition(currentItem);
                if (current == null || current.getWidth() == 0) {
                    return;
                }
                float offset = (getWidth() / 2f - (current.getLeft() + current.getWidth() / 2f)) / current.getWidth();
                float scrollPosition = Math.max(-1f, Math.min(1f, offset));
                int newPosition = currentItem + (int) Math.signum(scrollPosition);
                if (newPosition < 0 || getAdapter() == null || newPosition >= getAdapter().getItemCount()) {
                    newPosition = currentItem;
                }
                for (ScrollStateChangeListener<ViewHolder> listener : scrollStateChangeListeners) {
                    listener.onScroll(scrollPosition, currentItem, newPosition,
                            findViewHolderForAdapterPosition(currentItem), findViewHolderForAdapterPosition(newPosition));
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void addScrollStateChangeListener(ScrollStateChangeListener<?> scrollStateChangeListener) {
        scrollStateChangeListeners.add((ScrollStateChangeListener<ViewHolder>) scrollStateChangeListener);
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        itemTransformer = transformer;
        applyItemTransformation();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public void smoothScrollToPosition(int position) {
        currentItem = position;
        super.smoothScrollToPosition(position);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyItemTransformation();
    }

    /**
     * Each item gets its distance from the centre in item widths: 0 when centred, -1/1 one item away.
     */
    private void applyItemTransformation() {
        if (itemTransformer == null) {
            return;
        }
        float centre = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getWidth() == 0) {
                continue;
            }
            float position = ((child.getLeft() + child.getWidth() / 2f) - centre) / child.getWidth();
            itemTransformer.transformItem(child, Math.max(-1f, Math.min(1f, position)));
        }
    }
}
