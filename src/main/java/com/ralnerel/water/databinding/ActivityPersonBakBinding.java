/*
 * Inflates or binds the activity_person_bak layout and keeps typed references to its
 * QMUIWindowInsetLayout root and thirteen children: one header image, nine linear layouts, the
 * topbar and two text views. inflate creates the view tree and hands its root to bind. bind looks
 * up the thirteen ids in a fixed order and returns a binding only when all are found; otherwise it
 * throws a NullPointerException naming the first id it failed to find.
 */
package com.ralnerel.water.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.ralnerel.water.R;

/**
 * A view binding for {@code res/layout/activity_person_bak.xml}
 * file.
 *
 * {@link QMUIWindowInsetLayout} rootView root view variable from layout
 * {@link ImageView} ivHeaderImage id="ivHeaderImage" id from layout
 * {@link LinearLayout} layoutAbout id="layoutAbout" id from layout
 * {@link LinearLayout} layoutDaiLi id="layoutDaiLi" id from layout
 * {@link LinearLayout} layoutFuwu id="layoutFuwu" id from layout
 * {@link LinearLayout} layoutKeFu id="layoutKeFu" id from layout
 * {@link LinearLayout} layoutLogout id="layoutLogout" id from layout
 * {@link LinearLayout} layoutMyMoney id="layoutMyMoney" id from layout
 * {@link LinearLayout} layoutMyOrder id="layoutMyOrder" id from layout
 * {@link LinearLayout} layoutYinsi id="layoutYinsi" id from layout
 * {@link LinearLayout} layoutZx id="layoutZx" id from layout
 * {@link QMUITopBarLayout} topbar id="topbar" id from layout
 * {@link TextView} txtMoney id="txtMoney" id from layout
 * {@link TextView} txtNickName id="txtNickName" id from layout
 */
public final class ActivityPersonBakBinding implements ViewBinding {

  /**
   * Root of the tree, held privately and returned by getRoot as its exact QMUIWindowInsetLayout
   * type.
   */
  @NonNull
  private final QMUIWindowInsetLayout rootView;

  /**
   * Each public view field is final and set once by the constructor. It is non-null because bind
   * constructs the binding only after that view's lookup succeeded.
   */
  @NonNull
  public final ImageView ivHeaderImage;

  @NonNull
  public final LinearLayout layoutAbout;

  @NonNull
  public final LinearLayout layoutDaiLi;

  @NonNull
  public final LinearLayout layoutFuwu;

  @NonNull
  public final LinearLayout layoutKeFu;

  @NonNull
  public final LinearLayout layoutLogout;

  @NonNull
  public final LinearLayout layoutMyMoney;

  @NonNull
  public final LinearLayout layoutMyOrder;

  @NonNull
  public final LinearLayout layoutYinsi;

  @NonNull
  public final LinearLayout layoutZx;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView txtMoney;

  @NonNull
  public final TextView txtNickName;

  /**
   * Arguments are positional, so the call in bind must pass the views in this exact order. Several
   * share the LinearLayout type, so a swap among them would still compile.
   */
  private ActivityPersonBakBinding(@NonNull QMUIWindowInsetLayout rootView,
      @NonNull ImageView ivHeaderImage, @NonNull LinearLayout layoutAbout,
      @NonNull LinearLayout layoutDaiLi, @NonNull LinearLayout layoutFuwu,
      @NonNull LinearLayout layoutKeFu, @NonNull LinearLayout layoutLogout,
      @NonNull LinearLayout layoutMyMoney, @NonNull LinearLayout layoutMyOrder,
      @NonNull LinearLayout layoutYinsi, @NonNull LinearLayout layoutZx,
      @NonNull QMUITopBarLayout topbar, @NonNull TextView txtMoney,
      @NonNull TextView txtNickName) {
    this.rootView = rootView;
    this.ivHeaderImage = ivHeaderImage;
    this.layoutAbout = layoutAbout;
    this.layoutDaiLi = layoutDaiLi;
    this.layoutFuwu = layoutFuwu;
    this.layoutKeFu = layoutKeFu;
    this.layoutLogout = layoutLogout;
    this.layoutMyMoney = layoutMyMoney;
    this.layoutMyOrder = layoutMyOrder;
    this.layoutYinsi = layoutYinsi;
    this.layoutZx = layoutZx;
    this.topbar = topbar;
    this.txtMoney = txtMoney;
    this.txtNickName = txtNickName;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonBakBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout_ attributes are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonBakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by addView only when requested, which keeps the
    // returned root the layout's own root that bind casts. attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_person_bak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonBakBinding bind(@NonNull View rootView) {
    int id;
    // Block label used as an early exit: each step writes id before its lookup, so after a break
    // id is exactly the view that was not found.
    missingId: {
      id = R.id.ivHeaderImage;
      ImageView ivHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderImage == null) {
        break missingId;
      }

      id = R.id.layoutAbout;
      LinearLayout layoutAbout = ViewBindings.findChildViewById(rootView, id);
      if (layoutAbout == null) {
        break missingId;
      }

      // Example: if layoutDaiLi is missing, ivHeaderImage and layoutAbout pass, id becomes
      // R.id.layoutDaiLi, the break skips the remaining ten checks, and the exception names
      // layoutDaiLi.
      id = R.id.layoutDaiLi;
      LinearLayout layoutDaiLi = ViewBindings.findChildViewById(rootView, id);
      if (layoutDaiLi == null) {
        break missingId;
      }

      id = R.id.layoutFuwu;
      LinearLayout layoutFuwu = ViewBindings.findChildViewById(rootView, id);
      if (layoutFuwu == null) {
        break missingId;
      }

      id = R.id.layoutKeFu;
      LinearLayout layoutKeFu = ViewBindings.findChildViewById(rootView, id);
      if (layoutKeFu == null) {
        break missingId;
      }

      id = R.id.layoutLogout;
      LinearLayout layoutLogout = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogout == null) {
        break missingId;
      }

      id = R.id.layoutMyMoney;
      LinearLayout layoutMyMoney = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyMoney == null) {
        break missingId;
      }

      id = R.id.layoutMyOrder;
      LinearLayout layoutMyOrder = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyOrder == null) {
        break missingId;
      }

      id = R.id.layoutYinsi;
      LinearLayout layoutYinsi = ViewBindings.findChildViewById(rootView, id);
      if (layoutYinsi == null) {
        break missingId;
      }

      id = R.id.layoutZx;
      LinearLayout layoutZx = ViewBindings.findChildViewById(rootView, id);
      if (layoutZx == null) {
        break missingId;
      }

      // The lookup's result is cast at this assignment, so a view with this id but of another type
      // throws ClassCastException here rather than taking the break.
      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.txtMoney;
      TextView txtMoney = ViewBindings.findChildViewById(rootView, id);
      if (txtMoney == null) {
        break missingId;
      }

      // Last of the thirteen checks; passing it means every required view exists and the
      // constructor call below runs.
      id = R.id.txtNickName;
      TextView txtNickName = ViewBindings.findChildViewById(rootView, id);
      if (txtNickName == null) {
        break missingId;
      }

      // The cast makes a root other than QMUIWindowInsetLayout fail with ClassCastException, after
      // all child lookups have passed.
      return new ActivityPersonBakBinding((QMUIWindowInsetLayout) rootView, ivHeaderImage,
          layoutAbout, layoutDaiLi, layoutFuwu, layoutKeFu, layoutLogout, layoutMyMoney,
          layoutMyOrder, layoutYinsi, layoutZx, topbar, txtMoney, txtNickName);
    }
    // The resource name has the form "com.ralnerel.water:id/layoutZx", which shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
