/*
 * Binds the purchase-success dialog layout. inflate builds the dialog_purchase_success tree and
 * passes its root to bind, which requires the confirm button, logo image, description text and
 * title text, and fails on the first one it cannot find. Only the three-argument inflate is
 * offered, so callers must state a parent, possibly null, and whether to attach.
 */
package quina;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.easy.scan.qr.code.barcode.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPurchaseSuccessBinding implements ViewBinding {
    /**
     * Cast from the bound view, so the dialog's layout must have a ConstraintLayout at the top.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView confirmButton;

    @NonNull
    public final AppCompatImageView logoImage;

    @NonNull
    public final AppCompatTextView descText;

    @NonNull
    public final AppCompatTextView titleText;

    private DialogPurchaseSuccessBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView confirmButton, @NonNull AppCompatImageView logoImage,
            @NonNull AppCompatTextView descText, @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.logoImage = logoImage;
        this.descText = descText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPurchaseSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the inflater returns this layout's root and only borrows parent
        // for layout params; a true attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.dialog_purchase_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPurchaseSuccessBinding bind(@NonNull View rootView) {
        // The first id whose view is not found is reported after the block.
        int id;
        missingId: {
            // Ids are checked in this order, so if several are absent the message names the
            // earliest: confirm_button before iv_logo, and so on.
            id = R.id.confirm_button;
            AppCompatTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            AppCompatTextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; any null lookup leaves the block
            // before this line.
            return new DialogPurchaseSuccessBinding((ConstraintLayout) rootView, confirmButton,
                    logoImage, descText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
