/*
 * Shows the loaded effects as a scrolling row and applies the chosen one alone to the editor
 * surface. A menu tap or a random pick updates curEffect and curOpIndex, and updateSelectedOp then
 * highlights the matching child of operationsView, optionally centring it on screen.
 * onSurfaceCreated trims an extra menu entry that the base class adds.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.helper;

import android.graphics.Color;
import android.graphics.Point;
import android.view.Display;
import android.view.View;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.HelperUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;

import java.util.List;

public class FiltersEditorHelper extends PhotoEditorBaseHelper {
    public FiltersEditorHelper(EditorBaseActivityHolder holder) {
        super(holder);
    }

    @Override
    protected List loadMenus() {
        // curOps is pointed at effects, so the highlight loop and the menu taps index the same
        // list.
        curOps = effects;
        return HelperUtils.loadEffects(false);
    }

    @Override
    protected void onMenuClick(int position) {
        // Positions past the end of effects are ignored, so the effect and highlight stay as they
        // were.
        if (position < effects.size()) {
            curEffect = (IOperation) effects.get(position);

            this.curOpIndex = position;
            // A tap selects a child that is already visible, so no scroll is requested.
            updateSelectedOp(false);
            updateOperations();
        }
    }

    @Override
    public void onSurfaceCreated() {
        super.onSurfaceCreated();

        List list = loadMenus();
        // When menus holds more than the loaded effects, the sticker menu that the base inserted
        // at size minus 1 of the loaded list is removed again.
        if (menus.size() > list.size()) {
            menus.remove(list.size() - 1);
        }
    }

    @Override
    public void randomOperations() {
        super.randomOperations();

        // indexOf gives -1 if the random effect is not in effects; getChildAt(-1) then returns
        // null and nothing is highlighted.
        curOpIndex = effects.indexOf(curEffect);
        updateSelectedOp(true);
    }

    @Override
    protected void updateOperations() {
        // Only the effect is passed; no shape or frame is applied in this editor.
        surfaceView.setOperation(new IOperation[]{
                curEffect
        });
    }

    @Override
    protected void updateSelectedOp(final boolean needScroll) {
        if (operationsView != null) {
            // Clears every child's background before highlighting the current one, so only one
            // stays highlighted.
            for (int i = 0; i < curOps.size(); i++) {
                View v = operationsView.getChildAt(i);
                if (null != v) {
                    v.setBackgroundColor(Color.TRANSPARENT);
                }
            }
            View v = operationsView.getChildAt(curOpIndex);
            if (v != null) {
                if (needScroll) {
                    final int x = v.getLeft();//需要滚动到的x位置
                    final int y = v.getTop();//需要滚动到的y位置

                    Display display = activity.getWindowManager().getDefaultDisplay();
                    Point size = new Point();
                    display.getSize(size);
                    int screenWidth = size.x;
                    // Centres the child on screen, e.g. left 600, width 100 and screen width 1080
                    // give 600 - 490 = 110.
                    int scrollX = x - (screenWidth - v.getWidth()) / 2;
                    operationsScrollView.scrollTo(scrollX, y);
                }
                v.setBackgroundColor(activity.getResources().getColor(R.color.gallery_color));
            }
        }
    }
}
