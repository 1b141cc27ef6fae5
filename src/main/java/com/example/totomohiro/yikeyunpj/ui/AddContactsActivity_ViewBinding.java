/*
 * Connects AddContactsActivity's view fields to views found by id under a root view, and sends
 * clicks on the add button to the activity's onClick. unbind reverses this by nulling the fields
 * and removing the click listener. The one-argument constructor uses the window's decor view as
 * the root.
 */
package com.example.totomohiro.yikeyunpj.ui;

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

public class AddContactsActivity_ViewBinding implements Unbinder {
  private AddContactsActivity target;

  /**
   * Holds the add button so that unbind can detach its listener after the activity's fields have
   * been nulled.
   */
  private View view2131165211;

  @UiThread
  public AddContactsActivity_ViewBinding(AddContactsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddContactsActivity_ViewBinding(final AddContactsActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.returnBtn = Utils.findRequiredViewAsType(source, R.id.returnBtn, "field 'returnBtn'", TextView.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.contentEdit, "field 'contentEdit'", EditText.class);
    target.tagEdit = Utils.findRequiredViewAsType(source, R.id.tagEdit, "field 'tagEdit'", EditText.class);
    // The add button is looked up once as a plain View, then reused both to cast it into the field
    // and to attach the click listener.
    view = Utils.findRequiredView(source, R.id.addBtn, "field 'addBtn' and method 'onClick'");
    target.addBtn = Utils.castView(view, R.id.addBtn, "field 'addBtn'", ImageView.class);
    view2131165211 = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives right after another
    // one, which cuts down on double taps reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddContactsActivity target = this.target;
    // Clearing target first makes a second call to unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.returnBtn = null;
    target.contentEdit = null;
    target.tagEdit = null;
    target.addBtn = null;

    view2131165211.setOnClickListener(null);
    view2131165211 = null;
  }
}
