/*
 * Stores alert templates in an SQLite table keyed by template id, keeping the template JSON and a
 * data-template string side by side. The statement from getCreateQuery must run before get or
 * upsert can work. get reads a row and parses its template JSON with Gson into a TemplateWrapper.
 * upsert parses first and writes afterwards, so a template that throws during parsing is never
 * stored.
 */
package games.kapow.alerts.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import games.kapow.alerts.Template;
import games.kapow.alerts.TemplateWrapper;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class TemplatesTable {
  private static final Logger logger = LoggerFactory.getTrimmer(TemplatesTable.class.getSimpleName());
  private final SQLiteDatabase database;
  private static final Gson gson = new Gson();

  public TemplatesTable(SQLiteDatabase database) {
    this.database = database;
  }

  /**
   * Constant names double as column names through toString. Renaming a constant changes the name
   * the queries use, while CREATE TABLE IF NOT EXISTS leaves an existing table unchanged.
   */
  private enum Columns {
    TEMPLATE_ID,
    TEMPLATE,
    DATA_TEMPLATE;
  }

  /**
   * TEMPLATE_ID is the primary key, which lets upsert's replace overwrite the row for an existing
   * id.
   */
  public static String getCreateQuery() {
    return String.format(
        "CREATE TABLE IF NOT EXISTS %s(%s TEXT PRIMARY KEY, %s TEXT, %s TEXT)",
        "TEMPLATES_TABLE", Columns.TEMPLATE_ID, Columns.TEMPLATE, Columns.DATA_TEMPLATE
    );
  }

  public TemplateWrapper get(String templateId) {
    Template template = null;
    String dataTemplate = null;
    String selection = Columns.TEMPLATE_ID + "=?";
    String[] selectionArgs = {templateId};
    Cursor c = database.query("TEMPLATES_TABLE", null, selection, selectionArgs, null, null, null);
    if (c != null) {
      // Only the first row is read, and the primary key allows at most one match.
      if (c.moveToNext()) {
        String templateStr = c.getString(c.getColumnIndexOrThrow(Columns.TEMPLATE.toString()));
        dataTemplate = c.getString(c.getColumnIndexOrThrow(Columns.DATA_TEMPLATE.toString()));
        template = gson.fromJson(templateStr, Template.class);
      }
      c.close();
    }

    TemplateWrapper templateWrapper = null;
    // A missing row and a stored template that parses to null both end here, and the caller gets
    // null. A stored template that fails to parse instead throws JsonSyntaxException out of get.
    if (template == null) {
      logger.error("No template found for templateId: %s", templateId);
    }
    else {
      templateWrapper = new TemplateWrapper(templateId, template, dataTemplate);
    }
    return templateWrapper;
  }

  protected TemplateWrapper upsert(String templateId, String template,
      String dataTemplate) throws JsonSyntaxException {
    Template viewTemplate = gson.fromJson(template, Template.class);

    ContentValues cv = new ContentValues();
    cv.put(Columns.TEMPLATE_ID.toString(), templateId);
    cv.put(Columns.TEMPLATE.toString(), template);
    cv.put(Columns.DATA_TEMPLATE.toString(), dataTemplate);
    // replace removes any row with the same primary key and inserts this one, which makes the call
    // an insert-or-update.
    database.replace("TEMPLATES_TABLE", null, cv);

    return new TemplateWrapper(templateId, viewTemplate, dataTemplate);
  }
}
