/*
 * Binds SettingActivity's title, toolbar, two switches, clarity and version views into its fields,
 * and attaches debounced click handlers for update check, logout, about and definition rows, on
 * top of what the base music-icon binder binds. bind first lets the superclass bind its own views,
 * then adds these. The four clickable views are kept in InnerUnbinder so unbind can detach their
 * listeners after clearing the fields. unbind runs the superclass unbind before clearing this
 * class's bindings.
 */
package cn.edu.pellazo.lcell.chineseculture.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.edu.pellazo.lcell.chineseculture.R;
import cn.edu.pellazo.lcell.chineseculture.base.BaseMusicIconActivity$$ViewBinder;

import com.suke.widget.SwitchButton;

public class SettingActivity$$ViewBinder<T extends SettingActivity> extends BaseMusicIconActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The cast assumes the unbinder returned by the base bind is this class's InnerUnbinder, which
    // the createUnbinder override below supplies.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the id is missing from the layout; the quoted text names the
    // member in that error.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.swb_download, "field 'mDownloadSwb'");
    target.mDownloadSwb = finder.castView(view, R.id.swb_download, "field 'mDownloadSwb'");
    view = finder.findRequiredView(source, R.id.tv_clarity, "field 'mClarityTv'");
    target.mClarityTv = finder.castView(view, R.id.tv_clarity, "field 'mClarityTv'");
    view = finder.findRequiredView(source, R.id.swb_play, "field 'mPlaySwb'");
    target.mPlaySwb = finder.castView(view, R.id.swb_play, "field 'mPlaySwb'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'mVersionTv'");
    target.mVersionTv = finder.castView(view, R.id.tv_version, "field 'mVersionTv'");
    // The view is stored on the unbinder before its listener is set, so unbind can later clear
    // exactly that listener.
    view = finder.findRequiredView(source, R.id.rl_check_update, "method 'onCheckUpdate'");
    unbinder.checkUpdateView = view;
    // DebouncingOnClickListener ignores a second click arriving right after the first, so a double
    // tap calls onCheckUpdate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onCheckUpdate();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login_out, "method 'onLoginOutClick'");
    unbinder.loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onLoginOutClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_about_me, "method 'onAboutMe'");
    unbinder.aboutMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onAboutMe();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_definition, "method 'onSetDefinitionClick'");
    unbinder.definitionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onSetDefinitionClick();
      }
    });
    return unbinder;
  }

  /**
   * Overridden so the base binder's unbinder carries the four extra view fields used for listener
   * removal.
   */
  @Override protected SettingActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SettingActivity> extends BaseMusicIconActivity$$ViewBinder.InnerUnbinder<T> {
    View checkUpdateView;

    View loginOutView;

    View aboutMeView;

    View definitionView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Base bindings are cleared first, then this activity's fields are set to null. The stored
     * click views then lose their listeners so they no longer hold the target.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);
      target.mTitleTv = null;
      target.mToolbar = null;
      target.mDownloadSwb = null;
      target.mClarityTv = null;
      target.mPlaySwb = null;
      target.mVersionTv = null;

      checkUpdateView.setOnClickListener(null);
      loginOutView.setOnClickListener(null);
      aboutMeView.setOnClickListener(null);
      definitionView.setOnClickListener(null);
    }
  }
}
