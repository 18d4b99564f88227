package app.jalrovik.ui

/**
 * Scans the watched folder again when it changes, so the sheet's list follows the files.
 */
class PackRescanCallback(private val viewModel: IconPackViewModel, private val path: String) : Runnable {
    override fun run() {
        viewModel.scanPacks(path)
    }
}
