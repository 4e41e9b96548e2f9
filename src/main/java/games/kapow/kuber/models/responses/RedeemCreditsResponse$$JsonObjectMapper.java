/*
 * Reads and writes the answer of a redeem request as a JSON object with no fields. parse gives a
 * new RedeemCreditsResponse for any object, whatever it holds, and null for any other value;
 * serialize writes an empty object or nothing.
 */
package games.kapow.kuber.models.responses;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RedeemCreditsResponse$$JsonObjectMapper extends JsonMapper<RedeemCreditsResponse> {
  @Override
  public RedeemCreditsResponse parse(JsonParser jsonParser) throws IOException {
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as a null, a number or an array, is passed over and
    // gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The response has no fields: whatever the object holds is skipped.
    jsonParser.skipChildren();
    return new RedeemCreditsResponse();
  }

  @Override
  public void parseField(RedeemCreditsResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
  }

  @Override
  public void serialize(RedeemCreditsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, nothing is written, because there are no fields to add inside the object that
    // encloses it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
      jsonGenerator.writeEndObject();
    }
  }
}
