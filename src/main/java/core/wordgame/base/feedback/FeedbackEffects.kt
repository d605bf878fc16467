/*
 * A lazily built singleton whose two methods each start a one-off ObjectAnimator on the given view
 * and return at once; a null view is ignored. No animator is kept, so a second call on the same
 * view starts another animator over the running one.
 */
package core.wordgame.base.feedback

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View

/** Short animations on a board cell: a pulse when right, a shake when wrong. */
class FeedbackEffects private constructor() {

    fun playRightAnimation(view: View?) {
        if (view == null) return
        // Scale goes 1 → 1.25 → 1 over 300 ms and ends at normal size.
        ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.25f, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.25f, 1f)
        ).setDuration(300).start()
    }

    fun playWrongAnimation(view: View?) {
        if (view == null) return
        // Shakes by ±12 then ±8 pixels (not dp) and blinks alpha twice over 400 ms, ending at
        // translation 0 and alpha 1.
        ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f, -12f, 12f, -8f, 8f, 0f),
            PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0.4f, 1f, 0.4f, 1f)
        ).setDuration(400).start()
    }

    companion object {
        /**
         * by lazy creates the instance on the first getInstance call, synchronized by default.
         */
        private val sInstance by lazy { FeedbackEffects() }

        @JvmStatic
        fun getInstance(): FeedbackEffects = sInstance
    }
}
