/*
 * Builds the SQL statements that create a contacts_new table and two indexes on it. Column names
 * come from the ContactsTable enum constants, whose string form is their name.
 */
package games.kapow.contacts_store;

import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Sql string for creating the store.
 */
public class ContactsSqlStore {
    private static final String LOG_TAG = ContactsSqlStore.class.getSimpleName();
    private static final Logger logger = LoggerFactory.getLogger(ContactsSqlStore.class);

    public static List<String> getCreateContactStoreString() {

        // Column types pair up by position with the arguments below. That is why jid is placed
        // last, after the two bit columns, even though the enum declares it earlier.
        String createTableString = String.format("CREATE TABLE IF NOT EXISTS %s (%s integer primary key, " +
                        "%s integer, %s text, %s text, %s text, %s bit, %s bit, %s text)",
                "contacts_new",
                ContactsTable._id,
                ContactsTable.contact_id,
                ContactsTable.name,
                ContactsTable.iso_country_code,
                ContactsTable.full_number,
                ContactsTable.is_favorite,
                ContactsTable.synced_with_jupiter,
                ContactsTable.jid
        );

        String createContactIdIndex = String.format("CREATE INDEX new_contact_id_index ON %s(%s)",
                "contacts_new", ContactsTable.contact_id);
        String createCountryIsoCodeIndex = String.format("CREATE INDEX new_iso_country_code_index ON %s(%s)",
                "contacts_new", ContactsTable.iso_country_code);
        // The list is ordered table first, then indexes, because each index statement refers to
        // the table created before it.
        return Arrays.asList(createTableString, createContactIdIndex, createCountryIsoCodeIndex);
    }
}
