/*
 * Binds the cached-chapters screen of a CachedActivity on top of the base music-icon binder. bind
 * fills the title, edit label, toolbar, list, edit bar, empty view and select-all hint fields. It
 * routes clicks on the edit label, the choice row and the delete label to the single method
 * onViewClicked, which tells them apart by view id. The unbinder holds those three clickable views
 * so that unbind can remove their listeners after it nulls the fields.
 */
package cn.edu.pellazo.lcell.chineseculture.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.edu.pellazo.lcell.chineseculture.R;
import cn.edu.pellazo.lcell.chineseculture.base.BaseMusicIconActivity$$ViewBinder;
import cn.edu.pellazo.lcell.chineseculture.widget.CustomEmptyView;

public class CachedActivity$$ViewBinder<T extends CachedActivity> extends BaseMusicIconActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast relies on createUnbinder below being what super.bind uses to build the unbinder it
    // returns.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // tv_edit is both a field and a click source, so the description names both uses for the
    // required-view error message.
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onViewClicked'");
    target.mTvEdit = finder.castView(view, R.id.tv_edit, "field 'mTvEdit'");
    // The view is kept again here because unbind nulls mTvEdit before removing listeners and needs
    // a reference that survives that step.
    unbinder.editClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.lv_cached, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_cached, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.ll_edit_bar, "field 'mLlEdit'");
    target.mLlEdit = finder.castView(view, R.id.ll_edit_bar, "field 'mLlEdit'");
    view = finder.findRequiredView(source, R.id.empty, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.empty, "field 'mEmptyView'");
    view = finder.findRequiredView(source, R.id.tv_choice, "field 'mChoiceTv'");
    target.mChoiceTv = finder.castView(view, R.id.tv_choice, "field 'mChoiceTv'");
    // The choice row has no field on the activity, only a click binding, so the unbinder's
    // reference is the only one kept.
    view = finder.findRequiredView(source, R.id.rl_choice, "method 'onViewClicked'");
    unbinder.choiceRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The delete label, like the other two, passes the clicked view to onViewClicked, which
    // chooses the action by its id.
    view = finder.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    unbinder.deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CachedActivity> extends BaseMusicIconActivity$$ViewBinder.InnerUnbinder<T> {
    View editClickView;

    View choiceRlView;

    View deleteView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * The base class releases its bindings first. Then the seven fields are nulled, and last the
     * three listeners, which capture the target, are removed.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);
      target.mTvTitle = null;
      target.mTvEdit = null;
      target.mToolbar = null;
      target.mListView = null;
      target.mLlEdit = null;
      target.mEmptyView = null;
      target.mChoiceTv = null;

      editClickView.setOnClickListener(null);
      choiceRlView.setOnClickListener(null);
      deleteView.setOnClickListener(null);
    }
  }
}
