package download

/** Where a store theme's download stands, as the theme page's observer hears it. */
sealed class DownloadState

/** Waiting to start. */
object DownloadPending : DownloadState()

/** downloaded bytes of total received so far. */
class DownloadProgress(@JvmField val downloaded: Int, @JvmField val total: Int) : DownloadState()

/** The theme is in its folder. */
object DownloadSuccess : DownloadState()

/** The download stopped; message says why. */
class DownloadFailed(@JvmField val message: String) : DownloadState()
