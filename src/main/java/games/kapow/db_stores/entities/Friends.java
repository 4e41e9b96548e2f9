/*
 * Describes the requery mapping for a friend row, keyed by a one-to-one reference to a profile
 * through the jid column, plus a last-seen timestamp that defaults to zero. Static descriptors
 * give requery direct field access and state tracking, and $TYPE ties them to a factory and a
 * proxy provider. Instance accessors go through the EntityProxy, so loads and changes are tracked,
 * and equality, hashing and text form also come from that proxy.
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
import io.requery.proxy.LongProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

/**
 * Database model for storing information about the user's friends.
 */
public class Friends implements IFriends {

    /**
     * Exposes the jid foreign-key column as a plain string expression, so queries can filter by
     * profile id without loading the Profiles entity. Deleting or updating that profile cascades
     * to this row.
     */
    public static final QueryExpression<String> PROFILE_ID = new AttributeBuilder("jid", String.class).setKey(true)
            .setGenerated(false).setLazy(false).setNullable(false).setUnique(false).setForeignKey(true)
            .setReferencedClass(Profiles.class).setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return Profiles.JID;
        }
    }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE).build();

    /**
     * The object view of the same jid column, serving as the primary key. Because jid alone is the
     * key, each profile has at most one friend row. No mapped attribute on Profiles is named here.
     */
    public static final AttributeDelegate<Friends, IProfiles> PROFILE = new AttributeDelegate<>(new AttributeBuilder("jid",
            IProfiles.class).setProperty(new Property<Friends, IProfiles>() {
        @Override
        public IProfiles get(Friends entity) {
            return entity.profile;
        }

        @Override
        public void set(Friends entity, IProfiles value) {
            entity.profile = value;
        }
    }).setPropertyName("getProfile").setPropertyState(new Property<Friends, PropertyState>() {
        @Override
        public PropertyState get(Friends entity) {
            return entity.$profile_state;
        }

        @Override
        public void set(Friends entity, PropertyState value) {
            entity.$profile_state = value;
        }
    }).setKey(true).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).setForeignKey(true)
            .setReferencedClass(Profiles.class).setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return Profiles.JID;
        }
    }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.ONE_TO_ONE).build());

    /**
     * LongProperty adds getLong and setLong, so requery can move the primitive value without
     * boxing, while the Long overloads serve the generic path. The column is not nullable and has
     * a default of 0, matching the zero that a new long field starts with.
     */
    public static final AttributeDelegate<Friends, Long> LAST_SEEN_TIMESTAMP = new AttributeDelegate<>(new AttributeBuilder("lastSeenTimestamp",
            long.class).setProperty(new LongProperty<Friends>() {
        @Override
        public Long get(Friends entity) {
            return entity.lastSeenTimestamp;
        }

        @Override
        public void set(Friends entity, Long value) {
            entity.lastSeenTimestamp = value;
        }

        @Override
        public long getLong(Friends entity) {
            return entity.lastSeenTimestamp;
        }

        @Override
        public void setLong(Friends entity, long value) {
            entity.lastSeenTimestamp = value;
        }
    }).setPropertyName("getLastSeenTimestamp").setPropertyState(new Property<Friends, PropertyState>() {
        @Override
        public PropertyState get(Friends entity) {
            return entity.$lastSeenTimestamp_state;
        }

        @Override
        public void set(Friends entity, PropertyState value) {
            entity.$lastSeenTimestamp_state = value;
        }
    }).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).setDefaultValue("0").build());

    /**
     * PROFILE_ID is added as an expression, not an attribute, so queries can use it without it
     * becoming a second mapped field beside PROFILE.
     */
    public static final Type<Friends> $TYPE = new TypeBuilder<>(Friends.class, "Friends").setBaseType(IFriends.class)
            .setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false)
            .setFactory(new Supplier<Friends>() {
        @Override
        public Friends get() {
            return new Friends();
        }
    }).setProxyProvider(new Function<Friends, EntityProxy<Friends>>() {
        @Override
        public EntityProxy<Friends> apply(Friends entity) {
            return entity.$proxy;
        }
    }).addAttribute(Friends.PROFILE).addAttribute(Friends.LAST_SEEN_TIMESTAMP).addExpression(Friends.PROFILE_ID).build();

    private PropertyState $lastSeenTimestamp_state;
    private PropertyState $profile_state;

    private IProfiles profile;

    /**
     * A new instance starts at 0, the same value as the column default.
     */
    private long lastSeenTimestamp;

    private final transient EntityProxy<Friends> $proxy = new EntityProxy<>(this, Friends.$TYPE);

    @Override
    public IProfiles getProfile() {
        return (IProfiles) $proxy.get(PROFILE);
    }

    public void setProfile(IProfiles profile) {
        $proxy.set(PROFILE, profile);
    }

    @Override
    public long getLastSeenTimestamp() {
        return (Long) $proxy.get(LAST_SEEN_TIMESTAMP);
    }

    /**
     * Equality and hashing both defer to the proxy, which keeps them consistent with each other
     * instead of relying on object identity.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof Friends && ((Friends) obj).$proxy.equals($proxy);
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
