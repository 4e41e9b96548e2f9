/*
 * Maps one leaderboard row of a tournament to a requery entity, keyed by tournament and rank, with
 * a score and a reference to a profile. Each relation is described twice: once as a plain
 * QueryExpression on the raw foreign key column for building queries, and once as an
 * AttributeDelegate that holds the referenced entity. The static descriptors feed $TYPE, and each
 * instance's EntityProxy uses them for every getter and setter, recording per-field state in the
 * matching state fields.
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
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

public class Leaders implements ILeaders {

    /**
     * Column-level view of the tournament foreign key with no Property, so it holds no value on an
     * instance. Queries can filter on the tournament id through it without loading a Tournaments
     * entity. It names the same "tournamentId" column as TOURNAMENT.
     */
    public static final QueryExpression<String> TOURNAMENT_ID = new AttributeBuilder("tournamentId", String.class)
    .setKey(true)
    .setGenerated(false)
    .setLazy(false)
    .setNullable(false)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(Tournaments.class)
    .setReferencedAttribute(new Supplier<Attribute>() {

        @Override
        public Attribute get() {
            return Tournaments.TOURNAMENT_ID;
        }
    })
    .setDeleteAction(ReferentialAction.CASCADE)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE)
    .setMappedAttribute(new Supplier<Attribute>() {

        @Override
        public Attribute get() {
            return Tournaments.LEADERS;
        }
    }).build();

    /**
     * Entity-level side of the same "tournamentId" column and one half of the composite key with
     * RANK. With delete and update set to CASCADE, removing a tournament row or changing its id
     * removes or rewrites its leader rows in the database. CascadeAction.SAVE means saving a
     * leader also saves the tournament it refers to.
     */
    public static final AttributeDelegate<Leaders, ITournaments> TOURNAMENT = new AttributeDelegate(new AttributeBuilder("tournamentId", ITournaments.class)
    .setProperty(new Property<Leaders, ITournaments>() {

        @Override
        public ITournaments get(Leaders obj) {
            return obj.tournament;
        }

        @Override
        public void set(Leaders obj, ITournaments value) {
            obj.tournament = value;
        }
    })
    .setPropertyName("getTournament")
    .setPropertyState(new Property<Leaders, PropertyState>() {

        @Override
        public PropertyState get(Leaders obj) {
            return obj.$tournament_state;
        }

        @Override
        public void set(Leaders obj, PropertyState state) {
            obj.$tournament_state = state;
        }
    })
    .setKey(true)
    .setGenerated(false)
    .setLazy(false)
    .setNullable(false)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(Tournaments.class)
    .setReferencedAttribute(new Supplier<Attribute>() {

        @Override
        public Attribute get() {
            // Both the referenced and the mapped attribute are read through suppliers. That way
            // Tournaments' static fields are looked up only when needed, not while this class
            // initializes.
            return Tournaments.TOURNAMENT_ID;
        }
    })
    .setDeleteAction(ReferentialAction.CASCADE)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE)
    .setCardinality(Cardinality.MANY_TO_ONE)
    .setMappedAttribute(new Supplier<Attribute>() {

        @Override
        public Attribute get() {
            return Tournaments.LEADERS;
        }
    }).build());

    /**
     * Second key column: the pair of tournament and rank identifies a row, so a rank can repeat
     * only across different tournaments.
     */
    public static final AttributeDelegate<Leaders, Integer> RANK = new AttributeDelegate(new AttributeBuilder("rank", Integer.class)
    .setProperty(new Property<Leaders, Integer>() {

        @Override
        public Integer get(Leaders obj) {
            return obj.rank;
        }

        @Override
        public void set(Leaders obj, Integer value) {
            obj.rank = value;
        }
    })
    .setPropertyName("getRank")
    .setPropertyState(new Property<Leaders, PropertyState>() {

        @Override
        public PropertyState get(Leaders obj) {
            return obj.$rank_state;
        }

        @Override
        public void set(Leaders obj, PropertyState state) {
            obj.$rank_state = state;
        }
    })
    .setKey(true)
    .setGenerated(false)
    .setLazy(false)
    .setNullable(false)
    .setUnique(false).build());

    /**
     * Raw "jid" foreign key to Profiles.JID for queries, while PROFILE maps the same column to the
     * profile entity. It is not part of the key, so one profile may appear in several rows.
     */
    public static final QueryExpression<String> PROFILE_ID = new AttributeBuilder("jid", String.class)
    .setGenerated(false)
    .setLazy(false)
    .setNullable(false)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(Profiles.class)
    .setReferencedAttribute(new Supplier<Attribute>() {

        @Override
        public Attribute get() {
            return Profiles.JID;
        }
    })
    .setDeleteAction(ReferentialAction.CASCADE)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE).build();

    /**
     * Many leader rows can point to one profile. Deleting or re-keying that profile cascades to
     * these rows, and saving a leader also saves its profile.
     */
    public static final AttributeDelegate<Leaders, IProfiles> PROFILE = new AttributeDelegate(new AttributeBuilder("jid", IProfiles.class)
    .setProperty(new Property<Leaders, IProfiles>() {

        @Override
        public IProfiles get(Leaders obj) {
            return obj.profile;
        }

        @Override
        public void set(Leaders obj, IProfiles value) {
            obj.profile = value;
        }
    })
    .setPropertyName("getProfile")
    .setPropertyState(new Property<Leaders, PropertyState>() {

        @Override
        public PropertyState get(Leaders obj) {
            return obj.$profile_state;
        }

        @Override
        public void set(Leaders obj, PropertyState state) {
            obj.$profile_state = state;
        }
    })
    .setGenerated(false)
    .setLazy(false)
    .setNullable(false)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(Profiles.class)
    .setReferencedAttribute(new Supplier<Attribute>() {

        @Override
        public Attribute get() {
            return Profiles.JID;
        }
    })
    .setDeleteAction(ReferentialAction.CASCADE)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE)
    .setCardinality(Cardinality.MANY_TO_ONE).build());

    /**
     * Not part of the key, so changing a score leaves the row's identity unchanged.
     */
    public static final AttributeDelegate<Leaders, Integer> SCORE = new AttributeDelegate(new AttributeBuilder("score", Integer.class)
    .setProperty(new Property<Leaders, Integer>() {

        @Override
        public Integer get(Leaders obj) {
            return obj.score;
        }

        @Override
        public void set(Leaders obj, Integer value) {
            obj.score = value;
        }
    })
    .setPropertyName("getScore")
    .setPropertyState(new Property<Leaders, PropertyState>() {

        @Override
        public PropertyState get(Leaders obj) {
            return obj.$score_state;
        }

        @Override
        public void set(Leaders obj, PropertyState state) {
            obj.$score_state = state;
        }
    })
    .setGenerated(false)
    .setLazy(false)
    .setNullable(false)
    .setUnique(false).build());

    /**
     * Both entity attributes and both raw key expressions are registered, so the model knows the
     * column-level forms used in queries as well as the object forms used on instances.
     */
    public static final Type<Leaders> $TYPE = new TypeBuilder(Leaders.class, "Leaders")
    .setBaseType(ILeaders.class)
    .setCacheable(true)
    .setImmutable(false)
    .setReadOnly(false)
    .setStateless(false)
    .setView(false)
    .setFactory(new Supplier<Leaders>() {
        @Override
        public Leaders get() {
            return new Leaders();
        }
    })
    .setProxyProvider(new Function<Leaders, EntityProxy<Leaders>>() {
        @Override
        public EntityProxy<Leaders> apply(Leaders entity) {
            return entity.$proxy;
        }
    })
    .addAttribute(PROFILE)
    .addAttribute(SCORE)
    .addAttribute(TOURNAMENT)
    .addAttribute(RANK)
    .addExpression(PROFILE_ID)
    .addExpression(TOURNAMENT_ID).build();

    /**
     * Each state field pairs with one attribute above and is touched only through that attribute's
     * state Property. This lets the proxy track, per field, whether the value is loaded or
     * changed.
     */
    private PropertyState $profile_state;
    private PropertyState $rank_state;
    private PropertyState $score_state;
    private PropertyState $tournament_state;
    private IProfiles profile;
    private Integer rank;
    private Integer score;
    private ITournaments tournament;

    private final transient EntityProxy<Leaders> $proxy = new EntityProxy<Leaders>(this, $TYPE);

    /**
     * Accessors never touch the fields directly; they go through the proxy so it can keep the
     * matching state field current.
     */
    @Override
    public ITournaments getTournament() {
        return $proxy.get(TOURNAMENT);
    }

    public void setTournament(ITournaments tournament) {
        $proxy.set(TOURNAMENT, tournament);
    }

    @Override
    public Integer getRank() {
        return $proxy.get(RANK);
    }

    public void setRank(Integer rank) {
        $proxy.set(RANK, rank);
    }

    @Override
    public IProfiles getProfile() {
        return $proxy.get(PROFILE);
    }

    public void setProfile(IProfiles profile) {
        $proxy.set(PROFILE, profile);
    }

    @Override
    public Integer getScore() {
        return $proxy.get(SCORE);
    }

    public void setScore(Integer score) {
        $proxy.set(SCORE, score);
    }

    /**
     * Delegates to the proxy, so equals and hashCode stay consistent with each other.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof Leaders && ((Leaders) obj).$proxy.equals(this.$proxy);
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
