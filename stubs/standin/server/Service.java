/*
 * Stand-in for the game's back end (it can't be had here): one of its services, as the door
 * addresses it by the domain prefix of a request's "to" ("electra" for guid@electra.kapow.local).
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

public interface Service {

    /** The domain prefix this service answers, without its dot: "electra", "kuber", … */
    String prefix();

    /**
     * Answers one request of the user (bare jid) with the RESULT payload (a JsonElement, or Fragmented
     * for a fragmented request), or throws ServiceError for an ERROR response. The payload is the
     * request's flat JSON, "id" and "to" included.
     */
    Object handle(Dispatcher dispatcher, String userJid, String method, JsonObject payload) throws ServiceError;

    /** The answer of a fragmented request: FRAGMENT responses, then the RESULT. */
    class Fragmented {
        public final List<JsonElement> fragments;
        public final JsonElement result;

        public Fragmented(List<JsonElement> fragments, JsonElement result) {
            this.fragments = fragments;
            this.result = result;
        }
    }

    /** An ERROR response: the error name the client matches, and a message. */
    class ServiceError extends Exception {
        public final String error;

        public ServiceError(String error, String message) {
            super(message);
            this.error = error;
        }
    }
}
