/*
 * Gives subclasses a fixed order. The presenter is created in onCreate, before any view exists.
 * The layout is inflated and bound in onCreateView. initView runs in onViewCreated, once bound
 * fields are set. mContext is kept from onAttach for subclasses.
 */
package cn.edu.pellazo.lcell.chineseculture.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.edu.pellazo.lcell.chineseculture.presenter.impl.BasePresenter;

/**
 * Inflates getLayoutRes(), binds its views, then calls initView once the view exists. The views
 * are unbound again when the view is destroyed.
 */
public abstract class LazyLoadFragment extends Fragment {
    protected Context mContext;
    protected BasePresenter mPresenter;
    /**
     * Holds the binding from the latest onCreateView; a view recreated after onDestroyView gets a
     * new one.
     */
    private Unbinder mUnbinder;

    protected abstract int getLayoutRes();

    protected abstract BasePresenter createPresenter();

    protected abstract void initView();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields, so a fragment that outlives its view (e.g. on
        // the back stack) keeps no destroyed views.
        mUnbinder.unbind();
    }
}
