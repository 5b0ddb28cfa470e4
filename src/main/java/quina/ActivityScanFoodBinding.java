/*
 * Binds the activity_scan_food layout to typed references, so callers reach its views without
 * repeated lookups. A caller either calls inflate, which inflates the layout and hands the new
 * root to bind, or calls bind directly on a root that is already inflated. bind resolves each
 * required child by ID, casts it to its expected type and wraps two included sub-layouts in their
 * own binding objects. It then passes all results to the private constructor, so a returned object
 * never holds a null view.
 */
package quina;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.easy.scan.qr.code.barcode.R;
import com.easy.scan.wallet.historyprice.HistoryPriceLayout;
import com.easy.scan.wallet.widget.CustomGradeImageView;
import com.easy.scan.wallet.widget.CustomOvalView;
import com.easy.scan.wallet.widget.CustomScoreImageView;
import com.easy.scan.wallet.widget.CustomScoreTextView;
import com.easy.scan.wallet.widget.ProductImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances cannot change after construction: every reference is final and set once by the
 * constructor, which only bind calls.
 */
public final class ActivityScanFoodBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns this same instance on every call;
   * bind obtains it by casting the view passed in, so that view must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a View: bind finds the included action_layout subtree and
   * binds it with CodeExportBinding, so its inner views are reached through this object.
   */
  @NonNull
  public final CodeExportBinding actionLayout;

  @NonNull
  public final FrameLayout caloriesItem;

  @NonNull
  public final ConstraintLayout clBottomAction;

  @NonNull
  public final ConstraintLayout clRecommendList;

  @NonNull
  public final FrameLayout flFoodImg;

  @NonNull
  public final ConstraintLayout foodAllergenBg;

  @NonNull
  public final LinearLayout foodElementBg;

  @NonNull
  public final AppCompatImageView foodIvBack;

  @NonNull
  public final CustomGradeImageView foodIvNova;

  @NonNull
  public final CustomScoreImageView foodIvNutrlScore;

  @NonNull
  public final CustomOvalView foodOvalView;

  @NonNull
  public final RecyclerView foodRvRecyclerView;

  @NonNull
  public final FrameLayout foodScoreItem;

  @NonNull
  public final ConstraintLayout foodTitleCslBg;

  @NonNull
  public final AppCompatTextView foodTvBarcode;

  @NonNull
  public final AppCompatTextView foodTvCalories;

  @NonNull
  public final AppCompatTextView foodTvDescribe;

  @NonNull
  public final AppCompatTextView foodTvFoodCaloriesValue;

  @NonNull
  public final AppCompatTextView foodTvFoodScore;

  @NonNull
  public final AppCompatTextView foodTvFoodScoreValue;

  @NonNull
  public final AppCompatTextView foodTvNova;

  @NonNull
  public final CustomScoreTextView foodTvNutri;

  @NonNull
  public final AppCompatTextView foodTvNutrlScore;

  @NonNull
  public final AppCompatTextView foodTvTitle;

  @NonNull
  public final HistoryPriceLayout historyPriceLayout;

  @NonNull
  public final RecyclerView itemFoodPriceRvRecyclerView;

  @NonNull
  public final AppCompatTextView itemFoodPriceTvTitle;

  @NonNull
  public final ProductImageView ivFoodImg;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final FrameLayout novaItem;

  @NonNull
  public final FrameLayout nutirScoreItem;

  /**
   * Like actionLayout, this is a nested binding: bind finds the operate_action_layout subtree and
   * binds it with ButtonGridBinding.
   */
  @NonNull
  public final ButtonGridBinding operateActionLayout;

  @NonNull
  public final RecyclerView rvRecommendProduct;

  @NonNull
  public final LinearLayout scrollContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvBottomAction;

  @NonNull
  public final AppCompatTextView tvRecommend;

  /**
   * Private, so each instance comes from bind, which has already null-checked every argument. The
   * parameter order must match the argument order at the single call in bind. Many parameters
   * share a type, so a swap would still compile but would wire the wrong views to the fields.
   */
  private ActivityScanFoodBinding(@NonNull ConstraintLayout rootView,
      @NonNull CodeExportBinding actionLayout, @NonNull FrameLayout caloriesItem,
      @NonNull ConstraintLayout clBottomAction, @NonNull ConstraintLayout clRecommendList,
      @NonNull FrameLayout flFoodImg, @NonNull ConstraintLayout foodAllergenBg,
      @NonNull LinearLayout foodElementBg, @NonNull AppCompatImageView foodIvBack,
      @NonNull CustomGradeImageView foodIvNova, @NonNull CustomScoreImageView foodIvNutrlScore,
      @NonNull CustomOvalView foodOvalView, @NonNull RecyclerView foodRvRecyclerView,
      @NonNull FrameLayout foodScoreItem, @NonNull ConstraintLayout foodTitleCslBg,
      @NonNull AppCompatTextView foodTvBarcode, @NonNull AppCompatTextView foodTvCalories,
      @NonNull AppCompatTextView foodTvDescribe, @NonNull AppCompatTextView foodTvFoodCaloriesValue,
      @NonNull AppCompatTextView foodTvFoodScore, @NonNull AppCompatTextView foodTvFoodScoreValue,
      @NonNull AppCompatTextView foodTvNova, @NonNull CustomScoreTextView foodTvNutri,
      @NonNull AppCompatTextView foodTvNutrlScore, @NonNull AppCompatTextView foodTvTitle,
      @NonNull HistoryPriceLayout historyPriceLayout,
      @NonNull RecyclerView itemFoodPriceRvRecyclerView,
      @NonNull AppCompatTextView itemFoodPriceTvTitle, @NonNull ProductImageView ivFoodImg,
      @NonNull LinearLayout llPrice, @NonNull FrameLayout novaItem,
      @NonNull FrameLayout nutirScoreItem, @NonNull ButtonGridBinding operateActionLayout,
      @NonNull RecyclerView rvRecommendProduct, @NonNull LinearLayout scrollContainer,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView tvBottomAction,
      @NonNull AppCompatTextView tvRecommend) {
    // These are plain assignments with no checks; the non-null guarantee rests entirely on bind.
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.caloriesItem = caloriesItem;
    this.clBottomAction = clBottomAction;
    this.clRecommendList = clRecommendList;
    this.flFoodImg = flFoodImg;
    this.foodAllergenBg = foodAllergenBg;
    this.foodElementBg = foodElementBg;
    this.foodIvBack = foodIvBack;
    this.foodIvNova = foodIvNova;
    this.foodIvNutrlScore = foodIvNutrlScore;
    this.foodOvalView = foodOvalView;
    this.foodRvRecyclerView = foodRvRecyclerView;
    this.foodScoreItem = foodScoreItem;
    this.foodTitleCslBg = foodTitleCslBg;
    this.foodTvBarcode = foodTvBarcode;
    this.foodTvCalories = foodTvCalories;
    this.foodTvDescribe = foodTvDescribe;
    this.foodTvFoodCaloriesValue = foodTvFoodCaloriesValue;
    this.foodTvFoodScore = foodTvFoodScore;
    this.foodTvFoodScoreValue = foodTvFoodScoreValue;
    this.foodTvNova = foodTvNova;
    this.foodTvNutri = foodTvNutri;
    this.foodTvNutrlScore = foodTvNutrlScore;
    this.foodTvTitle = foodTvTitle;
    this.historyPriceLayout = historyPriceLayout;
    this.itemFoodPriceRvRecyclerView = itemFoodPriceRvRecyclerView;
    this.itemFoodPriceTvTitle = itemFoodPriceTvTitle;
    this.ivFoodImg = ivFoodImg;
    this.llPrice = llPrice;
    this.novaItem = novaItem;
    this.nutirScoreItem = nutirScoreItem;
    this.operateActionLayout = operateActionLayout;
    this.rvRecommendProduct = rvRecommendProduct;
    this.scrollContainer = scrollContainer;
    this.scrollView = scrollView;
    this.tvBottomAction = tvBottomAction;
    this.tvRecommend = tvRecommend;
  }

  /**
   * Returns the outer ConstraintLayout, which is the same object that was given to bind and the
   * view a caller attaches or displays.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false even when attaching, so the parent only supplies layout
   * parameters and the view is then added by hand. When attachToParent is true, parent must be
   * non-null because addView is called on it. With a null parent, the root gets no layout
   * parameters from a parent.
   */
  @NonNull
  public static ActivityScanFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scan_food, parent, false);
    if (attachToParent) {
      // The view is attached before bind runs, so if bind then throws, the view stays in the
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root that is already inflated. Lookups run in a fixed order and stop at the first
   * absent ID. A view that is found but has the wrong class fails its cast with ClassCastException
   * rather than the NullPointerException below.
   */
  @NonNull
  public static ActivityScanFoodBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the last ID tried names the missing view.
    int id;
    // A labeled block lets every failed lookup jump to the error path with one break, while the
    // success path returns from inside the block; control only passes the block when a view is
    // missing.
    missingId: {
      id = R.id.action_layout;
      // This result is kept as a plain View because it only serves as the root for the nested
      // CodeExportBinding.bind call.
      View actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }
      // The nested bind runs as soon as its root is found, before the later lookups, so any
      // failure inside it surfaces ahead of the checks for the remaining views.
      CodeExportBinding binding_actionLayout = CodeExportBinding.bind(actionLayout);

      id = R.id.calories_item;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // ID. A cast leaves null unchanged, so the null test below still catches the missing case.
      FrameLayout caloriesItem = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (caloriesItem == null) {
        break missingId;
      }

      id = R.id.clBottomAction;
      ConstraintLayout clBottomAction = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBottomAction == null) {
        break missingId;
      }

      id = R.id.clRecommendList;
      ConstraintLayout clRecommendList = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clRecommendList == null) {
        break missingId;
      }

      id = R.id.fl_food_img;
      FrameLayout flFoodImg = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flFoodImg == null) {
        break missingId;
      }

      id = R.id.food_allergen_bg;
      ConstraintLayout foodAllergenBg = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (foodAllergenBg == null) {
        break missingId;
      }

      id = R.id.food_element_bg;
      LinearLayout foodElementBg = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (foodElementBg == null) {
        break missingId;
      }

      id = R.id.food_iv_back;
      AppCompatImageView foodIvBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (foodIvBack == null) {
        break missingId;
      }

      id = R.id.food_iv_nova;
      CustomGradeImageView foodIvNova = (CustomGradeImageView) ViewBindings.findChildViewById(rootView, id);
      if (foodIvNova == null) {
        break missingId;
      }

      id = R.id.food_iv_nutrl_score;
      CustomScoreImageView foodIvNutrlScore = (CustomScoreImageView) ViewBindings.findChildViewById(rootView, id);
      if (foodIvNutrlScore == null) {
        break missingId;
      }

      id = R.id.food_oval_view;
      CustomOvalView foodOvalView = (CustomOvalView) ViewBindings.findChildViewById(rootView, id);
      if (foodOvalView == null) {
        break missingId;
      }

      id = R.id.food_rv_recycler_view;
      RecyclerView foodRvRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (foodRvRecyclerView == null) {
        break missingId;
      }

      id = R.id.food_score_item;
      FrameLayout foodScoreItem = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (foodScoreItem == null) {
        break missingId;
      }

      id = R.id.food_title_csl_bg;
      ConstraintLayout foodTitleCslBg = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (foodTitleCslBg == null) {
        break missingId;
      }

      id = R.id.food_tv_barcode;
      AppCompatTextView foodTvBarcode = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (foodTvBarcode == null) {
        break missingId;
      }

      id = R.id.food_tv_calories;
      AppCompatTextView foodTvCalories = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (foodTvCalories == null) {
        break missingId;
      }

      id = R.id.food_tv_describe;
      AppCompatTextView foodTvDescribe = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (foodTvDescribe == null) {
        break missingId;
      }

      id = R.id.food_tv_food_calories_value;
      AppCompatTextView foodTvFoodCaloriesValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (foodTvFoodCaloriesValue == null) {
        break missingId;
      }

      id = R.id.food_tv_food_score;
      AppCompatTextView foodTvFoodScore = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (foodTvFoodScore == null) {
        break missingId;
      }

      id = R.id.food_tv_food_score_value;
      AppCompatTextView foodTvFoodScoreValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (foodTvFoodScoreValue == null) {
        break missingId;
      }

      id = R.id.food_tv_nova;
      AppCompatTextView foodTvNova = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (foodTvNova == null) {
        break missingId;
      }

      id = R.id.food_tv_nutri;
      CustomScoreTextView foodTvNutri = (CustomScoreTextView) ViewBindings.findChildViewById(rootView, id);
      if (foodTvNutri == null) {
        break missingId;
      }

      id = R.id.food_tv_nutrl_score;
      AppCompatTextView foodTvNutrlScore = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (foodTvNutrlScore == null) {
        break missingId;
      }

      id = R.id.food_tv_title;
      AppCompatTextView foodTvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (foodTvTitle == null) {
        break missingId;
      }

      id = R.id.history_price_layout;
      HistoryPriceLayout historyPriceLayout = (HistoryPriceLayout) ViewBindings.findChildViewById(rootView, id);
      if (historyPriceLayout == null) {
        break missingId;
      }

      id = R.id.item_food_price_rv_recycler_view;
      RecyclerView itemFoodPriceRvRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (itemFoodPriceRvRecyclerView == null) {
        break missingId;
      }

      id = R.id.item_food_price_tv_title;
      AppCompatTextView itemFoodPriceTvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemFoodPriceTvTitle == null) {
        break missingId;
      }

      id = R.id.iv_food_img;
      ProductImageView ivFoodImg = (ProductImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFoodImg == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.nova_item;
      FrameLayout novaItem = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (novaItem == null) {
        break missingId;
      }

      id = R.id.nutir_score_item;
      FrameLayout nutirScoreItem = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (nutirScoreItem == null) {
        break missingId;
      }

      id = R.id.operate_action_layout;
      // Handled the same way as actionLayout. Because it sits here in lookup order, a missing
      // operate_action_layout is reported before rvRecommendProduct is checked.
      View operateActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (operateActionLayout == null) {
        break missingId;
      }
      ButtonGridBinding binding_operateActionLayout = ButtonGridBinding.bind(operateActionLayout);

      id = R.id.rvRecommendProduct;
      RecyclerView rvRecommendProduct = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendProduct == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      LinearLayout scrollContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvBottomAction;
      AppCompatTextView tvBottomAction = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBottomAction == null) {
        break missingId;
      }

      // This is the last lookup, so a layout missing several views reports only the first in this
      // order: with both scroll_view and tvRecommend absent, the message names scroll_view.
      id = R.id.tvRecommend;
      AppCompatTextView tvRecommend = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast here, so a root that is not a
      // ConstraintLayout fails only after all of its children were found.
      return new ActivityScanFoodBinding((ConstraintLayout) rootView, binding_actionLayout,
          caloriesItem, clBottomAction, clRecommendList, flFoodImg, foodAllergenBg, foodElementBg,
          foodIvBack, foodIvNova, foodIvNutrlScore, foodOvalView, foodRvRecyclerView,
          foodScoreItem, foodTitleCslBg, foodTvBarcode, foodTvCalories, foodTvDescribe,
          foodTvFoodCaloriesValue, foodTvFoodScore, foodTvFoodScoreValue, foodTvNova, foodTvNutri,
          foodTvNutrlScore, foodTvTitle, historyPriceLayout, itemFoodPriceRvRecyclerView,
          itemFoodPriceTvTitle, ivFoodImg, llPrice, novaItem, nutirScoreItem,
          binding_operateActionLayout, rvRecommendProduct, scrollContainer, scrollView,
          tvBottomAction, tvRecommend);
    }
    // getResourceName turns the numeric ID into its package:type/entry form. For example, if
    // calories_item is absent, action_layout and its nested binding succeed, id holds the
    // calories_item ID, and the message ends in id/calories_item.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException to flag a layout that lacks a view this binding declares
    // non-null; getResourceName itself throws Resources.NotFoundException if the ID has no name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
