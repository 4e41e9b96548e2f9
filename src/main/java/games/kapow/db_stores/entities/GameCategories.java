/*
 * Describes the requery mapping for a game category row: a string category id as the key, a
 * required name and an optional integer position. Each attribute descriptor pairs direct field
 * access with a state slot, and $TYPE registers all three with a factory and a proxy provider. The
 * public getters and setters route through the EntityProxy, so requery tracks loads and changes.
 * The row references no other table.
 */
package games.kapow.db_stores.entities;

import io.requery.meta.AttributeBuilder;
import io.requery.meta.AttributeDelegate;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

/**
 * Database model for storing information about the game categories.
 */
public class GameCategories implements IGameCategories {

    /**
     * The only key attribute, so two categories with the same id cannot both be stored.
     */
    public static final AttributeDelegate<GameCategories, String> CATEGORY_ID = new AttributeDelegate<>(new AttributeBuilder("categoryId",
            String.class).setProperty(new Property<GameCategories, String>() {
        @Override
        public String get(GameCategories entity) {
            return entity.categoryId;
        }

        @Override
        public void set(GameCategories entity, String value) {
            entity.categoryId = value;
        }
    }).setPropertyName("getCategoryId").setPropertyState(new Property<GameCategories, PropertyState>() {
        @Override
        public PropertyState get(GameCategories entity) {
            return entity.$categoryId_state;
        }

        @Override
        public void set(GameCategories entity, PropertyState value) {
            entity.$categoryId_state = value;
        }
    }).setKey(true).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build());

    /**
     * Not nullable, so a category needs its name set before it is inserted, or the database
     * rejects the row.
     */
    public static final AttributeDelegate<GameCategories, String> NAME = new AttributeDelegate<>(new AttributeBuilder("name",
            String.class).setProperty(new Property<GameCategories, String>() {
        @Override
        public String get(GameCategories entity) {
            return entity.name;
        }

        @Override
        public void set(GameCategories entity, String value) {
            entity.name = value;
        }
    }).setPropertyName("getName").setPropertyState(new Property<GameCategories, PropertyState>() {
        @Override
        public PropertyState get(GameCategories entity) {
            return entity.$name_state;
        }

        @Override
        public void set(GameCategories entity, PropertyState value) {
            entity.$name_state = value;
        }
    }).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build());

    /**
     * A boxed, nullable Integer, so null stands for a category with no position, which is distinct
     * from position 0.
     */
    public static final AttributeDelegate<GameCategories, Integer> POSITION = new AttributeDelegate<>(new AttributeBuilder("position",
            Integer.class).setProperty(new Property<GameCategories, Integer>() {
        @Override
        public Integer get(GameCategories entity) {
            return entity.position;
        }

        @Override
        public void set(GameCategories entity, Integer value) {
            entity.position = value;
        }
    }).setPropertyName("getPosition").setPropertyState(new Property<GameCategories, PropertyState>() {
        @Override
        public PropertyState get(GameCategories entity) {
            return entity.$position_state;
        }

        @Override
        public void set(GameCategories entity, PropertyState value) {
            entity.$position_state = value;
        }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build());

    /**
     * Cacheable and mutable. The factory supplies empty instances that requery fills through the
     * Property accessors when reading rows, and the proxy provider lets requery reach each
     * instance's proxy.
     */
    public static final Type<GameCategories> $TYPE = new TypeBuilder<>(GameCategories.class, "GameCategories")
            .setBaseType(IGameCategories.class).setCacheable(true).setImmutable(false).setReadOnly(false)
            .setStateless(false).setView(false).setFactory(new Supplier<GameCategories>() {
        @Override
        public GameCategories get() {
            return new GameCategories();
        }
    }).setProxyProvider(new Function<GameCategories, EntityProxy<GameCategories>>() {
        @Override
        public EntityProxy<GameCategories> apply(GameCategories entity) {
            return entity.$proxy;
        }
    }).addAttribute(GameCategories.CATEGORY_ID).addAttribute(GameCategories.POSITION).addAttribute(GameCategories.NAME)
            .build();

    /**
     * Hold each attribute's load and modification state; only requery writes them, through the
     * PropertyState accessors.
     */
    private PropertyState $categoryId_state;
    private PropertyState $name_state;
    private PropertyState $position_state;

    private String categoryId;

    private Integer position;

    private String name;

    /**
     * Built from $TYPE, which is static and therefore ready before any instance exists.
     */
    private final transient EntityProxy<GameCategories> $proxy = new EntityProxy<>(this, GameCategories.$TYPE);

    @Override
    public String getCategoryId() {
        return (String) $proxy.get(CATEGORY_ID);
    }

    /**
     * Setting through the proxy rather than the field lets requery mark the id as modified.
     */
    public void setCategoryId(String categoryId) {
        $proxy.set(CATEGORY_ID, categoryId);
    }

    @Override
    public String getName() {
        return (String) $proxy.get(NAME);
    }

    public void setName(String name) {
        $proxy.set(NAME, name);
    }

    @Override
    public Integer getPosition() {
        // The cast passes null through unchanged when no position is stored.
        return (Integer) $proxy.get(POSITION);
    }

    public void setPosition(Integer position) {
        $proxy.set(POSITION, position);
    }

    /**
     * Equality goes through the proxies rather than object identity, and hashCode and toString use
     * the same proxy so they agree with it.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof GameCategories && ((GameCategories) obj).$proxy.equals($proxy);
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
