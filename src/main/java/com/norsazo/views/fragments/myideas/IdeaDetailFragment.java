/*
 * Shows one saved idea with its editable name and description, a two-column grid of its items, and
 * a floating menu for adding visualizations, colours, products, gallery photos and notes. onCreate
 * reads the idea's id, name, description, date and space from the arguments. onResume reloads the
 * idea's contents through the view model's repository, and each result is handed to a callback
 * object on the main thread. Adapter events come back through the IdeaItemListener methods, which
 * open, share, delete or visualize an item. Removing an item from a space goes to the backend
 * first and is deleted locally only on success, and every RxJava subscription is held in one
 * CompositeDisposable that onStop clears.
 */
package com.norsazo.views.fragments.myideas;

import app.core.util.BundleBuilder;
import app.shared.common.util.analytics.tracking.HamburgerTracker;
import app.ui.listeners.CancelClickHandler;
import app.ui.listeners.TaggedClickListener;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.norsazo.ItemTypes;
import com.norsazo.adapters.IdeaItemListener;
import com.norsazo.adapters.ProductAdapter;
import com.norsazo.analytics.AnalyticsTracker;
import com.norsazo.databinding.FragmentIdeaDetailsBinding;
import com.norsazo.databinding.DeleteIdeaDialogBinding;
import com.norsazo.databinding.LayoutMakeANoteBinding;
import com.norsazo.entity.colors.Color;
import com.norsazo.entity.myidea.MyIdeaColourDetails;
import com.norsazo.entity.myidea.MyIdeaName;
import com.norsazo.entity.myidea.MyIdeaNote;
import com.norsazo.entity.myidea.MyIdeaPhoto;
import com.norsazo.entity.myidea.MyIdeaProductDetails;
import com.norsazo.entity.myidea.MyIdeaVisualizationColorDetails;
import com.norsazo.entity.myidea.MyIdeaVisualizationDetails;
import com.norsazo.framework.base.BaseFragment;
import com.norsazo.framework.base.MessageDialog;
import com.norsazo.model.IdeaItem;
import com.norsazo.model.spacemodel.CreateSpaceModel;
import com.norsazo.model.spacemodel.SpaceResponse;
import com.norsazo.model.spacemodel.Spaces;
import com.norsazo.persistance.repository.MultiActionHandler;
import com.norsazo.utils.CollectionUtils;
import com.norsazo.utils.DeleteProductCallback;
import com.norsazo.utils.DialogManager;
import com.norsazo.utils.FragmentUtils;
import com.norsazo.utils.LocalizedStrings;
import com.norsazo.utils.NetworkUtils;
import com.norsazo.utils.PreferenceHolder;
import com.norsazo.utils.ShareHelper;
import com.norsazo.utils.SpaceApiHelper;
import com.norsazo.utils.SpaceRenameObserver;
import com.norsazo.utils.SpaceSingleObserver;
import com.norsazo.utils.StringUtils;
import com.norsazo.viewmodels.fragmentviewmodel.DeleteColourAction;
import com.norsazo.viewmodels.fragmentviewmodel.DeleteProductAction;
import com.norsazo.viewmodels.fragmentviewmodel.IdeaDetailViewModel;
import com.norsazo.viewmodels.fragmentviewmodel.RenameIdeaAction;
import com.norsazo.viewmodels.fragmentviewmodel.SpaceCreateMapper;
import com.norsazo.viewmodels.fragmentviewmodel.SpaceResponseMapper;
import com.norsazo.views.activities.ColorDetailsCallback;
import com.norsazo.views.activities.MainActivity;
import com.norsazo.views.fragments.ViewImageFragment;
import com.norsazo.views.fragments.VisualizerFragment;
import com.norsazo.views.fragments.colours.ColourDetailFragment;
import com.norsazo.views.fragments.colours.ColourPickerFragment;
import com.norsazo.views.fragments.paintcalculator.DialogClickListener;
import com.norsazo.views.fragments.colourscannerplus.ColourScanCallback;
import com.norsazo.views.fragments.products.ProductAddFragment;
import com.norsazo.views.fragments.products.ProductDetailFragment;
import com.cethar.dcs.duluxcolour.R;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Serves as the listener for the product adapter's item events and for every floating-menu button
 * and icon; onClick tells the buttons apart by view id.
 */
public class IdeaDetailFragment extends BaseFragment implements IdeaItemListener, View.OnClickListener {

    /**
     * Floating-menu positions and alphas: a collapsed button sits 200 pixels below its place with
     * alpha 0, and an expanded one sits at offset 0 with alpha 1. HIDDEN_ALPHA reuses
     * ORIGIN_OFFSET, so both are 0.
     */
    public static final Float ORIGIN_OFFSET = 0f;
    public static final Float HIDDEN_OFFSET = 200f;
    public static final Float HIDDEN_ALPHA = ORIGIN_OFFSET;
    public static final Float VISIBLE_ALPHA = 1f;

    /**
     * Created in onActivityCreated, so anything that reaches ideaRepository, colorRepository or
     * spaceUtils must run after that; the reload in onResume does.
     */
    public IdeaDetailViewModel viewModel;
    /**
     * Holds only the latest dialog built by showNoteDialog, which onDestroy dismisses if it is
     * still showing. The delete dialog is kept in a local variable, so it is not tracked here.
     */
    public AlertDialog dialog;

    public int ideaId;
    public long ideaDate;
    public String ideaName;
    public String ideaDesc;
    public String ideaSpace;
    public FragmentIdeaDetailsBinding binding;
    /**
     * True while the floating menu is open. toggleFabMenu acts only when this is true, and onPause
     * and onDestroy check it to collapse the menu.
     */
    public Boolean fabExpanded = false;
    public AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    public ProductAdapter adapter;
    public ArrayList<IdeaItem> itemList = new ArrayList<>();
    /**
     * Bitmap of the last picked gallery image, taken from the ImageView's drawable in
     * onActivityResult and recycled in onDestroyView.
     */
    public Bitmap selectedBitmap;
    /**
     * Every subscription started by this fragment is added here so that onStop can cancel all of
     * them at once.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set in onViewCreated and shown by the onError callbacks of both space API calls.
     */
    public String errorMessage;

    public IdeaDetailFragment() {
    }

    /**
     * Reports one item view twice: once to the app's analytics tracker as "view_item" with the id
     * and name, and once as an Adjust event whose token is read from shared preferences under
     * "adjust_events_view_item".
     */
    public static void logViewItemEvent(String id, String name) {
        Bundle bundle = BundleBuilder.of("item_id", id, "item_name", name);
        AnalyticsTracker.getInstance().logEvent(bundle, "view_item");
        String viewItemToken = PreferenceHolder.appPreferences.sharedPreferences.getString("adjust_events_view_item", "");
        Adjust.trackEvent(new AdjustEvent(viewItemToken));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every idea field keeps its default (ideaId 0, strings null), and later
        // requests are built from those defaults.
        if (getArguments() == null) {
            return;
        }
        ideaId = getArguments().getInt("idea_key");
        ideaName = getArguments().getString("idea_name_key");
        ideaDesc = getArguments().getString("idea_desc_key");
        ideaDate = getArguments().getLong("idea_date_key");

        // The space id is read only when spaces are enabled; otherwise ideaSpace stays null and is
        // passed on as null to the colour, product and detail pages.
        if (FragmentUtils.getInstance(requireContext()).isSpaceEnabled()) {
            ideaSpace = getArguments().getString("idea_space_key");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentIdeaDetailsBinding.inflate(inflater, container, false);
        // binding was assigned on the line above and setTilesClickable reads it, so this call must
        // stay after the inflate; it starts the menu tiles unclickable to match the collapsed
        // menu.
        setTilesClickable(false);
        // The fragment itself is passed as the adapter's listener, so item taps, shares and
        // deletes arrive at the IdeaItemListener methods below.
        adapter = new ProductAdapter(this, true);
        binding.recyclerView.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AnalyticsTracker.getInstance().logScreen(IdeaDetailFragment.class, "idea_detail");
        // The view model is scoped to this fragment, so it survives configuration changes but not
        // the fragment's removal.
        viewModel = new ViewModelProvider(this).get(IdeaDetailViewModel.class);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cached once so that the space API error callbacks can show it without looking it up
        // again.
        errorMessage = getLocalizedString("golden_questionnaire_error_msg2");

        binding.descEditText.setHintByTextId("workspace_ideas_description_empty");
        binding.nameEditText.setText(ideaName);
        binding.descEditText.setText(ideaDesc);
        binding.saveNameButton.setOnClickListener(new TaggedClickListener(IdeaDetailFragment.this, 14));
        // The description's edit button, as ClickHandler2 kind 10 (not built) does it.
        binding.photoButton.setOnClickListener(v -> {
            binding.descEditText.requestFocus();
            binding.descEditText.setSelection(binding.descEditText.getEditableText().length());
        });
        // Both text fields get focus listeners built with the same arguments, so losing focus on
        // either one is handled the same way.
        binding.nameEditText.setOnFocusChangeListener(new IdeaFieldFocusListener(this, 3));
        binding.descEditText.setOnFocusChangeListener(new IdeaFieldFocusListener(this, 3));
        binding.nameEditText.setOnEditorActionListener(new IdeaNameEditorListener(IdeaDetailFragment.this));
        binding.descEditText.setOnEditorActionListener(new IdeaDescEditorListener(IdeaDetailFragment.this, 0));
        String uploadGallery = getLocalizedString("workspace_uploadGallery");
        // A localized value that is blank after trimming falls back to the gallery call-to-action
        // title, so the label is not left empty.
        if (uploadGallery.trim().isEmpty()) {
            uploadGallery = getLocalizedString("workspace_galleryctatitle");
        }
        binding.uploadGalleryText.setText(uploadGallery);
        // Two vertical columns whose cells keep their own heights, so photos and visualizations of
        // different sizes pack together.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(staggeredGridLayoutManager);

        // fab5 starts invisible while still receiving the same hidden alpha, offset and click
        // listener as the other four buttons.
        binding.fab5.setVisibility(View.INVISIBLE);

        // Every button starts in the collapsed pose that toggleFabMenu returns to (alpha 0, 200
        // pixels down), so the first expand animates from a known state.
        binding.fab1.setAlpha(HIDDEN_ALPHA);
        binding.fab2.setAlpha(HIDDEN_ALPHA);
        binding.fab3.setAlpha(HIDDEN_ALPHA);
        binding.fab4.setAlpha(HIDDEN_ALPHA);
        binding.fab5.setAlpha(HIDDEN_ALPHA);

        binding.fab1.setTranslationY(HIDDEN_OFFSET);
        binding.fab2.setTranslationY(HIDDEN_OFFSET);
        binding.fab3.setTranslationY(HIDDEN_OFFSET);
        binding.fab4.setTranslationY(HIDDEN_OFFSET);
        binding.fab5.setTranslationY(HIDDEN_OFFSET);

        // Each button and its icon share this fragment as click listener, and onClick's switch
        // pairs them, for example fab1 with fab1_icon.
        binding.mainFab.setOnClickListener(IdeaDetailFragment.this);
        binding.fab1.setOnClickListener(IdeaDetailFragment.this);
        binding.fab2.setOnClickListener(IdeaDetailFragment.this);
        binding.fab3.setOnClickListener(IdeaDetailFragment.this);
        binding.fab4.setOnClickListener(IdeaDetailFragment.this);
        binding.fab5.setOnClickListener(IdeaDetailFragment.this);

        binding.fab1Icon.setOnClickListener(IdeaDetailFragment.this);
        binding.fab2Icon.setOnClickListener(IdeaDetailFragment.this);
        binding.fab3Icon.setOnClickListener(IdeaDetailFragment.this);
        binding.fab4Icon.setOnClickListener(IdeaDetailFragment.this);
        binding.fab5Icon.setOnClickListener(IdeaDetailFragment.this);
    }

    /**
     * Covers fab1 to fab4 and their icons; fab5 and its icon are not changed here.
     */
    public final void setTilesClickable(boolean clicked) {
        binding.fab1.setClickable(clicked);
        binding.fab2.setClickable(clicked);
        binding.fab3.setClickable(clicked);
        binding.fab4.setClickable(clicked);
        binding.fab1Icon.setClickable(clicked);
        binding.fab2Icon.setClickable(clicked);
        binding.fab3Icon.setClickable(clicked);
        binding.fab4Icon.setClickable(clicked);
    }

    /**
     * Trims the typed name, writes it back to the field (or restores the stored name if it is
     * empty), then looks the trimmed name up in the repository. A Maybe ends either with a match,
     * which runs the success handler, or empty, which runs the completion handler, so exactly one
     * of the two reacts.
     */
    public final void validateIdeaName() {
        String newName = binding.nameEditText.getEditableText().toString().trim();
        binding.saveNameButton.setVisibility(View.VISIBLE);
        // An all-space entry trims to "" and is replaced on screen by the previous name, but the
        // lookup below still runs with the empty string.
        if (newName.isEmpty()) {
            binding.nameEditText.setText(ideaName);
        } else {
            binding.nameEditText.setText(newName);
        }
        // The lookup runs on the IO scheduler and its outcome is delivered on the main thread,
        // where the handlers touch views.
        Maybe<MyIdeaName> maybe = viewModel.ideaRepository.getMaybeIdeaByName(newName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        Maybe<MyIdeaName> ideaExists = maybe.doOnSuccess(new MultiActionHandler(IdeaDetailFragment.this, 3));

        Maybe<MyIdeaName> ideaObservable = ideaExists.doOnComplete(new IdeaNameCheckCallback(IdeaDetailFragment.this, 0));
        disposables.add(ideaObservable.subscribe());
    }

    @Override
    public final void saveVisualizationImage(IdeaItem item) {

        // Only a visualization item may reach here; any other item type would fail this cast with
        // a ClassCastException, which the try block does not cover.
        MyIdeaVisualizationDetails details = (MyIdeaVisualizationDetails) item;
        String imagePath = details.getMyIdeaVisualizationImageDetails().getImagePath();

        final Context context = getContext();
        try {
            BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
            // Full decoding is requested, because the pixels themselves are saved, not just the
            // image size.
            bmpFactoryOptions.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath, bmpFactoryOptions);
            // Except on API 29 the image goes into the gallery through insertImage; on 29 it is
            // written to Downloads instead, which needs API 29.
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.Q) {
                // A gallery insert that returns no entry, as for an undecodable image, failed.
                if (MediaStore.Images.Media.insertImage(context.getContentResolver(),
                        bitmap, "Visualization", "jpg") == null) {
                    throw new IOException("The visualization was not saved");
                }
            } else {
                saveBitmapToDownloads(bitmap);
            }

            // The success dialog is shown only after either save path returns without throwing.
            new MessageDialog(context,
                    LocalizedStrings.get(context,
                            "tooltips_visualisation_save_image"))
                    .show();
        } catch (Exception e) {
            // Any exception in decoding or saving, including the IOException rethrown unchecked by
            // saveBitmapToDownloads, ends here with the failure dialog.
            new MessageDialog(context,
                    LocalizedStrings.get(context,
                            "tooltips_visualisation_failed_save"))
                    .show();
        }

    }

    @Override
    public final void onItemClick(IdeaItem item, boolean b) {
        // Dispatches on the item type: the two image types open a full-screen viewer, products and
        // colours open their detail pages with this idea's context, and notes reopen the note
        // dialog in edit mode.
        if (item.getType().equals(ItemTypes.VISUALIZATION_TYPE)) {
            MyIdeaVisualizationDetails details = (MyIdeaVisualizationDetails) item;
            // A visualization whose colour list is null opens nothing and logs no view event.
            if (details.getMyIdeaVisualizationColorDetailsList() != null) {
                String imagePath = ((MyIdeaVisualizationDetails) item).getMyIdeaVisualizationImageDetails().getImagePath();
                logViewItemEvent(String.valueOf(details.getMyIdeaVisualizationImageDetails().getId()), details.getMyIdeaVisualizationImageDetails().getImagePath());
                Bundle augmentedBundle = new Bundle();
                augmentedBundle.putString("image_path", imagePath);
                MainActivity activity = (MainActivity) getActivity();
                Fragment fragment = new ViewImageFragment();
                fragment.setArguments(augmentedBundle);
                activity.showFragment(fragment);
            }
        } else if (item.getType().equals(ItemTypes.PHOTO_TYPE)) {
            MyIdeaPhoto myIdeaPhoto = (MyIdeaPhoto) item;
            String photoPath = myIdeaPhoto.getPhotoPath();
            logViewItemEvent(String.valueOf(myIdeaPhoto.getMyPhotoId()), myIdeaPhoto.getPhotoPath());
            Bundle augmentedBundle = new Bundle();
            augmentedBundle.putString("image_path", photoPath);
            MainActivity activity = (MainActivity) getActivity();
            Fragment fragment = new ViewImageFragment();
            fragment.setArguments(augmentedBundle);
            activity.showFragment(fragment);
        } else if (item.getType().equals(ItemTypes.PRODUCT_TYPE)) {
            MyIdeaProductDetails productItem = (MyIdeaProductDetails) item;
            // The tap is logged with the product name and id before navigating.
            Bundle productTapBundle = BundleBuilder.of("product_name", productItem.getProductName(), "product_id", productItem.getProductId());
            AnalyticsTracker.getInstance().logEvent(productTapBundle, "idea_product_click");
            Bundle bundle = new Bundle();
            bundle.putInt("idea_key", ideaId);
            bundle.putString("idea_name_key", ideaName);
            // The product page receives the idea's id, name and space so that it can act within
            // this idea; ideaSpace may be null when spaces are disabled.
            bundle.putString("idea_space_key", ideaSpace);
            bundle.putString("color_key", productItem.getColorUid());
            bundle.putString("collectionId", productItem.getCollectionId());
            bundle.putString("product_key", productItem.getProductId());
            ((MainActivity) getActivity()).showFragment(ProductDetailFragment.newInstance(bundle));

        } else if (item.getType().equals(ItemTypes.COLOR_TYPE)) {
            MyIdeaColourDetails ideaDetails = (MyIdeaColourDetails) item;
            Bundle colourTapBundle = BundleBuilder.of("colour_name", ideaDetails.getColourPrimaryLabel(), "colour_id", ideaDetails.getColorUid());
            AnalyticsTracker.getInstance().logEvent(colourTapBundle, "idea_colour_click");
            ((MainActivity) getActivity()).showFragmentWithTag(new ColourDetailFragment(ideaId, ideaDetails.getColorUid(),
                            ideaDetails.getCollectionId(), ideaName, ideaSpace),
                    "tag_color_detail_page_fragment");
        } else if (item.getType().equals(ItemTypes.NOTE_TYPE)) {
            MyIdeaNote note = (MyIdeaNote) item;
            // Edit mode fills the dialog from this note, and NoteSaveListener receives the same
            // note to update.
            showNoteDialog(true, note);
        }
    }

    @Override
    public final void openColorDetail(String colour, String color_uid) {
        ((MainActivity) getActivity()).showFragmentWithTag(new ColourDetailFragment(colour, color_uid),
                "tag_color_detail_page_fragment");
    }

    /**
     * Only collapses: when the menu is already closed nothing happens, and the expand path lives
     * in onClick.
     */
    public final void toggleFabMenu() {
        if (fabExpanded) {
            fabExpanded = false;
            // The overlay goes back from the blur colour to the plain background, and the tiles
            // become unclickable before the buttons fade out.
            binding.dimOverlay.setBackgroundColor(getResources().getColor(R.color.white_bg_color));
            setTilesClickable(false);
            // The menu layout is brought back to full alpha; on expand it was faded to 0.1.
            binding.fabMenuLayout.animate().translationY(ORIGIN_OFFSET).alpha(VISIBLE_ALPHA).setInterpolator(accelerateInterpolator).setDuration(300).start();
            // Rotating by -45 degrees undoes the +45 degrees applied on expand, so the main button
            // returns to its resting angle.
            binding.mainFab.animate().setInterpolator(new OvershootInterpolator()).rotationBy(-45f).setDuration(300).start();
            // Durations shrink from 300 ms to 150 ms down the list, so the buttons leave in a
            // staggered order rather than together.
            binding.fab1.animate().translationY(HIDDEN_OFFSET).alpha(HIDDEN_ALPHA).setInterpolator(accelerateInterpolator).setDuration(300).start();
            binding.fab2.animate().translationY(HIDDEN_OFFSET).alpha(HIDDEN_ALPHA).setInterpolator(accelerateInterpolator).setDuration(250).start();
            binding.fab3.animate().translationY(HIDDEN_OFFSET).alpha(HIDDEN_ALPHA).setInterpolator(accelerateInterpolator).setDuration(200).start();
            binding.fab4.animate().translationY(HIDDEN_OFFSET).alpha(HIDDEN_ALPHA).setInterpolator(accelerateInterpolator).setDuration(150).start();
            binding.fab5.animate().translationY(HIDDEN_OFFSET).alpha(HIDDEN_ALPHA).setInterpolator(accelerateInterpolator).setDuration(150).start();
        }
    }

    /**
     * Shows a dialog asking to confirm the deletion of the given item.
     */
    @Override
    public final void showDeleteDialog(IdeaItem item) {
        // The layout is inflated with no parent because the dialog supplies its own window.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        DeleteIdeaDialogBinding binding = DeleteIdeaDialogBinding.inflate(getActivity().getLayoutInflater(), null, false);
        builder.setView(binding.getRoot());
        final AlertDialog dialog = builder.create();
        dialog.show();
        // Registered with DialogManager right after showing; this dialog is not stored in the
        // dialog field, so onDestroy does not dismiss it.
        DialogManager.getInstance().addDialog(dialog);
        binding.subtitleText.setTextByTextId("workspace_projects_project_contentmgmt_actionsheet_deleteitemsubtitle");
        binding.cancelButton.setOnClickListener(new DialogClickListener(dialog, 0));
        // DeleteConfirmListener receives the item and the dialog, so the confirm button can run
        // the deletion and close the dialog.
        binding.deleteButton.setOnClickListener(new DeleteConfirmListener(IdeaDetailFragment.this, item, dialog));
        binding.closeButton.setOnClickListener(new DialogClickListener(dialog, 1));
    }

    @Override
    public final void onItemSelected(IdeaItem item) {
        // item.getType() is switched on directly here, so the case labels are its enum constants.
        switch (item.getType()) {
            case PRODUCT_TYPE:
                MyIdeaProductDetails productDetails = (MyIdeaProductDetails) item;
                // The last argument tells ShareHelper.share which kind of item is shared: 1 for a product, 0
                // for a colour, 2 for a visualization colour.
                ShareHelper.share(getActivity(), productDetails.getProductId(), productDetails.getProductName(), 1);
                break;
            case COLOR_TYPE:
                MyIdeaColourDetails colourDetails = (MyIdeaColourDetails) item;
                ShareHelper.share(getActivity(), colourDetails.getColorUid(), colourDetails.getColourPrimaryLabel(), 0);
                break;
            case VISUALIZATION_TYPE:
                // A visualization with a null colour list shares nothing, as onItemClick opens
                // nothing for it.
                if (((MyIdeaVisualizationDetails) item).getMyIdeaVisualizationColorDetailsList() == null) {
                    break;
                }
                // A visualization is shared by its first colour only, which requires the non-null
                // list to hold at least one entry.
                MyIdeaVisualizationColorDetails ideaVisualizationColorDetails =
                        ((MyIdeaVisualizationDetails) item)
                                .getMyIdeaVisualizationColorDetailsList().get(0);
                ShareHelper.share(getActivity(), ideaVisualizationColorDetails.getColorUid(),
                        ideaVisualizationColorDetails.getColourPrimaryLabel(), 2);
                break;
            default:
                break;
        }
    }

    /**
     * Deletes one colour row by its numeric id on the IO scheduler; DeleteColourCallback then
     * receives the item and the prepared success message on the main thread.
     */
    public final void deleteColourItem(IdeaItem item) {
        // The success message is built before the deletion starts and handed to the callback,
        // which runs once the deletion result arrives.
        final MessageDialog toastMessage =
                new MessageDialog(getActivity(),
                        LocalizedStrings.get(getContext(),
                                "workspace_projects_items_delete_success"));

        // getId() must hold a decimal integer; otherwise Integer.parseInt throws here, before any
        // work is subscribed.
        final MyIdeaColourDetails myIdeaColourDetails = (MyIdeaColourDetails) item;
        // Delete the colour item through the view model
        Disposable deleteColorItemDisposable = Observable.fromCallable(
                        new DeleteColourAction(viewModel, Integer.parseInt(myIdeaColourDetails.getId())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new DeleteColourCallback(this, myIdeaColourDetails, toastMessage, 0))
                .subscribe();
        disposables.add(deleteColorItemDisposable);

    }


    /**
     * Same flow as deleteColourItem but for a product row, with DeleteProductCallback receiving
     * the success message.
     */
    public final void deleteProductItem(IdeaItem item) {

        final MessageDialog toastMessage =
                new MessageDialog(getActivity(),
                        LocalizedStrings.get(getContext(),
                                "workspace_projects_items_delete_success"));
        final MyIdeaProductDetails myIdeaProductDetails = (MyIdeaProductDetails) item;
        Disposable deleteProductItemDisposable = Observable.fromCallable(
                        new DeleteProductAction(viewModel, Integer.parseInt(myIdeaProductDetails.getId())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new DeleteProductCallback(1, IdeaDetailFragment.this, toastMessage))
                .subscribe();

        disposables.add(deleteProductItemDisposable);

        // The deletion analytics event is logged as soon as the work is subscribed, without
        // waiting for the deletion to finish.
        Bundle bnd = new Bundle();
        bnd.putString("item_id", myIdeaProductDetails.getProductId());
        bnd.putString("content_type", "Product|Delete");
        AnalyticsTracker.getInstance().logEvent(bnd, "product_deletion_from_idea");


    }

    /**
     * Loads the idea's full contents by id on the IO scheduler; IdeaDetailsCallback handles each
     * emission on the main thread. Because onResume calls this, the list is rebuilt each time the
     * fragment returns to the foreground.
     */
    public final void loadIdeaDetails() {
        Disposable ideaDetailsDisposable = viewModel.ideaRepository.getIdeaDetailsById(String.valueOf(ideaId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new IdeaDetailsCallback(IdeaDetailFragment.this, 0))
                .subscribe();

        disposables.add(ideaDetailsDisposable);

    }

    /**
     * List changes from the adapter need no handling on this screen.
     */
    @Override
    public final void onListChanged(List<String> list) {
    }

    /**
     * Handles only request code 1, the gallery picker started by the fab4 branch of onClick; other
     * request codes are ignored.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                binding.imageContainer.setVisibility(View.VISIBLE);
                try {
                    // ImageView skips setImageURI when the URI equals the current one, so clearing
                    // it first forces the picked image to load even if the same URI is chosen
                    // twice.
                    binding.imageView.setImageURI(null);
                    binding.imageView.setImageURI(data.getData());
                    // The cast requires the loaded drawable to be a BitmapDrawable; otherwise the
                    // catch block hides the preview and shows the error toast.
                    selectedBitmap = ((BitmapDrawable) binding.imageView.getDrawable()).getBitmap();
                    File selectedImage = new File(data.getData().getPath());
                    // The saved name is the idea id followed by the last segment of the URI path,
                    // so idea 12 with a path ending in "/345" gives "12345".
                    String filePath = ideaId + selectedImage.getName();
                    Context context = getContext();
                    // The save runs on the single-thread scheduler, so saves of several picked
                    // images run one after another; ImageResultCallback receives the result on the
                    // main thread.
                    Disposable saveImageDisposable = Observable.just(filePath).subscribeOn(Schedulers.single())
                            .map(new SaveImageFunction(3, context, selectedBitmap))
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(new ImageResultCallback(IdeaDetailFragment.this, 0))
                            .subscribe();
                    disposables.add(saveImageDisposable);
                } catch (Exception e) {
                    // The preview container was shown before the attempt, so it is hidden again
                    // when loading the image fails.
                    binding.imageContainer.setVisibility(View.GONE);
                    Toast.makeText(getContext(), "There was an error while selecting image from gallery.", Toast.LENGTH_SHORT).show();
                }
            } else {
                // A cancelled picker or a result without data shows the same error toast.
                Toast.makeText(getContext(), "There was an error while selecting image from gallery.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onClick(View v) {
        // When collapsed, the main button expands the menu; when expanded, it collapses it. Each
        // add button first collapses the menu and then opens its flow, passing along this idea's
        // id and name.
        switch (v.getId()) {
            // Each tap logs "idea_creation_initiated", whether the menu is opening or closing.
            case R.id.fab:
                AnalyticsTracker.getInstance().logEvent(null, "idea_creation_initiated");
                // The expand path ends with break, so the collapse lines below run only when the
                // menu was already open.
                if (!fabExpanded) {
                    binding.dimOverlay.setBackgroundColor(getResources().getColor(R.color.fab_background_blur));
                    fabExpanded = true;
                    setTilesClickable(true);
                    // The menu layout fades to 0.1 while the buttons rise to offset 0 with full
                    // alpha, using the same staggered durations that collapsing uses.
                    binding.fabMenuLayout.animate().translationY(ORIGIN_OFFSET).alpha(0.1f).setInterpolator(accelerateInterpolator).setDuration(300).start();
                    binding.mainFab.animate().setInterpolator(new OvershootInterpolator()).rotationBy(45f).setDuration(300).start();
                    binding.fab1.animate().translationY(ORIGIN_OFFSET).alpha(VISIBLE_ALPHA).setInterpolator(accelerateInterpolator).setDuration(300).start();
                    binding.fab2.animate().translationY(ORIGIN_OFFSET).alpha(VISIBLE_ALPHA).setInterpolator(accelerateInterpolator).setDuration(250).start();
                    binding.fab3.animate().translationY(ORIGIN_OFFSET).alpha(VISIBLE_ALPHA).setInterpolator(accelerateInterpolator).setDuration(200).start();
                    binding.fab4.animate().translationY(ORIGIN_OFFSET).alpha(VISIBLE_ALPHA).setInterpolator(accelerateInterpolator).setDuration(150).start();
                    binding.fab5.animate().translationY(ORIGIN_OFFSET).alpha(VISIBLE_ALPHA).setInterpolator(accelerateInterpolator).setDuration(150).start();
                    break;
                }
                // Sets the plain background before toggleFabMenu sets it again, so the overlay
                // changes even before the animations start.
                binding.dimOverlay.setBackgroundColor(getResources().getColor(R.color.white_bg_color));
                toggleFabMenu();
                break;
            case R.id.fab1:
            case R.id.fab1_icon: {
                // Collapsing first keeps the menu from staying open over the page that is opened
                // next.
                toggleFabMenu();
                Bundle bundle = new Bundle();
                bundle.putInt("idea_id_key", ideaId);
                bundle.putString("idea_name_key", ideaName);
                Fragment fragment = new VisualizerFragment();
                fragment.setArguments(bundle);
                ((MainActivity) getActivity()).showFragment(fragment);
                break;
            }
            case R.id.fab2:
            case R.id.fab2_icon: {
                toggleFabMenu();
                Fragment fragment = new ColourPickerFragment();
                // "home" is passed as the flow initiator, with the idea's id, name and space, so
                // the picker can add the chosen colour to this idea.
                Bundle bnd = BundleBuilder.of("FLOW_INITIATOR", "home");
                bnd.putInt("idea_id", ideaId);
                bnd.putString("idea_name", ideaName);
                bnd.putString("idea_space", ideaSpace);

                // The current collection id and type come from CollectionUtils, so the picker
                // opens on the collection now in use.
                CollectionUtils.CollectionInfo collectionInfo = CollectionUtils.getCollectionInfo(requireContext());
                bnd.putString("collectionId", collectionInfo.collectionId);
                bnd.putString("collection_type_id", collectionInfo.collectionTypeId);

                fragment.setArguments(bnd);
                ((MainActivity) getActivity()).showFragmentWithTag(fragment, "tag_add_color_idea_project");

                break;
            }
            case R.id.fab3:
            case R.id.fab3_icon: {
                toggleFabMenu();
                Bundle bnd = new Bundle();
                bnd.putInt("idea_id_key", ideaId);
                bnd.putString("idea_name_key", ideaName);
                bnd.putString("idea_space_key", ideaSpace);
                // Marks the product flow as started from an idea page so that the picked product
                // is tied to this idea.
                bnd.putBoolean("isFromIdeaPage", true);
                MainActivity activity = (MainActivity) getActivity();
                Fragment fragment = new ProductAddFragment();
                fragment.setArguments(bnd);
                activity.showFragment(fragment);
                break;
            }
            case R.id.fab4:
            case R.id.fab4_icon: {
                toggleFabMenu();
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // Request code 1 is the value onActivityResult checks to recognise the picked
                // image.
                startActivityForResult(Intent.createChooser(intent, "Select Image"),
                        1);
                break;
            }
            case R.id.fab5:
            case R.id.fab5_icon:
                toggleFabMenu();
                // Create mode: the dialog starts empty with hints, and no note is passed.
                showNoteDialog(false, null);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the note dialog for creating (isEditMode false, note null) or editing (isEditMode
     * true, note required non-null). The save button is enabled or disabled as the title text
     * changes, and the dialog is stored in the dialog field and registered with DialogManager.
     */
    public final void showNoteDialog(boolean isEditMode, MyIdeaNote note) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutMakeANoteBinding noteBinding =
                LayoutMakeANoteBinding.inflate(getActivity().getLayoutInflater(), null, false);
        builder.setView(noteBinding.getRoot());
        // In edit mode note must not be null, since its name and description fill the fields.
        if (isEditMode) {
            noteBinding.noteTitleEdit.setText(note.getNoteName());
            noteBinding.noteDescEdit.setText(note.getNoteDesc());
        } else {
            final String tag = "create_new_note_popup";
            // Only create mode is logged as a screen view.
            AnalyticsTracker.getInstance().logScreen(IdeaDetailFragment.class, tag);
            noteBinding.noteTitleEdit.setHint(getLocalizedString("workspace_MakeaNote_NewNote_Title"));
            noteBinding.noteDescEdit.setHint(getLocalizedString("workspace_Note_NewNote_NoteDescription"));
        }
        // The dialog is created before the listeners are attached, because the cancel handler and
        // onDestroy act through the dialog field.
        dialog = builder.create();
        noteBinding.noteTitleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change that leaves the title empty disables saving with the disabled style,
                // and any non-empty title enables it. This runs only on changes, so until the
                // first edit the button keeps its state from the layout.
                if (s.toString().isEmpty()) {
                    noteBinding.saveNoteButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_rounded_project_disabled_button));
                    noteBinding.saveNoteButton.setEnabled(false);

                } else {
                    noteBinding.saveNoteButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.gradient_delete_project_yes_btn));
                    noteBinding.saveNoteButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // NoteSaveListener receives the bound views, the mode and the note, so one listener
        // handles both creating and updating.
        noteBinding.saveNoteButton.setOnClickListener(new NoteSaveListener(this, noteBinding, isEditMode, note));
        // The cancel handler gets this fragment rather than the dialog, so it reaches the dialog
        // through the dialog field.
        noteBinding.cancelNoteButton.setOnClickListener(new CancelClickHandler(IdeaDetailFragment.this, 9));
        dialog.show();
        // Registered with DialogManager right after showing, as in showDeleteDialog.
        DialogManager.getInstance().addDialog(dialog);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Returning with the menu collapsed, the tiles are made unclickable again to match.
        setTilesClickable(false);
        // Reloads on every resume, so items added on pages opened from this screen appear on
        // return.
        loadIdeaDetails();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // An open menu is collapsed so that the page does not come back with it expanded.
        if (fabExpanded) {
            toggleFabMenu();
        }
        // Only the focused field's keyboard is hidden; the name field is checked first.
        if (binding.nameEditText.hasFocus()) {
            StringUtils.hideKeyboard(binding.nameEditText);
        } else if (binding.descEditText.hasFocus()) {
            StringUtils.hideKeyboard(binding.descEditText);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only the dialog in the dialog field is dismissed and unregistered, which is the latest
        // note dialog if one is showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            DialogManager.getInstance().removeDialog(dialog);
        }

        // toggleFabMenu reads binding, so this collapse depends on binding still being set here.
        if (fabExpanded) {
            toggleFabMenu();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (getActivity() != null) {
            // The keyboard is hidden through whichever view holds focus in the activity, because
            // the fragment's own views are being torn down.
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }

        // Releases the pixels of the picked image, since the ImageView that shows it is being
        // destroyed.
        if (this.selectedBitmap != null) {
            selectedBitmap.recycle();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (disposables != null) {
            // clear() disposes every held subscription but keeps the container usable, so
            // loadIdeaDetails in onResume can add new ones; dispose() would reject later
            // additions.
            disposables.clear();
        }
    }

    /**
     * Looks up localized text through the host activity, so it needs the fragment to be attached.
     */
    public final String getLocalizedString(String key) {
        return LocalizedStrings.get(getActivity(), key);
    }

    /**
     * Visualizes an item. A product looks up its colour first and hands the result to
     * ColorDetailsCallback, a colour loads every colour of this idea for ColourScanCallback, a
     * visualization is reopened from its own data, and a photo opens the visualizer on that image.
     */
    @Override
    public final void openItemDetails(IdeaItem item) {
        switch (item.getType()) {
            case PRODUCT_TYPE:
                final MyIdeaProductDetails productDetails = (MyIdeaProductDetails) item;
                String colourId = productDetails.getColorUid();
                // A product without a colour uid does nothing.
                if (colourId != null) {
                    Disposable colorDetailsDisposable = viewModel.colorRepository.getColorDetailsByColorId(colourId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(new ColorDetailsCallback(1, this, colourId))
                            .subscribe();
                    disposables.add(colorDetailsDisposable);
                }
                break;
            case COLOR_TYPE:
                final MyIdeaColourDetails colourDetails = (MyIdeaColourDetails) item;
                String selectedColourId = colourDetails.getColorUid();

                // Every colour of the idea is loaded, not only the tapped one; the tapped uid goes
                // to ColourScanCallback together with the list.
                Disposable disposable =
                        viewModel.colorRepository.getAllColorsForIdea(String.valueOf(ideaId))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSuccess(new ColourScanCallback(this, selectedColourId, 1))
                                .subscribe();


                disposables.add(disposable);
                // The analytics event is logged right away, without waiting for the colour list to
                // load.
                Bundle bnd = BundleBuilder.of("colour_name", colourDetails.getColourPrimaryLabel(), "colour_id", selectedColourId);
                AnalyticsTracker.getInstance().logEvent(bnd, "idea_visualize_colour");
                break;

            case VISUALIZATION_TYPE: {
                MyIdeaVisualizationDetails myIdeaVisualizationDetails = (MyIdeaVisualizationDetails) item;
                Fragment fragment = new VisualizerFragment();
                Bundle bundle = new Bundle();
                // The whole visualization item is passed as a parcelable so that the visualizer
                // restores it directly.
                bundle.putParcelable("viz_data_key", myIdeaVisualizationDetails);
                fragment.setArguments(bundle);
                ((MainActivity) getActivity()).showFragment(fragment);
                break;
            }

            case PHOTO_TYPE:
                // A detached fragment skips opening the visualizer for a photo.
                if (getActivity() != null) {
                    MyIdeaPhoto myIdeaPhoto = (MyIdeaPhoto) item;
                    Fragment fragment = new VisualizerFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("ideaImage", myIdeaPhoto.getPhotoPath());
                    bundle.putInt("selectedPosition", 0);
                    bundle.putInt("idea_id_key", ideaId);
                    bundle.putString("idea_name_key", ideaName);
                    fragment.setArguments(bundle);
                    ((MainActivity) getActivity()).showFragment(fragment);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Writes a JPEG into the shared Downloads collection with MediaStore, which needs API 29;
     * saveVisualizationImage calls it only on that level. The row is inserted as pending, filled,
     * then published, and any failure leaves the method as an unchecked rethrow.
     */
    public final void saveBitmapToDownloads(Bitmap bitmap) {
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, "Visualizer");
            values.put(MediaStore.Files.FileColumns.MIME_TYPE, "image/jpeg");
            // A pending entry stays hidden from other apps until the flag is cleared below, so a
            // half-written file is not visible.
            values.put(MediaStore.MediaColumns.IS_PENDING, true);

            // The Downloads collection on the primary external volume is the target table for the
            // insert.
            Uri imageUri = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);

            Uri uri = getActivity().getContentResolver().insert(imageUri, values);
            // If the insert returns no URI, nothing is written and the method returns without an
            // error.
            if (uri != null) {
                OutputStream outputStream = getActivity().getContentResolver().openOutputStream(uri);
                try {
                    // Quality 100 is the highest JPEG quality setting, so the image is compressed
                    // as little as the format allows.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                } catch (RuntimeException e) {
                    // A failed write closes the stream and leaves no pending row behind.
                    outputStream.close();
                    getActivity().getContentResolver().delete(uri, null, null);
                    throw e;
                }
                // The stream must be closed before the pending flag is cleared, so that the
                // published file is complete.
                outputStream.close();

                // Clearing the pending flag publishes the file once the JPEG is written.
                values.put(MediaStore.MediaColumns.IS_PENDING, false);
                getActivity().getContentResolver().update(uri, values, null, null);

            }
        } catch (Throwable throwable) {
            // Checked exceptions such as an IOException from the stream escape without a throws
            // clause; the throw keyword here only tells the compiler the method ends.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Removes the idea item from the space on the backend, then deletes it locally.
     *
     * @param isColour true, colour item is deleted; if false, product item is deleted instead.
     */
    public final void removeItemFromSpace(String currentSpaceId, String toBeMovedToSpaceId,
                                          IdeaItem currentItem, boolean isColour) {
        // Both space ids must be non-blank; otherwise nothing is sent and the item stays in place.
        if (!StringUtils.isBlank(currentSpaceId) && !StringUtils.isBlank(toBeMovedToSpaceId)) {

            FragmentActivity activity = requireActivity();
            FragmentUtils.SpaceCallback callback = new FragmentUtils.SpaceCallback() {
                @Override
                public void onSuccess(SpaceResponse spaceResponse) {
                    // Only after the backend confirms the removal is the item tracked against the
                    // target space and deleted locally through the matching delete method.
                    if (isColour) {
                        MyIdeaColourDetails colourDetails = (MyIdeaColourDetails) currentItem;
                        HamburgerTracker.trackItem(toBeMovedToSpaceId, colourDetails.getColorUid());
                        deleteColourItem(currentItem);
                    } else {
                        MyIdeaProductDetails productDetails = (MyIdeaProductDetails) currentItem;
                        HamburgerTracker.trackItem(toBeMovedToSpaceId, productDetails.getProductId());
                        deleteProductItem(currentItem);
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    // On failure only the cached error message is shown; the local item is kept.
                    NetworkUtils.showDialog(requireContext(), errorMessage, null);
                }
            };
            FragmentUtils spaceUtils = viewModel.spaceUtils;
            SpaceResponseMapper responseMapper = new SpaceResponseMapper(callback);
            SpaceSingleObserver spaceSingleObserver;
            // When offline, no request is sent and no message is shown.
            if (spaceUtils.isOnline(activity, false)) {
                SpaceApiHelper apiHelper = spaceUtils.spaceApiHelper;
                Single<SpaceResponse> request = apiHelper.spaceService.removeItemFromSpace(
                        apiHelper.getAuthorization(), apiHelper.getClientId(), "aindlx", StringUtils.getLocale(),
                        currentSpaceId, toBeMovedToSpaceId).subscribeOn(Schedulers.io());
                Single<SpaceResponse> single = request.observeOn(AndroidSchedulers.mainThread());
                spaceSingleObserver = new SpaceSingleObserver(responseMapper);
                single.subscribe(spaceSingleObserver);
            } else {
                spaceSingleObserver = null;
            }
            // The observer is added only when a request was sent, so onStop can end its
            // subscription if the fragment stops before the response.
            if (null != spaceSingleObserver) {
                disposables.add(spaceSingleObserver);
            }
        }
    }

    /**
     * Opens the visualizer with a single colour: the one in colorList whose uid matches
     * productColorId (ignoring case), or the first colour if none matches. colorList must not be
     * empty.
     */
    public final void openVisualizerForProduct(String productColorId, List<Color> colorList) {
        Fragment fragment = new VisualizerFragment();
        ArrayList<Color> augmentedColorList = new ArrayList<>();
        int colourIndex = 0;
        // The loop stops at the first match; with uids ["a1", "B2", "b2"] and "b2" requested,
        // index 1 is chosen.
        for (int index = 0; index < colorList.size(); index++) {
            if (colorList.get(index).getUid().equalsIgnoreCase(productColorId)) {
                colourIndex = index;
                break;
            }
        }
        // The new list holds just that colour, so the selected position below is 0.
        augmentedColorList.add(colorList.get(colourIndex));
        Bundle bundle = new Bundle();
        bundle.putInt("selectedPosition", 0);
        bundle.putParcelableArrayList("colorList", augmentedColorList);
        bundle.putInt("idea_id_key", ideaId);
        bundle.putString("idea_name_key", ideaName);
        bundle.putBoolean("product_to_visualizer_key", true);
        fragment.setArguments(bundle);
        ((MainActivity) getActivity()).showFragment(fragment);
    }

    /**
     * Saves the idea's trimmed name and description locally, keeping its original date as the
     * timestamp, then hands the result to ColourScanCallback on the main thread.
     */
    public final void saveIdeaRename() {
        // Save the renamed idea
        final MyIdeaName ideaName = new MyIdeaName();
        ideaName.setIdeaId(ideaId);
        ideaName.setIdeaName(binding.nameEditText.getEditableText().toString().trim());
        ideaName.setIdeaDesc(binding.descEditText.getEditableText().toString().trim());
        // The original date is kept so the rename does not change the idea's time.
        ideaName.setTimeStamp(ideaDate);
        Bundle bnd = new Bundle();
        bnd.putString("item_id", String.valueOf(ideaName.getIdeaId()));
        bnd.putString("content_type", "project_rename");
        AnalyticsTracker.getInstance().logEvent(bnd, "project_rename_event");

        // The repository write runs on the IO scheduler, and the callback that follows works with
        // views on the main thread.
        Disposable renameDisposable =
                Observable.fromCallable(new RenameIdeaAction(viewModel, ideaName, 1))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new ColourScanCallback(this, ideaName, 2))
                        .subscribe();

        disposables.add(renameDisposable);

    }

    /**
     * Sends the idea's new name and description to the backend and saves the returned space locally.
     *
     * @param id        id sent with the update request
     * @param ideaName  newly renamed idea
     */
    public final void updateIdeaNameInSpace(String id, MyIdeaName ideaName) {
        // Sends the new name and description for space id to the backend. On a non-null response
        // it builds a MyIdeaName from the first returned space, keeping this idea's id and date,
        // saves it locally, and hands it to RenameCallback.
        HamburgerTracker.trackEvent("update_idea_name_triggered_from", "idea_detail");

        FragmentActivity activity = requireActivity();
        FragmentUtils.SpaceUpdateCallback callback = new FragmentUtils.SpaceUpdateCallback() {
            @Override
            public void onSuccess(SpaceResponse spaceResponse) {
                // A null response ends here with no local change.
                if (spaceResponse != null) {
                    MyIdeaName myIdeaName = new MyIdeaName();
                    List<Spaces> spacesList = spaceResponse.getSpacesList();
                    // With an empty spaces list the local rename still runs, using a MyIdeaName
                    // whose fields were never set.
                    if (!spacesList.isEmpty()) {
                        HamburgerTracker.trackSpaceUpdate("update_idea_name_space_api", spacesList.get(0).getSpace_id(),
                                spacesList.get(0).getName());
                        myIdeaName.setIdeaId(ideaId);
                        myIdeaName.setIdeaName(spacesList.get(0).getName());
                        myIdeaName.setIdeaDesc(spacesList.get(0).getDescription());
                        myIdeaName.setCreatedSpaceDate(spacesList.get(0).getCreatedSpaceDate());
                        myIdeaName.setModifiedSpaceDate(spacesList.get(0).getModifiedSpaceDate());
                        myIdeaName.setSpaceId(spacesList.get(0).getSpace_id());
                        myIdeaName.setType(spacesList.get(0).getType());
                        myIdeaName.setTimeStamp(ideaDate);
                        Bundle bnd = new Bundle();
                        bnd.putString("item_id", String.valueOf(myIdeaName.getIdeaId()));
                        bnd.putString("content_type", "project_rename");
                        AnalyticsTracker.getInstance().logEvent(bnd, "project_rename_event");
                    }
                    // The rename is saved on the IO scheduler, and RenameCallback receives the
                    // saved name on the main thread.
                    Disposable renameDisposable = Observable.fromCallable(new RenameIdeaAction(viewModel, myIdeaName, 1))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(new RenameCallback(IdeaDetailFragment.this, myIdeaName, 0))
                            .subscribe();
                    disposables.add(renameDisposable);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // On failure only the cached error message is shown and nothing is saved locally.
                NetworkUtils.showDialog(requireContext(), errorMessage, null);
            }
        };

        FragmentUtils spaceUtils = viewModel.spaceUtils;
        String newName = ideaName.getIdeaName();
        String newDesc = ideaName.getIdeaDesc();
        SpaceCreateMapper createMapper = new SpaceCreateMapper(callback);
        SpaceRenameObserver customSpaceSingleObserver;
        if (spaceUtils.isOnline(activity, false)) {
            SpaceApiHelper apiHelper = spaceUtils.spaceApiHelper;
            CreateSpaceModel createSpaceModel = new CreateSpaceModel();
            Spaces spaces = new Spaces();
            // A blank name or description is left unset on the request's space, so only the values
            // that were filled in are sent.
            if (!StringUtils.isBlank(newName)) {
                spaces.setName(newName);
            }
            if (!StringUtils.isBlank(newDesc)) {
                spaces.setDescription(newDesc);
            }
            ArrayList<Spaces> spacesList = new ArrayList<>();
            spacesList.add(spaces);
            createSpaceModel.setSpaces(spacesList);
            // The single space travels inside a list in CreateSpaceModel, along with the auth
            // header, client id and locale.
            Single<SpaceResponse> request = apiHelper.spaceService.updateSpace(
                    apiHelper.getAuthorization(), apiHelper.getClientId(), "aindlx", StringUtils.getLocale(),
                    id, true, createSpaceModel).subscribeOn(Schedulers.io());
            Single<SpaceResponse> single = request.observeOn(AndroidSchedulers.mainThread());
            customSpaceSingleObserver = new SpaceRenameObserver(createMapper);
            single.subscribe(customSpaceSingleObserver);
        } else {
            // When offline no request is made and the rename is not sent.
            customSpaceSingleObserver = null;
        }
        if (null != customSpaceSingleObserver) {
            disposables.add(customSpaceSingleObserver);
        }

    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler asks for no throws
        // clause; the cast is erased at runtime, and the original throwable is thrown unchanged.
        throw (T) thrown;
    }
}
