/*
 * Describes, for requery, a record holding a rank, a score, a creation time and a required link to
 * a tournament, where the tournament reference is the only attribute marked as a key. The static
 * attribute descriptors give requery direct read and write access to each private field and to
 * that field's PropertyState. $TYPE combines them with a factory and a proxy provider. Every
 * public getter and setter goes through the instance's EntityProxy, so reads and writes pass
 * through requery's state tracking.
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
import io.requery.proxy.IntProperty;
import io.requery.proxy.LongProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

public class Winnings implements IWinnings {
    /**
     * Query expression over the raw tournamentId column, so queries can filter by tournament id
     * without loading a Tournaments entity; it is registered with addExpression rather than
     * addAttribute because it has no field behind it.
     */
    public static final QueryExpression<String> TOURNAMENT_ID = new AttributeBuilder("tournamentId", String.class)
            .setKey(true).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).setForeignKey(true)
            .setReferencedClass(Tournaments.class).setReferencedAttribute(new Supplier<Attribute>() {
        // The supplier reads Tournaments.TOURNAMENT_ID only when requery asks for it, so
        // initialising this class's statics never touches the static fields of Tournaments.
        @Override
        public Attribute get() {
            return Tournaments.TOURNAMENT_ID;
        }
    }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE).build();
    /**
     * Maps the same tournamentId column as TOURNAMENT_ID but carries the tournament object. It is
     * not nullable, so a tournament must be set before the record can be saved.
     */
    public static final AttributeDelegate<Winnings, ITournaments> TOURNAMENT = new AttributeDelegate<>(new AttributeBuilder("tournamentId",
            ITournaments.class).setProperty(new Property<Winnings, ITournaments>() {
        // These accessors touch the field directly; the proxy calls them, so routing them back
        // through $proxy would recurse.
        @Override
        public ITournaments get(Winnings entity) {
            return entity.tournament;
        }

        @Override
        public void set(Winnings entity, ITournaments value) {
            entity.tournament = value;
        }
    }).setPropertyName("getTournament").setPropertyState(new Property<Winnings, PropertyState>() {
        @Override
        public PropertyState get(Winnings entity) {
            return entity.$tournament_state;
        }

        @Override
        public void set(Winnings entity, PropertyState value) {
            entity.$tournament_state = value;
        }
    }).setKey(true).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).setForeignKey(true)
            .setReferencedClass(Tournaments.class).setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return Tournaments.TOURNAMENT_ID;
        }
    }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.ONE_TO_ONE).build());
    /**
     * IntProperty adds getInt and setInt so the proxy can move the primitive without boxing; get
     * and set serve the generic boxed path.
     */
    public static final AttributeDelegate<Winnings, Integer> RANK = new AttributeDelegate<>(new AttributeBuilder("rank",
            int.class).setProperty(new IntProperty<Winnings>() {
        @Override
        public Integer get(Winnings entity) {
            return entity.rank;
        }

        @Override
        public void set(Winnings entity, Integer value) {
            // Assigning a null Integer to the int field throws NullPointerException.
            entity.rank = value;
        }

        @Override
        public int getInt(Winnings entity) {
            return entity.rank;
        }

        @Override
        public void setInt(Winnings entity, int value) {
            entity.rank = value;
        }
    }).setPropertyName("getRank").setPropertyState(new Property<Winnings, PropertyState>() {
        @Override
        public PropertyState get(Winnings entity) {
            return entity.$rank_state;
        }

        @Override
        public void set(Winnings entity, PropertyState value) {
            entity.$rank_state = value;
        }
    }).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build());
    /**
     * The boxed setter below has the same null unboxing behaviour as the one for rank.
     */
    public static final AttributeDelegate<Winnings, Long> CREATED_AT = new AttributeDelegate<>(new AttributeBuilder("createdAt",
            long.class).setProperty(new LongProperty<Winnings>() {
        @Override
        public Long get(Winnings entity) {
            return entity.createdAt;
        }

        @Override
        public void set(Winnings entity, Long value) {
            entity.createdAt = value;
        }

        @Override
        public long getLong(Winnings entity) {
            return entity.createdAt;
        }

        @Override
        public void setLong(Winnings entity, long value) {
            entity.createdAt = value;
        }
    }).setPropertyName("getCreatedAt").setPropertyState(new Property<Winnings, PropertyState>() {
        @Override
        public PropertyState get(Winnings entity) {
            return entity.$createdAt_state;
        }

        @Override
        public void set(Winnings entity, PropertyState value) {
            entity.$createdAt_state = value;
        }
    }).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build());
    public static final AttributeDelegate<Winnings, Integer> SCORE = new AttributeDelegate<>(new AttributeBuilder("score",
            int.class).setProperty(new IntProperty<Winnings>() {
        @Override
        public Integer get(Winnings entity) {
            return entity.score;
        }

        @Override
        public void set(Winnings entity, Integer value) {
            entity.score = value;
        }

        @Override
        public int getInt(Winnings entity) {
            return entity.score;
        }

        @Override
        public void setInt(Winnings entity, int value) {
            entity.score = value;
        }
    }).setPropertyName("getScore").setPropertyState(new Property<Winnings, PropertyState>() {
        @Override
        public PropertyState get(Winnings entity) {
            return entity.$score_state;
        }

        @Override
        public void set(Winnings entity, PropertyState value) {
            entity.$score_state = value;
        }
    }).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build());
    /**
     * Built after every attribute above because Java runs static initialisers in textual order;
     * declared earlier, addAttribute would receive null. The factory creates empty instances for
     * requery to fill, and the proxy provider returns each instance's own proxy.
     */
    public static final Type<Winnings> $TYPE = new TypeBuilder<>(Winnings.class, "Winnings")
            .setBaseType(IWinnings.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false)
            .setView(false).setFactory(new Supplier<Winnings>() {
        @Override
        public Winnings get() {
            return new Winnings();
        }
    }).setProxyProvider(new Function<Winnings, EntityProxy<Winnings>>() {
        @Override
        public EntityProxy<Winnings> apply(Winnings entity) {
            return entity.$proxy;
        }
    }).addAttribute(Winnings.SCORE).addAttribute(Winnings.CREATED_AT).addAttribute(Winnings.TOURNAMENT)
            .addAttribute(Winnings.RANK).addExpression(Winnings.TOURNAMENT_ID).build();
    private PropertyState $createdAt_state;
    private PropertyState $rank_state;
    private PropertyState $score_state;
    private PropertyState $tournament_state;
    private long createdAt;
    private int rank;
    private int score;
    private ITournaments tournament;
    /**
     * Created at construction time, after class initialisation, so $TYPE is already set; transient
     * keeps it out of Java serialisation.
     */
    private final transient EntityProxy<Winnings> $proxy = new EntityProxy<>(this, Winnings.$TYPE);

    @Override
    public ITournaments getTournament() {
        // Going through the proxy rather than returning the field lets requery apply its load and
        // state handling.
        return $proxy.get(TOURNAMENT);
    }

    public void setTournament(ITournaments tournament) {
        $proxy.set(TOURNAMENT, tournament);
    }

    @Override
    public int getRank() {
        return $proxy.get(RANK);
    }

    public void setRank(int rank) {
        $proxy.set(RANK, rank);
    }

    @Override
    public long getCreatedAt() {
        return $proxy.get(CREATED_AT);
    }

    public void setCreatedAt(long createdAt) {
        $proxy.set(CREATED_AT, createdAt);
    }

    @Override
    public int getScore() {
        return $proxy.get(SCORE);
    }

    public void setScore(int score) {
        $proxy.set(SCORE, score);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality and hashCode both delegate to the proxy, so the two stay consistent with each
        // other.
        return obj instanceof Winnings && ((Winnings) obj).$proxy.equals($proxy);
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
