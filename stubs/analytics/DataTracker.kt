// Stand-in for the app's analytics SDK, which is not part of this program: logs each event.
package analytics

import android.util.Log

object DataTracker {
    /** Logs one event, its parts on one line. */
    fun track(vararg events: String) {
        Log.d("DataTracker", events.joinToString(" "))
    }
}
