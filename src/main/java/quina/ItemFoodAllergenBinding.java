/*
 * Binds one item_food_allergen row, pairing a title label with a nested RecyclerView. inflate
 * expands the layout, and bind requires both ids under the root. It has the same shape as the
 * food-tag row but its own layout and ids, so the two can change independently.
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

public final class ItemFoodAllergenBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Only the reference is stored; the adapter, layout manager and items all come from the
     * caller.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView titleText;

    private ItemFoodAllergenBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFoodAllergenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is false, parent is used only for the row's layout params; when it
        // is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_food_allergen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFoodAllergenBinding bind(@NonNull View rootView) {
        // The first id whose view is not found is reported after the block.
        int id;
        missingId: {
            id = R.id.item_food_allergen_rv_recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Reached only after the recycler lookup succeeded, so a missing title reports
            // item_food_allergen_tv_title.
            id = R.id.item_food_allergen_tv_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Casting fails with ClassCastException if the row's top view is not a
            // ConstraintLayout.
            return new ItemFoodAllergenBinding((ConstraintLayout) rootView, recyclerView, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
