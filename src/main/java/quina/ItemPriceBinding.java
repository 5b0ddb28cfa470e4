/*
 * Binds the item_price layout: a type image, a plain line view, a loading bar, and description,
 * price and type texts, all under a ConstraintLayout root. Its single inflate overload inflates
 * and then calls bind. bind resolves the six children in a fixed order and returns a binding only
 * when every one is found.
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

public final class ItemPriceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from iv_type, not from an ID named after the field.
     */
    @NonNull
    public final ImageFilterView typeImage;

    /**
     * Plain View with no cast, so any widget under line satisfies the lookup.
     */
    @NonNull
    public final View line;

    @NonNull
    public final ContentLoadingProgressBar loading;

    @NonNull
    public final AppCompatTextView tvDesc;

    @NonNull
    public final AppCompatTextView tvPrice;

    @NonNull
    public final AppCompatTextView tvType;

    /**
     * Private and reached only from bind, after all six lookups have passed.
     */
    private ItemPriceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageFilterView typeImage,
            @NonNull View line, @NonNull ContentLoadingProgressBar loading,
            @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvPrice,
            @NonNull AppCompatTextView tvType) {
        this.rootView = rootView;
        this.typeImage = typeImage;
        this.line = line;
        this.loading = loading;
        this.tvDesc = tvDesc;
        this.tvPrice = tvPrice;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPriceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the parent only lends layout params. Attaching is done
        // below and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_price, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPriceBinding bind(@NonNull View rootView) {
        // Stops at the first required child that is missing and reports its ID.
        int id;
        // The order is iv_type, line, loading, tv_desc, tv_price, tv_type. Example: with line and
        // loading both absent, the break at line fires first and the message names line.
        missingId: {
            id = R.id.iv_type;
            ImageFilterView typeImage = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
            if (typeImage == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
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

            // The root cast follows all six lookups, so a root that is not a ConstraintLayout
            // throws ClassCastException only when nothing is missing.
            return new ItemPriceBinding((ConstraintLayout) rootView, typeImage, line, loading,
                    tvDesc, tvPrice, tvType);
        }
        // getResourceName maps the failing ID to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
