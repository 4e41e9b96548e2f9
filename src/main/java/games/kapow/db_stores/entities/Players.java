/*
 * Maps a player's place in a room to a requery entity. Each row is keyed by the pair of room and
 * player profile and also holds an affiliation string. Every public getter and setter goes through
 * the shared EntityProxy, which reads and writes the private fields through the Property objects
 * declared below and keeps per-attribute state in the matching $..._state fields. The static
 * constants describe columns, keys and foreign-key rules, and $TYPE gathers them into the entity
 * model. They must be declared before $TYPE so that its builder receives initialized values rather
 * than nulls.
 */
package games.kapow.db_stores.entities;

import io.requery.CascadeAction;
import io.requery.ReferentialAction;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.AttributeDelegate;
import io.requery.meta.Cardinality;
import io.requery.meta.QueryExpression;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

public class Players implements IPlayers {

    /**
     * Backing value for ROOM. The proxy reads and writes it only through RoomProperty, and setRoom
     * goes through the proxy so that the proxy can track the change.
     */
    private IRooms room;

    public void setRoom(IRooms room) {
        // Setting through the proxy rather than the field marks the room attribute as changed for
        // the next save.
        $proxy.set(ROOM, room);
    }

    private IProfiles playerProfile;

    @Override
    public IProfiles getPlayerProfile() {
        return $proxy.get(PLAYER_PROFILE);
    }

    public void setPlayerProfile(IProfiles profile) {
        $proxy.set(PLAYER_PROFILE, profile);
    }

    private String affiliation;

    @Override
    public String getAffiliation() {
        return $proxy.get(AFFILIATION);
    }

    public void setAffiliation(String affiliation) {
        $proxy.set(AFFILIATION, affiliation);
    }

    // Raw key columns ("roomJid", "playerJid") usable in queries.
    public static final QueryExpression<String> ROOM_ID = new AttributeBuilder("roomJid", String.class)
            .setKey(true)
            .setGenerated(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(Rooms.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                // The referenced Rooms attribute is supplied lazily. It is resolved when requery
                // asks for it, not while Players' static fields are being initialized.
                @Override
                public Attribute get() {
                    return Rooms.ROOM_JID;
                }
            })
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .setMappedAttribute(new Supplier<Attribute>() {
                // Rooms.PLAYERS names the attribute on the other side of this link. With the
                // CASCADE delete and update actions above, deleting or rekeying a room row carries
                // over to its player rows in the database.
                @Override
                public Attribute get() {
                    return Rooms.PLAYERS;
                }
            })
            .build();

    /**
     * Second half of the composite key. playerJid must hold a Profiles.JID value and is not
     * nullable, so every player row names a profile, and deleting that profile cascades to the
     * row. Unlike ROOM_ID, it sets no mapped attribute.
     */
    public static final QueryExpression<String> PLAYER_PROFILE_ID = new AttributeBuilder("playerJid", String.class)
            .setKey(true)
            .setGenerated(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(Profiles.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return Profiles.JID;
                }
            })
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .build();

    /**
     * Direct field accessor handed to the proxy. It must assign the field itself, because calling
     * setRoom would go back through the proxy and loop.
     */
    private static final class RoomProperty implements Property<Players, IRooms> {
        @Override
        public IRooms get(Players object) {
            return object.room;
        }

        @Override
        public void set(Players object, IRooms value) {
            object.room = value;
        }
    }

    /**
     * Relation view of the same roomJid column as ROOM_ID, typed as the room entity. MANY_TO_ONE
     * lets many player rows point at one room, while ROOM_ID serves queries that need only the key
     * string.
     */
    public static final AttributeDelegate<Players, IRooms> ROOM = new AttributeDelegate<>(new AttributeBuilder("roomJid", IRooms.class)
            .setProperty(new RoomProperty())
            .setPropertyName("getRoom")
            .setPropertyState(new Property<Players, PropertyState>() {
                // Lets the proxy keep this attribute's state in $room_state for each instance.
                @Override
                public PropertyState get(Players object) {
                    return object.$room_state;
                }
                @Override
                public void set(Players object, PropertyState value) {
                    object.$room_state = value;
                }
            })
            .setKey(true)
            .setGenerated(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(Rooms.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return Rooms.ROOM_JID;
                }
            })
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.MANY_TO_ONE)
            .setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return Rooms.PLAYERS;
                }
            })
            .build());

    private static final class PlayerProfileProperty implements Property<Players, IProfiles> {
        @Override
        public IProfiles get(Players object) {
            return object.playerProfile;
        }

        @Override
        public void set(Players object, IProfiles value) {
            object.playerProfile = value;
        }
    }

    /**
     * Entity-typed counterpart of PLAYER_PROFILE_ID on playerJid. It is MANY_TO_ONE and not
     * unique, so one profile may appear in several rooms, each time as a distinct (roomJid,
     * playerJid) row.
     */
    public static final AttributeDelegate<Players, IProfiles> PLAYER_PROFILE = new AttributeDelegate<>(new AttributeBuilder("playerJid", IProfiles.class)
            .setProperty(new PlayerProfileProperty())
            .setPropertyName("getPlayerProfile")
            .setPropertyState(new Property<Players, PropertyState>() {
                @Override
                public PropertyState get(Players object) {
                    return object.$playerProfile_state;
                }
                @Override
                public void set(Players object, PropertyState value) {
                    object.$playerProfile_state = value;
                }
            })
            .setKey(true)
            .setGenerated(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(Profiles.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return Profiles.JID;
                }
            })
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.MANY_TO_ONE)
            .build());

    private static final class AffiliationProperty implements Property<Players, String> {
        @Override
        public String get(Players object) {
            return object.affiliation;
        }

        @Override
        public void set(Players object, String value) {
            object.affiliation = value;
        }
    }

    /**
     * Not a key, and declared non-nullable, so the column rejects a null affiliation. No set of
     * allowed strings is enforced here.
     */
    public static final AttributeDelegate<Players, String> AFFILIATION = new AttributeDelegate<>(new AttributeBuilder("affiliation", String.class)
            .setProperty(new AffiliationProperty())
            .setPropertyName("getAffiliation")
            .setPropertyState(new Property<Players, PropertyState>() {
                @Override
                public PropertyState get(Players object) {
                    return object.$affiliation_state;
                }
                @Override
                public void set(Players object, PropertyState value) {
                    object.$affiliation_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .build());

    /**
     * Entity model: cacheable and mutable. The factory supplies blank instances for requery to
     * fill, and the proxy provider returns each instance's own proxy. ROOM_ID and
     * PLAYER_PROFILE_ID are added as expressions rather than attributes, so they can be used in
     * queries without becoming properties of the entity.
     */
    public static final Type<Players> $TYPE = new TypeBuilder<>(Players.class, "Players")
            .setBaseType(IPlayers.class)
            .setCacheable(true)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(false)
            .setView(false)
            .setFactory(new Supplier<Players>() {
                @Override
                public Players get() {
                    return new Players();
                }
            })
            .setProxyProvider(new Function<Players, EntityProxy<Players>>() {
                @Override
                public EntityProxy<Players> apply(Players entity) {
                    return entity.$proxy;
                }
            })
            .addAttribute(PLAYER_PROFILE)
            .addAttribute(AFFILIATION)
            .addAttribute(ROOM)
            .addExpression(ROOM_ID)
            .addExpression(PLAYER_PROFILE_ID)
            .build();

    /**
     * Equality, hashing and text all delegate to the proxy, so the three stay consistent with each
     * other. An object of any other class is never equal to a Players.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Players && ((Players) o).$proxy.equals(this.$proxy);
    }

    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        return $proxy.toString();
    }

    /**
     * Built per instance against the static $TYPE, which is already initialized by the time any
     * instance exists. transient keeps it out of Java serialization.
     */
    private transient final EntityProxy<Players> $proxy =
            new EntityProxy<Players>(this, $TYPE);

    /**
     * State slots the proxy reads and writes through the setPropertyState accessors. Each is null
     * until the proxy first assigns it.
     */
    private PropertyState $affiliation_state;
    private PropertyState $playerProfile_state;
    private PropertyState $room_state;
}
