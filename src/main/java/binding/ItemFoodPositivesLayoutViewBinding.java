/*
 * Binds a list item layout with seven required children: an icon, a CustomOvalView, grams, id and
 * description text views, an image view and a plain divider view. bind looks them up in a fixed
 * order and builds the binding only when every one is found. The first missing id stops the search
 * and is reported by name in a NullPointerException.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.easy.scan.qr.code.barcode.R;
import com.easy.scan.wallet.widget.CustomOvalView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFoodPositivesLayoutViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final CustomOvalView ovalView;

  @NonNull
  public final AppCompatTextView grams;

  @NonNull
  public final AppCompatTextView idText;

  @NonNull
  public final AppCompatImageView foodView;

  @NonNull
  public final AppCompatTextView desc;

  /**
   * Typed as a plain View, so no widget type is assumed for the line; any view with the view_line
   * id satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private ItemFoodPositivesLayoutViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull CustomOvalView ovalView,
      @NonNull AppCompatTextView grams, @NonNull AppCompatTextView idText,
      @NonNull AppCompatImageView foodView, @NonNull AppCompatTextView desc,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.icon = icon;
    this.ovalView = ovalView;
    this.grams = grams;
    this.idText = idText;
    this.foodView = foodView;
    this.desc = desc;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoodPositivesLayoutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the item root as the result while still taking layout params from
    // parent; true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_food_positives_layout_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodPositivesLayoutViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set.
    int id;
    missingId: {
      // The seven lookups run in field order. For example, if icon and ovalView are found but the
      // grams view is absent, id is left at item_food_positives_tv_grams and the remaining four
      // are never searched.
      id = R.id.item_food_positives_iv_icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.item_food_positives_oval_view;
      CustomOvalView ovalView = ViewBindings.findChildViewById(rootView, id);
      if (ovalView == null) {
        break missingId;
      }

      id = R.id.item_food_positives_tv_grams;
      AppCompatTextView grams = ViewBindings.findChildViewById(rootView, id);
      if (grams == null) {
        break missingId;
      }

      id = R.id.item_food_positives_tv_id;
      AppCompatTextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      // The field name foodView and the id item_food_positives_view differ; a failure message
      // shows the id, not the field name.
      id = R.id.item_food_positives_view;
      AppCompatImageView foodView = ViewBindings.findChildViewById(rootView, id);
      if (foodView == null) {
        break missingId;
      }

      // tv_desc and view_line carry no item prefix, but the search is scoped to rootView's
      // subtree, so views with those ids in other layouts do not match.
      id = R.id.tv_desc;
      AppCompatTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemFoodPositivesLayoutViewBinding((ConstraintLayout) rootView, icon, ovalView,
          grams, idText, foodView, desc, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
