/*
 * Hosts the paint calculator's total-area and height-and-width input tabs in a ViewPager and
 * relays their results. onViewCreated creates two PublishSubjects, gives both to
 * CalculatorPagerAdapter and subscribes MultiActionHandler action 4 to the colour subject;
 * publishSelection pushes an area with the current tab's name into the selection subject.
 * Subscriptions are held in disposables and cleared in onDestroyView, and the product comes from
 * the "product" argument read in onCreateView, so that argument must be present.
 */
package com.norsazo.views.fragments.paintcalculator;

import app.core.util.BundleBuilder;
import app.ui.listeners.TaggedClickListener;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.norsazo.analytics.AnalyticsTracker;
import com.norsazo.databinding.FragmentPaintCalculatorBinding;
import com.norsazo.entity.brands.Products;
import com.norsazo.framework.base.BaseFragment;
import com.norsazo.framework.base.BaseFragmentContract;
import com.norsazo.persistance.repository.MultiActionHandler;
import com.norsazo.utils.LocalizedStrings;
import com.cethar.dcs.duluxcolour.R;
import com.google.android.material.tabs.TabLayoutMediator;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

public class PaintCalculatorFragment extends BaseFragment implements BaseFragmentContract, AreaCalculationListener {

  public static final int TOTAL_AREA_TAB = 0;
  /**
   * Filled in onViewCreated; indexes 0 and 1 match the pager positions the TabLayoutMediator
   * labels.
   */
  public String[] tabTitles = new String[2];
  public FragmentPaintCalculatorBinding binding;
  public Products product;
  public PublishSubject<CalculatorSelection> selectionSubject;
  public PublishSubject<String> colourSubject;
  public CompositeDisposable disposables = new CompositeDisposable();

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results with extras go to the target fragment with its request code, always as RESULT_OK in
    // a fresh Intent carrying those extras; the incoming resultCode isn't passed on and results
    // without extras are dropped.
    if (null != data) {
      Bundle bundle = data.getExtras();
      if (bundle != null) {
        getTargetFragment().onActivityResult(
            getTargetRequestCode(), Activity.RESULT_OK, new Intent().putExtras(bundle));
      }
    }
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    product = getArguments().getParcelable("product");
    binding = FragmentPaintCalculatorBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // clear() disposes the colour subscription but keeps the container usable, so a recreated view
    // can add new ones.
    disposables.clear();
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // New subjects are made on each view creation, so the adapter and the subscription always
    // share the current view's pair.
    selectionSubject = PublishSubject.create();
    colourSubject = PublishSubject.create();

    binding.viewPager.setAdapter(new CalculatorPagerAdapter(product.getName(), selectionSubject, colourSubject));
    binding.tabLayout.setSelectedTabIndicatorColor(
        ContextCompat.getColor(getContext(), R.color.tab_selected_color));
    binding.tabLayout.setTabTextColors(ContextCompat.getColor(getContext(), R.color.grey_color),
        ContextCompat.getColor(getContext(), R.color.tab_selected_color));
    binding.actionButton.setOnClickListener(new TaggedClickListener(this, 16));

    tabTitles[0] = LocalizedStrings.get(
        getContext(), "paintcalculator_total_area_title");

    tabTitles[1] = LocalizedStrings.get(
        getContext(), "paintcalculator_height_width_title");

    new TabLayoutMediator(
        binding.tabLayout, binding.viewPager,
        (tab, position) -> { tab.setText(tabTitles[position]);}).attach();

    // Posted so the reset runs after layout, leaving the screen scrolled to the top.
    binding.scrollView.post(() -> binding.scrollView.scrollTo(0, 0));

    // Receives every string published on colourSubject.
    Consumer<String> consumer = new MultiActionHandler(this, 4);

    Disposable disposable = this.colourSubject.subscribe(consumer);

    // item_id joins product id and name with " | ", for example "P1 | Matt".
    Bundle parameters = BundleBuilder.of(
        "item_id",
        product.getProductId() + " | " + product.getName(),
        "content_type",
        "Calculator|Open"
    );

    AnalyticsTracker.getInstance().logEvent(parameters, "paint_calculator");
    disposables.add(disposable);
  }

  public final void publishSelection(String totalArea) {
    // Position 1 is reported as "Height & Width" and every other position as "Total Area".
    String tabName =
        binding.viewPager.getCurrentItem() == 1 ? "Height & Width" : "Total Area";
    CalculatorSelection selection = new CalculatorSelection();
    selection.area = totalArea;
    selection.tabName = tabName;
    // PublishSubject doesn't replay, so only subscribers present at this call get the selection.
    selectionSubject.onNext(selection);
  }
}
