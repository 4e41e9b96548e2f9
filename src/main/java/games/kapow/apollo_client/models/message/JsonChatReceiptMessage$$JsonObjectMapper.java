/*
 * Reads and writes JsonChatReceiptMessage as JSON. It handles receiptType and forMessage itself
 * and hands every other field, in both directions, to the OMessage mapper, which passes fields it
 * does not know on to the JsonValidator mapper. Parsing builds an empty instance through the
 * no-arg constructor, fills it one field at a time, then calls onParseComplete so that validation
 * runs before the instance is returned.
 */
package games.kapow.apollo_client.models.message;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import games.kapow.apollo_client.models.ApolloReceiptType;

import java.io.IOException;

public final class JsonChatReceiptMessage$$JsonObjectMapper extends JsonMapper<JsonChatReceiptMessage> {
  private static final JsonMapper<OMessage> parentObjectMapper = LoganSquare.mapperFor(OMessage.class);
  private static TypeConverter<ApolloReceiptType> games_kapow_apollo_client_models_ApolloReceiptType_type_converter;

  @Override
  public JsonChatReceiptMessage parse(JsonParser jsonParser) throws IOException {
    JsonChatReceiptMessage instance = new JsonChatReceiptMessage();
    // A parser that has not been advanced has no current token yet, so it is moved once to reach
    // the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as a JSON null or an array, is skipped as a whole and
    // gives null rather than a message.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After each field this steps past any nested object or array that parseField left unread,
      // so the next loop step lands on the following field name; for scalars it does nothing.
      jsonParser.skipChildren();
    }
    // If validation throws, the exception leaves parse and no instance is returned.
    instance.onParseComplete();
    return instance;
  }

  @Override
  public void parseField(JsonChatReceiptMessage instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("receiptType".equals(fieldName)) {
      instance.apolloReceiptType = LoganSquare.typeConverterFor(ApolloReceiptType.class).parse(jsonParser);
    } else if ("forMessage".equals(fieldName)) {
      instance.markedMessageSid = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(JsonChatReceiptMessage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.apolloReceiptType != null) {
      LoganSquare.typeConverterFor(ApolloReceiptType.class).serialize(object.apolloReceiptType, "receiptType", true, jsonGenerator);
    }
    if (object.markedMessageSid != null) {
      jsonGenerator.writeStringField("forMessage", object.markedMessageSid);
    }
    // Inherited fields go into the same object with writeStartAndEnd false, so only this mapper
    // writes the braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  /**
   * Looks up the ApolloReceiptType converter on the first call and caches it in the static field.
   */
  private static final TypeConverter<ApolloReceiptType> getgames_kapow_apollo_client_models_ApolloReceiptType_type_converter() {
    if (games_kapow_apollo_client_models_ApolloReceiptType_type_converter == null) {
      games_kapow_apollo_client_models_ApolloReceiptType_type_converter = LoganSquare.typeConverterFor(ApolloReceiptType.class);
    }
    return games_kapow_apollo_client_models_ApolloReceiptType_type_converter;
  }
}
