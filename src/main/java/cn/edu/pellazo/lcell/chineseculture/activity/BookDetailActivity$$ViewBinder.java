/*
 * Finds nine required views of a book-detail screen by resource id, among them an empty-state view
 * and a scroll view, and stores each, cast to its field's type, in a field of the activity. Each
 * lookup carries the field name for its error text. bind returns an InnerUnbinder that keeps the
 * activity until its unbind runs once and nulls the same nine fields.
 */
package cn.edu.pellazo.lcell.chineseculture.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.edu.pellazo.lcell.chineseculture.R;
import cn.edu.pellazo.lcell.chineseculture.widget.CustomEmptyView;

public class BookDetailActivity$$ViewBinder<T extends BookDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Made first so that a subclass overriding createUnbinder supplies the unbinder that bind
    // returns.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // castView fails when the view with id empty is not a CustomEmptyView, naming mEmptyView in
    // the error.
    view = finder.findRequiredView(source, R.id.empty, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.empty, "field 'mEmptyView'");
    view = finder.findRequiredView(source, R.id.sv_scroll, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.sv_scroll, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.iv_book_image, "field 'mBookImageIv'");
    target.mBookImageIv = finder.castView(view, R.id.iv_book_image, "field 'mBookImageIv'");
    view = finder.findRequiredView(source, R.id.tv_book_name, "field 'mBookNameTv'");
    target.mBookNameTv = finder.castView(view, R.id.tv_book_name, "field 'mBookNameTv'");
    view = finder.findRequiredView(source, R.id.tv_author_name, "field 'mAuthorNameTv'");
    target.mAuthorNameTv = finder.castView(view, R.id.tv_author_name, "field 'mAuthorNameTv'");
    view = finder.findRequiredView(source, R.id.tv_publish, "field 'mPublishTv'");
    target.mPublishTv = finder.castView(view, R.id.tv_publish, "field 'mPublishTv'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'mDetailTv'");
    target.mDetailTv = finder.castView(view, R.id.tv_detail, "field 'mDetailTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BookDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Only the first unbind is allowed; target is set to null after it, and any later call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the nine fields bind sets, in the same order, so the activity no longer holds views
     * after unbind; a field added to bind must be added here too.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.toolbar = null;
      target.mEmptyView = null;
      target.mScrollView = null;
      target.mBookImageIv = null;
      target.mBookNameTv = null;
      target.mAuthorNameTv = null;
      target.mPublishTv = null;
      target.mDetailTv = null;
    }
  }
}
