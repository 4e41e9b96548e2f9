/*
 * Builds one bounty row view model per prize amount of a tournament and lays the rows out at a
 * width fitted to the screen. The tournament sits in an observable field; loadData turns that
 * field into a stream and maps each tournament it emits through getItemsList, and init starts the
 * first update through the base class. The nested adapter sizes each row when its binding is
 * created, so the item count at that moment decides the margin.
 */
package games.kapow.app.ui.view_models

import android.databinding.ObservableField
import android.databinding.ViewDataBinding
import android.support.annotation.LayoutRes
import android.view.LayoutInflater
import android.view.ViewGroup

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

import games.kapow.app.BR
import games.kapow.app.R
import games.kapow.db_stores.entities.ITournaments
import games.kapow.utils.rxjava.DataBindingUtils
import games.kapow.utils.ui.UIUtils

import io.reactivex.Observable

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

@AutoFactory
class BountyListViewModel(@Provided private val bountyItemViewModelFactory: BountyItemViewModelFactory,
                          tournament: ITournaments)
    : ListViewModel<BountyItemViewModel>() {

    override val id: String = BountyListViewModel::class.java.simpleName

    /**
     * Wraps the constructor argument so that setting a new tournament here is what loadData's
     * stream picks up.
     */
    val tournament: ObservableField<ITournaments> = ObservableField(tournament)
    /**
     * Binds every BountyItemViewModel to the viewModel variable of the item_bounty layout.
     */
    val itemBind: OnItemBindClass<BountyItemViewModel> = OnItemBindClass<BountyItemViewModel>()
            .map(BountyItemViewModel::class.java, BR.viewModel, R.layout.item_bounty)

    val adapter = Adapter()

    /**
     * Kotlin runs initialisers in declaration order, so the factory, tournament and adapter
     * already exist when this first update starts.
     */
    init {
        updateItems()
    }

    override fun loadData(): Observable<List<BountyItemViewModel>> {
        return DataBindingUtils.fromObservableField(tournament).map(this::getItemsList)
    }

    /**
     * Makes one item per entry in amounts, so empty amounts give an empty list. trophyImageUrl is
     * read at the same index and must be at least as long as amounts, and a null currency throws
     * at the !! assertion.
     */
    private fun getItemsList(tournament: ITournaments): List<BountyItemViewModel> {
        val items = ArrayList<BountyItemViewModel>()
        for (i in 0 until tournament.winnings.amounts.size) {
            // Positions are 1-based, so three amounts yield items at positions 1, 2 and 3.
            val pos = i + 1
            val url = tournament.winnings.trophyImageUrl[i]
            val amount = tournament.winnings.amounts[i].toDouble()
            val currency = tournament.winnings.currency!!
            items.add(bountyItemViewModelFactory.create(pos, url, amount, currency))
        }

        return items
    }

    class Adapter : BindingRecyclerViewAdapter<BountyItemViewModel>() {

        companion object {}

        // Each item takes a third of the screen width; larger margins are used once there are more than three items.
        override fun onCreateBinding(inflater: LayoutInflater, @LayoutRes layoutId: Int,
                                     viewGroup: ViewGroup): ViewDataBinding {
            val binding = super.onCreateBinding(inflater, layoutId, viewGroup)
            // Integer division truncates. For example, on a 1080 px screen where 48 dp rounds to
            // 144 px, three or fewer items get (1080 - 144) / 3 = 312 px each; if 96 dp rounds to
            // 288 px, four or more items get (1080 - 288) / 3 = 264 px.
            val width: Int = if (itemCount <= 3) (UIUtils.getScreenWidth() - UIUtils.dpToPxRounded(48.0)) / 3 else
                (UIUtils.getScreenWidth() - UIUtils.dpToPxRounded(96.0)) / 3
            binding.root.layoutParams.width = width
            return binding
        }
    }
}
