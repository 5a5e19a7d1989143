/*
 * Binds the swdialog_audio_value layout: a seek bar under sld_set_value and two text views under
 * tv_dialog_title and tv_dialog_value, inside a LinearLayout root. Both inflate overloads finish
 * in bind, which looks the three ids up in that order and throws a NullPointerException naming the
 * first one missing. A returned binding therefore holds all three views.
 */
package com.valdavio.link.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdavio.link.R;

public final class SwdialogAudioValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A standard seek bar, so its range and listener come from the SeekBar API. Nothing here links
   * it to tvDialogValue, so callers must update that text themselves.
   */
  @NonNull
  public final AppCompatSeekBar sldSetValue;

  @NonNull
  public final AppCompatTextView tvDialogTitle;

  @NonNull
  public final AppCompatTextView tvDialogValue;

  private SwdialogAudioValueBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatSeekBar sldSetValue, @NonNull AppCompatTextView tvDialogTitle,
      @NonNull AppCompatTextView tvDialogValue) {
    this.rootView = rootView;
    this.sldSetValue = sldSetValue;
    this.tvDialogTitle = tvDialogTitle;
    this.tvDialogValue = tvDialogValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwdialogAudioValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwdialogAudioValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.swdialog_audio_value, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwdialogAudioValueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sld_set_value;
      AppCompatSeekBar sldSetValue = ViewBindings.findChildViewById(rootView, id);
      if (sldSetValue == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      AppCompatTextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_value;
      AppCompatTextView tvDialogValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogValue == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the root is of another type.
      return new SwdialogAudioValueBinding((LinearLayout) rootView, sldSetValue, tvDialogTitle,
          tvDialogValue);
    }
    // For example, an absent tv_dialog_title is reported as com.valdavio.link:id/tv_dialog_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
