/*
 * Binds the item_food_price_layout_view layout: a type image, a loading bar, description, price
 * and type texts, and a plain view under view_line, all under a ConstraintLayout root. inflate
 * builds the tree and passes it to bind. bind resolves the six children in a fixed order and
 * constructs the binding only when all are present, so every public field is non-null after a
 * successful call.
 */
package quina;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.easy.scan.qr.code.barcode.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemFoodPriceLayoutViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from iv_type, so the field name and the layout ID differ.
     */
    @NonNull
    public final ImageFilterView typeImage;

    /**
     * A ContentLoadingProgressBar from the core library, so the element under loading must be that
     * class.
     */
    @NonNull
    public final ContentLoadingProgressBar loading;

    @NonNull
    public final AppCompatTextView tvDesc;

    @NonNull
    public final AppCompatTextView tvPrice;

    @NonNull
    public final AppCompatTextView tvType;

    /**
     * Plain View with no cast, so any widget type under view_line is accepted.
     */
    @NonNull
    public final View viewLine;

    /**
     * Private. bind is the only caller and has null-checked every argument.
     */
    private ItemFoodPriceLayoutViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageFilterView typeImage, @NonNull ContentLoadingProgressBar loading,
            @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvPrice,
            @NonNull AppCompatTextView tvType, @NonNull View viewLine) {
        this.rootView = rootView;
        this.typeImage = typeImage;
        this.loading = loading;
        this.tvDesc = tvDesc;
        this.tvPrice = tvPrice;
        this.tvType = tvType;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFoodPriceLayoutViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params. attachToParent true
        // then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.item_food_price_layout_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFoodPriceLayoutViewBinding bind(@NonNull View rootView) {
        // Stops at the first required child that is missing and reports its ID.
        int id;
        // The order is iv_type, loading, tv_desc, tv_price, tv_type, view_line. Example: if
        // tv_price and view_line are both missing, the break at tv_price fires first and only that
        // ID is reported.
        missingId: {
            id = R.id.iv_type;
            ImageFilterView typeImage = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
            if (typeImage == null) {
                break missingId;
            }

            id = R.id.loading;
            ContentLoadingProgressBar loading = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            AppCompatTextView tvDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_price;
            AppCompatTextView tvPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_type;
            AppCompatTextView tvType = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // The root is cast last, so a wrong root type surfaces as ClassCastException only when
            // all six children were found.
            return new ItemFoodPriceLayoutViewBinding((ConstraintLayout) rootView, typeImage,
                    loading, tvDesc, tvPrice, tvType, viewLine);
        }
        // getResourceName turns the failing ID into its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
