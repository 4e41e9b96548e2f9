/*
 * Describes the requery mapping for one preference of a game: a game reference and a key, which
 * together form the primary key, plus an optional value. Both key and value pass through
 * StringEncryptionConverter on their way to and from the database, so the stored columns hold that
 * converter's output rather than the raw strings. Static descriptors supply field access and state
 * slots, $TYPE registers them, and the accessors go through the EntityProxy.
 */
package games.kapow.db_stores.entities;

import games.kapow.db_stores.converters.StringEncryptionConverter;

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

public class GamePrefs implements IGamePrefs {

    // deleting or updating a Game cascades to its Prefs
    public static final QueryExpression<String> GAME_ID = new AttributeBuilder("gameId", String.class).setKey(true)
            .setGenerated(false).setLazy(false).setNullable(false).setUnique(false).setForeignKey(true)
            .setReferencedClass(Games.class).setReferencedAttribute(new Supplier<Attribute>() {
        // A Supplier defers reading Games.ID until requery needs it, so the two classes' static
        // fields do not have to initialize in a particular order.
        @Override
        public Attribute get() {
            return Games.ID;
        }
    }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE).setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return Games.PREFERENCES;
        }
    }).build();

    /**
     * The object view of the gameId column that GAME_ID also exposes. Many preferences can point
     * to one game, saving a preference also saves its game, and Games.PREFERENCES names the
     * collection on the game's side.
     */
    public static final AttributeDelegate<GamePrefs, IGames> GAME = new AttributeDelegate<>(new AttributeBuilder("gameId",
            IGames.class).setProperty(new Property<GamePrefs, IGames>() {
        @Override
        public IGames get(GamePrefs entity) {
            return entity.game;
        }

        @Override
        public void set(GamePrefs entity, IGames value) {
            entity.game = value;
        }
    }).setPropertyName("getGame").setPropertyState(new Property<GamePrefs, PropertyState>() {
        @Override
        public PropertyState get(GamePrefs entity) {
            return entity.$game_state;
        }

        @Override
        public void set(GamePrefs entity, PropertyState value) {
            entity.$game_state = value;
        }
    }).setKey(true).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).setForeignKey(true)
            .setReferencedClass(Games.class).setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return Games.ID;
        }
    }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE)
            .setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return Games.PREFERENCES;
        }
    }).build());

    // do not save sensitive preferences in cleartext in DB
    public static final AttributeDelegate<GamePrefs, String> KEY = new AttributeDelegate<>(new AttributeBuilder("key",
            String.class).setProperty(new Property<GamePrefs, String>() {
        // KEY joins GAME in the primary key, so a game can hold at most one preference for each
        // key.
        @Override
        public String get(GamePrefs entity) {
            return entity.key;
        }

        @Override
        public void set(GamePrefs entity, String value) {
            entity.key = value;
        }
    }).setPropertyName("getKey").setPropertyState(new Property<GamePrefs, PropertyState>() {
        @Override
        public PropertyState get(GamePrefs entity) {
            return entity.$key_state;
        }

        @Override
        public void set(GamePrefs entity, PropertyState value) {
            entity.$key_state = value;
        }
    }).setKey(true).setGenerated(false).setLazy(false).setNullable(false).setUnique(false)
            .setConverter(new StringEncryptionConverter()).build());

    /**
     * Nullable, so a preference can exist with no value; the converter is applied to this column
     * as well as to KEY.
     */
    public static final AttributeDelegate<GamePrefs, String> VALUE = new AttributeDelegate<>(new AttributeBuilder("value",
            String.class).setProperty(new Property<GamePrefs, String>() {
        @Override
        public String get(GamePrefs entity) {
            return entity.value;
        }

        @Override
        public void set(GamePrefs entity, String value) {
            entity.value = value;
        }
    }).setPropertyName("getValue").setPropertyState(new Property<GamePrefs, PropertyState>() {
        @Override
        public PropertyState get(GamePrefs entity) {
            return entity.$value_state;
        }

        @Override
        public void set(GamePrefs entity, PropertyState value) {
            entity.$value_state = value;
        }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false)
            .setConverter(new StringEncryptionConverter()).build());

    /**
     * The factory creates empty instances for requery to fill while reading rows, and the proxy
     * provider gives requery each instance's proxy.
     */
    public static final Type<GamePrefs> $TYPE = new TypeBuilder<>(GamePrefs.class, "GamePrefs")
            .setBaseType(IGamePrefs.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false)
            .setView(false).setFactory(new Supplier<GamePrefs>() {
        @Override
        public GamePrefs get() {
            return new GamePrefs();
        }
    }).setProxyProvider(new Function<GamePrefs, EntityProxy<GamePrefs>>() {
        @Override
        public EntityProxy<GamePrefs> apply(GamePrefs entity) {
            return entity.$proxy;
        }
    }).addAttribute(GamePrefs.GAME).addAttribute(GamePrefs.VALUE).addAttribute(GamePrefs.KEY)
            .addExpression(GamePrefs.GAME_ID).build();

    /**
     * State slots for each attribute, read and written only through the PropertyState accessors
     * above.
     */
    private PropertyState $game_state;
    private PropertyState $key_state;
    private PropertyState $value_state;

    private IGames game;

    private String key;

    private String value;

    /**
     * The setters and the getter below go through this proxy, so requery records each change.
     */
    private final transient EntityProxy<GamePrefs> $proxy = new EntityProxy<>(this, GamePrefs.$TYPE);

    /**
     * Sets only the reference, and the stored gameId comes from that game's ID. Both the game and
     * a key must be set before insert, because both are non-null key parts.
     */
    public void setGame(IGames game) {
        $proxy.set(GAME, game);
    }

    public void setKey(String key) {
        $proxy.set(KEY, key);
    }

    /**
     * Returns the value as the entity holds it; conversion to and from the stored form happens
     * when requery reads or writes the row.
     */
    @Override
    public String getValue() {
        return (String) $proxy.get(VALUE);
    }

    public void setValue(String value) {
        $proxy.set(VALUE, value);
    }

    /**
     * Equality, hashing and text form all delegate to the proxy, so two GamePrefs compare by the
     * proxy's rules rather than by identity.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof GamePrefs && ((GamePrefs) obj).$proxy.equals($proxy);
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
