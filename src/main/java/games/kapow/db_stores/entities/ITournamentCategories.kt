/*
 * Tournament category row keyed by categoryId, with a theme stored in a column explicitly named
 * "theme", a nullable maxDisplayCount and three non-null priority integers.
 */
package games.kapow.db_stores.entities

import games.kapow.db_stores.models.Category
import io.requery.Column
import io.requery.Entity
import io.requery.Key

@Entity
interface ITournamentCategories {
    @get:Key
    val categoryId: String

    val categoryName: String

    @get:Column(name = "theme")
    val theme: Category.CategoryData.Theme

    val maxDisplayCount: Int?

    val description: String

    val displayPriority: Int

    val liveBannerPriority: Int

    val trophyPriority: Int
}
