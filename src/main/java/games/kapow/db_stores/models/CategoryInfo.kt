/*
 * Holds category placement data for one item: an id, a new flag, a banner URL and three positions,
 * mapped to JSON through LoganSquare annotations. The nested converter stores the whole object as
 * one JSON string column through requery. Default values stand for "not placed": topPickPosition
 * is -1, and popularPosition and cataloguePosition are Int.MAX_VALUE.
 */
package games.kapow.db_stores.models

import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import io.requery.Converter

@JsonObject
public class CategoryInfo(
  @JsonField
  public var categoryId: String? = null,
  @JsonField(name = ["isNew"])
  public var newGame: Boolean = false,
  @JsonField
  public var topPickBannerUrl: String? = null,
  @JsonField
  public var topPickPosition: Int = -1,
  @JsonField
  public var popularPosition: Int = Int.MAX_VALUE,
  @JsonField
  public var cataloguePosition: Int = Int.MAX_VALUE
) {

  /**
   * True only once popularPosition has moved off its default. For example, a parsed value of 3
   * gives true, and a missing key gives false.
   */
  val popularGame: Boolean get() {
    return popularPosition != Int.MAX_VALUE
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CategoryInfo) return false

    if (categoryId != other.categoryId) return false
    if (newGame != other.newGame) return false
    if (topPickBannerUrl != other.topPickBannerUrl) return false
    if (topPickPosition != other.topPickPosition) return false
    if (popularPosition != other.popularPosition) return false
    if (cataloguePosition != other.cataloguePosition) return false

    return true
  }

  /**
   * Uses the same six fields as equals, so equal objects hash alike. A null string adds 0 through
   * Kotlin's nullable hashCode extension.
   */
  override fun hashCode(): Int {
    var result = categoryId.hashCode()
    result = 31 * result + (if (newGame) 1 else 0)
    result = 31 * result + topPickBannerUrl.hashCode()
    result = 31 * result + topPickPosition
    result = 31 * result + popularPosition
    result = 31 * result + cataloguePosition
    return result
  }

  override fun toString(): String {
    return "CategoryInfo(categoryId=$categoryId, " +
      "newGame=$newGame, " +
      "topPickBannerUrl=$topPickBannerUrl, " +
      "topPickPosition=$topPickPosition, " +
      "popularPosition=$popularPosition, " +
      "cataloguePosition=$cataloguePosition)"
  }

  class CategoryInfoConverter : Converter<CategoryInfo, String> {

    override fun getMappedType(): Class<CategoryInfo> {
      return CategoryInfo::class.java
    }

    override fun getPersistedType(): Class<String> {
      return String::class.java
    }

    /**
     * No size is given, so the column length is not declared.
     */
    override fun getPersistedSize(): Int? {
      return null
    }

    /**
     * A null object is stored as a null column, not as a JSON null.
     */
    override fun convertToPersisted(value: CategoryInfo?): String? {
      return if (value != null) LoganSquare.serialize(value) else null
    }

    /**
     * Never returns null: a null column, or a parse that gives null, yields a default CategoryInfo
     * with all the sentinel positions.
     */
    override fun convertToMapped(aClass: Class<out CategoryInfo>, value: String?): CategoryInfo {
      if (value != null) {
        val parsed = LoganSquare.parse(value, CategoryInfo::class.java)
        if (parsed != null) {
          return parsed
        }
      }

      return CategoryInfo()
    }
  }
}
