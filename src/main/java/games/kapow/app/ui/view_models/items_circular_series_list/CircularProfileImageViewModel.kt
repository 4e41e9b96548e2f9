/*
 * Carries a circular profile image's URL, an opacity defaulting to 1.0, and an optional theme.
 */
package games.kapow.app.ui.view_models.items_circular_series_list

import games.kapow.app.ui.view_models.ThemeViewModel

data class CircularProfileImageViewModel(
    val imageUrl: String,
    val alpha: Float = 1.0f,
    val themeViewModel: ThemeViewModel? = null
)
