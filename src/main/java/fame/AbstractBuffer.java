/*
 * Keeps a fixed-size float array that subclasses fill in sequence through the index cursor, with
 * the x and y phases scaling what they write; reset() rewinds the cursor to zero.
 */
package fame;

public abstract class AbstractBuffer<T> {
    protected float phaseX = 1.0f;
    protected float phaseY = 1.0f;
    protected int feedCount = 0;
    protected int feedStart = 0;
    protected int index = 0;
    public final float[] buffer;

    public AbstractBuffer(int size) {
        buffer = new float[size];
    }

    public void setPhases(float phaseX, float phaseY) {
        this.phaseX = phaseX;
        this.phaseY = phaseY;
    }

    public void reset() {
        index = 0;
    }

    public int size() {
        return buffer.length;
    }

}
