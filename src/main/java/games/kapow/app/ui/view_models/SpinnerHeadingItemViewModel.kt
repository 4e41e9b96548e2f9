/*
 * A spinner item fixed to start gravity, with no start drawable and both edge flags false.
 */
package games.kapow.app.ui.view_models

import android.view.Gravity

class SpinnerHeadingItemViewModel(
        heading: String,
        themeViewModel: ThemeViewModel
): SpinnerItemViewModel(
        heading,
        themeViewModel,
        Gravity.START
)
