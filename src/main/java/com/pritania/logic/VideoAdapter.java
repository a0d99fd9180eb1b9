/*
 * Feeds the video list, reusing one player layout for every row.
 */
package com.pritania.logic;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pritania.R;
import com.pritania.model.Video;

import java.util.List;

import cn.jzvd.JzvdStd;

/**
 * A player per video, set up with its url and title.
 */
public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Video> videos;

    public VideoAdapter(List<Video> videos) {
        this.videos = videos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // setUp runs on every bind, so a recycled player is pointed at its new row's url and
        // title.
        Video video = videos.get(position);
        ((JzvdStd) holder.itemView.findViewById(R.id.jz_video)).setUp(video.getUrl(), video.getTitle());
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list passed in.
        return videos.size();
    }
}
