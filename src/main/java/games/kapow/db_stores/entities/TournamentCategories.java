/*
 * Describes a tournament category row to the requery ORM: a text key, a name, an optional
 * description and theme, three integer priorities and an optional display count. Each static
 * attribute descriptor pairs accessors for one value field with accessors for its property-state
 * field and sets that column's rules. $TYPE collects all eight descriptors and supplies a factory
 * and the proxy accessor. The public getters and setters never touch the fields directly; they
 * call the per-instance proxy, which reaches the fields through those descriptors. Equality,
 * hashing and text output also come from the proxy.
 */
package games.kapow.db_stores.entities;

import games.kapow.db_stores.models.Category;

import io.requery.meta.AttributeBuilder;
import io.requery.meta.AttributeDelegate;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.IntProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

/**
 * Every value lives in a private field plus a matching PropertyState field, and requery reaches
 * both only through the descriptors declared first.
 */
public class TournamentCategories implements ITournamentCategories {
    /**
     * This is the only key attribute and it is not nullable, so every stored category needs an
     * identifier. Its property name is given as getCategoryId, while the column name is
     * categoryId.
     */
    public static final AttributeDelegate<TournamentCategories, String> CATEGORY_ID =
            new AttributeDelegate<>(new AttributeBuilder("categoryId", String.class)
            .setProperty(new Property<TournamentCategories, String>() {
                @Override
                public String get(TournamentCategories liveTournamentsCategories) {
                    // These accessors read and write the private field directly; this is the route
                    // the proxy itself uses to reach the value.
                    return liveTournamentsCategories.categoryId;
                }

                @Override
                public void set(TournamentCategories liveTournamentsCategories, String value) {
                    liveTournamentsCategories.categoryId = value;
                }
            })
            .setPropertyName("getCategoryId")
            .setPropertyState(new Property<TournamentCategories, PropertyState>() {
                @Override
                public PropertyState get(TournamentCategories liveTournamentsCategories) {
                    // Tracks whether categoryId is still to be fetched, loaded or modified; the
                    // proxy updates it alongside the value, so this pair and the value pair must
                    // name matching fields.
                    return liveTournamentsCategories.$categoryId_state;
                }

                @Override
                public void set(TournamentCategories liveTournamentsCategories, PropertyState value) {
                    liveTournamentsCategories.$categoryId_state = value;
                }
            })
            .setKey(true)
            .setGenerated(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .build());

    /**
     * Nullable theme column. The converter set below translates between Theme and the stored
     * column value in both directions, so changing the stored form means changing that converter
     * rather than this attribute.
     */
    public static final AttributeDelegate<TournamentCategories, Category.CategoryData.Theme> THEME =
            new AttributeDelegate<>(new AttributeBuilder("theme", Category.CategoryData.Theme.class)
            .setProperty(new Property<TournamentCategories, Category.CategoryData.Theme>() {
                @Override
                public Category.CategoryData.Theme get(TournamentCategories liveTournamentsCategories) {
                    return liveTournamentsCategories.theme;
                }

                @Override
                public void set(TournamentCategories liveTournamentsCategories, Category.CategoryData.Theme value) {
                    liveTournamentsCategories.theme = value;
                }
            })
            .setPropertyName("getTheme")
            .setPropertyState(new Property<TournamentCategories, PropertyState>() {
                @Override
                public PropertyState get(TournamentCategories liveTournamentsCategories) {
                    return liveTournamentsCategories.$theme_state;
                }

                @Override
                public void set(TournamentCategories liveTournamentsCategories, PropertyState value) {
                    liveTournamentsCategories.$theme_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setConverter(new Category.CategoryData.Theme.Converter())
            .build());

    /**
     * Declared with int.class and an IntProperty so the proxy can move the value as a primitive
     * through getInt and setInt. It is not nullable, matching the primitive field, which holds 0
     * until it is set or loaded.
     */
    public static final AttributeDelegate<TournamentCategories, Integer> DISPLAY_PRIORITY =
            new AttributeDelegate<>(new AttributeBuilder("displayPriority", int.class)
            .setProperty(new IntProperty<TournamentCategories>() {
                @Override
                public Integer get(TournamentCategories liveTournamentsCategories) {
                    return liveTournamentsCategories.displayPriority;
                }

                @Override
                public void set(TournamentCategories liveTournamentsCategories, Integer value) {
                    liveTournamentsCategories.displayPriority = value;
                }

                // This is the primitive path. The boxed set above reaches the same field by
                // unboxing its argument, so passing null there throws NullPointerException.
                @Override
                public int getInt(TournamentCategories liveTournamentsCategories) {
                    return liveTournamentsCategories.displayPriority;
                }

                @Override
                public void setInt(TournamentCategories liveTournamentsCategories, int value) {
                    liveTournamentsCategories.displayPriority = value;
                }
            })
            .setPropertyName("getDisplayPriority")
            .setPropertyState(new Property<TournamentCategories, PropertyState>() {
                @Override
                public PropertyState get(TournamentCategories liveTournamentsCategories) {
                    return liveTournamentsCategories.$displayPriority_state;
                }

                @Override
                public void set(TournamentCategories liveTournamentsCategories, PropertyState value) {
                    liveTournamentsCategories.$displayPriority_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .build());

    /**
     * Uses the same primitive, non-nullable layout as DISPLAY_PRIORITY.
     */
    public static final AttributeDelegate<TournamentCategories, Integer> TROPHY_PRIORITY =
            new AttributeDelegate<>(new AttributeBuilder("trophyPriority", int.class)
            .setProperty(new IntProperty<TournamentCategories>() {
                @Override
                public Integer get(TournamentCategories liveTournamentsCategories) {
                    return liveTournamentsCategories.trophyPriority;
                }

                @Override
                public void set(TournamentCategories liveTournamentsCategories, Integer value) {
                    liveTournamentsCategories.trophyPriority = value;
                }

                @Override
                public int getInt(TournamentCategories liveTournamentsCategories) {
                    return liveTournamentsCategories.trophyPriority;
                }

                @Override
                public void setInt(TournamentCategories liveTournamentsCategories, int value) {
                    liveTournamentsCategories.trophyPriority = value;
                }
            })
            .setPropertyName("getTrophyPriority")
            .setPropertyState(new Property<TournamentCategories, PropertyState>() {
                @Override
                public PropertyState get(TournamentCategories liveTournamentsCategories) {
                    return liveTournamentsCategories.$trophyPriority_state;
                }

                @Override
                public void set(TournamentCategories liveTournamentsCategories, PropertyState value) {
                    liveTournamentsCategories.$trophyPriority_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .build());

    /**
     * Text column that, unlike description and theme, is not nullable.
     */
    public static final AttributeDelegate<TournamentCategories, String> CATEGORY_NAME =
            new AttributeDelegate<>(new AttributeBuilder("categoryName", String.class)
            .setProperty(new Property<TournamentCategories, String>() {
                @Override
                public String get(TournamentCategories liveTournamentsCategories) {
                    return liveTournamentsCategories.categoryName;
                }

                @Override
                public void set(TournamentCategories liveTournamentsCategories, String value) {
                    liveTournamentsCategories.categoryName = value;
                }
            })
            .setPropertyName("getCategoryName")
            .setPropertyState(new Property<TournamentCategories, PropertyState>() {
                @Override
                public PropertyState get(TournamentCategories liveTournamentsCategories) {
                    return liveTournamentsCategories.$categoryName_state;
                }

                @Override
                public void set(TournamentCategories liveTournamentsCategories, PropertyState value) {
                    liveTournamentsCategories.$categoryName_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .build());

    /**
     * Also a non-nullable int, but it declares 2147483647, the largest int value, as the column
     * default.
     */
    public static final AttributeDelegate<TournamentCategories, Integer> LIVE_BANNER_PRIORITY =
            new AttributeDelegate<>(new AttributeBuilder("liveBannerPriority", int.class)
            .setProperty(new IntProperty<TournamentCategories>() {
                @Override
                public Integer get(TournamentCategories liveTournamentsCategories) {
                    return liveTournamentsCategories.liveBannerPriority;
                }

                @Override
                public void set(TournamentCategories liveTournamentsCategories, Integer value) {
                    liveTournamentsCategories.liveBannerPriority = value;
                }

                @Override
                public int getInt(TournamentCategories liveTournamentsCategories) {
                    return liveTournamentsCategories.liveBannerPriority;
                }

                @Override
                public void setInt(TournamentCategories liveTournamentsCategories, int value) {
                    liveTournamentsCategories.liveBannerPriority = value;
                }
            })
            .setPropertyName("getLiveBannerPriority")
            .setPropertyState(new Property<TournamentCategories, PropertyState>() {
                @Override
                public PropertyState get(TournamentCategories liveTournamentsCategories) {
                    return liveTournamentsCategories.$liveBannerPriority_state;
                }

                @Override
                public void set(TournamentCategories liveTournamentsCategories, PropertyState value) {
                    liveTournamentsCategories.$liveBannerPriority_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .setDefaultValue("2147483647")
            .build());

    /**
     * Optional free-text column; because it is nullable, getDescription may return null.
     */
    public static final AttributeDelegate<TournamentCategories, String> DESCRIPTION =
            new AttributeDelegate<>(new AttributeBuilder("description", String.class)
            .setProperty(new Property<TournamentCategories, String>() {
                @Override
                public String get(TournamentCategories liveTournamentsCategories) {
                    return liveTournamentsCategories.description;
                }

                @Override
                public void set(TournamentCategories liveTournamentsCategories, String value) {
                    liveTournamentsCategories.description = value;
                }
            })
            .setPropertyName("getDescription")
            .setPropertyState(new Property<TournamentCategories, PropertyState>() {
                @Override
                public PropertyState get(TournamentCategories liveTournamentsCategories) {
                    return liveTournamentsCategories.$description_state;
                }

                @Override
                public void set(TournamentCategories liveTournamentsCategories, PropertyState value) {
                    liveTournamentsCategories.$description_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build());

    /**
     * Unlike the priority attributes, this one uses Integer.class and a plain Property, so the
     * column can hold null and getMaxDisplayCount returns it as an Integer without unboxing.
     */
    public static final AttributeDelegate<TournamentCategories, Integer> MAX_DISPLAY_COUNT =
            new AttributeDelegate<>(new AttributeBuilder("maxDisplayCount", Integer.class)
            .setProperty(new Property<TournamentCategories, Integer>() {
                @Override
                public Integer get(TournamentCategories liveTournamentsCategories) {
                    return liveTournamentsCategories.maxDisplayCount;
                }

                @Override
                public void set(TournamentCategories liveTournamentsCategories, Integer value) {
                    liveTournamentsCategories.maxDisplayCount = value;
                }
            })
            .setPropertyName("getMaxDisplayCount")
            .setPropertyState(new Property<TournamentCategories, PropertyState>() {
                @Override
                public PropertyState get(TournamentCategories liveTournamentsCategories) {
                    return liveTournamentsCategories.$maxDisplayCount_state;
                }

                @Override
                public void set(TournamentCategories liveTournamentsCategories, PropertyState value) {
                    liveTournamentsCategories.$maxDisplayCount_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build());

    /**
     * Built after all eight descriptors because static fields initialize in text order, and
     * addAttribute would otherwise receive null. The registration order differs from the
     * declaration order, but both list the same eight attributes.
     */
    public static final Type<TournamentCategories> $TYPE =
            new TypeBuilder<>(TournamentCategories.class, "TournamentCategories")
            .setBaseType(ITournamentCategories.class)
            .setCacheable(true)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(false)
            .setView(false)
            .setFactory(new Supplier<TournamentCategories>() {
                @Override
                public TournamentCategories get() {
                    // Blank instance that requery fills from a row; the int fields start at 0 and
                    // the others at null until loaded.
                    return new TournamentCategories();
                }
            })
            .setProxyProvider(new Function<TournamentCategories, EntityProxy<TournamentCategories>>() {
                @Override
                public EntityProxy<TournamentCategories> apply(TournamentCategories liveTournamentsCategories) {
                    // Gives requery the same proxy that the getters, setters, equals and hashCode
                    // use.
                    return liveTournamentsCategories.$proxy;
                }
            })
            .addAttribute(CATEGORY_ID)
            .addAttribute(MAX_DISPLAY_COUNT)
            .addAttribute(DISPLAY_PRIORITY)
            .addAttribute(DESCRIPTION)
            .addAttribute(THEME)
            .addAttribute(TROPHY_PRIORITY)
            .addAttribute(CATEGORY_NAME)
            .addAttribute(LIVE_BANNER_PRIORITY)
            .build();

    /**
     * One state slot per attribute; within this class, these are assigned only through the
     * property-state accessors above.
     */
    private PropertyState $categoryId_state;
    private PropertyState $categoryName_state;
    private PropertyState $description_state;
    private PropertyState $displayPriority_state;
    private PropertyState $liveBannerPriority_state;
    private PropertyState $maxDisplayCount_state;
    private PropertyState $theme_state;
    private PropertyState $trophyPriority_state;
    /**
     * Backing values; the getters and setters below go through $proxy instead of reading or
     * writing these directly.
     */
    private String categoryId;
    private String categoryName;
    private String description;
    private int displayPriority;
    private int liveBannerPriority;
    private Integer maxDisplayCount;
    private Category.CategoryData.Theme theme;
    private int trophyPriority;
    /**
     * Bound to $TYPE, which static initialization has built before any instance exists; transient
     * keeps it out of Java serialization.
     */
    private final transient EntityProxy<TournamentCategories> $proxy =
            new EntityProxy<>(this, $TYPE);

    @Override
    public String getCategoryId() {
        // Reads through the proxy, so the proxy can consult categoryId's state slot rather than
        // just returning the raw field.
        return $proxy.get(CATEGORY_ID);
    }

    public void setCategoryId(String categoryId) {
        // Writing through the proxy stores the value and marks it modified in $categoryId_state.
        $proxy.set(CATEGORY_ID, categoryId);
    }

    @Override
    public Category.CategoryData.Theme getTheme() {
        return $proxy.get(THEME);
    }

    public void setTheme(Category.CategoryData.Theme theme) {
        // Null is accepted because THEME is nullable; the converter handles the stored form when
        // the row is written.
        $proxy.set(THEME, theme);
    }

    @Override
    public int getDisplayPriority() {
        // The proxy returns an Integer, which is unboxed here into the int return type; a null
        // would throw NullPointerException.
        return $proxy.get(DISPLAY_PRIORITY);
    }

    public void setDisplayPriority(int displayPriority) {
        // The int argument is boxed on its way into the proxy, which stores it through
        // DISPLAY_PRIORITY's property.
        $proxy.set(DISPLAY_PRIORITY, displayPriority);
    }

    @Override
    public int getTrophyPriority() {
        return $proxy.get(TROPHY_PRIORITY);
    }

    public void setTrophyPriority(int trophyPriority) {
        $proxy.set(TROPHY_PRIORITY, trophyPriority);
    }

    @Override
    public String getCategoryName() {
        return $proxy.get(CATEGORY_NAME);
    }

    public void setCategoryName(String categoryName) {
        $proxy.set(CATEGORY_NAME, categoryName);
    }

    @Override
    public int getLiveBannerPriority() {
        return $proxy.get(LIVE_BANNER_PRIORITY);
    }

    public void setLiveBannerPriority(int liveBannerPriority) {
        // An explicit value set here is marked modified in $liveBannerPriority_state, so it takes
        // the place of the declared column default.
        $proxy.set(LIVE_BANNER_PRIORITY, liveBannerPriority);
    }

    @Override
    public String getDescription() {
        return $proxy.get(DESCRIPTION);
    }

    public void setDescription(String description) {
        $proxy.set(DESCRIPTION, description);
    }

    @Override
    public Integer getMaxDisplayCount() {
        // Kept boxed, so a null column comes back as null rather than 0.
        return $proxy.get(MAX_DISPLAY_COUNT);
    }

    public void setMaxDisplayCount(Integer maxDisplayCount) {
        // Null is allowed here because MAX_DISPLAY_COUNT is nullable and boxed.
        $proxy.set(MAX_DISPLAY_COUNT, maxDisplayCount);
    }

    @Override
    public boolean equals(Object obj) {
        // Matches only another TournamentCategories whose proxy compares equal.
        return obj instanceof TournamentCategories
                && ((TournamentCategories) obj).$proxy.equals($proxy);
    }

    @Override
    public int hashCode() {
        // Uses the same proxy as equals, so two instances that compare equal also share a hash
        // code.
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        return $proxy.toString();
    }
}
