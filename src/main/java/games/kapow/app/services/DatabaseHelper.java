/*
 * Opens the app's SQLite database file and builds its tables the first time the file is created.
 * onCreate gathers the CREATE statements from the contacts store, the notification inbox and the
 * alert templates table, then runs them in that order. onUpgrade does nothing.
 */
package games.kapow.app.services;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import games.kapow.alerts.storage.TemplatesTable;
import games.kapow.contacts_store.ContactsSqlStore;
import games.kapow.notification_center.NotificationCenterService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DatabaseHelper extends SQLiteOpenHelper {
  private static final Logger logger = LoggerFactory.getLogger(DatabaseHelper.class);
  public static final String DB_NAME = "games.kapow.sqlite";
  /**
   * SQLiteOpenHelper compares this with the version stored in the file; raising it sends existing
   * databases through onUpgrade instead of onCreate.
   */
  public static final int DB_VERSION = 1;

  public DatabaseHelper(Context context) {
    super(context, DB_NAME, null, DB_VERSION);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    logger.debug("onCreate");
    List<String> tableQueries = new ArrayList<>();
    // addAll is used because the contacts store returns a list of statements, while the other two
    // sources return one each.
    tableQueries.addAll(ContactsSqlStore.getCreateContactStoreString());
    tableQueries.add(NotificationCenterService.getInboxCreateQuery());
    tableQueries.add(TemplatesTable.getCreateQuery()); // Adding the alerts table

    executeQueries(db, tableQueries);
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // Should happen on an update of the app for cases where we have DB version update.
  }

  /**
   * Runs the statements one by one in list order; execSQL throws on a failing statement, so the
   * statements after it are not run.
   */
  private static void executeQueries(SQLiteDatabase sqLiteDatabase, List<String> tableQueries) {
    for (String query : tableQueries) {
      sqLiteDatabase.execSQL(query);
    }
  }
}
