/*
 * Maps a link table that pairs a room with an invited contact for the requery ORM, where each row
 * holds a room identifier and a contact phone number and the two together form the key. Two
 * attribute descriptors read and write the instance fields and their property-state slots. The
 * type descriptor registers both descriptors, gives requery a factory, and exposes the
 * per-instance proxy. Equality, hashing and text output also go through that proxy.
 */
package games.kapow.db_stores.entities;

import io.requery.ReferentialAction;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.AttributeDelegate;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

public class Rooms_InvitedContacts extends AbstractRooms_InvitedContacts {
    /**
     * Key column for the room side, referencing Rooms.ROOM_JID. Both referential actions cascade,
     * so deleting a room removes its link rows and changing its identifier rewrites them here.
     */
    public static final AttributeDelegate<Rooms_InvitedContacts, String> ROOMS_ID =
            new AttributeDelegate<>(new AttributeBuilder("RoomsId", String.class)
            .setProperty(new Property<Rooms_InvitedContacts, String>() {
                @Override
                public String get(Rooms_InvitedContacts rooms_invitedContacts) {
                    return rooms_invitedContacts.RoomsId;
                }

                @Override
                public void set(Rooms_InvitedContacts rooms_invitedContacts, String value) {
                    rooms_invitedContacts.RoomsId = value;
                }
            })
            .setPropertyName("RoomsId")
            .setPropertyState(new Property<Rooms_InvitedContacts, PropertyState>() {
                @Override
                public PropertyState get(Rooms_InvitedContacts rooms_invitedContacts) {
                    // requery checks this state slot to tell whether RoomsId was fetched, loaded
                    // or modified, so the value accessors above and these state accessors must
                    // name matching fields.
                    return rooms_invitedContacts.$RoomsId_state;
                }

                @Override
                public void set(Rooms_InvitedContacts rooms_invitedContacts, PropertyState value) {
                    rooms_invitedContacts.$RoomsId_state = value;
                }
            })
            .setKey(true)
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(Rooms.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                // Rooms.ROOM_JID is read only when requery calls get(), not while this class's
                // static fields are being built, so this class does not force Rooms to be
                // initialized first.
                @Override
                public Attribute get() {
                    return Rooms.ROOM_JID;
                }
            })
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .build());

    /**
     * Key column for the contact side, referencing InvitedContacts.PHONE_NUMBER with the same
     * cascading delete and update as ROOMS_ID.
     */
    public static final AttributeDelegate<Rooms_InvitedContacts, String> INVITED_CONTACTS_ID =
            new AttributeDelegate<>(new AttributeBuilder("InvitedContactsId", String.class)
            .setProperty(new Property<Rooms_InvitedContacts, String>() {
                @Override
                public String get(Rooms_InvitedContacts rooms_invitedContacts) {
                    return rooms_invitedContacts.InvitedContactsId;
                }

                @Override
                public void set(Rooms_InvitedContacts rooms_invitedContacts, String value) {
                    rooms_invitedContacts.InvitedContactsId = value;
                }
            })
            .setPropertyName("InvitedContactsId")
            .setPropertyState(new Property<Rooms_InvitedContacts, PropertyState>() {
                @Override
                public PropertyState get(Rooms_InvitedContacts rooms_invitedContacts) {
                    return rooms_invitedContacts.$InvitedContactsId_state;
                }

                @Override
                public void set(Rooms_InvitedContacts rooms_invitedContacts, PropertyState value) {
                    rooms_invitedContacts.$InvitedContactsId_state = value;
                }
            })
            .setKey(true)
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(InvitedContacts.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return InvitedContacts.PHONE_NUMBER;
                }
            })
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .build());

    /**
     * This must stay declared after both attributes, because static fields initialize in text
     * order and moving it up would pass null to addAttribute.
     */
    public static final Type<Rooms_InvitedContacts> $TYPE =
            new TypeBuilder<>(Rooms_InvitedContacts.class, "Rooms_InvitedContacts")
            .setBaseType(AbstractRooms_InvitedContacts.class)
            .setCacheable(true)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(false)
            .setView(false)
            .setFactory(new Supplier<Rooms_InvitedContacts>() {
                @Override
                public Rooms_InvitedContacts get() {
                    // requery uses this factory to create a blank instance before filling it from
                    // a result row.
                    return new Rooms_InvitedContacts();
                }
            })
            .setProxyProvider(new Function<Rooms_InvitedContacts, EntityProxy<Rooms_InvitedContacts>>() {
                @Override
                public EntityProxy<Rooms_InvitedContacts> apply(Rooms_InvitedContacts rooms_invitedContacts) {
                    // Hands requery the instance's own proxy, the same object that equals,
                    // hashCode and toString use.
                    return rooms_invitedContacts.$proxy;
                }
            })
            .addAttribute(INVITED_CONTACTS_ID)
            .addAttribute(ROOMS_ID)
            .build();

    private PropertyState $InvitedContactsId_state;
    private PropertyState $RoomsId_state;
    /**
     * Bound to $TYPE, which is already built because static initialization finishes before
     * instances are made; transient keeps it out of Java serialization.
     */
    private final transient EntityProxy<Rooms_InvitedContacts> $proxy =
            new EntityProxy<>(this, $TYPE);

    @Override
    public boolean equals(Object obj) {
        // Only another Rooms_InvitedContacts can match, and the test compares proxies; hashCode
        // uses the same proxy, so equal objects hash alike.
        return obj instanceof Rooms_InvitedContacts
                && ((Rooms_InvitedContacts) obj).$proxy.equals($proxy);
    }

    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        return $proxy.toString();
    }
}
