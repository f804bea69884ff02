/*
 * Binds a ChapterFragment's empty view and update text view from the given source by resource id.
 * It returns an unbinder that sets both fields back to null, and the unbinder holds the fragment
 * until unbind is called.
 */
package cn.edu.pellazo.lcell.chineseculture.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.edu.pellazo.lcell.chineseculture.R;

public class ChapterFragment$$ViewBinder<T extends ChapterFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Both views are required, so a layout without the empty or tv_update id, or with a mismatched
    // view type, makes binding throw naming the field.
    view = finder.findRequiredView(source, R.id.empty, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.empty, "field 'mEmptyView'");
    view = finder.findRequiredView(source, R.id.tv_update, "field 'mTvUpdate'");
    target.mTvUpdate = finder.castView(view, R.id.tv_update, "field 'mTvUpdate'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChapterFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Once target is nulled below, a repeated unbind throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mEmptyView = null;
      target.mTvUpdate = null;
    }
  }
}
