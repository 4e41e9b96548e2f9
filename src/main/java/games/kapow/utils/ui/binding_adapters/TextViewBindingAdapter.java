/*
 * Binding adapters for TextViews. One turns HTML text into tappable links that run an optional
 * callback and then open the URL through an ACTION_VIEW intent. The other tints the view's
 * compound drawables.
 */
package games.kapow.utils.ui.binding_adapters;

import android.content.Intent;
import android.databinding.BindingAdapter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.ColorInt;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

@SuppressWarnings("unused")
public class TextViewBindingAdapter {

    @BindingAdapter(value = {"android:text", "linkifyTextViewEvent"}, requireAll = false)
    public static void linkifyTextView(final TextView textView, String stringWithUrls, final Runnable tapEvent) {
        // Html.fromHtml turns anchor tags into URLSpans. The loop below replaces each of them with
        // a ClickableSpan over the same character range.
        Spanned spanned = Html.fromHtml(stringWithUrls);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(spanned);
        URLSpan[] urlSpans = strBuilder.getSpans(0, strBuilder.length(), URLSpan.class);
        for (final URLSpan span : urlSpans) {
            int start = strBuilder.getSpanStart(span);
            int end = strBuilder.getSpanEnd(span);
            // The URL is copied into a final local so the anonymous span can read it when it is
            // tapped.
            final String finalUrl = span.getURL();
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The optional callback runs before the intent is started; a null callback is
                    // skipped.
                    if (tapEvent != null) {
                        tapEvent.run();
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl));
                    textView.getContext().startActivity(intent);
                }
            };
            strBuilder.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The original URLSpan is removed so that only the new span handles taps in that
            // range.
            strBuilder.removeSpan(span);
        }
        textView.setText(strBuilder);
        // LinkMovementMethod is what lets clickable spans receive touch events at all.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @BindingAdapter("compoundDrawableTintColor")
    public static void tintDrawables(TextView textView, @ColorInt int tintColor) {
        if (tintColor != Color.TRANSPARENT) {
            Drawable[] drawables = textView.getCompoundDrawablesRelative();
            for (Drawable drawable : drawables) {
                if (drawable != null) {
                    // Drawables are taken in relative order (start, top, end, bottom), and empty
                    // slots come back null. mutate() gives each drawable its own state, so the
                    // filter does not tint other views that share the same resource.
                    drawable.mutate().setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
                }
            }
        }
    }


}
