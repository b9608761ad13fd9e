/*
 * Inflates or binds the activity_person_about layout, whose only required child is the topbar
 * under a QMUIWindowInsetLayout root. inflate builds the tree and hands its root to bind, which
 * either returns the binding or throws a NullPointerException naming topbar.
 */
package com.ralnerel.water.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.ralnerel.water.R;

/**
 * A view binding for {@code res/layout/activity_person_about.xml}
 * file.
 *
 * {@link QMUIWindowInsetLayout} rootView root view variable from layout
 * {@link QMUITopBarLayout} topbar id="topbar" id from layout
 */
public final class ActivityPersonAboutBinding implements ViewBinding {

  @NonNull
  private final QMUIWindowInsetLayout rootView;

  @NonNull
  public final QMUITopBarLayout topbar;

  private ActivityPersonAboutBinding(@NonNull QMUIWindowInsetLayout rootView,
      @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards, so bind receives the layout root rather than the
    // parent. Attaching with a null parent throws.
    View root = inflater.inflate(R.layout.activity_person_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonAboutBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here always means topbar was missing, and id then holds
    // R.id.topbar for the message.
    missingId: {
      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // The root must be a QMUIWindowInsetLayout or the cast throws.
      return new ActivityPersonAboutBinding((QMUIWindowInsetLayout) rootView, topbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
