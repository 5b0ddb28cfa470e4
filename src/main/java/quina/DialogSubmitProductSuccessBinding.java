/*
 * Binds the submit-product success dialog, whose only required child is the confirm button.
 * inflate expands dialog_submit_product_success, and bind checks that button and wraps the root.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSubmitProductSuccessBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView confirmButton;

    private DialogSubmitProductSuccessBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView confirmButton) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSubmitProductSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, supplies layout params only; attaching waits for addView, which
        // needs parent to be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_submit_product_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSubmitProductSuccessBinding bind(@NonNull View rootView) {
        // With a single required view the check is done inline, without the labeled block the
        // other bindings use, but the failure message has the same form.
        AppCompatTextView confirmButton = ViewBindings.findChildViewById(rootView, R.id.confirm_button);
        if (confirmButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.confirm_button)));
        }

        // Throws ClassCastException if the root is not a ConstraintLayout.
        return new DialogSubmitProductSuccessBinding((ConstraintLayout) rootView, confirmButton);
    }
}
