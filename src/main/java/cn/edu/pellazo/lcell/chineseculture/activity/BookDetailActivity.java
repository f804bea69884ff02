/*
 * Inflates the book-detail layout and binds its toolbar, empty view, scroll view, cover image and
 * four text fields through ButterKnife; nothing in the shown code fills them or switches between
 * the empty view and the scroll view.
 */
package cn.edu.pellazo.lcell.chineseculture.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.edu.pellazo.lcell.chineseculture.R;
import cn.edu.pellazo.lcell.chineseculture.base.BaseActivity;
import cn.edu.pellazo.lcell.chineseculture.widget.CustomEmptyView;

/**
 * A book's picture, name, author, publisher and details, with an empty view.
 */
public class BookDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.empty)
    CustomEmptyView mEmptyView;
    @BindView(R.id.sv_scroll)
    ScrollView mScrollView;
    @BindView(R.id.iv_book_image)
    ImageView mBookImageIv;
    @BindView(R.id.tv_book_name)
    TextView mBookNameTv;
    @BindView(R.id.tv_author_name)
    TextView mAuthorNameTv;
    @BindView(R.id.tv_publish)
    TextView mPublishTv;
    @BindView(R.id.tv_detail)
    TextView mDetailTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_detail);
        // Must run after setContentView: ButterKnife resolves each @BindView id in the content
        // view just inflated, and a required id absent from the layout throws here.
        ButterKnife.bind(this);
    }
}
