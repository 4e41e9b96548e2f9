/*
 * Maps one preference entry that belongs to a room: the owning room and an entry key together
 * identify it, and value holds its optional content. The room link is a many-to-one foreign key on
 * the roomJid column. It points at Rooms.ROOM_JID and is mirrored by Rooms.PREFERENCES, with
 * deletes and updates cascading from the room. KEY and VALUE pass through
 * StringEncryptionConverter. Attribute descriptors feed $TYPE, and the setters and the single
 * getter go through the EntityProxy.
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

public class RoomPrefs implements IRoomPrefs {
    /**
     * Stored in the roomJid column, but the field holds an IRooms object that the mapper resolves
     * through Rooms.ROOM_JID. With CASCADE on delete and update, removing or re-keying a room
     * carries over to its preferences. CascadeAction.SAVE makes saving a preference also save the
     * referenced room. The referenced and mapped attributes sit inside Suppliers, so Rooms' static
     * fields are read only when needed and not during this class's static initialization.
     */
    public static final AttributeDelegate<RoomPrefs, IRooms> ROOM = new AttributeDelegate<>(new AttributeBuilder(
            "roomJid", IRooms.class).setProperty(new Property<RoomPrefs, IRooms>() {
        @Override
        public IRooms get(RoomPrefs instance) {
            return instance.room;
        }

        @Override
        public void set(RoomPrefs instance, IRooms instanceValue) {
            instance.room = instanceValue;
        }
    }).setPropertyName("getRoom").setPropertyState(new Property<RoomPrefs, PropertyState>() {
        @Override
        public PropertyState get(RoomPrefs instance) {
            return instance.$room_state;
        }

        @Override
        public void set(RoomPrefs instance, PropertyState instanceValue) {
            instance.$room_state = instanceValue;
        }
    }).setKey(true).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).setForeignKey(
            true).setReferencedClass(Rooms.class).setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return Rooms.ROOM_JID;
        }
    }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(
            ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(
            Cardinality.MANY_TO_ONE).setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return Rooms.PREFERENCES;
        }
    }).build());

    /**
     * Second half of the composite key with ROOM. It passes through the same converter as VALUE
     * and must be set before insert, since it is neither nullable nor generated.
     */
    public static final AttributeDelegate<RoomPrefs, String> KEY = new AttributeDelegate<>(new AttributeBuilder(
            "key", String.class).setProperty(new Property<RoomPrefs, String>() {
        @Override
        public String get(RoomPrefs instance) {
            return instance.key;
        }

        @Override
        public void set(RoomPrefs instance, String instanceValue) {
            instance.key = instanceValue;
        }
    }).setPropertyName("getKey").setPropertyState(new Property<RoomPrefs, PropertyState>() {
        @Override
        public PropertyState get(RoomPrefs instance) {
            return instance.$key_state;
        }

        @Override
        public void set(RoomPrefs instance, PropertyState instanceValue) {
            instance.$key_state = instanceValue;
        }
    }).setKey(true).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).setConverter(
            new StringEncryptionConverter()).build());

    /**
     * Describes the same roomJid column as a plain String, with no property or state accessors, so
     * queries can filter by room id without holding an IRooms instance. It is registered with
     * addExpression rather than addAttribute, so it never becomes a field of the entity.
     */
    public static final QueryExpression<String> ROOM_ID = new AttributeBuilder("roomJid", String.class).setKey(
            true).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).setForeignKey(
            true).setReferencedClass(Rooms.class).setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return Rooms.ROOM_JID;
        }
    }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(
            ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setMappedAttribute(
            new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return Rooms.PREFERENCES;
                }
            }).build();

    /**
     * Optional content of the entry; nullable, so an entry can exist with only its room and key
     * set.
     */
    public static final AttributeDelegate<RoomPrefs, String> VALUE = new AttributeDelegate<>(new AttributeBuilder(
            "value", String.class).setProperty(new Property<RoomPrefs, String>() {
        @Override
        public String get(RoomPrefs instance) {
            return instance.value;
        }

        @Override
        public void set(RoomPrefs instance, String instanceValue) {
            instance.value = instanceValue;
        }
    }).setPropertyName("getValue").setPropertyState(new Property<RoomPrefs, PropertyState>() {
        @Override
        public PropertyState get(RoomPrefs instance) {
            return instance.$value_state;
        }

        @Override
        public void set(RoomPrefs instance, PropertyState instanceValue) {
            instance.$value_state = instanceValue;
        }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setConverter(
            new StringEncryptionConverter()).build());

    /**
     * Declared after every descriptor it registers, for the same static-order reason that applies
     * to any class whose descriptors are listed in its type. The factory supplies blank instances
     * for loading, and ROOM_ID is added as a query expression alongside the three attributes.
     */
    public static final Type<RoomPrefs> $TYPE = new TypeBuilder<>(RoomPrefs.class, "RoomPrefs").setBaseType(
            IRoomPrefs.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(
            false).setView(false).setFactory(new Supplier<RoomPrefs>() {
        @Override
        public RoomPrefs get() {
            return new RoomPrefs();
        }
    }).setProxyProvider(new Function<RoomPrefs, EntityProxy<RoomPrefs>>() {
        @Override
        public EntityProxy<RoomPrefs> apply(RoomPrefs instance) {
            return instance.$proxy;
        }
    }).addAttribute(VALUE).addAttribute(ROOM).addAttribute(KEY).addExpression(ROOM_ID).build();

    /**
     * The only getter here; room and key have no accessor on this class and are reached through
     * the proxy or the attributes.
     */
    @Override
    public String getValue() {
        return (String) $proxy.get(VALUE);
    }

    public void setKey(String key) {
        $proxy.set(KEY, key);
    }

    /**
     * Stores the room object itself. Because of CascadeAction.SAVE, a later save of this entry
     * also saves that room.
     */
    public void setRoom(IRooms room) {
        $proxy.set(ROOM, room);
    }

    public void setValue(String value) {
        $proxy.set(VALUE, value);
    }

    private String key;
    private PropertyState $key_state;
    private IRooms room;
    private PropertyState $room_state;
    private String value;
    private PropertyState $value_state;
    /**
     * Built per instance from the completed static $TYPE and kept out of Java serialization by
     * transient.
     */
    private final transient EntityProxy<RoomPrefs> $proxy = new EntityProxy<>(this, $TYPE);

    /**
     * Returns false for null or any non-RoomPrefs object; otherwise the two proxies decide
     * equality, and hashCode and toString below use the same proxy.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof RoomPrefs)) {
            return false;
        }
        return ((RoomPrefs)obj).$proxy.equals($proxy);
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
