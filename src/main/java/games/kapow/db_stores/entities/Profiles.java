/*
 * Maps a user profile to a requery entity keyed by its jid. It holds names, an image URI, contact
 * and country details, a gender and a dirty flag. Every accessor delegates to the instance's
 * EntityProxy, which touches the private fields through the nested Property classes and tracks
 * each attribute in the $..._state fields. jid is the key; firstName, imageUri, gender and dirty
 * are non-nullable; lastName, mobile, countryCode and facebookId may be null. $TYPE bundles the
 * constants, so it must stay declared after every constant it adds.
 */
package games.kapow.db_stores.entities;

import games.kapow.db_stores.models.Gender;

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

public class Profiles implements IProfiles {

    /**
     * Key value. Players rows refer to it through their playerJid column, and deleting a profile
     * cascades to those rows.
     */
    private String jid;
    @Override
    public String getJid() {
        return $proxy.get(JID);
    }

    public void setJid(String jid) {
        // Changes only this object. Player rows follow a changed jid in the database because their
        // foreign keys use CASCADE on update.
        $proxy.set(JID, jid);
    }

    private String firstName;
    @Override
    public String getFirstName() {
        return $proxy.get(FIRST_NAME);
    }

    public void setFirstName(String firstName) {
        $proxy.set(FIRST_NAME, firstName);
    }

    private String lastName;
    @Override
    public String getLastName() {
        return $proxy.get(LAST_NAME);
    }

    public void setLastName(String lastName) {
        $proxy.set(LAST_NAME, lastName);
    }

    private String imageUri;
    @Override
    public String getImageUri() {
        return $proxy.get(IMAGE_URI);
    }

    public void setImageUri(String imageUri) {
        $proxy.set(IMAGE_URI, imageUri);
    }

    /**
     * Written here only through setFacebookId. The proxy reads it through FacebookIdProperty.
     */
    private String facebookId;
    public void setFacebookId(String facebookId) {
        $proxy.set(FACEBOOK_ID, facebookId);
    }

    /**
     * Written here only through setMobile. The proxy reads it through MobileProperty.
     */
    private String mobile;
    public void setMobile(String mobile) {
        $proxy.set(MOBILE, mobile);
    }

    private String countryCode;
    @Override
    public String getCountryCode() {
        return $proxy.get(COUNTRY_CODE);
    }

    public void setCountryCode(String countryCode) {
        $proxy.set(COUNTRY_CODE, countryCode);
    }

    private Gender gender;
    @Override
    public Gender getGender() {
        return $proxy.get(GENDER);
    }

    public void setGender(Gender gender) {
        $proxy.set(GENDER, gender);
    }

    /**
     * Primitive boolean, so a new instance starts with false, matching the column default declared
     * on DIRTY.
     */
    private boolean dirty;
    @Override
    public boolean isDirty() {
        return $proxy.get(DIRTY);
    }

    public void setDirty(boolean dirty) {
        $proxy.set(DIRTY, dirty);
    }

    /**
     * Plain field accessor for the proxy. It must not call setJid, which goes through the proxy
     * and would come back here.
     */
    private static final class JidProperty implements Property<Profiles, String> {
        @Override
        public String get(Profiles object) {
            return object.jid;
        }

        @Override
        public void set(Profiles object, String value) {
            object.jid = value;
        }
    }

    /**
     * Sole key of the entity and non-nullable. Generation is off, so a jid must be assigned before
     * the profile is inserted.
     */
    public static final AttributeDelegate<Profiles, String> JID = new AttributeDelegate<>(new AttributeBuilder("jid", String.class)
            .setProperty(new JidProperty())
            .setPropertyName("getJid")
            .setPropertyState(new Property<Profiles, PropertyState>() {
                // Gives the proxy a per-instance slot for the jid attribute's state.
                @Override
                public PropertyState get(Profiles object) {
                    return object.$jid_state;
                }
                @Override
                public void set(Profiles object, PropertyState value) {
                    object.$jid_state = value;
                }
            })
            .setKey(true)
            .setGenerated(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .build());

    private static final class FirstNameProperty implements Property<Profiles, String> {
        @Override
        public String get(Profiles object) {
            return object.firstName;
        }

        @Override
        public void set(Profiles object, String value) {
            object.firstName = value;
        }
    }

    /**
     * Non-nullable, unlike lastName, so a stored profile needs at least a first name.
     */
    public static final AttributeDelegate<Profiles, String> FIRST_NAME = new AttributeDelegate<>(new AttributeBuilder("firstName", String.class)
            .setProperty(new FirstNameProperty())
            .setPropertyName("getFirstName")
            .setPropertyState(new Property<Profiles, PropertyState>() {
                @Override
                public PropertyState get(Profiles object) {
                    return object.$firstName_state;
                }
                @Override
                public void set(Profiles object, PropertyState value) {
                    object.$firstName_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .build());

    private static final class LastNameProperty implements Property<Profiles, String> {
        @Override
        public String get(Profiles object) {
            return object.lastName;
        }

        @Override
        public void set(Profiles object, String value) {
            object.lastName = value;
        }
    }

    /**
     * Nullable, so a profile may be saved without a last name.
     */
    public static final AttributeDelegate<Profiles, String> LAST_NAME = new AttributeDelegate<>(new AttributeBuilder("lastName", String.class)
            .setProperty(new LastNameProperty())
            .setPropertyName("getLastName")
            .setPropertyState(new Property<Profiles, PropertyState>() {
                @Override
                public PropertyState get(Profiles object) {
                    return object.$lastName_state;
                }
                @Override
                public void set(Profiles object, PropertyState value) {
                    object.$lastName_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build());

    private static final class MobileProperty implements Property<Profiles, String> {
        @Override
        public String get(Profiles object) {
            return object.mobile;
        }

        @Override
        public void set(Profiles object, String value) {
            object.mobile = value;
        }
    }

    /**
     * Nullable, so the contact number is optional for a stored profile.
     */
    public static final AttributeDelegate<Profiles, String> MOBILE = new AttributeDelegate<>(new AttributeBuilder("mobile", String.class)
            .setProperty(new MobileProperty())
            .setPropertyName("getMobile")
            .setPropertyState(new Property<Profiles, PropertyState>() {
                @Override
                public PropertyState get(Profiles object) {
                    return object.$mobile_state;
                }
                @Override
                public void set(Profiles object, PropertyState value) {
                    object.$mobile_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build());

    private static final class CountryCodeProperty implements Property<Profiles, String> {
        @Override
        public String get(Profiles object) {
            return object.countryCode;
        }

        @Override
        public void set(Profiles object, String value) {
            object.countryCode = value;
        }
    }

    /**
     * Nullable, so a profile may be saved with no country code.
     */
    public static final AttributeDelegate<Profiles, String> COUNTRY_CODE = new AttributeDelegate<>(new AttributeBuilder("countryCode", String.class)
            .setProperty(new CountryCodeProperty())
            .setPropertyName("getCountryCode")
            .setPropertyState(new Property<Profiles, PropertyState>() {
                @Override
                public PropertyState get(Profiles object) {
                    return object.$countryCode_state;
                }
                @Override
                public void set(Profiles object, PropertyState value) {
                    object.$countryCode_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build());

    private static final class FacebookIdProperty implements Property<Profiles, String> {
        @Override
        public String get(Profiles object) {
            return object.facebookId;
        }

        @Override
        public void set(Profiles object, String value) {
            object.facebookId = value;
        }
    }

    /**
     * Nullable, so profiles without a Facebook id can still be stored.
     */
    public static final AttributeDelegate<Profiles, String> FACEBOOK_ID = new AttributeDelegate<>(new AttributeBuilder("facebookId", String.class)
            .setProperty(new FacebookIdProperty())
            .setPropertyName("getFacebookId")
            .setPropertyState(new Property<Profiles, PropertyState>() {
                @Override
                public PropertyState get(Profiles object) {
                    return object.$facebookId_state;
                }
                @Override
                public void set(Profiles object, PropertyState value) {
                    object.$facebookId_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build());

    private static final class ImageUriProperty implements Property<Profiles, String> {
        @Override
        public String get(Profiles object) {
            return object.imageUri;
        }

        @Override
        public void set(Profiles object, String value) {
            object.imageUri = value;
        }
    }

    /**
     * Non-nullable, so every stored profile must carry an image URI string.
     */
    public static final AttributeDelegate<Profiles, String> IMAGE_URI = new AttributeDelegate<>(new AttributeBuilder("imageUri", String.class)
            .setProperty(new ImageUriProperty())
            .setPropertyName("getImageUri")
            .setPropertyState(new Property<Profiles, PropertyState>() {
                @Override
                public PropertyState get(Profiles object) {
                    return object.$imageUri_state;
                }
                @Override
                public void set(Profiles object, PropertyState value) {
                    object.$imageUri_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .build());

    /**
     * Field accessor for the Gender value. The proxy calls it directly, so it bypasses setGender.
     */
    private static final class GenderProperty implements Property<Profiles, Gender> {
        @Override
        public Gender get(Profiles object) {
            return object.gender;
        }

        @Override
        public void set(Profiles object, Gender value) {
            object.gender = value;
        }
    }

    /**
     * Non-nullable, so a gender must be set before insertion. No converter is configured here, so
     * how the enum maps to a column value is left to requery's defaults.
     */
    public static final AttributeDelegate<Profiles, Gender> GENDER = new AttributeDelegate<>(new AttributeBuilder("gender", Gender.class)
            .setProperty(new GenderProperty())
            .setPropertyName("getGender")
            .setPropertyState(new Property<Profiles, PropertyState>() {
                @Override
                public PropertyState get(Profiles object) {
                    return object.$gender_state;
                }
                @Override
                public void set(Profiles object, PropertyState value) {
                    object.$gender_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .build());

    /**
     * Implements BooleanProperty so the proxy can use getBoolean and setBoolean on the primitive
     * field without boxing. The boxed set unboxes its argument, so passing null to it throws
     * NullPointerException.
     */
    private static final class DirtyProperty implements BooleanProperty<Profiles> {
        @Override
        public Boolean get(Profiles object) {
            return object.dirty;
        }

        @Override
        public void set(Profiles object, Boolean value) {
            object.dirty = value;
        }

        @Override
        public boolean getBoolean(Profiles object) {
            return object.dirty;
        }

        @Override
        public void setBoolean(Profiles object, boolean value) {
            object.dirty = value;
        }
    }

    /**
     * Declared with the primitive boolean.class and a column default given as the text "false".
     * The primitive type also means the in-memory value can never be null.
     */
    public static final AttributeDelegate<Profiles, Boolean> DIRTY = new AttributeDelegate<>(new AttributeBuilder("dirty", boolean.class)
            .setProperty(new DirtyProperty())
            .setPropertyName("isDirty")
            .setPropertyState(new Property<Profiles, PropertyState>() {
                @Override
                public PropertyState get(Profiles object) {
                    return object.$dirty_state;
                }
                @Override
                public void set(Profiles object, PropertyState value) {
                    object.$dirty_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .setDefaultValue("false")
            .build());

    /**
     * Entity model for profiles: cacheable and mutable. The factory hands requery empty instances
     * to populate, and the proxy provider exposes each instance's own proxy. All nine attribute
     * constants are added, and an attribute left out here would not be part of the model.
     */
    public static final Type<Profiles> $TYPE = new TypeBuilder<>(Profiles.class, "Profiles")
            .setBaseType(IProfiles.class)
            .setCacheable(true)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(false)
            .setView(false)
            .setFactory(new Supplier<Profiles>() {
                @Override
                public Profiles get() {
                    return new Profiles();
                }
            })
            .setProxyProvider(new Function<Profiles, EntityProxy<Profiles>>() {
                @Override
                public EntityProxy<Profiles> apply(Profiles entity) {
                    return entity.$proxy;
                }
            })
            .addAttribute(DIRTY)
            .addAttribute(JID)
            .addAttribute(GENDER)
            .addAttribute(FACEBOOK_ID)
            .addAttribute(IMAGE_URI)
            .addAttribute(LAST_NAME)
            .addAttribute(FIRST_NAME)
            .addAttribute(MOBILE)
            .addAttribute(COUNTRY_CODE)
            .build();

    /**
     * Delegates to the proxy so that equals, hashCode and toString stay consistent. An object of
     * any other class is never equal to a Profiles.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Profiles && ((Profiles) o).$proxy.equals(this.$proxy);
    }

    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        return $proxy.toString();
    }

    /**
     * Created per instance from the static $TYPE. transient keeps it out of Java serialization,
     * and final means an instance keeps the same proxy for its whole life.
     */
    private transient final EntityProxy<Profiles> $proxy =
            new EntityProxy<Profiles>(this, $TYPE);

    /**
     * One state slot per attribute, reached through the setPropertyState accessors above. Each is
     * null until the proxy assigns it.
     */
    private PropertyState $countryCode_state;
    private PropertyState $dirty_state;
    private PropertyState $facebookId_state;
    private PropertyState $firstName_state;
    private PropertyState $gender_state;
    private PropertyState $imageUri_state;
    private PropertyState $jid_state;
    private PropertyState $lastName_state;
    private PropertyState $mobile_state;
}
