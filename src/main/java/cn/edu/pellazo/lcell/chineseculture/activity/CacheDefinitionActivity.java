/*
 * Lets the user pick one of three cache definitions: high, standard or fluency, kept as 0, 1 and
 * 2. On create the saved choice is read from SPUtil under DEFINITITON, with 2 as the default, and
 * the matching row gets the checked icon. Each row click repaints the icons and updates mState.
 * Pressing the toolbar home item posts a DefinitionChoiceEntity carrying mState on EventBus,
 * writes mState back under the same key, and finishes.
 */
package cn.edu.pellazo.lcell.chineseculture.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.edu.pellazo.lcell.chineseculture.R;
import cn.edu.pellazo.lcell.chineseculture.base.BaseMusicIconActivity;
import cn.edu.pellazo.lcell.chineseculture.entity.DefinitionChoiceEntity;
import cn.edu.pellazo.lcell.chineseculture.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;

public class CacheDefinitionActivity extends BaseMusicIconActivity {

    public static final String DEFINITITON = "definition2";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.iv_high)
    ImageView mHighIv;
    @BindView(R.id.iv_standard)
    ImageView mStandardIv;
    @BindView(R.id.iv_fluency)
    ImageView mFluencyIv;

    /**
     * Holds the current choice. Only initChoiceIcon assigns it, so it always equals the last value
     * passed there, even one outside 0 to 2.
     */
    private int mState;

    public static void startIntent(Context context) {
        Intent intent = new Intent(context, CacheDefinitionActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cache_definition;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before initView, which dereferences mToolbar and mTitleTv.
        ButterKnife.bind(this);
        initView();
        // The stored value is cast to int, so the preference under this key must hold an Integer.
        // On first launch it falls back to 2, which checks the fluency row.
        mState = ((int) SPUtil.get(this, DEFINITITON, 2));
        initChoiceIcon(mState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The choice is posted and saved only here. Row clicks change mState alone, so
                // leaving by another route does not persist the new choice through this class.
                EventBus.getDefault().post(new DefinitionChoiceEntity(mState));
                SPUtil.put(CacheDefinitionActivity.this, DEFINITITON, mState);
                finish();
                break;
            default:
                break;
        }
        // Returning true for every item, home or not, marks the menu event as consumed.
        return true;
    }

    private void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mTitleTv.setText(getString(R.string.label_cache_resolution));
    }

    @OnClick(R.id.rl_high)
    void onHighClick() {
        initChoiceIcon(0);
    }

    @OnClick(R.id.rl_standard)
    void onStandardClick() {
        initChoiceIcon(1);
    }

    @OnClick(R.id.rl_fluency)
    void onFluencyClick() {
        initChoiceIcon(2);
    }

    /**
     * Every icon is reset to grey before one is checked, so exactly one row shows a check for 0 to
     * 2. For example, 1 greys all three, checks standard and sets mState to 1, while 5 leaves all
     * three grey and still stores 5.
     */
    private void initChoiceIcon(int definition) {
        mHighIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_circle_grey));
        mStandardIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_circle_grey));
        mFluencyIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_circle_grey));
        switch (definition) {
            case 0:
                mHighIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_cb_checked));
                break;
            case 1:
                mStandardIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_cb_checked));
                break;
            case 2:
                mFluencyIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_cb_checked));
                break;
            default:
        }
        mState = definition;
    }
}
