/*
 * Carries title, URL, text, author and source strings plus two Geometry values, origin and bounds.
 * One DEFAULT_INSTANCE is built and registered with zzeh.zzV when the class loads, and zzg serves
 * numbered requests. The Geometry getters never return null, and the string fields begin as "".
 */
package ralmebex;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class ImageInfo extends zzeh implements zzfn {
    private ImageInfo() {

    }

    public final Geometry getOrigin() {
        Geometry geometry = this.origin;
        // An unset origin falls back to the shared Geometry default instance rather than null.
        return geometry == null ? Geometry.getDefaultInstance() : geometry;
    }

    public final Geometry getBounds() {
        Geometry geometry = this.bounds;
        // Same fallback as getOrigin: a null bounds yields Geometry.getDefaultInstance().
        return geometry == null ? Geometry.getDefaultInstance() : geometry;
    }

    public final String getUrl() {
        return url;
    }

    public final String getText() {
        return text;
    }

    public final String getAuthor() {
        return author;
    }

    public final String getSource() {
        return source;
    }

    public final String getTitle() {
        return title;
    }

    // Answers the protobuf-lite runtime by method id.
    @Override
    protected final Object zzg(int i, Object arg0, Object arg1) {
        switch (i - 1) {
            case 0:
                // No memo byte is kept, so the initialization query always returns 1.
                return (byte) 1;
            case 2:
                // The schema has eight objects, all strings, with no class references or
                // verifiers.
                Object[] objects = new Object[8];
                objects[0] = "";
                objects[1] = "";
                objects[2] = "";
                objects[3] = "";
                objects[4] = "";
                objects[5] = "";
                objects[6] = "";
                objects[7] = "";
                return zzeh.zzS(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ImageInfo();
            case 4:
                return new ImageInfoBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ImageInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static final ImageInfo DEFAULT_INSTANCE;

    static {
        ImageInfo localImage = new ImageInfo();
        DEFAULT_INSTANCE = localImage;
        zzeh.zzV(ImageInfo.class, localImage);
    }

    private int presenceBits;
    private Geometry origin;
    private Geometry bounds;
    private String title;
    private String url;
    private String text;
    private String author;
    private String source;

    {
        // Starting every string at "" means a fresh instance's getters return empty text, not
        // null.
        title = "";
        url = "";
        text = "";
        author = "";
        source = "";
    }
}
