package listeners

/**
 * Told by a studio slider (SeekbarContainerView) of each new raw progress, with the slider's key.
 */
interface ViewListener {
    fun onValueChanged(key: String, value: Float)
}
