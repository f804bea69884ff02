/*
 * Binds the course screen's views for ButterKnife after the parent binder has bound the base
 * activity's views, and supplies an unbinder that clears them again. bind calls super.bind first.
 * That returns the unbinder made by createUnbinder, so the InnerUnbinder cast holds.
 */
package cn.edu.pellazo.lcell.chineseculture.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.edu.pellazo.lcell.chineseculture.R;
import cn.edu.pellazo.lcell.chineseculture.base.BaseMusicIconActivity$$ViewBinder;
import cn.edu.pellazo.lcell.chineseculture.widget.CustomEmptyView;
import cn.edu.pellazo.lcell.chineseculture.widget.FloatingMusicMenu;

public class CourseActivity$$ViewBinder<T extends CourseActivity> extends BaseMusicIconActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The parent's bind gets its unbinder from createUnbinder, which this class overrides, so the
    // cast to this InnerUnbinder matches.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // Each pair of calls finds a required view by id, failing with the quoted field description if
    // it is absent, then casts it to the field's type.
    view = finder.findRequiredView(source, R.id.rv_course, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_course, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.empty, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.empty, "field 'mEmptyView'");
    view = finder.findRequiredView(source, R.id.fm_menu, "field 'mMusicMenu'");
    target.mMusicMenu = finder.castView(view, R.id.fm_menu, "field 'mMusicMenu'");
    return unbinder;
  }

  @Override
  protected CourseActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    // Overridden so that unbinding also clears this activity's fields.
    return new CourseActivity$$ViewBinder.InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CourseActivity>
      extends BaseMusicIconActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // Parent fields are cleared first, then the five views bound above.
      super.unbind(target);
      target.mRecyclerView = null;
      target.mTitleTv = null;
      target.mToolbar = null;
      target.mEmptyView = null;
      target.mMusicMenu = null;
    }
  }
}
