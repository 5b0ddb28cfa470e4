/*
 * Binds the history list screen's views into typed fields. inflate turns activity_history_list
 * into a view tree, and bind looks up six required ids under that root and hands them to the
 * private constructor. Both inflate overloads end in bind, so the same missing-view check runs
 * whether the caller inflates here or passes a root that is already inflated. The instance only
 * holds references, and its fields never change after construction.
 */
package quina;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.easy.scan.qr.code.barcode.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of activity_history_list: the banner ad container, a content container and the
 * history action row with its delete, select-all and share buttons.
 */
public final class ActivityHistoryListBinding implements ViewBinding {
    /**
     * bind casts the root to ConstraintLayout, so a layout whose top view is another type fails
     * with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout bannerAdContainer;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final LinearLayout deleteHistoryButton;

    @NonNull
    public final LinearLayout historyActionView;

    /**
     * Typed as a plain View, unlike its sibling buttons, so the layout may use any view type for
     * this id.
     */
    @NonNull
    public final View selectAllButton;

    @NonNull
    public final LinearLayout shareHistoryButton;

    private ActivityHistoryListBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout bannerAdContainer, @NonNull FrameLayout container,
            @NonNull LinearLayout deleteHistoryButton, @NonNull LinearLayout historyActionView,
            @NonNull View selectAllButton, @NonNull LinearLayout shareHistoryButton) {
        this.rootView = rootView;
        this.bannerAdContainer = bannerAdContainer;
        this.container = container;
        this.deleteHistoryButton = deleteHistoryButton;
        this.historyActionView = historyActionView;
        this.selectAllButton = selectAllButton;
        this.shareHistoryButton = shareHistoryButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached, so
        // the caller must place getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHistoryListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns this layout's root rather than the
        // parent, and parent only supplies layout params; attaching happens separately below.
        View root = inflater.inflate(R.layout.activity_history_list, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this line throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHistoryListBinding bind(@NonNull View rootView) {
        // The first id whose view is not found is reported after the block.
        int id;
        missingId: {
            id = R.id.banner_ad_container;
            FrameLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerAdContainer == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // The action row and its three buttons are all required. The layout has to keep all
            // four ids even if the row is hidden.
            id = R.id.delete_history_button;
            LinearLayout deleteHistoryButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteHistoryButton == null) {
                break missingId;
            }

            id = R.id.history_action_view;
            LinearLayout historyActionView = ViewBindings.findChildViewById(rootView, id);
            if (historyActionView == null) {
                break missingId;
            }

            id = R.id.select_all_button;
            View selectAllButton = ViewBindings.findChildViewById(rootView, id);
            if (selectAllButton == null) {
                break missingId;
            }

            id = R.id.share_history_button;
            LinearLayout shareHistoryButton = ViewBindings.findChildViewById(rootView, id);
            if (shareHistoryButton == null) {
                break missingId;
            }

            return new ActivityHistoryListBinding((ConstraintLayout) rootView, bannerAdContainer,
                    container, deleteHistoryButton, historyActionView, selectAllButton,
                    shareHistoryButton);
        }
        // getResourceName gives the full name of the id being checked when the block was left; a
        // missing container, for example, yields a message ending in ":id/container".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
