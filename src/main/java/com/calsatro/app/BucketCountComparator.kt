/*
 * Orders map entries by their integer "count" value, largest count first.
 */
package com.calsatro.app

class  BucketCountComparator<T> : Comparator<T?> {
    override fun compare(o1: T?, o2: T?): Int {
        val c2 = (o2 as (Map<*, *>))["count"] as Int
        val c1 = (o1 as (Map<*, *>))["count"] as Int
        return if (c1 == c2) 0 else c2.compareTo(c1)
    }
}
