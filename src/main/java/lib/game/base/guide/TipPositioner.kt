package lib.game.base.guide

import android.view.View

/** Places a guide tip next to an anchor view, offset by the given pixels. */
interface TipPositioner {
    fun show(anchor: View?, offset: Int, above: Boolean)
}
