/*
 * Binds the cache-definition screen's views and row click handlers onto a CacheDefinitionActivity,
 * on top of the base binder for music-icon activities. bind runs the superclass binding first and
 * takes back the unbinder, then looks up each required view, casts it into the target's field, and
 * attaches debounced click listeners that call the activity's three choice methods. The unbinder
 * keeps the three clickable rows so that unbind can detach their listeners after it clears the
 * fields.
 */
package cn.edu.pellazo.lcell.chineseculture.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.edu.pellazo.lcell.chineseculture.R;
import cn.edu.pellazo.lcell.chineseculture.base.BaseMusicIconActivity$$ViewBinder;

public class CacheDefinitionActivity$$ViewBinder<T extends CacheDefinitionActivity> extends BaseMusicIconActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast depends on super.bind returning the object made by the overridden createUnbinder
    // below; any other unbinder type would fail here with a ClassCastException.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);

    View view;
    // findRequiredView fails at once when the id is absent from the layout, and the description
    // string names the field in that error, so a missing view shows up at bind time rather than
    // later.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.iv_high, "field 'mHighIv'");
    target.mHighIv = finder.castView(view, R.id.iv_high, "field 'mHighIv'");
    view = finder.findRequiredView(source, R.id.iv_standard, "field 'mStandardIv'");
    target.mStandardIv = finder.castView(view, R.id.iv_standard, "field 'mStandardIv'");
    view = finder.findRequiredView(source, R.id.iv_fluency, "field 'mFluencyIv'");
    target.mFluencyIv = finder.castView(view, R.id.iv_fluency, "field 'mFluencyIv'");
    view = finder.findRequiredView(source, R.id.rl_high, "method 'onHighClick'");
    // The row is not a field on the activity, so the unbinder is the only holder of a reference
    // that lets unbind remove this listener.
    unbinder.highRlView = view;
    // The debouncing listener drops a second click that arrives before the first one has finished
    // dispatching, so a fast double tap selects only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onHighClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_standard, "method 'onStandardClick'");
    unbinder.standardRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onStandardClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_fluency, "method 'onFluencyClick'");
    unbinder.fluencyRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onFluencyClick();
      }
    });
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CacheDefinitionActivity> extends BaseMusicIconActivity$$ViewBinder.InnerUnbinder<T> {
    View highRlView;

    View standardRlView;

    View fluencyRlView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Base fields are cleared first, then this class's fields, and then the listeners are removed
     * so the anonymous listeners stop holding the activity.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);
      target.mTitleTv = null;
      target.mToolbar = null;
      target.mHighIv = null;
      target.mStandardIv = null;
      target.mFluencyIv = null;

      highRlView.setOnClickListener(null);
      standardRlView.setOnClickListener(null);
      fluencyRlView.setOnClickListener(null);
    }
  }
}
