/*
 * Stand-in for the game's back end (it can't be had here): the feedback service, which records each
 * user's rating and reasons.
 */
package standin.server;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FeedbackService implements Service {
    /** Every feedback received: rating, reasons and the user's jid. */
    public final List<JsonObject> received = new CopyOnWriteArrayList<>();

    @Override
    public String prefix() {
        return "feedback";
    }

    @Override
    public Object handle(Dispatcher dispatcher, String userJid, String method, JsonObject payload) throws ServiceError {
        if (!"postFeedback".equals(method)) {
            throw new ServiceError("NotImplemented", "feedback has no " + method);
        }
        JsonObject feedback = new JsonObject();
        feedback.add("rating", payload.get("rating"));
        feedback.add("reasons", payload.get("reasons"));
        feedback.addProperty("user", userJid);
        received.add(feedback);
        return new JsonObject();
    }
}
