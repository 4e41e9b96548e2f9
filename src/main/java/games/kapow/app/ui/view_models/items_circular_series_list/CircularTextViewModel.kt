/*
 * Carries the text and an optional theme for a circular text item.
 */
package games.kapow.app.ui.view_models.items_circular_series_list

import games.kapow.app.ui.view_models.ThemeViewModel

data class CircularTextViewModel(val text: String,
                                 val themeViewModel: ThemeViewModel? = null)
