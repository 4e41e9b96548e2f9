/*
 * Carries text and a theme that has no default and must be passed, even as null.
 */
package games.kapow.app.ui.view_models.items_circular_series_list

import games.kapow.app.ui.view_models.ThemeViewModel

data class CurvedRectangleTextViewModel(
    val text: String,
    val themeViewModel: ThemeViewModel?
  )
