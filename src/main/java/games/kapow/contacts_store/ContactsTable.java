package games.kapow.contacts_store;

/**
 * Column names of the contacts table.
 */
enum ContactsTable {
    /**
     * Constant names become SQL column names through String.format, so renaming a constant renames
     * the column.
     */
    _id,
    contact_id,
    name,
    iso_country_code,
    full_number,
    is_favorite,
    jid,
    synced_with_jupiter
}
