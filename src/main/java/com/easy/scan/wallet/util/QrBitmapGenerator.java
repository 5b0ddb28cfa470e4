/*
 * Turns text into barcode bitmaps with ZXing and can stack a rendered caption of the same text
 * under the code. The caption variants encode through encodeQrBitmap, render the text with an
 * off-screen TextView in createCaptionBitmap, and join the two in combineBitmaps. generateQrBitmap
 * and generateQrBitmapPlain always produce QR codes with a UTF-8 hint and no caption. Each encoder
 * walks the bit matrix into a row-major ARGB pixel array. Set cells get one colour, or, when a
 * gradient is requested, they are left transparent and then redrawn point by point on a Canvas.
 */
package com.easy.scan.wallet.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.easy.scan.wallet.bean.ColorInfo;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrBitmapGenerator {


    /**
     * 把二维码文字转换为图片
     */
    public static Bitmap generateQrWithCaption(Context context, String qrCodeContent, BarcodeFormat qrCodeFormat, int qrWidth, int qrHeight, boolean useCaption) {

        // Null or empty content returns null before encoding. If encoding fails, encodeQrBitmap
        // returns null, and combineBitmaps then returns null as well.
        if (qrCodeContent == null || qrCodeContent.isEmpty()) {
            return null;
        }
        // Both the code and the caption use the same fixed ColorInfo built from zeros and false
        // flags, whereas generateQrWithCaptionInfo takes it from the caller.
        Bitmap qrBt = encodeQrBitmap(qrCodeContent, qrCodeFormat, qrWidth, qrHeight, new ColorInfo(0, 0, 0, false, false));
        if (useCaption) {
            // The caption is 20 pixels wider than the requested code width and as tall as the
            // requested height. For a 200x200 request it is 220 wide and 200 tall.
            Bitmap txtBt = createCaptionBitmap(qrCodeContent, qrWidth + 20, qrHeight, context, new ColorInfo(0, 0, 0, false, false));
            // The caption is placed at y = qrHeight, so it starts right below the requested code
            // height. With a 200x200 code and a 220x200 caption, the result is 440x400.
            return combineBitmaps(qrBt, txtBt, new PointF(0, qrHeight));
        } else {
            return qrBt;
        }

    }


    /**
     * 把二维码文字转换为图片
     */
    public static Bitmap generateQrWithCaptionInfo(Context context, String qrCodeContent, BarcodeFormat qrCodeFormat, int qrWidth, int qrHeight, boolean useCaption, ColorInfo colorInfo) {

        if (qrCodeContent == null || qrCodeContent.isEmpty()) {
            return null;
        }
        Bitmap qrBt = encodeQrBitmap(qrCodeContent, qrCodeFormat, qrWidth, qrHeight, colorInfo);
        if (useCaption) {
            // Same flow as generateQrWithCaption, except that the caller's colorInfo drives both
            // the code colours and the caption colour.
            Bitmap txtBt = createCaptionBitmap(qrCodeContent, qrWidth + 20, qrHeight, context,colorInfo);
            return combineBitmaps(qrBt, txtBt, new PointF(0, qrHeight));
        } else {
            return qrBt;
        }
    }


    /**
     * Renders the text into a bitmap by measuring, laying out and caching a TextView that is never
     * attached to a window. The view is given the fixed width and height, centred horizontally.
     * The returned bitmap is the view's drawing cache.
     */
    protected static Bitmap createCaptionBitmap(String content, int width, int height, Context context, ColorInfo colorInfo) {
        TextView newTV = new TextView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        newTV.setLayoutParams(lp);
        newTV.setText(content);
        newTV.setHeight(height);
        newTV.setGravity(Gravity.CENTER_HORIZONTAL);
        newTV.setWidth(width);
        // The drawing cache has to be enabled here so that buildDrawingCache and getDrawingCache
        // later produce the rendered bitmap.
        newTV.setDrawingCacheEnabled(true);
        if (colorInfo.isGradient()) {
            // The text is drawn in plain black because only its coverage matters. The SRC_IN pass
            // below keeps the destination alpha and replaces the colour with the gradient.
            newTV.setTextColor(Color.BLACK);
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            // A detached view has no size until it is measured and laid out, and without this the
            // drawing cache would have nothing to render.
            newTV.measure(widthSpec, heightSpec);
            newTV.layout(0, 0, newTV.getMeasuredWidth(), newTV.getMeasuredHeight());
            newTV.buildDrawingCache();
            Bitmap bitmap = newTV.getDrawingCache();
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            // The gradient runs from the top-left corner to (width, height) in caption
            // coordinates. REPEAT starts it over past that point.
            paint.setShader(new LinearGradient(0, 0, width, height,
                    colorInfo.getStartColor(),
                    colorInfo.getEndColor(), Shader.TileMode.REPEAT));
            // SRC_IN paints the gradient only where the text already has alpha, so the background
            // stays as it was and the glyphs take on the gradient colours.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
            return bitmap;
        } else {
            // Here getStartColor() is used directly as a color value, as in encodeQrBitmap.
            newTV.setTextColor(colorInfo.getStartColor());
            newTV.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            newTV.layout(0, 0,
                    newTV.getMeasuredWidth(),
                    newTV.getMeasuredHeight());
            newTV.buildDrawingCache();
            return newTV.getDrawingCache();
        }

    }

    /**
     * 把文字转换为图片
     */
    public static Bitmap generateQrBitmap(String qrCodeContent, int qrWidth, int qrHeight, ColorInfo colorInfo) {
        // Stays null when encoding throws, because the bitmap is created only after encode
        // succeeds.
        Bitmap bitmap = null;
        try {
            if (qrCodeContent == null || qrCodeContent.isEmpty()) {
                return null;
            }

            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            // With the UTF-8 character set hint, non-ASCII content is encoded in UTF-8.
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            BitMatrix bitMatrix = new QRCodeWriter().encode(qrCodeContent, BarcodeFormat.QR_CODE, qrWidth, qrHeight, hst);

            // Row-major layout, with pixel (i, j) at j*qrWidth+i. The array is sized from the
            // requested dimensions, so only that top-left area of the matrix is read.
            int[] pixels = new int[qrWidth * qrHeight];

            bitmap = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);

            // In the gradient case, set cells stay 0 (fully transparent) in the array and only
            // unset cells become white. The set cells are painted afterwards on the Canvas.
            if (colorInfo.isGradient()) {
                for (int j = 0; j < qrHeight; j++) {
                    for (int i = 0; i < qrWidth; i++) {
                        if (!bitMatrix.get(i, j)) {
                            // 填充为白色
                            pixels[j * qrWidth + i] = Color.WHITE;
                        }

                    }
                }
                bitmap.setPixels(pixels, 0, qrWidth, 0, 0, qrWidth, qrHeight);
                Canvas canvas = new Canvas(bitmap);
                Paint paint = new Paint();
                // 线性渐变: (0,0):左上方--->(宽,高):右下方
                paint.setShader(new LinearGradient(0, 0, qrWidth, qrHeight,
                        colorInfo.getStartColor(),
                        colorInfo.getEndColor(), Shader.TileMode.REPEAT));
                // 渲染图像
                for(int x = 0; x < qrWidth; x++) {
                    // This pass goes column by column. Each point is drawn on its own, so the loop
                    // order does not change the result.
                    for(int y = 0; y < qrHeight; y++) {
                        if (bitMatrix.get(x, y)) {
                            // Before each point is drawn, the paint colour is set from
                            // gradientColorAt's fixed blue-to-red blend at that position.
                            paint.setColor(gradientColorAt(x, y, qrWidth, qrHeight));
                            canvas.drawPoint(x, y, paint);
                        }
                    }
                }
            } else {
                for (int j = 0; j < qrHeight; j++) {
                    for (int i = 0; i < qrWidth; i++) {
                        if (bitMatrix.get(i, j)) {
                            // 填充为起始色
                            pixels[j * qrWidth + i] = colorInfo.getStartColor();
                        } else {
                            // 填充为白色
                            pixels[j * qrWidth + i] = Color.WHITE;
                        }
                    }
                }
                // The stride equals qrWidth, so each run of qrWidth array entries fills exactly
                // one bitmap row.
                bitmap.setPixels(pixels, 0, qrWidth, 0, 0, qrWidth, qrHeight);
            }
        } catch (WriterException e) {
            // A WriterException is only printed, and the method returns null.
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Draws two bitmaps onto a new canvas, offsetting the first 20 pixels to the right and placing
     * the second at the given coordinate. Any null argument returns null.
     */
    protected static Bitmap combineBitmaps(Bitmap firstBitmap, Bitmap secondBitmap, PointF secondBitmapCoord) {
        if (firstBitmap == null || secondBitmap == null || secondBitmapCoord == null) {
            return null;
        }
        // Width is the sum of both widths plus 20, and height is the sum of both heights. For
        // example, 200x200 and 220x200 give 440x400. ARGB_4444 stores 4 bits per channel, so
        // colours are coarser than in the ARGB_8888 inputs.
        Bitmap mBitmap = Bitmap.createBitmap(firstBitmap.getWidth() + secondBitmap.getWidth() + 20, firstBitmap.getHeight() + secondBitmap.getHeight(),
                Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(mBitmap);
        // The first bitmap is placed 20 pixels in from the left. The second is drawn at its
        // coordinate, and in the caption flows that is x = 0, so the two are not horizontally
        // aligned.
        canvas.drawBitmap(firstBitmap, 20, 0, null);
        canvas.drawBitmap(secondBitmap, secondBitmapCoord.x, secondBitmapCoord.y, null);
        canvas.save();
        canvas.restore();

        return mBitmap;
    }

    /**
     * Encodes content in any ZXing format through MultiFormatWriter with no hints, then colours
     * the matrix as generateQrBitmap does. A WriterException yields null.
     */
    protected static Bitmap encodeQrBitmap(String qrCodeContent, BarcodeFormat qrCodeFormat, int qrWidth, int qrHeight, ColorInfo colorInfo) {
        MultiFormatWriter writer = new MultiFormatWriter();


        BitMatrix m = null;
        try {
            m = writer.encode(qrCodeContent, // 文本
                    qrCodeFormat, // 二维码的类型
                    qrWidth, // 宽度
                    qrHeight, // 高度
                    null);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // m is still null only when encode threw, so no bitmap is created in that case.
        if (m == null) {
            return null;
        }

        // The matrix's own dimensions are used instead of the requested ones, because the writer
        // may return a matrix larger than requested.
        int qrWidth1 = m.getWidth();
        int qrHeight1 = m.getHeight();
        // 二维矩阵转为一维像素数组
        int[] pixels = new int[qrWidth1 * qrHeight1];
        Bitmap bitmap = Bitmap.createBitmap(qrWidth1, qrHeight1, Bitmap.Config.ARGB_8888);
        // Set cells stay transparent here and unset cells turn white. The loop below then draws
        // each set cell as a separate point.
        if (colorInfo.isGradient()) {
            //渐变色设置
            for (int y = 0; y < qrHeight1; y++) {
                for (int x = 0; x < qrWidth1; x++) {
                    if (!m.get(x, y)) {
                        // 填充为白色
                        pixels[y * qrWidth1 + x] = Color.WHITE;
                    }

                }
            }
            bitmap.setPixels(pixels, 0, qrWidth1, 0, 0, qrWidth1, qrHeight1);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            // 线性渐变: (0,0):左上方--->(宽,高):右下方
            paint.setShader(new LinearGradient(0, 0, qrWidth1, qrHeight1,
                    colorInfo.getStartColor(),
                    colorInfo.getEndColor(), Shader.TileMode.REPEAT));
            // Column-by-column order is harmless because each point is drawn on its own.
            for(int x = 0; x < qrWidth1; x++) {
                for(int y = 0; y < qrHeight1; y++) {
                    if (m.get(x, y)) {
                        paint.setColor(gradientColorAt(x, y, qrWidth1, qrHeight1));
                        canvas.drawPoint(x, y, paint);
                    }
                }
            }
        } else {
            //单色设置
            for (int y = 0; y < qrHeight1; y++) {
                for (int x = 0; x < qrWidth1; x++) {
                    if (m.get(x, y)) {
                        // 填充为起始色
                        pixels[y * qrWidth1 + x] = colorInfo.getStartColor();
                    } else {
                        //填充为白色
                        pixels[y * qrWidth1 + x] = Color.WHITE;
                    }
                }
            }
            // The row stride is the matrix width, which matches how the array was filled.
            bitmap.setPixels(pixels, 0, qrWidth1, 0, 0, qrWidth1, qrHeight1);
        }
        return bitmap;

    }


    /**
     * 把文字转换为图片
     */
    public static Bitmap generateQrBitmapPlain(String qrCodeContent, int qrWidth, int qrHeight) {
        // Null if the content is empty or encoding throws, since the bitmap is created only after
        // a successful encode.
        Bitmap bitmap = null;
        try {
            if (qrCodeContent == null || qrCodeContent.isEmpty()) {
                return null;
            }

            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Always QR_CODE with a UTF-8 hint, and set cells are always black regardless of any
            // ColorInfo.
            BitMatrix bitMatrix = new QRCodeWriter()
                    .encode(qrCodeContent, BarcodeFormat.QR_CODE, qrWidth, qrHeight, hst);

            int[] pixels = new int[qrWidth * qrHeight];

            for (int j = 0; j < qrHeight; j++) {
                for (int i = 0; i < qrWidth; i++) {
                    if (bitMatrix.get(i, j)) {
                        // 填充为黑色
                        pixels[j * qrWidth + i] = Color.BLACK;
                    } else {
                        // 填充为白色
                        pixels[j * qrWidth + i] = Color.WHITE;
                    }
                }
            }
            // Creating the bitmap after the pixel loop means no bitmap is allocated when encode
            // fails.
            bitmap = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, qrWidth, 0, 0, qrWidth, qrHeight);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    // 计算颜色混合
    private static int blendColors(int color1, int color2, float ratio) {
        // Linear mix per channel. A ratio of 0 returns color1's channels, and 1 returns color2's.
        // Results are truncated, so a 0.5 mix of 255 and 0 gives 127.
        float iRatio = 1.0f - ratio;
        int alpha1 = Color.alpha(color1);
        int red1 = Color.red(color1);
        int green1 = Color.green(color1);
        int blue1 = Color.blue(color1);
        int alpha2 = Color.alpha(color2);
        int red2 = Color.red(color2);
        int green2 = Color.green(color2);
        int blue2 = Color.blue(color2);
        int alpha = (int)(alpha1 * iRatio + alpha2 * ratio);
        int red = (int)(red1 * iRatio + red2 * ratio);
        int green = (int)(green1 * iRatio + green2 * ratio);
        int blue = (int)(blue1 * iRatio + blue2 * ratio);
        return Color.argb(alpha, red, green, blue);
    }

    // 计算每个像素点的颜色
    private static int gradientColorAt(int x, int y, int width, int height) {
        // The ratio is the average of the x and y fractions. For a 100x100 image, (0,0) gives 0
        // (pure blue), (50,50) gives 0.5 (red 127, blue 127, alpha 255), and the ratio stays below
        // 1 because x < width and y < height.
        return blendColors(Color.BLUE, Color.RED, (x / (float) width + y / (float) height) / 2);
    }

    /**
     * Maps power-of-two ids to ZXing formats, with 256 mapping to QR_CODE.
     */
    public static BarcodeFormat toBarcodeFormat(int id) {
        switch (id) {
            case 256:
                return BarcodeFormat.QR_CODE;
            case 1:
                return BarcodeFormat.CODE_128;
            case 2:
                return BarcodeFormat.CODE_39;
            case 4:
                return BarcodeFormat.CODE_93;
            case 8:
                return BarcodeFormat.CODABAR;
            case 16:
                return BarcodeFormat.DATA_MATRIX;
            case 32:
                return BarcodeFormat.EAN_13;
            case 64:
                return BarcodeFormat.EAN_8;
            case 128:
                return BarcodeFormat.ITF;
            case 512:
                return BarcodeFormat.UPC_A;
            case 1024:
                return BarcodeFormat.UPC_E;
            case 2048:
                return BarcodeFormat.PDF_417;
            case 4096:
                return BarcodeFormat.AZTEC;
            default:
                // Any other id, including 0 or a combination of bits, falls back to CODE_128, the
                // same result as id 1.
                return BarcodeFormat.CODE_128;
        }
    }


}
