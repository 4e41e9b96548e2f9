/*
 * Maps a chat message to a requery entity whose identity combines client id, server id and
 * recipient jid. It also holds a sender, a timestamp, a type and optional text and data type. Each
 * static descriptor pairs a field accessor with a state accessor, and $TYPE collects them. Each
 * instance's EntityProxy routes all reads and writes through those descriptors. Only the timestamp
 * is primitive, so it alone uses a LongProperty that can move the value without boxing.
 */
package games.kapow.db_stores.entities;

import io.requery.meta.AttributeBuilder;
import io.requery.meta.AttributeDelegate;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.LongProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

public class Messages implements IMessages {

    /**
     * First of three key columns. CLIENT_ID, SERVER_ID and TO_JID together identify a row, so the
     * same client id may recur as long as the server id or recipient differs.
     */
    public static final AttributeDelegate<Messages, String> CLIENT_ID = new AttributeDelegate(new AttributeBuilder("clientId", String.class)
    .setProperty(new Property<Messages, String>() {

        @Override
        public String get(Messages obj) {
            return obj.clientId;
        }

        @Override
        public void set(Messages obj, String value) {
            obj.clientId = value;
        }
    })
    .setPropertyName("getClientId")
    .setPropertyState(new Property<Messages, PropertyState>() {

        @Override
        public PropertyState get(Messages obj) {
            return obj.$clientId_state;
        }

        @Override
        public void set(Messages obj, PropertyState state) {
            obj.$clientId_state = state;
        }
    })
    .setKey(true)
    .setGenerated(false)
    .setLazy(false)
    .setNullable(false)
    .setUnique(false).build());

    /**
     * Second key part; like the other two, it is declared non-nullable.
     */
    public static final AttributeDelegate<Messages, String> SERVER_ID = new AttributeDelegate(new AttributeBuilder("serverId", String.class)
    .setProperty(new Property<Messages, String>() {

        @Override
        public String get(Messages obj) {
            return obj.serverId;
        }

        @Override
        public void set(Messages obj, String value) {
            obj.serverId = value;
        }
    })
    .setPropertyName("getServerId")
    .setPropertyState(new Property<Messages, PropertyState>() {

        @Override
        public PropertyState get(Messages obj) {
            return obj.$serverId_state;
        }

        @Override
        public void set(Messages obj, PropertyState state) {
            obj.$serverId_state = state;
        }
    })
    .setKey(true)
    .setGenerated(false)
    .setLazy(false)
    .setNullable(false)
    .setUnique(false).build());

    /**
     * Third key part, so copies of one message sent to different recipients are distinct rows.
     */
    public static final AttributeDelegate<Messages, String> TO_JID = new AttributeDelegate(new AttributeBuilder("toJid", String.class)
    .setProperty(new Property<Messages, String>() {

        @Override
        public String get(Messages obj) {
            return obj.toJid;
        }

        @Override
        public void set(Messages obj, String value) {
            obj.toJid = value;
        }
    })
    .setPropertyName("getToJid")
    .setPropertyState(new Property<Messages, PropertyState>() {

        @Override
        public PropertyState get(Messages obj) {
            return obj.$toJid_state;
        }

        @Override
        public void set(Messages obj, PropertyState state) {
            obj.$toJid_state = state;
        }
    })
    .setKey(true)
    .setGenerated(false)
    .setLazy(false)
    .setNullable(false)
    .setUnique(false).build());

    /**
     * Not in the key, so two rows that differ only by sender would share one identity.
     */
    public static final AttributeDelegate<Messages, String> FROM_JID = new AttributeDelegate(new AttributeBuilder("fromJid", String.class)
    .setProperty(new Property<Messages, String>() {

        @Override
        public String get(Messages obj) {
            return obj.fromJid;
        }

        @Override
        public void set(Messages obj, String value) {
            obj.fromJid = value;
        }
    })
    .setPropertyName("getFromJid")
    .setPropertyState(new Property<Messages, PropertyState>() {

        @Override
        public PropertyState get(Messages obj) {
            return obj.$fromJid_state;
        }

        @Override
        public void set(Messages obj, PropertyState state) {
            obj.$fromJid_state = state;
        }
    })
    .setGenerated(false)
    .setLazy(false)
    .setNullable(false)
    .setUnique(false).build());

    /**
     * The column is declared as primitive long. The LongProperty's getLong and setLong pass the
     * value without boxing, while get and set box and unbox it.
     */
    public static final AttributeDelegate<Messages, Long> TIMESTAMP = new AttributeDelegate(new AttributeBuilder("timestamp", long.class)
    .setProperty(new LongProperty<Messages>() {

        @Override
        public Long get(Messages obj) {
            return obj.timestamp;
        }

        @Override
        public void set(Messages obj, Long value) {
            // Assigning a Long to the primitive field unboxes it, so a null value throws
            // NullPointerException here.
            obj.timestamp = value;
        }

        @Override
        public long getLong(Messages obj) {
            return obj.timestamp;
        }

        @Override
        public void setLong(Messages obj, long value) {
            obj.timestamp = value;
        }
    })
    .setPropertyName("getTimestamp")
    .setPropertyState(new Property<Messages, PropertyState>() {

        @Override
        public PropertyState get(Messages obj) {
            return obj.$timestamp_state;
        }

        @Override
        public void set(Messages obj, PropertyState state) {
            obj.$timestamp_state = state;
        }
    })
    .setGenerated(false)
    .setLazy(false)
    .setNullable(false)
    .setUnique(false).build());

    public static final AttributeDelegate<Messages, String> TYPE = new AttributeDelegate(new AttributeBuilder("type", String.class)
    .setProperty(new Property<Messages, String>() {

        @Override
        public String get(Messages obj) {
            return obj.type;
        }

        @Override
        public void set(Messages obj, String value) {
            obj.type = value;
        }
    })
    .setPropertyName("getType")
    .setPropertyState(new Property<Messages, PropertyState>() {

        @Override
        public PropertyState get(Messages obj) {
            return obj.$type_state;
        }

        @Override
        public void set(Messages obj, PropertyState state) {
            obj.$type_state = state;
        }
    })
    .setGenerated(false)
    .setLazy(false)
    .setNullable(false)
    .setUnique(false).build());

    /**
     * TEXT and DATA_TYPE are the only nullable columns in this entity, so a message may carry
     * neither.
     */
    public static final AttributeDelegate<Messages, String> TEXT = new AttributeDelegate(new AttributeBuilder("text", String.class)
    .setProperty(new Property<Messages, String>() {

        @Override
        public String get(Messages obj) {
            return obj.text;
        }

        @Override
        public void set(Messages obj, String value) {
            obj.text = value;
        }
    })
    .setPropertyName("getText")
    .setPropertyState(new Property<Messages, PropertyState>() {

        @Override
        public PropertyState get(Messages obj) {
            return obj.$text_state;
        }

        @Override
        public void set(Messages obj, PropertyState state) {
            obj.$text_state = state;
        }
    })
    .setGenerated(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false).build());

    public static final AttributeDelegate<Messages, String> DATA_TYPE = new AttributeDelegate(new AttributeBuilder("dataType", String.class)
    .setProperty(new Property<Messages, String>() {

        @Override
        public String get(Messages obj) {
            return obj.dataType;
        }

        @Override
        public void set(Messages obj, String value) {
            obj.dataType = value;
        }
    })
    .setPropertyName("getDataType")
    .setPropertyState(new Property<Messages, PropertyState>() {

        @Override
        public PropertyState get(Messages obj) {
            return obj.$dataType_state;
        }

        @Override
        public void set(Messages obj, PropertyState state) {
            obj.$dataType_state = state;
        }
    })
    .setGenerated(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false).build());

    /**
     * Registers all eight attributes. The factory yields blank messages for the framework to fill
     * from rows, and the proxy provider hands the framework each instance's private proxy.
     */
    public static final Type<Messages> $TYPE = new TypeBuilder(Messages.class, "Messages")
    .setBaseType(IMessages.class)
    .setCacheable(true)
    .setImmutable(false)
    .setReadOnly(false)
    .setStateless(false)
    .setView(false)
    .setFactory(new Supplier<Messages>() {
        @Override
        public Messages get() {
            return new Messages();
        }
    })
    .setProxyProvider(new Function<Messages, EntityProxy<Messages>>() {
        @Override
        public EntityProxy<Messages> apply(Messages entity) {
            return entity.$proxy;
        }
    })
    .addAttribute(SERVER_ID)
    .addAttribute(CLIENT_ID)
    .addAttribute(TIMESTAMP)
    .addAttribute(FROM_JID)
    .addAttribute(TEXT)
    .addAttribute(TO_JID)
    .addAttribute(TYPE)
    .addAttribute(DATA_TYPE).build();

    /**
     * One state field per attribute, reached only through that attribute's state Property, so the
     * proxy can tell loaded values from changed ones.
     */
    private PropertyState $clientId_state;
    private PropertyState $dataType_state;
    private PropertyState $fromJid_state;
    private PropertyState $serverId_state;
    private PropertyState $text_state;
    private PropertyState $timestamp_state;
    private PropertyState $toJid_state;
    private PropertyState $type_state;
    private String clientId;
    private String dataType;
    private String fromJid;
    private String serverId;
    private String text;
    /**
     * Primitive, so it holds 0 rather than null until a value is set or loaded.
     */
    private long timestamp;
    private String toJid;
    private String type;

    /**
     * One proxy per instance, created from the static $TYPE; transient keeps it out of Java
     * serialization.
     */
    private final transient EntityProxy<Messages> $proxy = new EntityProxy<Messages>(this, $TYPE);

    /**
     * Writes go through the proxy so that it updates $clientId_state along with the field.
     */
    public void setClientId(String clientId) {
        $proxy.set(CLIENT_ID, clientId);
    }

    @Override
    public String getServerId() {
        return $proxy.get(SERVER_ID);
    }

    public void setServerId(String serverId) {
        $proxy.set(SERVER_ID, serverId);
    }

    @Override
    public String getToJid() {
        return $proxy.get(TO_JID);
    }

    public void setToJid(String toJid) {
        $proxy.set(TO_JID, toJid);
    }

    @Override
    public String getFromJid() {
        return $proxy.get(FROM_JID);
    }

    public void setFromJid(String fromJid) {
        $proxy.set(FROM_JID, fromJid);
    }

    /**
     * The proxy hands back a boxed Long, which is unboxed here to match the primitive return type.
     */
    @Override
    public long getTimestamp() {
        return $proxy.get(TIMESTAMP);
    }

    /**
     * The long is boxed to pass through the generic proxy set. It comes from a primitive, so no
     * null reaches the field's unboxing from here.
     */
    public void setTimestamp(long timestamp) {
        $proxy.set(TIMESTAMP, timestamp);
    }

    @Override
    public String getType() {
        return $proxy.get(TYPE);
    }

    public void setType(String type) {
        $proxy.set(TYPE, type);
    }

    @Override
    public String getText() {
        return $proxy.get(TEXT);
    }

    public void setText(String text) {
        $proxy.set(TEXT, text);
    }

    @Override
    public String getDataType() {
        return $proxy.get(DATA_TYPE);
    }

    public void setDataType(String dataType) {
        $proxy.set(DATA_TYPE, dataType);
    }

    /**
     * Equality and hashing both come from the proxy, so they stay consistent with each other
     * rather than using object identity.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof Messages && ((Messages) obj).$proxy.equals(this.$proxy);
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
