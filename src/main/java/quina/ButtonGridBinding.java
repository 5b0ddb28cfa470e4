/*
 * Gives typed access to four LinearLayout children inside an already-inflated view. There is no
 * inflate method, so callers pass a view they created elsewhere to bind. bind looks the four ids
 * up in field order. It either returns a binding holding all of them or throws, naming the first
 * id it could not find.
 */
package quina;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.easy.scan.qr.code.barcode.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ButtonGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout countButton;

  @NonNull
  public final LinearLayout createButton;

  @NonNull
  public final LinearLayout ingredientButton;

  @NonNull
  public final LinearLayout scanItemButton;

  /**
   * Reachable only through bind, so every field is non-null once constructed.
   */
  private ButtonGridBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout countButton,
      @NonNull LinearLayout createButton, @NonNull LinearLayout ingredientButton,
      @NonNull LinearLayout scanItemButton) {
    this.rootView = rootView;
    this.countButton = countButton;
    this.createButton = createButton;
    this.ingredientButton = ingredientButton;
    this.scanItemButton = scanItemButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonGridBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.count_button;
      // Each child is cast to LinearLayout; a found view of another class throws
      // ClassCastException rather than the missing-view error.
      LinearLayout countButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (countButton == null) {
        break missingId;
      }

      id = R.id.create_button;
      LinearLayout createButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.ingredient_button;
      LinearLayout ingredientButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ingredientButton == null) {
        break missingId;
      }

      id = R.id.scan_item_button;
      LinearLayout scanItemButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (scanItemButton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a LinearLayout.
      return new ButtonGridBinding((LinearLayout) rootView, countButton, createButton,
          ingredientButton, scanItemButton);
    }
    // getResourceName gives the package-qualified name, so a missing scan_item_button appears in
    // the message as a name ending in id/scan_item_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
