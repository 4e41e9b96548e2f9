/*
 * Carries only an optional theme for a circular waiting item.
 */
package games.kapow.app.ui.view_models.items_circular_series_list

import games.kapow.app.ui.view_models.ThemeViewModel

data class CircularWaitingViewModel(val themeViewModel: ThemeViewModel? = null)
