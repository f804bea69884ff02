// Stand-in for the app's modified two-course banner: a ViewPager with one page per JSON string of
// the app's MainCourseEntity ({"childBean":[course, course?]}); each page shows the title of its
// one or two courses, and a tap on the first or second reports OnBannerClick1/2(page position).
package com.youth.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends FrameLayout {
    private final ViewPager pager;
    private OnBannerListener listener;
    private List<String> images = new ArrayList<>();

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void start() {
        final List<View> pages = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            pages.add(createPage(i, images.get(i)));
        }
        // Every page stays instantiated, so all of them are in the view tree.
        pager.setOffscreenPageLimit(Math.max(1, pages.size()));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    private View createPage(final int position, String json) {
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.HORIZONTAL);
        page.setOnClickListener(v -> {
            if (listener != null) {
                listener.OnBannerClick(position);
            }
        });
        try {
            JSONArray courses = new JSONObject(json).getJSONArray("childBean");
            for (int i = 0; i < courses.length() && i < 2; i++) {
                JSONObject course = courses.optJSONObject(i);
                final boolean first = i == 0;
                TextView title = new TextView(getContext());
                title.setText(course != null ? course.optString("title") : "");
                title.setGravity(Gravity.CENTER);
                title.setPadding(16, 16, 16, 16);
                title.setOnClickListener(v -> {
                    if (listener == null) {
                        return;
                    }
                    if (first) {
                        listener.OnBannerClick1(position);
                    } else {
                        listener.OnBannerClick2(position);
                    }
                });
                page.addView(title, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
        } catch (JSONException e) {
            Log.w("BannerView", "page " + position + " is not a course pair: " + json, e);
        }
        return page;
    }
}
