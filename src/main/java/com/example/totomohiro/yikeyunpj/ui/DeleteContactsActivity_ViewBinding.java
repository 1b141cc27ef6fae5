/*
 * Connects DeleteContactsActivity's button, title and tag-input fields to views found by id under
 * a root view, and sends delete-button clicks to the activity's onClick. unbind nulls those fields
 * and removes the listener. The one-argument constructor binds against the window's decor view.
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

public class DeleteContactsActivity_ViewBinding implements Unbinder {
  private DeleteContactsActivity target;

  /**
   * Keeps the delete button after the fields are nulled, so that unbind can still clear its click
   * listener.
   */
  private View view2131165261;

  @UiThread
  public DeleteContactsActivity_ViewBinding(DeleteContactsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeleteContactsActivity_ViewBinding(final DeleteContactsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.deleteBtn, "field 'deleteBtn' and method 'onClick'");
    target.deleteBtn = Utils.castView(view, R.id.deleteBtn, "field 'deleteBtn'", ImageView.class);
    view2131165261 = view;
    // ButterKnife's DebouncingOnClickListener drops a click that follows another one too closely,
    // limiting repeated taps on delete.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.returnBtn = Utils.findRequiredViewAsType(source, R.id.returnBtn, "field 'returnBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.editTag = Utils.findRequiredViewAsType(source, R.id.editTag, "field 'editTag'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteContactsActivity target = this.target;
    // target is nulled on the first call, so calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deleteBtn = null;
    target.returnBtn = null;
    target.titleText = null;
    target.editTag = null;

    view2131165261.setOnClickListener(null);
    view2131165261 = null;
  }
}
