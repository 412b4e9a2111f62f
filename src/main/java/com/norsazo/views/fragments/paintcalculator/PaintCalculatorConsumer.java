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
import com.norsazo.entity.productstocolor.ProductsToColorFamily;
import com.norsazo.entity.sku.Article;
import com.norsazo.model.fbevent.AddToCartFBEvent;
import com.norsazo.utils.ColorCodes;
import com.norsazo.utils.DecimalUtils;
import com.norsazo.utils.LocalizedStrings;
import com.norsazo.utils.StringUtils;
import com.norsazo.viewmodels.fragmentviewmodel.AccessChecker;
import com.cethar.dcs.duluxcolour.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One Consumer class shared by several streams; action 0 handles the article list, action 1 an
 * add-to-cart error, and any other value a subscription start.
 */
public final class PaintCalculatorConsumer implements Consumer {
  public final int action;
  public final PaintEstimateFragment fragment;

  public PaintCalculatorConsumer(PaintEstimateFragment paintEstimateFragment, int action) {
    this.action = action;
    this.fragment = paintEstimateFragment;
  }

  @Override
  public final void accept(Object obj) {
    boolean singleColour;
    LayoutPackSizeBinding binding;
    switch (this.action) {
      case 0:
        PaintEstimateFragment calculatorFragment = fragment;
        List allArticles = (List) obj;
        calculatorFragment.productArticles = allArticles;

        // On an empty article list nothing is drawn, but productArticles is still replaced.
        if (!StringUtils.isEmpty(allArticles)) {
          List<Article> articles = calculatorFragment.productArticles;

          calculatorFragment.binding.emptyView.setVisibility(View.GONE);
          calculatorFragment.binding.resultLayout.setVisibility(View.VISIBLE);
          calculatorFragment.binding.packSizeContainer.setVisibility(View.VISIBLE);

          double paintQuantity = calculatorFragment.calculatePaintQuantity(calculatorFragment.totalArea,
              calculatorFragment.product);

          Map<Double, Pair<String, Integer>> packSize = new LinkedHashMap<>();
          Map<Double, String> packQuantityMap = new HashMap<>();

          // Greedy split from the largest pack down, which assumes articles are sorted by
          // ascending pack size. Example: 7.5 L with packs 1, 2.5 and 5 gives 1×5 and 1×2.5,
          // leaving 0.
          double quantity = paintQuantity;
          double tempLitres = 0.0;
          int index = articles.size() - 1;
          while (index >= 0) {
            Article article = articles.get(index);
            Double packLitres = article.getPackSizeInLitres();
            packQuantityMap.put(packLitres, article.getArticleNumber());
            // Stops once the need is covered exactly. The map is filled before this check, so
            // packs smaller than the current one are not recorded in it.
            if (quantity == 0.0) {
              break;
            }

            // Truncates, so a pack larger than the remaining quantity contributes 0; the remainder
            // then carries on to the next smaller pack.
            int size1 = (int) (quantity / packLitres);

            if (size1 >= 1) {
              packSize.put(packLitres, new Pair(article.getArticleNumber(), size1));
            }
            tempLitres += size1 * packLitres;
            quantity %= packLitres;
            index--;
          }

          // A fractional leftover is rounded up with one extra smallest tin. Example: 5.3 L with
          // packs 1 and 5 gives 1×5, then 0×1, so one more 1 L tin is added.
          if (tempLitres < paintQuantity) {
            // Add + 1 to smallest size tin
            Article article = articles.get(0);
            double packLitres = article.getPackSizeInLitres();
            if (packSize.containsKey(packLitres)) {
              Integer count = (Integer) packSize.get(packLitres).second;
              packSize.put(packLitres, new Pair(article.getArticleNumber(),
                  count + 1));
            } else {
              packSize.put(packLitres, new Pair(article.getArticleNumber(), 1));
            }
          }

          // Merges a run of packs whose combined volume equals a single larger pack into that
          // pack. Example: 2×2.5 L equals 5 L, so it becomes the 5 L article.
          Map<Double, Pair<String, Integer>> finalPackSizeMap = new LinkedHashMap<>();
          for (Map.Entry<Double, Pair<String, Integer>> packSizeEntry : packSize
              .entrySet()) {

            Double finalQuantity = null;
            Double litresKey = packSizeEntry.getKey();

            // Exact Double equality is used, so only totals that are bit-for-bit equal to a pack
            // size are merged.
            Double totalLitres = (Double)
                litresKey * (Integer) (packSizeEntry.getValue()).second;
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

          calculatorFragment.selectedColourList = new ArrayList<>();

          boolean priceVisibility = true;
          // If any chosen size has no price, every price is hidden, the cart button stays hidden,
          // and no cart events are built.
          for (double litreQty : finalPackSizeMap.keySet()) {
            Map<String, String> stringMap = PaintEstimateFragment.buildPriceMap(
                litreQty, articles);
            if (stringMap.isEmpty()) {
              priceVisibility = false;
              break;
            }
          }
          if (!priceVisibility) {
            calculatorFragment.binding.priceHeader.setVisibility(View.INVISIBLE);
          }

          // Totals are kept as Double, and totalPrice is accumulated as unit price times count.
          Double totalLitre = 0.0;
          Double totalPrice = 0.0;
          LayoutInflater layoutInflater = (LayoutInflater) calculatorFragment
              .getActivity()
              .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
          for (double litres : finalPackSizeMap.keySet()) {

            LayoutPackSizeBinding rowBinding = LayoutPackSizeBinding.inflate(
                layoutInflater, calculatorFragment.binding.packSizeContainer, false);

            int count = finalPackSizeMap.get(litres).second;
            String articleNumber = finalPackSizeMap.get(litres).first;
            String coatsAppl = String.valueOf(
                count);
            rowBinding.quantityText.setText(coatsAppl);
            String packQuantity = "";
            for (Article article : articles) {
              if (article
                  .getArticleNumber()
                  .equalsIgnoreCase(articleNumber)) {
                packQuantity = article.getFriendlyPackSize();
                break;
              }
            }
            rowBinding.packSizeText.setText(packQuantity);
            if (priceVisibility) {
              Map<String, String> priceMap = PaintEstimateFragment.buildPriceMap(litres, articles);
              if (!priceMap.isEmpty()) {
                Map.Entry<String, String> entry = priceMap.entrySet()
                    .iterator()
                    .next();
                // The decimal point is swapped for the locale separator, for display only; the
                // arithmetic uses entry.getKey().
                String totalPriceForItem = entry.getValue()
                    .replace(".",
                        LocalizedStrings.get(
                            calculatorFragment.getContext(), "ecommerce_currencyseparator"))
                    .trim();
                rowBinding.priceText.setText(
                    totalPriceForItem);
                if (entry.getKey() != null && !entry.getKey().isEmpty()) {
                  totalPrice = totalPrice + Double.valueOf(DecimalUtils.toPlainPrice(
                      calculatorFragment.getContext(), entry.getKey())) * count;
                  String productColorId = calculatorFragment.product.getProductId();
                  String colourUid = calculatorFragment.colorUid;
                  String concatenatedProductId = FbEventLogger.buildContentId(productColorId, colourUid,
                      colourUid != null && !colourUid.isEmpty());
                  List<FbEventLogger.ContentItem> contentIds =
                          Collections.singletonList(new FbEventLogger.ContentItem(concatenatedProductId, 1));
                  AddToCartFBEvent addToCartFBEvent =
                      new AddToCartFBEvent();
                  addToCartFBEvent.setFbContentList(contentIds);
                  addToCartFBEvent.setProductName(calculatorFragment.product.getName());
                  addToCartFBEvent.setPrice(
                      Double.valueOf(DecimalUtils.toPlainPrice(calculatorFragment.getContext(),
                          entry.getKey())));
                  addToCartFBEvent.setFriendlyPrice(entry.getValue());
                  calculatorFragment.selectedColourList
                      .add(addToCartFBEvent);
                }
              }
            }
            // totalLitre can exceed the calculated need because of the rounding up above.
            totalLitre += litres * count;
            calculatorFragment.binding.packSizeContainer.addView(
                rowBinding.getRoot());
          }


          // Appended after the per-pack rows as a bold summary row holding total litres and, when
          // shown, the total price.
          binding = LayoutPackSizeBinding.inflate(
              layoutInflater, calculatorFragment.binding.packSizeContainer, false);
          binding.packSizeText.setText(DecimalUtils.withMarketSeparator(
              calculatorFragment.getContext(), DecimalUtils.formatTwoDecimals(totalLitre))
              + LocalizedStrings.get(calculatorFragment.getContext(),
              "paintcalculator_result_paint_unit"));
          binding.packSizeText.setTextAppearance(R.style.Text_Bold_Black);
          if (priceVisibility) {
            binding.priceText.setText(new StringBuilder(LocalizedStrings.get(
                calculatorFragment.getContext(), "ecommerce_currencysymbol"))
                .append(DecimalUtils.formatTwoDecimals(totalPrice)
                    .replace(".", LocalizedStrings.get(calculatorFragment.getContext(),
                        "ecommerce_currencyseparator"))
                    .trim()).toString());
            binding.priceText.setTextAppearance(R.style.Text_Bold_Black);
          }
          calculatorFragment.binding.packSizeContainer.addView(binding.getRoot());

          if (AccessChecker.isShoppingEnabled(calculatorFragment.getContext()) && priceVisibility) {
            calculatorFragment.binding.addToCartButton.setVisibility(View.VISIBLE);
            calculatorFragment.binding.addToCartButton.setOnClickListener(
                new PairClickListener(6, calculatorFragment, finalPackSizeMap));
          }


          if (calculatorFragment.selectedColorName != null && !calculatorFragment.selectedColorName.isEmpty()) {
            calculatorFragment.binding.colourSwatch.setBackgroundColor(calculatorFragment.colorRgbHexCode);
            calculatorFragment.binding.colourNameText.setText(calculatorFragment.selectedColorName);
            ColourLogger.logColour(calculatorFragment.colorRgbHexCode, calculatorFragment.selectedColorName);
            calculatorFragment.updateTextColors(calculatorFragment.colorRgbHexCode);
          } else if (calculatorFragment.selectedColor != null) {
            calculatorFragment.binding.colourSwatch.setBackgroundColor(ColorCodes.parse(
                calculatorFragment.selectedColor.getRgb()));
            calculatorFragment.binding.colourNameText.setText(
                calculatorFragment.selectedColor.getPrimaryLabel());
            ColourLogger.logColour(ColorCodes.parse(calculatorFragment.selectedColor.getRgb()),
                calculatorFragment.selectedColor.getPrimaryLabel());
            calculatorFragment.updateTextColors(ColorCodes.parse(
                calculatorFragment.selectedColor.getRgb()));
          }

          // Requires at least one family; get(0) would throw on an empty productToColorFamilies.
          singleColour = calculatorFragment.productToColorFamilies.size() == 1 &&
              ((ProductsToColorFamily) calculatorFragment.productToColorFamilies.get(0)).getColours().size() == 1;

          // With a single colour the button only shows a label and gets no click listener.
          if (singleColour) {
            calculatorFragment.binding.changeColourText.setText(
                LocalizedStrings.get(calculatorFragment.getContext(), "productDetail_OneColourAscProduct"));
          } else {
            calculatorFragment.binding.changeColourText.setText(LocalizedStrings.get(calculatorFragment.getContext(),
                "paintcalculator_changecolourbutton"));
            calculatorFragment.binding.changeColourText.setPaintFlags(
                calculatorFragment.binding.changeColourText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            calculatorFragment.binding.changeColourText.setOnClickListener(
                new ClickDispatcher2(calculatorFragment, 18));
          }
        }

        return;
      case 1:
        PaintEstimateFragment paintEstimateFragment = fragment;
        Throwable th = (Throwable) obj;
        int defaultValue = PaintEstimateFragment.DEFAULT_VALUE;
        paintEstimateFragment.showAddToCartError(th);
        return;
      default:
        PaintEstimateFragment loadingFragment = fragment;
        Disposable disposable = (Disposable) obj;
        loadingFragment.binding.progressLayout.progressBar.setVisibility(View.VISIBLE);
        return;
    }
  }
}
