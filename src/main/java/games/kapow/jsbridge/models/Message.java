/*
 * Turns a stored message into the JSON object sent across the bridge, with its server id,
 * lower-cased data type, sender and parsed payload.
 */
package games.kapow.jsbridge.models;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import games.kapow.db_stores.entities.IMessages;

public class Message {

    private static final String MESSAGE_ID_KEY = "messageId";
    private static final String TYPE_KEY = "type";
    private static final String SENDER_ID_KEY = "senderId";
    private static final String DATA_KEY = "data";

    public static JsonObject getMessageJson(IMessages message) {
        Gson gson = new Gson();

        JsonObject messageObject = new JsonObject();
        messageObject.addProperty(MESSAGE_ID_KEY, message.getServerId());
        messageObject.addProperty(TYPE_KEY, message.getDataType().toLowerCase());
        messageObject.addProperty(SENDER_ID_KEY, message.getFromJid());

        // The message text must parse to a JSON object, because getAsJsonObject throws on any
        // other JSON value; the payload is nested as an object under data, not kept as a string.
        messageObject.add(DATA_KEY, gson.fromJson(message.getText(), JsonElement.class).getAsJsonObject());

        return messageObject;
    }
}
