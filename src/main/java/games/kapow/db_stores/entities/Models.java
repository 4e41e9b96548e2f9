/*
 * Builds the requery entity model named "default" from the $TYPE of each of the 17 entity classes,
 * so a data store built on DEFAULT can map exactly these types. Types that refer to each other,
 * such as Leaders and Tournaments, or Rooms, InvitedContacts and their join type
 * Rooms_InvitedContacts, are registered together in this one model.
 */
package games.kapow.db_stores.entities;

import io.requery.meta.EntityModel;
import io.requery.meta.EntityModelBuilder;

public class Models {
    public static final EntityModel DEFAULT = new EntityModelBuilder("default")
            .addType(TournamentCategories.$TYPE)
            .addType(Players.$TYPE)
            .addType(RoomPrefs.$TYPE)
            .addType(Games.$TYPE)
            .addType(Profiles.$TYPE)
            .addType(Friends.$TYPE)
            .addType(GamePrefs.$TYPE)
            .addType(Winnings.$TYPE)
            .addType(Rooms_InvitedContacts.$TYPE)
            .addType(Tournaments.$TYPE)
            .addType(Messages.$TYPE)
            .addType(InvitedContacts.$TYPE)
            .addType(Pursuits.$TYPE)
            .addType(Leaders.$TYPE)
            .addType(GameCategories.$TYPE)
            .addType(Rooms.$TYPE)
            .addType(Boards.$TYPE)
            .build();
}
