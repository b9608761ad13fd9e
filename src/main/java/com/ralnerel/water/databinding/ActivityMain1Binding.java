/*
 * Inflates or binds the activity_main1 layout and holds typed references to its ConstraintLayout
 * root, four image views and two linear layouts. Callers get an instance only from inflate or
 * bind. inflate creates the view tree and hands its root to bind, which looks up each required
 * child by id in a fixed order and throws a NullPointerException naming the first one absent.
 */
package com.ralnerel.water.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnerel.water.R;

/**
 * A view binding for {@code res/layout/activity_main1.xml}
 * file.
 *
 * {@link ConstraintLayout} rootView root view variable from layout
 * {@link ImageView} ivAd id="ivAd" id from layout
 * {@link ImageView} ivDaili id="ivDaili" id from layout
 * {@link ImageView} ivPerson id="ivPerson" id from layout
 * {@link ImageView} ivSaoma id="ivSaoma" id from layout
 * {@link LinearLayout} layoutBt id="layout_bt" id from layout
 * {@link LinearLayout} layoutTop id="layout_top" id from layout
 */
public final class ActivityMain1Binding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ImageView ivDaili;

  @NonNull
  public final ImageView ivPerson;

  @NonNull
  public final ImageView ivSaoma;

  @NonNull
  public final LinearLayout layoutBt;

  @NonNull
  public final LinearLayout layoutTop;

  /**
   * Private, so an instance exists only after bind has found every required view.
   */
  private ActivityMain1Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAd,
      @NonNull ImageView ivDaili, @NonNull ImageView ivPerson, @NonNull ImageView ivSaoma,
      @NonNull LinearLayout layoutBt, @NonNull LinearLayout layoutTop) {
    this.rootView = rootView;
    this.ivAd = ivAd;
    this.ivDaili = ivDaili;
    this.ivPerson = ivPerson;
    this.ivSaoma = ivSaoma;
    this.layoutBt = layoutBt;
    this.layoutTop = layoutTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMain1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is nothing to attach to, and the root's own layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root by hand, so the view returned here and passed
    // to bind is always the layout's root rather than the parent. A true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_main1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMain1Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so after any break id names the first missing
    // view. For example, if ivPerson is absent, ivAd and ivDaili pass, id becomes R.id.ivPerson
    // and the remaining checks are skipped.
    missingId: {
      id = R.id.ivAd;
      ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.ivDaili;
      ImageView ivDaili = ViewBindings.findChildViewById(rootView, id);
      if (ivDaili == null) {
        break missingId;
      }

      id = R.id.ivPerson;
      ImageView ivPerson = ViewBindings.findChildViewById(rootView, id);
      if (ivPerson == null) {
        break missingId;
      }

      id = R.id.ivSaoma;
      ImageView ivSaoma = ViewBindings.findChildViewById(rootView, id);
      if (ivSaoma == null) {
        break missingId;
      }

      id = R.id.layout_bt;
      LinearLayout layoutBt = ViewBindings.findChildViewById(rootView, id);
      if (layoutBt == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityMain1Binding((ConstraintLayout) rootView, ivAd, ivDaili, ivPerson,
          ivSaoma, layoutBt, layoutTop);
    }
    // Turns the id into a full resource name, for example "com.ralnerel.water:id/ivAd".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
