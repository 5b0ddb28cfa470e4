/*
 * Immutable value holder pairing an EGL surface with its width and height, giving value-based
 * equality, hashing and a readable string form for GlRenderer.OutputSurface.
 */
package pomelo;

import android.opengl.EGLSurface;

import androidx.annotation.NonNull;

import java.util.Objects;

final class AutoValueOutputSurface extends GlRenderer.OutputSurface {
    private final EGLSurface eglSurface;
    private final int width;
    private final int height;

    AutoValueOutputSurface(EGLSurface eglSurface, int width, int height) {
        // Only the surface is null-checked, so equals and hashCode can dereference it without
        // guards; width and height are stored unchecked.
        Objects.requireNonNull(eglSurface, "Null eglSurface");
        this.eglSurface = eglSurface;
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        if ((obj instanceof GlRenderer.OutputSurface)) {
            GlRenderer.OutputSurface other = (GlRenderer.OutputSurface) obj;
            // Any GlRenderer.OutputSurface counts, not only this class, because fields are read
            // through the other object's accessors; the conditional gives null when surface, width
            // or height differ, which clears equal.
            if ((!this.eglSurface.equals(other.eglSurface()) || this.width != other.width() || this.height != other.height() ? null : true) == null) {
                equal = false;
            }
        } else {
            equal = false;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // Mixes the fields in the same order equals compares them, so equal surfaces always hash
        // alike.
        return ((((this.eglSurface.hashCode() ^ 1000003) * 1000003) ^ this.width) * 1000003) ^ this.height;
    }

    @Override
    int height() {
        return this.height;
    }

    @Override
    int width() {
        return this.width;
    }

    @Override
    @NonNull
    EGLSurface eglSurface() {
        return this.eglSurface;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("OutputSurface{eglSurface=");
        sb.append(this.eglSurface);
        sb.append(", width=");
        sb.append(this.width);
        sb.append(", height=");
        sb.append(this.height);
        sb.append("}");
        return sb.toString();
    }
}
