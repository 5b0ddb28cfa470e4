/*
 * Binds the fragment_new_scan_product layout to typed fields. inflate builds the view tree
 * detached and hands its root to bind, which resolves 29 required children in a fixed order and
 * passes them with the root to the private constructor. The views found under action_layout and
 * operate_action_layout are wrapped by calling the bind methods of CodeExportBinding and
 * ButtonGridBinding, so those two fields hold bindings rather than views. Every field is final and
 * set once, so an instance exists only when all lookups succeeded; the first absent id stops
 * binding with a NullPointerException naming it.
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
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.easy.scan.qr.code.barcode.R;
import com.easy.scan.wallet.historyprice.HistoryPriceLayout;
import com.easy.scan.wallet.widget.ProductImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentNewScanProductBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind casts the view it is given to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the CodeExportBinding built from the view under action_layout, not that view itself.
   */
  @NonNull
  public final CodeExportBinding actionLayout;

  @NonNull
  public final ConstraintLayout bottomActionLayout;

  @NonNull
  public final ConstraintLayout recommendListLayout;

  @NonNull
  public final FrameLayout productImageLayout;

  /**
   * HistoryPriceLayout here and ProductImageView below are app widget classes. The views under
   * history_price_layout and product_image must be of these classes or subclasses, otherwise the
   * typed assignments in bind throw ClassCastException.
   */
  @NonNull
  public final HistoryPriceLayout historyPriceLayout;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final LinearLayout emptyViewLayout;

  @NonNull
  public final LinearLayout priceCheckLayout;

  @NonNull
  public final LinearLayout productOverviewLayout;

  @NonNull
  public final LinearLayout retryViewLayout;

  @NonNull
  public final ContentLoadingProgressBar loadingBar;

  @NonNull
  public final RecyclerView moreInfoRecycler;

  /**
   * Like actionLayout, this holds the ButtonGridBinding built from the view under
   * operate_action_layout, not the view.
   */
  @NonNull
  public final ButtonGridBinding operateActionLayout;

  @NonNull
  public final RecyclerView overviewRecyclerView;

  @NonNull
  public final RecyclerView priceRecyclerView;

  @NonNull
  public final ConstraintLayout productBackground;

  @NonNull
  public final ProductImageView productImage;

  @NonNull
  public final AppCompatTextView productBarcode;

  @NonNull
  public final AppCompatTextView productBrand;

  @NonNull
  public final AppCompatTextView productDescribe;

  @NonNull
  public final AppCompatTextView productTitle;

  /**
   * Field types follow the layout's widget classes, not the names: retryButton is a LinearLayout
   * and submitFormButton an AppCompatTextView.
   */
  @NonNull
  public final LinearLayout retryButton;

  @NonNull
  public final RecyclerView recommendRecycler;

  @NonNull
  public final LinearLayout scrollContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView submitFormButton;

  @NonNull
  public final AppCompatTextView bottomActionText;

  @NonNull
  public final AppCompatTextView productOverviewText;

  @NonNull
  public final AppCompatTextView recommendText;

  /**
   * Parameters follow the field order, and many share a type: three ConstraintLayouts besides the
   * root, six LinearLayouts, four RecyclerViews and eight AppCompatTextViews. A swapped pair of
   * same-typed arguments therefore compiles and binds each field to the wrong view.
   */
  private FragmentNewScanProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull CodeExportBinding actionLayout, @NonNull ConstraintLayout bottomActionLayout,
      @NonNull ConstraintLayout recommendListLayout, @NonNull FrameLayout productImageLayout,
      @NonNull HistoryPriceLayout historyPriceLayout, @NonNull AppCompatImageView backButton,
      @NonNull LinearLayout emptyViewLayout, @NonNull LinearLayout priceCheckLayout,
      @NonNull LinearLayout productOverviewLayout, @NonNull LinearLayout retryViewLayout,
      @NonNull ContentLoadingProgressBar loadingBar, @NonNull RecyclerView moreInfoRecycler,
      @NonNull ButtonGridBinding operateActionLayout, @NonNull RecyclerView overviewRecyclerView,
      @NonNull RecyclerView priceRecyclerView, @NonNull ConstraintLayout productBackground,
      @NonNull ProductImageView productImage, @NonNull AppCompatTextView productBarcode,
      @NonNull AppCompatTextView productBrand, @NonNull AppCompatTextView productDescribe,
      @NonNull AppCompatTextView productTitle, @NonNull LinearLayout retryButton,
      @NonNull RecyclerView recommendRecycler, @NonNull LinearLayout scrollContainer,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView submitFormButton,
      @NonNull AppCompatTextView bottomActionText, @NonNull AppCompatTextView productOverviewText,
      @NonNull AppCompatTextView recommendText) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.bottomActionLayout = bottomActionLayout;
    this.recommendListLayout = recommendListLayout;
    this.productImageLayout = productImageLayout;
    this.historyPriceLayout = historyPriceLayout;
    this.backButton = backButton;
    this.emptyViewLayout = emptyViewLayout;
    this.priceCheckLayout = priceCheckLayout;
    this.productOverviewLayout = productOverviewLayout;
    this.retryViewLayout = retryViewLayout;
    this.loadingBar = loadingBar;
    this.moreInfoRecycler = moreInfoRecycler;
    this.operateActionLayout = operateActionLayout;
    this.overviewRecyclerView = overviewRecyclerView;
    this.priceRecyclerView = priceRecyclerView;
    this.productBackground = productBackground;
    this.productImage = productImage;
    this.productBarcode = productBarcode;
    this.productBrand = productBrand;
    this.productDescribe = productDescribe;
    this.productTitle = productTitle;
    this.retryButton = retryButton;
    this.recommendRecycler = recommendRecycler;
    this.scrollContainer = scrollContainer;
    this.scrollView = scrollView;
    this.submitFormButton = submitFormButton;
    this.bottomActionText = bottomActionText;
    this.productOverviewText = productOverviewText;
    this.recommendText = recommendText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewScanProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout's root rather than the parent. When
    // attachToParent is true, the root is added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_new_scan_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewScanProductBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a break reports the missing one.
    int id;
    missingId: {
      // Kept as a plain View because it is only handed to CodeExportBinding.bind. The returned
      // binding, not this view, goes into the constructor.
      id = R.id.action_layout;
      View actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }
      // Bound at once, before the lookups below, so any exception from CodeExportBinding.bind
      // surfaces ahead of a later missing id.
      CodeExportBinding binding_actionLayout = CodeExportBinding.bind(actionLayout);

      // For example, if clBottomAction is absent, CodeExportBinding.bind has already run on
      // action_layout, and the exception then names clBottomAction.
      id = R.id.clBottomAction;
      ConstraintLayout bottomActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionLayout == null) {
        break missingId;
      }

      id = R.id.clRecommendList;
      ConstraintLayout recommendListLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendListLayout == null) {
        break missingId;
      }

      id = R.id.fl_product_image;
      FrameLayout productImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (productImageLayout == null) {
        break missingId;
      }

      id = R.id.history_price_layout;
      // The generic lookup casts to the declared type at this assignment. A view of another class
      // under this id throws ClassCastException, not the missing-id exception.
      HistoryPriceLayout historyPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyPriceLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ll_empty_view;
      LinearLayout emptyViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewLayout == null) {
        break missingId;
      }

      id = R.id.ll_price_check;
      LinearLayout priceCheckLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceCheckLayout == null) {
        break missingId;
      }

      id = R.id.ll_product_overview;
      LinearLayout productOverviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (productOverviewLayout == null) {
        break missingId;
      }

      id = R.id.ll_retry_view;
      LinearLayout retryViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryViewLayout == null) {
        break missingId;
      }

      id = R.id.loading;
      ContentLoadingProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.more_info_recycler;
      RecyclerView moreInfoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoRecycler == null) {
        break missingId;
      }

      id = R.id.operate_action_layout;
      View operateActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (operateActionLayout == null) {
        break missingId;
      }
      // Unlike action_layout, this nested bind runs mid-sequence: after the first twelve lookups
      // have succeeded and before overview_recycler_view is checked.
      ButtonGridBinding binding_operateActionLayout = ButtonGridBinding.bind(operateActionLayout);

      id = R.id.overview_recycler_view;
      RecyclerView overviewRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (overviewRecyclerView == null) {
        break missingId;
      }

      id = R.id.price_recycler_view;
      RecyclerView priceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (priceRecyclerView == null) {
        break missingId;
      }

      id = R.id.product_csl_bg;
      ConstraintLayout productBackground = ViewBindings.findChildViewById(rootView, id);
      if (productBackground == null) {
        break missingId;
      }

      id = R.id.product_image;
      // ProductImageView is checked by this assignment's cast, the same way as HistoryPriceLayout
      // above.
      ProductImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_tv_barcode;
      AppCompatTextView productBarcode = ViewBindings.findChildViewById(rootView, id);
      if (productBarcode == null) {
        break missingId;
      }

      id = R.id.product_tv_brand;
      AppCompatTextView productBrand = ViewBindings.findChildViewById(rootView, id);
      if (productBrand == null) {
        break missingId;
      }

      id = R.id.product_tv_describe;
      AppCompatTextView productDescribe = ViewBindings.findChildViewById(rootView, id);
      if (productDescribe == null) {
        break missingId;
      }

      id = R.id.product_tv_title;
      AppCompatTextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      id = R.id.retry_button;
      LinearLayout retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.rvRecommendList;
      RecyclerView recommendRecycler = ViewBindings.findChildViewById(rootView, id);
      if (recommendRecycler == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      LinearLayout scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.submit_form_button;
      AppCompatTextView submitFormButton = ViewBindings.findChildViewById(rootView, id);
      if (submitFormButton == null) {
        break missingId;
      }

      id = R.id.tvBottomAction;
      AppCompatTextView bottomActionText = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionText == null) {
        break missingId;
      }

      id = R.id.tv_product_overview;
      AppCompatTextView productOverviewText = ViewBindings.findChildViewById(rootView, id);
      if (productOverviewText == null) {
        break missingId;
      }

      id = R.id.tvRecommend;
      AppCompatTextView recommendText = ViewBindings.findChildViewById(rootView, id);
      if (recommendText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      // binding_actionLayout and binding_operateActionLayout pass the nested bindings in place of
      // the raw views found above.
      return new FragmentNewScanProductBinding((ConstraintLayout) rootView, binding_actionLayout,
          bottomActionLayout, recommendListLayout, productImageLayout, historyPriceLayout,
          backButton, emptyViewLayout, priceCheckLayout, productOverviewLayout, retryViewLayout,
          loadingBar, moreInfoRecycler, binding_operateActionLayout, overviewRecyclerView,
          priceRecyclerView, productBackground, productImage, productBarcode, productBrand,
          productDescribe, productTitle, retryButton, recommendRecycler, scrollContainer,
          scrollView, submitFormButton, bottomActionText, productOverviewText, recommendText);
    }
    // id holds the last id assigned before the break. For example, if scroll_view is absent, the
    // message carries its full resource name even though every earlier view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
