/*
 * RecyclerView adapter that lists products with their packshot image and name, and optionally
 * shows a color indicator filled with one selected color. The constructor copies the given
 * products into a list of its own, so later adds or removals on the caller's list do not show up
 * here. showColor and selectedColor apply alike to every row. Each row's click goes to a
 * DialogConfirmListener built from the code 2, this adapter and that row's product.
 */
package com.norsazo.adapters;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norsazo.databinding.ItemProductListBinding;
import com.norsazo.entity.colors.Color;
import com.norsazo.model.MyProductsCustomObject;
import com.norsazo.utils.ColorCodes;
import com.norsazo.utils.ImageUtils;
import com.bumptech.glide.Glide;
import com.cethar.dcs.duluxcolour.R;

import app.adapter.diff.DialogConfirmListener;
import app.ui.common.widget.adapter.view.inflate.ViewInflater;

import java.util.ArrayList;
import java.util.List;

public final class MyProductsAdapter extends RecyclerView.Adapter {

    public ArrayList products;
    public MyProductsAdapter.ProductSelectionListener selectionListener;
    public final boolean showColor;
    public ItemProductListBinding binding;

    public Color selectedColor;

    public MyProductsAdapter(List<MyProductsCustomObject> productList, MyProductsAdapter.ProductSelectionListener listener, boolean showColor, Color selectedColor)
    {
        // The adapter owns this raw list; entries are read back with a cast to
        // MyProductsCustomObject, so the list must hold only that type.
        this.products = new ArrayList();
        this.selectionListener = listener;
        //noinspection unchecked
        this.products.addAll(productList);
        this.showColor = showColor;
        this.selectedColor = selectedColor;
    }

    @Override
    public int getItemCount() {
        return this.products.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MyProductsAdapter.MyProductViewHolder productholderFinal = (MyProductsAdapter.MyProductViewHolder)holder;
        final MyProductsCustomObject product = (MyProductsCustomObject)this.products.get(position);
        // The binding is taken from this holder's row, so the writes land in the row being bound.
        binding = ItemProductListBinding.bind(holder.itemView);
        // Glide is asked to load only when ImageUtils returns a drawable for the packshot path; on
        // null the image view is not touched.
        BitmapDrawable bwImage =
                    ImageUtils.getBitmapDrawable(productholderFinal.itemView.getContext(), product.getPackshotFilepath());
            if(bwImage != null){
                Glide.with(productholderFinal.itemView.getContext()).load(bwImage).into(binding.productImage);
            }
            binding.productName.setText(product.getName());

            // A new listener is made on each bind, so it carries the product now shown in this
            // possibly reused row.
            binding.productItemLayout.setOnClickListener(new DialogConfirmListener(2, this, product));

            // showColor is final, so every row takes the same branch; when it is false, the
            // indicator keeps the visibility its layout declares.
            if(showColor){
                binding.colorIndicator.setVisibility(View.VISIBLE);
                // selectedColor must be non-null whenever showColor is true, since its RGB string
                // is read here for every row.
                binding.colorIndicator.setBackgroundColor(ColorCodes.parse(selectedColor.getRgb()));
            }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewTypePos) {
        Integer resId = R.layout.item_product_list;

        View itemView = ViewInflater.inflate(parent, resId.intValue(), parent, false);

                return new MyProductsAdapter.MyProductViewHolder(itemView);
            }

    public interface ProductSelectionListener {
        void onProductSelected(MyProductsCustomObject product);

    }

    public final class MyProductViewHolder extends RecyclerView.ViewHolder {

        public MyProductViewHolder(View itemView) {
            super(itemView);
            MyProductsAdapter.this.binding = ItemProductListBinding.bind(itemView);

        }
    }
}
