/*
 * Maps an invited contact, keyed by phone number, to a requery entity and links it many-to-many
 * with rooms. The static descriptors tell the framework how to read and write each private field
 * directly and where to keep that field's load state. $TYPE gathers them with a factory and a
 * proxy accessor. Every public getter and setter goes through the per-instance EntityProxy, which
 * uses those descriptors, so field values and their states stay in step.
 */
package games.kapow.db_stores.entities;

import io.requery.CascadeAction;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.AttributeDelegate;
import io.requery.meta.Cardinality;
import io.requery.meta.SetAttributeBuilder;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import java.util.Set;

public class InvitedContacts implements IInvitedContacts {

    /**
     * Marked as the key, so this column identifies each row. The raw Property reads and writes the
     * field without the proxy, which is how the framework fills it from a query result.
     */
    public static final AttributeDelegate<InvitedContacts, String> PHONE_NUMBER = new AttributeDelegate(new AttributeBuilder("phoneNumber", String.class)
    .setProperty(new Property<InvitedContacts, String>() {

        @Override
        public String get(InvitedContacts obj) {
            return obj.phoneNumber;
        }

        @Override
        public void set(InvitedContacts obj, String value) {
            obj.phoneNumber = value;
        }
    })
    .setPropertyName("getPhoneNumber")
    .setPropertyState(new Property<InvitedContacts, PropertyState>() {

        @Override
        public PropertyState get(InvitedContacts obj) {
            return obj.$phoneNumber_state;
        }

        @Override
        public void set(InvitedContacts obj, PropertyState state) {
            obj.$phoneNumber_state = state;
        }
    })
    .setKey(true)
    .setGenerated(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false).build());

    /**
     * The link to rooms lives in the Rooms_InvitedContacts join type rather than in a column here,
     * and Rooms.INVITED_CONTACTS is the other side of the same relation. With CascadeAction.SAVE,
     * saving a contact also saves the rooms held in this set.
     */
    public static final Attribute<InvitedContacts, Set<IRooms>> ROOMS = new SetAttributeBuilder("rooms", Set.class, IRooms.class)
    .setProperty(new Property<InvitedContacts, Set<IRooms>>() {

        @Override
        public Set<IRooms> get(InvitedContacts obj) {
            return obj.rooms;
        }

        @Override
        public void set(InvitedContacts obj, Set<IRooms> value) {
            obj.rooms = value;
        }
    })
    .setPropertyName("getRooms")
    .setPropertyState(new Property<InvitedContacts, PropertyState>() {

        @Override
        public PropertyState get(InvitedContacts obj) {
            return obj.$rooms_state;
        }

        @Override
        public void set(InvitedContacts obj, PropertyState state) {
            obj.$rooms_state = state;
        }
    })
    .setGenerated(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setCascadeAction(CascadeAction.SAVE)
    .setCardinality(Cardinality.MANY_TO_MANY)
    .setMappedAttribute(new Supplier<Attribute>() {

        @Override
        public Attribute get() {
            // The supplier defers reading Rooms.INVITED_CONTACTS until the model asks for it, so
            // this class can finish its static setup even if Rooms has not.
            return Rooms.INVITED_CONTACTS;
        }
    })
    .setReferencedClass(Rooms_InvitedContacts.class).build();

    /**
     * The factory builds empty instances for the framework to fill from rows. The proxy provider
     * exposes each entity's private proxy so the framework can reach its state.
     */
    public static final Type<InvitedContacts> $TYPE = new TypeBuilder(InvitedContacts.class, "InvitedContacts")
    .setBaseType(IInvitedContacts.class)
    .setCacheable(true)
    .setImmutable(false)
    .setReadOnly(false)
    .setStateless(false)
    .setView(false)
    .setFactory(new Supplier<InvitedContacts>() {
        @Override
        public InvitedContacts get() {
            return new InvitedContacts();
        }
    })
    .setProxyProvider(new Function<InvitedContacts, EntityProxy<InvitedContacts>>() {
        @Override
        public EntityProxy<InvitedContacts> apply(InvitedContacts entity) {
            return entity.$proxy;
        }
    })
    .addAttribute(ROOMS)
    .addAttribute(PHONE_NUMBER).build();

    private PropertyState $phoneNumber_state;
    private PropertyState $rooms_state;
    private String phoneNumber;
    private Set<IRooms> rooms;

    /**
     * Built per instance from the static $TYPE, which is ready before any constructor runs;
     * transient keeps it out of Java serialization.
     */
    private final transient EntityProxy<InvitedContacts> $proxy = new EntityProxy<InvitedContacts>(this, $TYPE);

    @Override
    public String getPhoneNumber() {
        return $proxy.get(PHONE_NUMBER);
    }

    public void setPhoneNumber(String phoneNumber) {
        $proxy.set(PHONE_NUMBER, phoneNumber);
    }

    /**
     * Equality and hashing both come from the proxy, so they agree with each other and follow the
     * proxy's view of the entity rather than object identity.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof InvitedContacts && ((InvitedContacts) obj).$proxy.equals(this.$proxy);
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
