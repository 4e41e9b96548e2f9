/*
 * Maps one stored record to requery. Static attribute descriptors say how to read and write each
 * backing field and its PropertyState, and $TYPE gathers them with a factory and a proxy provider.
 * Every public getter and setter goes through the per-instance EntityProxy rather than touching
 * fields directly. A record is identified by the triple gameId, userJid and name, the only
 * attributes marked as key. data and value pass through converters on their way to and from
 * storage, and synced has a column default of false. Static initialization order matters: each
 * descriptor must exist before $TYPE lists it.
 */
package games.kapow.db_stores.entities;

import games.kapow.db_stores.converters.AnyConverter;
import games.kapow.db_stores.converters.AnyEncryptionConverter;

import io.requery.meta.AttributeBuilder;
import io.requery.meta.AttributeDelegate;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

public class Pursuits implements IPursuits {
    /**
     * First part of the composite key; setKey(true) on GAME_ID, USER_JID and NAME together means
     * two records with the same game and user but a different name are separate rows. The first
     * Property gives the mapper direct access to the field, and the second gives it the paired
     * state slot it uses to track whether that field is loaded or modified.
     */
    public static final AttributeDelegate<Pursuits, String> GAME_ID = new AttributeDelegate<>(new AttributeBuilder(
            "gameId", String.class).setProperty(new Property<Pursuits, String>() {
        @Override
        public String get(Pursuits instance) {
            return instance.gameId;
        }

        @Override
        public void set(Pursuits instance, String instanceValue) {
            instance.gameId = instanceValue;
        }
    }).setPropertyName("getGameId").setPropertyState(new Property<Pursuits, PropertyState>() {
        @Override
        public PropertyState get(Pursuits instance) {
            return instance.$gameId_state;
        }

        @Override
        public void set(Pursuits instance, PropertyState instanceValue) {
            instance.$gameId_state = instanceValue;
        }
    }).setKey(true).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build());

    /**
     * Second part of the composite key, with the same rules as GAME_ID: required and supplied by
     * the caller.
     */
    public static final AttributeDelegate<Pursuits, String> USER_JID = new AttributeDelegate<>(new AttributeBuilder(
            "userJid", String.class).setProperty(new Property<Pursuits, String>() {
        @Override
        public String get(Pursuits instance) {
            return instance.userJid;
        }

        @Override
        public void set(Pursuits instance, String instanceValue) {
            instance.userJid = instanceValue;
        }
    }).setPropertyName("getUserJid").setPropertyState(new Property<Pursuits, PropertyState>() {
        @Override
        public PropertyState get(Pursuits instance) {
            return instance.$userJid_state;
        }

        @Override
        public void set(Pursuits instance, PropertyState instanceValue) {
            instance.$userJid_state = instanceValue;
        }
    }).setKey(true).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build());

    /**
     * Third part of the composite key; a row is unique only on the combination of all three, not
     * on this column alone.
     */
    public static final AttributeDelegate<Pursuits, String> NAME = new AttributeDelegate<>(new AttributeBuilder("name",
            String.class).setProperty(new Property<Pursuits, String>() {
        @Override
        public String get(Pursuits instance) {
            return instance.name;
        }

        @Override
        public void set(Pursuits instance, String instanceValue) {
            instance.name = instanceValue;
        }
    }).setPropertyName("getName").setPropertyState(new Property<Pursuits, PropertyState>() {
        @Override
        public PropertyState get(Pursuits instance) {
            return instance.$name_state;
        }

        @Override
        public void set(Pursuits instance, PropertyState instanceValue) {
            instance.$name_state = instanceValue;
        }
    }).setKey(true).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build());

    /**
     * Declared as Object, so what the column holds depends entirely on AnyConverter. Unlike VALUE
     * it is not nullable, so a null here fails when the row is written.
     */
    public static final AttributeDelegate<Pursuits, Object> DATA = new AttributeDelegate<>(new AttributeBuilder("data",
            Object.class).setProperty(new Property<Pursuits, Object>() {
        @Override
        public Object get(Pursuits instance) {
            return instance.data;
        }

        @Override
        public void set(Pursuits instance, Object instanceValue) {
            instance.data = instanceValue;
        }
    }).setPropertyName("getData").setPropertyState(new Property<Pursuits, PropertyState>() {
        @Override
        public PropertyState get(Pursuits instance) {
            return instance.$data_state;
        }

        @Override
        public void set(Pursuits instance, PropertyState instanceValue) {
            instance.$data_state = instanceValue;
        }
    }).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).setConverter(new AnyConverter())
            .build());

    /**
     * Nullable Object whose stored form is produced by AnyEncryptionConverter; it may be left
     * unset on insert.
     */
    public static final AttributeDelegate<Pursuits, Object> VALUE = new AttributeDelegate<>(new AttributeBuilder("value",
            Object.class).setProperty(new Property<Pursuits, Object>() {
        @Override
        public Object get(Pursuits instance) {
            return instance.value;
        }

        @Override
        public void set(Pursuits instance, Object instanceValue) {
            instance.value = instanceValue;
        }
    }).setPropertyName("getValue").setPropertyState(new Property<Pursuits, PropertyState>() {
        @Override
        public PropertyState get(Pursuits instance) {
            return instance.$value_state;
        }

        @Override
        public void set(Pursuits instance, PropertyState instanceValue) {
            instance.$value_state = instanceValue;
        }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setConverter(
            new AnyEncryptionConverter()).build());

    /**
     * Required plain string with no converter; it is not part of the key, so several rows for one
     * key triple cannot differ only by type.
     */
    public static final AttributeDelegate<Pursuits, String> TYPE = new AttributeDelegate<>(new AttributeBuilder(
            "type", String.class).setProperty(new Property<Pursuits, String>() {
        @Override
        public String get(Pursuits instance) {
            return instance.type;
        }

        @Override
        public void set(Pursuits instance, String instanceValue) {
            instance.type = instanceValue;
        }
    }).setPropertyName("getType").setPropertyState(new Property<Pursuits, PropertyState>() {
        @Override
        public PropertyState get(Pursuits instance) {
            return instance.$type_state;
        }

        @Override
        public void set(Pursuits instance, PropertyState instanceValue) {
            instance.$type_state = instanceValue;
        }
    }).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build());

    /**
     * Required plain string stored as is, with the same rules as TYPE.
     */
    public static final AttributeDelegate<Pursuits, String> STORAGE_TYPE = new AttributeDelegate<>(new AttributeBuilder(
            "storageType", String.class).setProperty(new Property<Pursuits, String>() {
        @Override
        public String get(Pursuits instance) {
            return instance.storageType;
        }

        @Override
        public void set(Pursuits instance, String instanceValue) {
            instance.storageType = instanceValue;
        }
    }).setPropertyName("getStorageType").setPropertyState(new Property<Pursuits, PropertyState>() {
        @Override
        public PropertyState get(Pursuits instance) {
            return instance.$storageType_state;
        }

        @Override
        public void set(Pursuits instance, PropertyState instanceValue) {
            instance.$storageType_state = instanceValue;
        }
    }).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build());

    /**
     * Declared with Boolean.TYPE and a BooleanProperty so the mapper can use getBoolean and
     * setBoolean on the primitive field without boxing. The boxed get and set below wrap the same
     * field.
     */
    public static final AttributeDelegate<Pursuits, Boolean> SYNCED = new AttributeDelegate<>(new AttributeBuilder(
            "synced", Boolean.TYPE).setProperty(new BooleanProperty<Pursuits>() {
        @Override
        public Boolean get(Pursuits instance) {
            return Boolean.valueOf(instance.synced);
        }

        @Override
        public void set(Pursuits instance, Boolean instanceValue) {
            // Unboxes the incoming value, so passing a null Boolean through this path throws
            // NullPointerException.
            instance.synced = instanceValue.booleanValue();
        }

        @Override
        public boolean getBoolean(Pursuits instance) {
            return instance.synced;
        }

        @Override
        public void setBoolean(Pursuits instance, boolean instanceValue) {
            instance.synced = instanceValue;
        }
    }).setPropertyName("isSynced").setPropertyState(new Property<Pursuits, PropertyState>() {
        @Override
        public PropertyState get(Pursuits instance) {
            return instance.$synced_state;
        }

        @Override
        public void set(Pursuits instance, PropertyState instanceValue) {
            instance.$synced_state = instanceValue;
        }
    }).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).setDefaultValue(
            "false").build());

    /**
     * Optional label; nullable and not part of the key, so it can change without changing which
     * row is addressed.
     */
    public static final AttributeDelegate<Pursuits, String> DISPLAY_NAME = new AttributeDelegate<>(new AttributeBuilder(
            "displayName", String.class).setProperty(new Property<Pursuits, String>() {
        @Override
        public String get(Pursuits instance) {
            return instance.displayName;
        }

        @Override
        public void set(Pursuits instance, String instanceValue) {
            instance.displayName = instanceValue;
        }
    }).setPropertyName("getDisplayName").setPropertyState(new Property<Pursuits, PropertyState>() {
        @Override
        public PropertyState get(Pursuits instance) {
            return instance.$displayName_state;
        }

        @Override
        public void set(Pursuits instance, PropertyState instanceValue) {
            instance.$displayName_state = instanceValue;
        }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build());

    /**
     * Must follow all attribute delegates, because static fields initialize in source order and
     * any descriptor declared below this line would still be null when addAttribute runs. The
     * factory gives the mapper a blank instance to fill when it loads a row. The proxy provider
     * returns that instance's own proxy.
     */
    public static final Type<Pursuits> $TYPE = new TypeBuilder<>(Pursuits.class, "Pursuits").setBaseType(
            IPursuits.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(
            false).setView(false).setFactory(new Supplier<Pursuits>() {
        @Override
        public Pursuits get() {
            return new Pursuits();
        }
    }).setProxyProvider(new Function<Pursuits, EntityProxy<Pursuits>>() {
        @Override
        public EntityProxy<Pursuits> apply(Pursuits instance) {
            return instance.$proxy;
        }
    }).addAttribute(DATA).addAttribute(USER_JID).addAttribute(SYNCED).addAttribute(GAME_ID).addAttribute(
            VALUE).addAttribute(TYPE).addAttribute(STORAGE_TYPE).addAttribute(DISPLAY_NAME).addAttribute(
            NAME).build();

    /**
     * Reads through the proxy so the mapper can serve the value it loaded; the result is whatever
     * AnyConverter produced on load, or what setData last stored.
     */
    @Override
    public Object getData() {
        return $proxy.get(DATA);
    }

    /**
     * Setting through the proxy rather than the field lets it record the attribute as modified, so
     * the next update writes it.
     */
    public void setData(Object data) {
        $proxy.set(DATA, data);
    }

    @Override
    public String getDisplayName() {
        return (String) $proxy.get(DISPLAY_NAME);
    }

    public void setDisplayName(String displayName) {
        $proxy.set(DISPLAY_NAME, displayName);
    }

    @Override
    public String getGameId() {
        return (String) $proxy.get(GAME_ID);
    }

    public void setGameId(String gameId) {
        $proxy.set(GAME_ID, gameId);
    }

    @Override
    public String getName() {
        return (String) $proxy.get(NAME);
    }

    public void setName(String name) {
        $proxy.set(NAME, name);
    }

    @Override
    public String getStorageType() {
        return (String) $proxy.get(STORAGE_TYPE);
    }

    public void setStorageType(String storageType) {
        $proxy.set(STORAGE_TYPE, storageType);
    }

    @Override
    public String getType() {
        return (String) $proxy.get(TYPE);
    }

    public void setType(String type) {
        $proxy.set(TYPE, type);
    }

    @Override
    public String getUserJid() {
        return (String) $proxy.get(USER_JID);
    }

    public void setUserJid(String userJid) {
        $proxy.set(USER_JID, userJid);
    }

    @Override
    public Object getValue() {
        return $proxy.get(VALUE);
    }

    public void setValue(Object value) {
        $proxy.set(VALUE, value);
    }

    /**
     * Unboxes the proxy's Boolean; the primitive field starts as false for a new instance.
     */
    @Override
    public boolean isSynced() {
        return ((Boolean) $proxy.get(SYNCED)).booleanValue();
    }

    /**
     * Boxes the argument because the proxy's set takes an object value; it lands in the primitive
     * field through the BooleanProperty above.
     */
    public void setSynced(boolean synced) {
        $proxy.set(SYNCED, Boolean.valueOf(synced));
    }

    /**
     * Backing fields are reached only through the Property objects above. Each value has a paired
     * PropertyState slot that the proxy reads and writes.
     */
    private Object data;
    private PropertyState $data_state;
    private String displayName;
    private PropertyState $displayName_state;
    private String gameId;
    private PropertyState $gameId_state;
    private String name;
    private PropertyState $name_state;
    private String storageType;
    private PropertyState $storageType_state;
    private boolean synced;
    private PropertyState $synced_state;
    private String type;
    private PropertyState $type_state;
    private String userJid;
    private PropertyState $userJid_state;
    private Object value;
    private PropertyState $value_state;
    /**
     * Built per instance from the static $TYPE, which is complete before any instance can exist.
     * transient keeps it out of Java serialization.
     */
    private final transient EntityProxy<Pursuits> $proxy = new EntityProxy<>(this, $TYPE);

    /**
     * Returns false for null or any non-Pursuits object, because instanceof fails. Otherwise
     * equality is whatever the two proxies decide.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Pursuits)) {
            return false;
        }
        return ((Pursuits)obj).$proxy.equals($proxy);
    }

    /**
     * Uses the same proxy as equals, so equal instances give equal hash codes.
     */
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * Text comes from the proxy, not from the fields directly.
     */
    @Override
    public String toString() {
        return $proxy.toString();
    }

}
