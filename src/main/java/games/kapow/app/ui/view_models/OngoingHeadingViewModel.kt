/*
 * A section heading card identified only by its string resource: equals and hashCode use
 * titleStringRes alone, so two headings with the same title are equal whatever their theme.
 */
package games.kapow.app.ui.view_models

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

import games.kapow.app.ui.view_models.contracts.CardViewModel

@AutoFactory
class OngoingHeadingViewModel(val titleStringRes: Int,
                              @Provided val themeViewModel: ThemeViewModel)
    : CardViewModel() {
    /**
     * Every heading instance shares this same id.
     */
    override val id: String = OngoingHeadingViewModel::class.java.simpleName

    override fun equals(other: Any?): Boolean =
            when {
                this === other -> true
                other !is OngoingHeadingViewModel -> false
                else -> titleStringRes == other.titleStringRes
            }

    override fun hashCode(): Int = titleStringRes
}
