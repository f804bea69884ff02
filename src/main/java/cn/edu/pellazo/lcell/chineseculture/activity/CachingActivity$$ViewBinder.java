/*
 * Wires the views of CachingActivity's layout into its fields and routes clicks on three of those
 * views to its onViewClicked method, after the base binder has bound the inherited views. bind
 * looks up each view by id, casts it to the field's type and, for clickable views, attaches a
 * debounced listener. The nested unbinder keeps those three clickable views so that unbind can
 * detach their listeners later. It then nulls every field that bind filled in.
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

public class CachingActivity$$ViewBinder <T extends CachingActivity> extends BaseMusicIconActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The base class binds its own views first. createUnbinder below returns this class's
        // InnerUnbinder, which is the type this cast expects.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is missing from
        // the layout. A layout without tv_title therefore stops binding here instead of leaving a
        // null field.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onViewClicked'");
        target.mTvEdit = finder.castView(view, R.id.tv_edit, "field 'mTvEdit'");
        // The view is kept in the unbinder, which clears its click listener when unbinding.
        unbinder.tvEditView = view;
        // Each of the three clickable views gets its own debounced listener. All three forward to
        // the same onViewClicked, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.lv_cached, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.lv_cached, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.ll_edit_bar, "field 'mEditBarLl'");
        target.mEditBarLl = finder.castView(view, R.id.ll_edit_bar, "field 'mEditBarLl'");
        view = finder.findRequiredView(source, R.id.tv_delete, "field 'mDeleteTv' and method 'onViewClicked'");
        target.mDeleteTv = finder.castView(view, R.id.tv_delete, "field 'mDeleteTv'");
        unbinder.tvDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_choice, "field 'mChoiceTv'");
        target.mChoiceTv = finder.castView(view, R.id.tv_choice, "field 'mChoiceTv'");
        view = finder.findRequiredView(source, R.id.empty, "field 'mEmptyView'");
        target.mEmptyView = finder.castView(view, R.id.empty, "field 'mEmptyView'");
        // rl_choice is bound only for its click handler and has no activity field. The unbinder's
        // reference is the only one kept.
        view = finder.findRequiredView(source, R.id.rl_choice, "method 'onViewClicked'");
        unbinder.rlChoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }

    /**
     * Supplies the subclass unbinder so that it can hold the extra clickable views declared below.
     */
    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Extends the base unbinder with the three views whose listeners must be removed on unbind.
     */
    protected static class InnerUnbinder<T extends CachingActivity> extends BaseMusicIconActivity$$ViewBinder.InnerUnbinder<T> {
        View tvEditView;
        View tvDeleteView;
        View rlChoiceView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            // Clears the base class's bindings before this activity's own fields.
            super.unbind(target);
            target.mTvTitle = null;
            target.mToolbar = null;
            // Listeners are removed through the stored views rather than the fields, because
            // rl_choice has no field.
            tvEditView.setOnClickListener(null);
            target.mTvEdit = null;
            target.mListView = null;
            target.mEditBarLl = null;
            tvDeleteView.setOnClickListener(null);
            target.mDeleteTv = null;
            target.mChoiceTv = null;
            target.mEmptyView = null;
            rlChoiceView.setOnClickListener(null);
        }
    }
}
