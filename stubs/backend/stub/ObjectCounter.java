package backend.stub;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * The stand-in backend's object counter (the object-count endpoint of {@link StubBackendServer}), in place of
 * the real detection model: it decodes the uploaded image with javax.imageio, splits it into
 * foreground and background by Otsu's threshold (the foreground is the darker side, or the
 * lighter one when the darker side covers most of the picture), and answers one box per connected
 * blob, in the image's own pixel coordinates, as {@code {cls, x1, y1, x2, y2}}. Specks much smaller
 * than the typical blob and blobs that fill most of the picture are left out.
 */
final class ObjectCounter {

    /** The longer side the image is reduced to before counting. */
    private static final int WORK_SIDE = 400;
    private static final int MAX_OBJECTS = 999;

    private ObjectCounter() {
    }

    /** The image could not be decoded. */
    static final class UnreadableImageException extends Exception {
        UnreadableImageException(String message) {
            super(message);
        }
    }

    static List<Map<String, Object>> count(byte[] imageBytes, String cls) throws UnreadableImageException {
        BufferedImage img;
        try {
            img = ImageIO.read(new ByteArrayInputStream(imageBytes));
        } catch (IOException | RuntimeException e) {
            throw new UnreadableImageException("image could not be decoded: " + e.getMessage());
        }
        if (img == null) throw new UnreadableImageException("not an image format javax.imageio reads");
        int width = img.getWidth();
        int height = img.getHeight();
        int step = Math.max(1, (int) Math.ceil(Math.max(width, height) / (double) WORK_SIDE));
        int w = Math.max(1, width / step);
        int h = Math.max(1, height / step);

        // Grey level of each step x step cell, averaged.
        int[] grey = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                long sum = 0;
                int n = 0;
                for (int dy = 0; dy < step; dy++) {
                    int py = y * step + dy;
                    if (py >= height) break;
                    for (int dx = 0; dx < step; dx++) {
                        int px = x * step + dx;
                        if (px >= width) break;
                        int rgb = img.getRGB(px, py);
                        int a = (rgb >>> 24) & 0xff;
                        int r = (rgb >> 16) & 0xff, g = (rgb >> 8) & 0xff, b = rgb & 0xff;
                        int l = (r * 299 + g * 587 + b * 114) / 1000;
                        // Transparent pixels count as white background.
                        l = (l * a + 255 * (255 - a)) / 255;
                        sum += l;
                        n++;
                    }
                }
                grey[y * w + x] = n == 0 ? 255 : (int) (sum / n);
            }
        }

        int min = 255, max = 0;
        int[] hist = new int[256];
        for (int g : grey) {
            hist[g]++;
            min = Math.min(min, g);
            max = Math.max(max, g);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        // A nearly even picture holds nothing to count.
        if (max - min < 24) return out;
        int threshold = otsu(hist, grey.length);

        boolean[] fg = new boolean[grey.length];
        int dark = 0;
        for (int k = 0; k < grey.length; k++) {
            fg[k] = grey[k] <= threshold;
            if (fg[k]) dark++;
        }
        if (dark * 2 > grey.length) {
            for (int k = 0; k < fg.length; k++) fg[k] = !fg[k];
        }

        // Connected blobs (8-neighbourhood), each as its bounding box and area.
        int[] label = new int[grey.length];
        int[] queue = new int[grey.length];
        List<int[]> blobs = new ArrayList<>(); // minX, minY, maxX, maxY, area
        int next = 0;
        for (int start = 0; start < fg.length; start++) {
            if (!fg[start] || label[start] != 0) continue;
            next++;
            int head = 0, tail = 0;
            queue[tail++] = start;
            label[start] = next;
            int minX = w, minY = h, maxX = -1, maxY = -1, area = 0;
            while (head < tail) {
                int p = queue[head++];
                int px = p % w, py = p / w;
                area++;
                minX = Math.min(minX, px);
                maxX = Math.max(maxX, px);
                minY = Math.min(minY, py);
                maxY = Math.max(maxY, py);
                for (int dy = -1; dy <= 1; dy++) {
                    int ny = py + dy;
                    if (ny < 0 || ny >= h) continue;
                    for (int dx = -1; dx <= 1; dx++) {
                        int nx = px + dx;
                        if (nx < 0 || nx >= w) continue;
                        int q = ny * w + nx;
                        if (fg[q] && label[q] == 0) {
                            label[q] = next;
                            queue[tail++] = q;
                        }
                    }
                }
            }
            blobs.add(new int[]{minX, minY, maxX, maxY, area});
        }

        int total = w * h;
        int minArea = Math.max(4, total / 2000);
        List<int[]> kept = new ArrayList<>();
        for (int[] b : blobs) {
            if (b[4] >= minArea && b[4] * 2 < total) kept.add(b);
        }
        if (kept.isEmpty()) return out;
        int[] areas = new int[kept.size()];
        for (int k = 0; k < areas.length; k++) areas[k] = kept.get(k)[4];
        Arrays.sort(areas);
        int median = areas[areas.length / 2];
        kept.removeIf(b -> b[4] * 100 < median * 15);
        kept.sort((a, b) -> a[1] != b[1] ? Integer.compare(a[1], b[1]) : Integer.compare(a[0], b[0]));

        for (int[] b : kept) {
            if (out.size() >= MAX_OBJECTS) break;
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("cls", cls);
            o.put("x1", (double) (b[0] * step));
            o.put("y1", (double) (b[1] * step));
            o.put("x2", (double) Math.min(width, (b[2] + 1) * step));
            o.put("y2", (double) Math.min(height, (b[3] + 1) * step));
            out.add(o);
        }
        return out;
    }

    /** Otsu's threshold: the grey level that best separates the histogram into two classes. */
    private static int otsu(int[] hist, int total) {
        double sumAll = 0;
        for (int t = 0; t < 256; t++) sumAll += t * (double) hist[t];
        double sumB = 0, best = -1;
        int wB = 0, threshold = 127;
        for (int t = 0; t < 256; t++) {
            wB += hist[t];
            if (wB == 0) continue;
            int wF = total - wB;
            if (wF == 0) break;
            sumB += t * (double) hist[t];
            double mB = sumB / wB;
            double mF = (sumAll - sumB) / wF;
            double between = (double) wB * wF * (mB - mF) * (mB - mF);
            if (between > best) {
                best = between;
                threshold = t;
            }
        }
        return threshold;
    }
}
