package cn.edu.pellazo.lcell.chineseculture.base;

import android.os.Bundle;

import butterknife.ButterKnife;

/**
 * Sets the subclass's layout and binds its views, so they are ready once super.onCreate returns.
 */
public abstract class BaseMusicIconActivity extends BaseActivity {

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
    }
}
