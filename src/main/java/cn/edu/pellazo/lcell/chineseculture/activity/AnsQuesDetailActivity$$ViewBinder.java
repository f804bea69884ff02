/*
 * Finds nine required views of a question-detail screen by resource id and stores each, cast to
 * its field's type, in a field of the activity. The text passed with each lookup names the field,
 * so a missing or wrongly typed view can be reported by field name. bind returns an InnerUnbinder
 * holding the activity, and a single call to its unbind sets the same nine fields back to null.
 */
package cn.edu.pellazo.lcell.chineseculture.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.edu.pellazo.lcell.chineseculture.R;

import com.chy.srlibrary.slistview.SMListView;

import de.hdodenhof.circleimageview.CircleImageView;

public class AnsQuesDetailActivity$$ViewBinder<T extends AnsQuesDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup; createUnbinder is protected so a subclass can return
    // its own InnerUnbinder that also clears fields it adds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when source holds no view with this id, so bind stops at the first
    // missing view and fields after it stay unset.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tv_from, "field 'mFromTv'");
    target.mFromTv = finder.castView(view, R.id.tv_from, "field 'mFromTv'");
    view = finder.findRequiredView(source, R.id.tv_question, "field 'mQuestionTv'");
    target.mQuestionTv = finder.castView(view, R.id.tv_question, "field 'mQuestionTv'");
    view = finder.findRequiredView(source, R.id.civ_portrait, "field 'mPortraitCiv'");
    target.mPortraitCiv = finder.castView(view, R.id.civ_portrait, "field 'mPortraitCiv'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'mUsernameTv'");
    target.mUsernameTv = finder.castView(view, R.id.tv_username, "field 'mUsernameTv'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mDateTv'");
    target.mDateTv = finder.castView(view, R.id.tv_date, "field 'mDateTv'");
    view = finder.findRequiredView(source, R.id.tv_answer_count, "field 'mAnswerCountTv'");
    target.mAnswerCountTv = finder.castView(view, R.id.tv_answer_count, "field 'mAnswerCountTv'");
    view = finder.findRequiredView(source, R.id.lv_swipe_menu, "field 'mSwipeMenuLv'");
    target.mSwipeMenuLv = finder.castView(view, R.id.lv_swipe_menu, "field 'mSwipeMenuLv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AnsQuesDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first call, so a second call throws instead of clearing the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Has to clear exactly the fields bind assigns; one added to bind but not here would keep its
     * view after unbind.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mToolbar = null;
      target.mFromTv = null;
      target.mQuestionTv = null;
      target.mPortraitCiv = null;
      target.mUsernameTv = null;
      target.mDateTv = null;
      target.mAnswerCountTv = null;
      target.mSwipeMenuLv = null;
    }
  }
}
