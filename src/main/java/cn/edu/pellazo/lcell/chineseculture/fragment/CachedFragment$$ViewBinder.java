/*
 * Binds a CachedFragment's list view and empty view from the given source by resource id. It
 * returns an unbinder that resets both fields to null, and the unbinder holds the fragment until
 * then.
 */
package cn.edu.pellazo.lcell.chineseculture.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.edu.pellazo.lcell.chineseculture.R;

public class CachedFragment$$ViewBinder<T extends CachedFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required, so the layout must contain lv_cached and empty with views
    // assignable to the field types, or binding throws naming the field.
    view = finder.findRequiredView(source, R.id.lv_cached, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_cached, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.empty, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.empty, "field 'mEmptyView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CachedFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The null check after the first unbind turns a second call into an IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mListView = null;
      target.mEmptyView = null;
    }
  }
}
