/*
 * RecyclerView adapter for video guide rows, each with a thumbnail and a title. On tablets the
 * tablet thumbnail is tried first, falling back to the standard thumbnail when it is null. Slashes
 * in the chosen path become dashes before ImageUtils loads it as a drawable. Each row's click goes
 * to a VideoGuideClickListener made from this adapter, the position and the code 1.
 */
package com.norsazo.adapters;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norsazo.databinding.ItemVideoGuideBinding;
import com.norsazo.entity.videoguide.VideoGuide;
import com.norsazo.utils.DeviceUtils;
import com.norsazo.utils.ImageUtils;
import com.cethar.dcs.duluxcolour.R;

import app.ui.common.widget.adapter.view.inflate.ViewInflater;

import java.util.List;

public final class VideoGuideAdapter extends RecyclerView.Adapter {

    public List<VideoGuide> videoGuides;
    public VideoGuideListener listener;
    public ItemVideoGuideBinding binding;

    /**
     * Returning the position gives each row its own view type, so a holder is reused only for the
     * position it was created for, with one pooled type per row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return videoGuides.size();
    }

    public VideoGuideAdapter(List<VideoGuide> videoGuides, VideoGuideListener listener) {
        this.videoGuides = videoGuides;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Stays null off tablets, so the standard thumbnail is then used.
        String image = null;
        // The binding is taken from this holder's row, so the writes land in the row being bound.
        binding = ItemVideoGuideBinding.bind(holder.itemView);
        // The tablet check uses the context of the row's own thumbnail view.
        if (DeviceUtils.isTablet(binding.thumbnailImage.getContext())) {
            image = videoGuides.get(position).getThumbnailTablet();
        }
        if (image == null)
            image = videoGuides.get(position).getThumbnail();

        if (image != null) {
            // For example, guides/intro.png becomes guides-intro.png before the lookup; a null
            // drawable leaves the thumbnail unchanged.
            image = image.replaceAll("/", "-");
            BitmapDrawable bwImage = ImageUtils.getBitmapDrawable(binding.thumbnailImage.getContext(), image);
            if(bwImage != null)
                binding.thumbnailImage.setImageDrawable(bwImage);
        }
        binding.titleText.setText(videoGuides.get(position).getTitle());
        // A new listener is made on each bind with the current position.
        binding.videoGuideLayout.setOnClickListener(new VideoGuideClickListener(this, position, 1));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

                // viewType is ignored, so every per-position type inflates item_video_guide.
                View itemView = ViewInflater.inflate(parent, R.layout.item_video_guide, parent, false);

                return new VideoGuideViewHolder(itemView);
            }



    public interface VideoGuideListener {

    }

    public final class VideoGuideViewHolder extends RecyclerView.ViewHolder {

        public VideoGuideViewHolder(View itemView) {
            super(itemView);

            VideoGuideAdapter.this.binding = ItemVideoGuideBinding.bind(itemView);

        }
    }
}
