/*
 * Holds the shared cell geometry and ILayout behaviour for collage grids on a unit square. Each
 * cell is a RectF whose left and top hold its origin and whose right and bottom hold its width and
 * height, not its far edges. Subclass updateParts fills parts from borderWidth and padding, and
 * the counted constructor sets both before calling it, so the cells exist once construction ends.
 * drawThumb and getThumb render the cells as black boxes, getIndex maps a point back to a cell,
 * and getViewPort hands one cell's rectangle out.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.AppUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.ILayout;

public abstract class AbstractGrid implements ILayout {

    /**
     * Filled by updateParts; its length, fixed at construction, is the cell count reported by
     * getPartCount and getName.
     */
    protected RectF[] parts;
    /**
     * Fractions of the unit square; the counted constructors set borderWidth to 0.02 and padding
     * to 0.2 unless one is given, while the no-arg constructor leaves padding at 0.
     */
    protected float padding, borderWidth;
    /**
     * Set only through setIndex; read by getIndex() and folded into getName.
     */
    private int index;

    /**
     * Subclasses using this constructor set borderWidth and parts themselves.
     */
    public AbstractGrid() {
    }

    /**
     * uses a default padding of 0.2
     *
     * @param count number of cells
     */
    public AbstractGrid(int count) {
        this(count, 0.2f);

    }

    /**
     * with padding
     *
     * @param count number of cells
     * @param padding
     */
    public AbstractGrid(int count, float padding) {

        // Set before updateParts runs, since the cell formulas read it.
        borderWidth = 0.02f;
        this.padding = padding;
        parts = new RectF[count];

        // Runs the subclass override before any subclass constructor body, so an override may use
        // only fields assigned here; subclasses with their own fields use the no-arg constructor
        // and call updateParts themselves.
        updateParts();
    }

    /**
     * Implement in subclass
     */
    @Override
    public abstract void updateParts();

    @Override
    public void drawThumb(Canvas canvas, int cWidth, int cHeight) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(THUMB_BORDER_COLOR);
        // Floods the whole canvas first, so the gaps between cells keep this color.
        canvas.drawPaint(paint);

        paint.setColor(Color.BLACK);

        // The far edge is origin plus size; e.g. a cell (0.02, 0.02, 0.47, 0.96) on a 120 px
        // canvas spans x 2.4 to 58.8.
        for (RectF part : parts) {
            canvas.drawRect(
                    part.left * cWidth,
                    part.top * cHeight,
                    (part.left + part.right) * cWidth,
                    (part.top + part.bottom) * cHeight,
                    paint);
        }
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public int getIndex(float x, float y) {
        int cellIndex = -1;
        // Inverts y, so input y and layout y run in opposite directions; e.g. an input y of 0.1
        // tests cells around a layout y of 0.9.
        y = 1 - y;

        // The strict comparisons make a point on an edge or in a border gap return -1; where cells
        // overlap, the last match in parts wins.
        for (int i = 0; i < parts.length; i++) {
            RectF part = parts[i];
            if (part.left < x && part.left + part.right > x)
                if (part.top < y && part.top + part.bottom > y)
                    cellIndex = i;
        }
        return cellIndex;
    }

    @Override
    public String getName() {
        // E.g. three cells with index 2 give "3 - 2".
        return parts.length + " - " + index;
    }

    @Override
    public int getPartCount() {
        return parts.length;
    }

    @Override
    public String getShaderContent() {

        // GLSL fragment: a negative splitMode samples inputImageTextureSplit, zero leaves texel
        // unchanged, and a positive mode lightens it toward grey, e.g. 0.5 becomes 0.5*0.4 + 0.6 =
        // 0.8.
        return "if(splitMode<0){\n" +
                "\t\ttexel = texture2D(inputImageTextureSplit, textureCoordinate).rgb;\n" +
                "}else if(splitMode==0){\n" +
                "\t//render camera\n" +
                "}else{\n" +
                "\ttexel=texel*0.4+ vec3(0.6,0.6,0.6);\n" +
                "}\n";
    }

    @Override
    public String getShaderHeader() {
        return null;
    }

    @Override
    public int getStartTextureId() {
        return 0;
    }

    @Override
    public String[] getTexturePaths() {
        return null;
    }

    @Override
    public Bitmap getThumb() {
        int width = 120;
        int height = 120;
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bmp);
        drawThumb(canvas, width, height);

        // The result comes from AppUtils.flipBitmap with the vertical direction, the same axis
        // that getIndex inverts.
        return AppUtils.flipBitmap(bmp, AppUtils.DIRECTION_VERTICAL);
    }

    @Override
    public String getThumbPath() {
        return null;
    }

    @Override
    public RectF getViewPort(int position) {
        // Returns the array's own RectF, so a caller that changes it changes the layout; a
        // position outside parts throws ArrayIndexOutOfBoundsException.
        return parts[position];
    }

    @Override
    public void setBorderWidth(float borderWidth) {
        // Only stores the value; the existing cells keep their old geometry until updateParts runs
        // again.
        this.borderWidth = borderWidth;
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }


}
