package registry

/** The image loader's fetchers found through ServiceLoader; the app ships none, so the list is empty. */
object ComponentRegistry {
    @JvmField
    val fetchers: Lazy<List<Any?>> = lazy { emptyList<Any?>() }
}
