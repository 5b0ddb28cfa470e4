/*
 * Binds the item_food_positives layout, a ConstraintLayout holding a RecyclerView and a text view,
 * to two typed fields; inflate creates the layout and bind looks up both views, throwing with the
 * id's name if either is absent.
 */
package quina;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.easy.scan.qr.code.barcode.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFoodPositivesBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the id item_food_positives_rv_recycler_view. The field name is shorter than the id,
   * so search by the id when changing the layout.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Found by the id item_food_positives_tv_title.
   */
  @NonNull
  public final AppCompatTextView title;

  private ItemFoodPositivesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoodPositivesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout root. Attaching by hand needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_food_positives, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodPositivesBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and report it.
    int id;
    // The RecyclerView is looked up first, so when both ids are absent the message names
    // item_food_positives_rv_recycler_view.
    missingId: {
      id = R.id.item_food_positives_rv_recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.item_food_positives_tv_title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemFoodPositivesBinding((ConstraintLayout) rootView, recyclerView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
