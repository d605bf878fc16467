package kit.widget.base.support

/** A visual effect that a view plays and frees. */
interface EffectPlayer {
    fun play()
    fun release()
}
