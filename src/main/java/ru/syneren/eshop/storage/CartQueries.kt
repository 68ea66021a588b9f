/*
 * Operations on cart rows keyed by a nullable id; select passes each row's _id and id to the
 * caller's mapper.
 */
package ru.syneren.eshop.storage

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface CartQueries : Transacter {
    fun <T : Any> select(mapper: (_id: Long, id: String?) -> T): Query<T>
    fun deleteById(id: String?): Unit
    fun deleteByKey(id: String?): Unit
    fun countById(id: String?): Query<Long>
}
