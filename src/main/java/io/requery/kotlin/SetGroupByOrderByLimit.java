/*
 * Combines the group-by, order-by, limit and set-operation query interfaces into one type.
 */
package io.requery.kotlin;

public interface SetGroupByOrderByLimit extends GroupBy, Limit, OrderBy, SetOperation {
}
