/*
 * Binds the three text views of CourseInfoFragment and wires a debounced click on the
 * course-material row to the fragment's onViewClicked. bind finds each required view by id, casts
 * it into the target's field, and returns an InnerUnbinder that keeps the target and the clickable
 * row. unbind later nulls those fields and removes the listener, and it may run only once.
 */
package cn.edu.pellazo.lcell.chineseculture.ui.course;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.edu.pellazo.lcell.chineseculture.R;

@SuppressWarnings("ALL")
public class CourseInfoFragment$$ViewBinder<T extends CourseInfoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_course_info, "field 'mTvInfo'");
    target.mTvInfo = finder.castView(view, R.id.tv_course_info, "field 'mTvInfo'");
    view = finder.findRequiredView(source, R.id.tv_leaned_num, "field 'mTvLeanedNum'");
    target.mTvLeanedNum = finder.castView(view, R.id.tv_leaned_num, "field 'mTvLeanedNum'");
    view = finder.findRequiredView(source, R.id.tv_course_teacher_summary, "field 'mTvTeacher'");
    target.mTvTeacher = finder.castView(view, R.id.tv_course_teacher_summary, "field 'mTvTeacher'");
    view = finder.findRequiredView(source, R.id.rl_course_material, "method 'onViewClicked'");
    // The row is kept in the unbinder so that unbind can clear its click listener later.
    unbinder.materialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CourseInfoFragment> implements Unbinder {
    private T target;

    View materialView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first call the target is null, so a second unbind throws instead of touching the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTvInfo = null;
      target.mTvLeanedNum = null;
      target.mTvTeacher = null;

      // Dropping the listener stops the row from calling back into a fragment whose views are
      // already cleared.
      materialView.setOnClickListener(null);
    }
  }
}
