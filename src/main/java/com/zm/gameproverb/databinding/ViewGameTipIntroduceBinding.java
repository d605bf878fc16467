/*
 * Gives typed access to the views of the view_game_tip_introduce layout: a ConstraintLayout root
 * with a FrameLayout, four AppCompatImageViews and an AppCompatTextView. Either inflate overload
 * inflates the layout and hands its root to bind. bind looks up all six children by ID in a fixed
 * order and throws NullPointerException naming the first one not found, so no field of a built
 * binding is null.
 */
package com.zm.gameproverb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zm.gameproverb.R;

public final class ViewGameTipIntroduceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout tipsButton;

  @NonNull
  public final AppCompatImageView fortuneBagImage;

  @NonNull
  public final AppCompatImageView howPlayImage;

  @NonNull
  public final AppCompatImageView playResetImage;

  @NonNull
  public final AppCompatImageView tipImage;

  @NonNull
  public final AppCompatTextView tipsRestTimeText;

  private ViewGameTipIntroduceBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout tipsButton, @NonNull AppCompatImageView fortuneBagImage,
      @NonNull AppCompatImageView howPlayImage, @NonNull AppCompatImageView playResetImage,
      @NonNull AppCompatImageView tipImage, @NonNull AppCompatTextView tipsRestTimeText) {
    this.rootView = rootView;
    this.tipsButton = tipsButton;
    this.fortuneBagImage = fortuneBagImage;
    this.howPlayImage = howPlayImage;
    this.playResetImage = playResetImage;
    this.tipImage = tipImage;
    this.tipsRestTimeText = tipsRestTimeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGameTipIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false inflates the root detached and without layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGameTipIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root that bind needs.
    // Attaching is done by hand afterwards, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_game_tip_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGameTipIntroduceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run from fl_tips_btn through tv_tips_rest_time. id holds the ID of the current
    // lookup, so a break reports the first missing view even if later ones are also absent.
    missingId: {
      id = R.id.fl_tips_btn;
      FrameLayout tipsButton = rootView.findViewById(id);
      if (tipsButton == null) {
        break missingId;
      }

      id = R.id.iv_fortune_bag;
      AppCompatImageView fortuneBagImage = rootView.findViewById(id);
      if (fortuneBagImage == null) {
        break missingId;
      }

      id = R.id.iv_how_play;
      AppCompatImageView howPlayImage = rootView.findViewById(id);
      if (howPlayImage == null) {
        break missingId;
      }

      id = R.id.iv_play_reset;
      AppCompatImageView playResetImage = rootView.findViewById(id);
      if (playResetImage == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      AppCompatImageView tipImage = rootView.findViewById(id);
      if (tipImage == null) {
        break missingId;
      }

      id = R.id.tv_tips_rest_time;
      AppCompatTextView tipsRestTimeText = rootView.findViewById(id);
      if (tipsRestTimeText == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new ViewGameTipIntroduceBinding((ConstraintLayout) rootView, tipsButton,
          fortuneBagImage, howPlayImage, playResetImage, tipImage, tipsRestTimeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
