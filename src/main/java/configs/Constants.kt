package configs

object Constants {
    /** App-store review mode: no ads, coins or confirmations. */
    @JvmField
    var DYNAMIC_REVIEW_STATE = false
}
