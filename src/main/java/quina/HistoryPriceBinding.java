/*
 * Wraps a history-price section that is already inflated. bind looks up six required views under
 * the given root: a container layout, a LineChatView chart, a Lottie animation, two text labels
 * and an unlock button. Unlike the other bindings there is no inflate method, so the caller must
 * obtain the root view elsewhere, and the root is kept as a plain View without any cast.
 */
package quina;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.easy.scan.qr.code.barcode.R;
import com.easy.scan.wallet.historyprice.LineChatView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HistoryPriceBinding implements ViewBinding {
    /**
     * Held as View rather than a layout type because bind never casts it; any view that contains
     * the six ids is accepted.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ConstraintLayout priceLayout;

    @NonNull
    public final LineChatView priceChart;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final AppCompatTextView historyPriceText;

    @NonNull
    public final AppCompatTextView priceRateText;

    @NonNull
    public final LinearLayout unlockButton;

    private HistoryPriceBinding(@NonNull View rootView, @NonNull ConstraintLayout priceLayout,
            @NonNull LineChatView priceChart, @NonNull LottieAnimationView lottieView,
            @NonNull AppCompatTextView historyPriceText, @NonNull AppCompatTextView priceRateText,
            @NonNull LinearLayout unlockButton) {
        this.rootView = rootView;
        this.priceLayout = priceLayout;
        this.priceChart = priceChart;
        this.lottieView = lottieView;
        this.historyPriceText = historyPriceText;
        this.priceRateText = priceRateText;
        this.unlockButton = unlockButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HistoryPriceBinding bind(@NonNull View rootView) {
        // The first id whose view is not found is reported after the block.
        int id;
        missingId: {
            id = R.id.cl_history_price;
            ConstraintLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
            if (priceLayout == null) {
                break missingId;
            }

            id = R.id.line_chart;
            // Looked up by id and stored as is. bind sets no data on it, so the caller fills the
            // chart.
            LineChatView priceChart = ViewBindings.findChildViewById(rootView, id);
            if (priceChart == null) {
                break missingId;
            }

            id = R.id.lottie;
            LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            id = R.id.tv_history_price;
            AppCompatTextView historyPriceText = ViewBindings.findChildViewById(rootView, id);
            if (historyPriceText == null) {
                break missingId;
            }

            // The resource id is spelled tv_price_rante; the field name does not change it, so
            // renaming the layout id means editing this line.
            id = R.id.tv_price_rante;
            AppCompatTextView priceRateText = ViewBindings.findChildViewById(rootView, id);
            if (priceRateText == null) {
                break missingId;
            }

            id = R.id.unlock_button;
            LinearLayout unlockButton = ViewBindings.findChildViewById(rootView, id);
            if (unlockButton == null) {
                break missingId;
            }

            // rootView is passed through unchanged, so getRoot returns exactly the view the caller
            // gave to bind.
            return new HistoryPriceBinding(rootView, priceLayout, priceChart, lottieView,
                    historyPriceText, priceRateText, unlockButton);
        }
        // Names whichever of the six ids failed first, in the order cl_history_price, line_chart,
        // lottie, tv_history_price, tv_price_rante, unlock_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
