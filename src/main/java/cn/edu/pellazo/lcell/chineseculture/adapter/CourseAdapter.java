/*
 * Binds each Course from the list it was given to an item_course card: the title text and a Glide
 * load of the course picture, with a tap on the card reported to the listener set through
 * setOnItemClickListener. The list is held by reference, so the caller's edits show up only after
 * it notifies the adapter.
 */
package cn.edu.pellazo.lcell.chineseculture.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.edu.pellazo.lcell.chineseculture.R;
import cn.edu.pellazo.lcell.chineseculture.entity.Course;
import cn.edu.pellazo.lcell.chineseculture.utils.GlideUtils;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Course cards (picture and title) over the caller's list; the caller changes the list and
 * notifies.
 */
public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * The caller's own list object; getItemCount and binding read it directly.
     */
    private final List<Course> mList;
    private OnItemClickListener mListener;

    public CourseAdapter(List<Course> list) {
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Course course = mList.get(position);
        holder.mTitleTv.setText(course.getTitle());
        Glide.with(holder.itemView.getContext()).load(GlideUtils.glideUrl(course.getImage()))
                .into(holder.mImageIv);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if (mListener != null) {
                    // The position is read at click time rather than taken from bind time, so
                    // inserts or moves after binding still report the current row; a row removed
                    // before the click reports RecyclerView.NO_POSITION.
                    mListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mTitleTv;
        final ImageView mImageIv;

        ViewHolder(View itemView) {
            super(itemView);
            mTitleTv = (TextView) itemView.findViewById(R.id.tv_title);
            mImageIv = (ImageView) itemView.findViewById(R.id.iv_image);
        }
    }
}
