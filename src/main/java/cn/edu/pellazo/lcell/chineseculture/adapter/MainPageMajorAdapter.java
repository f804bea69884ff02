/*
 * Keeps its own list of category children, appended to by addAll, and binds each to an
 * item_main_major cell with the title text and a Glide load of the picture through
 * GlideUtils.glideUrl.
 */
package cn.edu.pellazo.lcell.chineseculture.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.edu.pellazo.lcell.chineseculture.R;
import cn.edu.pellazo.lcell.chineseculture.entity.CourseTypes;
import cn.edu.pellazo.lcell.chineseculture.utils.GlideUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The home grid of course categories: each cell is the category's picture and title.
 */
public class MainPageMajorAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<CourseTypes.ChildrenBean> mList = new ArrayList<>();

    public MainPageMajorAdapter(Context context) {
        mContext = context;
    }

    /**
     * Appends without clearing, so calling it twice with the same data shows each category twice.
     */
    public void addAll(List<CourseTypes.ChildrenBean> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView is inflated; recycled cells are reused, and both title and image
        // are set again on each bind so no earlier row's content remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_main_major, parent, false);
        }
        CourseTypes.ChildrenBean bean = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(bean.getTitle());
        // Glide is tied to the adapter's context, so its loads follow that context's lifecycle.
        Glide.with(mContext).load(GlideUtils.glideUrl(bean.getImage()))
                .into((ImageView) convertView.findViewById(R.id.iv_image));
        return convertView;
    }
}
