/*
 * Inflates or binds the activity_pay layout, holding its QMUIWindowInsetLayout root plus the
 * btnGetWater button, the ivDaili image, the topbar and the txtUserMoney text view. inflate
 * produces the view tree and delegates to bind, which checks the four ids in order and throws a
 * NullPointerException naming the first id missing from the tree.
 */
package com.ralnerel.water.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.ralnerel.water.R;

/**
 * A view binding for {@code res/layout/activity_pay.xml}
 * file.
 *
 * {@link QMUIWindowInsetLayout} rootView root view variable from layout
 * {@link Button} btnGetWater id="btnGetWater" id from layout
 * {@link ImageView} ivDaili id="ivDaili" id from layout
 * {@link QMUITopBarLayout} topbar id="topbar" id from layout
 * {@link TextView} txtUserMoney id="txtUserMoney" id from layout
 */
public final class ActivityPayBinding implements ViewBinding {

  @NonNull
  private final QMUIWindowInsetLayout rootView;

  @NonNull
  public final Button btnGetWater;

  @NonNull
  public final ImageView ivDaili;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView txtUserMoney;

  /**
   * Reached only from bind, so every field is set to a view that was actually found.
   */
  private ActivityPayBinding(@NonNull QMUIWindowInsetLayout rootView,
      @NonNull Button btnGetWater, @NonNull ImageView ivDaili, @NonNull QMUITopBarLayout topbar,
      @NonNull TextView txtUserMoney) {
    this.rootView = rootView;
    this.btnGetWater = btnGetWater;
    this.ivDaili = ivDaili;
    this.topbar = topbar;
    this.txtUserMoney = txtUserMoney;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards, so bind gets the layout's root even when a parent
    // is supplied. attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup breaks out with id set to that view and skips the later
    // checks. If topbar is missing, btnGetWater and ivDaili pass, id becomes R.id.topbar and
    // txtUserMoney is never looked up.
    missingId: {
      id = R.id.btnGetWater;
      Button btnGetWater = ViewBindings.findChildViewById(rootView, id);
      if (btnGetWater == null) {
        break missingId;
      }

      id = R.id.ivDaili;
      ImageView ivDaili = ViewBindings.findChildViewById(rootView, id);
      if (ivDaili == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.txtUserMoney;
      TextView txtUserMoney = ViewBindings.findChildViewById(rootView, id);
      if (txtUserMoney == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a QMUIWindowInsetLayout.
      return new ActivityPayBinding((QMUIWindowInsetLayout) rootView, btnGetWater, ivDaili, topbar,
          txtUserMoney);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
