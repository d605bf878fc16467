/*
 * Gives typed access to the view_game_to_tips layout, a RelativeLayout root holding one ImageView.
 * The inflate overloads inflate the layout detached, optionally add it to the parent, and pass the
 * root to bind, which finds the image by ID and throws if it is missing.
 */
package com.zm.gameproverb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zm.gameproverb.R;

public final class ViewGameToTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView moveImage;

  /**
   * This is the same object as the root view, exposed under a second name rather than found by ID.
   */
  @NonNull
  public final RelativeLayout container;

  private ViewGameToTipsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView moveImage,
      @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.moveImage = moveImage;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGameToTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGameToTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_game_to_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGameToTipsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_move;
      ImageView moveImage = rootView.findViewById(id);
      if (moveImage == null) {
        break missingId;
      }

      // The container is the root itself, so iv_move is the only child that can be missing and the
      // only ID the exception can name.
      RelativeLayout container = (RelativeLayout) rootView;

      return new ViewGameToTipsBinding((RelativeLayout) rootView, moveImage, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
