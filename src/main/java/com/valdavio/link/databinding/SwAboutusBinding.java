/*
 * Gives typed access to the sw_aboutus screen: a nested title bar, two LinearLayout rows and a
 * version text view. inflate always ends in bind, which looks the four ids up in field order under
 * the root and wraps the title bar's view in its own ToptitleBinding. It then returns an immutable
 * holder, or throws NullPointerException naming the first absent id.
 */
package com.valdavio.link.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdavio.link.R;

/**
 * Binding for R.layout.sw_aboutus. bind finds each id below the root in field order.
 */
public final class SwAboutusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding, not the raw included view; the title bar's own views are reached
   * through it.
   */
  @NonNull
  public final ToptitleBinding aboutusTop;

  @NonNull
  public final LinearLayout llTocomment;

  @NonNull
  public final LinearLayout llVersionUpdate;

  @NonNull
  public final AppCompatTextView tvVersion;

  private SwAboutusBinding(@NonNull LinearLayout rootView, @NonNull ToptitleBinding aboutusTop,
      @NonNull LinearLayout llTocomment, @NonNull LinearLayout llVersionUpdate,
      @NonNull AppCompatTextView tvVersion) {
    this.rootView = rootView;
    this.aboutusTop = aboutusTop;
    this.llTocomment = llTocomment;
    this.llVersionUpdate = llVersionUpdate;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwAboutusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwAboutusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.sw_aboutus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwAboutusBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id when leaving the block.
    int id;
    missingId: {
      // The title bar is checked first, so its absence is reported even when later ids are missing
      // too.
      id = R.id.aboutus_top;
      View aboutusTop = ViewBindings.findChildViewById(rootView, id);
      if (aboutusTop == null) {
        break missingId;
      }
      // Any exception thrown by ToptitleBinding.bind leaves this method directly and does not pass
      // through the missing-id report below.
      ToptitleBinding binding_aboutusTop = ToptitleBinding.bind(aboutusTop);

      id = R.id.ll_tocomment;
      LinearLayout llTocomment = ViewBindings.findChildViewById(rootView, id);
      if (llTocomment == null) {
        break missingId;
      }

      id = R.id.ll_version_update;
      LinearLayout llVersionUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llVersionUpdate == null) {
        break missingId;
      }

      id = R.id.tv_version;
      AppCompatTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Only the root goes through an explicit cast here; a root that is not a LinearLayout throws
      // ClassCastException after all four lookups succeed.
      return new SwAboutusBinding((LinearLayout) rootView, binding_aboutusTop, llTocomment,
          llVersionUpdate, tvVersion);
    }
    // id still holds the id whose check broke out, e.g. ll_version_update if the first two were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
