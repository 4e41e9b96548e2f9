/*
 * Stand-in for the game's back end (it can't be had here): notification-center, the inbox and its
 * view templates. Notifications are made by what happens (an invite, a tournament won) and pushed
 * as XML (<message><notification .../></message>), with the status bar's header where one is given; the fetches answer those changed since the
 * timestamp asked for.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class NotificationCenter extends WorldService {

    NotificationCenter(World world) {
        super("notification-center", world);
    }

    static void pushNotification(Dispatcher dispatcher, String userJid, JsonObject notification) {
        StringBuilder xml = new StringBuilder("<message><notification");
        for (String key : new String[] {"notificationId", "templateId", "updatedTime", "modificationType",
                "notificationData", "headerData"}) {
            if (!notification.has(key)) {
                continue;
            }
            xml.append(' ').append(key).append("='").append(escape(notification.get(key).getAsString())).append('\'');
        }
        dispatcher.push(userJid, "S_PACKET", xml.append("/></message>").toString());
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&apos;")
                .replace("\"", "&quot;");
    }

    @Override
    Object answer(Dispatcher dispatcher, String user, String method, JsonObject payload) throws ServiceError {
        long since = number(payload, "sinceTimestamp", 0);
        List<JsonElement> fragments = new ArrayList<>();
        switch (method) {
            case "getViewTemplates":
                for (JsonObject template : world.templates.values()) {
                    if (template.get("updated").getAsLong() > since) {
                        fragments.add(template(template));
                    }
                }
                break;
            case "getViewTemplate": {
                JsonObject template = world.templates.get(required(payload, "templateId"));
                if (template == null) {
                    throw new ServiceError("NotFound", "no template " + payload.get("templateId"));
                }
                return template(template);
            }
            case "getNotifications":
                for (JsonObject notification : world.notifications.getOrDefault(user, Map.of()).values()) {
                    if (notification.get("updatedTime").getAsLong() > since) {
                        fragments.add(notification.deepCopy());
                    }
                }
                break;
            default:
                throw unknown(method);
        }
        return new Service.Fragmented(fragments, fragmentResult(fragments.size(), "timestamp", world.now()));
    }

    private static JsonObject template(JsonObject template) {
        JsonObject answer = new JsonObject();
        answer.add("templateId", template.get("templateId"));
        answer.add("template", template.get("template"));
        return answer;
    }
}
