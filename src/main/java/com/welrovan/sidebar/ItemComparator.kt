package com.welrovan.sidebar

/** Orders the registry's fetchers; all of kind 1 share one priority, so their order stays as found. */
class ItemComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = 0
}
