/*
 * Connects AppBlockedActivity's layout to its code. The constructor finds the icon view and the
 * close button under a root view, stores the icon in the activity's field and routes clicks on the
 * button to closeAppWindow. unbind reverses this and may run only once per instance.
 */
package com.valdania.parentalcontrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AppBlockedActivity_ViewBinding implements Unbinder {
  private AppBlockedActivity target;

  private View closeAppView;

  @UiThread
  public AppBlockedActivity_ViewBinding(AppBlockedActivity target) {
    // With no root given, the window's decor view is searched, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppBlockedActivity_ViewBinding(final AppBlockedActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not an ImageView, naming the field in the
    // message.
    target.appIcon = Utils.findRequiredViewAsType(source, R.id.appIcon, "field 'appIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.closeApp, "method 'closeAppWindow'");
    closeAppView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to closeAppWindow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeAppWindow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppBlockedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind fails at the check above.
    this.target = null;

    target.appIcon = null;

    // The listener holds the activity directly, so it is removed here to stop clicks after unbind
    // from reaching it.
    closeAppView.setOnClickListener(null);
    closeAppView = null;
  }
}
