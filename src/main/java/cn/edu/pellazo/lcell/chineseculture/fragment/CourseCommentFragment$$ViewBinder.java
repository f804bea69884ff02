/*
 * Wires the seven views a CourseCommentFragment uses into its fields: the comment area, the rating
 * view, the ptr layout, the comment list, the reply area, the submit button and the reply input.
 * It looks each one up in the given source by resource id and returns an unbinder. The unbinder
 * resets all seven fields to null, in the same order, when unbind is called once.
 */
package cn.edu.pellazo.lcell.chineseculture.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.edu.pellazo.lcell.chineseculture.R;

public class CourseCommentFragment$$ViewBinder<T extends CourseCommentFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Lookups run in field order, and each is required, so the first missing id or mismatched view
    // type throws and leaves the later fields unset.
    view = finder.findRequiredView(source, R.id.rl_comment, "field 'rlComment'");
    target.rlComment = finder.castView(view, R.id.rl_comment, "field 'rlComment'");
    view = finder.findRequiredView(source, R.id.rating_course, "field 'ratingCourse'");
    target.ratingCourse = finder.castView(view, R.id.rating_course, "field 'ratingCourse'");
    view = finder.findRequiredView(source, R.id.ptr_course_comment, "field 'mPtrLayout'");
    target.mPtrLayout = finder.castView(view, R.id.ptr_course_comment, "field 'mPtrLayout'");
    view = finder.findRequiredView(source, R.id.lv_comment, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_comment, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.rl_reply, "field 'mRlReply'");
    target.mRlReply = finder.castView(view, R.id.rl_reply, "field 'mRlReply'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
    view = finder.findRequiredView(source, R.id.et_reply, "field 'mEtReply'");
    target.mEtReply = finder.castView(view, R.id.et_reply, "field 'mEtReply'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CourseCommentFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the "still bound" flag: unbind clears the fields, then nulls it so a
      // second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each field assigned in bind is reset here, so the fragment stops referencing its views after
     * unbinding.
     */
    protected void unbind(T target) {
      target.rlComment = null;
      target.ratingCourse = null;
      target.mPtrLayout = null;
      target.mListView = null;
      target.mRlReply = null;
      target.mBtnSubmit = null;
      target.mEtReply = null;
    }
  }
}
