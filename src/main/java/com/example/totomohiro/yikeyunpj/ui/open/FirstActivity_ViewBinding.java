/*
 * Binds FirstActivity's pager and enter button from a root view and routes button clicks to
 * onViewClicked. unbind reverses this and may run only once. The required lookups throw if an id
 * is missing or has the wrong type, so a broken layout shows up at bind time.
 */
package com.example.totomohiro.yikeyunpj.ui.open;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.totomohiro.yikeyunpj.R;

public class FirstActivity_ViewBinding implements Unbinder {
  private FirstActivity target;

  private View view2131165273;

  @UiThread
  public FirstActivity_ViewBinding(FirstActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstActivity_ViewBinding(final FirstActivity target, View source) {
    this.target = target;

    View view;
    target.pagerFirst = Utils.findRequiredViewAsType(source, R.id.pagerFirst, "field 'pagerFirst'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.firstBtn, "field 'firstBtn' and method 'onViewClicked'");
    target.firstBtn = Utils.castView(view, R.id.firstBtn, "field 'firstBtn'", ImageView.class);
    view2131165273 = view;
    // The debouncing listener drops a second click that arrives before its re-enable post runs, so
    // a quick double tap opens MainActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstActivity target = this.target;
    // A second unbind fails fast instead of touching already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pagerFirst = null;
    target.firstBtn = null;

    // Removing the listener drops the activity reference held by the anonymous class.
    view2131165273.setOnClickListener(null);
    view2131165273 = null;
  }
}
