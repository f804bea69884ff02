/*
 * start packs a course id, title and recommend text into intent extras under the three public
 * keys, and onCreate reads the title and recommend extras back to fill two text views.
 */
package cn.edu.pellazo.lcell.chineseculture.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import cn.edu.pellazo.lcell.chineseculture.R;
import cn.edu.pellazo.lcell.chineseculture.base.BaseActivity;

/**
 * A course's recommended material: the course title and the recommend text, rendered from HTML.
 */
public class CourseMaterialActivity extends BaseActivity {
    public static final String EXTRA_COURSE_ID = "courseId";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_RECOMMEND = "recommend";

    public static void start(Activity activity, String courseId, String title, String recommend) {
        Intent intent = new Intent(activity, CourseMaterialActivity.class);
        intent.putExtra(EXTRA_COURSE_ID, courseId);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_RECOMMEND, recommend);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_material);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra(EXTRA_TITLE));
        // A missing recommend extra comes back as null and is replaced by an empty string before
        // Html.fromHtml, so the view shows nothing; a value such as "<b>Read</b>" shows "Read" in
        // bold.
        String recommend = getIntent().getStringExtra(EXTRA_RECOMMEND);
        ((TextView) findViewById(R.id.tv_recommend)).setText(Html.fromHtml(recommend != null ? recommend : ""));
    }
}
