package cn.edu.pellazo.lcell.chineseculture.base;

import android.os.Bundle;
import android.view.MenuItem;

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

    /**
     * The toolbar's up arrow closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
