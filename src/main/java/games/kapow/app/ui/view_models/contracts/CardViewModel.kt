/*
 * Item model with mutable flags marking whether it starts or ends a card.
 */
package games.kapow.app.ui.view_models.contracts

abstract class CardViewModel(
        var isFirstItemOfCard: Boolean = false,
        var isLastItemOfCard: Boolean = false
) : ItemViewModel()
