package dev.h4kt.xposed.dao.extensions

import org.jetbrains.exposed.dao.*
import org.jetbrains.exposed.dao.id.*
import org.jetbrains.exposed.sql.*
import org.jetbrains.exposed.sql.SqlExpressionBuilder.eq
import org.jetbrains.exposed.sql.transactions.transaction
import kotlin.test.*

object T : IntIdTable() { val n = integer("n") }
class E(id: EntityID<Int>) : IntEntity(id) { companion object : IntEntityClass<E>(T); val n by T.n }

class EntityClassExtsTest {
	fun db(f: () -> Unit) = transaction(Database.connect("jdbc:h2:mem:")) {
		SchemaUtils.create(T)
		for (v in 1..2) T.insert { it[n] = v }
		f()
	}

	@Test fun findOne() = db {
		assertEquals(2, (E findOne (T.n eq 2))?.n)
		assertNull(E findOne { T.n eq 3 })
	}

	@Test fun exists() = db {
		assertTrue(E exists (T.n eq 1))
		assertFalse(E exists (T.n eq 3))
		assertTrue(E exists { T.n eq 1 })
		assertFalse(E exists { T.n eq 3 })
	}

	@Test fun notExists() = db {
		assertTrue(E notExists (T.n eq 3))
		assertFalse(E notExists (T.n eq 1))
		assertTrue(E notExists { T.n eq 3 })
		assertFalse(E notExists { T.n eq 1 })
	}
}
