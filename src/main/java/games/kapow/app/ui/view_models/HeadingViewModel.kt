/*
 * Holds the title, drawable resource and optional text colour and subtitle for a heading item in a
 * list. Equality and hashing are value-based over those four fields, so two headings with the same
 * content compare equal.
 */
package games.kapow.app.ui.view_models

import games.kapow.app.ui.view_models.contracts.ItemViewModel

class HeadingViewModel(val title: String,
                       val drawableRes: Int,
                       val textColor: Int? = null,
                       val subtitle: String? = null) : ItemViewModel() {

    /**
     * The id is the class name, so every heading instance shares the same id.
     */
    override val id = HeadingViewModel::class.java.simpleName

    override fun equals(other: Any?) =
            this === other || (other is HeadingViewModel
                    && this.title == other.title
                    && this.drawableRes == other.drawableRes
                    && this.textColor == other.textColor
                    && this.subtitle == other.subtitle)

    /**
     * Standard 31-multiplier hash over the same four fields equals compares; a null colour or
     * subtitle contributes 0.
     */
    override fun hashCode() =
            (((((title.hashCode() * 31) + drawableRes) * 31)
                    + (textColor?.hashCode() ?: 0)) * 31) + (subtitle?.hashCode() ?: 0)

    override fun toString() = "HeadingViewModel(title=$title, drawableRes=$drawableRes, " +
            "textColor=$textColor, subtitle=$subtitle)"
}
