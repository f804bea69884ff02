/*
 * Binds MainActivity2's views for the annotation binder: each required view is found by id, cast,
 * and stored in the matching activity field. Four views also get a debounced click listener that
 * forwards to an activity method. The parent binder runs first so the base class's views are bound
 * before these. The unbinder keeps the four clickable views so that unbind can detach their
 * listeners and null every field this binder set.
 */
package cn.edu.pellazo.lcell.chineseculture.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.edu.pellazo.lcell.chineseculture.R;
import cn.edu.pellazo.lcell.chineseculture.base.BaseMusicIconActivity$$ViewBinder;

import com.youth.banner.Banner;
import com.youth.banner.BannerView;

public class MainActivity2$$ViewBinder<T extends MainActivity2> extends BaseMusicIconActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The parent's result is cast to this class's InnerUnbinder, which createUnbinder below
    // supplies, so the clickable views can be kept on it for unbinding.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error that quotes the description string when the id is
    // absent from the layout, so each listed view must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.iv_head_img, "field 'mIvHead' and method 'onPersonalClick'");
    target.mIvHead = (ImageView) finder.castView(view, R.id.iv_head_img, "field 'mIvHead'");
    unbinder.viewHeadImg = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a quick double tap calls onPersonalClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPersonalClick();
      }
    });
    // Views with no click handler are only cast and stored; nothing is kept for them on the
    // unbinder because there is no listener to detach.
    view = finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
    target.mBanner = (Banner) finder.castView(view, R.id.banner, "field 'mBanner'");
    view = finder.findRequiredView(source, R.id.banner2, "field 'mBannerView'");
    target.mBannerView = (BannerView) finder.castView(view, R.id.banner2, "field 'mBannerView'");
    view = finder.findRequiredView(source, R.id.gv_major_course, "field 'mMajorCourseLv'");
    target.mMajorCourseLv = (GridView) finder.castView(view, R.id.gv_major_course, "field 'mMajorCourseLv'");
    view = finder.findRequiredView(source, R.id.ll_notice, "field 'mNoticeLl'");
    target.mNoticeLl = (LinearLayout) finder.castView(view, R.id.ll_notice, "field 'mNoticeLl'");
    view = finder.findRequiredView(source, R.id.vf_notice, "field 'mNoticeVf'");
    target.mNoticeVf = (ViewFlipper) finder.castView(view, R.id.vf_notice, "field 'mNoticeVf'");
    view = finder.findRequiredView(source, R.id.rl_empty, "field 'mEmptyRl'");
    target.mEmptyRl = (RelativeLayout) finder.castView(view, R.id.rl_empty, "field 'mEmptyRl'");
    view = finder.findRequiredView(source, R.id.sv_scroll, "field 'mScrollView'");
    target.mScrollView = (ScrollView) finder.castView(view, R.id.sv_scroll, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.srl_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.srl_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.iv_welcome, "field 'mLunarIv'");
    target.mLunarIv = (ImageView) finder.castView(view, R.id.iv_welcome, "field 'mLunarIv'");
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'mNoticeTv' and method 'onNoticeClick'");
    target.mNoticeTv = (TextView) finder.castView(view, R.id.tv_notice, "field 'mNoticeTv'");
    unbinder.viewNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoticeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_no_network, "field 'mNoNetworkRl'");
    target.mNoNetworkRl = (RelativeLayout) finder.castView(view, R.id.rl_no_network, "field 'mNoNetworkRl'");
    view = finder.findRequiredView(source, R.id.iv_main, "field 'mMainIv' and method 'onClassicClcik'");
    target.mMainIv = (ImageView) finder.castView(view, R.id.iv_main, "field 'mMainIv'");
    unbinder.viewMain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClassicClcik();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_newer_video, "field 'mIvNewerVideo' and method 'onNewerVideoClick'");
    target.mIvNewerVideo = (ImageView) finder.castView(view, R.id.iv_newer_video, "field 'mIvNewerVideo'");
    unbinder.viewNewerVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewerVideoClick();
      }
    });
    return unbinder;
  }

  /**
   * Supplies the subclass unbinder so the fields for the four clickable views exist on the object
   * that bind fills in.
   */
  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the views that got listeners in bind; each is set there before unbind reads it.
   */
  protected static class InnerUnbinder<T extends MainActivity2> extends BaseMusicIconActivity$$ViewBinder.InnerUnbinder<T> {
    View viewHeadImg;
    View viewNotice;
    View viewMain;
    View viewNewerVideo;
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * The parent unbinds its own fields first. Then each listener is cleared and each field is
     * nulled, so the activity keeps no view references after unbinding.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      viewHeadImg.setOnClickListener(null);
      target.mIvHead = null;
      target.mBanner = null;
      target.mBannerView = null;
      target.mMajorCourseLv = null;
      target.mNoticeLl = null;
      target.mNoticeVf = null;
      target.mEmptyRl = null;
      target.mScrollView = null;
      target.mRefreshLayout = null;
      target.mLunarIv = null;
      viewNotice.setOnClickListener(null);
      target.mNoticeTv = null;
      target.mNoNetworkRl = null;
      viewMain.setOnClickListener(null);
      target.mMainIv = null;
      viewNewerVideo.setOnClickListener(null);
      target.mIvNewerVideo = null;
    }
  }
}
