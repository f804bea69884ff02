/*
 * Binds a CacheIngFragment's list view and empty-state image from the given source by resource id.
 * It returns an unbinder that nulls both fields again, and the unbinder keeps a reference to the
 * fragment until unbind runs.
 */
package cn.edu.pellazo.lcell.chineseculture.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.edu.pellazo.lcell.chineseculture.R;

public class CacheIngFragment$$ViewBinder<T extends CacheIngFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Both lookups are required: a missing id, or a view whose type does not match the field,
    // makes Butter Knife throw with the field named in the message.
    view = finder.findRequiredView(source, R.id.download_lv, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.download_lv, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'mEmptyIv'");
    target.mEmptyIv = finder.castView(view, R.id.iv_empty, "field 'mEmptyIv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CacheIngFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran once, and the throw blocks a repeat clear.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mListview = null;
      target.mEmptyIv = null;
    }
  }
}
