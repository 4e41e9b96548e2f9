/*
 * Maps type strings to enum constants while ignoring case, falling back to UNKNOWN for anything
 * unmatched. It also supplies a LoganSquare string converter built on that lookup, which writes
 * UNKNOWN as null.
 */
package games.kapow.apollo_client.models;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

public enum OIncomingMessageType {
  UNKNOWN,
  RECEIPT,
  GAME_DATA, GROUP_UPDATE_NOTIFICATION;

  public static OIncomingMessageType getEnum(String stringValue) {
    for (OIncomingMessageType type : OIncomingMessageType.values()) {
      // equalsIgnoreCase returns false for a null argument, so a null string matches no constant
      // and yields UNKNOWN.
      if (type.name().equalsIgnoreCase(stringValue)) {
        return type;
      }
    }
    return UNKNOWN;
  }

  public static class OIncomingMessageTypeConverter extends StringBasedTypeConverter<OIncomingMessageType> {
    @Override
    public OIncomingMessageType getFromString(String string) {
      return OIncomingMessageType.getEnum(string);
    }

    @Override
    public String convertToString(OIncomingMessageType incomingMessageType) {
      // A value read from unrecognised text becomes UNKNOWN and is written back as null, so the
      // original text is not kept.
      return incomingMessageType == UNKNOWN ? null : incomingMessageType.name();
    }

  }

}
