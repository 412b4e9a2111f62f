/*
 * Consumer for the paint estimate screen whose behaviour is set by the action code. Action 0 takes
 * the product's articles, turns the needed paint volume into a set of tins, renders one row per
 * tin size plus a totals row, prepares the add-to-cart events that PaintCalculatorCartObserver
 * later logs, wires the add-to-cart button and shows the chosen colour. Action 1 passes an error
 * to showAddToCartError.
 */
package com.norsazo.views.fragments.paintcalculator;

import app.shared.common.lib.core.util.ColourLogger;
import app.shared.common.lib.ui.actions.PairClickListener;
import app.ui.listeners.ClickDispatcher2;

import android.content.Context;
import android.graphics.Paint;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;

import com.norsazo.analytics.FbEventLogger;
import com.norsazo.databinding.LayoutPackSizeBinding;
import com.norsazo.entity.sku.Article;
import com.norsazo.model.fbevent.AddToCartFBEvent;
import com.norsazo.utils.ColorCodes;
import com.norsazo.utils.DecimalUtils;
import com.norsazo.utils.LocalizedStrings;
import com.norsazo.utils.StringUtils;
import com.norsazo.viewmodels.fragmentviewmodel.AccessChecker;
import com.cethar.dcs.duluxcolour.R;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PaintCalculatorConsumer implements Consumer {
  public final int action;
  public final PaintEstimateFragment fragment;

  public PaintCalculatorConsumer(PaintEstimateFragment paintEstimateFragment, int action) {
    this.action = action;
    this.fragment = paintEstimateFragment;
  }

  @Override
  public final void accept(Object value) {
    boolean singleColour;
    LayoutPackSizeBinding binding;
    switch (this.action) {
      case 0:
        List allArticles = (List) value;
        // Stored before the empty check, so even an empty list replaces earlier articles. The loop
        // treats index 0 as the smallest tin and the last index as the largest, so articles must
        // arrive in ascending pack size.
        fragment.productArticles = allArticles;

        // With an empty list nothing on screen changes.
        if (!StringUtils.isEmpty(allArticles)) {
          fragment.binding.emptyView.setVisibility(View.GONE);
          fragment.binding.resultLayout.setVisibility(View.VISIBLE);
          fragment.binding.packSizeContainer.setVisibility(View.VISIBLE);

          double paintQuantity = fragment.calculatePaintQuantity(fragment.totalArea,
              fragment.product);

          // packSize maps tin litres to (article number, count) in the order sizes are chosen;
          // packQuantityMap maps each visited tin size to its article number and supplies merge
          // targets.
          Map<Double, Pair<String, Integer>> packSize = new LinkedHashMap<>();
          Map<Double, String> packQuantityMap = new HashMap<>();

          double quantity = paintQuantity;
          double tempLitres = 0.0;
          // Greedy fill from the largest tin down: take as many whole tins as fit, then carry the
          // remainder on. With 1, 2 and 5 L tins and 6.5 L needed: 5 L gives 1 tin and leaves 1.5
          // L, 2 L gives 0, 1 L gives 1 and leaves 0.5 L, so tempLitres ends at 6.
          int index = fragment.productArticles.size() - 1;
          while (index >= 0) {
            Article article = fragment.productArticles.get(index);
            Double packLitres = article.getPackSizeInLitres();
            packQuantityMap.put(packLitres, article.getArticleNumber());
            // An exact zero remainder stops the loop after recording this size, so smaller sizes
            // never enter packQuantityMap and can't be merge targets.
            if (quantity == 0.0) {
              break;
            }

            // The cast truncates, so 1.5 L over a 2 L tin gives 0 and the modulo leaves quantity
            // unchanged.
            int packCount = (int) (quantity / packLitres);

            if (packCount >= 1) {
              packSize.put(packLitres, new Pair(article.getArticleNumber(), packCount));
            }
            tempLitres += packCount * packLitres;
            quantity %= packLitres;
            index--;
          }

          // A leftover such as the 0.5 L above is covered by one more of the smallest tin, turning
          // 1 L × 1 into 1 L × 2.
          if (tempLitres < paintQuantity) {
            // Add + 1 to smallest size tin
            Article article = fragment.productArticles.get(0);
            double packLitres = article.getPackSizeInLitres();
            if (packSize.containsKey(packLitres)) {
              Integer count = packSize.get(packLitres).second;
              packSize.put(packLitres, new Pair(article.getArticleNumber(),
                  count + 1));
            } else {
              packSize.put(packLitres, new Pair(article.getArticleNumber(), 1));
            }
          }

          // Second pass: when a line's total litres equal an existing tin size, the line becomes
          // one tin of that size. In the example 1 L × 2 = 2 L matches the 2 L tin, giving 5 L × 1
          // and 2 L × 1; a single tin matches its own size and is kept.
          Map<Double, Pair<String, Integer>> finalPackSizeMap = new LinkedHashMap<>();
          for (Map.Entry<Double, Pair<String, Integer>> packSizeEntry : packSize
              .entrySet()) {

            Double finalQuantity = null;
            Double litresKey = packSizeEntry.getKey();

            Double totalLitres =
                litresKey * packSizeEntry.getValue().second;
            for (Double litres : packQuantityMap.keySet()) {
              int compareResult = totalLitres.compareTo(litres);
              if (compareResult == 0) {
                finalQuantity = litres;
                break;
              }
            }
            if (finalQuantity != null) {
              int temp = 1;
              if (finalPackSizeMap.containsKey(finalQuantity)) {
                temp = packSize.get(finalQuantity).second + 1;
              }
              finalPackSizeMap.put(finalQuantity, new Pair(
                  packQuantityMap.get(finalQuantity), temp));
            } else {
              finalPackSizeMap.put(packSizeEntry.getKey(),
                  packSizeEntry.getValue());
            }
          }

          fragment.addToCartEvents = new ArrayList<>();

          // Prices show only if buildPriceMap returns an entry for every final size; one missing
          // price hides the header, every row price, the total price and the add-to-cart button,
          // and no analytics events are built.
          boolean priceVisibility = true;
          for (double litreQty : finalPackSizeMap.keySet()) {
            Map<String, String> stringMap = PaintEstimateFragment.buildPriceMap(
                litreQty, fragment.productArticles);
            if (stringMap.isEmpty()) {
              priceVisibility = false;
              break;
            }
          }
          if (!priceVisibility) {
            fragment.binding.priceHeader.setVisibility(View.INVISIBLE);
          }

          Double totalLitre = 0.0;
          Double totalPrice = 0.0;
          LayoutInflater layoutInflater = (LayoutInflater) fragment
              .getActivity()
              .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
          for (double litres : finalPackSizeMap.keySet()) {

            LayoutPackSizeBinding rowBinding = LayoutPackSizeBinding.inflate(
                layoutInflater, fragment.binding.packSizeContainer, false);

            int count = finalPackSizeMap.get(litres).second;
            String articleNumber = finalPackSizeMap.get(litres).first;
            String coatsAppl = String.valueOf(
                count);
            rowBinding.quantityText.setText(coatsAppl);
            String packQuantity = "";
            // The pack-size label comes from the first article whose number matches, ignoring
            // case; with no match it stays empty.
            for (Article article : fragment.productArticles) {
              if (article
                  .getArticleNumber()
                  .equalsIgnoreCase(articleNumber)) {
                packQuantity = article.getFriendlyPackSize();
                break;
              }
            }
            rowBinding.packSizeText.setText(packQuantity);
            if (priceVisibility) {
              Map<String, String> priceMap = PaintEstimateFragment.buildPriceMap(litres, fragment.productArticles);
              if (!priceMap.isEmpty()) {
                // Only the first price entry is used: its value is the display price with '.'
                // swapped for the market's currency separator, and its key is parsed through
                // DecimalUtils.toPlainPrice for the sums.
                Map.Entry<String, String> entry = priceMap.entrySet()
                    .iterator()
                    .next();
                String totalPriceForItem = entry.getValue()
                    .replace(".",
                        LocalizedStrings.get(
                            fragment.getContext(), "ecommerce_currencyseparator"))
                    .trim();
                rowBinding.priceText.setText(
                    totalPriceForItem);
                if (entry.getKey() != null && !entry.getKey().isEmpty()) {
                  // Adds unit price times tin count, so 2 tins at 20.00 add 40.00, while the event
                  // below keeps the unit price and a content quantity of 1.
                  totalPrice = totalPrice + Double.valueOf(DecimalUtils.toPlainPrice(
                      fragment.getContext(), entry.getKey())) * count;
                  String productColorId = fragment.product.getProductId();
                  String colourUid = fragment.colorUid;
                  // The content id includes the colour uid only when one is set.
                  String concatenatedProductId = FbEventLogger.buildContentId(productColorId, colourUid,
                      colourUid != null && !colourUid.isEmpty());
                  List<FbEventLogger.ContentItem> contentIds =
                          Collections.singletonList(new FbEventLogger.ContentItem(concatenatedProductId, 1));
                  AddToCartFBEvent addToCartFBEvent =
                      new AddToCartFBEvent();
                  addToCartFBEvent.setFbContentList(contentIds);
                  addToCartFBEvent.setProductName(fragment.product.getName());
                  addToCartFBEvent.setPrice(
                      Double.valueOf(DecimalUtils.toPlainPrice(fragment.getContext(),
                          entry.getKey())));
                  addToCartFBEvent.setFriendlyPrice(entry.getValue());
                  fragment.addToCartEvents
                      .add(addToCartFBEvent);
                }
              }
            }
            // Sums tin volumes, so the example totals 7 L, more than the 6.5 L needed.
            totalLitre += litres * count;
            fragment.binding.packSizeContainer.addView(
                rowBinding.getRoot());
          }


          // The totals row reuses the pack-size row layout in bold: litres to two decimals with
          // the market separator plus the unit, and, when prices show, the currency symbol and
          // total with '.' swapped for the localized separator.
          binding = LayoutPackSizeBinding.inflate(
              layoutInflater, fragment.binding.packSizeContainer, false);
          binding.packSizeText.setText(DecimalUtils.withMarketSeparator(
              fragment.getContext(), DecimalUtils.formatTwoDecimals(totalLitre))
              + LocalizedStrings.get(fragment.getContext(),
              "paintcalculator_result_paint_unit"));
          binding.packSizeText.setTextAppearance(R.style.Text_Bold_Black);
          if (priceVisibility) {
            binding.priceText.setText(LocalizedStrings.get(
                fragment.getContext(), "ecommerce_currencysymbol")
                + DecimalUtils.formatTwoDecimals(totalPrice)
                    .replace(".", LocalizedStrings.get(fragment.getContext(),
                        "ecommerce_currencyseparator"))
                    .trim());
            binding.priceText.setTextAppearance(R.style.Text_Bold_Black);
          }
          fragment.binding.packSizeContainer.addView(binding.getRoot());

          // The button handler gets finalPackSizeMap, the same tins shown in the rows.
          if (AccessChecker.isShoppingEnabled(fragment.getContext()) && priceVisibility) {
            fragment.binding.addToCartButton.setVisibility(View.VISIBLE);
            fragment.binding.addToCartButton.setOnClickListener(
                new PairClickListener(6, fragment, finalPackSizeMap));
          }


          // A non-empty selectedColorName with colorRgbHexCode wins over selectedColor; with
          // neither, swatch and name stay unchanged.
          if (fragment.selectedColorName != null && !fragment.selectedColorName.isEmpty()) {
            fragment.binding.colourSwatch.setBackgroundColor(fragment.colorRgbHexCode);
            fragment.binding.colourNameText.setText(fragment.selectedColorName);
            ColourLogger.logColour(fragment.colorRgbHexCode, fragment.selectedColorName);
            fragment.updateTextColors(fragment.colorRgbHexCode);
          } else if (fragment.selectedColor != null) {
            fragment.binding.colourSwatch.setBackgroundColor(ColorCodes.parse(
                fragment.selectedColor.getRgb()));
            fragment.binding.colourNameText.setText(
                fragment.selectedColor.getPrimaryLabel());
            ColourLogger.logColour(ColorCodes.parse(fragment.selectedColor.getRgb()),
                fragment.selectedColor.getPrimaryLabel());
            fragment.updateTextColors(ColorCodes.parse(
                fragment.selectedColor.getRgb()));
          }

          // Exactly one colour family holding exactly one colour counts as single colour, which
          // shows a fixed message with no underline or click handler.
          singleColour = fragment.productToColorFamilies.size() == 1 &&
              fragment.productToColorFamilies.get(0).getColours().size() == 1;

          if (singleColour) {
            fragment.binding.changeColourText.setText(
                LocalizedStrings.get(fragment.getContext(), "productDetail_OneColourAscProduct"));
          } else {
            fragment.binding.changeColourText.setText(LocalizedStrings.get(fragment.getContext(),
                "paintcalculator_changecolourbutton"));
            fragment.binding.changeColourText.setPaintFlags(
                fragment.binding.changeColourText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            fragment.binding.changeColourText.setOnClickListener(
                new ClickDispatcher2(fragment, 18));
          }
        }

        return;
      case 1:
        Throwable error = (Throwable) value;
        fragment.showAddToCartError(error);
        return;
      default:
        // The emitted value is ignored; any action other than 0 and 1 only reveals the spinner.
        fragment.binding.progressLayout.progressBar.setVisibility(View.VISIBLE);
        return;
    }
  }
}
