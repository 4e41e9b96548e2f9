package games.kapow.base_ui;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base activity class.
 */

public abstract class BaseActivity extends AppCompatActivity {
    private int activityCloseEnterAnimation;
    private int activityCloseExitAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This ensures `onBackPressed` and `onSupportNavigateUp` methods
        // remain aligned regarding transitions.
        initCloseAnimations();
    }

    /**
     * Initialise `CloseEnterAnimation` and `CloseExitAnimation` member variables for a given theme.
     * Both these variables are resource IDs referencing animations.
     */
    private void initCloseAnimations() {
        // This is a two-step lookup. The theme's windowAnimationStyle gives a style ID, and that
        // style holds the close animations.
        TypedArray typedArr;

        // Get window animation style
        typedArr = getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowAnimationStyle});
        int windowAnimationStyleResId = typedArr.getResourceId(0, 0);
        // TypedArray instances are pooled, so each must be recycled before the variable is reused.
        typedArr.recycle();

        // Get animation resource IDs
        typedArr = getTheme().obtainStyledAttributes(
                windowAnimationStyleResId,
                new int[]{android.R.attr.activityCloseEnterAnimation, android.R.attr.activityCloseExitAnimation}
        );

        // The indexes follow the order of the attribute array. A missing attribute gives 0, which
        // overridePendingTransition treats as no animation.
        activityCloseEnterAnimation = typedArr.getResourceId(0, 0);
        activityCloseExitAnimation = typedArr.getResourceId(1, 0);
        typedArr.recycle();
    }

    /**
     * Called when the activity has detected the user's press of the back key. Overridden to apply
     * animation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This must come after super, so it replaces the transition of the finish that super
        // starts.
        overridePendingTransition(activityCloseEnterAnimation, activityCloseExitAnimation);
    }

    /**
     * This method is called whenever the user chooses to navigate Up within your application's
     * activity hierarchy from the action bar. Overridden to apply animation.
     */
    @Override
    public boolean onSupportNavigateUp() {
        boolean res = super.onSupportNavigateUp();

        // Apply same animation as `onBackPressed` if we've just navigated up.
        if (res) {
            overridePendingTransition(activityCloseEnterAnimation, activityCloseExitAnimation);
        }

        return res;
    }
}
