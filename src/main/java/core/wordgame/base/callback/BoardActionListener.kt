package core.wordgame.base.callback

/** What the proverb board reports to its view; `where` says what happened, `v` carries its data. */
interface BoardActionListener<T> {
    fun onAction(type: Int, where: T, v: Any?)
}
