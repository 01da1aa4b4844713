/*
 * Builds collage parts as closed Paths and paints them into a mask whose pixel alpha tells which
 * part a pixel lies in. A subclass's initPaths calls the base initPaths to record the pixel size.
 * It then fills paths through helpers that take fractional coordinates and scale x by width and y
 * by height. drawPaths and drawBorder paint those paths through one shared paint, and getThumb
 * rebuilds them at 120 by 120 for a preview. paths is assigned only in subclass initPaths
 * overrides, so it stays null until one runs.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

public abstract class AbstractCurve implements ICurve {
	protected Paint paint;
	/**
	 * Array position i becomes part number i + 1 in drawPaths, so the order subclasses store
	 * shapes in is the part numbering.
	 */
	protected Path paths[];
	protected int width;
	protected int height;
	protected int bgAlpha = 0;
	protected float strokeWidth;
	private int index ;

	public AbstractCurve() {
		paint = new Paint();
		// SRC replaces the destination pixel, alpha included, instead of blending, so fills leave
		// exactly alpha i and a bgAlpha stroke really overwrites them.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
		paint.setAntiAlias(true);
	}

	/**
	 * Takes the zero-based array position, not the part number that drawPaths writes as alpha.
	 */
	public void drawBorder(Canvas canvas,int index) {
		Path path = paths[index];
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(BORDER_MASK_WIDTH);
		paint.setAlpha(BORDER_MASK_VALUE);
		canvas.drawPath(path, paint);
	}
	
	protected Path drawCircle(float centX, float centY, float radius) {
		Path path = new Path();
		// Only the centre uses height; the radius scales by width alone, keeping a true circle on
		// any canvas.
		path.addCircle(width * centX, height * centY, width * radius, Path.Direction.CW);
		return path;
	}

	/**
	 * Lines join every point but the last, one cubic through the first two control points reaches
	 * the last point, and close returns to the start; with four points, lines run 0 to 1 to 2 and
	 * the curve reaches point 3.
	 */
	protected Path drawCurve(float[] xPoints, float[] yPoints, float[] xCtlPoints, float[] yCtlPoints) {
		Path path = new Path();
		path.moveTo(xPoints[0] * width, yPoints[0] * height);
		int pointCount = xPoints.length;
		for (int i = 1; i < pointCount - 1; i++) {
			path.lineTo(xPoints[i] * width, yPoints[i] * height);
		}
		float xCtl1 = xCtlPoints[0] * width;
		float yCtl1 = yCtlPoints[0] * height;
		float xCtl2 = xCtlPoints[1] * width;
		float yCtl2 = yCtlPoints[1] * height;
		float xEnd = xPoints[pointCount - 1] * width;
		float yEnd = yPoints[pointCount - 1] * height;
		path.cubicTo(xCtl1, yCtl1, xCtl2, yCtl2, xEnd, yEnd);
		path.close();
		return path;
	}

	protected Path drawPath(float[] xPoints, float[] yPoints) {
		Path path = new Path();
		path.moveTo(xPoints[0] * width, yPoints[0] * height);
		int pointCount = xPoints.length;
		for (int i = 1; i < pointCount; i++) {
			path.lineTo(xPoints[i] * width, yPoints[i] * height);
		}
		path.close();
		return path;
	}

	public void drawPaths(Canvas canvas) {
		// Each part is filled with its 1-based index as alpha; borders and background take bgAlpha
		paint.setStyle(Paint.Style.FILL);
		paint.setAlpha(bgAlpha);
		canvas.drawPaint(paint);

		for (int i = 1; i <= paths.length; i++) {
			paint.setStyle(Paint.Style.FILL);
			paint.setAlpha(i);
			canvas.drawPath(paths[i - 1], paint);

			// The stroke runs after the fill and repaints each edge with bgAlpha, so neighbouring
			// parts are kept apart. strokeWidth is a fraction of width.
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(strokeWidth * width);
			paint.setAlpha(bgAlpha);
			canvas.drawPath(paths[i - 1], paint);
		}
		// The frame is twice as wide because half of a stroke centred on the canvas edge falls
		// outside. With strokeWidth 0.01 and width 1000, inner edges get 10 px and the frame 20
		// px, 10 of them visible.
		paint.setAlpha(bgAlpha);
		paint.setStrokeWidth(2 * strokeWidth * width);
		canvas.drawRect(0, 0, width, height, paint);
	}

	/**
	 * Six vertices, still in fractions, which drawPath then scales. xOffset is radius * sqrt(3)
	 * / 2, so a radius of 0.45 gives about 0.39.
	 */
	protected Path drawHexagon(float centX, float centY, float radius) {
		// Vertices run clockwise from the upper left, with points at top and bottom; drawPath
		// scales y by height, so the hexagon stretches on a non-square canvas.
		float xOffset = (float) (radius * Math.sqrt(3) / 2f);
		float yOffset = radius / 2f;
		return drawPath( new float[] { centX - xOffset, centX, centX + xOffset,
				centX + xOffset, centX, centX - xOffset }, new float[] {
				centY - yOffset, centY - 2 * yOffset, centY - yOffset,
				centY + yOffset, centY + 2 * yOffset, centY + yOffset });
	}

	protected Path drawSquare(float cornerX, float cornerY, float side) {
		Path path = new Path();
		path.moveTo(cornerX * width, cornerY * height);
		path.lineTo((cornerX + side) * width, cornerY * height);
		path.lineTo((cornerX + side) * width, (cornerY + side) * height);
		path.lineTo(cornerX * width, (cornerY + side) * height);
		path.close();
		return path;
	}

	protected Path drawStar(float centX, float centY, float outsideRadius, float insideRadius, int points) {
		Path path = new Path();
		double theta = 0;
		centX *= width;
		centY *= height;
		outsideRadius *= width;
		insideRadius *= width;
		// Tips sit at multiples of 2π/points from the positive x axis, with inner vertices halfway
		// between them: with 5 points, tips come every 72° and inner vertices at 36°, 108° and so
		// on.
		double thetaInc = 2 * Math.PI / points;
		float pointX = (float) (centX + outsideRadius * Math.cos(theta));
		float pointY = (float) (centY + outsideRadius * Math.sin(theta));
		path.moveTo(pointX, pointY);
		pointX = (float) (centX + insideRadius * Math.cos(theta + thetaInc / 2));
		pointY = (float) (centY + insideRadius * Math.sin(theta + thetaInc / 2));
		path.lineTo(pointX, pointY);

		for (int i = 1; i < points; i++) {
			pointX = (float) (centX + outsideRadius * Math.cos(i * thetaInc));
			pointY = (float) (centY + outsideRadius * Math.sin(i * thetaInc));
			path.lineTo(pointX, pointY);
			pointX = (float) (centX + insideRadius * Math.cos(i * thetaInc + thetaInc / 2));
			pointY = (float) (centY + insideRadius * Math.sin(i * thetaInc + thetaInc / 2));
			path.lineTo(pointX, pointY);
		}
		path.close();
		return path;
	}

	public void drawThumb(Canvas canvas, int w, int h) {

	}

	public int getIndex() {
		return index;
	}

	public int getIndex(float x, float y) {
		return 0;
	}

	public String getName() {
		return null;
	}

	public int getPartCount() {
		// Needs initPaths first, since paths is null until then.
		return paths.length;
	}

	public String getShaderContent() {
		return null;
	}

	public String getShaderHeader() {
		return null;
	}

	public int getStartTextureId() {
		return 0;
	}

	public String[] getTexturePaths() {
		return null;
	}

	public Bitmap getThumb() {
		Bitmap bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		int oldW = width;
		int oldH = height;
		float oldBorderWidth = strokeWidth;
		// initPaths resets bgAlpha to 0, so 255 has to be set after this call, not before.
		initPaths(120, 120);
		// Dividing by the 120-pixel side gives the fraction that drawPaths multiplies back by
		// width, so inner strokes come out THUMB_BORDER_WIDTH pixels wide.
		strokeWidth = (float) THUMB_BORDER_WIDTH / 120;
		paint.setColor(THUMB_BORDER_COLOR);
		bgAlpha = 255;
		drawPaths(canvas);
		// Restores size and paths and returns bgAlpha to 0; strokeWidth is put back on the next
		// line.
		initPaths(oldW, oldH);
		strokeWidth = oldBorderWidth;
		return bitmap;
	}

	public String getThumbPath() {
		return null;
	}

	public RectF getViewPort(int index) {
		return null;
	}

	/**
	 * Resets bgAlpha to 0 so that masks drawn afterwards have a transparent background. Subclasses
	 * call this before building their paths.
	 */
	public void initPaths(int width, int height) {
		this.width = width;
		this.height = height;
		this.bgAlpha = 0;
	}

	public void setBorderWidth(float strokeWidth) {
		this.strokeWidth = strokeWidth;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void updateParts() {

	}
}
