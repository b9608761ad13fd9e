/*
 * Inflates or binds the activity_main layout and keeps typed references to its
 * QMUIWindowInsetLayout root, four image views and the txtUsedCount text view. inflate builds the
 * tree and passes its root to bind. bind looks each child up by id in declaration order and either
 * returns a fully filled binding or throws a NullPointerException for the first id it cannot find.
 */
package com.ralnerel.water.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.ralnerel.water.R;

/**
 * A view binding for {@code res/layout/activity_main.xml}
 * file.
 *
 * {@link QMUIWindowInsetLayout} rootView root view variable from layout
 * {@link ImageView} ivAd id="ivAd" id from layout
 * {@link ImageView} ivDaili id="ivDaili" id from layout
 * {@link ImageView} ivPerson id="ivPerson" id from layout
 * {@link ImageView} ivSaoma id="ivSaoma" id from layout
 * {@link TextView} txtUsedCount id="txtUsedCount" id from layout
 */
public final class ActivityMainBinding implements ViewBinding {

  /**
   * Root of the inflated tree, kept private and exposed only through getRoot.
   */
  @NonNull
  private final QMUIWindowInsetLayout rootView;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ImageView ivDaili;

  @NonNull
  public final ImageView ivPerson;

  @NonNull
  public final ImageView ivSaoma;

  @NonNull
  public final TextView txtUsedCount;

  /**
   * Only bind calls this, after every lookup succeeded, which is why each field may be marked
   * non-null.
   */
  private ActivityMainBinding(@NonNull QMUIWindowInsetLayout rootView, @NonNull ImageView ivAd,
      @NonNull ImageView ivDaili, @NonNull ImageView ivPerson, @NonNull ImageView ivSaoma,
      @NonNull TextView txtUsedCount) {
    this.rootView = rootView;
    this.ivAd = ivAd;
    this.ivDaili = ivDaili;
    this.ivPerson = ivPerson;
    this.ivSaoma = ivSaoma;
    this.txtUsedCount = txtUsedCount;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView afterwards rather than by the inflater, so bind always
    // receives the layout's root. Asking to attach with a null parent throws.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id still holding the view that was not found; reaching the
    // return means all five views were present.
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

      // Last check: if only txtUsedCount is absent, the four image lookups succeed and the
      // exception names txtUsedCount.
      id = R.id.txtUsedCount;
      TextView txtUsedCount = ViewBindings.findChildViewById(rootView, id);
      if (txtUsedCount == null) {
        break missingId;
      }

      return new ActivityMainBinding((QMUIWindowInsetLayout) rootView, ivAd, ivDaili, ivPerson,
          ivSaoma, txtUsedCount);
    }
    // Builds a message such as "Missing required view with ID: com.ralnerel.water:id/txtUsedCount".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
