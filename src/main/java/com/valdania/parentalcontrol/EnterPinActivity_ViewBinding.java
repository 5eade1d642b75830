/*
 * Wires EnterPinActivity's keypad. The constructor binds the password field and attaches one click
 * listener to each of twelve buttons: ten digits, cancel and next. Each listener forwards to the
 * matching activity method. A reference to each button is kept so unbind can detach its listener
 * and drop it. Bind and unbind pair up once per instance, and a second unbind throws.
 */
package com.valdania.parentalcontrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdania.parentalcontrol.customViews.edittexts.RegularEditText;

public class EnterPinActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. null means unbind has already run.
   */
  private EnterPinActivity target;

  /**
   * This field and the eleven button fields after it each hold a view that received a listener.
   * They are kept only so unbind can remove those listeners.
   */
  private View oneDigitView;

  private View twoDigitView;

  private View threeDigitView;

  private View fourDigitView;

  private View fiveDigitView;

  private View sixDigitView;

  private View sevenDigitView;

  private View eightDigitView;

  private View nineDigitView;

  private View zeroDigitView;

  private View cancelDigitView;

  private View nextScreenView;

  @UiThread
  public EnterPinActivity_ViewBinding(EnterPinActivity target) {
    // The decor view is used as the search root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterPinActivity_ViewBinding(final EnterPinActivity target, View source) {
    this.target = target;

    // Reused for each lookup. Each result is copied into its own field before the next lookup
    // overwrites it.
    View view;
    // Throws if the id is absent or the view is not a RegularEditText, naming the field in the
    // message.
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", RegularEditText.class);
    // The description string names the handler, so a missing button gives an error that points at
    // enterOne.
    view = Utils.findRequiredView(source, R.id.oneDigit, "method 'enterOne'");
    oneDigitView = view;
    // The debouncing listener filters rapid repeat clicks, so one tap appends one digit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterOne();
      }
    });
    view = Utils.findRequiredView(source, R.id.twoDigit, "method 'enterTwo'");
    twoDigitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterTwo();
      }
    });
    view = Utils.findRequiredView(source, R.id.threeDigit, "method 'enterThree'");
    threeDigitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterThree();
      }
    });
    view = Utils.findRequiredView(source, R.id.fourDigit, "method 'enterFour'");
    fourDigitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterFour();
      }
    });
    view = Utils.findRequiredView(source, R.id.fiveDigit, "method 'enterFive'");
    fiveDigitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterFive();
      }
    });
    view = Utils.findRequiredView(source, R.id.sixDigit, "method 'enterSix'");
    sixDigitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterSix();
      }
    });
    view = Utils.findRequiredView(source, R.id.sevenDigit, "method 'enterSeven'");
    sevenDigitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterSeven();
      }
    });
    view = Utils.findRequiredView(source, R.id.eightDigit, "method 'enterEight'");
    eightDigitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterEight();
      }
    });
    view = Utils.findRequiredView(source, R.id.nineDigit, "method 'enterNine'");
    nineDigitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterNine();
      }
    });
    view = Utils.findRequiredView(source, R.id.zeroDigit, "method 'enterZero'");
    zeroDigitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterZero();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelDigit, "method 'enterCancel'");
    cancelDigitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterCancel();
      }
    });
    // The next button forwards to performNextAction, where all length and PIN checks happen.
    view = Utils.findRequiredView(source, R.id.nextScreen, "method 'performNextAction'");
    nextScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performNextAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterPinActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field marks the binding as released. The listeners still hold their own
    // captured reference, which is why they are removed below.
    this.target = null;

    // Releases the activity's reference to the bound edit text.
    target.passwordEditText = null;

    // Each listener captured the activity, so it is detached from every button here. Otherwise a
    // click after unbind would still call into the activity.
    oneDigitView.setOnClickListener(null);
    oneDigitView = null;
    twoDigitView.setOnClickListener(null);
    twoDigitView = null;
    threeDigitView.setOnClickListener(null);
    threeDigitView = null;
    fourDigitView.setOnClickListener(null);
    fourDigitView = null;
    fiveDigitView.setOnClickListener(null);
    fiveDigitView = null;
    sixDigitView.setOnClickListener(null);
    sixDigitView = null;
    sevenDigitView.setOnClickListener(null);
    sevenDigitView = null;
    eightDigitView.setOnClickListener(null);
    eightDigitView = null;
    nineDigitView.setOnClickListener(null);
    nineDigitView = null;
    zeroDigitView.setOnClickListener(null);
    zeroDigitView = null;
    cancelDigitView.setOnClickListener(null);
    cancelDigitView = null;
    nextScreenView.setOnClickListener(null);
    nextScreenView = null;
  }
}
