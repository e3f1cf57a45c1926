package com.jk.map.utils

/**
 * Collection checks.
 */
object CollectionUtil {

    /** True when the collection is non-null and has at least one element. */
    @JvmStatic
    fun isListNotEmpty(list: Collection<*>?): Boolean {
        return list != null && list.isNotEmpty()
    }
}
