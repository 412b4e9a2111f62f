/*
 * Shows one product and drives adding it to the cart. onCreateView reads the arguments and sets up
 * labels, view models and the swatch grid; loadProduct then fetches the product, its packs and its
 * colour families together. showProduct fills the page, builds one radio button per pack and loads
 * the family colours as swatches. A colour from the arguments or from a swatch tap goes to an
 * ActivityResultConsumer; without one, refreshProductData runs directly. addToCart and
 * addItemToCart add the pack, opening a cart first when none is stored. Every subscription is held
 * in disposables, which is cleared when the view is destroyed.
 */
package com.norsazo.views.fragments.products;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.CallbackDispatcher;
import app.ui.listeners.ClickDispatcher;
import app.ui.listeners.ClickDispatcher2;

import com.norsazo.databinding.FragmentProductDetailBinding;
import com.norsazo.entity.brands.Products;
import com.norsazo.entity.colors.Color;
import com.norsazo.entity.productstocolor.ProductsToColorFamily;
import com.norsazo.entity.sku.Article;
import com.norsazo.framework.base.BaseFragment;
import com.norsazo.framework.base.MessageDialog;
import com.norsazo.framework.base.SimpleTextView;
import com.norsazo.model.ProductToColourModel;
import com.norsazo.model.fbevent.AddToCartFBEvent;
import com.norsazo.model.shoppingcart.cartdetails.ShoppingCart;
import com.norsazo.model.spacemodel.AssetResponse;
import com.norsazo.persistance.SharedPreferenceManager;
import com.norsazo.persistance.repository.ArticleRepository;
import com.norsazo.persistance.repository.ColorRepository;
import com.norsazo.persistance.repository.ProductRepository;
import com.norsazo.utils.ColorCodes;
import com.norsazo.utils.ImageUtils;
import com.norsazo.utils.LocalizedStrings;
import com.norsazo.viewmodels.fragmentviewmodel.AccessChecker;
import com.norsazo.viewmodels.fragmentviewmodel.IdeasViewModel;
import com.norsazo.views.ActivityBottomSheet;
import com.norsazo.views.activities.ActivityResultConsumer;
import com.norsazo.views.activities.MainActivity;
import com.norsazo.views.fragments.paintcalculator.CalculatorHideRunnable;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import com.norsazo.utils.ActionHelper;

/**
 * A product: its colour, packs and quantity, with add to cart and the paint calculator.
 */
public class ProductDetailFragment extends BaseFragment {
    /**
     * Column count of the swatch grid and number of swatches shown while collapsed, so the
     * collapsed view is a single row; the expand toggle only appears above this count.
     */
    private static final int COLLAPSED_TINTS = 5;

    public FragmentProductDetailBinding binding;
    public Products product;
    public String itemId;
    public String itemName;
    public String variantName;
    public String colourName;
    public String colourCode;
    public String articleNumber;
    public String collectionId;
    public int ideaId;
    public String ideaName;
    /**
     * Starts at 1 and is the quantity proceedWithProduct adds.
     */
    public int quantity = 1;
    /**
     * Index into articles; it starts at 0, so the first pack is checked, and tapping a pack stores
     * its index here.
     */
    public int selectedPackIndex;
    public List<Article> articles = new ArrayList<>();
    public ArrayList<ProductsToColorFamily> families = new ArrayList<>();
    public List<Color> tints = new ArrayList<>();
    public int colorHex;
    /**
     * Null when no colour is chosen; a swatch tap replaces it, and refreshProductData copies it
     * into colourCode.
     */
    public String colorUid;
    public AddToCartFBEvent addToCartFbEvent;
    public SharedPreferenceManager preferences;
    public FeatureConfig featureConfig;
    public final MessageDialog messageBanner = new MessageDialog();
    public final MessageDialog cartAlert = new MessageDialog();
    public AssetResponse assetResponse;
    public IdeasViewModel ideasViewModel;
    public AccessChecker cartViewModel;
    public CartConfirmObserver cartConfirmObserver;
    public ActivityBottomSheet bottomSheet;
    public boolean pendingColourSelection;
    public boolean isExpanded;
    public TintsAdapter productsAdapter;
    public ActionHelper.ActionHandler actionHandler;
    /**
     * Holds every subscription of the page so they all end with the view.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /** Whether the market reports the add-to-cart to its attribution partner. */
    public static final class FeatureConfig {
        /**
         * Read once when the config is built; a missing "attributionEnabled" key counts as false.
         */
        private final boolean enabled;

        FeatureConfig(Context context) {
            enabled = new SharedPreferenceManager(context, "norsazo_configurations", Context.MODE_PRIVATE)
                    .getBoolean("attributionEnabled", false);
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    /**
     * The bundle must carry the keys onCreateView reads; a missing string key reads as null and a
     * missing "idea_key" reads as 0.
     */
    public static ProductDetailFragment newInstance(Bundle bundle) {
        ProductDetailFragment fragment = new ProductDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentProductDetailBinding.inflate(inflater, container, false);
        Bundle args = requireArguments();
        itemId = args.getString("product_key");
        colorUid = args.getString("color_key");
        collectionId = args.getString("collectionId");
        ideaId = args.getInt("idea_key");
        ideaName = args.getString("idea_name_key");
        preferences = new SharedPreferenceManager(requireContext(), "norsazo_preferences", Context.MODE_PRIVATE);
        featureConfig = new FeatureConfig(requireContext());
        cartViewModel = new ViewModelProvider(this).get(AccessChecker.class);
        // The cast throws ClassCastException when the fragment is hosted by any activity other
        // than MainActivity.
        cartViewModel.activity = (MainActivity) requireActivity();
        ideasViewModel = new ViewModelProvider(this).get(IdeasViewModel.class);
        binding.addToCartButton.setText(LocalizedStrings.get(getContext(), "ecommerce_addtocart"));
        binding.paintCalculatorButton.setText(LocalizedStrings.get(getContext(), "paintcalculator_title"));
        binding.productsForColour.setText(LocalizedStrings.get(getContext(), "productDetail_productsForColour"));
        binding.increaseQuantityButton.setOnClickListener(new ClickDispatcher(this, 20));
        binding.decreaseQuantityButton.setOnClickListener(new ClickDispatcher2(this, 20));
        // The add-to-cart button is removed from the layout when AccessChecker reports shopping as
        // disabled.
        binding.addToCartButton.setVisibility(AccessChecker.isShoppingEnabled(requireContext()) ? View.VISIBLE : View.GONE);
        productsAdapter = new TintsAdapter();
        // Five columns, one per collapsed swatch.
        binding.tintsList.setLayoutManager(new GridLayoutManager(getContext(), COLLAPSED_TINTS));
        binding.tintsList.setAdapter(productsAdapter);
        binding.tintsToggle.setOnClickListener(new TintToggleClickListener(this, binding.tintsToggle));
        // colorUid and tints are fields read when the tap happens, not when the listener is made,
        // so the listener follows later colour choices and the loaded swatches.
        View.OnClickListener openColour = v -> new CallbackDispatcher(this, 7)
                .accept(new androidx.core.view.inputmethod.SharedCallback(colorUid, 7).apply(tints));
        binding.colorSwatch.setOnClickListener(openColour);
        binding.colorName.setOnClickListener(openColour);
        // tints is still empty here, so this hides the toggle and sets its show-all text until the
        // colours arrive.
        updateExpandToggle(binding.tintsToggle);
        loadProduct();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes pending loads so their callbacks cannot touch a destroyed binding, and,
        // unlike dispose, leaves the container usable if the view is created again.
        disposables.clear();
    }

    private void loadProduct() {
        Context context = requireContext();
        // zip waits for one item from each source: if any of the three emits nothing, showProduct
        // never runs. The fields are assigned inside the zipper on the io thread, and showProduct
        // then reads them on the main thread.
        disposables.add(Observable.zip(
                        ProductRepository.getInstance(context).getProductById(itemId),
                        ArticleRepository.getInstance(context).getArticlesForGivenProduct(itemId),
                        ProductRepository.getInstance(context).getColourFamilies(itemId),
                        (loaded, packs, colourFamilies) -> {
                            product = loaded;
                            articles = packs;
                            families = colourFamilies;
                            return loaded;
                        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loaded -> showProduct()));
    }

    private void showProduct() {
        itemName = product.getName();
        variantName = product.getCategoryName();
        binding.productName.setText(product.getName());
        binding.productDescription.setText(product.getDescription());
        binding.productImage.setImageDrawable(ImageUtils.getBitmapDrawable(getContext(), product.getPackshotFilepath()));
        // Cleared first so a second load does not duplicate the pack buttons.
        binding.packGroup.removeAllViews();
        for (int i = 0; i < articles.size(); i++) {
            Article article = articles.get(i);
            RadioButton pack = new RadioButton(getContext());
            pack.setId(View.generateViewId());
            // Example: pack size "2.5L" and price "30" give "2.5L", two spaces, the currency
            // symbol and "30"; an empty price shows only "2.5L".
            pack.setText(article.getFriendlyPrice().isEmpty() ? article.getFriendlyPackSize()
                    : article.getFriendlyPackSize() + "  " + LocalizedStrings.get(getContext(), "ecommerce_currencysymbol")
                    + article.getFriendlyPrice());
            pack.setChecked(i == selectedPackIndex);
            // A per-iteration copy, since the lambda cannot capture the changing loop variable.
            int index = i;
            pack.setOnClickListener(v -> selectedPackIndex = index);
            binding.packGroup.addView(pack);
        }
        binding.addToCartButton.setOnClickListener(new AddToCartClickListener(this, product, articles, tints, null));
        List<String> uids = new ArrayList<>();
        // The uids of all families are gathered in order, duplicates included.
        for (ProductsToColorFamily family : families) {
            uids.addAll(family.getColours());
        }
        ColorRepository colours = ColorRepository.getInstance(requireContext());
        // concatMap looks the uids up one at a time and keeps their order; toList then delivers
        // them together, and a lookup that emits nothing adds nothing.
        disposables.add(Observable.fromIterable(uids)
                .concatMap(colours::getColorByUid)
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loaded -> {
                    // The list is replaced rather than changed in place, so the adapter reads the
                    // new list and the toggle is checked against its size.
                    tints = loaded;
                    productsAdapter.notifyDataSetChanged();
                    updateExpandToggle(binding.tintsToggle);
                }));
        // A colour from the arguments goes through the same consumer as a swatch tap; without one,
        // the colour-dependent parts are refreshed directly.
        if (colorUid != null) {
            disposables.add(colours.getColorByUid(colorUid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ActivityResultConsumer(this, 5)));
        } else {
            refreshProductData();
        }
    }

    /** Shows a colour on the product image. */
    public void applyColour(int colour) {
        // Sets the background behind the product image; the colour is a packed ARGB int.
        binding.productImage.setBackgroundColor(colour);
    }

    /** Takes in the chosen colour, then offers the calculator where the product allows it. */
    public void refreshProductData() {
        // colourName comes from whatever the colour-name view shows at this moment.
        colourCode = colorUid;
        colourName = binding.colorName.getText().toString();
        // The products-for-colour link is shown only when colorUid is not null.
        binding.productsForColour.setVisibility(colorUid == null ? View.GONE : View.VISIBLE);
        ProductToColourModel model = new ProductToColourModel();
        model.colourUid = colorUid;
        model.collectionId = collectionId;
        binding.productsForColour.setOnClickListener(new ProductsForColourClickListener(this, tints, model));
        // Reset to hidden on each call.
        binding.paintCalculatorLayout.setVisibility(View.GONE);
        ProductSelection selection = new ProductSelection(product, colorUid, null, families,
                new ArrayList<>(articles), collectionId);
        Context context = requireContext();
        Observable<List<Color>> chosen = ColorRepository.getInstance(context)
                .getColorByUid(colorUid == null ? "" : colorUid).toList().toObservable();
        // The testers pass through unchanged; the colour is set on selection as a side effect,
        // before the observer receives both.
        disposables.add(Observable.zip(chosen, ProductRepository.getInstance(context).getTesters(), (found, testers) -> {
                    selection.colour = found.isEmpty() ? null : found.get(0);
                    return testers;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ProductAvailabilityObserver(this, selection)));
    }

    /**
     * False for both a null and an empty uid.
     */
    public boolean hasSelectedColour() {
        return colorUid != null && !colorUid.isEmpty();
    }

    /**
     * Adds the pack to the user's cart: a new cart is opened when there is none, and an existing
     * one is checked first, as a completed cart cannot take items.
     */
    public void addToCart(int quantity, String articleNumber, String colourCode) {
        // Cart number and token are read fresh from preferences on each call.
        String cartNumber = preferences.getString("cart_number", null);
        String cartToken = preferences.getString("cart_token", null);
        // Example: with no stored number, a cart is created, its number and token are stored, and
        // only then is the item added; a failure shows the error banner.
        if (cartNumber == null || cartNumber.isEmpty()) {
            disposables.add(cartViewModel.createCart().subscribe(cart -> {
                preferences.setString("cart_number", cart.getCartNumber());
                preferences.setString("cart_token", cart.getToken());
                addItemToCart(quantity, articleNumber, colourCode);
            }, error -> handleCartError()));
            return;
        }
        // With a stored cart, the fetched cart goes to CartStateObserver together with the item's
        // article, colour and quantity.
        disposables.add(cartViewModel.fetchCart(cartNumber, cartToken)
                .subscribeWith(new CartStateObserver(this, articleNumber, colourCode, quantity)));
    }

    public void addItemToCart(int quantity, String articleNumber, String colourCode) {
        String cartNumber = preferences.getString("cart_number", null);
        String cartToken = preferences.getString("cart_token", null);
        // Only a null number goes back to addToCart, which then creates a cart and returns here.
        if (cartNumber == null) {
            addToCart(quantity, articleNumber, colourCode);
            return;
        }
        AddToCartSuccessObserver observer = new AddToCartSuccessObserver(this);
        // The line item is added, then CartAddFunction maps the result; doFinally runs after
        // success, error or disposal.
        cartViewModel.addLineItem(cartNumber, cartToken,
                        AccessChecker.buildOrderItem(quantity, articleNumber, colourCode))
                .flatMap(new com.norsazo.ar.views.fragments.CartAddFunction(cartViewModel, cartNumber, cartToken))
                .doOnSubscribe(new androidx.core.view.inputmethod.SharedCallback(this, 8))
                .doFinally(new CalculatorHideRunnable(this, 1))
                .subscribe(observer);
        // The observer is itself disposable, so keeping it in disposables ends the request with
        // the view.
        disposables.add(observer);
    }

    public void handleCartError() {
        // Hides the progress bar and shows the failure banner with its negative button hidden.
        binding.progressLayout.progressBar.setVisibility(View.GONE);
        messageBanner.show(getContext(), LocalizedStrings.get(getContext(), "ecommerce_product_add_to_cart_failed_msg"));
        messageBanner.negativeButton.setVisibility(View.GONE);
    }

    /** Lists the products that come in the page's colour. */
    public void openProductsForColour(List colours, ProductToColourModel model) {
        Bundle bundle = new Bundle();
        // Only the colour uid travels to the products list, under "colour_uid".
        bundle.putString("colour_uid", model.colourUid);
        ProductsFragment fragment = new ProductsFragment();
        fragment.setArguments(bundle);
        ((MainActivity) requireActivity()).showFragment(fragment);
    }

    public void proceedWithProduct(Products product) {
        // Uses the page's quantity, articleNumber and colourCode fields.
        addToCart(quantity, articleNumber, colourCode);
    }

    public void updateExpandToggle(SimpleTextView toggle) {
        // Example: 7 tints show the toggle; 5 or fewer hide it, as all of them fit in the
        // collapsed row.
        toggle.setVisibility(tints.size() > COLLAPSED_TINTS ? View.VISIBLE : View.GONE);
        toggle.setText(LocalizedStrings.get(getContext(), isExpanded ? "productDetail_showFewerColours" : "productDetail_showAllColours"));
    }

    public static void onCartUpdated(ProductDetailFragment fragment, ShoppingCart cart) {
        // The count is the number of line items, not their summed quantities: two lines of 3 each
        // give 2.
        fragment.cartViewModel.setCartCount(cart.getLineItems().size());
    }

    /** Shows the cart dialog: its positive button opens the cart, the negative one closes it. */
    public static void showAddToCartDialog(ProductDetailFragment fragment, String title, String positive,
                                           String negative, View.OnClickListener listener) {
        fragment.cartAlert.show(fragment.getContext(), title);
        fragment.cartAlert.positiveButton.setText(positive);
        fragment.cartAlert.negativeButton.setText(negative);
        // Both buttons share one listener, which must tell them apart by the clicked view.
        fragment.cartAlert.positiveButton.setOnClickListener(listener);
        fragment.cartAlert.negativeButton.setOnClickListener(listener);
    }

    /** The product's colours as swatches; a tap chooses that colour for the product. */
    public final class TintsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public boolean expanded;

        @Override
        public int getItemCount() {
            // Example: with 12 tints, 5 swatches show collapsed and 12 expanded; with 3, 3 show
            // either way.
            return expanded ? tints.size() : Math.min(tints.size(), COLLAPSED_TINTS);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View swatch = new View(parent.getContext());
            // A 40 dp square swatch, converted to pixels and truncated.
            int size = (int) (40 * parent.getResources().getDisplayMetrics().density);
            swatch.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            return new RecyclerView.ViewHolder(swatch) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Color tint = tints.get(position);
            holder.itemView.setBackgroundColor(ColorCodes.parse(tint.getRgb()));
            // The colour's label becomes the swatch's content description, read out by
            // accessibility services.
            holder.itemView.setContentDescription(tint.getPrimaryLabel());
            holder.itemView.setOnClickListener(v -> {
                // Set before the consumer runs, so code it triggers reads the tapped colour's uid.
                colorUid = tint.getUid();
                new ActivityResultConsumer(ProductDetailFragment.this, 5).accept(tint);
            });
        }
    }
}
