/*
 * Shows a list of favourite image paths in a RecyclerView, each cell loaded through Glide as a
 * center-cropped thumbnail. Each bound cell gets an AdapterItemClickListener built from the
 * adapter and its position. openImage hands the whole list to FullalbumImageActivity through that
 * activity's static imageUrls list, then starts it with the chosen index.
 */
package com.ai.gallerypro.imagemanager.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallerypro.imagemanager.R;
import com.ai.gallerypro.imagemanager.activity.FullalbumImageActivity;
import com.bumptech.glide.Glide;

import java.util.List;

public  class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.FavoriteViewHolder>
{
    private List<String> favoriteImages;
    private Context context;

    public FavoritesAdapter(List<String> favoriteImages, Context context) {
        this.favoriteImages = favoriteImages;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return favoriteImages.size();
    }
    @Override
    public FavoritesAdapter.FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(this.context).inflate(R.layout.item_favorite, parent, false);
        return new FavoriteViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(FavoriteViewHolder holder, int position) {
        String imageUrl = favoriteImages.get(position);
        // Glide loads asynchronously and, when a holder is rebound, replaces the earlier request
        // on the same ImageView; dontAnimate skips the crossfade so recycled cells switch image at
        // once.
        Glide.with(context)
                .load(imageUrl)
                .centerCrop()
                .dontAnimate()
                .into(holder.imageView);

        // The position is captured at bind time and stays with the listener until the holder is
        // bound again.
        holder.itemView.setOnClickListener(new AdapterItemClickListener(this, position, 0));
    }
    void openImage(int pos,View view) {
        Intent intent = new Intent(context, FullalbumImageActivity.class);
        // The static list is cleared and refilled with every favourite, so earlier contents never
        // leak in; only the index travels in the Intent as "clickedPosition".
        FullalbumImageActivity.imageUrls.clear();
        FullalbumImageActivity.imageUrls.addAll(favoriteImages);
        intent.putExtra("clickedPosition",pos);
        context.startActivity(intent);

    }

    public class FavoriteViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public FavoriteViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.favoriteImageView);
        }
    }
}
