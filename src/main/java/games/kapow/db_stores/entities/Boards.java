/*
 * Describes the requery mapping for a board row: a board id and a game reference that together
 * form the key, plus a Board value stored through its own converter. Static attribute descriptors
 * carry direct field accessors and per-field state slots. $TYPE registers them with a factory and
 * a proxy provider. Each instance routes its public getters and setters through its EntityProxy,
 * so requery can track loading and changes, and equality, hashing and text form are delegated to
 * that same proxy.
 */
package games.kapow.db_stores.entities;

import games.kapow.db_stores.models.Board;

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

public class Boards implements IBoards {

    /**
     * The Property pair reads and writes the field directly, so requery can fill an entity without
     * calling setBoardId, and the PropertyState pair records whether that field is loaded or
     * modified. BOARD_ID is one half of a composite key, with GAME as the other half.
     */
    public static final AttributeDelegate<Boards, String> BOARD_ID = new AttributeDelegate<>(new AttributeBuilder("boardId",
            String.class).setProperty(new Property<Boards, String>() {
        @Override
        public String get(Boards entity) {
            return entity.boardId;
        }

        @Override
        public void set(Boards entity, String value) {
            entity.boardId = value;
        }
    }).setPropertyName("getBoardId").setPropertyState(new Property<Boards, PropertyState>() {
        @Override
        public PropertyState get(Boards entity) {
            return entity.$boardId_state;
        }

        @Override
        public void set(Boards entity, PropertyState value) {
            entity.$boardId_state = value;
        }
    }).setKey(true).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build());

    // deleting or updating a Game cascades to its Boards
    public static final QueryExpression<String> GAME_ID = new AttributeBuilder("gameId", String.class).setKey(true)
            .setGenerated(false).setLazy(false).setNullable(false).setUnique(false).setForeignKey(true)
            .setReferencedClass(Games.class).setReferencedAttribute(new Supplier<Attribute>() {
        // Returning Games.ID from a Supplier defers the lookup until requery asks for it, so
        // Games' static fields need not be ready while Boards is still initializing.
        @Override
        public Attribute get() {
            return Games.ID;
        }
    }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE).setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return Games.BOARDS;
        }
    }).build();

    /**
     * Maps the same gameId column as GAME_ID, but as a many-to-one object reference.
     * CascadeAction.SAVE means saving a board also saves the game it points to, and Games.BOARDS
     * names the collection on the other side.
     */
    public static final AttributeDelegate<Boards, IGames> GAME = new AttributeDelegate<>(new AttributeBuilder("gameId",
            IGames.class).setProperty(new Property<Boards, IGames>() {
        @Override
        public IGames get(Boards entity) {
            return entity.game;
        }

        @Override
        public void set(Boards entity, IGames value) {
            entity.game = value;
        }
    }).setPropertyName("getGame").setPropertyState(new Property<Boards, PropertyState>() {
        @Override
        public PropertyState get(Boards entity) {
            return entity.$game_state;
        }

        @Override
        public void set(Boards entity, PropertyState value) {
            entity.$game_state = value;
        }
    }).setKey(true).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).setForeignKey(true)
            .setReferencedClass(Games.class).setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return Games.ID;
        }
    }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE)
            .setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return Games.BOARDS;
        }
    }).build());

    /**
     * Nullable, so a board row may exist without its Board content; Board.BoardConverter turns the
     * object into its column form and back.
     */
    public static final AttributeDelegate<Boards, Board> BOARD = new AttributeDelegate<>(new AttributeBuilder("board",
            Board.class).setProperty(new Property<Boards, Board>() {
        @Override
        public Board get(Boards entity) {
            return entity.board;
        }

        @Override
        public void set(Boards entity, Board value) {
            entity.board = value;
        }
    }).setPropertyName("getBoard").setPropertyState(new Property<Boards, PropertyState>() {
        @Override
        public PropertyState get(Boards entity) {
            return entity.$board_state;
        }

        @Override
        public void set(Boards entity, PropertyState value) {
            entity.$board_state = value;
        }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setConverter(new Board.BoardConverter())
            .build());

    /**
     * Declared after the attribute delegates because it adds them; if it came earlier, static
     * initialization would pass nulls to addAttribute. Being static, it is ready before any
     * instance builds its proxy, and the factory lets requery create empty entities when reading
     * rows.
     */
    public static final Type<Boards> $TYPE = new TypeBuilder<>(Boards.class, "Boards").setBaseType(IBoards.class)
            .setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false)
            .setFactory(new Supplier<Boards>() {
        @Override
        public Boards get() {
            return new Boards();
        }
    }).setProxyProvider(new Function<Boards, EntityProxy<Boards>>() {
        @Override
        public EntityProxy<Boards> apply(Boards entity) {
            return entity.$proxy;
        }
    }).addAttribute(Boards.BOARD).addAttribute(Boards.GAME).addAttribute(Boards.BOARD_ID).addExpression(Boards.GAME_ID)
            .build();

    /**
     * Per-attribute state slots, written only through the PropertyState accessors above.
     */
    private PropertyState $boardId_state;
    private PropertyState $board_state;
    private PropertyState $game_state;

    private String boardId;

    private IGames game;

    private Board board;

    /**
     * Created for each instance from $TYPE. The accessors below go through it rather than the
     * fields, so requery sees every read and change.
     */
    private final transient EntityProxy<Boards> $proxy = new EntityProxy<>(this, Boards.$TYPE);

    @Override
    public String getBoardId() {
        return (String) $proxy.get(BOARD_ID);
    }

    public void setBoardId(String boardId) {
        $proxy.set(BOARD_ID, boardId);
    }

    /**
     * Sets only the object reference; the stored gameId comes from the referenced game's ID.
     */
    public void setGame(IGames game) {
        $proxy.set(GAME, game);
    }

    @Override
    public Board getBoard() {
        return (Board) $proxy.get(BOARD);
    }

    public void setBoard(Board board) {
        $proxy.set(BOARD, board);
    }

    /**
     * Two Boards are equal only when their proxies are equal, so equality follows requery's proxy
     * rules rather than object identity, and hashCode uses the same proxy to stay consistent.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof Boards && ((Boards) obj).$proxy.equals($proxy);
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
