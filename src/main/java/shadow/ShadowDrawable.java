/*
 * Draws a rounded-rectangle shadow as a view's background. Call attachTo first: it switches the
 * view to a software layer and pads the view's right and bottom edges by the shadow extent. Then
 * call the setters, then attach, which installs the drawable and applies the fixed height. The
 * three setters share shadowPaint, and each rebuilds its shadow layer from the current radius,
 * offsets, alpha and color. onBoundsChange rebuilds the path that draw paints.
 */
package shadow;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 可以自定义阴影，并绘制固定形状
 */

public class ShadowDrawable extends Drawable {

    private int shadowAlpha = 0;
    private int cornerRadius = 10;
    private int offsetX = 0;
    private int offsetY = 0;
    private int shadowRadius = 20;
    /**
     * Only the low 24 RGB bits are used; the alpha byte always comes from shadowAlpha.
     */
    private int shadowColor = 0x96FFFFFF;
    private int fixedHeight = 0;
    private int reserved = 0;
    private RectF shadowRect; // 阴影矩形
    private View parentView;

    private Paint fillPaint = new Paint(); // 矩形填充画笔
    private Paint shadowPaint; // 阴影画笔
    private Path shadowPath; // 绘制路径

    /**
     * No shadow layer is set here, so nothing is cast until one of the three setters runs.
     */
    public ShadowDrawable() {
        fillPaint.setColor(0xffffffff);
        fillPaint.setAntiAlias(true);
        shadowPaint = new Paint();
        shadowPaint.setColor(0);
        shadowPaint.setAntiAlias(true);
        shadowPath = new Path();
    }

    // 只有这里才可以设置固定的高度，所以要将所有的属性初始化完毕之后再调用
    public void attach() {
        // attachTo must run first, since it is the only place parentView is assigned.
        if (parentView == null) {
            throw new UnsupportedOperationException("shadow drawable must have a parent");
        }
        parentView.setBackground(this);
        if (fixedHeight != 0) {
            parentView.getLayoutParams().height = fixedHeight;
        }
        invalidateSelf();
    }

    // 更改绘制器的属性后调用更新阴影
    public ShadowDrawable setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
        // Packs alpha into the top byte over shadowColor's RGB: alpha 0x40 with the default color
        // gives 0x40FFFFFF. Alpha should stay within 0 to 255, since 256 << 24 wraps to 0.
        shadowPaint.setShadowLayer(shadowRadius, offsetX, offsetY, (shadowAlpha << 24) | (shadowColor & 0x00FFFFFF));
        return this;
    }

    public ShadowDrawable setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        shadowPaint.setShadowLayer(shadowRadius, offsetX, offsetY, (shadowAlpha << 24) | (shadowColor & 0x00FFFFFF));
        return this;
    }

    // 阴影透明度设置
    public ShadowDrawable setShadowAlpha(int shadowAlpha) {
        this.shadowAlpha = shadowAlpha;
        shadowPaint.setShadowLayer(shadowRadius, offsetX, offsetY, (shadowAlpha << 24) | (shadowColor & 0x00FFFFFF));
        return this;
    }

    // 附加到某个视图作为背景，同时会为该视图的padding进行赋值
    public ShadowDrawable attachTo(View parentView) {
        parentView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.parentView = parentView;
        // Padding uses the values at call time, so radius or offsets set afterwards leave it
        // unchanged. Example: radius 20 with offsetX -5 gives 25 px.
        int paddingRight = shadowRadius + Math.abs(offsetX);
        int paddingBottom = shadowRadius + Math.abs(offsetY);
        this.parentView.setPadding(0,0, paddingRight, paddingBottom);
        return this;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // 绘制区域向内缩进阴影半径
        shadowPath.reset();
        // Insets by the radius on every side so the blur fits inside the bounds: 200×100 with
        // radius 20 gives (20, 20, 180, 80).
        shadowRect = new RectF(shadowRadius, shadowRadius, bounds.width() - shadowRadius, bounds.height() - shadowRadius);
        shadowPath.addRoundRect(shadowRect, new float[]{cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius}, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(shadowPath, shadowPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        shadowPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {}

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
