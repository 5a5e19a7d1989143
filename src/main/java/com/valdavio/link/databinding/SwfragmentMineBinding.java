/*
 * Holds typed references to the views of the swfragment_mine layout so callers can reach them
 * without repeated lookups. Instances come only from bind: either a caller passes an already
 * inflated view, or inflate creates R.layout.swfragment_mine and hands its root to bind. bind
 * looks up every required id under the root in a fixed order. It wraps the two included layouts
 * found at ll_ad and mine_top in their own binding classes, then passes everything to the private
 * constructor. If any id is absent, bind throws a NullPointerException naming the first absent
 * resource, so a partly filled instance is never built.
 */
package com.valdavio.link.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valdavio.link.R;

/**
 * Every public field is final and is set once in the constructor, so the references stay fixed for
 * the life of the instance; they point at views inside the root's hierarchy.
 */
public final class SwfragmentMineBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. bind casts the passed view to ConstraintLayout, so a
   * layout whose root is another class fails with ClassCastException before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivHeader;

  @NonNull
  public final AppCompatImageView ivMovetap;

  /**
   * Not a View but the binding of the layout included under ll_ad: bind finds that view and passes
   * it to SwitemAdListBinding.bind, so the included children are reached through this object's
   * fields.
   */
  @NonNull
  public final SwitemAdListBinding llAd;

  @NonNull
  public final ConstraintLayout llFunc1;

  @NonNull
  public final ConstraintLayout llFunc2;

  @NonNull
  public final ConstraintLayout llFunc3;

  @NonNull
  public final ConstraintLayout llMineTip;

  @NonNull
  public final ConstraintLayout llNewad;

  @NonNull
  public final ConstraintLayout llNewad1;

  @NonNull
  public final ConstraintLayout llNewad2;

  @NonNull
  public final ConstraintLayout llNewad3;

  /**
   * Like llAd, this holds a nested binding, here built by ToptitleBinding.bind from the view found
   * at mine_top.
   */
  @NonNull
  public final ToptitleBinding mineTop;

  /**
   * The Space and plain View fields are as required as the widgets: if any of their ids is absent,
   * bind fails in the same way.
   */
  @NonNull
  public final Space spaceFunc1T1;

  @NonNull
  public final Space spaceFunc1T2;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final AppCompatTextView tvDevnum;

  @NonNull
  public final AppCompatTextView tvFunc1T1;

  @NonNull
  public final AppCompatTextView tvFunc1T2;

  @NonNull
  public final AppCompatTextView tvFunc1T3;

  @NonNull
  public final AppCompatTextView tvFunc1T4;

  @NonNull
  public final AppCompatTextView tvFunc1Tip;

  @NonNull
  public final AppCompatTextView tvFunc2T1;

  @NonNull
  public final AppCompatTextView tvFunc2T2;

  @NonNull
  public final AppCompatTextView tvFunc2T3;

  @NonNull
  public final AppCompatTextView tvFunc2T4;

  @NonNull
  public final AppCompatTextView tvFunc2Tip;

  @NonNull
  public final AppCompatTextView tvFunc3T1;

  @NonNull
  public final AppCompatTextView tvFunc3T2;

  @NonNull
  public final AppCompatTextView tvFunc3T3;

  @NonNull
  public final AppCompatTextView tvFunc3T4;

  @NonNull
  public final AppCompatTextView tvFunc3Tip;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvNewtip;

  @NonNull
  public final AppCompatTextView tvNewtitle;

  @NonNull
  public final AppCompatTextView tvNewtitleget;

  @NonNull
  public final AppCompatTextView tvNewtitlesub;

  /**
   * Typed only as View, so callers must cast to reach subclass methods; bind applies no narrower
   * type to these.
   */
  @NonNull
  public final View vBg1;

  @NonNull
  public final View vBg2;

  @NonNull
  public final View vBg3;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vNewadtop;

  /**
   * Private, so an instance can only come from bind, which calls this after every lookup has
   * succeeded; the arguments arrive in field order and are stored as given.
   */
  private SwfragmentMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivHeader, @NonNull AppCompatImageView ivMovetap,
      @NonNull SwitemAdListBinding llAd, @NonNull ConstraintLayout llFunc1,
      @NonNull ConstraintLayout llFunc2, @NonNull ConstraintLayout llFunc3,
      @NonNull ConstraintLayout llMineTip, @NonNull ConstraintLayout llNewad,
      @NonNull ConstraintLayout llNewad1, @NonNull ConstraintLayout llNewad2,
      @NonNull ConstraintLayout llNewad3, @NonNull ToptitleBinding mineTop,
      @NonNull Space spaceFunc1T1, @NonNull Space spaceFunc1T2, @NonNull Space spaceTop,
      @NonNull AppCompatTextView tvDevnum, @NonNull AppCompatTextView tvFunc1T1,
      @NonNull AppCompatTextView tvFunc1T2, @NonNull AppCompatTextView tvFunc1T3,
      @NonNull AppCompatTextView tvFunc1T4, @NonNull AppCompatTextView tvFunc1Tip,
      @NonNull AppCompatTextView tvFunc2T1, @NonNull AppCompatTextView tvFunc2T2,
      @NonNull AppCompatTextView tvFunc2T3, @NonNull AppCompatTextView tvFunc2T4,
      @NonNull AppCompatTextView tvFunc2Tip, @NonNull AppCompatTextView tvFunc3T1,
      @NonNull AppCompatTextView tvFunc3T2, @NonNull AppCompatTextView tvFunc3T3,
      @NonNull AppCompatTextView tvFunc3T4, @NonNull AppCompatTextView tvFunc3Tip,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvNewtip,
      @NonNull AppCompatTextView tvNewtitle, @NonNull AppCompatTextView tvNewtitleget,
      @NonNull AppCompatTextView tvNewtitlesub, @NonNull View vBg1, @NonNull View vBg2,
      @NonNull View vBg3, @NonNull View vLine, @NonNull View vNewadtop) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.ivMovetap = ivMovetap;
    this.llAd = llAd;
    this.llFunc1 = llFunc1;
    this.llFunc2 = llFunc2;
    this.llFunc3 = llFunc3;
    this.llMineTip = llMineTip;
    this.llNewad = llNewad;
    this.llNewad1 = llNewad1;
    this.llNewad2 = llNewad2;
    this.llNewad3 = llNewad3;
    this.mineTop = mineTop;
    this.spaceFunc1T1 = spaceFunc1T1;
    this.spaceFunc1T2 = spaceFunc1T2;
    this.spaceTop = spaceTop;
    this.tvDevnum = tvDevnum;
    this.tvFunc1T1 = tvFunc1T1;
    this.tvFunc1T2 = tvFunc1T2;
    this.tvFunc1T3 = tvFunc1T3;
    this.tvFunc1T4 = tvFunc1T4;
    this.tvFunc1Tip = tvFunc1Tip;
    this.tvFunc2T1 = tvFunc2T1;
    this.tvFunc2T2 = tvFunc2T2;
    this.tvFunc2T3 = tvFunc2T3;
    this.tvFunc2T4 = tvFunc2T4;
    this.tvFunc2Tip = tvFunc2Tip;
    this.tvFunc3T1 = tvFunc3T1;
    this.tvFunc3T2 = tvFunc3T2;
    this.tvFunc3T3 = tvFunc3T3;
    this.tvFunc3T4 = tvFunc3T4;
    this.tvFunc3Tip = tvFunc3Tip;
    this.tvName = tvName;
    this.tvNewtip = tvNewtip;
    this.tvNewtitle = tvNewtitle;
    this.tvNewtitleget = tvNewtitleget;
    this.tvNewtitlesub = tvNewtitlesub;
    this.vBg1 = vBg1;
    this.vBg2 = vBg2;
    this.vBg3 = vBg3;
    this.vLine = vLine;
    this.vNewadtop = vNewadtop;
  }

  /**
   * Returns the same view that was passed to bind, typed as ConstraintLayout rather than the plain
   * View that ViewBinding declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): with no parent, the inflater builds no
   * parent-derived layout params for the root, and the root stays detached until a caller adds it.
   */
  @NonNull
  public static SwfragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false and adds the root by hand afterwards. The returned
   * binding therefore wraps the layout's own root, whereas inflating with true would return the
   * parent. A non-null parent still lets the inflater create matching layout params.
   */
  @NonNull
  public static SwfragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.swfragment_mine, parent, false);
    // attachToParent true requires a non-null parent: with null, parent.addView throws
    // NullPointerException after inflation has already run.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required id is missing, the exception is thrown with the
    // root already attached to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose hierarchy contains all the required ids, but rootView itself must be a
   * ConstraintLayout because of the cast in the final constructor call. Lookups run in the order
   * written and stop at the first miss.
   */
  @NonNull
  public static SwfragmentMineBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id when leaving the block.
    int id;
    missingId: {
      id = R.id.iv_header;
      // findChildViewById searches under rootView, and its result is assigned straight to the
      // declared widget type. A view with this id but of another class fails with
      // ClassCastException rather than the missing-view error.
      RoundedImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_movetap;
      AppCompatImageView ivMovetap = ViewBindings.findChildViewById(rootView, id);
      if (ivMovetap == null) {
        break missingId;
      }

      // Included layouts are first looked up as a plain View, since only the included root's id is
      // known here. The null check must come before SwitemAdListBinding.bind, which is handed this
      // view.
      id = R.id.ll_ad;
      View llAd = ViewBindings.findChildViewById(rootView, id);
      if (llAd == null) {
        break missingId;
      }
      // Any exception thrown by this nested bind leaves this method unchanged, since nothing here
      // catches it.
      SwitemAdListBinding binding_llAd = SwitemAdListBinding.bind(llAd);

      id = R.id.ll_func1;
      ConstraintLayout llFunc1 = ViewBindings.findChildViewById(rootView, id);
      if (llFunc1 == null) {
        break missingId;
      }

      id = R.id.ll_func2;
      ConstraintLayout llFunc2 = ViewBindings.findChildViewById(rootView, id);
      if (llFunc2 == null) {
        break missingId;
      }

      id = R.id.ll_func3;
      ConstraintLayout llFunc3 = ViewBindings.findChildViewById(rootView, id);
      if (llFunc3 == null) {
        break missingId;
      }

      id = R.id.ll_mine_tip;
      ConstraintLayout llMineTip = ViewBindings.findChildViewById(rootView, id);
      if (llMineTip == null) {
        break missingId;
      }

      id = R.id.ll_newad;
      ConstraintLayout llNewad = ViewBindings.findChildViewById(rootView, id);
      if (llNewad == null) {
        break missingId;
      }

      id = R.id.ll_newad1;
      ConstraintLayout llNewad1 = ViewBindings.findChildViewById(rootView, id);
      if (llNewad1 == null) {
        break missingId;
      }

      id = R.id.ll_newad2;
      ConstraintLayout llNewad2 = ViewBindings.findChildViewById(rootView, id);
      if (llNewad2 == null) {
        break missingId;
      }

      id = R.id.ll_newad3;
      ConstraintLayout llNewad3 = ViewBindings.findChildViewById(rootView, id);
      if (llNewad3 == null) {
        break missingId;
      }

      // Same two-step pattern as ll_ad: locate the included root, check it for null, then wrap it
      // with ToptitleBinding.bind.
      id = R.id.mine_top;
      View mineTop = ViewBindings.findChildViewById(rootView, id);
      if (mineTop == null) {
        break missingId;
      }
      ToptitleBinding binding_mineTop = ToptitleBinding.bind(mineTop);

      id = R.id.space_func1_t1;
      Space spaceFunc1T1 = ViewBindings.findChildViewById(rootView, id);
      if (spaceFunc1T1 == null) {
        break missingId;
      }

      id = R.id.space_func1_t2;
      Space spaceFunc1T2 = ViewBindings.findChildViewById(rootView, id);
      if (spaceFunc1T2 == null) {
        break missingId;
      }

      id = R.id.space_top;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.tv_devnum;
      AppCompatTextView tvDevnum = ViewBindings.findChildViewById(rootView, id);
      if (tvDevnum == null) {
        break missingId;
      }

      // Worked case for the error path: if every lookup before tv_func1_t1 succeeds but that id is
      // absent, id still equals R.id.tv_func1_t1 when the break leaves the block. That is the name
      // the exception reports, and the later ids are never searched.
      id = R.id.tv_func1_t1;
      AppCompatTextView tvFunc1T1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFunc1T1 == null) {
        break missingId;
      }

      id = R.id.tv_func1_t2;
      AppCompatTextView tvFunc1T2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFunc1T2 == null) {
        break missingId;
      }

      id = R.id.tv_func1_t3;
      AppCompatTextView tvFunc1T3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFunc1T3 == null) {
        break missingId;
      }

      id = R.id.tv_func1_t4;
      AppCompatTextView tvFunc1T4 = ViewBindings.findChildViewById(rootView, id);
      if (tvFunc1T4 == null) {
        break missingId;
      }

      id = R.id.tv_func1_tip;
      AppCompatTextView tvFunc1Tip = ViewBindings.findChildViewById(rootView, id);
      if (tvFunc1Tip == null) {
        break missingId;
      }

      id = R.id.tv_func2_t1;
      AppCompatTextView tvFunc2T1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFunc2T1 == null) {
        break missingId;
      }

      id = R.id.tv_func2_t2;
      AppCompatTextView tvFunc2T2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFunc2T2 == null) {
        break missingId;
      }

      id = R.id.tv_func2_t3;
      AppCompatTextView tvFunc2T3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFunc2T3 == null) {
        break missingId;
      }

      id = R.id.tv_func2_t4;
      AppCompatTextView tvFunc2T4 = ViewBindings.findChildViewById(rootView, id);
      if (tvFunc2T4 == null) {
        break missingId;
      }

      id = R.id.tv_func2_tip;
      AppCompatTextView tvFunc2Tip = ViewBindings.findChildViewById(rootView, id);
      if (tvFunc2Tip == null) {
        break missingId;
      }

      id = R.id.tv_func3_t1;
      AppCompatTextView tvFunc3T1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFunc3T1 == null) {
        break missingId;
      }

      id = R.id.tv_func3_t2;
      AppCompatTextView tvFunc3T2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFunc3T2 == null) {
        break missingId;
      }

      id = R.id.tv_func3_t3;
      AppCompatTextView tvFunc3T3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFunc3T3 == null) {
        break missingId;
      }

      id = R.id.tv_func3_t4;
      AppCompatTextView tvFunc3T4 = ViewBindings.findChildViewById(rootView, id);
      if (tvFunc3T4 == null) {
        break missingId;
      }

      id = R.id.tv_func3_tip;
      AppCompatTextView tvFunc3Tip = ViewBindings.findChildViewById(rootView, id);
      if (tvFunc3Tip == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_newtip;
      AppCompatTextView tvNewtip = ViewBindings.findChildViewById(rootView, id);
      if (tvNewtip == null) {
        break missingId;
      }

      id = R.id.tv_newtitle;
      AppCompatTextView tvNewtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewtitle == null) {
        break missingId;
      }

      id = R.id.tv_newtitleget;
      AppCompatTextView tvNewtitleget = ViewBindings.findChildViewById(rootView, id);
      if (tvNewtitleget == null) {
        break missingId;
      }

      id = R.id.tv_newtitlesub;
      AppCompatTextView tvNewtitlesub = ViewBindings.findChildViewById(rootView, id);
      if (tvNewtitlesub == null) {
        break missingId;
      }

      // The v_ ids are checked like all the others even though they are typed only as View;
      // removing any of them from the layout makes bind fail.
      id = R.id.v_bg1;
      View vBg1 = ViewBindings.findChildViewById(rootView, id);
      if (vBg1 == null) {
        break missingId;
      }

      id = R.id.v_bg2;
      View vBg2 = ViewBindings.findChildViewById(rootView, id);
      if (vBg2 == null) {
        break missingId;
      }

      id = R.id.v_bg3;
      View vBg3 = ViewBindings.findChildViewById(rootView, id);
      if (vBg3 == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Last check; reaching the return below means every required lookup returned non-null.
      id = R.id.v_newadtop;
      View vNewadtop = ViewBindings.findChildViewById(rootView, id);
      if (vNewadtop == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after all lookups, so a root of another
      // class still goes through the full search before failing with ClassCastException.
      return new SwfragmentMineBinding((ConstraintLayout) rootView, ivHeader, ivMovetap,
          binding_llAd, llFunc1, llFunc2, llFunc3, llMineTip, llNewad, llNewad1, llNewad2, llNewad3,
          binding_mineTop, spaceFunc1T1, spaceFunc1T2, spaceTop, tvDevnum, tvFunc1T1, tvFunc1T2,
          tvFunc1T3, tvFunc1T4, tvFunc1Tip, tvFunc2T1, tvFunc2T2, tvFunc2T3, tvFunc2T4, tvFunc2Tip,
          tvFunc3T1, tvFunc3T2, tvFunc3T3, tvFunc3T4, tvFunc3Tip, tvName, tvNewtip, tvNewtitle,
          tvNewtitleget, tvNewtitlesub, vBg1, vBg2, vBg3, vLine, vNewadtop);
    }
    // Only reached through a break, so id is always the resource id of the first missing view.
    // getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing tv_name yields a message ending in id/tv_name, after the fixed
    // prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
