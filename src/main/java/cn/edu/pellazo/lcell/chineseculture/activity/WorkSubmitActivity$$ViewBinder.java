/*
 * Binds WorkSubmitActivity's toolbar, list view and pull-to-refresh layout into its fields. bind
 * looks up each required view, casts it to the field's type and stores it, then returns an
 * unbinder that later sets those three fields back to null. The unbinder may be used once; after
 * that its target is null and a further unbind throws.
 */
package cn.edu.pellazo.lcell.chineseculture.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.edu.pellazo.lcell.chineseculture.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class WorkSubmitActivity$$ViewBinder<T extends WorkSubmitActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is built first through the overridable createUnbinder, so a subclass binder can
    // add its own fields to clear.
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.lv_work_submit, "field 'mListView'");
    // castView converts the found view to the field's declared type, here ListView and then
    // PtrClassicFrameLayout, naming the field in any failure.
    target.mListView = finder.castView(view, R.id.lv_work_submit, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.ptr_work_submit_detail, "field 'mPtrLayout'");
    target.mPtrLayout = finder.castView(view, R.id.ptr_work_submit_detail, "field 'mPtrLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WorkSubmitActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The null check enforces single use; unbind(target) runs before the reference is dropped,
      // so the fields are cleared while the target is still reachable.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Subclasses overriding this should call super so these three fields are still cleared.
     */
    protected void unbind(T target) {
      target.mToolbar = null;
      target.mListView = null;
      target.mPtrLayout = null;
    }
  }
}
