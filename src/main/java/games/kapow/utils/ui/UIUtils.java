package games.kapow.utils.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import games.kapow.utils.R;

public class UIUtils {

    /**
     * The dialog is not cancelable, so the caller must keep the returned dialog and dismiss it.
     */
    public static ProgressDialog createAndShowProgressDialog(Context context, String msg) {
        ProgressDialog pd = new ProgressDialog(context);
        pd.setMessage(msg);
        pd.setCancelable(false);
        pd.show();
        return pd;
    }

    /**
     * This method converts density independent pixels to device specific pixels.
     *
     * @param dp A value in dp (density independent pixels) unit. Which we need to convert into pixels
     * @return A double value to represent px equivalent to dp depending on device density
     */
    public static double dpToPx(double dp) {
        // Uses system display metrics, so no Context is needed. At density 2.0, 17dp gives 34.0.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dpToPxRounded(double dp) {
        // Rounds to the nearest whole pixel, e.g. 5dp at density 2.625 gives 13.125, which rounds
        // to 13.
        return (int) Math.round(dpToPx(dp));
    }

    public static void themeToast(Toast toast) {

        final View view = toast.getView();
        final Context context = view.getContext();

        int horizontalPadding = dpToPxRounded(17);// Pixels between message and edges of the toast
        int verticalPadding = dpToPxRounded(5);

        // The right padding (15dp) is narrower than the left (17dp), and top and bottom are both
        // 5dp.
        view.setPadding(horizontalPadding, verticalPadding, dpToPxRounded(15), verticalPadding);
        view.setBackgroundResource(R.drawable.bg_toast);

        // Relies on the toast's default layout, whose text view has the id android.R.id.message.
        TextView message = (TextView) view.findViewById(android.R.id.message);
        message.setTextSize(16.0f);
        message.setTextColor(ContextCompat.getColor(context, android.R.color.white));
        message.setTypeface(ResourcesCompat.getFont(view.getContext(), R.font.nunito_semi_bold));
    }

    public static float spToPx(Context context, int sp) {
        // scaledDensity includes the user's font scale, so 14sp at 3.0 gives 42.0.
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return sp * scale;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

}
