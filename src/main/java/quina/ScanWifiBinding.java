/*
 * Binds the fragment_scan_wifi layout, whose views include Wi-Fi name and password labels, each
 * with a copy label, an image, a Lottie view and a barcode button. inflate expands the layout, and
 * bind checks ten ids in a fixed order, wrapping the included title layout in a nested
 * TitleBarBinding along the way. bind leaves the labeled block at the first missing id, so the
 * error names that id. The root is a LinearLayout, and all fields are set once in the constructor.
 */
package quina;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bytejour.scan.wallet.widget.RoundImageView;
import com.easy.scan.qr.code.barcode.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScanWifiBinding implements ViewBinding {
    /**
     * bind casts the root to LinearLayout, so the layout's top view must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout wifiNameBg;

    @NonNull
    public final FrameLayout wifiPasswordBg;

    @NonNull
    public final LottieAnimationView lottieView;

    /**
     * Holds a binding object rather than a view; bind builds it from the included layout.
     */
    @NonNull
    public final TitleBarBinding titleLayout;

    @NonNull
    public final RoundImageView wifiImage;

    @NonNull
    public final AppCompatTextView wifiName;

    @NonNull
    public final AppCompatTextView wifiNameCopy;

    /**
     * wifiPassword and wifiPasswordCopy are separate required views. bind fills neither, so the
     * caller sets the password text.
     */
    @NonNull
    public final AppCompatTextView wifiPassword;

    @NonNull
    public final AppCompatTextView wifiPasswordCopy;

    @NonNull
    public final AppCompatTextView barcodeButton;

    private ScanWifiBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout wifiNameBg,
            @NonNull FrameLayout wifiPasswordBg, @NonNull LottieAnimationView lottieView,
            @NonNull TitleBarBinding titleLayout, @NonNull RoundImageView wifiImage,
            @NonNull AppCompatTextView wifiName, @NonNull AppCompatTextView wifiNameCopy,
            @NonNull AppCompatTextView wifiPassword, @NonNull AppCompatTextView wifiPasswordCopy,
            @NonNull AppCompatTextView barcodeButton) {
        this.rootView = rootView;
        this.wifiNameBg = wifiNameBg;
        this.wifiPasswordBg = wifiPasswordBg;
        this.lottieView = lottieView;
        this.titleLayout = titleLayout;
        this.wifiImage = wifiImage;
        this.wifiName = wifiName;
        this.wifiNameCopy = wifiNameCopy;
        this.wifiPassword = wifiPassword;
        this.wifiPasswordCopy = wifiPasswordCopy;
        this.barcodeButton = barcodeButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScanWifiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing a container with false gives the root its params from that container and leaves
        // attaching to the caller; true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_scan_wifi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScanWifiBinding bind(@NonNull View rootView) {
        // The first id whose view is not found is reported after the block.
        int id;
        missingId: {
            // The two background frames are checked first, then the Lottie view, so their ids come
            // first in the error message, ahead of the title and text views.
            id = R.id.scan_fl_qrcode_wifi_name_bg;
            FrameLayout wifiNameBg = ViewBindings.findChildViewById(rootView, id);
            if (wifiNameBg == null) {
                break missingId;
            }

            id = R.id.scan_fl_qrcode_wifi_password_bg;
            FrameLayout wifiPasswordBg = ViewBindings.findChildViewById(rootView, id);
            if (wifiPasswordBg == null) {
                break missingId;
            }

            id = R.id.scan_image_lottie_view;
            LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            // The included title layout is looked up as a plain View here. Its own views are
            // resolved by TitleBarBinding.bind.
            id = R.id.scan_include_qrcode_title_layout;
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            // A view missing inside the included layout throws from
            // TitleBarBinding.bind, not from the labeled block of this method.
            TitleBarBinding binding_titleLayout = TitleBarBinding.bind(titleLayout);

            id = R.id.scan_iv_qrcode_wifi_img;
            RoundImageView wifiImage = ViewBindings.findChildViewById(rootView, id);
            if (wifiImage == null) {
                break missingId;
            }

            id = R.id.scan_tv_qrcode_wifi_name;
            AppCompatTextView wifiName = ViewBindings.findChildViewById(rootView, id);
            if (wifiName == null) {
                break missingId;
            }

            id = R.id.scan_tv_qrcode_wifi_name_copy;
            AppCompatTextView wifiNameCopy = ViewBindings.findChildViewById(rootView, id);
            if (wifiNameCopy == null) {
                break missingId;
            }

            id = R.id.scan_tv_qrcode_wifi_password;
            AppCompatTextView wifiPassword = ViewBindings.findChildViewById(rootView, id);
            if (wifiPassword == null) {
                break missingId;
            }

            id = R.id.scan_tv_qrcode_wifi_password_copy;
            AppCompatTextView wifiPasswordCopy = ViewBindings.findChildViewById(rootView, id);
            if (wifiPasswordCopy == null) {
                break missingId;
            }

            // The last id checked; its absence is reported only when every earlier view, the title
            // layout included, was found.
            id = R.id.tv_barcode_button;
            AppCompatTextView barcodeButton = ViewBindings.findChildViewById(rootView, id);
            if (barcodeButton == null) {
                break missingId;
            }

            // The TitleBarBinding, not the raw included view, is stored in titleLayout.
            return new ScanWifiBinding((LinearLayout) rootView, wifiNameBg, wifiPasswordBg,
                    lottieView, binding_titleLayout, wifiImage, wifiName, wifiNameCopy,
                    wifiPassword, wifiPasswordCopy, barcodeButton);
        }
        // id still holds the failed lookup, and getResourceName turns it into the full resource
        // name; a missing name copy label, for example, yields one ending in
        // ":id/scan_tv_qrcode_wifi_name_copy".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
