/*
 * Collects device and locale details as JSON fields, and exposes them as a map by serializing the
 * object to JSON text with LoganSquare and then parsing that text into a Map.
 */
package games.kapow.medusa.models

import android.os.Build
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.internal.objectmappers.ObjectMapper
import java.util.Locale

@JsonObject
class Properties {
    @JsonField
    var os = "android"
    @JsonField
    var osVersion: String? = Build.VERSION.RELEASE
    @JsonField
    var locale: String
    @JsonField
    var deviceType = "mobile"
    @JsonField
    var deviceModel = "${Build.MANUFACTURER} ${Build.MODEL}(${Build.BRAND}_${Build.DEVICE}_${Build.PRODUCT})"

    /**
     * Recomputed on every read, so changes to the fields show up; the keys are the JSON field
     * names.
     */
    val propertyMap: Map<String, Any>
        get() = ObjectMapper().parseMap(LoganSquare.serialize(this))

    init {
        val locale = Locale.getDefault()
        this.locale = "${locale.language}-${locale.country}"
    }
}
