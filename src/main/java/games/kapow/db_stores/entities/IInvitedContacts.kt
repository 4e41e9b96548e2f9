/*
 * Invited contact row keyed by phone number alone, so each number is held once.
 */
package games.kapow.db_stores.entities

import io.requery.Entity
import io.requery.Key

@Entity
interface IInvitedContacts {
    @get:Key
    val phoneNumber: String
}
