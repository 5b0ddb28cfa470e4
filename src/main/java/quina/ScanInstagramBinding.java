/*
 * Binds fragment_scan_instagram, a LinearLayout holding two included layouts. bind locates each
 * include's root view by id and passes it to that nested binding's own bind. The children of those
 * layouts are therefore reached through the nested TitleBarBinding and WebsiteBinding fields
 * rather than through fields here.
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

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ScanInstagramBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarBinding scanIncludeQrcodeTitleLayout;

  @NonNull
  public final WebsiteBinding scanIncludeQrcodeUrlLayout;

  private ScanInstagramBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarBinding scanIncludeQrcodeTitleLayout,
      @NonNull WebsiteBinding scanIncludeQrcodeUrlLayout) {
    this.rootView = rootView;
    this.scanIncludeQrcodeTitleLayout = scanIncludeQrcodeTitleLayout;
    this.scanIncludeQrcodeUrlLayout = scanIncludeQrcodeUrlLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanInstagramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scan_instagram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanInstagramBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scan_include_qrcode_title_layout;
      // The include's id names its root view here; this null check only proves that root exists,
      // while the nested bind resolves the views inside it.
      View scan_include_qrcode_title_layout = ViewBindings.findChildViewById(rootView, id);
      if (scan_include_qrcode_title_layout == null) {
        break missingId;
      }
      // Nothing here catches exceptions from the nested bind, so a missing view inside the title
      // bar is reported by that binding, not by this method's message.
      TitleBarBinding scanIncludeQrcodeTitleLayout = TitleBarBinding.bind(scan_include_qrcode_title_layout);

      id = R.id.scan_include_qrcode_url_layout;
      View scan_include_qrcode_url_layout = ViewBindings.findChildViewById(rootView, id);
      if (scan_include_qrcode_url_layout == null) {
        break missingId;
      }
      // WebsiteBinding comes from the databinding package but is used the same way as
      // TitleBarBinding: its bind receives the included root and resolves the children itself.
      WebsiteBinding scanIncludeQrcodeUrlLayout = WebsiteBinding.bind(scan_include_qrcode_url_layout);

      return new ScanInstagramBinding((LinearLayout) rootView, scanIncludeQrcodeTitleLayout,
          scanIncludeQrcodeUrlLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
