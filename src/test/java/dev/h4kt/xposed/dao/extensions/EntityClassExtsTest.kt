/*
 * Tests infix findOne, exists and notExists on an entity class, each with a condition and with a
 * lambda, against a two-row in-memory H2 table.
 */
package dev.h4kt.xposed.dao.extensions

import org.jetbrains.exposed.dao.*
import org.jetbrains.exposed.dao.id.*
import org.jetbrains.exposed.sql.*
import org.jetbrains.exposed.sql.SqlExpressionBuilder.eq
import org.jetbrains.exposed.sql.transactions.transaction
import kotlin.test.*

object Nums : IntIdTable() { val n = integer("n") }
class Num(id: EntityID<Int>) : IntEntity(id) { companion object : IntEntityClass<Num>(Nums); val n by Nums.n }

class EntityClassExtsTest {
	/**
	 * The body runs inside the transaction that made the rows n=1 and n=2, so 3 matches nothing.
	 */
	fun db(f: () -> Unit) = transaction(Database.connect("jdbc:h2:mem:")) {
		SchemaUtils.create(Nums)
		for (v in 1..2) Nums.insert { it[n] = v }
		f()
	}

	@Test fun findOne() = db {
		assertEquals(2, (Num findOne (Nums.n eq 2))?.n)
		assertNull(Num findOne { Nums.n eq 3 })
	}

	@Test fun exists() = db {
		assertTrue(Num exists (Nums.n eq 1))
		assertFalse(Num exists (Nums.n eq 3))
		assertTrue(Num exists { Nums.n eq 1 })
		assertFalse(Num exists { Nums.n eq 3 })
	}

	/**
	 * Each result is the reverse of exists for the same condition.
	 */
	@Test fun notExists() = db {
		assertTrue(Num notExists (Nums.n eq 3))
		assertFalse(Num notExists (Nums.n eq 1))
		assertTrue(Num notExists { Nums.n eq 3 })
		assertFalse(Num notExists { Nums.n eq 1 })
	}
}
