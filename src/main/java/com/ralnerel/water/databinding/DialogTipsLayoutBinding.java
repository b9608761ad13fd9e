/*
 * Binds the views of the dialog_tips_layout resource to typed fields. Either inflate overload
 * inflates the layout and hands the root to bind, which looks up each required child by id and
 * throws if any is absent, so a returned binding has every field set. The root LinearLayout is
 * exposed twice, through getRoot and as dialogRl.
 */
package com.ralnerel.water.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.ralnerel.water.R;

public final class DialogTipsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogRl;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final QMUISpanTouchFixTextView tvContent;

  @NonNull
  public final TextView tvContentTitle;

  @NonNull
  public final TextView tvNoUse;

  private DialogTipsLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dialogRl,
      @NonNull LinearLayout llBottom, @NonNull TextView tvAgree,
      @NonNull QMUISpanTouchFixTextView tvContent, @NonNull TextView tvContentTitle,
      @NonNull TextView tvNoUse) {
    this.rootView = rootView;
    this.dialogRl = dialogRl;
    this.llBottom = llBottom;
    this.tvAgree = tvAgree;
    this.tvContent = tvContent;
    this.tvContentTitle = tvContentTitle;
    this.tvNoUse = tvNoUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root view gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view afterwards, so parent only
    // supplies layout params during inflation; attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_tips_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipsLayoutBinding bind(@NonNull View rootView) {
    // The root itself is the dialogRl view; a layout whose root is not a LinearLayout fails here
    // with a ClassCastException.
    final LinearLayout dialogRl = (LinearLayout) rootView;

    int id;
    // Each lookup stores its id before testing the result, so breaking out of this block leaves id
    // naming the first child that was not found.
    missingId: {
      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_content;
      QMUISpanTouchFixTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_title;
      TextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.tv_no_use;
      TextView tvNoUse = ViewBindings.findChildViewById(rootView, id);
      if (tvNoUse == null) {
        break missingId;
      }

      return new DialogTipsLayoutBinding((LinearLayout) rootView, dialogRl, llBottom, tvAgree,
          tvContent, tvContentTitle, tvNoUse);
    }
    // Turns the numeric id into its full resource name for the error message, for example the
    // tv_agree entry when that child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
