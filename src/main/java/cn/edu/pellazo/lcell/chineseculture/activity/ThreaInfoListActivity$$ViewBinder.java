/*
 * Binds ThreaInfoListActivity's swipe-menu list view and toolbar into its fields and returns an
 * unbinder that clears them. The unbinder holds the target until unbind, which works once: a
 * second call throws because the target has already been set to null.
 */
package cn.edu.pellazo.lcell.chineseculture.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.edu.pellazo.lcell.chineseculture.R;

import com.baoyz.swipemenulistview.SwipeMenuListView;

public class ThreaInfoListActivity$$ViewBinder<T extends ThreaInfoListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created through createUnbinder so a subclass binder can supply its own
    // unbinder type.
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.threadinfo_list_lv, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.threadinfo_list_lv, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ThreaInfoListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Clearing the target after unbinding makes a repeated unbind fail with
      // IllegalStateException rather than silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mListView = null;
      target.mToolbar = null;
    }
  }
}
