/*
 * refresh sets value, so it must run on the main thread.
 */
package livedata

import androidx.lifecycle.MutableLiveData
import server.GameServer

/** The player's coins. */
object CoinInfoLiveData : MutableLiveData<Int>() {
    fun refresh() {
        value = GameServer.coins()
    }
}
