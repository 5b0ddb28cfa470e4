/*
 * Describes one detected barcode: where it lies in the image (box, corner points), its format and
 * value type as int codes, its raw and display text, and typed payloads for e-mail, Wi-Fi,
 * contact, URL, phone and SMS. Each @Nullable getter may return null and must be checked.
 */
package velvetra;

import android.graphics.Point;
import android.graphics.Rect;

import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public interface BarcodeSource {
    @Nullable
    @KeepForSdk
    Rect getBoundingBox();

    @KeepForSdk
    int getFormat();

    @Nullable
    @KeepForSdk
    String getDisplayValue();

    @Nullable
    @KeepForSdk
    String getRawValue();

    @Nullable
    @KeepForSdk
    Point[] getCornerPoints();

    @KeepForSdk
    int getValueType();

    @Nullable
    @KeepForSdk
    mivoza.Barcode.Email getEmail();

    @Nullable
    @KeepForSdk
    mivoza.Barcode.Wifi getWifi();

    @Nullable
    @KeepForSdk
    mivoza.Barcode.ContactInfo getContactInfo();

    @Nullable
    @KeepForSdk
    mivoza.Barcode.UrlBookmark getUrl();

    @Nullable
    @KeepForSdk
    mivoza.Barcode.Phone getPhone();

    @Nullable
    @KeepForSdk
    mivoza.Barcode.Sms getSms();
}
