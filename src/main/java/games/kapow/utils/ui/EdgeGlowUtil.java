package games.kapow.utils.ui;

import android.content.Context;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EdgeEffect;
import android.widget.ScrollView;

import games.kapow.utils.ReflectUtils;

/**
 * Paints the overscroll glow of scrolling views in a given colour.
 */
public class EdgeGlowUtil {

    /**
     * For a ScrollView, a NestedScrollView or a ViewPager; other views are left as they are.
     */
    public static void setEdgeGlowColor(View view, @ColorInt int color) {
        // Glows take a colour from API 21 on.
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        if (view instanceof RecyclerView) {
            setEdgeGlowColor((RecyclerView) view, color, null);
        } else if (view instanceof ScrollView && Build.VERSION.SDK_INT >= 29) {
            ((ScrollView) view).setEdgeEffectColor(color);
        } else if (view instanceof NestedScrollView) {
            // Its glows are made on first use unless they are there already.
            ReflectUtils.INSTANCE.setField(NestedScrollView.class, view, "mEdgeGlowTop", newEdgeEffect(view.getContext(), color));
            ReflectUtils.INSTANCE.setField(NestedScrollView.class, view, "mEdgeGlowBottom", newEdgeEffect(view.getContext(), color));
        } else if (view instanceof ViewPager) {
            // A pager makes its glows when it is made.
            for (String name : new String[]{"mLeftEdge", "mRightEdge"}) {
                EdgeEffect edge = ReflectUtils.INSTANCE.getField(ViewPager.class, view, name);
                if (edge != null) {
                    edge.setColor(color);
                }
            }
        }
    }

    /**
     * Every glow the list makes from now on takes the colour. A given scroll listener is added to
     * the list.
     */
    public static void setEdgeGlowColor(RecyclerView recyclerView, @ColorInt final int color,
            @Nullable RecyclerView.OnScrollListener scrollListener) {
        if (Build.VERSION.SDK_INT >= 21) {
            recyclerView.setEdgeEffectFactory(new RecyclerView.EdgeEffectFactory() {
                @NonNull
                @Override
                protected EdgeEffect createEdgeEffect(@NonNull RecyclerView view, int direction) {
                    return newEdgeEffect(view.getContext(), color);
                }
            });
        }
        if (scrollListener != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    private static EdgeEffect newEdgeEffect(Context context, @ColorInt int color) {
        EdgeEffect edgeEffect = new EdgeEffect(context);
        edgeEffect.setColor(color);
        return edgeEffect;
    }
}
