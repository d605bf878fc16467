package lib.game.base.callback;

import com.zm.gameproverb.view.GameTipView;

/** A game view with a tip bar; Java, so that Kotlin callers read both as properties. */
public interface GameTipsHost {
  GameTipView getGameTipsView();

  GameTipsViewListener getGameTipsViewListenerImpl();
}
