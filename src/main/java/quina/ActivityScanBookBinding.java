/*
 * Binds the views of the activity_scan_book layout to typed fields, including two included
 * sub-layouts that are wrapped in their own binding classes. inflate builds the tree from the
 * layout resource and hands its root to bind. bind looks up thirty-seven ids in a fixed order,
 * wraps the two include roots with CodeExportBinding.bind and ButtonGridBinding.bind as it reaches
 * them, and only then calls the private constructor. The first absent id ends the lookup with a
 * NullPointerException naming it, so every looked-up view was found before an instance exists.
 * getRoot returns the same view that bind received, cast to ConstraintLayout.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.easy.scan.qr.code.barcode.R;
import com.easy.scan.wallet.historyprice.HistoryPriceLayout;
import com.easy.scan.wallet.widget.ProductImageView;

public final class ActivityScanBookBinding implements androidx.viewbinding.ViewBinding {

  /**
   * Kept private and exposed only through getRoot; the other references are public and final, so
   * callers can read them but never replace them.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the nested binding rather than as a View: bind passes the view found at
   * R.id.action_layout to CodeExportBinding.bind and stores the result here.
   */
  @NonNull
  public final CodeExportBinding actionLayout;

  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final ConstraintLayout bookAuthorBg;

  @NonNull
  public final AppCompatTextView bookAuthorName;

  @NonNull
  public final AppCompatTextView bookAuthorTitle;

  @NonNull
  public final ConstraintLayout bookCslBg;

  @NonNull
  public final ImageFilterView bookIvAuthorPic;

  @NonNull
  public final AppCompatImageView bookIvBack;

  @NonNull
  public final ProductImageView bookIvPic;

  @NonNull
  public final LinearLayout bookOtherEditionsBg;

  @NonNull
  public final ConstraintLayout bookPriceCheckBg;

  @NonNull
  public final AppCompatTextView bookPriceCheckTitle;

  @NonNull
  public final AppCompatTextView bookTvAuthor;

  @NonNull
  public final AppCompatTextView bookTvCode;

  @NonNull
  public final AppCompatTextView bookTvLanguage;

  @NonNull
  public final AppCompatTextView bookTvTitle;

  @NonNull
  public final ConstraintLayout clBottomAction;

  @NonNull
  public final ConstraintLayout clRecommendList;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flProductImage;

  /**
   * A project view class, so bind's cast succeeds only if the layout declares this class, or a
   * subclass of it, at R.id.history_price_layout.
   */
  @NonNull
  public final HistoryPriceLayout historyPriceLayout;

  @NonNull
  public final LinearLayout llEmptyView;

  /**
   * Distinct from the loading field below: this one is found at R.id.ll_loading, the other at
   * R.id.loading, and mixing up the two ids would bind the wrong view or fail the cast.
   */
  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llRetryView;

  @NonNull
  public final ContentLoadingProgressBar loading;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final RecyclerView moreInfoRecycler;

  /**
   * Like actionLayout, this holds a binding built by ButtonGridBinding.bind from the view found at
   * R.id.operate_action_layout, not the view itself.
   */
  @NonNull
  public final ButtonGridBinding operateActionLayout;

  @NonNull
  public final RecyclerView priceRecyclerView;

  /**
   * Typed as LinearLayout to match the cast in bind, whatever its name suggests.
   */
  @NonNull
  public final LinearLayout retryButton;

  @NonNull
  public final RecyclerView rvRecommendList;

  @NonNull
  public final LinearLayout scrollContainer;

  /**
   * scrollView and scrollContainer come from separate ids, R.id.scroll_view and
   * R.id.scroll_container, and are bound independently.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView submitFormButton;

  @NonNull
  public final AppCompatTextView tvBottomAction;

  @NonNull
  public final AppCompatTextView tvOtherEditions;

  @NonNull
  public final AppCompatTextView tvRecommend;

  /**
   * Called only from bind and takes all arguments by position. Eleven of them share the
   * AppCompatTextView type and several share ConstraintLayout, LinearLayout or RecyclerView, so
   * two swapped arguments would still compile and put the wrong view in a field.
   */
  private ActivityScanBookBinding(@NonNull ConstraintLayout rootView, @NonNull CodeExportBinding actionLayout,
      @NonNull FrameLayout bannerAdContainer, @NonNull ConstraintLayout bookAuthorBg,
      @NonNull AppCompatTextView bookAuthorName, @NonNull AppCompatTextView bookAuthorTitle,
      @NonNull ConstraintLayout bookCslBg, @NonNull ImageFilterView bookIvAuthorPic,
      @NonNull AppCompatImageView bookIvBack, @NonNull ProductImageView bookIvPic,
      @NonNull LinearLayout bookOtherEditionsBg, @NonNull ConstraintLayout bookPriceCheckBg,
      @NonNull AppCompatTextView bookPriceCheckTitle, @NonNull AppCompatTextView bookTvAuthor,
      @NonNull AppCompatTextView bookTvCode, @NonNull AppCompatTextView bookTvLanguage,
      @NonNull AppCompatTextView bookTvTitle, @NonNull ConstraintLayout clBottomAction,
      @NonNull ConstraintLayout clRecommendList, @NonNull ConstraintLayout clRoot,
      @NonNull FrameLayout flProductImage, @NonNull HistoryPriceLayout historyPriceLayout,
      @NonNull LinearLayout llEmptyView, @NonNull LinearLayout llLoading,
      @NonNull LinearLayout llRetryView, @NonNull ContentLoadingProgressBar loading,
      @NonNull LottieAnimationView lottie, @NonNull RecyclerView moreInfoRecycler,
      @NonNull ButtonGridBinding operateActionLayout, @NonNull RecyclerView priceRecyclerView,
      @NonNull LinearLayout retryButton, @NonNull RecyclerView rvRecommendList,
      @NonNull LinearLayout scrollContainer, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView submitFormButton, @NonNull AppCompatTextView tvBottomAction,
      @NonNull AppCompatTextView tvOtherEditions, @NonNull AppCompatTextView tvRecommend) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.bannerAdContainer = bannerAdContainer;
    this.bookAuthorBg = bookAuthorBg;
    this.bookAuthorName = bookAuthorName;
    this.bookAuthorTitle = bookAuthorTitle;
    this.bookCslBg = bookCslBg;
    this.bookIvAuthorPic = bookIvAuthorPic;
    this.bookIvBack = bookIvBack;
    this.bookIvPic = bookIvPic;
    this.bookOtherEditionsBg = bookOtherEditionsBg;
    this.bookPriceCheckBg = bookPriceCheckBg;
    this.bookPriceCheckTitle = bookPriceCheckTitle;
    this.bookTvAuthor = bookTvAuthor;
    this.bookTvCode = bookTvCode;
    this.bookTvLanguage = bookTvLanguage;
    this.bookTvTitle = bookTvTitle;
    this.clBottomAction = clBottomAction;
    this.clRecommendList = clRecommendList;
    this.clRoot = clRoot;
    this.flProductImage = flProductImage;
    this.historyPriceLayout = historyPriceLayout;
    this.llEmptyView = llEmptyView;
    this.llLoading = llLoading;
    this.llRetryView = llRetryView;
    this.loading = loading;
    this.lottie = lottie;
    this.moreInfoRecycler = moreInfoRecycler;
    this.operateActionLayout = operateActionLayout;
    this.priceRecyclerView = priceRecyclerView;
    this.retryButton = retryButton;
    this.rvRecommendList = rvRecommendList;
    this.scrollContainer = scrollContainer;
    this.scrollView = scrollView;
    this.submitFormButton = submitFormButton;
    this.tvBottomAction = tvBottomAction;
    this.tvOtherEditions = tvOtherEditions;
    this.tvRecommend = tvRecommend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): with no parent, the root's layout parameters are
   * not resolved against any container, and the result is left detached.
   */
  @NonNull
  public static ActivityScanBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's own root. With true it would
    // return the parent, which bind would then search and cast to ConstraintLayout. Attaching is
    // done by hand below instead.
    View root = inflater.inflate(R.layout.activity_scan_book, parent, false);
    // Passing attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBookBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks run in the order listed, so when several views are missing only the earliest is
    // reported. For example, if both book_tv_code and rvRecommendList are absent, the break
    // happens with id equal to R.id.book_tv_code, and rvRecommendList is never looked up.
    missingId: {
      id = R.id.action_layout;
      // Left as a plain View because the include's root is not stored directly; its type is
      // whatever CodeExportBinding.bind accepts.
      View actionLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }
      // Runs before banner_ad_container is checked, so any exception thrown from this call
      // propagates straight out of bind and never reaches the missingId message below.
      CodeExportBinding actionLayoutBinding = CodeExportBinding.bind(actionLayout);

      id = R.id.banner_ad_container;
      FrameLayout bannerAdContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = R.id.book_author_bg;
      ConstraintLayout bookAuthorBg = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookAuthorBg == null) {
        break missingId;
      }

      id = R.id.book_author_name;
      AppCompatTextView bookAuthorName = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookAuthorName == null) {
        break missingId;
      }

      id = R.id.book_author_title;
      AppCompatTextView bookAuthorTitle = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookAuthorTitle == null) {
        break missingId;
      }

      id = R.id.book_csl_bg;
      ConstraintLayout bookCslBg = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookCslBg == null) {
        break missingId;
      }

      id = R.id.book_iv_author_pic;
      ImageFilterView bookIvAuthorPic = (ImageFilterView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookIvAuthorPic == null) {
        break missingId;
      }

      id = R.id.book_iv_back;
      AppCompatImageView bookIvBack = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookIvBack == null) {
        break missingId;
      }

      id = R.id.book_iv_pic;
      // Cast to a project view class; if the layout puts another class at R.id.book_iv_pic, this
      // throws ClassCastException, not the NullPointerException used for missing ids.
      ProductImageView bookIvPic = (ProductImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookIvPic == null) {
        break missingId;
      }

      id = R.id.book_other_editions_bg;
      LinearLayout bookOtherEditionsBg = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookOtherEditionsBg == null) {
        break missingId;
      }

      id = R.id.book_price_check_bg;
      ConstraintLayout bookPriceCheckBg = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookPriceCheckBg == null) {
        break missingId;
      }

      id = R.id.book_price_check_title;
      AppCompatTextView bookPriceCheckTitle = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookPriceCheckTitle == null) {
        break missingId;
      }

      id = R.id.book_tv_author;
      AppCompatTextView bookTvAuthor = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookTvAuthor == null) {
        break missingId;
      }

      id = R.id.book_tv_code;
      AppCompatTextView bookTvCode = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookTvCode == null) {
        break missingId;
      }

      id = R.id.book_tv_language;
      AppCompatTextView bookTvLanguage = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookTvLanguage == null) {
        break missingId;
      }

      id = R.id.book_tv_title;
      AppCompatTextView bookTvTitle = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookTvTitle == null) {
        break missingId;
      }

      // Id names here mix camelCase and snake_case. Each R.id constant is generated from the
      // layout's android:id, so renaming an id in the layout means changing the matching lookup
      // here too.
      id = R.id.clBottomAction;
      ConstraintLayout clBottomAction = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clBottomAction == null) {
        break missingId;
      }

      id = R.id.clRecommendList;
      ConstraintLayout clRecommendList = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clRecommendList == null) {
        break missingId;
      }

      id = R.id.cl_root;
      ConstraintLayout clRoot = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.fl_product_image;
      FrameLayout flProductImage = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (flProductImage == null) {
        break missingId;
      }

      id = R.id.history_price_layout;
      // Like the other custom-type casts, this relies on the layout declaring HistoryPriceLayout
      // or a subclass at this id.
      HistoryPriceLayout historyPriceLayout = (HistoryPriceLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (historyPriceLayout == null) {
        break missingId;
      }

      id = R.id.ll_empty_view;
      LinearLayout llEmptyView = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.ll_retry_view;
      LinearLayout llRetryView = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llRetryView == null) {
        break missingId;
      }

      // This is R.id.loading, distinct from R.id.ll_loading checked just above; both must be
      // present in the layout.
      id = R.id.loading;
      ContentLoadingProgressBar loading = (ContentLoadingProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.lottie;
      // LottieAnimationView comes from the Lottie library; the cast requires the layout to declare
      // that class at R.id.lottie.
      LottieAnimationView lottie = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.more_info_recycler;
      RecyclerView moreInfoRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (moreInfoRecycler == null) {
        break missingId;
      }

      id = R.id.operate_action_layout;
      // Handled like action_layout: found as a plain View, then wrapped before price_recycler_view
      // is checked.
      View operateActionLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (operateActionLayout == null) {
        break missingId;
      }
      // Any exception thrown inside ButtonGridBinding.bind leaves bind directly, not through the
      // missingId message.
      ButtonGridBinding operateActionLayoutBinding = ButtonGridBinding.bind(operateActionLayout);

      id = R.id.price_recycler_view;
      RecyclerView priceRecyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (priceRecyclerView == null) {
        break missingId;
      }

      id = R.id.retry_button;
      LinearLayout retryButton = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.rvRecommendList;
      RecyclerView rvRecommendList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendList == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      LinearLayout scrollContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.submit_form_button;
      AppCompatTextView submitFormButton = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (submitFormButton == null) {
        break missingId;
      }

      id = R.id.tvBottomAction;
      AppCompatTextView tvBottomAction = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvBottomAction == null) {
        break missingId;
      }

      id = R.id.tv_other_editions;
      AppCompatTextView tvOtherEditions = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvOtherEditions == null) {
        break missingId;
      }

      id = R.id.tvRecommend;
      AppCompatTextView tvRecommend = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. The root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout, and that happens only
      // after all thirty-seven lookups have succeeded.
      return new ActivityScanBookBinding((ConstraintLayout) rootView, actionLayoutBinding, bannerAdContainer,
          bookAuthorBg, bookAuthorName, bookAuthorTitle, bookCslBg, bookIvAuthorPic, bookIvBack,
          bookIvPic, bookOtherEditionsBg, bookPriceCheckBg, bookPriceCheckTitle, bookTvAuthor,
          bookTvCode, bookTvLanguage, bookTvTitle, clBottomAction, clRecommendList, clRoot,
          flProductImage, historyPriceLayout, llEmptyView, llLoading, llRetryView, loading, lottie,
          moreInfoRecycler, operateActionLayoutBinding, priceRecyclerView, retryButton,
          rvRecommendList, scrollContainer, scrollView, submitFormButton, tvBottomAction,
          tvOtherEditions, tvRecommend);
    }
    // Reached only through a break, so id holds the first failing constant. getResourceName gives
    // the package:type/entry form; a missing tvRecommend, for example, yields a message ending in
    // id/tvRecommend.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
