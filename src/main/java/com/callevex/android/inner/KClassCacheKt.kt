/*
 * Caches one KClassImpl per Java class in a concurrent map, building a missing entry with the
 * cache's compute function.
 */
package com.callevex.android.inner

import java.util.concurrent.ConcurrentHashMap

private val kClassCache = ActivityHolder<Class<*>, KClassImpl<*>>(Lambda.kClassFactory)
private val kObjectCache = ActivityHolder<Class<*>, KClassImpl<*>>(Lambda.kObjectFactory)

@Suppress("UNCHECKED_CAST")
fun getOrCreateKotlinClass(jClass: Class<*>): KClassImpl<*> {
  val cache = kClassCache
  val map = cache.map as ConcurrentHashMap<Class<*>, Any>
  var value = map[jClass]
  if (value == null) {
    value = (cache.compute as (Class<*>) -> Any).invoke(jClass)
    // If another thread stored a value first, its value is used, so all callers share one instance
    // even when compute runs twice.
    val existing = map.putIfAbsent(jClass, value)
    if (existing != null) {
      value = existing
    }
  }
  return value as KClassImpl<*>
}
