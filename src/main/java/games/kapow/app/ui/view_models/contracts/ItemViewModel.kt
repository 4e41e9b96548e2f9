/*
 * Base for list items, which must each expose a string id.
 */
package games.kapow.app.ui.view_models.contracts

abstract class ItemViewModel : LifecycleAwareViewModel() {

    abstract val id: String
}
