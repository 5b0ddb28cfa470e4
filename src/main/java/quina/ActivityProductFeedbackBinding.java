/*
 * Binds the product feedback form layout to typed references for its toolbar, product-type row,
 * photo list, two text inputs and submit button. inflate expands
 * R.layout.activity_product_feedback and delegates to bind, which is also callable on an existing
 * view. bind checks eight required children in a fixed order and either builds the holder or
 * throws a NullPointerException naming the first absent id. After construction the fields never
 * change, so a binding stays tied to the one view tree it was made from.
 */
package quina;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.easy.scan.qr.code.barcode.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityProductFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final FrameLayout toolbarLayout;

  @NonNull
  public final FrameLayout productTypeLayout;

  @NonNull
  public final RecyclerView photoRecyclerView;

  @NonNull
  public final AppCompatEditText productDescEdit;

  @NonNull
  public final AppCompatEditText productNameEdit;

  @NonNull
  public final AppCompatTextView submitButton;

  @NonNull
  public final AppCompatTextView productTypeText;

  private ActivityProductFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView backButton,
      @NonNull FrameLayout toolbarLayout, @NonNull FrameLayout productTypeLayout,
      @NonNull RecyclerView photoRecyclerView, @NonNull AppCompatEditText productDescEdit,
      @NonNull AppCompatEditText productNameEdit, @NonNull AppCompatTextView submitButton,
      @NonNull AppCompatTextView productTypeText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.toolbarLayout = toolbarLayout;
    this.productTypeLayout = productTypeLayout;
    this.photoRecyclerView = photoRecyclerView;
    this.productDescEdit = productDescEdit;
    this.productNameEdit = productNameEdit;
    this.submitButton = submitButton;
    this.productTypeText = productTypeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent yields layout params suited to that container without
    // attaching. The explicit addView then attaches only on request. A null parent with
    // attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.activity_product_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductFeedbackBinding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first one missing.
    int id;
    // Only one missing id is ever reported. For example, if both product_desc_edit and
    // submit_button are absent, the block is left with id still set to product_desc_edit, and
    // submit_button is never searched.
    missingId: {
      id = R.id.back_button;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.fl_tool_bar;
      FrameLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.ll_product_type;
      FrameLayout productTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (productTypeLayout == null) {
        break missingId;
      }

      id = R.id.photo_recycler_view;
      RecyclerView photoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (photoRecyclerView == null) {
        break missingId;
      }

      id = R.id.product_desc_edit;
      AppCompatEditText productDescEdit = ViewBindings.findChildViewById(rootView, id);
      if (productDescEdit == null) {
        break missingId;
      }

      id = R.id.product_name_edit;
      AppCompatEditText productNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (productNameEdit == null) {
        break missingId;
      }

      id = R.id.submit_button;
      AppCompatTextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.tv_product_type;
      AppCompatTextView productTypeText = ViewBindings.findChildViewById(rootView, id);
      if (productTypeText == null) {
        break missingId;
      }

      // Each argument was checked non-null above, which is what backs the @NonNull marks on the
      // fields. The ConstraintLayout cast throws ClassCastException if the root is some other
      // type.
      return new ActivityProductFeedbackBinding((ConstraintLayout) rootView, backButton, toolbarLayout,
          productTypeLayout, photoRecyclerView, productDescEdit, productNameEdit, submitButton,
          productTypeText);
    }
    // getResourceName converts the numeric id into its full package:type/entry name for the
    // message. It throws Resources.NotFoundException instead if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
