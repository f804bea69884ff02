/*
 * Binds LoginActivity's annotated view fields and click handlers for ButterKnife. bind() looks up
 * each required view by resource ID in the source and casts it into the matching field of the
 * target. For the two icons and the login button, it also stores the view in the unbinder and
 * attaches a debouncing listener that forwards to onViewClicked. The returned InnerUnbinder later
 * removes those listeners and nulls every bound field; it can be used once, and a second unbind()
 * throws.
 */
package cn.edu.pellazo.lcell.chineseculture.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LoginActivity$$ViewBinder<T extends cn.edu.pellazo.lcell.chineseculture.activity.LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as it is
    // bound.
    LoginActivity$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the ID is missing from the layout; the description string names
    // the field in that error.
    view = finder.findRequiredView(source, cn.edu.pellazo.lcell.chineseculture.R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, cn.edu.pellazo.lcell.chineseculture.R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, cn.edu.pellazo.lcell.chineseculture.R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, cn.edu.pellazo.lcell.chineseculture.R.id.iv_logo, "field 'ivLogo'");
    view = finder.findRequiredView(source, cn.edu.pellazo.lcell.chineseculture.R.id.et_username, "field 'etUserName'");
    target.etUserName = finder.castView(view, cn.edu.pellazo.lcell.chineseculture.R.id.et_username, "field 'etUserName'");
    view = finder.findRequiredView(source, cn.edu.pellazo.lcell.chineseculture.R.id.iv_login_uesrname, "field 'ivLoginUesrname' and method 'onViewClicked'");
    target.ivLoginUesrname = finder.castView(view, cn.edu.pellazo.lcell.chineseculture.R.id.iv_login_uesrname, "field 'ivLoginUesrname'");
    // The view is kept here so that unbind() can detach the listener even after
    // target.ivLoginUesrname has been nulled.
    unbinder.ivLoginUesrnameView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so a quick
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, cn.edu.pellazo.lcell.chineseculture.R.id.et_password, "field 'etPassWord'");
    target.etPassWord = finder.castView(view, cn.edu.pellazo.lcell.chineseculture.R.id.et_password, "field 'etPassWord'");
    view = finder.findRequiredView(source, cn.edu.pellazo.lcell.chineseculture.R.id.iv_login_password, "field 'ivLoginPassword' and method 'onViewClicked'");
    target.ivLoginPassword = finder.castView(view, cn.edu.pellazo.lcell.chineseculture.R.id.iv_login_password, "field 'ivLoginPassword'");
    unbinder.ivLoginPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The login button gets the same debounced forwarding, and onViewClicked sends its clicks to
    // login().
    view = finder.findRequiredView(source, cn.edu.pellazo.lcell.chineseculture.R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = finder.castView(view, cn.edu.pellazo.lcell.chineseculture.R.id.btn_login, "field 'btnLogin'");
    unbinder.btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, cn.edu.pellazo.lcell.chineseculture.R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, cn.edu.pellazo.lcell.chineseculture.R.id.tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, cn.edu.pellazo.lcell.chineseculture.R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, cn.edu.pellazo.lcell.chineseculture.R.id.toolbar, "field 'toolbar'");
    // This is the last required view; once every lookup has succeeded, the unbinder is returned to
    // the caller.
    view = finder.findRequiredView(source, cn.edu.pellazo.lcell.chineseculture.R.id.ll_layout, "field 'mLayout'");
    target.mLayout = finder.castView(view, cn.edu.pellazo.lcell.chineseculture.R.id.ll_layout, "field 'mLayout'");
    return unbinder;
  }

  /**
   * This method is protected so that a binder for a subclass can return its own unbinder that also
   * clears the subclass's bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target together with the three clickable views whose listeners must be removed on
   * unbind.
   */
  protected static class InnerUnbinder<T extends cn.edu.pellazo.lcell.chineseculture.activity.LoginActivity> implements Unbinder {
    private T target;

    View ivLoginUesrnameView;

    View ivLoginPasswordView;

    View btnLoginView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the bindings as already cleared; the target is set to null only after
      // the unbind hook has run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Each listener is removed through the view stored during bind, and then the field is nulled,
     * releasing the activity's references to its views.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.ivLogo = null;
      target.etUserName = null;
      ivLoginUesrnameView.setOnClickListener(null);
      target.ivLoginUesrname = null;
      target.etPassWord = null;
      ivLoginPasswordView.setOnClickListener(null);
      target.ivLoginPassword = null;
      btnLoginView.setOnClickListener(null);
      target.btnLogin = null;
      target.tvVersion = null;
      target.toolbar = null;
      target.mLayout = null;
    }
  }
}
