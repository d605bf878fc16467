/*
 * Inflates or binds the dialog_game_back layout and returns typed fields for its leave and stay
 * buttons and its message text. Both inflate overloads end in bind, which looks up each required
 * view by id and throws if one is absent, so a returned binding has every field set.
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
 * Holds typed references to the message and the two buttons of dialog_game_back.
 */
public final class DialogGameBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLeave;

  @NonNull
  public final Button btnStay;

  @NonNull
  public final TextView tvMessage;

  private DialogGameBackBinding(@NonNull LinearLayout rootView, @NonNull Button btnLeave,
      @NonNull Button btnStay, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnLeave = btnLeave;
    this.btnStay = btnStay;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation; it is added by hand only when asked, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_game_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameBackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the view that was not
    // found.
    missingId: {
      id = R.id.btn_leave;
      Button btnLeave = rootView.findViewById(id);
      if (btnLeave == null) {
        break missingId;
      }

      id = R.id.btn_stay;
      Button btnStay = rootView.findViewById(id);
      if (btnStay == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogGameBackBinding((LinearLayout) rootView, btnLeave, btnStay, tvMessage);
    }
    // Turns the numeric id into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
