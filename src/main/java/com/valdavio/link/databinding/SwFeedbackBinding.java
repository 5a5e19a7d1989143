/*
 * Gives typed access to the views of the sw_feedback layout: two AppCompatEditText inputs, a
 * RecyclerView, two AppCompatTextView children and a nested ToptitleBinding. inflate builds the
 * view tree, optionally adds it to a parent, and passes the root to bind. bind resolves the ids
 * one after another and either constructs the binding or throws on the first one that is missing.
 */
package com.valdavio.link.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdavio.link.R;

/**
 * Binding for R.layout.sw_feedback. bind finds each id below the root in field order.
 */
public final class SwFeedbackBinding implements ViewBinding {
  /**
   * The layout root, returned unchanged by getRoot. bind supplies it through a cast, so the root
   * must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etFeedback;

  @NonNull
  public final AppCompatEditText etFeedbackPhone;

  /**
   * The title binding is the third lookup, after the two edit texts, so a missing et_feedback is
   * reported before a missing feedback_top.
   */
  @NonNull
  public final ToptitleBinding feedbackTop;

  @NonNull
  public final RecyclerView rvFeedbackPic;

  @NonNull
  public final AppCompatTextView tvFeedbackCount;

  @NonNull
  public final AppCompatTextView tvSubmit;

  private SwFeedbackBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText etFeedback,
      @NonNull AppCompatEditText etFeedbackPhone, @NonNull ToptitleBinding feedbackTop,
      @NonNull RecyclerView rvFeedbackPic, @NonNull AppCompatTextView tvFeedbackCount,
      @NonNull AppCompatTextView tvSubmit) {
    this.rootView = rootView;
    this.etFeedback = etFeedback;
    this.etFeedbackPhone = etFeedbackPhone;
    this.feedbackTop = feedbackTop;
    this.rvFeedbackPic = rvFeedbackPic;
    this.tvFeedbackCount = tvFeedbackCount;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root keeps no layout params from any container and stays
    // detached until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.sw_feedback, parent, false);
    // Attaching by hand keeps root pointing at the layout's own root view, which bind needs;
    // passing true to inflate would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwFeedbackBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id when leaving the block.
    int id;
    // Control leaves this block either through the return at its end or through a break, and every
    // break lands on the throw below.
    missingId: {
      id = R.id.et_feedback;
      AppCompatEditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.et_feedback_phone;
      AppCompatEditText etFeedbackPhone = ViewBindings.findChildViewById(rootView, id);
      if (etFeedbackPhone == null) {
        break missingId;
      }

      id = R.id.feedback_top;
      View feedbackTop = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTop == null) {
        break missingId;
      }
      // Only reached with a non-null feedbackTop, since a null would have broken out just above.
      ToptitleBinding binding_feedbackTop = ToptitleBinding.bind(feedbackTop);

      id = R.id.rv_feedback_pic;
      RecyclerView rvFeedbackPic = ViewBindings.findChildViewById(rootView, id);
      if (rvFeedbackPic == null) {
        break missingId;
      }

      id = R.id.tv_feedback_count;
      AppCompatTextView tvFeedbackCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackCount == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      AppCompatTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // All six lookups have succeeded by this point, and the constructor only stores them.
      return new SwFeedbackBinding((LinearLayout) rootView, etFeedback, etFeedbackPhone,
          binding_feedbackTop, rvFeedbackPic, tvFeedbackCount, tvSubmit);
    }
    // Example: if tv_feedback_count is absent, id is R.id.tv_feedback_count when the break runs,
    // and the message names it as package:id/tv_feedback_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
