/*
 * Gives typed access to the views of the view_game_single_election layout, whose root is a
 * LinearLayout holding a GameTipView, a RecyclerView and a TextView. Both inflate overloads end in
 * bind, which can also be called on a root inflated elsewhere. bind looks up each child by ID and
 * throws if any is absent, so a constructed binding never holds a null view.
 */
package com.zm.gameproverb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zm.gameproverb.R;
import com.zm.gameproverb.view.GameTipView;

public final class ViewGameSingleElectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GameTipView gameTipView;

  @NonNull
  public final RecyclerView optionList;

  @NonNull
  public final TextView contentText;

  private ViewGameSingleElectionBinding(@NonNull LinearLayout rootView,
      @NonNull GameTipView gameTipView, @NonNull RecyclerView optionList,
      @NonNull TextView contentText) {
    this.rootView = rootView;
    this.gameTipView = gameTipView;
    this.optionList = optionList;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGameSingleElectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGameSingleElectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout root itself rather than
    // the parent. When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.view_game_single_election, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGameSingleElectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes its ID into id before the null check, so a break leaves id on the first
    // missing view, and the code after the block turns it into a resource name for the message.
    missingId: {
      id = R.id.gtv_layout;
      GameTipView gameTipView = rootView.findViewById(id);
      if (gameTipView == null) {
        break missingId;
      }

      id = R.id.rv_single_option;
      RecyclerView optionList = rootView.findViewById(id);
      if (optionList == null) {
        break missingId;
      }

      id = R.id.tv_single_content;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ViewGameSingleElectionBinding((LinearLayout) rootView, gameTipView, optionList,
          contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
