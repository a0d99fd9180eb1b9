/*
 * Binds each Picture to a row made from item_pic and starts PictureDetailActivity with that
 * Picture as the "picture" extra when the row is tapped.
 */
package com.pritania.logic;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritania.R;
import com.pritania.activity.PictureDetailActivity;
import com.pritania.model.Picture;
import com.pritania.util.ImageUtils;

import java.util.List;

/**
 * A row per picture article, its image and title; a tap opens its detail page.
 */
public class PicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Picture> pictures;

    public PicAdapter(List<Picture> pictures) {
        this.pictures = pictures;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, so an empty anonymous subclass serves as the holder.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Picture picture = pictures.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_pic_title)).setText(picture.getTitle());
        // The download starts on every bind, so a recycled row fetches the image for its new
        // picture.
        ImageUtils.loadImgByUrl(holder.itemView.findViewById(R.id.iv_pic), picture.getImgurl());
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), PictureDetailActivity.class);
            // This overload needs Picture to be Serializable.
            intent.putExtra("picture", picture);
            v.getContext().startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return pictures.size();
    }
}
