/*
 * Binds RegisterActivity's seven views from a root view and sends clicks on five of them to the
 * single onViewClicked(View), which switches on the view id. Each clickable view is kept in its
 * own field so unbind can detach its listener later; the two text fields get no listener. Lookups
 * throw if an id is missing or has the wrong type, and unbind may run only once.
 */
package com.example.totomohiro.yikeyunpj.ui.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.totomohiro.yikeyunpj.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Holds the return button so unbind can remove its listener. The fields below do the same for
   * the delete, code, city and login views, in that order.
   */
  private View view2131165358;

  private View view2131165261;

  private View view2131165278;

  private View view2131165231;

  private View view2131165321;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The untyped lookup is used here because the same view is both cast into a field and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.returnBtn, "field 'returnBtn' and method 'onViewClicked'");
    target.returnBtn = Utils.castView(view, R.id.returnBtn, "field 'returnBtn'", ImageView.class);
    view2131165358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can tell the five buttons apart by
        // id.
        target.onViewClicked(p0);
      }
    });
    // Text fields are only looked up and cast; typing never routes through this class.
    target.mobileEdit = Utils.findRequiredViewAsType(source, R.id.mobileEdit, "field 'mobileEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.deleteBtn, "field 'deleteBtn' and method 'onViewClicked'");
    target.deleteBtn = Utils.castView(view, R.id.deleteBtn, "field 'deleteBtn'", ImageView.class);
    view2131165261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.codeEdit, "field 'codeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.getCodeBtn, "field 'getCodeBtn' and method 'onViewClicked'");
    target.getCodeBtn = Utils.castView(view, R.id.getCodeBtn, "field 'getCodeBtn'", ImageView.class);
    view2131165278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cityEdit, "field 'cityEdit' and method 'onViewClicked'");
    target.cityEdit = Utils.castView(view, R.id.cityEdit, "field 'cityEdit'", TextView.class);
    view2131165231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.loginBtn, "field 'loginBtn'", ImageView.class);
    view2131165321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views.
    target.returnBtn = null;
    target.mobileEdit = null;
    target.deleteBtn = null;
    target.codeEdit = null;
    target.getCodeBtn = null;
    target.cityEdit = null;
    target.loginBtn = null;

    // Each listener is removed so the views no longer reference the activity through the anonymous
    // classes.
    view2131165358.setOnClickListener(null);
    view2131165358 = null;
    view2131165261.setOnClickListener(null);
    view2131165261 = null;
    view2131165278.setOnClickListener(null);
    view2131165278 = null;
    view2131165231.setOnClickListener(null);
    view2131165231 = null;
    view2131165321.setOnClickListener(null);
    view2131165321 = null;
  }
}
