// Stand-in for the multi-touch controller that the app repackaged under its own name; written from its callers.
package com.fenrotia.photo.blender.mirrorphoto.corephoto.controller;

import android.view.MotionEvent;

/**
 * Turns touch events into drag, pinch-scale and rotate of one object per gesture. On the first finger down
 * the canvas picks the object, reports its position, scale and angle, and is told of the selection; every
 * move then hands it the new values. Positions are in view pixels, angles in radians.
 */
public class MultiTouchController<T> {
    /** Spans below this many pixels are too small to scale or rotate by. */
    private static final float MIN_SPAN = 10f;

    private final MultiTouchObjectCanvas<T> canvas;
    private final PointInfo curPt = new PointInfo();
    private final PositionAndScale cur = new PositionAndScale();
    private T selected;
    private int anchorCount;
    private float anchorX, anchorY, anchorDist, anchorSpanX, anchorSpanY, anchorFingerAngle;
    private float anchorXOff, anchorYOff, anchorScale, anchorScaleX, anchorScaleY, anchorAngle;

    public MultiTouchController(MultiTouchObjectCanvas<T> canvas) {
        this.canvas = canvas;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        int lifted = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        curPt.read(event, lifted);
        if (action == MotionEvent.ACTION_DOWN) {
            selected = canvas.getDraggableObjectAtPoint(curPt);
            if (selected != null) {
                canvas.getPositionAndScale(selected, cur);
                canvas.selectObject(selected, curPt);
                anchor();
            }
            return selected != null;
        }
        if (selected == null) {
            return false;
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            selected = null;
            canvas.selectObject(null, curPt);
        } else if (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP) {
            // The finger count changed: the gesture goes on from where it is now.
            anchor();
        } else if (action == MotionEvent.ACTION_MOVE) {
            move();
        }
        return true;
    }

    private void anchor() {
        anchorCount = curPt.num;
        anchorX = curPt.x;
        anchorY = curPt.y;
        anchorDist = curPt.dist();
        anchorSpanX = Math.abs(curPt.dx);
        anchorSpanY = Math.abs(curPt.dy);
        anchorFingerAngle = curPt.angle();
        anchorXOff = cur.xOff;
        anchorYOff = cur.yOff;
        anchorScale = cur.scale;
        anchorScaleX = cur.scaleX;
        anchorScaleY = cur.scaleY;
        anchorAngle = cur.angle;
    }

    private void move() {
        if (curPt.num != anchorCount) {
            anchor();
        }
        float scale = anchorScale, scaleX = anchorScaleX, scaleY = anchorScaleY, angle = anchorAngle;
        if (curPt.num >= 2) {
            if (cur.updateScale && anchorDist >= MIN_SPAN) {
                scale = anchorScale * curPt.dist() / anchorDist;
            }
            if (cur.updateScaleXY) {
                if (anchorSpanX >= MIN_SPAN) {
                    scaleX = anchorScaleX * Math.abs(curPt.dx) / anchorSpanX;
                }
                if (anchorSpanY >= MIN_SPAN) {
                    scaleY = anchorScaleY * Math.abs(curPt.dy) / anchorSpanY;
                }
            }
            if (cur.updateAngle && anchorDist >= MIN_SPAN) {
                angle = anchorAngle + (curPt.angle() - anchorFingerAngle);
            }
        }
        cur.set(anchorXOff + (curPt.x - anchorX), anchorYOff + (curPt.y - anchorY), cur.updateScale, scale,
                cur.updateScaleXY, scaleX, scaleY, cur.updateAngle, angle);
        canvas.setPositionAndScale(selected, cur, curPt);
    }

    /** The touch: the centre of the fingers down (or the one finger) and, for two or more, the span of the first two. */
    public static class PointInfo {
        private float x, y, dx, dy;
        private int num;

        public PointInfo() {
        }

        void read(MotionEvent e, int lifted) {
            float sx = 0, sy = 0;
            float[] px = new float[2], py = new float[2];
            num = 0;
            for (int i = 0; i < e.getPointerCount(); i++) {
                if (i == lifted) {
                    continue;
                }
                if (num < 2) {
                    px[num] = e.getX(i);
                    py[num] = e.getY(i);
                }
                sx += e.getX(i);
                sy += e.getY(i);
                num++;
            }
            x = num > 0 ? sx / num : e.getX();
            y = num > 0 ? sy / num : e.getY();
            dx = num >= 2 ? px[1] - px[0] : 0;
            dy = num >= 2 ? py[1] - py[0] : 0;
        }

        float dist() {
            return (float) Math.sqrt(dx * dx + dy * dy);
        }

        float angle() {
            return (float) Math.atan2(dy, dx);
        }

        public void set(PointInfo other) {
            x = other.x;
            y = other.y;
            dx = other.dx;
            dy = other.dy;
            num = other.num;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public int getNumTouchPoints() {
            return num;
        }
    }

    /** An object's position (xOff, yOff), uniform or per-axis scale and angle, and which of them a pinch may change. */
    public static class PositionAndScale {
        private float xOff, yOff, scale = 1f, scaleX = 1f, scaleY = 1f, angle;
        private boolean updateScale, updateScaleXY, updateAngle;

        public void set(float xOff, float yOff, boolean updateScale, float scale, boolean updateScaleXY, float scaleX,
                        float scaleY, boolean updateAngle, float angle) {
            this.xOff = xOff;
            this.yOff = yOff;
            this.updateScale = updateScale;
            this.scale = scale;
            this.updateScaleXY = updateScaleXY;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            this.updateAngle = updateAngle;
            this.angle = angle;
        }

        public float getXOff() {
            return xOff;
        }

        public float getYOff() {
            return yOff;
        }

        public float getScale() {
            return scale;
        }

        public float getScaleX() {
            return scaleX;
        }

        public float getScaleY() {
            return scaleY;
        }

        public float getAngle() {
            return angle;
        }
    }

    /** The view whose objects are moved. */
    public interface MultiTouchObjectCanvas<T> {
        T getDraggableObjectAtPoint(PointInfo touchPoint);

        void getPositionAndScale(T obj, PositionAndScale objPosAndScaleOut);

        boolean setPositionAndScale(T obj, PositionAndScale newObjPosAndScale, PointInfo touchPoint);

        void selectObject(T obj, PointInfo touchPoint);
    }
}
