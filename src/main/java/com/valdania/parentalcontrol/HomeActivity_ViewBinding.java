/*
 * Attaches click listeners to HomeActivity's two buttons, forwarding to changePass and
 * allowBlockApps. No activity fields are set, so unbind only clears target and detaches the two
 * listeners, once per instance.
 */
package com.valdania.parentalcontrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View changePasswordView;

  private View allowBlockAppsView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // The decor view is the search root, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the button is missing, naming changePass in the message.
    view = Utils.findRequiredView(source, R.id.changePassword, "method 'changePass'");
    changePasswordView = view;
    // The debouncing listener filters rapid repeat clicks, so one tap starts one EnterPinActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePass();
      }
    });
    view = Utils.findRequiredView(source, R.id.allowBlockApps, "method 'allowBlockApps'");
    allowBlockAppsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allowBlockApps();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is checked and cleared directly, since there are no activity fields to null
    // through a local copy. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listeners captured the activity, so both are removed here to stop clicks reaching it
    // after unbind.
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    allowBlockAppsView.setOnClickListener(null);
    allowBlockAppsView = null;
  }
}
