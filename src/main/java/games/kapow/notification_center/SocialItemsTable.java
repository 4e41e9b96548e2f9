/*
 * Stores SocialItem records in one SQLite table, named by the caller, with one row per item id.
 * Reads skip any row whose expiry is not greater than the caller's current time. The owner runs
 * getCreateQuery's statement before any other call. put writes with replace, so writing an
 * existing id overwrites that row. Readers rebuild items through constructSocialItem, which parses
 * the payload back from JSON and turns the unread flag back into a read state. The list read pages
 * newest first by updated time, and an optional marker item sets the upper bound of a page.
 */
package games.kapow.notification_center;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import games.kapow.utils.DateAndTimeUtil;
import games.kapow.utils.string.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class SocialItemsTable {
    private static final String UPDATED_TIME_AS_START_OF_TODAY = SocialItem.UPDATED_TIME_FORMAT.format(new Date(DateAndTimeUtil.getTodayStartEpoch()));
    private static final Logger logger = LoggerFactory.getTrimmer(SocialItemsTable.class.getSimpleName());

    private final String tableName;
    private final SQLiteDatabase database;
    /**
     * One Gson instance, shared by every table, turns payloads into JSON text in populateColumns
     * and back into a JsonObject in constructSocialItem.
     */
    private static final Gson gson = new Gson();

    public SocialItemsTable(String tableName, SQLiteDatabase database) {
        this.tableName = tableName;
        this.database = database;
    }

    /**
     * IF NOT EXISTS makes a repeat call on an existing table do nothing. EXPIRY defaults to the
     * text of Long.MAX_VALUE, which only an insert that leaves EXPIRY out would store, since
     * populateColumns always sets it.
     */
    public static String getCreateQuery(String tableName) {
        String maxStr = String.valueOf(Long.MAX_VALUE);
        return String.format("CREATE TABLE IF NOT EXISTS %s ( %s TEXT PRIMARY KEY, %s TEXT, %s TEXT, %s TEXT, %s INTEGER, %s TEXT DEFAULT " + maxStr + " ); ",
                tableName,
                Columns.ITEM_ID,
                Columns.TEMPLATE_ID,
                Columns.PAYLOAD,
                Columns.UPDATED_TIME,
                Columns.IS_UNREAD,
                Columns.EXPIRY
        );
    }

    public void put(SocialItem socialItem) {
        // replace is SQLite's INSERT OR REPLACE: a row with the same ITEM_ID primary key is
        // removed and the new one inserted, so put both adds and updates.
        database.replace(tableName, null, populateColumns(socialItem));
    }

    public void remove(String inboxItemID) {
        // Deletes by exact id; an unknown id deletes nothing.
        database.delete(tableName, Columns.ITEM_ID + " = ?", new String[]{inboxItemID});
    }

    /**
     * Returns null when no row has this id or its expiry is not greater than timeNow; ITEM_ID is
     * the primary key, so reading only the first row loses nothing.
     */
    public SocialItem get(String itemID, long timeNow) {
        SocialItem item = null;
        Cursor cursor = getCursor(itemID, timeNow);
        if (cursor != null) {
            if (cursor.moveToNext())
                item = constructSocialItem(cursor);
            cursor.close();
        }

        return item;
    }

    /**
     * Returns at most limit unexpired items, newest UPDATED_TIME first, starting from the newest
     * when markerItem is null. A marker bounds the page at its own updated time inclusively, so
     * items sharing that time, the marker itself among them if unexpired, come back again.
     */
    public List<SocialItem> get(int limit, SocialItem markerItem, long timeNow) {
        Cursor cursor = getCursor(limit, markerItem, timeNow);
        List<SocialItem> socialItems = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                SocialItem item = constructSocialItem(cursor);
                if (item != null)
                    socialItems.add(item);
            }
            cursor.close();
        }
        return socialItems;
    }

    /**
     * Sets IS_UNREAD to 0 for this id only; an unknown id updates no rows.
     */
    public void markRead(String itemID) {
        ContentValues cv = new ContentValues();
        cv.put(Columns.IS_UNREAD.toString(), 0);
        database.update(tableName, cv, Columns.ITEM_ID.toString() + " = ?", new String[]{itemID});
    }

    /**
     * The where clause touches only rows still flagged 1, and the null args fit a clause with no
     * placeholders.
     */
    public void markAllRead() {
        String where = Columns.IS_UNREAD.toString() + "= 1";
        ContentValues cv = new ContentValues();
        cv.put(Columns.IS_UNREAD.toString(), 0);
        database.update(tableName, cv, where, null);
    }

    /**
     * IS_UNREAD stores the inverse of isRead: a read item gets 0 and an unread one 1, which
     * constructSocialItem flips back. The payload is stored as its JSON text.
     */
    private ContentValues populateColumns(SocialItem socialItem) {
        ContentValues cv = new ContentValues();
        cv.put(Columns.ITEM_ID.toString(), socialItem.getId());
        cv.put(Columns.TEMPLATE_ID.toString(), socialItem.getTemplateId());
        cv.put(Columns.PAYLOAD.toString(), gson.toJson(socialItem.getPayload()));
        cv.put(Columns.UPDATED_TIME.toString(), socialItem.getUpdatedTime());
        cv.put(Columns.IS_UNREAD.toString(), socialItem.isRead() ? 0 : 1);
        cv.put(Columns.EXPIRY.toString(), socialItem.getExpiry());
        return cv;
    }

    /**
     * Both forms keep rows with EXPIRY greater than timeNow, and a marker adds UPDATED_TIME <= the
     * marker's updated time. UPDATED_TIME is a TEXT column, so its text order decides which items
     * come first. The limit goes in as a string, for example 20 becomes "20".
     */
    private Cursor getCursor(int limit, SocialItem markerItem, long timeNow) {
        String where;
        String[] whereArgs;
        if (markerItem == null) {
            where = Columns.EXPIRY.toString() + " > ? ";
            whereArgs = new String[]{String.valueOf(timeNow)};
        } else {
            String timeUpdatedOfMarkerItem = markerItem.getUpdatedTime();
            where = Columns.EXPIRY.toString() + " > ?  " +
                    "AND " + Columns.UPDATED_TIME + " <= ?";
            whereArgs = new String[]{String.valueOf(timeNow), timeUpdatedOfMarkerItem};
        }

        return database.query(tableName, null, where, whereArgs, null, null,
                String.format("%s DESC", Columns.UPDATED_TIME),
                "" + limit);
    }


    /**
     * The id must match and EXPIRY must exceed timeNow, so an expired item reads as absent.
     */
    private Cursor getCursor(String itemID, long timeNow) {
        String selection = Columns.ITEM_ID + "=? AND " + Columns.EXPIRY.toString() + " > ?";
        String[] selectionArgs = {itemID, String.valueOf(timeNow)};
        return database.query(tableName, null, selection, selectionArgs, null, null, null);
    }

    /**
     * Each column is read by name, so column order in the query does not matter;
     * getColumnIndexOrThrow throws if a column is missing.
     */
    private SocialItem constructSocialItem(Cursor cursor) {
        String id = cursor.getString(cursor.getColumnIndexOrThrow(Columns.ITEM_ID.toString()));
        String templateId = cursor.getString(cursor.getColumnIndexOrThrow(Columns.TEMPLATE_ID.toString()));
        String payload = cursor.getString(cursor.getColumnIndexOrThrow(Columns.PAYLOAD.toString()));
        String updatedAt = cursor.getString(cursor.getColumnIndexOrThrow(Columns.UPDATED_TIME.toString()));
        Integer isUnread = cursor.getInt(cursor.getColumnIndexOrThrow(Columns.IS_UNREAD.toString()));
        String expiryStr = cursor.getString(cursor.getColumnIndexOrThrow(Columns.EXPIRY.toString()));
        // A null, blank or unparsable EXPIRY falls back to Long.MAX_VALUE, and a bad value is
        // logged rather than thrown. For example "42" gives 42, while "abc" is logged and keeps
        // Long.MAX_VALUE.
        long expiry = Long.MAX_VALUE;
        if (!StringUtils.isNullOrWhiteSpace(expiryStr)) {
            try {
                expiry = Long.parseLong(expiryStr);
            } catch (NumberFormatException e) {
                logger.error("Could not parse expiry " + expiryStr, e);
            }
        }

        SocialItem item = new SocialItem();
        // An IS_UNREAD of 0 becomes read, the reverse of the mapping in populateColumns.
        item.setId(id)
                .setTemplateId(templateId)
                .setPayload(gson.fromJson(payload, JsonObject.class))
                .setRead(isUnread == 0)
                .setUpdatedTime(updatedAt)
                .setExpiry(expiry);
        return item;
    }

    /**
     * Constant names double as column names, through toString or string concatenation, so renaming
     * a constant would no longer match columns in tables already created.
     */
    private enum Columns {
        ITEM_ID,
        TEMPLATE_ID,
        PAYLOAD,
        UPDATED_TIME,
        IS_UNREAD,
        EXPIRY
    }
}
