/*
 * Shows how much paint a chosen product needs for a given area, and lets the user pick a colour
 * and add packs to the cart. onCreate reads the arguments that drive everything: the product, an
 * optional colour, the colour families, the articles and the area. onCreateView creates the
 * CompositeDisposable that every later subscription joins and that onDestroyView clears.
 * onViewCreated then fills in the area and quantity and sets up the shopping state, and
 * onActivityCreated loads articles through refreshArticles. Colour choice goes through
 * ColoursFragment with request code 100, and its result returns in onActivityResult and is passed
 * on to this fragment's own target.
 */
package com.norsazo.views.fragments.paintcalculator;

import app.ui.listeners.CallbackDispatcher;
import app.ui.listeners.ClickDispatcher3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.norsazo.analytics.AnalyticsTracker;
import com.norsazo.databinding.FragmentPaintEstimateBinding;
import com.norsazo.ar.views.fragments.ThrowableConsumer;
import com.norsazo.entity.brands.Products;
import com.norsazo.entity.colors.Collection;
import com.norsazo.entity.colors.Color;
import com.norsazo.entity.productstocolor.ProductsToColorFamily;
import com.norsazo.entity.sku.Article;
import com.norsazo.framework.base.BaseFragment;
import com.norsazo.framework.base.BaseView;
import com.norsazo.framework.base.MessageDialog;
import com.norsazo.model.fbevent.AddToCartFBEvent;
import com.norsazo.persistance.SharedPreferenceManager;
import com.norsazo.persistance.repository.ArticleRepository;
import com.norsazo.utils.ColorCodes;
import com.norsazo.utils.DecimalUtils;
import com.norsazo.utils.EventConsumer;
import com.norsazo.utils.LocalizedStrings;
import com.norsazo.utils.ResultMapper;
import com.norsazo.viewmodels.fragmentviewmodel.AccessChecker;
import com.norsazo.viewmodels.fragmentviewmodel.PaintCalculatorViewModel;
import com.norsazo.views.activities.ActivityResultConsumer;
import com.norsazo.views.activities.MainActivity;
import com.norsazo.views.collections.OnCollectionSelectedListener;
import com.norsazo.views.fragments.colours.ColoursFragment;
import com.norsazo.views.fragments.myideas.IdeasConsumer;
import com.norsazo.views.fragments.stores.utils.EventBus;
import app.ui.listeners.ConsentBannerFragment;
import com.cethar.dcs.duluxcolour.R;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.SingleSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaintEstimateFragment extends BaseFragment implements BaseView, OnCollectionSelectedListener {

    public static final int DEFAULT_VALUE = 0;
    public FragmentPaintEstimateBinding binding;
    public PaintCalculatorViewModel viewModel;
    /**
     * Set in onViewCreated only when shopping is enabled and null otherwise, so the cart paths
     * below expect shopping to be enabled.
     */
    public AccessChecker calculatorViewModel;
    public Products product;
    public Color selectedColor;
    public ArrayList<ProductsToColorFamily> productToColorFamilies;
    public List<Article> productArticles;
    public String productToColorModel;
    public String totalArea;
    public String selectedColorName;
    public String colorUid;
    public String collectionId;
    public String collectionTypeId;
    public ArrayList<AddToCartFBEvent> addToCartEvents;
    public int colorRgbHexCode;
    public String selectedColorId;
    /**
     * Created in onCreateView and cleared in onDestroyView; every Rx subscription in this class is
     * added here, so they all end with the view.
     */
    public CompositeDisposable compositeDisposable;
    /**
     * Bus listeners from the latest addItemsToCart call, kept so that the next call can remove
     * them first.
     */
    public Disposable addToCartDisposable;
    public Disposable addToCartErrorDisposable;
    public String selectedProductId;
    /**
     * Set when the picker returns a non-empty colour uid. From then on, openColourSelection keeps
     * the hue bar index the picker returned instead of recomputing it from the family name.
     */
    public boolean colourUidSelected = false;
    /**
     * Round-tripped with selectedPalettePosition through the picker's arguments and result, so the
     * picker reopens at the same hue bar and palette position.
     */
    public int selectedHueBarIndex;
    public ConsentBannerFragment consentBannerFragment;
    public SharedPreferenceManager preferenceManager;
    public int selectedPalettePosition;
    public MessageDialog messageDialog;
    public AlertDialog alertDialog;

    /**
     * Returns a map with at most one entry, price to friendly price, taken from the first article
     * whose pack size equals packSize. The loop stops at that first match even when its prices are
     * blank, which leaves the map empty; no match also gives an empty map. For example, packSize
     * 2.5 with articles of 1.0 and 2.5 litres yields the pair of the 2.5 article. packSize and the
     * pack size of each visited article are unboxed, so neither may be null.
     */
    public static HashMap buildPriceMap(Double packSize, List articleList) {
        HashMap map = new HashMap<>();
        for (Article article : (List<Article>) articleList) {
            Double packSizeInLitres = article.getPackSizeInLitres();
            if (Double.compare(packSize.doubleValue(), packSizeInLitres.doubleValue()) == 0) {
                if (!article.getPrice().trim().isEmpty() && !article.getFriendlyPrice().trim().isEmpty()) {
                    String price = article.getPrice();
                    String friendlyPrice = article.getFriendlyPrice();
                    map.put(price, friendlyPrice);
                }
                break;
            }
        }
        return map;
    }

    /**
     * A cart number saved in preferences means a cart already exists, and the items go straight to
     * addItemsToCart. Otherwise listeners are attached to the bus and a new cart is requested.
     */
    public final void addToCart(final HashMap<Double, Pair<String, Integer>> orderItems) {
        String cartNumber = preferenceManager.getString("cart_number", null);
        String cartToken = preferenceManager.getString("cart_token", null);
        // A null and an empty cart number both count as no cart yet.
        if (cartNumber == null || cartNumber.isEmpty()) {
            Observable cartNumberObservable = EventBus.getInstance().cartNumberSubject;
            CallbackDispatcher consumer = new CallbackDispatcher(this, 6);
            // ON_ERROR_MISSING handles no error itself; it reports any error to RxJavaPlugins as
            // not implemented.
            io.reactivex.functions.Consumer<Throwable> errorConsumer = Functions.ON_ERROR_MISSING;
            Disposable firstObserver = cartNumberObservable.subscribe(consumer, errorConsumer);

            // A SingleSubject also hands its one result to subscribers that arrive late, so this
            // chain runs even if the colour was published before the subscription.
            SingleSubject getColorByIdObservable = EventBus.getInstance().colorByIdSubject;

            PaintCalculatorConsumer function = new PaintCalculatorConsumer(this, 8);
            Single getColorByIdSingle = getColorByIdObservable.doOnSubscribe(function);
            CalculatorHideRunnable consumer1 = new CalculatorHideRunnable(this, 0);
            // doFinally runs after success and after error, so the CalculatorHideRunnable step
            // happens either way.
            Single singleDoOnSuccess = getColorByIdSingle.doFinally(consumer1);

            // colorUid and orderItems are captured now, so a colour picked later does not change
            // this request.
            IdeasConsumer consumer2 = new IdeasConsumer(this, colorUid, orderItems, 1);
            PaintCalculatorConsumer errorConsumer2 = new PaintCalculatorConsumer(this, 1);
            ConsumerSingleObserver secondObserver = new ConsumerSingleObserver<>(consumer2, errorConsumer2);
            singleDoOnSuccess.subscribe(secondObserver);

            // The bus listeners above are attached before the cart request is subscribed, so they
            // are in place when it runs.
            Single observable2 = calculatorViewModel.createCart();
            EventConsumer consumer3 = new EventConsumer(calculatorViewModel, 2);
            ThrowableConsumer errorConsumer3 = new ThrowableConsumer(5);
            ConsumerSingleObserver observer3 = new ConsumerSingleObserver<>(consumer3, errorConsumer3);
            observable2.subscribe(observer3);

            // All three join the composite so that onDestroyView ends them.
            compositeDisposable.addAll(firstObserver, secondObserver, observer3);

        } else {
            addItemsToCart(cartNumber, cartToken, colorUid, orderItems);
        }
    }

    /**
     * Each map entry becomes one order item, built from the pair's Integer, its String and
     * colourUid; the Double key is not used. For example, {5.0 → ("A1", 2)} gives
     * buildOrderItem(2, "A1", colourUid). Success and failure both arrive on EventBus subjects
     * rather than from the request itself.
     */
    public final void addItemsToCart(String cartNumber, String cartToken, String colourUid, HashMap<Double, Pair<String, Integer>> orderItems) {
        // The bus listeners of an earlier add are let go first, so each event is handled once.
        if (addToCartDisposable != null) {
            // CompositeDisposable.remove also disposes what it removes, so the old listeners stop
            // receiving events.
            compositeDisposable.remove(addToCartDisposable);
            compositeDisposable.remove(addToCartErrorDisposable);
        }
        PublishSubject addToCartSuccessObservable = EventBus.getInstance().addToCartSuccessSubject;
        PaintCalculatorConsumer consumer = new PaintCalculatorConsumer(this, 1);
        // Called with no arguments, subscribe() leaves all the work to doOnNext, and any error on
        // the subject goes to RxJava's global handler.
        addToCartDisposable = addToCartSuccessObservable.doOnNext(consumer).subscribe();

        PublishSubject addToCartFailureObservable = EventBus.getInstance().addToCartErrorSubject;
        PaintCalculatorConsumer errorConsumer = new PaintCalculatorConsumer(this, 1);
        addToCartErrorDisposable = addToCartFailureObservable.doOnNext(errorConsumer).subscribe();

        SingleSubject getColorByUidObservable = EventBus.getInstance().colorByUidSubject;

        androidx.core.view.inputmethod.SharedCallback function = new androidx.core.view.inputmethod.SharedCallback(this, 7);
        Single getColorByUidSingle = getColorByUidObservable.doOnSubscribe(function);
        ResultMapper function2 = new ResultMapper(3, this, orderItems);
        // map runs ResultMapper on the colour, with orderItems captured at this call; doFinally
        // then runs ShoppingCartHideRunnable after both success and error.
        Single singleMap = getColorByUidSingle.map(function2);

        ShoppingCartHideRunnable consumer2 = new ShoppingCartHideRunnable(this, 0);
        Single singleDoOnSuccess = singleMap.doFinally(consumer2);

        PaintCalculatorCartObserver singleObserver = new PaintCalculatorCartObserver(this);
        singleDoOnSuccess.subscribe(singleObserver);

        ArrayList orderItemsArrayList = new ArrayList<>();
        for (Map.Entry<Double, Pair<String, Integer>> entry : orderItems.entrySet()) {
            orderItemsArrayList.add(AccessChecker.buildOrderItem(
                    entry.getValue().second.intValue(),
                    entry.getValue().first,
                    colourUid));
        }

        Disposable setOrderItemDisposable;
        // With no entries, no request is made. An already disposed Disposable stands in so that
        // addAll below never receives null, which it rejects with an exception.
        if (!orderItemsArrayList.isEmpty()) {
            setOrderItemDisposable = calculatorViewModel.setOrderItems(cartNumber, cartToken, orderItemsArrayList);
        } else {
            setOrderItemDisposable = Disposables.disposed();
        }

        compositeDisposable.addAll(
                addToCartDisposable,
                addToCartErrorDisposable,
                singleObserver,
                setOrderItemDisposable);
    }

    /**
     * Quantity is the area divided by the product's spreading rate, times its number of coats. For
     * example, area "30" with a rate of 10 and 2 coats gives 30 / 10 * 2 = 6.0. The area is
     * trimmed and parsed with DecimalUtils.parseMeasurement; a zero rate gives infinity or NaN,
     * not an exception, because this is double division.
     */
    public final double calculatePaintQuantity(String area, Products product) {
        Context context = getContext();
        String trimmedArea = area.trim();
        final double areaAsDouble = DecimalUtils.parseMeasurement(context, trimmedArea);
        return (areaAsDouble / product.getSpreadingRate()) * product.getNumberOfCoats();
    }

    /**
     * Decides what the price and cart part of the screen shows. With a colour uid, articles for
     * the product and colour are loaded on an io thread and handed to PaintCalculatorConsumer on
     * the main thread. Without one, the colour, price and cart sections are hidden and the colour
     * families decide the next step.
     */
    public final void refreshArticles() {
        boolean isColourSelected = colorUid != null && !colorUid.isEmpty();

        if (isColourSelected) {
            String productId = product.getProductId();

            // colorUid was checked non-empty above, so the product-only query is never taken from
            // this branch.
            Observable articlesObservable = (colorUid != null
                    ? ArticleRepository.getInstance(viewModel.getApplication())
                            .getArticlesForGivenProductAndColor(colorUid, productId)
                    : ArticleRepository.getInstance(viewModel.getApplication())
                            .getArticlesForGivenProduct(productId))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

            PaintCalculatorConsumer articlesConsumer = new PaintCalculatorConsumer(this, 0);
            Disposable articleDisposable = articlesObservable.doOnNext(articlesConsumer).subscribe();
            compositeDisposable.add(articleDisposable);

        } else {
            binding.colourContainer.setVisibility(View.GONE);
            binding.priceContainer.setVisibility(View.GONE);
            binding.addToCartContainer.setVisibility(View.GONE);
            // Exactly one family holding exactly one colour means the colour is implied, so it is
            // fetched by uid and handed to ActivityResultConsumer without asking the user. One
            // family of three colours, or two families, shows the add-colour button instead.
            if (productToColorFamilies != null && productToColorFamilies.size() > 0) {
                isColourSelected = productToColorFamilies.size() == 1 &&
                        productToColorFamilies.get(0).getColours().size() == 1;
                if (isColourSelected) {
                    String uid = productToColorFamilies.get(0).getColours().get(0);

                    Observable colouridObservableReceivedOnMainThread = viewModel.getColorByUid(uid)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

                    ActivityResultConsumer colouridConsumer = new ActivityResultConsumer(this, 4);
                    Disposable disposable = colouridObservableReceivedOnMainThread.doOnNext(colouridConsumer).subscribe();
                    compositeDisposable.add(disposable);
                } else {
                    binding.addColourButton.setVisibility(View.VISIBLE);
                    binding.addColourButton.setOnClickListener(new ClickDispatcher3(this, 10));
                }
            } else {
                // With no families at all, null or empty, there is nothing to choose, so the
                // button is hidden as well.
                binding.addColourButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the colour list for the chosen collection inside the parent fragment's child
     * container. This fragment is the target with request 100, and a back stack entry lets back
     * return here. getParentFragment() must not be null.
     */
    @Override
    public final void onCollectionSelected(Collection collection) {
        Bundle bundle = new Bundle();
        bundle.putString("collectionId", collection.getCollectionId());
        bundle.putString("product_id", product.getProductId());
        bundle.putString("color_uid_key", colorUid);
        bundle.putString("collection_type_id", collection.getLayout().getCollectionTypeId());

        Fragment fragment = new ColoursFragment();
        fragment.setArguments(bundle);
        fragment.setTargetFragment(this, 100);

        FragmentManager fragmentManager = getParentFragment().getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.child_fragment_container, fragment,
                ColoursFragment.class.getName());
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * With no colour yet, the picker opens with only the family list and the product id. With a
     * colour, it also gets the hue bar index, palette position, selected uid and collection ids,
     * so it opens on the current choice. Every element of the list must be a
     * ProductsToColorFamily, or the cast below throws.
     */
    public final void openColourSelection(String colourFamilyName,
                                          ArrayList colorFamilyColorsList) {
        boolean isColourSelected = colorUid != null && !colorUid.isEmpty();

        if (!isColourSelected) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("product_colors", colorFamilyColorsList);
            bundle.putString("product_id", product.getProductId());
            bundle.putBoolean("args_from_product_details", true);
            openColoursFragment(bundle);
        } else {
            // Looks up the named family, ignoring case. The loop does not stop at a match, so with
            // duplicate names the last one wins. The lookup is skipped once the picker has
            // returned a uid, so the picker's own index is kept.
            if (colourFamilyName != null && !colourUidSelected) {
                for (int i = 0; i < colorFamilyColorsList.size(); i++) {
                    ProductsToColorFamily colorFamily = (ProductsToColorFamily) colorFamilyColorsList.get(i);
                    if (colorFamily.getName().equalsIgnoreCase(colourFamilyName)) {
                        selectedHueBarIndex = i;
                    }
                }
            }
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("product_colors", colorFamilyColorsList);
            bundle.putBoolean("args_from_product_details", true);
            bundle.putInt("selected_hue_bar_index", selectedHueBarIndex);
            bundle.putInt("selected_pallete_position", selectedPalettePosition);
            bundle.putString("product_id", product.getProductId());

            if (colorUid != null && !colorUid.isEmpty()) {
                bundle.putString("selected_color_uid", colorUid);
            } else if (selectedColor != null && selectedColor.getUid() != null) {
                bundle.putString("selected_color_uid", selectedColor.getUid());
            }
            bundle.putString("collectionId", collectionId);
            bundle.putString("collection_type_id", collectionTypeId);
            openColoursFragment(bundle);
        }
    }

    /**
     * Uses the same target and request code 100 as onCollectionSelected but goes through
     * MainActivity, so getActivity() must be a MainActivity.
     */
    public final void openColoursFragment(Bundle bundle) {
        Fragment fragment = new ColoursFragment();
        fragment.setArguments(bundle);
        fragment.setTargetFragment(this, 100);
        // Replaced, not added, so that coming back rebuilds this view and reloads the packs for
        // the colour the picker returned.
        ((MainActivity) getActivity()).replaceFragment(fragment,
                ColoursFragment.class.getName());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageDialog = new MessageDialog();
        // getArguments() must be non-null, and "product" must be present because later methods
        // read it without a check. colorUid is filled only when a selected colour was passed.
        Bundle bundle = getArguments();
        product = bundle.getParcelable("product");
        selectedColor = bundle.getParcelable("selected_color");
        if (selectedColor != null) {
            colorUid = selectedColor.getUid();
        }
        productToColorFamilies = bundle.getParcelableArrayList("product_to_color_family");
        productArticles = bundle.getParcelableArrayList("product_articles");
        productToColorModel = bundle.getString("product_to_color_model");
        collectionId = bundle.getString("collectionId");
        collectionTypeId = bundle.getString("collection_type_id");
        // Must be present: onViewCreated trims it without a null check before parsing.
        totalArea = bundle.getString("Total Area");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPaintEstimateBinding.inflate(inflater, container, false);
        AnalyticsTracker.getInstance().trackScreen(PaintEstimateFragment.class, "calculator");
        // Created for each view. refreshArticles in onActivityCreated and the later cart calls add
        // to it, so it must exist before they run.
        compositeDisposable = new CompositeDisposable();
        return binding.getRoot();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(PaintCalculatorViewModel.class);
        // Runs after onCreateView and onViewCreated, so binding, compositeDisposable and
        // preferenceManager already exist. viewModel must be set first because refreshArticles
        // reads its application.
        refreshArticles();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // clear() disposes every subscription but leaves the container usable.
        compositeDisposable.clear();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data itself must be non-null. When it carries no extras, nothing is stored and the
        // target is not notified.
        Bundle bundle = data.getExtras();
        if (bundle != null) {
            String colourUid = bundle.getString("selected_color_uid");
            if (colourUid != null && !colourUid.isEmpty()) {
                colourUidSelected = true;
            }
            selectedPalettePosition = bundle.getInt("selected_pallete_position");
            selectedColorName = bundle.getString("selected_color");
            colorRgbHexCode = bundle.getInt("color_rgb_hex_code");
            // Takes the returned value even when it is null or empty, so a result without a colour
            // clears the current one, while colourUidSelected can only turn true here.
            colorUid = colourUid;
            selectedHueBarIndex = bundle.getInt("selected_hue_bar_index");
            selectedColorId = bundle.getString("selected_color_id");
            selectedProductId = bundle.getString("product_id");
            collectionId = bundle.getString("collectionId");
            collectionTypeId = bundle.getString("collection_type_id");

            Intent intent = new Intent().putExtras(bundle);
            int targetRequestCode = getTargetRequestCode();
            // The same extras go to this fragment's own target with RESULT_OK, whatever resultCode
            // arrived; getTargetFragment() must be set.
            getTargetFragment().onActivityResult(targetRequestCode, Activity.RESULT_OK, intent);

        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // preferenceManager is set only here, so addToCart works only after the view has been
        // created.
        preferenceManager = new SharedPreferenceManager(getContext(), "norsazo_preferences", Context.MODE_PRIVATE);

        // calculatorViewModel exists only when shopping is enabled, and it is given the hosting
        // MainActivity through its activity field.
        boolean userAccessGranted = AccessChecker.isShoppingEnabled(getContext());
        if (userAccessGranted) {
            calculatorViewModel = new ViewModelProvider(this).get(AccessChecker.class);
            calculatorViewModel.activity = (MainActivity) getActivity();
        }
        String productName = product.getName();
        binding.productNameText.setText(productName);
        // The area is shown parsed and reformatted. For example, "12" is parsed to 12.0, then
        // passed through formatTwoDecimals and the market separator before display.
        String area = totalArea.trim();
        double areaAsDouble = DecimalUtils.parseMeasurement(view.getContext(), area);
        area = DecimalUtils.formatTwoDecimals(areaAsDouble);
        Context c = getContext();
        String formattedArea = DecimalUtils.withMarketSeparator(c, area);
        binding.totalAreaText.setText(formattedArea);
        binding.paintUnitText.setText(LocalizedStrings.get(getContext(), "paintcalculator_result_paint_unit3"));
        binding.changeColourText.setPaintFlags(binding.changeColourText.getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG);
        binding.infoButton.setOnClickListener(new EstimateInfoClickListener(this, 0));

        binding.colourSwatch.setOnClickListener(new PaintCalculatorClickListener(this, 0));

        // One coat uses a fixed subtitle. Otherwise the localized text is a format string filled
        // with the coat count, for example 2.
        if (product.getNumberOfCoats() == 1) {
            String suggestion = LocalizedStrings.get(getContext(), "paintcalculator_estimatedamountsubtitle1");
            binding.estimatedAmountSubtitle.setText(suggestion);
        } else {
            String suggestion = LocalizedStrings.get(getContext(), "paintcalculator_estimatedamountsubtitle2");
            int coats = product.getNumberOfCoats();
            suggestion = String.format(suggestion, coats);
            binding.estimatedAmountSubtitle.setText(suggestion);
        }
        // The quantity is computed from the raw totalArea, which is trimmed inside
        // calculatePaintQuantity, not from the reformatted text shown above.
        double calculatedQuantity = calculatePaintQuantity(totalArea, product);
        String calculatedQuantityString = DecimalUtils.formatTwoDecimals(calculatedQuantity);
        String formattedQuantity = DecimalUtils.withMarketSeparator(getContext(), calculatedQuantityString);
        binding.estimatedQuantityText.setText(formattedQuantity);
        Context contextLocal = getContext();
        binding.changeColourText.setTextColor(ContextCompat.getColor(contextLocal, R.color.colorGreenProductDetails));
        binding.addColourIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.colour_add_icon_green));
        binding.changeColourText.setOnClickListener(new EstimateInfoClickListener(this, 0));
    }

    /**
     * Uses black text on a light swatch colour and white on a dark one, as judged by
     * ColorCodes.isLight.
     */
    public final void updateTextColors(int color) {
        boolean isLightColor = ColorCodes.isLight(color);
        if (isLightColor) {
            binding.colourNameText.setTextColor(android.graphics.Color.BLACK);
            binding.colourCodeText.setTextColor(android.graphics.Color.BLACK);
        } else {
            binding.colourNameText.setTextColor(android.graphics.Color.WHITE);
            binding.colourCodeText.setTextColor(android.graphics.Color.WHITE);
        }
    }

    /**
     * Hides the progress bar and shows the failure message with a single OK button whose click
     * goes to EstimateInfoClickListener type 1. The buttons are set up after show() returns.
     */
    public final void showAddToCartError(Throwable throwable) {
        binding.progressLayout.progressBar.setVisibility(View.GONE);
        Context ctx = getContext();
        messageDialog.show(ctx, LocalizedStrings.get(
                getActivity(), "ecommerce_product_add_to_cart_failed_msg"));
        messageDialog.positiveButton.setOnClickListener(new EstimateInfoClickListener(this, 1));
        messageDialog.positiveButton.setText(LocalizedStrings.get(getContext(),
                "workspace_ok"));
        messageDialog.negativeButton.setVisibility(View.GONE);
    }
}
