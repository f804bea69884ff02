package cn.edu.pellazo.lcell.chineseculture.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.edu.pellazo.lcell.chineseculture.R;
import cn.edu.pellazo.lcell.chineseculture.base.BaseActivity;

/**
 * The search screen the home notice line opens: a title and a search field.
 */
public class HomeSearchActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, HomeSearchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_search);
    }
}
