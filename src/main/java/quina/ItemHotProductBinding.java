/*
 * Binds the item_hot_product layout under a ConstraintLayout root: a product image, a score image,
 * a food score text, two texts of the CustomScoreTextView type and a type text. Only the
 * three-argument inflate exists. It inflates and then calls bind, which checks the six children in
 * order and builds the binding once all are found, so no field is ever null.
 */
package quina;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.easy.scan.qr.code.barcode.R;
import com.easy.scan.wallet.widget.CustomScoreImageView;
import com.easy.scan.wallet.widget.CustomScoreTextView;
import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemHotProductBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from iv_hot_product and cast to Material's ShapeableImageView.
     */
    @NonNull
    public final ShapeableImageView hotProductImage;

    /**
     * Filled from iv_nutrition. The element must be a CustomScoreImageView or a subclass, or the
     * cast in bind fails.
     */
    @NonNull
    public final CustomScoreImageView nutritionImage;

    @NonNull
    public final AppCompatTextView tvFoodScore;

    /**
     * tvNova and tvNutriscoreGrade share the CustomScoreTextView type, while tvFoodScore and
     * tvType are plain AppCompatTextView.
     */
    @NonNull
    public final CustomScoreTextView tvNova;

    @NonNull
    public final CustomScoreTextView tvNutriscoreGrade;

    @NonNull
    public final AppCompatTextView tvType;

    /**
     * Private. bind is the only caller, and every argument has passed a null check there.
     */
    private ItemHotProductBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView hotProductImage,
            @NonNull CustomScoreImageView nutritionImage, @NonNull AppCompatTextView tvFoodScore,
            @NonNull CustomScoreTextView tvNova, @NonNull CustomScoreTextView tvNutriscoreGrade,
            @NonNull AppCompatTextView tvType) {
        this.rootView = rootView;
        this.hotProductImage = hotProductImage;
        this.nutritionImage = nutritionImage;
        this.tvFoodScore = tvFoodScore;
        this.tvNova = tvNova;
        this.tvNutriscoreGrade = tvNutriscoreGrade;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHotProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. When attachToParent is true the root is added by
        // hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_hot_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHotProductBinding bind(@NonNull View rootView) {
        // Stops at the first required child that is missing and reports its ID.
        int id;
        // The checks run the two image IDs first, then tvFoodScore, tvNova, tvNutriscoreGrade and
        // tv_type. Example: a layout lacking iv_nutrition and tvNova reports iv_nutrition, the
        // second check.
        missingId: {
            id = R.id.iv_hot_product;
            ShapeableImageView hotProductImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (hotProductImage == null) {
                break missingId;
            }

            id = R.id.iv_nutrition;
            CustomScoreImageView nutritionImage = (CustomScoreImageView) ViewBindings.findChildViewById(rootView, id);
            if (nutritionImage == null) {
                break missingId;
            }

            id = R.id.tvFoodScore;
            AppCompatTextView tvFoodScore = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFoodScore == null) {
                break missingId;
            }

            id = R.id.tvNova;
            CustomScoreTextView tvNova = (CustomScoreTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNova == null) {
                break missingId;
            }

            id = R.id.tvNutriscoreGrade;
            CustomScoreTextView tvNutriscoreGrade = (CustomScoreTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNutriscoreGrade == null) {
                break missingId;
            }

            id = R.id.tv_type;
            AppCompatTextView tvType = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            // The root cast happens last, so a root of another type throws ClassCastException only
            // when all six children are present.
            return new ItemHotProductBinding((ConstraintLayout) rootView, hotProductImage,
                    nutritionImage, tvFoodScore, tvNova, tvNutriscoreGrade, tvType);
        }
        // getResourceName gives the package:type/entry name of the ID that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
