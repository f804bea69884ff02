/*
 * Binds the list view and toolbar of a CacheThreadInfoActivity directly, with no base binder. bind
 * creates the unbinder, fills both fields from required views and returns it, and unbind clears
 * the fields.
 */
package cn.edu.pellazo.lcell.chineseculture.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.edu.pellazo.lcell.chineseculture.R;

import com.baoyz.swipemenulistview.SwipeMenuListView;

public class CacheThreadInfoActivity$$ViewBinder<T extends CacheThreadInfoActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.threadinfo_list_lv, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.threadinfo_list_lv, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder with extra views to
   * release.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CacheThreadInfoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of clearing the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Kept separate from the final unbind() so that subclasses can override it, call super, and
     * clear their own fields while the once-only guard stays in one place.
     */
    protected void unbind(T target) {
      target.mListView = null;
      target.mToolbar = null;
    }
  }
}
