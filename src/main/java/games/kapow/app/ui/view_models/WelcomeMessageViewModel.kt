/*
 * Welcome-message list item holding a first name, identified by its class's simple name.
 */
package games.kapow.app.ui.view_models

import games.kapow.app.ui.view_models.contracts.ItemViewModel

data class WelcomeMessageViewModel(val firstName: String): ItemViewModel() {
    override val id: String = this::class.java.simpleName
}
