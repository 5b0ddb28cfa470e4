/*
 * Binds an already built view tree whose root is a LinearLayout holding two LinearLayout children,
 * codeButton and exportButton. No inflate method is offered, so callers build or obtain the view
 * themselves and pass it to bind. bind throws if either child is absent.
 */
package quina;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.easy.scan.qr.code.barcode.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class CodeExportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout codeButton;

  @NonNull
  public final LinearLayout exportButton;

  private CodeExportBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout codeButton,
      @NonNull LinearLayout exportButton) {
    this.rootView = rootView;
    this.codeButton = codeButton;
    this.exportButton = exportButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CodeExportBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.code_button;
      // The cast assumes the found view is a LinearLayout; a view of another type under this ID
      // makes it throw ClassCastException.
      LinearLayout codeButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (codeButton == null) {
        break missingId;
      }

      id = R.id.export_button;
      LinearLayout exportButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (exportButton == null) {
        break missingId;
      }

      return new CodeExportBinding((LinearLayout) rootView, codeButton, exportButton);
    }
    // id still holds the ID of the failed lookup, so the message names code_button or
    // export_button, whichever was checked first and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
