/*
 * Adds infix query helpers to Exposed entity classes: findOne yields the first match or null, and
 * exists or notExists test a matching-row count against zero.
 */
package dev.h4kt.xposed.dao.extensions

import org.jetbrains.exposed.dao.Entity
import org.jetbrains.exposed.dao.EntityClass
import org.jetbrains.exposed.sql.Op
import org.jetbrains.exposed.sql.SqlExpressionBuilder

infix fun <ID : Comparable<ID>, T : Entity<ID>> EntityClass<ID, out T>.findOne(op: Op<Boolean>): T? {
    // Returns whichever match the database sends first, since no ordering is set.
    return find(op).firstOrNull()
}

infix fun <ID : Comparable<ID>, T : Entity<ID>> EntityClass<ID, out T>.findOne(op: SqlExpressionBuilder.() -> Op<Boolean>): T? {
    return find(op).firstOrNull()
}

infix fun <ID : Comparable<ID>, T : Entity<ID>> EntityClass<ID, out T>.exists(op: Op<Boolean>): Boolean {
    return count(op) > 0
}

infix fun <ID : Comparable<ID>, T : Entity<ID>> EntityClass<ID, out T>.exists(op: SqlExpressionBuilder.() -> Op<Boolean>): Boolean {
    // Runs the lambda with SqlExpressionBuilder as receiver to get the Op that count needs.
    return count(op(SqlExpressionBuilder)) > 0
}

infix fun <ID : Comparable<ID>, T : Entity<ID>> EntityClass<ID, out T>.notExists(op: Op<Boolean>): Boolean {
    return count(op) == 0L
}

infix fun <ID : Comparable<ID>, T : Entity<ID>> EntityClass<ID, out T>.notExists(op: SqlExpressionBuilder.() -> Op<Boolean>): Boolean {
    return count(op(SqlExpressionBuilder)) == 0L
}
