/*
 * Binds the fragment_hw_home layout's two required child views, either by inflating the layout or
 * by searching an existing root, and fails fast if either view is absent.
 */
package com.zm.king.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zm.gameproverb.view.GameSingleView;
import com.zm.king.R;

public final class FragmentHwHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GameSingleView gameSingleView;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentHwHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull GameSingleView gameSingleView, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.gameSingleView = gameSingleView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHwHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHwHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then adds the view itself, so the binding roots at the layout rather
    // than the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_hw_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHwHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the first missing view, e.g.
    // R.id.tvTitle when only that view is absent.
    missingId: {
      id = R.id.gameSingleView;
      GameSingleView gameSingleView = rootView.findViewById(id);
      if (gameSingleView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentHwHomeBinding((ConstraintLayout) rootView, gameSingleView, tvTitle);
    }
    // The resource name makes the error message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
