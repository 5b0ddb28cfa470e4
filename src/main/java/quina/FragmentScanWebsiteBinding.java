/*
 * Binds the fragment_scan_website layout, which consists of two included sections, to nested
 * bindings: a TitleBarBinding for the title include and a WebsiteBinding for the URL include. bind
 * finds the root of each include by id and checks it for null. It then hands that root to the
 * nested binding's bind, title first and URL second.
 */
package quina;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.easy.scan.qr.code.barcode.R;
import databinding.WebsiteBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentScanWebsiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarBinding titleLayout;

  /**
   * Built from the view with id scan_include_qrcode_url_layout; its child views are reached
   * through this binding, not through fields of this class.
   */
  @NonNull
  public final WebsiteBinding urlLayout;

  private FragmentScanWebsiteBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarBinding titleLayout, @NonNull WebsiteBinding urlLayout) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.urlLayout = urlLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanWebsiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scan_website, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanWebsiteBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.scan_include_qrcode_title_layout;
      View scanIncludeQrcodeTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanIncludeQrcodeTitleLayout == null) {
        break missingId;
      }
      TitleBarBinding titleLayout = TitleBarBinding.bind(scanIncludeQrcodeTitleLayout);

      // A missing URL include is reported only after the title include was found and already
      // bound, so the title lookup and its binding run even when this step fails.
      id = R.id.scan_include_qrcode_url_layout;
      View scanIncludeQrcodeUrlLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanIncludeQrcodeUrlLayout == null) {
        break missingId;
      }
      WebsiteBinding urlLayout = WebsiteBinding.bind(scanIncludeQrcodeUrlLayout);

      return new FragmentScanWebsiteBinding((LinearLayout) rootView, titleLayout, urlLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
