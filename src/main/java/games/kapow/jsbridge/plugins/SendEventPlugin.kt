/*
 * Lets game scripts send an in-game event. ask casts the argument to a JSON object and builds a
 * MedusaEvent from its eventName and optional eventMap, plus this session id and roomManager's
 * current game and room. It hands the event to medusaService.send and answers JsonNull at once.
 * Every bridge version behaves the same and loads the same v1 JS module.
 */
package games.kapow.jsbridge.plugins

import android.content.Context
import com.bluelinelabs.logansquare.LoganSquare
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import games.kapow.electra.models.RoomManager
import games.kapow.jsbridge.JsBridge
import games.kapow.medusa.EventUtils
import games.kapow.medusa.MedusaService
import games.kapow.medusa.models.events.MedusaEvent
import io.reactivex.Single
import java.io.IOException
import java.io.InputStream

class SendEventPlugin(
  context: Context,
  private val medusaService: MedusaService,
  private val roomManager: RoomManager,
  private val eventUtils: EventUtils,
  private val gameSessionId: String
) : PluginManager.Plugin("SendEvent", context) {

  override fun ask(arg: JsonElement?, jsBridgeVersion: JsBridge.Version): Single<JsonElement> {
    return when (jsBridgeVersion) {
      JsBridge.Version.ONE, JsBridge.Version.ONE_POINT_ONE, JsBridge.Version.ONE_POINT_TWO,
      JsBridge.Version.ONE_POINT_THREE, JsBridge.Version.ONE_POINT_FOUR,
      JsBridge.Version.ONE_POINT_FIVE, JsBridge.Version.ONE_POINT_SIX, JsBridge.Version.TWO,
      JsBridge.Version.TWO_POINT_ONE, JsBridge.Version.TWO_POINT_TWO -> {
        // The cast runs directly in ask, outside any Single, so a null or non-object argument
        // throws to the caller instead of producing an error Single.
        val event = arg as JsonObject
        medusaService.send(getMedusaEvent(event))
        // The reply is JsonNull whatever send returns, so the script learns nothing about
        // delivery.
        Single.just(JsonNull.INSTANCE)
      }
    }
  }

  @Throws(IOException::class)
  override fun getJsModuleStream(version: JsBridge.Version): InputStream? {
    return when (version) {
      JsBridge.Version.ONE, JsBridge.Version.ONE_POINT_ONE, JsBridge.Version.ONE_POINT_TWO,
      JsBridge.Version.ONE_POINT_THREE, JsBridge.Version.ONE_POINT_FOUR,
      JsBridge.Version.ONE_POINT_FIVE, JsBridge.Version.ONE_POINT_SIX, JsBridge.Version.TWO,
      JsBridge.Version.TWO_POINT_ONE, JsBridge.Version.TWO_POINT_TWO -> context.assets.open("plugins/send_event_plugin_v1.js")
    }
  }

  private fun getMedusaEvent(event: JsonObject): MedusaEvent {
    val eventNameJson = event[EVENT_NAME_TAG]
    // A missing eventName gives null here and fails with an exception; a non-primitive value also
    // throws.
    val eventName = eventNameJson.asString
    // Both an absent key (Kotlin null) and an explicit JSON null end as an empty map. A value that
    // is not an object throws.
    val eventMapObject = if (event["eventMap"] is JsonNull) null else event.getAsJsonObject("eventMap")
    val eventHashMap: Map<String, Any> = if (eventMapObject != null) {
      // The object is serialized back to a string and re-parsed, so nested values arrive as plain
      // Java maps, lists and primitives.
      LoganSquare.parseMap(
        eventMapObject.toString(),
        Any::class.java
      )
    } else {
      mapOf()
    }
    // A null room passes a null roomJid.
    return eventUtils.createInGameEvent(
      eventName,
      gameSessionId,
      roomManager.game.id,
      roomManager.room?.roomJid,
      eventHashMap
    )
  }

  companion object {
    private const val EVENT_NAME_TAG = "eventName"
  }
}
