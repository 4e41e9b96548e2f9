/*
 * Friend row that toggles its own selection flag on each click, for picking friends; AutoFactory
 * supplies the Context.
 */
package games.kapow.app.ui.view_models

import android.content.Context
import android.databinding.ObservableBoolean
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import games.kapow.db_stores.entities.IFriends

@AutoFactory
class FriendSelectionItemViewModel(
        @Provided context: Context,
        friend: IFriends) : FriendItemViewModel(
        context, friend) {

    val isSelected = ObservableBoolean(false)

    override fun onClickFriendItem() = isSelected.set(!isSelected.get())
}
