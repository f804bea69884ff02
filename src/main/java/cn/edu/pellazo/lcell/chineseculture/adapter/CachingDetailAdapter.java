package cn.edu.pellazo.lcell.chineseculture.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.edu.pellazo.lcell.chineseculture.R;
import cn.edu.pellazo.lcell.chineseculture.entity.db.CourseChapter;
import cn.edu.pellazo.lcell.chineseculture.entity.event.ChoiceAllEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Chapters still downloading. choiceState[i] is row i's tick, shown while editState is on; a tick
 * posts ChoiceAllEntity telling whether every row is now ticked.
 */
public class CachingDetailAdapter extends BaseAdapter {
    public boolean[] choiceState = new boolean[0];
    public boolean editState;
    private final Context mContext;
    private final List<CourseChapter> mList = new ArrayList<>();

    public CachingDetailAdapter(Context context) {
        mContext = context;
    }

    /**
     * Sizes the ticks to the list and sets every one to state.
     */
    public void initChoiceState(List<CourseChapter> list, boolean state) {
        choiceState = new boolean[list.size()];
        Arrays.fill(choiceState, state);
    }

    public void clearAddAll(List<CourseChapter> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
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
        ImageView tick = bindChapterRow(convertView, mList.get(position),
                editState, choiceState[position]);
        tick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choiceState[position] = !choiceState[position];
                boolean all = true;
                for (boolean chosen : choiceState) {
                    all &= chosen;
                }
                EventBus.getDefault().post(new ChoiceAllEntity(all));
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Binds a chapter row (item_chapter) of either chapter list: the title, and the tick shown
     * while rows are selectable, checked when chosen. Returns the tick for its click listener.
     */
    static ImageView bindChapterRow(View row, CourseChapter chapter, boolean selectable,
                                    boolean chosen) {
        ((TextView) row.findViewById(R.id.tv_title)).setText(chapter.getTitle());
        ImageView tick = (ImageView) row.findViewById(R.id.iv_tick);
        tick.setVisibility(selectable ? View.VISIBLE : View.GONE);
        tick.setImageResource(chosen ? R.drawable.ic_cb_checked : R.drawable.ic_check_circle_grey);
        return tick;
    }
}
