/*
 * Looks up a CacheFragment's recycler view and empty-state image in the given source by resource
 * id and stores them on the fragment. It returns an unbinder that later clears both fields. bind
 * must run first, and the returned unbinder holds the fragment until unbind is called.
 */
package cn.edu.pellazo.lcell.chineseculture.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.edu.pellazo.lcell.chineseculture.R;

public class CacheFragment$$ViewBinder<T extends CacheFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, and castView
    // converts to the field's declared type, so a layout missing either id stops binding.
    view = finder.findRequiredView(source, R.id.cache_recycler_view, "field 'mSwipeMenuRecyclerView'");
    target.mSwipeMenuRecyclerView = finder.castView(view, R.id.cache_recycler_view, "field 'mSwipeMenuRecyclerView'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'mEmptyIv'");
    target.mEmptyIv = finder.castView(view, R.id.iv_empty, "field 'mEmptyIv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CacheFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is cleared after the field reset, a second unbind throws instead of
      // silently repeating.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mSwipeMenuRecyclerView = null;
      target.mEmptyIv = null;
    }
  }
}
