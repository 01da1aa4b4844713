package com.fenrotia.photo.blender.mirrorphoto.corephoto.controller;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Drag, pinch-scale and rotate maths of the touch controller the editor surfaces rest on. */
@RunWith(RobolectricTestRunner.class)
public class MultiTouchControllerTest {
    private static final float E = 1e-4f;

    /** One object at (100, 50), scale 1.5, angle 0.2; records what the controller tells it. */
    static class Canvas implements MultiTouchController.MultiTouchObjectCanvas<String> {
        boolean scale = true, scaleXY, rotate = true;
        String object = "obj";
        int picks;
        final List<String> selections = new ArrayList<>();
        final MultiTouchController.PositionAndScale last = new MultiTouchController.PositionAndScale();
        int lastPoints;

        public String getDraggableObjectAtPoint(MultiTouchController.PointInfo pt) {
            picks++;
            return object;
        }

        public void getPositionAndScale(String obj, MultiTouchController.PositionAndScale out) {
            out.set(100, 50, scale, 1.5f, scaleXY, 2f, 1f, rotate, 0.2f);
        }

        public boolean setPositionAndScale(String obj, MultiTouchController.PositionAndScale p, MultiTouchController.PointInfo pt) {
            last.set(p.getXOff(), p.getYOff(), false, p.getScale(), false, p.getScaleX(), p.getScaleY(), false, p.getAngle());
            lastPoints = pt.getNumTouchPoints();
            return true;
        }

        public void selectObject(String obj, MultiTouchController.PointInfo pt) {
            selections.add(obj);
        }
    }

    private final Canvas canvas = new Canvas();
    private final MultiTouchController<String> controller = new MultiTouchController<>(canvas);

    /** An event with pointers at xy[0],xy[1], xy[2],xy[3], ... */
    private boolean touch(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return controller.onTouchEvent(MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private static int pointer(int action, int index) {
        return action | (index << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    }

    @Test
    public void dragMovesByTheOffsetFromTheGestureStartAndSelectsOncePerGesture() {
        assertTrue(touch(MotionEvent.ACTION_DOWN, 10, 20));
        assertEquals(1, canvas.picks);
        touch(MotionEvent.ACTION_MOVE, 15, 30);
        assertEquals(105, canvas.last.getXOff(), E);
        assertEquals(60, canvas.last.getYOff(), E);
        touch(MotionEvent.ACTION_MOVE, 40, 10);
        assertEquals(130, canvas.last.getXOff(), E);
        assertEquals(40, canvas.last.getYOff(), E);
        assertEquals(1.5f, canvas.last.getScale(), E);
        assertEquals(0.2f, canvas.last.getAngle(), E);
        assertEquals(1, canvas.lastPoints);
        touch(MotionEvent.ACTION_UP, 40, 10);
        assertEquals(1, canvas.picks);
        assertEquals("obj", canvas.selections.get(0));
        assertNull(canvas.selections.get(1));

        canvas.object = null;
        assertFalse(touch(MotionEvent.ACTION_DOWN, 1, 1));
        assertFalse(touch(MotionEvent.ACTION_MOVE, 9, 9));
        assertEquals(130, canvas.last.getXOff(), E);
    }

    @Test
    public void pinchScalesByTheSpanRatioAndRotatesByTheTurnOfTheFingers() {
        touch(MotionEvent.ACTION_DOWN, 0, 0);
        touch(pointer(MotionEvent.ACTION_POINTER_DOWN, 1), 0, 0, 100, 0);
        // The second finger goes from (100, 0) to (0, 200): twice as far, a quarter turn clockwise.
        touch(MotionEvent.ACTION_MOVE, 0, 0, 0, 200);
        assertEquals(3f, canvas.last.getScale(), E);
        assertEquals(0.2f + (float) Math.PI / 2, canvas.last.getAngle(), E);
        assertEquals(2, canvas.lastPoints);
        // The centre of the fingers moved from (50, 0) to (0, 100).
        assertEquals(50, canvas.last.getXOff(), E);
        assertEquals(150, canvas.last.getYOff(), E);

        // Lifting the second finger goes on from there without a jump.
        touch(pointer(MotionEvent.ACTION_POINTER_UP, 1), 0, 0, 0, 200);
        touch(MotionEvent.ACTION_MOVE, 10, 0);
        assertEquals(60, canvas.last.getXOff(), E);
        assertEquals(150, canvas.last.getYOff(), E);
        assertEquals(3f, canvas.last.getScale(), E);
        assertEquals(1, canvas.lastPoints);
    }

    @Test
    public void pinchChangesOnlyWhatTheObjectAllows() {
        canvas.scale = false;
        canvas.scaleXY = true;
        canvas.rotate = false;
        touch(MotionEvent.ACTION_DOWN, 0, 0);
        touch(pointer(MotionEvent.ACTION_POINTER_DOWN, 1), 0, 0, 100, 50);
        touch(MotionEvent.ACTION_MOVE, 0, 0, 300, 25);
        assertEquals(1.5f, canvas.last.getScale(), E);
        assertEquals(6f, canvas.last.getScaleX(), E);
        assertEquals(0.5f, canvas.last.getScaleY(), E);
        assertEquals(0.2f, canvas.last.getAngle(), E);
    }
}
