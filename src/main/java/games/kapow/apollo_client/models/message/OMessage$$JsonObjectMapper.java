/*
 * Reads and writes the fields shared by every OMessage and passes any field it does not know to
 * the JsonValidator mapper. OMessage is abstract, so subclass mappers create the concrete instance
 * and call parseField and serialize here with writeStartAndEnd false, which places these fields
 * inside the subclass's object. The type field goes through an OIncomingMessageTypeConverter held
 * in a static field, while actions use the converter LoganSquare has for MessageAction.
 */
package games.kapow.apollo_client.models.message;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import games.kapow.apollo_client.models.MessageAction;
import games.kapow.apollo_client.models.OIncomingMessageType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import to.talk.droid.json.util.JsonValidator;

public final class OMessage$$JsonObjectMapper extends JsonMapper<OMessage> {
  private static final JsonMapper<JsonValidator> parentObjectMapper = LoganSquare.mapperFor(JsonValidator.class);
  private static TypeConverter<MessageAction> games_kapow_apollo_client_models_MessageAction_type_converter;
  protected static final OIncomingMessageType.OIncomingMessageTypeConverter GAMES_KAPOW_APOLLO_CLIENT_MODELS_OINCOMINGMESSAGETYPE_OINCOMINGMESSAGETYPECONVERTER = new OIncomingMessageType.OIncomingMessageTypeConverter();

  @Override
  public OMessage parse(JsonParser jsonParser) throws IOException {
    // OMessage cannot be instantiated, so parsing directly with this mapper gives null; only
    // subclass mappers produce messages.
    return null;
  }

  @Override
  public void parseField(OMessage instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("actions".equals(fieldName)) {
      // actions must be a JSON array. Any other value, including null, leaves the field null
      // rather than empty.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MessageAction> collection12 = new ArrayList<MessageAction>();
        // Each step moves to the next element and the converter reads it from the current token;
        // END_ARRAY stops the loop, so [] gives an empty list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          MessageAction tempItem12;
          tempItem12 = LoganSquare.typeConverterFor(MessageAction.class).parse(jsonParser);

          collection12.add(tempItem12);
        }
        instance.actions = collection12;
      } else {
        instance.actions = null;
      }
    } else if ("actor".equals(fieldName)) {
      instance.actor = jsonParser.getValueAsString(null);
    } else if ("from".equals(fieldName)) {
      instance.from = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("reflected".equals(fieldName)) {
      // Fields absent from the JSON are never assigned, so a missing reflected or
      // timestampInMillis keeps its default of false or 0.
      instance.reflected = jsonParser.getValueAsBoolean();
    } else if ("timestampInMillis".equals(fieldName)) {
      instance.timestampInMillis = jsonParser.getValueAsLong();
    } else if ("to".equals(fieldName)) {
      instance.to = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      // Unrecognised type text becomes UNKNOWN instead of failing the parse.
      instance.type = GAMES_KAPOW_APOLLO_CLIENT_MODELS_OINCOMINGMESSAGETYPE_OINCOMINGMESSAGETYPECONVERTER.parse(jsonParser);
    } else if ("uid".equals(fieldName)) {
      instance.uid = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(OMessage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<MessageAction> lslocalvariable50 = object.actions;
    if (lslocalvariable50 != null) {
      jsonGenerator.writeFieldName("actions");
      jsonGenerator.writeStartArray();

      for (MessageAction lslocalvariableelement50 : lslocalvariable50) {
        // Null entries are dropped on output, so a list of three with one null is written as two
        // elements.
        if (lslocalvariableelement50 != null) {
          // A null field name writes a bare array element instead of a named field.
          LoganSquare.typeConverterFor(MessageAction.class).serialize(lslocalvariableelement50, null, false, jsonGenerator);
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (object.actor != null) {
      jsonGenerator.writeStringField("actor", object.actor);
    }
    if (object.from != null) {
      jsonGenerator.writeStringField("from", object.from);
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    // reflected and timestampInMillis are primitives and are always written, as false and 0 when
    // they were never set.
    jsonGenerator.writeBooleanField("reflected", object.reflected);
    jsonGenerator.writeNumberField("timestampInMillis", object.timestampInMillis);
    if (object.to != null) {
      jsonGenerator.writeStringField("to", object.to);
    }
    // For UNKNOWN, convertToString supplies null as the text that is written under "type".
    GAMES_KAPOW_APOLLO_CLIENT_MODELS_OINCOMINGMESSAGETYPE_OINCOMINGMESSAGETYPECONVERTER.serialize(object.type, "type", true, jsonGenerator);
    if (object.uid != null) {
      jsonGenerator.writeStringField("uid", object.uid);
    }
    // The JsonValidator mapper writes its own fields last, inside the same object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  /**
   * Looks up the MessageAction converter on the first call and caches it in the static field.
   */
  private static final TypeConverter<MessageAction> getgames_kapow_apollo_client_models_MessageAction_type_converter() {
    if (games_kapow_apollo_client_models_MessageAction_type_converter == null) {
      games_kapow_apollo_client_models_MessageAction_type_converter = LoganSquare.typeConverterFor(MessageAction.class);
    }
    return games_kapow_apollo_client_models_MessageAction_type_converter;
  }
}
