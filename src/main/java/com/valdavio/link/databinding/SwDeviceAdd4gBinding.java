/*
 * Binds the sw_device_add_4g layout, whose only required child is the included view with id
 * dev4g_top, wrapped as a ToptitleBinding. The inflate overloads inflate the layout and pass its
 * root to bind. bind throws a NullPointerException naming dev4g_top if that view is absent;
 * otherwise it returns an instance holding the ConstraintLayout root and the nested binding.
 */
package com.valdavio.link.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdavio.link.R;

public final class SwDeviceAdd4gBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToptitleBinding dev4gTop;

  private SwDeviceAdd4gBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToptitleBinding dev4gTop) {
    this.rootView = rootView;
    this.dev4gTop = dev4gTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwDeviceAdd4gBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwDeviceAdd4gBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the returned view is the layout's root and not parent; attaching is done
    // separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.sw_device_add_4g, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwDeviceAdd4gBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id set to the absent view.
    int id;
    missingId: {
      id = R.id.dev4g_top;
      View dev4gTop = ViewBindings.findChildViewById(rootView, id);
      if (dev4gTop == null) {
        break missingId;
      }
      ToptitleBinding binding_dev4gTop = ToptitleBinding.bind(dev4gTop);

      // The cast requires the root of this layout to be a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new SwDeviceAdd4gBinding((ConstraintLayout) rootView, binding_dev4gTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
