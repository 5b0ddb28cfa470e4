/*
 * Holds typed references to the views of the activity_purchase layout so callers avoid repeated id
 * lookups. inflate builds the tree from that layout and hands its root to bind. bind finds each
 * child by id, casts it, and passes all of them to the private constructor, so a binding only
 * exists once every required view was found. The root must be a ConstraintLayout, and it serves
 * both as getRoot() and as contentLayout. Fields are final and set once, so one binding describes
 * one inflated tree and has to be rebuilt for another.
 */
package quina;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.easy.scan.qr.code.barcode.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityPurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final LinearLayout headView;

  @NonNull
  public final LinearLayout infoLayout;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot() refer to
   * one view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView backIcon;

  /**
   * Typed only as View, so bind applies no cast to it and any view class under that id is
   * accepted.
   */
  @NonNull
  public final View backgroundView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView purchaseButton;

  @NonNull
  public final AppCompatTextView privacyText;

  @NonNull
  public final AppCompatTextView restoreText;

  @NonNull
  public final AppCompatTextView termsText;

  @NonNull
  public final AppCompatTextView subTip1Text;

  @NonNull
  public final AppCompatTextView tipText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Private so that instances come only from bind, after each lookup has succeeded; the arguments
   * are stored without further checks.
   */
  private ActivityPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView descriptionText, @NonNull LinearLayout headView,
      @NonNull LinearLayout infoLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatImageView backIcon, @NonNull View backgroundView,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView purchaseButton,
      @NonNull AppCompatTextView privacyText, @NonNull AppCompatTextView restoreText,
      @NonNull AppCompatTextView termsText, @NonNull AppCompatTextView subTip1Text,
      @NonNull AppCompatTextView tipText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.headView = headView;
    this.infoLayout = infoLayout;
    this.contentLayout = contentLayout;
    this.backIcon = backIcon;
    this.backgroundView = backgroundView;
    this.recyclerView = recyclerView;
    this.purchaseButton = purchaseButton;
    this.privacyText = privacyText;
    this.restoreText = restoreText;
    this.termsText = termsText;
    this.subTip1Text = subTip1Text;
    this.tipText = tipText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_* attributes are not resolved against any
    // container and nothing is attached; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the call returns the layout's own root rather
    // than parent, which is what bind needs. A non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_purchase, parent, false);
    // The add happens here instead, so parent must be non-null whenever attachToParent is true,
    // since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Thirteen lookups run in field order. The first null stops the walk and its name goes into the
   * message; the fields after it are never looked up.
   */
  @NonNull
  public static ActivityPurchaseBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.description_text;
      // findChildViewById yields null when no view with the id is found, which leads to the break.
      // A view found with a different class makes the cast throw ClassCastException instead of
      // reaching the missing-view error.
      AppCompatTextView descriptionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.head_view;
      LinearLayout headView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      // A cast of the root, not a lookup: it cannot break out, and id keeps the info_layout value
      // until the next assignment.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.purchase_iv_back;
      AppCompatImageView backIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.purchase_iv_bg;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.purchase_rv_recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.purchase_tv_button;
      AppCompatTextView purchaseButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (purchaseButton == null) {
        break missingId;
      }

      id = R.id.purchase_tv_privacy;
      AppCompatTextView privacyText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.purchase_tv_restore;
      AppCompatTextView restoreText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (restoreText == null) {
        break missingId;
      }

      id = R.id.purchase_tv_terms;
      AppCompatTextView termsText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      id = R.id.tv_sub_tip1;
      AppCompatTextView subTip1Text = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subTip1Text == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tipText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. The root cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityPurchaseBinding((ConstraintLayout) rootView, descriptionText, headView,
          infoLayout, contentLayout, backIcon, backgroundView, recyclerView, purchaseButton,
          privacyText, restoreText, termsText, subTip1Text, tipText, titleText);
    }
    // Turns the numeric id into its package-qualified resource name so the message names the
    // missing view. For example, if only tv_title is absent, id still holds it here and the text
    // ends in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
