/*
 * Maps a tournament row to a requery entity. Each column gets a static attribute descriptor that
 * pairs two Property objects: one reads and writes a private value field, and one reads and writes
 * that field's PropertyState. $TYPE gathers all the descriptors with a factory and a proxy
 * provider. The public getters and setters never touch the fields directly; they go through the
 * per-instance EntityProxy, which uses those descriptors to read values, record changes and tie
 * the object to the store. Foreign keys point to TournamentCategories and Games, and a one-to-many
 * list is owned from the Leaders side.
 */
package games.kapow.db_stores.entities;

import games.kapow.db_stores.models.Tournament;

import io.requery.CascadeAction;
import io.requery.ReferentialAction;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.AttributeDelegate;
import io.requery.meta.Cardinality;
import io.requery.meta.ListAttributeBuilder;
import io.requery.meta.NumericAttributeDelegate;
import io.requery.meta.QueryExpression;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.DoubleProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.IntProperty;
import io.requery.proxy.LongProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import java.util.List;
import java.util.Map;

/**
 * Implements ITournaments by serving every interface getter through $proxy. Its static constants
 * are query expressions too, so the same objects that describe columns also name them in typed
 * query conditions.
 */
public class Tournaments implements ITournaments {
    /**
     * Primary key with setKey(true) and setGenerated(false), so the store never supplies an id; a
     * tournament id must be set before the row is inserted. With nullable false the column is
     * declared NOT NULL in any schema built from this metadata.
     */
    public static final AttributeDelegate<Tournaments, String> TOURNAMENT_ID =
            new AttributeDelegate<>(new AttributeBuilder<Tournaments, String>("tournamentId", String.class)
                    .setProperty(new Property<Tournaments, String>() {
                        // The proxy calls this accessor to read and write the stored value, so it
                        // must touch the field itself and never the public getter or setter.
                        @Override
                        public String get(Tournaments entity) {
                            // Reading the field directly matters here: calling getTournamentId
                            // would ask the proxy again, and the proxy would call back into this
                            // Property without end.
                            return entity.tournamentId;
                        }
                        @Override
                        public void set(Tournaments entity, String value) {
                            // Plain assignment with no state change; recording that the value was
                            // modified is the proxy's job, done around this call.
                            entity.tournamentId = value;
                        }
                    })
                    .setPropertyName("getTournamentId")
                    .setPropertyState(new Property<Tournaments, PropertyState>() {
                        // Second accessor, for the PropertyState slot that goes with the value
                        // field. The proxy reads and updates it to know whether the value is still
                        // to be fetched, already loaded or changed since loading.
                        @Override
                        public PropertyState get(Tournaments entity) {
                            return entity.$tournamentId_state;
                        }
                        @Override
                        public void set(Tournaments entity, PropertyState value) {
                            // The proxy stores the new state here, for example after a set or
                            // after the row is loaded; this class does not change the slot itself.
                            entity.$tournamentId_state = value;
                        }
                    })
                    .setKey(true)
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .build());
    /**
     * Java has no Map<String, String>.class, so the raw Map.class is cast into place; that cast is
     * why unchecked and rawtypes warnings are suppressed on this constant. DescriptionConverter
     * turns the map into a storable column value on write and back into a map on read. Nullable is
     * true, so a tournament may have no description and getDescription can then return null.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final AttributeDelegate<Tournaments, Map<String, String>> DESCRIPTION =
            new AttributeDelegate<>(new AttributeBuilder<Tournaments, Map<String, String>>("description", (Class) Map.class)
                    .setProperty(new Property<Tournaments, Map<String, String>>() {
                        @Override
                        public Map<String, String> get(Tournaments entity) {
                            // Returns the map field as stored, so a caller that changes it changes
                            // this object's value without a set call.
                            return entity.description;
                        }
                        @Override
                        public void set(Tournaments entity, Map<String, String> value) {
                            entity.description = value;
                        }
                    })
                    .setPropertyName("getDescription")
                    .setPropertyState(new Property<Tournaments, PropertyState>() {
                        @Override
                        public PropertyState get(Tournaments entity) {
                            return entity.$description_state;
                        }
                        @Override
                        public void set(Tournaments entity, PropertyState value) {
                            entity.$description_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .setConverter(new Tournament.DescriptionConverter())
                    .build());
    /**
     * Composite value kept in one column: AttributesConverter converts between
     * Tournament.Attributes and the stored form on every write and read. Nullable is false, so the
     * converted column is declared NOT NULL.
     */
    public static final AttributeDelegate<Tournaments, Tournament.Attributes> ATTRIBUTES =
            new AttributeDelegate<>(new AttributeBuilder<Tournaments, Tournament.Attributes>("attributes", Tournament.Attributes.class)
                    .setProperty(new Property<Tournaments, Tournament.Attributes>() {
                        @Override
                        public Tournament.Attributes get(Tournaments entity) {
                            return entity.attributes;
                        }
                        @Override
                        public void set(Tournaments entity, Tournament.Attributes value) {
                            entity.attributes = value;
                        }
                    })
                    .setPropertyName("getAttributes")
                    .setPropertyState(new Property<Tournaments, PropertyState>() {
                        @Override
                        public PropertyState get(Tournaments entity) {
                            return entity.$attributes_state;
                        }
                        @Override
                        public void set(Tournaments entity, PropertyState value) {
                            entity.$attributes_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .setConverter(new Tournament.Attributes.AttributesConverter())
                    .build());
    /**
     * Stored the same way as ATTRIBUTES, through its own WinningsConverter, in a NOT NULL column.
     */
    public static final AttributeDelegate<Tournaments, Tournament.Winnings> WINNINGS =
            new AttributeDelegate<>(new AttributeBuilder<Tournaments, Tournament.Winnings>("winnings", Tournament.Winnings.class)
                    .setProperty(new Property<Tournaments, Tournament.Winnings>() {
                        @Override
                        public Tournament.Winnings get(Tournaments entity) {
                            return entity.winnings;
                        }
                        @Override
                        public void set(Tournaments entity, Tournament.Winnings value) {
                            entity.winnings = value;
                        }
                    })
                    .setPropertyName("getWinnings")
                    .setPropertyState(new Property<Tournaments, PropertyState>() {
                        @Override
                        public PropertyState get(Tournaments entity) {
                            return entity.$winnings_state;
                        }
                        @Override
                        public void set(Tournaments entity, PropertyState value) {
                            entity.$winnings_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .setConverter(new Tournament.Winnings.WinningsConverter())
                    .build());
    /**
     * Theme value held in one column via ThemeConverter; like the other converted values it is not
     * nullable, unlike DESCRIPTION.
     */
    public static final AttributeDelegate<Tournaments, Tournament.Theme> THEME =
            new AttributeDelegate<>(new AttributeBuilder<Tournaments, Tournament.Theme>("theme", Tournament.Theme.class)
                    .setProperty(new Property<Tournaments, Tournament.Theme>() {
                        @Override
                        public Tournament.Theme get(Tournaments entity) {
                            return entity.theme;
                        }
                        @Override
                        public void set(Tournaments entity, Tournament.Theme value) {
                            entity.theme = value;
                        }
                    })
                    .setPropertyName("getTheme")
                    .setPropertyState(new Property<Tournaments, PropertyState>() {
                        @Override
                        public PropertyState get(Tournaments entity) {
                            return entity.$theme_state;
                        }
                        @Override
                        public void set(Tournaments entity, PropertyState value) {
                            entity.$theme_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .setConverter(new Tournament.Theme.ThemeConverter())
                    .build());
    /**
     * Foreign key to TournamentCategories.CATEGORY_ID, held as a plain String and not as an
     * entity, so reading it never loads the category. CASCADE on delete and update goes into the
     * foreign key definition: deleting a category row removes its tournaments, and changing the
     * category key rewrites this column.
     */
    public static final AttributeDelegate<Tournaments, String> CATEGORY_ID =
            new AttributeDelegate<>(new AttributeBuilder<Tournaments, String>("categoryId", String.class)
                    .setProperty(new Property<Tournaments, String>() {
                        @Override
                        public String get(Tournaments entity) {
                            return entity.categoryId;
                        }
                        @Override
                        public void set(Tournaments entity, String value) {
                            entity.categoryId = value;
                        }
                    })
                    .setPropertyName("getCategoryId")
                    .setPropertyState(new Property<Tournaments, PropertyState>() {
                        @Override
                        public PropertyState get(Tournaments entity) {
                            return entity.$categoryId_state;
                        }
                        @Override
                        public void set(Tournaments entity, PropertyState value) {
                            entity.$categoryId_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .setForeignKey(true)
                    .setReferencedClass(TournamentCategories.class)
                    .setReferencedAttribute(new Supplier<Attribute>() {
                        // The referenced attribute comes from a Supplier, so this static
                        // initializer never reads TournamentCategories' static fields. A direct
                        // reference could see a null constant if the two classes were being
                        // initialized while referring to each other.
                        @Override
                        public Attribute get() {
                            return TournamentCategories.CATEGORY_ID;
                        }
                    })
                    .setDeleteAction(ReferentialAction.CASCADE)
                    .setUpdateAction(ReferentialAction.CASCADE)
                    .build());
    /**
     * One-to-many list of leaders, mapped from the Leaders side through Leaders.TOURNAMENT, so
     * this table gets no column for it. The SAVE cascade means persisting a tournament also
     * persists its listed leaders. The DELETE cascade means deleting the tournament deletes them.
     * ListAttributeBuilder is used as a raw type, which makes the assignment to the typed constant
     * unchecked.
     */
    public static final Attribute<Tournaments, List<ILeaders>> LEADERS =
            new ListAttributeBuilder("leaders", List.class, ILeaders.class)
                    .setProperty(new Property<Tournaments, List<ILeaders>>() {
                        @Override
                        public List<ILeaders> get(Tournaments entity) {
                            // Returns the list object itself; adding to or removing from it
                            // changes what the SAVE cascade will persist.
                            return entity.leaders;
                        }
                        @Override
                        public void set(Tournaments entity, List<ILeaders> value) {
                            entity.leaders = value;
                        }
                    })
                    .setPropertyName("getLeaders")
                    .setPropertyState(new Property<Tournaments, PropertyState>() {
                        @Override
                        public PropertyState get(Tournaments entity) {
                            return entity.$leaders_state;
                        }
                        @Override
                        public void set(Tournaments entity, PropertyState value) {
                            entity.$leaders_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
                    .setCardinality(Cardinality.ONE_TO_MANY)
                    .setMappedAttribute(new Supplier<Attribute>() {
                        // Resolved lazily for the same initialization reason as the category
                        // reference. The attribute it names is the foreign key on Leaders that
                        // points back to this entity.
                        @Override
                        public Attribute get() {
                            return Leaders.TOURNAMENT;
                        }
                    })
                    .build();
    /**
     * Query-only expression over the gameId column. It has no Property, so it can neither read nor
     * write an entity field, and it is registered through addExpression, not addAttribute. It lets
     * a query compare the stored game id directly, without going through the GAME relation.
     */
    public static final QueryExpression<String> GAME_ID =
            new AttributeBuilder<Tournaments, String>("gameId", String.class)
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .setForeignKey(true)
                    .setReferencedClass(Games.class)
                    .setReferencedAttribute(new Supplier<Attribute>() {
                        // Lazy lookup of Games.ID, for the same static-order reason as the other
                        // suppliers.
                        @Override
                        public Attribute get() {
                            return Games.ID;
                        }
                    })
                    .setDeleteAction(ReferentialAction.CASCADE)
                    .setUpdateAction(ReferentialAction.CASCADE)
                    .setCascadeAction(CascadeAction.SAVE)
                    .build();
    /**
     * Entity reference to the game, stored in the same gameId column that GAME_ID names but typed
     * as IGames. MANY_TO_ONE lets many tournaments point at one game. The SAVE cascade saves the
     * referenced game object whenever this tournament is saved. ReferentialAction.CASCADE removes
     * tournaments when their game row is deleted.
     */
    public static final AttributeDelegate<Tournaments, IGames> GAME =
            new AttributeDelegate<>(new AttributeBuilder<Tournaments, IGames>("gameId", IGames.class)
                    .setProperty(new Property<Tournaments, IGames>() {
                        @Override
                        public IGames get(Tournaments entity) {
                            // Returns the object held in the field; whether it was loaded from the
                            // store is tracked by $game_state, not by this accessor.
                            return entity.game;
                        }
                        @Override
                        public void set(Tournaments entity, IGames value) {
                            entity.game = value;
                        }
                    })
                    .setPropertyName("getGame")
                    .setPropertyState(new Property<Tournaments, PropertyState>() {
                        @Override
                        public PropertyState get(Tournaments entity) {
                            return entity.$game_state;
                        }
                        @Override
                        public void set(Tournaments entity, PropertyState value) {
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
                        // Same lazy lookup as GAME_ID's, so both descriptors point at Games.ID
                        // without touching Games during static initialization.
                        @Override
                        public Attribute get() {
                            return Games.ID;
                        }
                    })
                    .setDeleteAction(ReferentialAction.CASCADE)
                    .setUpdateAction(ReferentialAction.CASCADE)
                    .setCascadeAction(CascadeAction.SAVE)
                    .setCardinality(Cardinality.MANY_TO_ONE)
                    .build());
    /**
     * Required display name, with no converter, so it maps straight to a NOT NULL string column.
     */
    public static final AttributeDelegate<Tournaments, String> TOURNAMENT_NAME =
            new AttributeDelegate<>(new AttributeBuilder<Tournaments, String>("tournamentName", String.class)
                    .setProperty(new Property<Tournaments, String>() {
                        @Override
                        public String get(Tournaments entity) {
                            return entity.tournamentName;
                        }
                        @Override
                        public void set(Tournaments entity, String value) {
                            entity.tournamentName = value;
                        }
                    })
                    .setPropertyName("getTournamentName")
                    .setPropertyState(new Property<Tournaments, PropertyState>() {
                        @Override
                        public PropertyState get(Tournaments entity) {
                            return entity.$tournamentName_state;
                        }
                        @Override
                        public void set(Tournaments entity, PropertyState value) {
                            entity.$tournamentName_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .build());
    /**
     * Required string with no converter or format check; whatever is set is stored as is.
     */
    public static final AttributeDelegate<Tournaments, String> ICON_URL =
            new AttributeDelegate<>(new AttributeBuilder<Tournaments, String>("iconUrl", String.class)
                    .setProperty(new Property<Tournaments, String>() {
                        @Override
                        public String get(Tournaments entity) {
                            return entity.iconUrl;
                        }
                        @Override
                        public void set(Tournaments entity, String value) {
                            entity.iconUrl = value;
                        }
                    })
                    .setPropertyName("getIconUrl")
                    .setPropertyState(new Property<Tournaments, PropertyState>() {
                        @Override
                        public PropertyState get(Tournaments entity) {
                            return entity.$iconUrl_state;
                        }
                        @Override
                        public void set(Tournaments entity, PropertyState value) {
                            entity.$iconUrl_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .build());
    /**
     * Primitive int column. IntProperty adds getInt and setInt so the proxy can move the value
     * without boxing, while the boxed get and set remain for generic callers.
     */
    public static final AttributeDelegate<Tournaments, Integer> WINNER_COUNT =
            new AttributeDelegate<>(new AttributeBuilder<Tournaments, Integer>("winnerCount", int.class)
                    .setProperty(new IntProperty<Tournaments>() {
                        @Override
                        public Integer get(Tournaments entity) {
                            return entity.winnerCount;
                        }
                        // The Integer parameter is unboxed into an int field, so passing null here
                        // throws NullPointerException.
                        @Override
                        public void set(Tournaments entity, Integer value) {
                            entity.winnerCount = value;
                        }
                        // Unboxed path the proxy can use for primitive attributes; it returns the
                        // field as is, 0 on a fresh object.
                        @Override
                        public int getInt(Tournaments entity) {
                            return entity.winnerCount;
                        }
                        @Override
                        public void setInt(Tournaments entity, int value) {
                            entity.winnerCount = value;
                        }
                    })
                    .setPropertyName("getWinnerCount")
                    .setPropertyState(new Property<Tournaments, PropertyState>() {
                        @Override
                        public PropertyState get(Tournaments entity) {
                            return entity.$winnerCount_state;
                        }
                        @Override
                        public void set(Tournaments entity, PropertyState value) {
                            entity.$winnerCount_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .build());
    /**
     * Boolean column whose property name is isSubscribed, matching the getter declared below.
     * BooleanProperty lets the proxy use getBoolean and setBoolean without boxing; the boxed set
     * throws on null like the other primitive fields.
     */
    public static final AttributeDelegate<Tournaments, Boolean> SUBSCRIBED =
            new AttributeDelegate<>(new AttributeBuilder<Tournaments, Boolean>("subscribed", boolean.class)
                    .setProperty(new BooleanProperty<Tournaments>() {
                        @Override
                        public Boolean get(Tournaments entity) {
                            return entity.subscribed;
                        }
                        @Override
                        public void set(Tournaments entity, Boolean value) {
                            entity.subscribed = value;
                        }
                        // Returns the raw primitive, so an object that was never set or loaded
                        // reports false.
                        @Override
                        public boolean getBoolean(Tournaments entity) {
                            return entity.subscribed;
                        }
                        @Override
                        public void setBoolean(Tournaments entity, boolean value) {
                            entity.subscribed = value;
                        }
                    })
                    .setPropertyName("isSubscribed")
                    .setPropertyState(new Property<Tournaments, PropertyState>() {
                        @Override
                        public PropertyState get(Tournaments entity) {
                            return entity.$subscribed_state;
                        }
                        @Override
                        public void set(Tournaments entity, PropertyState value) {
                            entity.$subscribed_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .build());
    /**
     * Double column held in a primitive field. It uses a plain AttributeDelegate, not the numeric
     * wrapper given to START_TIME and END_TIME.
     */
    public static final AttributeDelegate<Tournaments, Double> WEIGHT =
            new AttributeDelegate<>(new AttributeBuilder<Tournaments, Double>("weight", double.class)
                    .setProperty(new DoubleProperty<Tournaments>() {
                        @Override
                        public Double get(Tournaments entity) {
                            return entity.weight;
                        }
                        @Override
                        public void set(Tournaments entity, Double value) {
                            entity.weight = value;
                        }
                        // Unboxed read used for primitive access; a fresh object yields 0.0.
                        @Override
                        public double getDouble(Tournaments entity) {
                            return entity.weight;
                        }
                        @Override
                        public void setDouble(Tournaments entity, double value) {
                            entity.weight = value;
                        }
                    })
                    .setPropertyName("getWeight")
                    .setPropertyState(new Property<Tournaments, PropertyState>() {
                        @Override
                        public PropertyState get(Tournaments entity) {
                            return entity.$weight_state;
                        }
                        @Override
                        public void set(Tournaments entity, PropertyState value) {
                            entity.$weight_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .build());
    /**
     * Long column held in a primitive field, so a fresh object reads 0 through this Property,
     * never null. It is stored on its own and is not worked out from START_TIME and END_TIME
     * anywhere in this class.
     */
    public static final AttributeDelegate<Tournaments, Long> DURATION =
            new AttributeDelegate<>(new AttributeBuilder<Tournaments, Long>("duration", long.class)
                    .setProperty(new LongProperty<Tournaments>() {
                        @Override
                        public Long get(Tournaments entity) {
                            return entity.duration;
                        }
                        @Override
                        public void set(Tournaments entity, Long value) {
                            entity.duration = value;
                        }
                        @Override
                        public long getLong(Tournaments entity) {
                            return entity.duration;
                        }
                        @Override
                        public void setLong(Tournaments entity, long value) {
                            entity.duration = value;
                        }
                    })
                    .setPropertyName("getDuration")
                    .setPropertyState(new Property<Tournaments, PropertyState>() {
                        @Override
                        public PropertyState get(Tournaments entity) {
                            return entity.$duration_state;
                        }
                        @Override
                        public void set(Tournaments entity, PropertyState value) {
                            entity.$duration_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .build());
    /**
     * Built with buildNumeric and wrapped in NumericAttributeDelegate, which gives queries numeric
     * functions over start times on top of the comparisons every attribute offers. END_TIME is
     * declared the same way.
     */
    public static final NumericAttributeDelegate<Tournaments, Long> START_TIME =
            new NumericAttributeDelegate<>(new AttributeBuilder<Tournaments, Long>("startTime", long.class)
                    .setProperty(new LongProperty<Tournaments>() {
                        @Override
                        public Long get(Tournaments entity) {
                            return entity.startTime;
                        }
                        @Override
                        public void set(Tournaments entity, Long value) {
                            entity.startTime = value;
                        }
                        // Primitive read; a fresh object gives 0 until a value is set or loaded.
                        @Override
                        public long getLong(Tournaments entity) {
                            return entity.startTime;
                        }
                        @Override
                        public void setLong(Tournaments entity, long value) {
                            entity.startTime = value;
                        }
                    })
                    .setPropertyName("getStartTime")
                    .setPropertyState(new Property<Tournaments, PropertyState>() {
                        @Override
                        public PropertyState get(Tournaments entity) {
                            return entity.$startTime_state;
                        }
                        @Override
                        public void set(Tournaments entity, PropertyState value) {
                            entity.$startTime_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .buildNumeric());
    /**
     * Status value with no converter set here, stored in a NOT NULL column.
     */
    public static final AttributeDelegate<Tournaments, Tournament.Status> STATUS =
            new AttributeDelegate<>(new AttributeBuilder<Tournaments, Tournament.Status>("status", Tournament.Status.class)
                    .setProperty(new Property<Tournaments, Tournament.Status>() {
                        @Override
                        public Tournament.Status get(Tournaments entity) {
                            return entity.status;
                        }
                        @Override
                        public void set(Tournaments entity, Tournament.Status value) {
                            entity.status = value;
                        }
                    })
                    .setPropertyName("getStatus")
                    .setPropertyState(new Property<Tournaments, PropertyState>() {
                        @Override
                        public PropertyState get(Tournaments entity) {
                            return entity.$status_state;
                        }
                        @Override
                        public void set(Tournaments entity, PropertyState value) {
                            entity.$status_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .build());
    /**
     * Boolean column exposed through isNotificationScheduled. Its property name uses the is
     * prefix, while LEADERBOARD_FINALIZED uses get; each matches the getter actually declared
     * below.
     */
    public static final AttributeDelegate<Tournaments, Boolean> NOTIFICATION_SCHEDULED =
            new AttributeDelegate<>(new AttributeBuilder<Tournaments, Boolean>("notificationScheduled", boolean.class)
                    .setProperty(new BooleanProperty<Tournaments>() {
                        @Override
                        public Boolean get(Tournaments entity) {
                            return entity.notificationScheduled;
                        }
                        @Override
                        public void set(Tournaments entity, Boolean value) {
                            entity.notificationScheduled = value;
                        }
                        @Override
                        public boolean getBoolean(Tournaments entity) {
                            return entity.notificationScheduled;
                        }
                        @Override
                        public void setBoolean(Tournaments entity, boolean value) {
                            entity.notificationScheduled = value;
                        }
                    })
                    .setPropertyName("isNotificationScheduled")
                    .setPropertyState(new Property<Tournaments, PropertyState>() {
                        @Override
                        public PropertyState get(Tournaments entity) {
                            return entity.$notificationScheduled_state;
                        }
                        @Override
                        public void set(Tournaments entity, PropertyState value) {
                            entity.$notificationScheduled_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .build());
    /**
     * Boolean column whose getter is named getLeaderboardFinalized, not isLeaderboardFinalized,
     * and the property name here follows that.
     */
    public static final AttributeDelegate<Tournaments, Boolean> LEADERBOARD_FINALIZED =
            new AttributeDelegate<>(new AttributeBuilder<Tournaments, Boolean>("leaderboardFinalized", boolean.class)
                    .setProperty(new BooleanProperty<Tournaments>() {
                        @Override
                        public Boolean get(Tournaments entity) {
                            return entity.leaderboardFinalized;
                        }
                        @Override
                        public void set(Tournaments entity, Boolean value) {
                            entity.leaderboardFinalized = value;
                        }
                        @Override
                        public boolean getBoolean(Tournaments entity) {
                            return entity.leaderboardFinalized;
                        }
                        @Override
                        public void setBoolean(Tournaments entity, boolean value) {
                            entity.leaderboardFinalized = value;
                        }
                    })
                    .setPropertyName("getLeaderboardFinalized")
                    .setPropertyState(new Property<Tournaments, PropertyState>() {
                        @Override
                        public PropertyState get(Tournaments entity) {
                            return entity.$leaderboardFinalized_state;
                        }
                        @Override
                        public void set(Tournaments entity, PropertyState value) {
                            entity.$leaderboardFinalized_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .build());
    /**
     * Numeric like START_TIME. It is stored apart from START_TIME and DURATION, and this class
     * works out no relation among the three.
     */
    public static final NumericAttributeDelegate<Tournaments, Long> END_TIME =
            new NumericAttributeDelegate<>(new AttributeBuilder<Tournaments, Long>("endTime", long.class)
                    .setProperty(new LongProperty<Tournaments>() {
                        @Override
                        public Long get(Tournaments entity) {
                            return entity.endTime;
                        }
                        @Override
                        public void set(Tournaments entity, Long value) {
                            entity.endTime = value;
                        }
                        @Override
                        public long getLong(Tournaments entity) {
                            return entity.endTime;
                        }
                        @Override
                        public void setLong(Tournaments entity, long value) {
                            entity.endTime = value;
                        }
                    })
                    .setPropertyName("getEndTime")
                    .setPropertyState(new Property<Tournaments, PropertyState>() {
                        @Override
                        public PropertyState get(Tournaments entity) {
                            return entity.$endTime_state;
                        }
                        @Override
                        public void set(Tournaments entity, PropertyState value) {
                            entity.$endTime_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .buildNumeric());
    /**
     * Stored directly with no converter; it is kept apart from the GAME relation and is not filled
     * in from the referenced game.
     */
    public static final AttributeDelegate<Tournaments, Tournament.GameType> GAME_TYPE =
            new AttributeDelegate<>(new AttributeBuilder<Tournaments, Tournament.GameType>("gameType", Tournament.GameType.class)
                    .setProperty(new Property<Tournaments, Tournament.GameType>() {
                        @Override
                        public Tournament.GameType get(Tournaments entity) {
                            return entity.gameType;
                        }
                        @Override
                        public void set(Tournaments entity, Tournament.GameType value) {
                            entity.gameType = value;
                        }
                    })
                    .setPropertyName("getGameType")
                    .setPropertyState(new Property<Tournaments, PropertyState>() {
                        @Override
                        public PropertyState get(Tournaments entity) {
                            return entity.$gameType_state;
                        }
                        @Override
                        public void set(Tournaments entity, PropertyState value) {
                            entity.$gameType_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .build());
    /**
     * Optional group id: nullable is true, and as a String field it stays null until set or
     * loaded.
     */
    public static final AttributeDelegate<Tournaments, String> GROUP_ID =
            new AttributeDelegate<>(new AttributeBuilder<Tournaments, String>("groupId", String.class)
                    .setProperty(new Property<Tournaments, String>() {
                        @Override
                        public String get(Tournaments entity) {
                            return entity.groupId;
                        }
                        @Override
                        public void set(Tournaments entity, String value) {
                            entity.groupId = value;
                        }
                    })
                    .setPropertyName("getGroupId")
                    .setPropertyState(new Property<Tournaments, PropertyState>() {
                        @Override
                        public PropertyState get(Tournaments entity) {
                            return entity.$groupId_state;
                        }
                        @Override
                        public void set(Tournaments entity, PropertyState value) {
                            entity.$groupId_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .build());
    /**
     * Nullable like GROUP_ID, so getReleaseStatus can return null, unlike the NOT NULL STATUS
     * column.
     */
    public static final AttributeDelegate<Tournaments, Tournament.ReleaseStatus> RELEASE_STATUS =
            new AttributeDelegate<>(new AttributeBuilder<Tournaments, Tournament.ReleaseStatus>("releaseStatus", Tournament.ReleaseStatus.class)
                    .setProperty(new Property<Tournaments, Tournament.ReleaseStatus>() {
                        @Override
                        public Tournament.ReleaseStatus get(Tournaments entity) {
                            return entity.releaseStatus;
                        }
                        @Override
                        public void set(Tournaments entity, Tournament.ReleaseStatus value) {
                            entity.releaseStatus = value;
                        }
                    })
                    .setPropertyName("getReleaseStatus")
                    .setPropertyState(new Property<Tournaments, PropertyState>() {
                        @Override
                        public PropertyState get(Tournaments entity) {
                            return entity.$releaseStatus_state;
                        }
                        @Override
                        public void set(Tournaments entity, PropertyState value) {
                            entity.$releaseStatus_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .build());
    /**
     * Metadata for the whole entity, built once when the class initializes. It must stay below
     * every attribute constant: static fields initialize in textual order, so a constant declared
     * after it would still be null when addAttribute reads it. setBaseType links ITournaments to
     * this class, cacheable allows loaded instances to be kept in the entity cache, and stateless
     * false keeps per-property state tracking.
     */
    public static final Type<Tournaments> $TYPE =
            new TypeBuilder<Tournaments>(Tournaments.class, "Tournaments")
                    .setBaseType(ITournaments.class)
                    .setCacheable(true)
                    .setImmutable(false)
                    .setReadOnly(false)
                    .setStateless(false)
                    .setView(false)
                    .setFactory(new Supplier<Tournaments>() {
                        // Factory used when rows are read into new objects. It calls the
                        // no-argument constructor, which also creates that object's proxy.
                        @Override
                        public Tournaments get() {
                            return new Tournaments();
                        }
                    })
                    .setProxyProvider(new Function<Tournaments, EntityProxy<Tournaments>>() {
                        // Gives requery access to an object's proxy, which is private to this
                        // class and has no public getter.
                        @Override
                        public EntityProxy<Tournaments> apply(Tournaments entity) {
                            return entity.$proxy;
                        }
                    })
                    .addAttribute(Tournaments.ATTRIBUTES)
                    .addAttribute(Tournaments.CATEGORY_ID)
                    .addAttribute(Tournaments.GAME_TYPE)
                    .addAttribute(Tournaments.LEADERS)
                    .addAttribute(Tournaments.START_TIME)
                    .addAttribute(Tournaments.THEME)
                    .addAttribute(Tournaments.TOURNAMENT_ID)
                    .addAttribute(Tournaments.LEADERBOARD_FINALIZED)
                    .addAttribute(Tournaments.TOURNAMENT_NAME)
                    .addAttribute(Tournaments.SUBSCRIBED)
                    .addAttribute(Tournaments.GROUP_ID)
                    .addAttribute(Tournaments.STATUS)
                    .addAttribute(Tournaments.GAME)
                    .addAttribute(Tournaments.END_TIME)
                    .addAttribute(Tournaments.ICON_URL)
                    .addAttribute(Tournaments.DESCRIPTION)
                    .addAttribute(Tournaments.WINNINGS)
                    .addAttribute(Tournaments.NOTIFICATION_SCHEDULED)
                    .addAttribute(Tournaments.WEIGHT)
                    .addAttribute(Tournaments.WINNER_COUNT)
                    .addAttribute(Tournaments.DURATION)
                    .addAttribute(Tournaments.RELEASE_STATUS)
                    .addExpression(Tournaments.GAME_ID)
                    .build();
    /**
     * Per-field PropertyState slots. Each is null on a new object until the proxy records a state,
     * pairs with the value field of the same name, and is reached only through the
     * setPropertyState accessors above.
     */
    private PropertyState $attributes_state;
    private PropertyState $categoryId_state;
    private PropertyState $description_state;
    private PropertyState $duration_state;
    private PropertyState $endTime_state;
    private PropertyState $gameType_state;
    private PropertyState $game_state;
    private PropertyState $groupId_state;
    private PropertyState $iconUrl_state;
    private PropertyState $leaderboardFinalized_state;
    private PropertyState $leaders_state;
    private PropertyState $notificationScheduled_state;
    private PropertyState $releaseStatus_state;
    private PropertyState $startTime_state;
    private PropertyState $status_state;
    private PropertyState $subscribed_state;
    private PropertyState $theme_state;
    private PropertyState $tournamentId_state;
    private PropertyState $tournamentName_state;
    private PropertyState $weight_state;
    private PropertyState $winnerCount_state;
    private PropertyState $winnings_state;
    /**
     * Raw column values. The descriptors' Property objects read and write these directly, while
     * the public accessors go through $proxy.
     */
    private Tournament.Attributes attributes;
    private String categoryId;
    private Map<String, String> description;
    /**
     * Primitive fields start at 0 or false on a new object, so required numeric and boolean
     * columns still hold a value before anything is set.
     */
    private long duration;
    private long endTime;
    private IGames game;
    private Tournament.GameType gameType;
    private String groupId;
    private String iconUrl;
    private boolean leaderboardFinalized;
    /**
     * Null on a new object until the proxy fills it in through the LEADERS Property.
     */
    private List<ILeaders> leaders;
    private boolean notificationScheduled;
    private Tournament.ReleaseStatus releaseStatus;
    private long startTime;
    private Tournament.Status status;
    private boolean subscribed;
    private Tournament.Theme theme;
    private String tournamentId;
    private String tournamentName;
    private double weight;
    private int winnerCount;
    private Tournament.Winnings winnings;
    /**
     * Created per object from the static $TYPE, which is already built because class
     * initialization finishes before any constructor runs. The transient modifier keeps it out of
     * Java serialization, and final ties one proxy to the object for its whole life, which equals
     * and hashCode depend on.
     */
    private final transient EntityProxy<Tournaments> $proxy =
            new EntityProxy<Tournaments>(this, $TYPE);
    /**
     * Each getter asks the proxy for its attribute's value. The proxy reads the field through the
     * attribute's Property and checks its PropertyState, so a value not yet loaded may be fetched
     * from the store first.
     */
    @Override
    public String getTournamentId() {
        return $proxy.get(TOURNAMENT_ID);
    }
    /**
     * Setters go through the proxy so the value is written by the Property and the field's state
     * is marked changed, which is how an update knows which columns to write. Assigning the field
     * directly would skip that tracking.
     */
    public void setTournamentId(String tournamentId) {
        $proxy.set(TOURNAMENT_ID, tournamentId);
    }
    @Override
    public Map<String, String> getDescription() {
        return $proxy.get(DESCRIPTION);
    }
    /**
     * Stores the map reference as given, including null, which the nullable column allows.
     */
    public void setDescription(Map<String, String> description) {
        $proxy.set(DESCRIPTION, description);
    }
    @Override
    public Tournament.Attributes getAttributes() {
        return $proxy.get(ATTRIBUTES);
    }
    public void setAttributes(Tournament.Attributes attributes) {
        $proxy.set(ATTRIBUTES, attributes);
    }
    @Override
    public Tournament.Winnings getWinnings() {
        return $proxy.get(WINNINGS);
    }
    public void setWinnings(Tournament.Winnings winnings) {
        $proxy.set(WINNINGS, winnings);
    }
    @Override
    public Tournament.Theme getTheme() {
        return $proxy.get(THEME);
    }
    public void setTheme(Tournament.Theme theme) {
        $proxy.set(THEME, theme);
    }
    @Override
    public String getCategoryId() {
        return $proxy.get(CATEGORY_ID);
    }
    public void setCategoryId(String categoryId) {
        $proxy.set(CATEGORY_ID, categoryId);
    }
    /**
     * Returns the list the proxy holds for LEADERS. Because of the SAVE cascade, leaders in it are
     * persisted when the tournament is saved.
     */
    @Override
    public List<ILeaders> getLeaders() {
        return $proxy.get(LEADERS);
    }
    @Override
    public IGames getGame() {
        return $proxy.get(GAME);
    }
    /**
     * Replaces the referenced game, which changes the gameId column on the next save. The SAVE
     * cascade also saves the new game object with this tournament.
     */
    public void setGame(IGames game) {
        $proxy.set(GAME, game);
    }
    @Override
    public String getTournamentName() {
        return $proxy.get(TOURNAMENT_NAME);
    }
    public void setTournamentName(String tournamentName) {
        $proxy.set(TOURNAMENT_NAME, tournamentName);
    }
    @Override
    public String getIconUrl() {
        return $proxy.get(ICON_URL);
    }
    public void setIconUrl(String iconUrl) {
        $proxy.set(ICON_URL, iconUrl);
    }
    /**
     * The proxy returns an Integer that is unboxed here. The backing field is a primitive int, so
     * the Property never supplies null.
     */
    @Override
    public int getWinnerCount() {
        return $proxy.get(WINNER_COUNT);
    }
    /**
     * The int is boxed for the proxy call and unboxed again in the Property's set, so this path
     * never passes null.
     */
    public void setWinnerCount(int winnerCount) {
        $proxy.set(WINNER_COUNT, winnerCount);
    }
    /**
     * Unboxed like getWinnerCount; the field is primitive, so false is the default, not null.
     */
    @Override
    public boolean isSubscribed() {
        return $proxy.get(SUBSCRIBED);
    }
    public void setSubscribed(boolean subscribed) {
        $proxy.set(SUBSCRIBED, subscribed);
    }
    @Override
    public double getWeight() {
        // Unboxed from Double; the primitive field means a fresh object reports 0.0.
        return $proxy.get(WEIGHT);
    }
    public void setWeight(double weight) {
        $proxy.set(WEIGHT, weight);
    }
    @Override
    public long getDuration() {
        return $proxy.get(DURATION);
    }
    public void setDuration(long duration) {
        $proxy.set(DURATION, duration);
    }
    @Override
    public long getStartTime() {
        // Unboxed from the Long the proxy returns; the value is whatever was stored, with no unit
        // conversion in this class.
        return $proxy.get(START_TIME);
    }
    public void setStartTime(long startTime) {
        $proxy.set(START_TIME, startTime);
    }
    @Override
    public Tournament.Status getStatus() {
        return $proxy.get(STATUS);
    }
    public void setStatus(Tournament.Status status) {
        $proxy.set(STATUS, status);
    }
    @Override
    public boolean isNotificationScheduled() {
        // Read through the proxy like the other getters; in this class the value only changes
        // through the NOTIFICATION_SCHEDULED Property.
        return $proxy.get(NOTIFICATION_SCHEDULED);
    }
    @Override
    public boolean getLeaderboardFinalized() {
        // In this class the value only changes through the LEADERBOARD_FINALIZED Property, the
        // same way as the notification flag.
        return $proxy.get(LEADERBOARD_FINALIZED);
    }
    @Override
    public long getEndTime() {
        // Reads the stored end time, kept apart from getStartTime and getDuration.
        return $proxy.get(END_TIME);
    }
    public void setEndTime(long endTime) {
        $proxy.set(END_TIME, endTime);
    }
    @Override
    public Tournament.GameType getGameType() {
        return $proxy.get(GAME_TYPE);
    }
    public void setGameType(Tournament.GameType gameType) {
        $proxy.set(GAME_TYPE, gameType);
    }
    @Override
    public String getGroupId() {
        return $proxy.get(GROUP_ID);
    }
    public void setGroupId(String groupId) {
        // Accepts null, matching the nullable GROUP_ID column.
        $proxy.set(GROUP_ID, groupId);
    }
    @Override
    public Tournament.ReleaseStatus getReleaseStatus() {
        return $proxy.get(RELEASE_STATUS);
    }
    public void setReleaseStatus(Tournament.ReleaseStatus releaseStatus) {
        // Accepts null, since RELEASE_STATUS is nullable; STATUS, set through setStatus, is
        // declared NOT NULL.
        $proxy.set(RELEASE_STATUS, releaseStatus);
    }
    /**
     * Two objects are equal only when both are Tournaments and their proxies compare equal. Null
     * or any other type gives false because instanceof fails, and the comparison follows the
     * proxy's rules, not a field-by-field check written here.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof Tournaments && ((Tournaments) obj).$proxy.equals($proxy);
    }
    /**
     * Delegates to the proxy so that objects equal by the method above also share a hash code.
     */
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }
    /**
     * The text comes entirely from the proxy.
     */
    @Override
    public String toString() {
        return $proxy.toString();
    }
}
