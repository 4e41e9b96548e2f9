/*
 * Holds one notification-center entry, which Gson can read from JSON through the @SerializedName
 * fields. Its setters return this, so an item can be built in one chained expression. Template
 * display values sit inside the payload under templateData, and identity for equals and hashCode
 * is the id alone.
 */
package games.kapow.notification_center;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class SocialItem {

  /**
   * The pattern gives a 14-digit string from year down to seconds, so strings in this form sort
   * lexically in time order; it uses the default locale.
   */
  public static final SimpleDateFormat UPDATED_TIME_FORMAT =
      new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());

  @SerializedName("id")
  private String id;

  @SerializedName("templateId")
  private String templateId;

  @SerializedName("updatedTime")
  private String updatedTime;

  @SerializedName("payload")
  private JsonObject payload;

  @SerializedName("isRead")
  private boolean isRead;

  @SerializedName("expiry")
  private long expiry;

  public String getId() {
    return id;
  }

  public String getUpdatedTime() {
    return updatedTime;
  }

  public JsonObject getPayload() {
    return payload;
  }

  public SocialItem setId(String id) {
    this.id = id;
    return this;
  }

  public SocialItem setExpiry(long expiry) {
    this.expiry = expiry;
    return this;
  }

  public SocialItem setUpdatedTime(String updatedTime) {
    this.updatedTime = updatedTime;
    return this;
  }

  public SocialItem setPayload(JsonObject payload) {
    this.payload = payload;
    return this;
  }

  public String getTemplateId() {
    return templateId;
  }

  public SocialItem setTemplateId(String templateId) {
    this.templateId = templateId;
    return this;
  }

  public boolean isRead() {
    return isRead;
  }

  public SocialItem setRead(boolean isRead) {
    this.isRead = isRead;
    return this;
  }

  /**
   * Returns null when there is no payload or the payload lacks templateData, and
   * SocialItemViewHolder skips binding in that case. Gson's getAsJsonObject casts the member, so a
   * templateData that is not a JSON object throws instead.
   */
  public JsonObject getTemplateValues() {
    return (payload == null || !payload.has("templateData"))
        ? null
        : payload.getAsJsonObject("templateData");
  }

  public long getExpiry() {
    return expiry;
  }

  @Override
  public String toString() {
    return "SocialItem{"
        + "id='"
        + id
        + '\''
        + ", templateId='"
        + templateId
        + '\''
        + ", updatedTime='"
        + updatedTime
        + '\''
        + ", payload="
        + payload
        + ", isRead="
        + isRead
        + '}';
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    SocialItem item = (SocialItem) o;

    // Only ids are compared, so items with the same id but different payloads or read flags are
    // equal; SocialItemAdapter's items set uses this to skip repeats. The id must be set first,
    // since it is dereferenced here.
    return id.equals(item.id);
  }

  @Override
  public int hashCode() {
    return id.hashCode();
  }
}
