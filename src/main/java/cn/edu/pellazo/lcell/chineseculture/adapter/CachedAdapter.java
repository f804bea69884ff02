/*
 * Holds chapters in mList and the selected row positions in mSelected, so a selection is kept by
 * index, not by chapter object. The activity fills the list with clear and addAll, switches tick
 * mode with selectable, and uses selectAll, cancelSelectAll and getSelected for bulk actions;
 * every change calls notifyDataSetChanged so visible rows rebind through the shared row binder in
 * CachingDetailAdapter.
 */
package cn.edu.pellazo.lcell.chineseculture.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.edu.pellazo.lcell.chineseculture.R;
import cn.edu.pellazo.lcell.chineseculture.activity.CachedActivity;
import cn.edu.pellazo.lcell.chineseculture.entity.db.CourseChapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Downloaded chapters. In selectable mode each row shows a tick; tapping it selects or clears the
 * row and tells the activity whether all rows are now selected.
 */
public class CachedAdapter extends BaseAdapter {
    private final Context mContext;
    private final CachedActivity mActivity;
    private final List<CourseChapter> mList = new ArrayList<>();
    /**
     * Indices into mList; clear empties it together with the list so old indices do not carry over
     * to new rows, and addAll only appends, leaving existing indices pointing at the same
     * chapters.
     */
    private final Set<Integer> mSelected = new HashSet<>();
    private boolean mSelectable;

    public CachedAdapter(Context context, CachedActivity activity) {
        mContext = context;
        mActivity = activity;
    }

    public void clear() {
        mList.clear();
        mSelected.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<CourseChapter> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void selectAll() {
        for (int i = 0; i < mList.size(); i++) {
            mSelected.add(i);
        }
        notifyDataSetChanged();
    }

    public void cancelSelectAll() {
        mSelected.clear();
        notifyDataSetChanged();
    }

    public void selectable(boolean selectable) {
        mSelectable = selectable;
        notifyDataSetChanged();
    }

    /**
     * The selected chapters in list order.
     */
    public List<CourseChapter> getSelected() {
        List<CourseChapter> selected = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            if (mSelected.contains(i)) {
                selected.add(mList.get(i));
            }
        }
        return selected;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public CourseChapter getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_chapter, parent, false);
        }
        // Rows are recycled, so the tick image and its click listener are set again on every bind
        // from this position's selection.
        ImageView tick = CachingDetailAdapter.bindChapterRow(convertView, mList.get(position),
                mSelectable, mSelected.contains(position));
        tick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set.remove returns false when the position was absent, so one call clears a
                // selected row and otherwise lets the next line select it. With three rows and
                // rows 0 and 1 selected, tapping row 2 makes the size 3, equal to the list size,
                // and the activity is told all rows are selected.
                if (!mSelected.remove(position)) {
                    mSelected.add(position);
                }
                mActivity.setSelectAll(mSelected.size() == mList.size());
                mActivity.selectHint();
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
