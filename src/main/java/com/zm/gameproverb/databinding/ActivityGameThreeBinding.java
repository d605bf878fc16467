/*
 * Gives typed access to the views of the activity_game_three layout. inflate builds the view tree
 * unattached, adds it to the parent itself when asked, and hands it to bind. bind finds each
 * required child by id and builds the binding only if every one is present. A missing view ends
 * bind with a NullPointerException naming that id, so a layout edit that drops or renames a view
 * fails when the screen is bound rather than at first use.
 */
package com.zm.gameproverb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zm.gameproverb.R;
import com.zm.gameproverb.view.GameMoveGoldView;
import com.zm.gameproverb.view.GameOpenDoorView;
import com.zm.gameproverb.view.GameProverbView;
import com.zm.gameproverb.view.GameSingleView;

/**
 * Holds typed references to the views of activity_game_three. rlGameRootView and the root are the
 * same RelativeLayout, exposed under two names.
 */
public final class ActivityGameThreeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GameMoveGoldView gameMoveGoldView;

  @NonNull
  public final GameOpenDoorView gameOpenDoorView;

  @NonNull
  public final GameProverbView gameProverbView;

  @NonNull
  public final GameSingleView gameSingleView;

  @NonNull
  public final TextView ivBack;

  @NonNull
  public final TextView ivGameModeCoinGift;

  @NonNull
  public final RelativeLayout rlGameRootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleSon;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityGameThreeBinding(@NonNull RelativeLayout rootView,
      @NonNull GameMoveGoldView gameMoveGoldView, @NonNull GameOpenDoorView gameOpenDoorView,
      @NonNull GameProverbView gameProverbView, @NonNull GameSingleView gameSingleView,
      @NonNull TextView ivBack, @NonNull TextView ivGameModeCoinGift,
      @NonNull RelativeLayout rlGameRootView, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleSon) {
    this.rootView = rootView;
    this.gameMoveGoldView = gameMoveGoldView;
    this.gameOpenDoorView = gameOpenDoorView;
    this.gameProverbView = gameProverbView;
    this.gameSingleView = gameSingleView;
    this.ivBack = ivBack;
    this.ivGameModeCoinGift = ivGameModeCoinGift;
    this.rlGameRootView = rlGameRootView;
    this.tvTitle = tvTitle;
    this.tvTitleSon = tvTitleSon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the three-argument form with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_game_three, parent, false);
    // inflate is passed false so that it returns the layout's own root, not the parent. The root
    // is then added by hand, and bind can cast it to RelativeLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameThreeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the id it searched
    // for. The code after the block turns that id into the error message.
    missingId: {
      id = R.id.game_move_gold_view;
      GameMoveGoldView gameMoveGoldView = rootView.findViewById(id);
      // findViewById searches the whole subtree, so a view nested deep in the layout still counts
      // as present.
      if (gameMoveGoldView == null) {
        break missingId;
      }

      id = R.id.game_open_door_view;
      GameOpenDoorView gameOpenDoorView = rootView.findViewById(id);
      if (gameOpenDoorView == null) {
        break missingId;
      }

      id = R.id.game_proverb_view;
      GameProverbView gameProverbView = rootView.findViewById(id);
      if (gameProverbView == null) {
        break missingId;
      }

      id = R.id.game_single_view;
      GameSingleView gameSingleView = rootView.findViewById(id);
      if (gameSingleView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      TextView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_game_mode_coin_gift;
      TextView ivGameModeCoinGift = rootView.findViewById(id);
      if (ivGameModeCoinGift == null) {
        break missingId;
      }

      // The root itself needs no lookup.
      RelativeLayout rlGameRootView = (RelativeLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_son;
      TextView tvTitleSon = rootView.findViewById(id);
      if (tvTitleSon == null) {
        break missingId;
      }

      // Reached only when all eight looked-up views were found.
      return new ActivityGameThreeBinding((RelativeLayout) rootView, gameMoveGoldView,
          gameOpenDoorView, gameProverbView, gameSingleView, ivBack, ivGameModeCoinGift,
          rlGameRootView, tvTitle, tvTitleSon);
    }
    // getResourceName turns the int id into its readable resource name, ending in id/tv_title when
    // tv_title is the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
