/*
 * Wraps a BarcodeSource as a read-only barcode result whose position data can be mapped into
 * another coordinate space. The constructor reads the bounding box and corner points from the
 * source once, applies the optional Matrix to them, and stores them, so getBoundingBox and
 * getCornerPoints return those stored values. Every other getter asks the source again on each
 * call, and getFormat is the only one that normalises the value. The nested static classes are
 * plain holders for the structured payloads (contact, phone, email, URL, SMS, Wi-Fi) that the
 * source hands back.
 */
package mivoza;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Preconditions;

import java.util.List;

import com.google.mlkit.vision.common.internal.CommonConvertUtils;

import velvetra.BarcodeSource;

public class Barcode {
   /**
    * Required, non-null backing data; every payload getter delegates to it rather than copying its
    * values.
    */
   private final BarcodeSource source;
   /**
    * Null when the source reports no box; otherwise already transformed by the constructor's
    * matrix, if one was given.
    */
   @Nullable
   private final Rect boundingBox;
   /**
    * Follows the same rule as boundingBox: null if the source has no points, otherwise the
    * source's array after any matrix transform.
    */
   @Nullable
   private final Point[] cornerPoints;

   @KeepForSdk
   public Barcode(@NonNull BarcodeSource source, @Nullable Matrix matrix) {
      // Fails fast on a null source here, before the getBoundingBox call below would dereference
      // it.
      this.source = Preconditions.checkNotNull(source);
      Rect rect = source.getBoundingBox();
      // The transform needs both a box and a matrix. Its return value is ignored, so it acts on
      // the rect object that is then stored. With a null matrix the box stays in the source's
      // coordinates.
      if (rect != null && matrix != null) {
         CommonConvertUtils.transformRect(rect, matrix);
      }

      this.boundingBox = rect;
      Point[] points = source.getCornerPoints();
      // Points are handled like the box: they are transformed on the array object returned by the
      // source, and left as they are when either the array or the matrix is null.
      if (points != null && matrix != null) {
         CommonConvertUtils.transformPointArray(points, matrix);
      }

      this.cornerPoints = points;
   }

   @Nullable
   public ContactInfo getContactInfo() {
      return this.source.getContactInfo();
   }

   @Nullable
   public Phone getPhone() {
      return this.source.getPhone();
   }

   @Nullable
   public Email getEmail() {
      return this.source.getEmail();
   }

   @Nullable
   public UrlBookmark getUrl() {
      return this.source.getUrl();
   }

   @Nullable
   public String getRawValue() {
      return this.source.getRawValue();
   }

   @Nullable
   public String getDisplayValue() {
      return this.source.getDisplayValue();
   }

   // Formats above 4096 and 0 are reported as -1.
   public int getFormat() {
      int format = this.source.getFormat();
      if (format <= 4096) {
         if (format == 0) {
            return -1;
         }
      } else {
         format = -1;
      }

      return format;
   }

   @Nullable
   public Point[] getCornerPoints() {
      return this.cornerPoints;
   }

   @Nullable
   public Wifi getWifi() {
      return this.source.getWifi();
   }

   @Nullable
   public Sms getSms() {
      return this.source.getSms();
   }

   @Nullable
   public Rect getBoundingBox() {
      return this.boundingBox;
   }

   /**
    * Unlike getFormat, the value type is passed through with no range check.
    */
   public int getValueType() {
      return this.source.getValueType();
   }

   /**
    * Holds one postal address as an array of lines; getAddressLines hands back the stored array
    * itself, so changes to it are seen by every caller.
    */
   public static class Address {
      private final int type;
      private final String[] addressLines;

      @KeepForSdk
      public Address(int type, @NonNull String[] addressLines) {
         this.type = type;
         this.addressLines = addressLines;
      }

      @NonNull
      public String[] getAddressLines() {
         return this.addressLines;
      }
   }

   /**
    * Stores the given lists by reference in raw-typed fields and returns the same references, so
    * the code that built them and every reader share one list each.
    */
   public static class ContactInfo {
      @Nullable
      private final PersonName name;
      @Nullable
      private final String organization;
      @Nullable
      private final String title;
      private final List emails;
      private final List phones;
      private final List urls;
      private final List addresses;

      @KeepForSdk
      public ContactInfo(@Nullable PersonName name, @Nullable String organization, @Nullable String title, @NonNull List<Email> emails, @NonNull List<Phone> phones, @NonNull List<String> urls, @NonNull List<Address> addresses) {
         this.name = name;
         this.organization = organization;
         this.title = title;
         this.emails = emails;
         this.phones = phones;
         this.urls = urls;
         this.addresses = addresses;
      }

      @NonNull
      public List<Phone> getPhones() {
         return this.phones;
      }

      @NonNull
      public List<Email> getEmails() {
         return this.emails;
      }

      @Nullable
      public String getTitle() {
         return this.title;
      }

      @Nullable
      public String getOrganization() {
         return this.organization;
      }

      @Nullable
      public PersonName getName() {
         return this.name;
      }

      @NonNull
      public List<Address> getAddresses() {
         return this.addresses;
      }
   }

   public static class Email {
      @Nullable
      private final String address;
      private final int type;

      @KeepForSdk
      public Email(@Nullable String address, int type) {
         this.address = address;
         this.type = type;
      }

      @Nullable
      public String getAddress() {
         return this.address;
      }
   }

   /**
    * Every name part is optional; only the formatted name has a getter here.
    */
   public static class PersonName {
      @Nullable
      private final String formattedName;
      @Nullable
      private final String pronunciation;
      @Nullable
      private final String prefix;
      @Nullable
      private final String first;
      @Nullable
      private final String middle;
      @Nullable
      private final String last;
      @Nullable
      private final String suffix;

      @KeepForSdk
      public PersonName(@Nullable String formattedName, @Nullable String pronunciation, @Nullable String prefix, @Nullable String first, @Nullable String middle, @Nullable String last, @Nullable String suffix) {
         this.formattedName = formattedName;
         this.pronunciation = pronunciation;
         this.prefix = prefix;
         this.first = first;
         this.middle = middle;
         this.last = last;
         this.suffix = suffix;
      }

      @Nullable
      public String getFormattedName() {
         return this.formattedName;
      }
   }

   /**
    * getNumber returns the number field, not formattedNumber or the extension.
    */
   public static class Phone {
      private final int type;
      @Nullable
      private final String number;
      @Nullable
      private final String formattedNumber;
      @Nullable
      private final String extension;

      @KeepForSdk
      public Phone(int type, @Nullable String number, @Nullable String formattedNumber, @Nullable String extension) {
         this.type = type;
         this.number = number;
         this.formattedNumber = formattedNumber;
         this.extension = extension;
      }

      @Nullable
      public String getNumber() {
         return this.number;
      }
   }

   public static class Sms {
      @Nullable
      private final String phoneNumber;
      @Nullable
      private final String message;

      @KeepForSdk
      public Sms(@Nullable String phoneNumber, @Nullable String message) {
         this.phoneNumber = phoneNumber;
         this.message = message;
      }

      @Nullable
      public String getMessage() {
         return this.message;
      }

      @Nullable
      public String getPhoneNumber() {
         return this.phoneNumber;
      }
   }

   public static class UrlBookmark {
      @Nullable
      private final String title;
      @Nullable
      private final String url;

      @KeepForSdk
      public UrlBookmark(@Nullable String title, @Nullable String url) {
         this.title = title;
         this.url = url;
      }

      @Nullable
      public String getUrl() {
         return this.url;
      }
   }

   /**
    * Network credentials; ssid and password may each be null, independently of the encryption type
    * int.
    */
   public static class Wifi {
      @Nullable
      private final String ssid;
      @Nullable
      private final String password;
      private final int encryptionType;

      @KeepForSdk
      public Wifi(@Nullable String ssid, @Nullable String password, int encryptionType) {
         this.ssid = ssid;
         this.password = password;
         this.encryptionType = encryptionType;
      }

      @Nullable
      public String getSsid() {
         return this.ssid;
      }

      @Nullable
      public String getPassword() {
         return this.password;
      }
   }
}
