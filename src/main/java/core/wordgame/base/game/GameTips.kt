package core.wordgame.base.game

/** The tip bar contracts under this module's names. */
typealias GameTipsProvider = lib.game.base.callback.GameTipsHost
typealias GameTipsViewListener = lib.game.base.callback.GameTipsViewListener
