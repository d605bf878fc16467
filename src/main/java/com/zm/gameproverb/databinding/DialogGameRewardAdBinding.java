/*
 * Inflates or binds the dialog_game_reward_ad layout and returns typed fields for its close and
 * watch buttons, its coin text and its title. The no-parent inflate passes a null parent and false
 * to the full overload, which inflates detached and then calls bind. bind checks the four views in
 * a fixed order and either returns a complete binding or throws for the first one it cannot find.
 */
package com.zm.gameproverb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zm.gameproverb.R;

/**
 * Holds typed references to the views of dialog_game_reward_ad: a title, a line of text (the coins
 * of the reward) and the close and watch-video buttons.
 */
public final class DialogGameRewardAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnWatchAd;

  @NonNull
  public final TextView tvCoinNumb;

  @NonNull
  public final TextView tvTitle;

  private DialogGameRewardAdBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnWatchAd, @NonNull TextView tvCoinNumb, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnWatchAd = btnWatchAd;
    this.tvCoinNumb = tvCoinNumb;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameRewardAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated view uses no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameRewardAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below gives the same result as attaching during
    // inflation, but then addView on a null parent throws if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_game_reward_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameRewardAdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If any lookup fails, control leaves the block with id still set to the view that was not
    // found, so the code below reports that view.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_watch_ad;
      Button btnWatchAd = rootView.findViewById(id);
      if (btnWatchAd == null) {
        break missingId;
      }

      id = R.id.tv_coin_numb;
      TextView tvCoinNumb = rootView.findViewById(id);
      if (tvCoinNumb == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogGameRewardAdBinding((LinearLayout) rootView, btnClose, btnWatchAd,
          tvCoinNumb, tvTitle);
    }
    // The resource name, not the raw number, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
