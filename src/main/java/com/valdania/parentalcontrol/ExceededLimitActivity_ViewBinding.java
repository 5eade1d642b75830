/*
 * Connects ExceededLimitActivity's layout to its code. The constructor finds the icon view and the
 * close button under a root view, stores the icon in the activity and forwards button clicks to
 * closeAppWindow. unbind reverses this once per instance and throws on a repeat call.
 */
package com.valdania.parentalcontrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExceededLimitActivity_ViewBinding implements Unbinder {
  private ExceededLimitActivity target;

  private View closeAppView;

  @UiThread
  public ExceededLimitActivity_ViewBinding(ExceededLimitActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExceededLimitActivity_ViewBinding(final ExceededLimitActivity target, View source) {
    this.target = target;

    View view;
    // Throws if appIcon is missing or is not an ImageView, with the field named in the message.
    target.appIcon = Utils.findRequiredViewAsType(source, R.id.appIcon, "field 'appIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.closeApp, "method 'closeAppWindow'");
    closeAppView = view;
    // The debouncing listener filters rapid repeat clicks before closeAppWindow runs.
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
    ExceededLimitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeat unbind hits the exception above.
    this.target = null;

    target.appIcon = null;

    // The listener captured the activity itself, so removing it is what stops later clicks from
    // reaching it.
    closeAppView.setOnClickListener(null);
    closeAppView = null;
  }
}
