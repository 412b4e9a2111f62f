/*
 * RecyclerView adapter for video rows showing a thumbnail, a fixed category label and the video's
 * title. On tablets it tries the tablet thumbnail first and falls back to the standard one when
 * that is null. The chosen path has each slash replaced by a dash before ImageUtils turns it into
 * a drawable. getItemViewType returns the position, so RecyclerView reuses a holder only for the
 * position it was made for.
 */
package com.norsazo.adapters;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norsazo.databinding.ItemVideoBinding;
import com.norsazo.entity.videos.Video;
import com.norsazo.utils.DeviceUtils;
import com.norsazo.utils.ImageUtils;
import com.norsazo.utils.LocalizedStrings;
import com.cethar.dcs.duluxcolour.R;

import app.ui.common.widget.adapter.view.inflate.ViewInflater;

import java.util.List;

public final class VideoAdapter extends RecyclerView.Adapter {
    public List<Video> videos;
    public VideoListener listener;
    public ItemVideoBinding binding;

    @Override
    public int getItemViewType(int position) {
        return position;

    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public VideoAdapter(List<Video> videos, VideoListener listener) {
        this.videos = videos;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Stays null off tablets, so the standard thumbnail is then always used.
        String image = null;
        final VideoViewHolder videoFinal = (VideoViewHolder) holder;

        Context ctx = videoFinal.itemView.getContext();
        // The binding is taken from this holder's row, so the writes land in the row being bound.
        binding = ItemVideoBinding.bind(holder.itemView);
        if (DeviceUtils.isTablet(ctx)) {
            image = videos.get(position).getThumbnailIpadTablet();
        }
        if (image == null)
            image = videos.get(position).getThumbnail();

        if (image != null) {
            // For example, a/b/c.png becomes a-b-c.png; replaceAll takes a regex, but a lone slash
            // has no special meaning in one.
            image = image.replaceAll("/", "-");
            BitmapDrawable bwImage = ImageUtils.getBitmapDrawable(ctx, image);
            // A null drawable leaves the thumbnail as the layout or an earlier bind of this same
            // position set it.
            if(bwImage != null)
                binding.thumbnailImage.setImageDrawable(bwImage);
        }
        String title = videos.get(position).getTitle();
        // Every row gets the same localized category string, looked up by key on each bind.
        binding.categoryText.setText(LocalizedStrings.get(ctx, "mainmenu_videosTitle"));
        binding.titleText.setText(title);
        // The listener is built from this adapter, the position, the code 0 and the title read
        // above.
        binding.videoLayout.setOnClickListener(new VendorDetailFragment(this, position, 0, title));
    }

    /**
     * viewType is ignored, so every per-position type inflates the same item_video layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutRes = R.layout.item_video;
        View itemView = ViewInflater.inflate(parent, layoutRes, parent, false);


        return new VideoViewHolder(itemView);
    }


    public interface VideoListener
    {
    }

    public final class VideoViewHolder extends RecyclerView.ViewHolder {
        public VideoViewHolder(View itemView) {
            super(itemView);
            VideoAdapter.this.binding = ItemVideoBinding.bind(itemView);

        }
    }
}
