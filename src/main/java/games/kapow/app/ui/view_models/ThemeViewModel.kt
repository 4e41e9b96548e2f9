/*
 * Holds the game's theme colours, parsed once at construction from the room manager's global
 * constants, plus an observable orientation that starts as portrait.
 */
package games.kapow.app.ui.view_models

import android.databinding.ObservableField

import games.kapow.db_stores.models.GlobalConstants
import games.kapow.electra.models.RoomManager
import games.kapow.utils.ColorUtils

class ThemeViewModel(roomManager: RoomManager) {
    val orientation = ObservableField(GlobalConstants.Orientation.PORTRAIT)
    val colorPrimary = ColorUtils.parseColor(roomManager.game.globalConstants.theme.primaryNormal)
    val colorPrimaryDark = ColorUtils.parseColor(roomManager.game.globalConstants.theme.primaryDark)
    val colorPrimaryLight = ColorUtils.parseColor(roomManager.game.globalConstants.theme.primaryLight)
}
