/*
 * Part of the stand-in for ML Kit barcode scanning (com.google.mlkit:barcode-scanning), whose
 * detector is native code that can't run on this host: the BarcodeSource behind each
 * mivoza.Barcode the ZXing-backed scanner reports. It carries what ML Kit reports for a code,
 * taken from the ZXing Result: the format flag, raw and display value, bounding box and corner
 * points in the upright image, and the value type with its typed details, parsed from the content
 * by ZXing's own ResultParser.
 */
package com.google.mlkit.vision.barcode;

import android.graphics.Point;
import android.graphics.Rect;

import androidx.annotation.Nullable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.LuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.SMSParsedResult;
import com.google.zxing.client.result.TelParsedResult;
import com.google.zxing.client.result.URIParsedResult;
import com.google.zxing.client.result.WifiParsedResult;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.decoder.Version;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mivoza.Barcode;
import velvetra.BarcodeSource;

final class ZxingBarcodeSource implements BarcodeSource {
    // ML Kit's Barcode.TYPE_* values.
    static final int TYPE_CONTACT_INFO = 1;
    static final int TYPE_EMAIL = 2;
    static final int TYPE_ISBN = 3;
    static final int TYPE_PHONE = 4;
    static final int TYPE_PRODUCT = 5;
    static final int TYPE_SMS = 6;
    static final int TYPE_TEXT = 7;
    static final int TYPE_URL = 8;
    static final int TYPE_WIFI = 9;
    static final int TYPE_GEO = 10;
    static final int TYPE_CALENDAR_EVENT = 11;

    // ML Kit's Barcode.WiFi encryption types.
    static final int WIFI_OPEN = 1;
    static final int WIFI_WPA = 2;
    static final int WIFI_WEP = 3;

    private final int format;
    private final String rawValue;
    private final String displayValue;
    private final int valueType;
    @Nullable
    private final Rect boundingBox;
    @Nullable
    private final Point[] cornerPoints;
    private Barcode.Email email;
    private Barcode.Phone phone;
    private Barcode.Sms sms;
    private Barcode.UrlBookmark url;
    private Barcode.Wifi wifi;
    private Barcode.ContactInfo contactInfo;

    private ZxingBarcodeSource(Result result, @Nullable LuminanceSource luminance, int width,
            int height, int rotation) {
        this.format = ZxingBarcodeScanner.mlKitFormat(result.getBarcodeFormat());
        this.rawValue = result.getText();
        ParsedResult parsed = ResultParser.parseResult(result);
        this.displayValue = parsed.getDisplayResult();
        this.valueType = readDetails(parsed);
        float[] corners = corners(result, luminance);
        if (corners == null) {
            this.boundingBox = null;
            this.cornerPoints = null;
        } else {
            Point[] points = new Point[corners.length / 2];
            for (int i = 0; i < points.length; i++) {
                points[i] = upright(corners[2 * i], corners[2 * i + 1], width, height, rotation);
            }
            boolean turned = rotation == 90 || rotation == 270;
            int uprightWidth = turned ? height : width;
            int uprightHeight = turned ? width : height;
            int left = Integer.MAX_VALUE, top = Integer.MAX_VALUE;
            int right = Integer.MIN_VALUE, bottom = Integer.MIN_VALUE;
            for (Point p : points) {
                left = Math.min(left, p.x);
                top = Math.min(top, p.y);
                right = Math.max(right, p.x);
                bottom = Math.max(bottom, p.y);
            }
            this.boundingBox = new Rect(Math.max(0, left), Math.max(0, top),
                    Math.min(uprightWidth, right), Math.min(uprightHeight, bottom));
            this.cornerPoints = points;
        }
    }

    /** The source of a decoded code; luminance (the decoded image) serves to measure 1D bars. */
    static ZxingBarcodeSource from(Result result, @Nullable LuminanceSource luminance, int width,
            int height, int rotation) {
        return new ZxingBarcodeSource(result, luminance, width, height, rotation);
    }

    /** Fills the typed detail of the parsed content and answers ML Kit's value type. */
    private int readDetails(ParsedResult parsed) {
        switch (parsed.getType()) {
            case URI: {
                URIParsedResult uri = (URIParsedResult) parsed;
                url = new Barcode.UrlBookmark(uri.getTitle(), uri.getURI());
                return TYPE_URL;
            }
            case EMAIL_ADDRESS: {
                EmailAddressParsedResult mail = (EmailAddressParsedResult) parsed;
                email = new Barcode.Email(first(mail.getTos()), 0);
                return TYPE_EMAIL;
            }
            case TEL: {
                TelParsedResult tel = (TelParsedResult) parsed;
                phone = new Barcode.Phone(0, tel.getNumber(), tel.getNumber(), null);
                return TYPE_PHONE;
            }
            case SMS: {
                SMSParsedResult message = (SMSParsedResult) parsed;
                sms = new Barcode.Sms(first(message.getNumbers()), message.getBody());
                return TYPE_SMS;
            }
            case WIFI: {
                WifiParsedResult network = (WifiParsedResult) parsed;
                wifi = new Barcode.Wifi(network.getSsid(), network.getPassword(),
                        encryption(network.getNetworkEncryption()));
                return TYPE_WIFI;
            }
            case ADDRESSBOOK:
                contactInfo = contact((AddressBookParsedResult) parsed);
                return TYPE_CONTACT_INFO;
            case ISBN:
                return TYPE_ISBN;
            case PRODUCT:
                return TYPE_PRODUCT;
            case GEO:
                return TYPE_GEO;
            case CALENDAR:
                return TYPE_CALENDAR_EVENT;
            default:
                return TYPE_TEXT;
        }
    }

    static int encryption(@Nullable String type) {
        String t = type == null ? "" : type.toUpperCase(Locale.ROOT);
        if (t.isEmpty() || t.equals("NOPASS")) {
            return WIFI_OPEN;
        }
        return t.equals("WEP") ? WIFI_WEP : WIFI_WPA;
    }

    private static Barcode.ContactInfo contact(AddressBookParsedResult card) {
        String formatted = first(card.getNames());
        Barcode.PersonName name = null;
        if (formatted != null) {
            String[] parts = formatted.trim().split("\\s+");
            String firstName = parts[0];
            String lastName = parts.length > 1 ? parts[parts.length - 1] : null;
            String middle = parts.length > 2
                    ? formatted.trim().substring(firstName.length(),
                    formatted.trim().length() - lastName.length()).trim()
                    : null;
            name = new Barcode.PersonName(formatted, card.getPronunciation(), null, firstName,
                    middle, lastName, null);
        }
        List<Barcode.Email> emails = new ArrayList<>();
        String[] mails = card.getEmails();
        if (mails != null) {
            for (int i = 0; i < mails.length; i++) {
                emails.add(new Barcode.Email(mails[i], kind(at(card.getEmailTypes(), i))));
            }
        }
        List<Barcode.Phone> phones = new ArrayList<>();
        String[] numbers = card.getPhoneNumbers();
        if (numbers != null) {
            for (int i = 0; i < numbers.length; i++) {
                phones.add(new Barcode.Phone(phoneKind(at(card.getPhoneTypes(), i)), numbers[i],
                        numbers[i], null));
            }
        }
        List<String> urls = new ArrayList<>();
        if (card.getURLs() != null) {
            for (String u : card.getURLs()) {
                urls.add(u);
            }
        }
        List<Barcode.Address> addresses = new ArrayList<>();
        String[] lines = card.getAddresses();
        if (lines != null) {
            for (int i = 0; i < lines.length; i++) {
                addresses.add(new Barcode.Address(kind(at(card.getAddressTypes(), i)),
                        lines[i].split("\r?\n")));
            }
        }
        return new Barcode.ContactInfo(name, card.getOrg(), card.getTitle(), emails, phones, urls,
                addresses);
    }

    /** ML Kit's email and address types: UNKNOWN 0, WORK 1, HOME 2. */
    private static int kind(@Nullable String type) {
        String t = type == null ? "" : type.toUpperCase(Locale.ROOT);
        if (t.contains("WORK")) {
            return 1;
        }
        return t.contains("HOME") ? 2 : 0;
    }

    /** ML Kit's phone types: UNKNOWN 0, WORK 1, HOME 2, FAX 3, MOBILE 4. */
    private static int phoneKind(@Nullable String type) {
        String t = type == null ? "" : type.toUpperCase(Locale.ROOT);
        if (t.contains("FAX")) {
            return 3;
        }
        if (t.contains("CELL") || t.contains("MOBILE")) {
            return 4;
        }
        return kind(t);
    }

    @Nullable
    private static String first(@Nullable String[] values) {
        return values == null || values.length == 0 ? null : values[0];
    }

    @Nullable
    private static String at(@Nullable String[] values, int i) {
        return values == null || i >= values.length ? null : values[i];
    }

    /**
     * The code's corners in the decoded image, as x,y pairs clockwise from the code's top left, or
     * null when ZXing gave no points. A QR code's points are its finder pattern centres, so the
     * corners lie 3.5 modules further out; a 1D code's points only mark the ends of the scan line,
     * so its bars are followed up and down the image while they keep the scan line's pattern
     * (without the image: a height of 0.3 of its length).
     */
    @Nullable
    static float[] corners(Result result, @Nullable LuminanceSource luminance) {
        List<ResultPoint> points = new ArrayList<>();
        if (result.getResultPoints() != null) {
            for (ResultPoint p : result.getResultPoints()) {
                if (p != null) {
                    points.add(p);
                }
            }
        }
        if (points.isEmpty()) {
            return null;
        }
        BarcodeFormat format = result.getBarcodeFormat();
        if (format == BarcodeFormat.QR_CODE && points.size() >= 3) {
            ResultPoint bottomLeft = points.get(0), topLeft = points.get(1), topRight = points.get(2);
            float ux = topRight.getX() - topLeft.getX(), uy = topRight.getY() - topLeft.getY();
            float vx = bottomLeft.getX() - topLeft.getX(), vy = bottomLeft.getY() - topLeft.getY();
            // Finder centres sit 3.5 modules in from the edges, dimension - 7 modules apart.
            float f = 3.5f / (qrDimension(result) - 7);
            float ax = ux * f, ay = uy * f, bx = vx * f, by = vy * f;
            float tlx = topLeft.getX() - ax - bx, tly = topLeft.getY() - ay - by;
            float trx = topRight.getX() + ax - bx, try_ = topRight.getY() + ay - by;
            float blx = bottomLeft.getX() - ax + bx, bly = bottomLeft.getY() - ay + by;
            float brx = trx + (blx - tlx), bry = try_ + (bly - tly);
            return new float[]{tlx, tly, trx, try_, brx, bry, blx, bly};
        }
        if (points.size() == 2) {
            // 1D: a scan line from the first bar to the last.
            ResultPoint a = points.get(0), b = points.get(1);
            float dx = b.getX() - a.getX(), dy = b.getY() - a.getY();
            float length = (float) Math.hypot(dx, dy);
            if (length < 1) {
                return new float[]{a.getX(), a.getY(), b.getX(), b.getY(), b.getX(), b.getY(),
                        a.getX(), a.getY()};
            }
            // Unit normal of the scan line, pointing "down" for a left-to-right line.
            float nx = -dy / length, ny = dx / length;
            float up = length * 0.15f, down = length * 0.15f;
            if (luminance != null) {
                byte[] pixels = luminance.getMatrix();
                int w = luminance.getWidth(), h = luminance.getHeight();
                int[] scanLine = lineSamples(pixels, w, h, a, dx, dy, 0, 0);
                if (scanLine != null) {
                    float threshold = 0;
                    for (int v : scanLine) {
                        threshold += v;
                    }
                    threshold /= BAR_SAMPLES;
                    up = barExtent(pixels, w, h, a, dx, dy, -nx, -ny, scanLine, threshold, length);
                    down = barExtent(pixels, w, h, a, dx, dy, nx, ny, scanLine, threshold, length);
                }
            }
            return new float[]{a.getX() - nx * up, a.getY() - ny * up, b.getX() - nx * up,
                    b.getY() - ny * up, b.getX() + nx * down, b.getY() + ny * down,
                    a.getX() + nx * down, a.getY() + ny * down};
        }
        float left = Float.MAX_VALUE, top = Float.MAX_VALUE;
        float right = -Float.MAX_VALUE, bottom = -Float.MAX_VALUE;
        for (ResultPoint p : points) {
            left = Math.min(left, p.getX());
            top = Math.min(top, p.getY());
            right = Math.max(right, p.getX());
            bottom = Math.max(bottom, p.getY());
        }
        return new float[]{left, top, right, top, right, bottom, left, bottom};
    }

    private static final int BAR_SAMPLES = 160;

    /**
     * Luminance samples along the scan line from a by (dx, dy), shifted by (ox, oy); null when a
     * sample falls outside the image.
     */
    @Nullable
    private static int[] lineSamples(byte[] pixels, int w, int h, ResultPoint a, float dx,
            float dy, float ox, float oy) {
        int[] values = new int[BAR_SAMPLES];
        for (int i = 0; i < BAR_SAMPLES; i++) {
            float t = (i + 0.5f) / BAR_SAMPLES;
            int x = Math.round(a.getX() + dx * t + ox), y = Math.round(a.getY() + dy * t + oy);
            if (x < 0 || y < 0 || x >= w || y >= h) {
                return null;
            }
            values[i] = pixels[y * w + x] & 0xFF;
        }
        return values;
    }

    /**
     * How far (in pixels, along the unit normal (nx, ny)) the bars keep the scan line's
     * dark/light pattern: lines are compared until more than 15% of the samples differ, up to
     * the line's length.
     */
    private static float barExtent(byte[] pixels, int w, int h, ResultPoint a, float dx, float dy,
            float nx, float ny, int[] scanLine, float threshold, float length) {
        int extent = 0;
        for (int k = 1; k <= length; k++) {
            int[] line = lineSamples(pixels, w, h, a, dx, dy, nx * k, ny * k);
            if (line == null) {
                break;
            }
            int differ = 0;
            for (int i = 0; i < BAR_SAMPLES; i++) {
                if ((line[i] < threshold) != (scanLine[i] < threshold)) {
                    differ++;
                }
            }
            if (differ > BAR_SAMPLES * 0.15f) {
                break;
            }
            extent = k;
        }
        return extent;
    }

    /**
     * Modules per side of a QR code: the version is the one whose data codeword count at the
     * code's error correction level matches the decoded bytes; 21 (version 1) if unknown.
     */
    static int qrDimension(Result result) {
        Object level = result.getResultMetadata() == null ? null
                : result.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL);
        byte[] raw = result.getRawBytes();
        if (level != null && raw != null) {
            try {
                ErrorCorrectionLevel ec = ErrorCorrectionLevel.valueOf(level.toString());
                for (int v = 1; v <= 40; v++) {
                    Version version = Version.getVersionForNumber(v);
                    int data = version.getTotalCodewords()
                            - version.getECBlocksForLevel(ec).getTotalECCodewords();
                    if (data == raw.length) {
                        return version.getDimensionForVersion();
                    }
                }
            } catch (IllegalArgumentException ignored) {
                // unknown level name: fall through
            }
        }
        return 21;
    }

    /** A point of the decoded image in the image turned upright by rotation degrees clockwise. */
    static Point upright(float x, float y, int width, int height, int rotation) {
        switch (rotation) {
            case 90:
                return new Point(Math.round(height - y), Math.round(x));
            case 180:
                return new Point(Math.round(width - x), Math.round(height - y));
            case 270:
                return new Point(Math.round(y), Math.round(width - x));
            default:
                return new Point(Math.round(x), Math.round(y));
        }
    }

    @Nullable
    @Override
    public Rect getBoundingBox() {
        return boundingBox == null ? null : new Rect(boundingBox);
    }

    @Override
    public int getFormat() {
        return format;
    }

    @Nullable
    @Override
    public String getDisplayValue() {
        return displayValue;
    }

    @Nullable
    @Override
    public String getRawValue() {
        return rawValue;
    }

    @Nullable
    @Override
    public Point[] getCornerPoints() {
        if (cornerPoints == null) {
            return null;
        }
        Point[] copy = new Point[cornerPoints.length];
        for (int i = 0; i < copy.length; i++) {
            copy[i] = new Point(cornerPoints[i]);
        }
        return copy;
    }

    @Override
    public int getValueType() {
        return valueType;
    }

    @Nullable
    @Override
    public Barcode.Email getEmail() {
        return email;
    }

    @Nullable
    @Override
    public Barcode.Wifi getWifi() {
        return wifi;
    }

    @Nullable
    @Override
    public Barcode.ContactInfo getContactInfo() {
        return contactInfo;
    }

    @Nullable
    @Override
    public Barcode.UrlBookmark getUrl() {
        return url;
    }

    @Nullable
    @Override
    public Barcode.Phone getPhone() {
        return phone;
    }

    @Nullable
    @Override
    public Barcode.Sms getSms() {
        return sms;
    }
}
