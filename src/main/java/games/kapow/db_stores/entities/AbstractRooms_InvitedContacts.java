package games.kapow.db_stores.entities;

import java.io.Serializable;

/**
 * Link between a room and one of its invited contacts.
 */
public abstract class AbstractRooms_InvitedContacts implements Serializable {

    /**
     * Together these two ids make up one room-to-contact link row.
     */
    protected String RoomsId;

    protected String InvitedContactsId;

}
