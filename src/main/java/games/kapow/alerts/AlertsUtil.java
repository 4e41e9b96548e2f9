/*
 * Static helpers that apply a template Style to Android views and prepare element text and images.
 * setViewStyle sets font, size, color, alignment, line count and spacing, then hands off to
 * drawBackground. Inline images go through addInlineDrawableIfExists, which picks either a URL or
 * a drawable resource from the element data and attaches the result as a compound drawable. Remote
 * images load asynchronously with a 15-second timeout and are applied on the main thread, so a
 * view may change after the call returns. getTextWithUserFriendlyTime rewrites relativeTime tags
 * into readable times, and getUrlAndRequiresAuth finds actions for the click handler.
 */
package games.kapow.alerts;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.JsonObject;

import games.kapow.alerts.elements.Element;
import games.kapow.utils.DateAndTimeUtil;
import games.kapow.utils.rxjava.GuavaUtils;
import games.kapow.utils.string.StringUtils;
import games.kapow.utils.ui.ViewUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

import static games.kapow.utils.string.StringUtils.isNullOrWhiteSpace;

public class AlertsUtil {
    private static final Logger logger = LoggerFactory.getTrimmer(AlertsUtil.class.getSimpleName());
    /**
     * Non-greedy, so two tags in one string match separately; group 1 is the text between the
     * markers and holds at least one character.
     */
    private static final Pattern pattern = Pattern.compile("<relativeTime>(.+?)</relativeTime>");
    /**
     * Shared by background and inline image loads; when it runs out, the error handler logs and
     * the view keeps what it had.
     */
    private static final long FETCH_IMG_TIMEOUT_SEC = 15L;
    private static final int NUNITO_SEMI_BOLD = R.font.nunito_semi_bold;
    private static final int NUNITO_EXTRA_BOLD = R.font.nunito_extra_bold;
    /**
     * Keys are stored lowercased with the default locale, the same way setViewStyle lowercases its
     * lookups, so font names compare case-insensitively: "NUNITO-extrabold" finds the extra bold
     * font.
     */
    private static final Map<String, Integer> fontMap = new HashMap<>();

    static {
        fontMap.put("Nunito-SemiBold".toLowerCase(Locale.getDefault()), NUNITO_SEMI_BOLD);
        fontMap.put("Nunito-ExtraBold".toLowerCase(Locale.getDefault()), NUNITO_EXTRA_BOLD);
    }

    /**
     * Returns the size in sp, or 14 when the value is null, blank or not an integer; "18" gives
     * 18, while "18.5" fails to parse, is logged, and gives 14.
     */
    private static int getTextSizeSp(String textSize) {
        int size = 14;
        if (!isNullOrWhiteSpace(textSize)) {
            try {
                size = Integer.parseInt(textSize);
            } catch (NumberFormatException e) {
                logger.error("textSize is not a number: %s. Error: %s", textSize, e);
            }
        }
        return size;
    }

    /**
     * A null style leaves the view untouched; otherwise style.getFont() and
     * style.getTextAlignment() must be non-null because both are lowercased. An unknown font falls
     * back to semi bold.
     */
    public static void setViewStyle(TextView view, Template.Style style) {
        if (style == null) {
            return;
        }
        Integer font = fontMap.get(style.getFont().toLowerCase(Locale.getDefault()));
        if (font == null) {
            font = NUNITO_SEMI_BOLD;
        }
        ViewUtil.setTypeface(view, font);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, getTextSizeSp(style.getTextSize()));
        // A color of 0 counts as unset and keeps the view's current text color.
        if (style.getTextColor() != 0) {
            view.setTextColor(style.getTextColor());
        }
        setTextAlignment(view, style.getTextAlignment());
        // A line count or spacing multiplier of zero or less keeps the view's own value; the
        // spacing call adds no extra pixels and only scales.
        if (style.getNumberOfLines() > 0) {
            setNumberOfLines(view, style.getNumberOfLines());
        }
        if (style.getLineSpacingMultiplier() > 0) {
            view.setLineSpacing(0f, style.getLineSpacingMultiplier());
        }
        drawBackground(style, view);
    }

    public static void drawBackground(Template.Style style, View view) {
        if (style != null) {
            if (style.hasBackgroundImage()) {
                Uri uri = Uri.parse(style.getBackgroundImage());
                if (uri.getScheme().equals("file")) {
                    try {
                        Drawable background = ContextCompat.getDrawable(view.getContext(), view.getContext().getResources().getIdentifier(uri.getHost(), "drawable", view.getContext().getPackageName()));
                        view.setBackground(background);
                    } catch (Resources.NotFoundException e) {
                        logger.error("Could not find background resource with name %s. Error: %s", uri.getHost(), e);
                    }
                } else {
                    // The fetch completes off the caller, and its result is moved to the main
                    // thread because view setters must run there.
                    GuavaUtils
                            .toSingle(ViewUtil.getDrawableFromUrl(view.getContext(), style.getBackgroundImage(), style.getCornerRadius()))
                            .timeout(FETCH_IMG_TIMEOUT_SEC, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    view::setBackground,
                                    throwable -> logger.error("Background Image couldn't be loaded.", throwable)
                            );
                }
            } else {
                // Used whenever no background image is set, so a color of 0 clears the background
                // to transparent.
                view.setBackgroundColor(style.getBackgroundColor());
            }
        }
    }

    /**
     * A single line turns the view into an endlessly repeating marquee; the marquee only scrolls
     * while the view is selected, hence the focus and selection calls, and freezesText keeps the
     * text across saved instance state.
     */
    private static void setNumberOfLines(TextView view, int lines) {
        view.setLines(lines);
        if (lines <= 1) {
            view.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            view.setMarqueeRepeatLimit(-1);
            view.setFocusable(true);
            view.setHorizontallyScrolling(true);
            view.setFocusableInTouchMode(true);
            view.setSelected(true);
            view.setFreezesText(true);
        }
    }

    /**
     * Replaces each relativeTime tag whose content yields a positive number with readable text
     * from DateAndTimeUtil, after first subtracting doorTimeOffset. For "Ends
     * <relativeTime>5000</relativeTime>" with an offset of 200, the value 4800 is formatted and
     * replaces the whole tag, markers included. Tags with any other content stay as they are. text
     * must be non-null.
     */
    public static String getTextWithUserFriendlyTime(String text, long doorTimeOffset, Context context) {
        String textFormat = "<relativeTime>%s</relativeTime>";
        if (text.contains("<relativeTime>")) {
            // The matcher keeps scanning the original string, so replacements made in text do not
            // shift its positions.
            Matcher matcher = pattern.matcher(text);
            while (matcher.find()) {
                String curTimeStr = nextTimeString(matcher);
                Long epochTime = StringUtils.getAsLong(curTimeStr);
                if (epochTime != null && epochTime > 0) {
                    epochTime -= doorTimeOffset;
                    // Replaces every copy of the same tag at once; when a repeated tag is found
                    // again later, nothing is left to replace.
                    text = text.replaceAll(
                            String.format(textFormat, curTimeStr),
                            DateAndTimeUtil.getLastUpdatedText(epochTime, context));
                }
            }
        }
        return text;
    }

    /**
     * Returns group 1 of the current match, or null when that group is only whitespace.
     */
    private static String nextTimeString(Matcher matcher) {
        String match = null;
        try {
            String curTimeStr = matcher.group(1);
            if (!isNullOrWhiteSpace(curTimeStr)) {
                match = curTimeStr;
            }
        } catch (IllegalStateException e) {
            logger.error("No successful match found", e);
        }
        return match;
    }

    /**
     * "left" and "right" map to START and END, which swap in right-to-left layouts; "center"
     * centers in both directions; any other value leaves the gravity unchanged. alignment must be
     * non-null.
     */
    private static void setTextAlignment(TextView view, String alignment) {
        switch (alignment.toLowerCase(Locale.getDefault())) {
            case "left":
                view.setGravity(Gravity.START);
                break;
            case "right":
                view.setGravity(Gravity.END);
                break;
            case "center":
                view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                break;
            default:
                break;
        }
    }

    /**
     * Returns the value under key as a string, or null when the key is blank, data is null, or the
     * key is absent.
     */
    public static String getAttrFromData(JsonObject data, String key) {
        String attribValue = null;
        if (!isNullOrWhiteSpace(key) && (data != null && data.has(key))) {
            attribValue = data.get(key).getAsString();
        }
        return attribValue;
    }

    /**
     * Loads the element's inline image asynchronously and attaches it on the main thread; when the
     * data names no image, the future has already failed, so the error is logged and the text view
     * is left alone.
     */
    public static void addInlineDrawableIfExists(TextView textView, Template.ElementSpec elementSpec, JsonObject elemData) {
        GuavaUtils.toSingle(
                getInlineDrawableIfExists(textView.getContext(), elemData))
                .timeout(FETCH_IMG_TIMEOUT_SEC, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        drawable -> configureAndAddDrawable(textView, elementSpec.getStyle(), drawable),
                        throwable -> logger.error("Inline image couldn't be loaded", throwable)
                );
    }

    /**
     * Bounds must be set because setCompoundDrawables draws with the drawable's own bounds;
     * height, width and padding come from the style through Element.getDimensionInPx. A blank or
     * unrecognised position, "left" included, places the image on the left.
     */
    private static void configureAndAddDrawable(TextView textView, Template.Style style, Drawable drawable) {
        int imageHeight = Element.getDimensionInPx(style.getContentImageHeight());
        int imageWidth = Element.getDimensionInPx(style.getContentImageWidth());
        drawable.setBounds(0, 0, imageWidth, imageHeight);
        textView.setCompoundDrawablePadding(Element.getDimensionInPx(style.getContentImagePadding()));
        if (isNullOrWhiteSpace(style.getContentImagePosition())) {
            textView.setCompoundDrawables(drawable, null, null, null);
        } else {
            switch (style.getContentImagePosition().toLowerCase(Locale.getDefault())) {
                case "right":
                    textView.setCompoundDrawables(null, null, drawable, null);
                    break;
                case "bottom":
                    textView.setCompoundDrawables(null, null, null, drawable);
                    break;
                case "top":
                    textView.setCompoundDrawables(null, drawable, null, null);
                    break;
                default:
                    textView.setCompoundDrawables(drawable, null, null, null);
                    break;
            }
        }
    }

    /**
     * Prefers the contentImage URL, fetched by ViewUtil with no corner radius. Otherwise
     * inlineImageFile names a drawable resource, which is resolved synchronously and wrapped in an
     * already-completed future. With neither key, or with an unknown resource name, the returned
     * future has already failed.
     */
    private static ListenableFuture<Drawable> getInlineDrawableIfExists(Context context, JsonObject data) {
        ListenableFuture<Drawable> listenableFuture;
        String inlineImgUrl = getAttrFromData(data, "contentImage");
        if (!isNullOrWhiteSpace(inlineImgUrl)) {
            listenableFuture = ViewUtil.getDrawableFromUrl(context, inlineImgUrl, 0);
        } else {
            String inlineImgFileName = getAttrFromData(data, "inlineImageFile");
            if (isNullOrWhiteSpace(inlineImgFileName)) {
                listenableFuture = Futures.immediateFailedFuture(new RuntimeException("InlineImageUrl or inlineImageFile is null"));
            } else {
                Drawable drawable;
                // getIdentifier returns 0 for an unknown name, and fetching id 0 throws the
                // NotFoundException that is caught below.
                int resourceId = context.getResources().getIdentifier(inlineImgFileName, "drawable", context.getPackageName());
                try {
                    drawable = context.getResources().getDrawable(resourceId);
                } catch (Resources.NotFoundException e) {
                    logger.error("Could not find resource with name %s. Error: %s", inlineImgFileName, e);
                    return Futures.immediateFailedFuture(new RuntimeException("InlineImageFile not found"));
                }
                listenableFuture = Futures.immediateFuture(drawable);
            }
        }
        return listenableFuture;
    }

    /**
     * Returns the first action whose type equals actionType exactly, case-sensitively, and whose
     * URL is not blank, or null when none does; actions must be non-null.
     */
    static Action getUrlAndRequiresAuth(List<Action> actions, String actionType) {
        for (Action a : actions) {
            if (!StringUtils.isNullOrWhiteSpace(a.getType()) && a.getType().equals(actionType)) {
                if (!StringUtils.isNullOrWhiteSpace(a.getUrl())) {
                    return a;
                }
            }
        }
        return null;
    }
}
