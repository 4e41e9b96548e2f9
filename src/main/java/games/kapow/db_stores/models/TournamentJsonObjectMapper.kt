/*
 * Maps Tournament to and from JSON with Jackson's streaming API. parse walks the object's keys and
 * hands each one to parseField. parseField reads scalars directly, builds the summary map inline,
 * and passes attributes, theme and winnings to their own mappers. Those nested parses validate
 * themselves first, and Tournament.validateResponse runs last. serialize writes the same keys,
 * using "summary" and "isSubscribed" as the JSON names for description and subscribed.
 */
package games.kapow.db_stores.models

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `Tournament$$JsonObjectMapper` : JsonMapper<Tournament>() {

  companion object {
    @JvmField
    protected val GAMES_KAPOW_DB_STORES_MODELS_TOURNAMENT_STATUS_CONVERTER = Tournament.Status.Converter()
    @JvmField
    protected val GAMES_KAPOW_DB_STORES_MODELS_TOURNAMENT_RELEASESTATUS_CONVERTER = Tournament.ReleaseStatus.Converter()
    @JvmField
    protected val GAMES_KAPOW_DB_STORES_MODELS_TOURNAMENT_GAMETYPE_CONVERTER = Tournament.GameType.Converter()
    /**
     * The nested mappers are looked up once from LoganSquare and reused for every tournament.
     */
    private val GAMES_KAPOW_DB_STORES_MODELS_TOURNAMENT_THEME__JSONOBJECTMAPPER = LoganSquare.mapperFor(Tournament.Theme::class.java)
    private val GAMES_KAPOW_DB_STORES_MODELS_TOURNAMENT_ATTRIBUTES__JSONOBJECTMAPPER = LoganSquare.mapperFor(Tournament.Attributes::class.java)
    private val GAMES_KAPOW_DB_STORES_MODELS_TOURNAMENT_WINNINGS__JSONOBJECTMAPPER = LoganSquare.mapperFor(Tournament.Winnings::class.java)
  }

  override fun parse(jsonParser: JsonParser): Tournament? {
    // Starting from the default instance means keys absent from the JSON keep constructor
    // defaults, such as weight 1.0 and winnerCount 0.
    var instance: Tournament? = Tournament()
    if (jsonParser.currentToken == null) {
      jsonParser.nextToken()
    }
    if (jsonParser.currentToken != JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      instance = null
    } else {
      // Each pass reads one key. Unknown keys match no branch in parseField, and their nested
      // values are skipped by skipChildren.
      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
        val fieldName = jsonParser.currentName
        jsonParser.nextToken()
        parseField(instance!!, fieldName, jsonParser)
        jsonParser.skipChildren()
      }
      // Runs only after every key has been read, so the order of keys in the JSON does not affect
      // validation.
      instance!!.validateResponse()
    }
    return instance
  }

  override fun parseField(instance: Tournament, fieldName: String, jsonParser: JsonParser) {
    when {
      "attributes" == fieldName -> {
        // A non-object attributes value makes the nested parse return null, which validateResponse
        // then rejects.
        instance.attributes = GAMES_KAPOW_DB_STORES_MODELS_TOURNAMENT_ATTRIBUTES__JSONOBJECTMAPPER.parse(jsonParser)
      }
      "categoryId" == fieldName -> {
        instance.categoryId = jsonParser.getValueAsString(null)
      }
      "summary" == fieldName -> {
        // The summary object is read token by token into a new HashMap. Any non-object value, such
        // as null, clears description.
        if (jsonParser.currentToken == JsonToken.START_OBJECT) {
          val map1 = HashMap<String, String?>()
          while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            // While on the FIELD_NAME token, text holds the key.
            val key1 = jsonParser.text
            jsonParser.nextToken()
            // An explicit JSON null is stored as a null entry, so {"en": null} gives a map with
            // key en mapped to null.
            if (jsonParser.currentToken == JsonToken.VALUE_NULL) {
              map1[key1] = null
              continue
            }
            val value = jsonParser.getValueAsString(null)
            map1[key1] = value
          }
          instance.description = map1
        } else {
          instance.description = null
        }
      }
      "duration" == fieldName -> instance.duration = jsonParser.valueAsLong
      "gameId" == fieldName -> {
        instance.gameId = jsonParser.getValueAsString(null)
      }
      "gameType" == fieldName -> {
        instance.gameType = GAMES_KAPOW_DB_STORES_MODELS_TOURNAMENT_GAMETYPE_CONVERTER.parse(jsonParser)
      }
      "groupId" == fieldName -> {
        instance.groupId = jsonParser.getValueAsString(null)
      }
      "iconUrl" == fieldName -> {
        instance.iconUrl = jsonParser.getValueAsString(null)
      }
      "releaseStatus" == fieldName -> {
        instance.releaseStatus = GAMES_KAPOW_DB_STORES_MODELS_TOURNAMENT_RELEASESTATUS_CONVERTER.parse(jsonParser)
      }
      "startTime" == fieldName -> instance.startTime = jsonParser.valueAsLong
      "status" == fieldName -> {
        instance.status = GAMES_KAPOW_DB_STORES_MODELS_TOURNAMENT_STATUS_CONVERTER.parse(jsonParser)
      }
      "isSubscribed" == fieldName -> instance.subscribed = jsonParser.valueAsBoolean
      "theme" == fieldName -> {
        instance.theme = GAMES_KAPOW_DB_STORES_MODELS_TOURNAMENT_THEME__JSONOBJECTMAPPER.parse(jsonParser)
      }
      "tournamentId" == fieldName -> {
        instance.tournamentId = jsonParser.getValueAsString(null)
      }
      "tournamentName" == fieldName -> {
        instance.tournamentName = jsonParser.getValueAsString(null)
      }
      "weight" == fieldName -> instance.weight = jsonParser.valueAsDouble
      "winnerCount" == fieldName -> instance.winnerCount = jsonParser.valueAsInt
      "winnings" == fieldName -> {
        // Winnings validate themselves inside this call, so an empty currency or unequal list
        // sizes throw before the winnerCount check in Tournament.validateResponse.
        instance.winnings = GAMES_KAPOW_DB_STORES_MODELS_TOURNAMENT_WINNINGS__JSONOBJECTMAPPER.parse(jsonParser)
      }
    }
  }

  override fun serialize(
    tournament: Tournament,
    jsonGenerator: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    // Null references are omitted rather than written as JSON null. Primitives such as duration,
    // weight and winnerCount are always written.
    if (tournament.attributes != null) {
      jsonGenerator.writeFieldName("attributes")
      GAMES_KAPOW_DB_STORES_MODELS_TOURNAMENT_ATTRIBUTES__JSONOBJECTMAPPER.serialize(tournament.attributes, jsonGenerator, true)
    }
    if (tournament.categoryId != null) {
      jsonGenerator.writeStringField("categoryId", tournament.categoryId)
    }
    // The map is written entry by entry, and null values become JSON null, matching how parseField
    // reads them back.
    val summaries = tournament.description
    if (summaries != null) {
      jsonGenerator.writeFieldName("summary")
      jsonGenerator.writeStartObject()
      for (entry1 in summaries.entries) {
        jsonGenerator.writeFieldName(entry1.key.toString())
        val value = entry1.value
        if (value != null) {
          jsonGenerator.writeString(value)
        } else {
          jsonGenerator.writeNull()
        }
      }
      jsonGenerator.writeEndObject()
    }
    jsonGenerator.writeNumberField("duration", tournament.duration)
    if (tournament.gameId != null) {
      jsonGenerator.writeStringField("gameId", tournament.gameId)
    }
    GAMES_KAPOW_DB_STORES_MODELS_TOURNAMENT_GAMETYPE_CONVERTER.serialize(tournament.gameType, "gameType", true, jsonGenerator)
    if (tournament.groupId != null) {
      jsonGenerator.writeStringField("groupId", tournament.groupId)
    }
    if (tournament.iconUrl != null) {
      jsonGenerator.writeStringField("iconUrl", tournament.iconUrl)
    }
    GAMES_KAPOW_DB_STORES_MODELS_TOURNAMENT_RELEASESTATUS_CONVERTER.serialize(tournament.releaseStatus, "releaseStatus", true, jsonGenerator)
    jsonGenerator.writeNumberField("startTime", tournament.startTime)
    GAMES_KAPOW_DB_STORES_MODELS_TOURNAMENT_STATUS_CONVERTER.serialize(tournament.status, "status", true, jsonGenerator)
    jsonGenerator.writeBooleanField("isSubscribed", tournament.subscribed)
    if (tournament.theme != null) {
      jsonGenerator.writeFieldName("theme")
      GAMES_KAPOW_DB_STORES_MODELS_TOURNAMENT_THEME__JSONOBJECTMAPPER.serialize(tournament.theme, jsonGenerator, true)
    }
    if (tournament.tournamentId != null) {
      jsonGenerator.writeStringField("tournamentId", tournament.tournamentId)
    }
    if (tournament.tournamentName != null) {
      jsonGenerator.writeStringField("tournamentName", tournament.tournamentName)
    }
    jsonGenerator.writeNumberField("weight", tournament.weight)
    jsonGenerator.writeNumberField("winnerCount", tournament.winnerCount)
    if (tournament.winnings != null) {
      jsonGenerator.writeFieldName("winnings")
      GAMES_KAPOW_DB_STORES_MODELS_TOURNAMENT_WINNINGS__JSONOBJECTMAPPER.serialize(tournament.winnings, jsonGenerator, true)
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }
}
