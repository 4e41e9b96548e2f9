/*
 * Defines the Games entity for the requery ORM: static attribute descriptors, a Type built from
 * them, and instances whose getters and setters all call an EntityProxy. Each attribute pairs two
 * Properties: one reads and writes a private backing field, the other reads and writes that
 * field's PropertyState. This lets the proxy move values and also track each field's status. Three
 * scalar columns pass through model converters. Three one-to-many collections link to room, board
 * and preference entities, each with its own cascade rule. Static initialisation must finish the
 * attribute constants before $TYPE is built, and each new instance builds its proxy from $TYPE.
 */
package games.kapow.db_stores.entities;

import games.kapow.db_stores.models.CategoryInfo;
import games.kapow.db_stores.models.GlobalConstants;
import games.kapow.db_stores.models.ReleaseStatus;

import io.requery.CascadeAction;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.AttributeDelegate;
import io.requery.meta.StringAttributeDelegate;
import io.requery.meta.Cardinality;
import io.requery.meta.ListAttributeBuilder;
import io.requery.meta.SetAttributeBuilder;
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
import java.util.Set;

/**
 * Implements IGames as a proxy-backed entity. The public accessors below never touch the backing
 * fields directly, and equality, hashing and text form are all handed to the proxy.
 */
public class Games implements IGames {
    /**
     * Primary key column. setKey(true) with setGenerated(false) means the store does not produce
     * an id, so setId must be given a value before the entity is inserted. setNullable(false)
     * means null is not an accepted key.
     */
    public static final AttributeDelegate<Games ,String> ID = new AttributeDelegate<>(new AttributeBuilder("id", String.class)
            .setProperty(new Property<Games, String>() {
                @Override
                public String get(Games entity) {
                    // Reads the raw field and skips the proxy. The proxy calls this pair to move
                    // values between field and row, so calling getId here instead would loop back
                    // into the proxy.
                    return entity.id;
                }

                @Override
                public void set(Games entity, String value) {
                    // Writes the raw field without marking it modified; the proxy records state
                    // separately through the state Property below.
                    entity.id = value;
                }
            })
            .setPropertyName("getId")
            .setPropertyState(new Property<Games, PropertyState>() {
                @Override
                public PropertyState get(Games entity) {
                    // Gives the proxy a slot for the id's PropertyState, stored as a plain field
                    // on the entity rather than in a separate map.
                    return entity.$id_state;
                }

                @Override
                public void set(Games entity, PropertyState value) {
                    entity.$id_state = value;
                }
            })
            .setKey(true)
            .setGenerated(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .build());

    /**
     * Nullable column stored through CategoryInfoConverter, which converts between the
     * CategoryInfo model and the stored column value in both directions. The field and getter
     * always hold the converted model object.
     */
    public static final AttributeDelegate<Games ,CategoryInfo> CATEGORY_INFO = new AttributeDelegate<>(new AttributeBuilder("categoryInfo", CategoryInfo.class)
            .setProperty(new Property<Games, CategoryInfo>() {
                @Override
                public CategoryInfo get(Games entity) {
                    // Returns the model object, not the stored column form; conversion happens at
                    // the store boundary, not in this accessor.
                    return entity.categoryInfo;
                }

                @Override
                public void set(Games entity, CategoryInfo value) {
                    entity.categoryInfo = value;
                }
            })
            .setPropertyName("getCategoryInfo")
            .setPropertyState(new Property<Games, PropertyState>() {
                @Override
                public PropertyState get(Games entity) {
                    return entity.$categoryInfo_state;
                }

                @Override
                public void set(Games entity, PropertyState value) {
                    entity.$categoryInfo_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setConverter(new CategoryInfo.CategoryInfoConverter())
            .build());

    /**
     * Nullable column whose ReleaseStatus value is passed through ReleaseStatusToStringConverter
     * when read from or written to the store. A null status is accepted and kept as null.
     */
    public static final AttributeDelegate<Games ,ReleaseStatus> RELEASE_STATUS = new AttributeDelegate<>(new AttributeBuilder("releaseStatus", ReleaseStatus.class)
            .setProperty(new Property<Games, ReleaseStatus>() {
                @Override
                public ReleaseStatus get(Games entity) {
                    return entity.releaseStatus;
                }

                @Override
                public void set(Games entity, ReleaseStatus value) {
                    entity.releaseStatus = value;
                }
            })
            .setPropertyName("getReleaseStatus")
            .setPropertyState(new Property<Games, PropertyState>() {
                @Override
                public PropertyState get(Games entity) {
                    return entity.$releaseStatus_state;
                }

                @Override
                public void set(Games entity, PropertyState value) {
                    entity.$releaseStatus_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setConverter(new ReleaseStatus.ReleaseStatusToStringConverter())
            .build());

    /**
     * Nullable column holding a GlobalConstants model, converted by GlobalConstantsConverter on
     * the way to and from the store.
     */
    public static final AttributeDelegate<Games ,GlobalConstants> GLOBAL_CONSTANTS = new AttributeDelegate<>(new AttributeBuilder("globalConstants", GlobalConstants.class)
            .setProperty(new Property<Games, GlobalConstants>() {
                @Override
                public GlobalConstants get(Games entity) {
                    return entity.globalConstants;
                }

                @Override
                public void set(Games entity, GlobalConstants value) {
                    entity.globalConstants = value;
                }
            })
            .setPropertyName("getGlobalConstants")
            .setPropertyState(new Property<Games, PropertyState>() {
                @Override
                public PropertyState get(Games entity) {
                    return entity.$globalConstants_state;
                }

                @Override
                public void set(Games entity, PropertyState value) {
                    entity.$globalConstants_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setConverter(new GlobalConstants.GlobalConstantsConverter())
            .build());

    /**
     * One-to-many link to rooms held as a Set, so duplicates are collapsed by the room objects'
     * own equality. The cascade is SAVE only: saving a game also saves its rooms, but deleting a
     * game leaves the rooms in place.
     */
    public static final Attribute<Games, Set<IRooms>> ROOMS = new SetAttributeBuilder("rooms", Set.class, IRooms.class)
            .setProperty(new Property<Games, Set<IRooms>>() {
                @Override
                public Set<IRooms> get(Games entity) {
                    // Returns the collection object itself, so changes made to it are seen by the
                    // proxy when the entity is saved.
                    return entity.rooms;
                }

                @Override
                public void set(Games entity, Set<IRooms> value) {
                    entity.rooms = value;
                }
            })
            .setPropertyName("getRooms")
            .setPropertyState(new Property<Games, PropertyState>() {
                @Override
                public PropertyState get(Games entity) {
                    return entity.$rooms_state;
                }

                @Override
                public void set(Games entity, PropertyState value) {
                    entity.$rooms_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.ONE_TO_MANY)
            .setMappedAttribute(new Supplier<Attribute>() {
                    @Override
                    public Attribute get() {
                        // Names the attribute on the room side that refers back to this game. The
                        // Supplier defers the lookup until it is asked for, so the constant is not
                        // read while Games and Rooms may still be loading each other.
                        return Rooms.GAME;
                    }
                })
            .build();

    /**
     * One-to-many link to boards held as an ordered List. The cascade is SAVE and DELETE: saving a
     * game saves its boards, and deleting the game also deletes them.
     */
    public static final Attribute<Games, List<IBoards>> BOARDS = new ListAttributeBuilder("boards", List.class, IBoards.class)
            .setProperty(new Property<Games, List<IBoards>>() {
                @Override
                public List<IBoards> get(Games entity) {
                    return entity.boards;
                }

                @Override
                public void set(Games entity, List<IBoards> value) {
                    entity.boards = value;
                }
            })
            .setPropertyName("getBoards")
            .setPropertyState(new Property<Games, PropertyState>() {
                @Override
                public PropertyState get(Games entity) {
                    return entity.$boards_state;
                }

                @Override
                public void set(Games entity, PropertyState value) {
                    entity.$boards_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
            .setCardinality(Cardinality.ONE_TO_MANY)
            .setMappedAttribute(new Supplier<Attribute>() {
                    @Override
                    public Attribute get() {
                        // Points at the board-side attribute that holds the back reference. The
                        // lazy Supplier avoids reading it during class initialisation.
                        return Boards.GAME;
                    }
                })
            .build();

    /**
     * One-to-many link to game preferences. The cascade is DELETE only: deleting a game removes
     * its preferences, but saving a game does not save preference changes, so those must be saved
     * directly.
     */
    public static final Attribute<Games, List<IGamePrefs>> PREFERENCES = new ListAttributeBuilder("preferences", List.class, IGamePrefs.class)
            .setProperty(new Property<Games, List<IGamePrefs>>() {
                @Override
                public List<IGamePrefs> get(Games entity) {
                    return entity.preferences;
                }

                @Override
                public void set(Games entity, List<IGamePrefs> value) {
                    entity.preferences = value;
                }
            })
            .setPropertyName("getPreferences")
            .setPropertyState(new Property<Games, PropertyState>() {
                @Override
                public PropertyState get(Games entity) {
                    return entity.$preferences_state;
                }

                @Override
                public void set(Games entity, PropertyState value) {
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
                        // Names the back-reference attribute on the preference side. It is
                        // resolved through the Supplier at use time rather than at class load.
                        return GamePrefs.GAME;
                    }
                })
            .build();

    /**
     * Wrapped in StringAttributeDelegate and finished with buildString, so queries on the name get
     * string-specific expressions, unlike the other String columns here. setNullable(false) keeps
     * null out of this column.
     */
    public static final AttributeDelegate<Games ,String> NAME = new StringAttributeDelegate<>(new AttributeBuilder("name", String.class)
            .setProperty(new Property<Games, String>() {
                @Override
                public String get(Games entity) {
                    return entity.name;
                }

                @Override
                public void set(Games entity, String value) {
                    entity.name = value;
                }
            })
            .setPropertyName("getName")
            .setPropertyState(new Property<Games, PropertyState>() {
                @Override
                public PropertyState get(Games entity) {
                    return entity.$name_state;
                }

                @Override
                public void set(Games entity, PropertyState value) {
                    entity.$name_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .buildString());

    /**
     * Declared with long.class, so the column maps to the primitive field. setDefaultValue("0") is
     * the column default text, and it agrees with the Java default of 0 for an unset long field.
     */
    public static final AttributeDelegate<Games ,Long> LAST_MODIFIED_TIMESTAMP = new AttributeDelegate<>(new AttributeBuilder("lastModifiedTimestamp", long.class)
            .setProperty(new LongProperty<Games>() {
                @Override
                public Long get(Games entity) {
                    // Boxes the primitive into a Long for callers that use the generic Property
                    // interface.
                    return entity.lastModifiedTimestamp;
                }

                @Override
                public void set(Games entity, Long value) {
                    // Unboxes the argument; a null Long passed here throws NullPointerException,
                    // because the field is a primitive.
                    entity.lastModifiedTimestamp = value;
                }

                @Override
                public long getLong(Games entity) {
                    // Primitive read path, which avoids creating a Long for each access.
                    return entity.lastModifiedTimestamp;
                }

                @Override
                public void setLong(Games entity, long value) {
                    entity.lastModifiedTimestamp = value;
                }
            })
            .setPropertyName("getLastModifiedTimestamp")
            .setPropertyState(new Property<Games, PropertyState>() {
                @Override
                public PropertyState get(Games entity) {
                    return entity.$lastModifiedTimestamp_state;
                }

                @Override
                public void set(Games entity, PropertyState value) {
                    entity.$lastModifiedTimestamp_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .setDefaultValue("0")
            .build());

    /**
     * Boolean.TYPE maps the column to the primitive boolean field, and it cannot be null. The
     * property name uses the "is" prefix, matching the isUserRegistered accessor.
     */
    public static final AttributeDelegate<Games ,Boolean> USER_REGISTERED = new AttributeDelegate<>(new AttributeBuilder("userRegistered", Boolean.TYPE)
            .setProperty(new BooleanProperty<Games>() {
                @Override
                public Boolean get(Games entity) {
                    return entity.userRegistered;
                }

                @Override
                public void set(Games entity, Boolean value) {
                    // Unboxing the argument means a null Boolean throws here instead of being
                    // stored.
                    entity.userRegistered = value;
                }

                @Override
                public boolean getBoolean(Games entity) {
                    return entity.userRegistered;
                }

                @Override
                public void setBoolean(Games entity, boolean value) {
                    entity.userRegistered = value;
                }
            })
            .setPropertyName("isUserRegistered")
            .setPropertyState(new Property<Games, PropertyState>() {
                @Override
                public PropertyState get(Games entity) {
                    return entity.$userRegistered_state;
                }

                @Override
                public void set(Games entity, PropertyState value) {
                    entity.$userRegistered_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .build());

    /**
     * Nullable string column. No code here relates it to currentVersion or localVersion; the three
     * are read and written independently.
     */
    public static final AttributeDelegate<Games ,String> VERSION = new AttributeDelegate<>(new AttributeBuilder("version", String.class)
            .setProperty(new Property<Games, String>() {
                @Override
                public String get(Games entity) {
                    return entity.version;
                }

                @Override
                public void set(Games entity, String value) {
                    entity.version = value;
                }
            })
            .setPropertyName("getVersion")
            .setPropertyState(new Property<Games, PropertyState>() {
                @Override
                public PropertyState get(Games entity) {
                    return entity.$version_state;
                }

                @Override
                public void set(Games entity, PropertyState value) {
                    entity.$version_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build());

    /**
     * Separate nullable version string. Nothing in this class compares it with the other version
     * columns.
     */
    public static final AttributeDelegate<Games ,String> CURRENT_VERSION = new AttributeDelegate<>(new AttributeBuilder("currentVersion", String.class)
            .setProperty(new Property<Games, String>() {
                @Override
                public String get(Games entity) {
                    return entity.currentVersion;
                }

                @Override
                public void set(Games entity, String value) {
                    entity.currentVersion = value;
                }
            })
            .setPropertyName("getCurrentVersion")
            .setPropertyState(new Property<Games, PropertyState>() {
                @Override
                public PropertyState get(Games entity) {
                    return entity.$currentVersion_state;
                }

                @Override
                public void set(Games entity, PropertyState value) {
                    entity.$currentVersion_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build());

    public static final AttributeDelegate<Games ,String> LOCAL_VERSION = new AttributeDelegate<>(new AttributeBuilder("localVersion", String.class)
            .setProperty(new Property<Games, String>() {
                @Override
                public String get(Games entity) {
                    return entity.localVersion;
                }

                @Override
                public void set(Games entity, String value) {
                    entity.localVersion = value;
                }
            })
            .setPropertyName("getLocalVersion")
            .setPropertyState(new Property<Games, PropertyState>() {
                @Override
                public PropertyState get(Games entity) {
                    return entity.$localVersion_state;
                }

                @Override
                public void set(Games entity, PropertyState value) {
                    entity.$localVersion_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build());

    /**
     * Plain nullable string column, independent of the converted categoryInfo column; nothing here
     * keeps the two in step.
     */
    public static final AttributeDelegate<Games ,String> CATEGORY = new AttributeDelegate<>(new AttributeBuilder("category", String.class)
            .setProperty(new Property<Games, String>() {
                @Override
                public String get(Games entity) {
                    return entity.category;
                }

                @Override
                public void set(Games entity, String value) {
                    entity.category = value;
                }
            })
            .setPropertyName("getCategory")
            .setPropertyState(new Property<Games, PropertyState>() {
                @Override
                public PropertyState get(Games entity) {
                    return entity.$category_state;
                }

                @Override
                public void set(Games entity, PropertyState value) {
                    entity.$category_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build());

    /**
     * Nullable free-text column.
     */
    public static final AttributeDelegate<Games ,String> SHORT_DESCRIPTION = new AttributeDelegate<>(new AttributeBuilder("shortDescription", String.class)
            .setProperty(new Property<Games, String>() {
                @Override
                public String get(Games entity) {
                    return entity.shortDescription;
                }

                @Override
                public void set(Games entity, String value) {
                    entity.shortDescription = value;
                }
            })
            .setPropertyName("getShortDescription")
            .setPropertyState(new Property<Games, PropertyState>() {
                @Override
                public PropertyState get(Games entity) {
                    return entity.$shortDescription_state;
                }

                @Override
                public void set(Games entity, PropertyState value) {
                    entity.$shortDescription_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build());

    /**
     * Nullable free-text column, stored without conversion.
     */
    public static final AttributeDelegate<Games ,String> DESCRIPTION = new AttributeDelegate<>(new AttributeBuilder("description", String.class)
            .setProperty(new Property<Games, String>() {
                @Override
                public String get(Games entity) {
                    return entity.description;
                }

                @Override
                public void set(Games entity, String value) {
                    entity.description = value;
                }
            })
            .setPropertyName("getDescription")
            .setPropertyState(new Property<Games, PropertyState>() {
                @Override
                public PropertyState get(Games entity) {
                    return entity.$description_state;
                }

                @Override
                public void set(Games entity, PropertyState value) {
                    entity.$description_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build());

    /**
     * Nullable string column with no format check at this layer; any string or null is accepted.
     */
    public static final AttributeDelegate<Games ,String> EMAIL = new AttributeDelegate<>(new AttributeBuilder("email", String.class)
            .setProperty(new Property<Games, String>() {
                @Override
                public String get(Games entity) {
                    return entity.email;
                }

                @Override
                public void set(Games entity, String value) {
                    entity.email = value;
                }
            })
            .setPropertyName("getEmail")
            .setPropertyState(new Property<Games, PropertyState>() {
                @Override
                public PropertyState get(Games entity) {
                    return entity.$email_state;
                }

                @Override
                public void set(Games entity, PropertyState value) {
                    entity.$email_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build());

    /**
     * Nullable string column. Its getter is part of IGames.
     */
    public static final AttributeDelegate<Games ,String> GAME_URL = new AttributeDelegate<>(new AttributeBuilder("gameUrl", String.class)
            .setProperty(new Property<Games, String>() {
                @Override
                public String get(Games entity) {
                    return entity.gameUrl;
                }

                @Override
                public void set(Games entity, String value) {
                    entity.gameUrl = value;
                }
            })
            .setPropertyName("getGameUrl")
            .setPropertyState(new Property<Games, PropertyState>() {
                @Override
                public PropertyState get(Games entity) {
                    return entity.$gameUrl_state;
                }

                @Override
                public void set(Games entity, PropertyState value) {
                    entity.$gameUrl_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build());

    /**
     * Nullable string column whose getter and setter are both IGames methods.
     */
    public static final AttributeDelegate<Games ,String> LOCAL_URL = new AttributeDelegate<>(new AttributeBuilder("localUrl", String.class)
            .setProperty(new Property<Games, String>() {
                @Override
                public String get(Games entity) {
                    return entity.localUrl;
                }

                @Override
                public void set(Games entity, String value) {
                    entity.localUrl = value;
                }
            })
            .setPropertyName("getLocalUrl")
            .setPropertyState(new Property<Games, PropertyState>() {
                @Override
                public PropertyState get(Games entity) {
                    return entity.$localUrl_state;
                }

                @Override
                public void set(Games entity, PropertyState value) {
                    entity.$localUrl_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build());

    /**
     * Nullable string column.
     */
    public static final AttributeDelegate<Games ,String> PREVIEW_IMAGE_URL = new AttributeDelegate<>(new AttributeBuilder("previewImageUrl", String.class)
            .setProperty(new Property<Games, String>() {
                @Override
                public String get(Games entity) {
                    return entity.previewImageUrl;
                }

                @Override
                public void set(Games entity, String value) {
                    entity.previewImageUrl = value;
                }
            })
            .setPropertyName("getPreviewImageUrl")
            .setPropertyState(new Property<Games, PropertyState>() {
                @Override
                public PropertyState get(Games entity) {
                    return entity.$previewImageUrl_state;
                }

                @Override
                public void set(Games entity, PropertyState value) {
                    entity.$previewImageUrl_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build());

    /**
     * Nullable string column.
     */
    public static final AttributeDelegate<Games ,String> ICON_URL = new AttributeDelegate<>(new AttributeBuilder("iconUrl", String.class)
            .setProperty(new Property<Games, String>() {
                @Override
                public String get(Games entity) {
                    return entity.iconUrl;
                }

                @Override
                public void set(Games entity, String value) {
                    entity.iconUrl = value;
                }
            })
            .setPropertyName("getIconUrl")
            .setPropertyState(new Property<Games, PropertyState>() {
                @Override
                public PropertyState get(Games entity) {
                    return entity.$iconUrl_state;
                }

                @Override
                public void set(Games entity, PropertyState value) {
                    entity.$iconUrl_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build());

    /**
     * Last attribute constant before $TYPE. It is a nullable string read through
     * getJsBridgeVersion.
     */
    public static final AttributeDelegate<Games ,String> JS_BRIDGE_VERSION = new AttributeDelegate<>(new AttributeBuilder("jsBridgeVersion", String.class)
            .setProperty(new Property<Games, String>() {
                @Override
                public String get(Games entity) {
                    return entity.jsBridgeVersion;
                }

                @Override
                public void set(Games entity, String value) {
                    entity.jsBridgeVersion = value;
                }
            })
            .setPropertyName("getJsBridgeVersion")
            .setPropertyState(new Property<Games, PropertyState>() {
                @Override
                public PropertyState get(Games entity) {
                    return entity.$jsBridgeVersion_state;
                }

                @Override
                public void set(Games entity, PropertyState value) {
                    entity.$jsBridgeVersion_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build());

    /**
     * Must stay declared after every attribute constant. Static fields initialise in textual
     * order, so placing this earlier would pass null attributes to addAttribute. Cacheable and
     * mutable; not a view, not read-only and not stateless, so per-field PropertyState tracking
     * stays in use.
     */
    public static final Type<Games> $TYPE = new TypeBuilder<>(Games.class, "Games")
            .setBaseType(IGames.class)
            .setCacheable(true)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(false)
            .setView(false)
            .setFactory(new Supplier<Games>() {
                @Override
                public Games get() {
                    // The store calls this factory to get a fresh instance, for example when
                    // building entities from query rows. The constructor's field initialiser then
                    // gives that instance its own proxy.
                    return new Games();
                }
            })
            .setProxyProvider(new Function<Games, EntityProxy<Games>>() {
                @Override
                public EntityProxy<Games> apply(Games entity) {
                    // Lets the store reach an instance's proxy through a plain function call
                    // rather than by looking up the private field.
                    return entity.$proxy;
                }
            })
            .addAttribute(CATEGORY_INFO)
            .addAttribute(GAME_URL)
            .addAttribute(JS_BRIDGE_VERSION)
            .addAttribute(CURRENT_VERSION)
            .addAttribute(EMAIL)
            .addAttribute(GLOBAL_CONSTANTS)
            .addAttribute(LOCAL_URL)
            .addAttribute(NAME)
            .addAttribute(ROOMS)
            .addAttribute(SHORT_DESCRIPTION)
            .addAttribute(PREVIEW_IMAGE_URL)
            .addAttribute(ICON_URL)
            .addAttribute(LAST_MODIFIED_TIMESTAMP)
            .addAttribute(DESCRIPTION)
            .addAttribute(PREFERENCES)
            .addAttribute(CATEGORY)
            .addAttribute(VERSION)
            .addAttribute(BOARDS)
            .addAttribute(ID)
            .addAttribute(USER_REGISTERED)
            .addAttribute(LOCAL_VERSION)
            .addAttribute(RELEASE_STATUS)
            .build();

    /**
     * One PropertyState slot per attribute, touched only by the state Properties in the
     * descriptors above. Each starts as null until the proxy assigns a state.
     */
    private PropertyState $boards_state;
    private PropertyState $categoryInfo_state;
    private PropertyState $category_state;
    private PropertyState $currentVersion_state;
    private PropertyState $description_state;
    private PropertyState $email_state;
    private PropertyState $gameUrl_state;
    private PropertyState $globalConstants_state;
    private PropertyState $iconUrl_state;
    private PropertyState $id_state;
    private PropertyState $jsBridgeVersion_state;
    private PropertyState $lastModifiedTimestamp_state;
    private PropertyState $localUrl_state;
    private PropertyState $localVersion_state;
    private PropertyState $name_state;
    private PropertyState $preferences_state;
    private PropertyState $previewImageUrl_state;
    private PropertyState $releaseStatus_state;
    private PropertyState $rooms_state;
    private PropertyState $shortDescription_state;
    private PropertyState $userRegistered_state;
    private PropertyState $version_state;
    /**
     * Raw backing storage. Writes that skip the proxy would not update the matching state field,
     * so the accessors below always go through $proxy.
     */
    private List<IBoards> boards;
    private String category;
    private CategoryInfo categoryInfo;
    private String currentVersion;
    private String description;
    private String email;
    private String gameUrl;
    private GlobalConstants globalConstants;
    private String iconUrl;
    /**
     * Key value. It stays null until setId or the store fills it, even though the column forbids
     * null.
     */
    private String id;
    private String jsBridgeVersion;
    /**
     * Primitive, so an unset entity reads 0 here, matching the column default.
     */
    private long lastModifiedTimestamp;
    private String localUrl;
    private String localVersion;
    private String name;
    private List<IGamePrefs> preferences;
    private String previewImageUrl;
    private ReleaseStatus releaseStatus;
    private Set<IRooms> rooms;
    private String shortDescription;
    /**
     * Primitive, so a new entity starts as false rather than null.
     */
    private boolean userRegistered;
    private String version;

    /**
     * The entity proxy.
     * Note: this field is transient and won't be serialized.
     */
    private final transient EntityProxy<Games> $proxy = new EntityProxy<>(this, $TYPE);

    /**
     * The $proxy field initialiser runs before this empty body and uses $TYPE, which class
     * initialisation has already completed by the time any instance exists.
     */
    public Games() {
    }

    @Override
    public String getId() {
        // Reads through the proxy so the proxy's per-field state handling applies, instead of
        // returning the raw field.
        return $proxy.get(ID);
    }

    public void setId(String id) {
        // Going through the proxy lets it record the change in $id_state, which the store consults
        // when saving.
        $proxy.set(ID, id);
    }

    @Override
    public CategoryInfo getCategoryInfo() {
        // Returns the converted CategoryInfo object held by the proxy.
        return $proxy.get(CATEGORY_INFO);
    }

    public void setCategoryInfo(CategoryInfo categoryInfo) {
        // Stores the model object; conversion to the column value is left to CategoryInfoConverter
        // at save time.
        $proxy.set(CATEGORY_INFO, categoryInfo);
    }

    @Override
    public ReleaseStatus getReleaseStatus() {
        // May return null, since the column is nullable.
        return $proxy.get(RELEASE_STATUS);
    }

    public void setReleaseStatus(ReleaseStatus releaseStatus) {
        // Accepts null as well as a status value.
        $proxy.set(RELEASE_STATUS, releaseStatus);
    }

    @Override
    public GlobalConstants getGlobalConstants() {
        // Returns the GlobalConstants model held by the proxy, or null.
        return $proxy.get(GLOBAL_CONSTANTS);
    }

    public void setGlobalConstants(GlobalConstants globalConstants) {
        $proxy.set(GLOBAL_CONSTANTS, globalConstants);
    }

    @Override
    public List<IBoards> getBoards() {
        // Returns the proxy's list of boards. Because the BOARDS cascade includes SAVE, boards
        // reached through this list are saved with the game.
        return $proxy.get(BOARDS);
    }

    @Override
    public String getName() {
        // Never null once loaded from the store, because the column is declared non-nullable.
        return $proxy.get(NAME);
    }

    public void setName(String name) {
        // Marks the name as modified through the proxy. A null name is not accepted by the
        // non-nullable column.
        $proxy.set(NAME, name);
    }

    @Override
    public long getLastModifiedTimestamp() {
        // The proxy returns a boxed Long, which is unboxed here to match the primitive return
        // type.
        return $proxy.get(LAST_MODIFIED_TIMESTAMP);
    }

    @Override
    public void setLastModifiedTimestamp(long lastModifiedTimestamp) {
        // The long argument is autoboxed for the generic proxy set call.
        $proxy.set(LAST_MODIFIED_TIMESTAMP, lastModifiedTimestamp);
    }

    @Override
    public boolean isUserRegistered() {
        // The boxed Boolean from the proxy is unboxed to the primitive result.
        return $proxy.get(USER_REGISTERED);
    }

    public void setUserRegistered(boolean userRegistered) {
        // Autoboxes the flag for the proxy's generic set.
        $proxy.set(USER_REGISTERED, userRegistered);
    }

    @Override
    public String getVersion() {
        // Nullable; returns whatever string the proxy holds.
        return $proxy.get(VERSION);
    }

    public void setVersion(String version) {
        // Records the change in $version_state through the proxy.
        $proxy.set(VERSION, version);
    }

    @Override
    public String getCurrentVersion() {
        // Returns the current-version string, or null.
        return $proxy.get(CURRENT_VERSION);
    }

    public void setCurrentVersion(String currentVersion) {
        // Stored independently of version and localVersion.
        $proxy.set(CURRENT_VERSION, currentVersion);
    }

    @Override
    public String getLocalVersion() {
        // Returns the local-version string, or null.
        return $proxy.get(LOCAL_VERSION);
    }

    @Override
    public void setLocalVersion(String localVersion) {
        // Implements the IGames setter through the proxy.
        $proxy.set(LOCAL_VERSION, localVersion);
    }

    public void setCategory(String category) {
        // Writes the plain category string only; categoryInfo is left unchanged.
        $proxy.set(CATEGORY, category);
    }

    public void setShortDescription(String shortDescription) {
        // Sets the short text through the proxy so the change is tracked.
        $proxy.set(SHORT_DESCRIPTION, shortDescription);
    }

    public void setDescription(String description) {
        // Tracked write of the long description.
        $proxy.set(DESCRIPTION, description);
    }

    public void setEmail(String email) {
        // Stores the value as given, with no validation here.
        $proxy.set(EMAIL, email);
    }

    @Override
    public String getGameUrl() {
        // Returns the stored string, or null.
        return $proxy.get(GAME_URL);
    }

    public void setGameUrl(String gameUrl) {
        // Tracked write through the proxy.
        $proxy.set(GAME_URL, gameUrl);
    }

    @Override
    public String getLocalUrl() {
        // Nullable; returns the proxy's value.
        return $proxy.get(LOCAL_URL);
    }

    @Override
    public void setLocalUrl(String localUrl) {
        // Implements the IGames setter through the proxy.
        $proxy.set(LOCAL_URL, localUrl);
    }

    public void setPreviewImageUrl(String previewImageUrl) {
        // Tracked write of the preview image string.
        $proxy.set(PREVIEW_IMAGE_URL, previewImageUrl);
    }

    @Override
    public String getIconUrl() {
        // Returns the stored string, or null.
        return $proxy.get(ICON_URL);
    }

    public void setIconUrl(String iconUrl) {
        // Tracked write through the proxy.
        $proxy.set(ICON_URL, iconUrl);
    }

    @Override
    public String getJsBridgeVersion() {
        // Returns the stored string, or null.
        return $proxy.get(JS_BRIDGE_VERSION);
    }

    public void setJsBridgeVersion(String jsBridgeVersion) {
        // Tracked write through the proxy.
        $proxy.set(JS_BRIDGE_VERSION, jsBridgeVersion);
    }

    @Override
    public boolean equals(Object obj) {
        // True only when the other object is a Games, including a subclass, and the two proxies
        // compare equal. What counts as equal is therefore whatever EntityProxy.equals decides.
        return obj instanceof Games && ((Games) obj).$proxy.equals(this.$proxy);
    }

    @Override
    public int hashCode() {
        // Uses the proxy's hash so that two objects equal under equals, which also uses the proxy,
        // get the same hash code.
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        // Text form comes entirely from the proxy; this class adds nothing to it.
        return $proxy.toString();
    }
}
