/*
 * Maps one row of the Rooms table into a Java object through requery and builds the metadata the
 * library needs to do so. A static attribute descriptor is declared for each column or relation.
 * Each one pairs raw field access with a PropertyState slot, and all of them are gathered into the
 * $TYPE model. Every public getter and setter goes through the per-instance EntityProxy rather
 * than touching fields directly. That lets requery load values, track which properties changed and
 * cascade saves or deletes to games, profiles, players, invited contacts and preferences.
 */
package games.kapow.db_stores.entities;

import games.kapow.db_stores.models.MatchType;

import io.requery.CascadeAction;
import io.requery.ReferentialAction;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.AttributeDelegate;
import io.requery.meta.Cardinality;
import io.requery.meta.ListAttributeBuilder;
import io.requery.meta.QueryExpression;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.LongProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import java.util.List;

/**
 * Instances are created either by callers or by the $TYPE factory when query results are
 * materialised. Either way, each instance owns exactly one proxy bound to this type model.
 */
public class Rooms implements IRooms {

    /**
     * The room's string identifier is the primary key and is not generated, so a caller must set
     * it before the first insert. A null value is rejected because the column is declared
     * non-nullable.
     */
    public static final AttributeDelegate<Rooms, String> ROOM_JID = new AttributeDelegate<>(
            new AttributeBuilder("roomJid", String.class)
                    .setProperty(new Property<Rooms, String>() {
                        // The anonymous Property objects read and write the backing field
                        // directly. Only the proxy uses them, so writes made here do not mark the
                        // attribute as modified; the public setters do that.
                        @Override
                        public String get(Rooms entity) {
                            return entity.roomJid;
                        }

                        @Override
                        public void set(Rooms entity, String value) {
                            entity.roomJid = value;
                        }
                    })
                    .setPropertyName("getRoomJid")
                    .setPropertyState(new Property<Rooms, PropertyState>() {
                        // Holds requery's per-attribute bookkeeping, such as whether the value has
                        // been fetched or changed since load. It is kept in a separate field so
                        // the data field itself stays a plain value.
                        @Override
                        public PropertyState get(Rooms entity) {
                            return entity.$roomJid_state;
                        }

                        @Override
                        public void set(Rooms entity, PropertyState value) {
                            entity.$roomJid_state = value;
                        }
                    })
                    .setKey(true)
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .build());

    /**
     * Many-to-many link to invited contacts, resolved through the junction class named by
     * setReferencedClass. Saving a room also saves the linked contacts, and deleting it deletes
     * them. The list may be null.
     */
    public static final Attribute<Rooms, List<IInvitedContacts>> INVITED_CONTACTS =
            new ListAttributeBuilder("invitedContacts", List.class, IInvitedContacts.class)
                    .setProperty(new Property<Rooms, List<IInvitedContacts>>() {
                        @Override
                        public List<IInvitedContacts> get(Rooms entity) {
                            return entity.invitedContacts;
                        }

                        @Override
                        public void set(Rooms entity, List<IInvitedContacts> value) {
                            entity.invitedContacts = value;
                        }
                    })

                    .setPropertyName("getInvitedContacts")
                    .setPropertyState(new Property<Rooms, PropertyState>() {
                        @Override
                        public PropertyState get(Rooms entity) {
                            return entity.$invitedContacts_state;
                        }

                        @Override
                        public void set(Rooms entity, PropertyState value) {
                            entity.$invitedContacts_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)

                    .setCardinality(Cardinality.MANY_TO_MANY)
                    .setReferencedClass(Rooms_InvitedContacts.class)

                    .setMappedAttribute(new Supplier<Attribute>() {
                        // A Supplier defers reading the inverse attribute on the other entity
                        // until requery asks for it. Because of that, static initialisation of the
                        // two classes does not have to happen in a particular order.
                        @Override
                        public Attribute get() {
                            return InvitedContacts.ROOMS;
                        }
                    })
                    .build();

    /**
     * One-to-many list of players whose ROOM attribute points back here. SAVE and DELETE both
     * cascade, so removing a room removes its players too. Unlike the other collections, this one
     * is declared non-nullable.
     */
    public static final Attribute<Rooms, List<IPlayers>> PLAYERS =
            new ListAttributeBuilder("players", List.class, IPlayers.class)
                    .setProperty(new Property<Rooms, List<IPlayers>>() {
                        @Override
                        public List<IPlayers> get(Rooms entity) {
                            return entity.players;
                        }

                        @Override
                        public void set(Rooms entity, List<IPlayers> value) {
                            entity.players = value;
                        }
                    })

                    .setPropertyName("getPlayers")
                    .setPropertyState(new Property<Rooms, PropertyState>() {
                        @Override
                        public PropertyState get(Rooms entity) {
                            return entity.$players_state;
                        }

                        @Override
                        public void set(Rooms entity, PropertyState value) {
                            entity.$players_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
                    .setCardinality(Cardinality.ONE_TO_MANY)

                    .setMappedAttribute(new Supplier<Attribute>() {
                        // Names the owning side of the relation; the player rows carry the foreign
                        // key, not this table.
                        @Override
                        public Attribute get() {
                            return Players.ROOM;
                        }
                    })
                    .build();

    /**
     * Room preferences are cascaded only on DELETE. Preferences added to this list are therefore
     * not saved just because the room is saved; they must be persisted on their own.
     */
    public static final Attribute<Rooms, List<IRoomPrefs>> PREFERENCES =
            new ListAttributeBuilder("preferences", List.class, IRoomPrefs.class)
                    .setProperty(new Property<Rooms, List<IRoomPrefs>>() {
                        @Override
                        public List<IRoomPrefs> get(Rooms entity) {
                            return entity.preferences;
                        }

                        @Override
                        public void set(Rooms entity, List<IRoomPrefs> value) {
                            entity.preferences = value;
                        }
                    })

                    .setPropertyName("getPreferences")
                    .setPropertyState(new Property<Rooms, PropertyState>() {
                        @Override
                        public PropertyState get(Rooms entity) {
                            return entity.$preferences_state;
                        }

                        @Override
                        public void set(Rooms entity, PropertyState value) {
                            entity.$preferences_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .setCascadeAction(CascadeAction.DELETE)
                    .setCardinality(Cardinality.ONE_TO_MANY)

                    .setMappedAttribute(new Supplier<Attribute>() {
                        @Override
                        public Attribute get() {
                            return RoomPrefs.ROOM;
                        }
                    })
                    .build();

    /**
     * Exposes the raw gameId foreign-key column as a query expression, so where-clauses can filter
     * by game key without loading the game. It shares the column name with GAME and is registered
     * with addExpression instead of addAttribute.
     */
    public static final QueryExpression<String> GAME_ID =
            new AttributeBuilder("gameId", String.class)
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .setForeignKey(true)
                    .setReferencedClass(Games.class)

                    .setReferencedAttribute(new Supplier<Attribute>() {
                        // Points the foreign key at the games table's ID column. The delete and
                        // update actions below become ON DELETE CASCADE and ON UPDATE CASCADE in
                        // the schema, so deleting a game removes its rooms.
                        @Override
                        public Attribute get() {
                            return Games.ID;
                        }
                    })
                    .setDeleteAction(ReferentialAction.CASCADE)
                    .setUpdateAction(ReferentialAction.CASCADE)
                    .setCascadeAction(CascadeAction.SAVE)

                    .setMappedAttribute(new Supplier<Attribute>() {
                        @Override
                        public Attribute get() {
                            return Games.ROOMS;
                        }
                    })
                    .build();

    /**
     * Object-valued view of the same gameId column as GAME_ID. The getter returns the game entity
     * while the table stores only its key. Saving a room also saves an unsaved game, and
     * Games.ROOMS is the inverse collection.
     */
    public static final AttributeDelegate<Rooms, IGames> GAME = new AttributeDelegate<>(
            new AttributeBuilder("gameId", IGames.class)
                    .setProperty(new Property<Rooms, IGames>() {
                        @Override
                        public IGames get(Rooms entity) {
                            return entity.game;
                        }

                        @Override
                        public void set(Rooms entity, IGames value) {
                            entity.game = value;
                        }
                    })
                    .setPropertyName("getGame")
                    .setPropertyState(new Property<Rooms, PropertyState>() {
                        @Override
                        public PropertyState get(Rooms entity) {
                            return entity.$game_state;
                        }

                        @Override
                        public void set(Rooms entity, PropertyState value) {
                            entity.$game_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .setForeignKey(true)
                    .setReferencedClass(Games.class)

                    .setReferencedAttribute(new Supplier<Attribute>() {
                        @Override
                        public Attribute get() {
                            return Games.ID;
                        }
                    })
                    .setDeleteAction(ReferentialAction.CASCADE)
                    .setUpdateAction(ReferentialAction.CASCADE)
                    .setCascadeAction(CascadeAction.SAVE)
                    .setCardinality(Cardinality.MANY_TO_ONE)

                    .setMappedAttribute(new Supplier<Attribute>() {
                        @Override
                        public Attribute get() {
                            return Games.ROOMS;
                        }
                    })
                    .build());

    /**
     * Raw creatorJid column exposed for queries, the counterpart of CREATOR in the same way
     * GAME_ID pairs with GAME.
     */
    public static final QueryExpression<String> CREATOR_ID =
            new AttributeBuilder("creatorJid", String.class)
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
     * Many-to-one link to the creating profile, stored in the creatorJid column. No mapped
     * attribute is declared, so the profile side has no inverse collection of rooms through this
     * relation. Deleting the profile cascades to its rooms.
     */
    public static final AttributeDelegate<Rooms, IProfiles> CREATOR = new AttributeDelegate<>(
            new AttributeBuilder("creatorJid", IProfiles.class)
                    .setProperty(new Property<Rooms, IProfiles>() {
                        @Override
                        public IProfiles get(Rooms entity) {
                            return entity.creator;
                        }

                        @Override
                        public void set(Rooms entity, IProfiles value) {
                            entity.creator = value;
                        }
                    })
                    .setPropertyName("getCreator")
                    .setPropertyState(new Property<Rooms, PropertyState>() {
                        @Override
                        public PropertyState get(Rooms entity) {
                            return entity.$creator_state;
                        }

                        @Override
                        public void set(Rooms entity, PropertyState value) {
                            entity.$creator_state = value;
                        }
                    })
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

    /**
     * A long column with a primitive backing field, so it can never hold null. The value is
     * exposed as Long through get/set and as long through the primitive accessors.
     */
    public static final AttributeDelegate<Rooms, Long> LAST_MODIFIED = new AttributeDelegate<>(
            new AttributeBuilder("lastModified", long.class)
                    .setProperty(new LongProperty<Rooms>() {
                        @Override
                        public Long get(Rooms entity) {
                            return entity.lastModified;
                        }

                        @Override
                        public void set(Rooms entity, Long value) {
                            entity.lastModified = value;
                        }

                        // Primitive accessors let requery read and write the field without boxing
                        // a Long each time.
                        @Override
                        public long getLong(Rooms entity) {
                            return entity.lastModified;
                        }

                        @Override
                        public void setLong(Rooms entity, long value) {
                            entity.lastModified = value;
                        }
                    })
                    .setPropertyName("getLastModified")
                    .setPropertyState(new Property<Rooms, PropertyState>() {
                        @Override
                        public PropertyState get(Rooms entity) {
                            return entity.$lastModified_state;
                        }

                        @Override
                        public void set(Rooms entity, PropertyState value) {
                            entity.$lastModified_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .build());

    /**
     * Non-nullable flag on a primitive boolean field. A new Rooms starts with false until a value
     * is set or loaded.
     */
    public static final AttributeDelegate<Rooms, Boolean> LOCKED = new AttributeDelegate<>(
            new AttributeBuilder("locked", boolean.class)
                    .setProperty(new BooleanProperty<Rooms>() {
                        @Override
                        public Boolean get(Rooms entity) {
                            return entity.locked;
                        }

                        @Override
                        public void set(Rooms entity, Boolean value) {
                            entity.locked = value;
                        }

                        // These are the boolean counterparts of the boxed get/set above. They read
                        // the same field, so both views always agree.
                        @Override
                        public boolean getBoolean(Rooms entity) {
                            return entity.locked;
                        }

                        @Override
                        public void setBoolean(Rooms entity, boolean value) {
                            entity.locked = value;
                        }
                    })
                    .setPropertyName("isLocked")
                    .setPropertyState(new Property<Rooms, PropertyState>() {
                        @Override
                        public PropertyState get(Rooms entity) {
                            return entity.$locked_state;
                        }

                        @Override
                        public void set(Rooms entity, PropertyState value) {
                            entity.$locked_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .build());

    /**
     * The schema gives the column a default of "0", used by the database when a row is inserted
     * without this column.
     */
    public static final AttributeDelegate<Rooms, Boolean> REMATCH = new AttributeDelegate<>(
            new AttributeBuilder("rematch", boolean.class)
                    .setProperty(new BooleanProperty<Rooms>() {
                        @Override
                        public Boolean get(Rooms entity) {
                            return entity.rematch;
                        }

                        @Override
                        public void set(Rooms entity, Boolean value) {
                            entity.rematch = value;
                        }

                        @Override
                        public boolean getBoolean(Rooms entity) {
                            return entity.rematch;
                        }

                        @Override
                        public void setBoolean(Rooms entity, boolean value) {
                            entity.rematch = value;
                        }
                    })
                    .setPropertyName("isRematch")
                    .setPropertyState(new Property<Rooms, PropertyState>() {
                        @Override
                        public PropertyState get(Rooms entity) {
                            return entity.$rematch_state;
                        }

                        @Override
                        public void set(Rooms entity, PropertyState value) {
                            entity.$rematch_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .setDefaultValue("0")
                    .build());

    /**
     * The property name is getHasGameEnded rather than an is-prefixed name, matching the getter
     * declared further down that requery looks up by this name.
     */
    public static final AttributeDelegate<Rooms, Boolean> HAS_GAME_ENDED = new AttributeDelegate<>(
            new AttributeBuilder("hasGameEnded", boolean.class)
                    .setProperty(new BooleanProperty<Rooms>() {
                        @Override
                        public Boolean get(Rooms entity) {
                            return entity.hasGameEnded;
                        }

                        @Override
                        public void set(Rooms entity, Boolean value) {
                            entity.hasGameEnded = value;
                        }

                        @Override
                        public boolean getBoolean(Rooms entity) {
                            return entity.hasGameEnded;
                        }

                        @Override
                        public void setBoolean(Rooms entity, boolean value) {
                            entity.hasGameEnded = value;
                        }
                    })
                    .setPropertyName("getHasGameEnded")
                    .setPropertyState(new Property<Rooms, PropertyState>() {
                        @Override
                        public PropertyState get(Rooms entity) {
                            return entity.$hasGameEnded_state;
                        }

                        @Override
                        public void set(Rooms entity, PropertyState value) {
                            entity.$hasGameEnded_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .build());

    /**
     * Nullable enum column. A room may have no match type, and getMatchType then returns null;
     * callers switching on it must handle that case.
     */
    public static final AttributeDelegate<Rooms, MatchType> MATCH_TYPE = new AttributeDelegate<>(
            new AttributeBuilder("matchType", MatchType.class)
                    .setProperty(new Property<Rooms, MatchType>() {
                        @Override
                        public MatchType get(Rooms entity) {
                            return entity.matchType;
                        }

                        @Override
                        public void set(Rooms entity, MatchType value) {
                            entity.matchType = value;
                        }
                    })
                    .setPropertyName("getMatchType")
                    .setPropertyState(new Property<Rooms, PropertyState>() {
                        @Override
                        public PropertyState get(Rooms entity) {
                            return entity.$matchType_state;
                        }

                        @Override
                        public void set(Rooms entity, PropertyState value) {
                            entity.$matchType_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .build());

    /**
     * Non-nullable flag with no column default declared, unlike REMATCH, LAST_SEEN and DELETED.
     */
    public static final AttributeDelegate<Rooms, Boolean> SOLO_ROOM = new AttributeDelegate<>(
            new AttributeBuilder("soloRoom", boolean.class)
                    .setProperty(new BooleanProperty<Rooms>() {
                        @Override
                        public Boolean get(Rooms entity) {
                            return entity.soloRoom;
                        }

                        @Override
                        public void set(Rooms entity, Boolean value) {
                            entity.soloRoom = value;
                        }

                        @Override
                        public boolean getBoolean(Rooms entity) {
                            return entity.soloRoom;
                        }

                        @Override
                        public void setBoolean(Rooms entity, boolean value) {
                            entity.soloRoom = value;
                        }
                    })
                    .setPropertyName("isSoloRoom")
                    .setPropertyState(new Property<Rooms, PropertyState>() {
                        @Override
                        public PropertyState get(Rooms entity) {
                            return entity.$soloRoom_state;
                        }

                        @Override
                        public void set(Rooms entity, PropertyState value) {
                            entity.$soloRoom_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .build());

    /**
     * Long column with a schema default of "0" and a primitive field. Like LAST_MODIFIED, it
     * always yields a number and never null.
     */
    public static final AttributeDelegate<Rooms, Long> LAST_SEEN = new AttributeDelegate<>(
            new AttributeBuilder("lastSeen", long.class)
                    .setProperty(new LongProperty<Rooms>() {
                        @Override
                        public Long get(Rooms entity) {
                            return entity.lastSeen;
                        }

                        @Override
                        public void set(Rooms entity, Long value) {
                            entity.lastSeen = value;
                        }

                        @Override
                        public long getLong(Rooms entity) {
                            return entity.lastSeen;
                        }

                        @Override
                        public void setLong(Rooms entity, long value) {
                            entity.lastSeen = value;
                        }
                    })
                    .setPropertyName("getLastSeen")
                    .setPropertyState(new Property<Rooms, PropertyState>() {
                        @Override
                        public PropertyState get(Rooms entity) {
                            return entity.$lastSeen_state;
                        }

                        @Override
                        public void set(Rooms entity, PropertyState value) {
                            entity.$lastSeen_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .setDefaultValue("0")
                    .build());

    /**
     * The room is flagged rather than removed, and the column defaults to "0". Queries that should
     * skip flagged rooms have to filter on this attribute themselves, because nothing in this
     * class hides them.
     */
    public static final AttributeDelegate<Rooms, Boolean> DELETED = new AttributeDelegate<>(
            new AttributeBuilder("deleted", boolean.class)
                    .setProperty(new BooleanProperty<Rooms>() {
                        @Override
                        public Boolean get(Rooms entity) {
                            return entity.deleted;
                        }

                        @Override
                        public void set(Rooms entity, Boolean value) {
                            entity.deleted = value;
                        }

                        @Override
                        public boolean getBoolean(Rooms entity) {
                            return entity.deleted;
                        }

                        @Override
                        public void setBoolean(Rooms entity, boolean value) {
                            entity.deleted = value;
                        }
                    })
                    .setPropertyName("isDeleted")
                    .setPropertyState(new Property<Rooms, PropertyState>() {
                        @Override
                        public PropertyState get(Rooms entity) {
                            return entity.$deleted_state;
                        }

                        @Override
                        public void set(Rooms entity, PropertyState value) {
                            entity.$deleted_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .setDefaultValue("0")
                    .build());

    /**
     * Nullable string holding a player identifier. Null is a legal value and is returned as-is by
     * getNextPlayerJid.
     */
    public static final AttributeDelegate<Rooms, String> NEXT_PLAYER_JID = new AttributeDelegate<>(
            new AttributeBuilder("nextPlayerJid", String.class)
                    .setProperty(new Property<Rooms, String>() {
                        @Override
                        public String get(Rooms entity) {
                            return entity.nextPlayerJid;
                        }

                        @Override
                        public void set(Rooms entity, String value) {
                            entity.nextPlayerJid = value;
                        }
                    })
                    .setPropertyName("getNextPlayerJid")
                    .setPropertyState(new Property<Rooms, PropertyState>() {
                        @Override
                        public PropertyState get(Rooms entity) {
                            return entity.$nextPlayerJid_state;
                        }

                        @Override
                        public void set(Rooms entity, PropertyState value) {
                            entity.$nextPlayerJid_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .build());

    /**
     * Builds the entity model that ties every descriptor above to the table. Static finals are
     * initialised in textual order, so each attribute constant must be declared above this field;
     * moving one below would make addAttribute receive null. Cacheable lets requery keep loaded
     * instances in its entity cache.
     */
    public static final Type<Rooms> $TYPE = new TypeBuilder<>(Rooms.class, "Rooms")
            .setBaseType(IRooms.class)
            .setCacheable(true)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(false)
            .setView(false)
            .setFactory(new Supplier<Rooms>() {
                // Used by requery to create a fresh instance when reading rows. The instance's own
                // proxy is then filled through the Property objects.
                @Override
                public Rooms get() {
                    return new Rooms();
                }
            })
            .setProxyProvider(new Function<Rooms, EntityProxy<Rooms>>() {
                // Gives requery the proxy owned by a given instance, so it never creates a second
                // proxy for the same object.
                @Override
                public EntityProxy<Rooms> apply(Rooms entity) {
                    return entity.$proxy;
                }
            })

            .addAttribute(HAS_GAME_ENDED)
            .addAttribute(LOCKED)
            .addAttribute(ROOM_JID)
            .addAttribute(LAST_MODIFIED)
            .addAttribute(REMATCH)
            .addAttribute(DELETED)
            .addAttribute(INVITED_CONTACTS)
            .addAttribute(SOLO_ROOM)
            .addAttribute(NEXT_PLAYER_JID)
            .addAttribute(MATCH_TYPE)
            .addAttribute(PLAYERS)
            .addAttribute(GAME)
            .addAttribute(PREFERENCES)
            .addAttribute(CREATOR)
            .addAttribute(LAST_SEEN)
            .addExpression(GAME_ID)
            .addExpression(CREATOR_ID)
            .build();
    /**
     * Created when each instance is constructed. $TYPE is already set by then because static
     * initialisation finishes first. It is transient so it is not serialised with the entity.
     */
    private final transient EntityProxy<Rooms> $proxy = new EntityProxy<>(this, $TYPE);
    /**
     * Raw storage for each attribute. It is read and written by the Property objects above and
     * should not be assigned directly elsewhere, or the proxy's change tracking would miss the
     * write.
     */
    private IProfiles creator;
    private boolean deleted;
    private IGames game;
    private boolean hasGameEnded;
    private List<IInvitedContacts> invitedContacts;
    private long lastModified;
    private long lastSeen;
    private boolean locked;
    private MatchType matchType;
    private String nextPlayerJid;
    private List<IPlayers> players;
    private List<IRoomPrefs> preferences;
    private boolean rematch;
    private String roomJid;
    private boolean soloRoom;
    /**
     * One state slot per mapped attribute, each reached only through its descriptor's
     * setPropertyState accessor.
     */
    private PropertyState $creator_state;
    private PropertyState $deleted_state;
    private PropertyState $game_state;
    private PropertyState $hasGameEnded_state;
    private PropertyState $invitedContacts_state;
    private PropertyState $lastModified_state;
    private PropertyState $lastSeen_state;
    private PropertyState $locked_state;
    private PropertyState $matchType_state;
    private PropertyState $nextPlayerJid_state;
    private PropertyState $players_state;
    private PropertyState $preferences_state;
    private PropertyState $rematch_state;
    private PropertyState $roomJid_state;
    private PropertyState $soloRoom_state;

    /**
     * Reads through the proxy so requery can load the value if it has not been fetched yet.
     */
    @Override
    public String getRoomJid() {
        return $proxy.get(ROOM_JID);
    }

    /**
     * Writing through the proxy marks the key as modified, so the next save includes it.
     */
    public void setRoomJid(String value) {
        $proxy.set(ROOM_JID, value);
    }

    /**
     * Returns the proxy's view of the relation, which requery populates from the junction table;
     * it may be null, as the attribute allows.
     */
    @Override
    public List<IInvitedContacts> getInvitedContacts() {
        return $proxy.get(INVITED_CONTACTS);
    }

    /**
     * Player list as tracked by the proxy. Because the list is mapped from Players.ROOM, changing
     * membership means changing each player's room rather than this list alone.
     */
    @Override
    public List<IPlayers> getPlayers() {
        return $proxy.get(PLAYERS);
    }

    /**
     * Resolves the game object behind the stored gameId key through the proxy.
     */
    @Override
    public IGames getGame() {
        return $proxy.get(GAME);
    }

    public void setGame(IGames value) {
        $proxy.set(GAME, value);
    }

    @Override
    public IProfiles getCreator() {
        return $proxy.get(CREATOR);
    }

    public void setCreator(IProfiles value) {
        $proxy.set(CREATOR, value);
    }

    /**
     * The proxy returns a boxed Long that is unboxed here. The primitive field means there is
     * always a value to unbox.
     */
    @Override
    public long getLastModified() {
        return $proxy.get(LAST_MODIFIED);
    }

    public void setLastModified(long value) {
        $proxy.set(LAST_MODIFIED, value);
    }

    @Override
    public boolean isLocked() {
        return $proxy.get(LOCKED);
    }

    /**
     * Setting through the proxy updates both the field and its state, so a later update statement
     * writes the new lock value.
     */
    @Override
    public void setLocked(boolean value) {
        $proxy.set(LOCKED, value);
    }

    @Override
    public boolean isRematch() {
        return $proxy.get(REMATCH);
    }

    public void setRematch(boolean value) {
        $proxy.set(REMATCH, value);
    }

    /**
     * Unboxes the proxy's Boolean; the primitive backing field keeps it non-null.
     */
    @Override
    public boolean getHasGameEnded() {
        return $proxy.get(HAS_GAME_ENDED);
    }

    @Override
    public void setHasGameEnded(boolean value) {
        $proxy.set(HAS_GAME_ENDED, value);
    }

    /**
     * Returns null when no match type is stored.
     */
    @Override
    public MatchType getMatchType() {
        return $proxy.get(MATCH_TYPE);
    }

    public void setMatchType(MatchType value) {
        $proxy.set(MATCH_TYPE, value);
    }

    @Override
    public boolean isSoloRoom() {
        return $proxy.get(SOLO_ROOM);
    }

    public void setSoloRoom(boolean value) {
        $proxy.set(SOLO_ROOM, value);
    }

    /**
     * Returns 0 for a room that has never had this value set.
     */
    @Override
    public long getLastSeen() {
        return $proxy.get(LAST_SEEN);
    }

    public void setLastSeen(long value) {
        $proxy.set(LAST_SEEN, value);
    }

    /**
     * Reports the stored flag only; a true result does not mean the row has been removed from the
     * table.
     */
    @Override
    public boolean isDeleted() {
        return $proxy.get(DELETED);
    }

    public void setDeleted(boolean value) {
        $proxy.set(DELETED, value);
    }

    /**
     * May return null, since the column is nullable.
     */
    @Override
    public String getNextPlayerJid() {
        return $proxy.get(NEXT_PLAYER_JID);
    }

    @Override
    public void setNextPlayerJid(String value) {
        $proxy.set(NEXT_PLAYER_JID, value);
    }

    /**
     * Equality is delegated to the proxies, so two Rooms compare by whatever the proxy compares,
     * not by object identity. Any object that is not a Rooms is never equal, including null.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof Rooms &&
                ((Rooms) obj).$proxy.equals($proxy);
    }

    /**
     * Delegates to the proxy so it stays consistent with equals; equal rooms produce equal hashes.
     */
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * Text form comes from the proxy and reflects the attribute values it holds.
     */
    @Override
    public String toString() {
        return $proxy.toString();
    }
}
