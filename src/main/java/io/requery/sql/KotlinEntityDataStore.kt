/*
 * Adapts a Java EntityDataStore, built from the given configuration, to the Kotlin
 * BlockingEntityStore interface. The query builders (select, update, delete, count, and insert by
 * type) do not run anything. Each wraps an operation object in a QueryDelegate that carries the
 * query type and the entity model, so the caller chains clauses and the operation runs the
 * finished query later. Direct entity calls such as insert, upsert, refresh and raw forward to the
 * wrapped store, turning each KClass into its Java class. Transactions begin on the wrapped store
 * and run the caller's block against this same adapter.
 */
package io.requery.sql

import io.requery.RollbackException
import io.requery.Transaction
import io.requery.TransactionIsolation
import io.requery.kotlin.BlockingEntityStore
import io.requery.kotlin.Deletion
import io.requery.kotlin.InsertInto
import io.requery.kotlin.Insertion
import io.requery.kotlin.QueryDelegate
import io.requery.kotlin.QueryableAttribute
import io.requery.kotlin.Selection
import io.requery.kotlin.Update
import io.requery.meta.Attribute
import io.requery.meta.EntityModel
import io.requery.query.Expression
import io.requery.query.Result
import io.requery.query.Scalar
import io.requery.query.Tuple
import io.requery.query.element.QueryType
import io.requery.query.function.Count
import kotlin.reflect.KClass

class KotlinEntityDataStore<T : Any>(configuration: Configuration) : BlockingEntityStore<T> {
    
    /**
     * This is the single wrapped store; context and model come from the same configuration, so
     * built queries and forwarded calls share it.
     */
    private val data = EntityDataStore<T>(configuration)
    private val context: EntityContext<T> = data.context()
    private val model: EntityModel = configuration.model
    
    override fun close() {
        data.close()
    }
    
    /**
     * Selects the reader's default selection expressions from the type, and builds the operation's
     * result reader from the default attribute set so results come back typed as E. The returned
     * delegate still needs the caller's clauses before it runs.
     */
    override fun <E : T> select(type: KClass<E>): Selection<Result<E>> {
        val reader = context.read(type.java)
        val attributes = reader.defaultSelectionAttributes()
        val selection = reader.defaultSelection();
        
        val operation = SelectOperation(context, reader.newResultReader(attributes))
        val query = QueryDelegate(QueryType.SELECT, model, operation)
        query.select(*selection.toTypedArray()).from(type)
        return query
    }

    override fun select(vararg expressions: Expression<*>): Selection<Result<Tuple>> {
        val reader = TupleResultReader(context)
        val select = SelectOperation(context, reader)
        return QueryDelegate(QueryType.SELECT, model, select).select(*expressions)
    }

    override fun <E : T> update(type: KClass<E>): Update<Scalar<Int>> {
        return QueryDelegate(QueryType.UPDATE, model, UpdateOperation(context))
    }

    /**
     * Sets the target table with from(type), so the caller only adds conditions. UpdateOperation
     * serves deletes too, since both return Scalar<Int>.
     */
    override fun <E : T> delete(type: KClass<E>): Deletion<Scalar<Int>> {
        val query = QueryDelegate(QueryType.DELETE, model, UpdateOperation(context))
        query.from(type)
        return query
    }

    /**
     * Selects COUNT over the entity type; SelectCountOperation yields a Scalar<Int> rather than
     * rows.
     */
    override fun <E : T> count(type: KClass<E>): Selection<Scalar<Int>> {
        val operation = SelectCountOperation(context)
        val query = QueryDelegate(QueryType.SELECT, model, operation)
        query.select(Count.count(type.java)).from(type)
        return query
    }

    override fun <E : T> insert(entities: Iterable<E>): Iterable<E> = data.insert(entities)

    override fun <E : T> upsert(entity: E): E = data.upsert(entity)

    override fun <E : T> upsert(entities: Iterable<E>): Iterable<E> = data.upsert(entities)

    override fun <E : T> delete(entities: Iterable<E>): Void? = data.delete(entities)

    override fun <E : T, K> findByKey(type: KClass<E>, key: K): E? = data.findByKey(type.java, key)

    /**
     * Commits only after the block returns. Any Exception thrown by the block or by the commit
     * triggers a rollback and is rethrown wrapped in RollbackException. Throwables that are not
     * Exceptions bypass the catch.
     */
    override fun <V> withTransaction(body: BlockingEntityStore<T>.() -> V): V {
        val transaction: Transaction = data.transaction().begin()
        try {
            val result = body(this)
            transaction.commit()
            return result
        } catch (e: Exception) {
            transaction.rollback()
            throw RollbackException(e)
        }
    }

    /**
     * The same attributes drive both the SELECT list and the result reader, so the reader is built
     * for exactly the selected columns.
     */
    override fun <E : T> select(type: KClass<E>, vararg attributes: QueryableAttribute<E, *>): Selection<Result<E>> {
        val reader = context.read<E>(type.java)
        val operation = SelectOperation(context, reader.newResultReader(attributes))
        val query = QueryDelegate(QueryType.SELECT, model, operation)
        query.select(*attributes).from(type)
        return query
    }

    override fun <E : T> insert(type: KClass<E>): Insertion<Result<Tuple>> {
        // The entity type's key attributes become a set, which drops duplicates, and go to
        // InsertReturningOperation, whose outcome is a Result<Tuple>.
        val keys = model.typeOf(type.java).keyAttributes.map { it as Expression<*> }.toSet()
        val query = QueryDelegate(QueryType.INSERT, model, InsertReturningOperation(context, keys))
        query.from(type)
        return query
    }

    override fun <E : T> insert(type: KClass<E>, vararg attributes: QueryableAttribute<E, *>): InsertInto<out Result<Tuple>> {
        val keys = model.typeOf(type.java).keyAttributes.map { it as Expression<*> }.toSet()
        val query = QueryDelegate(QueryType.INSERT, model, InsertReturningOperation(context, keys))
        query.from(type)
        // Restricts the insert to the given columns; the caller supplies the values through the
        // returned InsertInto.
        return query.insertColumns(attributes)
    }

    override fun update(): Update<Scalar<Int>> = QueryDelegate(QueryType.UPDATE, model, UpdateOperation(context))

    override fun delete(): Deletion<Scalar<Int>> = QueryDelegate(QueryType.DELETE, model, UpdateOperation(context))

    override fun count(vararg attributes: QueryableAttribute<T, *>): Selection<Scalar<Int>> =
            QueryDelegate(QueryType.SELECT, model, SelectCountOperation(context)).select(Count.count(*attributes))

    override fun raw(query: String, vararg parameters: Any): Result<Tuple> = data.raw(query, *parameters)

    override fun <E : T> raw(type: KClass<E>, query: String, vararg parameters: Any): Result<E> = data.raw(type.java, query, *parameters)

    override fun <E : T> insert(entity: E): E = data.insert(entity)

    override fun <K : Any, E : T> insert(entity: E, keyClass: KClass<K>): K = data.insert(entity, keyClass.java)

    override fun <K : Any, E : T> insert(entities: Iterable<E>, keyClass: KClass<K>): Iterable<K> = data.insert(entities, keyClass.java)

    override fun <E : T> update(entity: E): E = data.update(entity)

    override fun <E : T> update(entities: Iterable<E>): Iterable<E> = data.update(entities)

    override fun <E : T> refresh(entity: E): E = data.refresh(entity)

    override fun <E : T> refresh(entity: E, vararg attributes: Attribute<*, *>): E = data.refresh(entity, *attributes)

    override fun <E : T> refresh(entities: Iterable<E>, vararg attributes: Attribute<*, *>): Iterable<E> = data.refresh(entities, *attributes)

    override fun <E : T> refreshAll(entity: E): E = data.refreshAll(entity)

    override fun <E : T> delete(entity: E): Void? = data.delete(entity)

    /**
     * Same commit and rollback flow as withTransaction(body), but the transaction begins at the
     * requested isolation level.
     */
    override fun <V> withTransaction(isolation: TransactionIsolation, body: BlockingEntityStore<T>.() -> V): V {
        val transaction: Transaction = data.transaction().begin(isolation)
        try {
            val result = body(this)
            transaction.commit()
            return result
        } catch (e: Exception) {
            transaction.rollback()
            throw RollbackException(e)
        }
    }

    /**
     * Runs the block with this store as receiver, without opening a transaction.
     */
    override fun <V> invoke(block: BlockingEntityStore<T>.() -> V): V = block(this)

    /**
     * Each read calls data.transaction() again rather than caching a value.
     */
    override val transaction: Transaction get() = data.transaction()

    /**
     * Already blocking, so it returns itself.
     */
    override fun toBlocking(): BlockingEntityStore<T> = this
}
