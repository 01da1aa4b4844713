/*
 * Builds and manages the editor's bottom panels: horizontal operation strips, a grid of
 * operations, a spinner-plus-slider range panel, a plain text panel, centered option lists, and
 * text and color dialogs. Each show* method sets curOpType, builds a view, attaches it to
 * operationsLl, centerRl or menusLl, records it in curTempView and slides it up, while
 * dismissViewModal slides curTempView down and detaches it. Clicks, spinner picks, slider moves,
 * color picks and entered text are forwarded to protected hook methods that do nothing here.
 * curOps, curOpIndex, centerRl, operationsLl, menusLl and cameraMenuNames are never assigned in
 * this class and must hold values before the views that read them are built.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.AppUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.pattern.IPattern;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.sticker.ISticker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.Arrays;
import java.util.List;

import yuku.ambilwarna.AmbilWarnaDialog;

public class UIHelper {
    /**
     * Panel kinds stored in curOpType by the show* methods; within this class only OP_TYPE_EFFECT
     * changes behaviour, in createOperationView.
     */
    public static final int OP_TYPE_EMPTY = 0;
    public static final int OP_TYPE_EFFECT = 1;
    public static final int OP_TYPE_FRAME = 2;
    public static final int OP_TYPE_RESOLUTION = 3;
    public static final int OP_TYPE_ADJUST = 4;
    public static final int OP_TYPE_TEXT = 5;
    public static final int OP_TYPE_COLOR = 6;
    public static final int OP_TYPE_PATTERN = 7;
    public static final int OP_TYPE_MENU = 8;
    public static final int OP_TYPE_STICKER = 9;
    /**
     * Decode size of 140 by 140 pixels for image-loader thumbnails in the horizontal strip; the
     * grid loads its thumbnails without a size.
     */
    ImageSize imageSize = new ImageSize(140,140) ;
    protected String[] cameraMenuNames;
    protected GradientDrawable operationViewBg;
    /**
     * Panel currently shown by a show* method; dismissViewModal detaches it and sets the field to
     * null, and every show* call overwrites the reference.
     */
    protected View curTempView;
    protected ViewGroup centerRl;
    /**
     * Text size used by showText, in scaled pixels, since TextView.setTextSize(float) defaults to
     * that unit.
     */
    protected int textSize = 32;
    protected int paddingSize = 10;
    /**
     * Kind of panel last opened, one of the OP_TYPE constants.
     */
    protected int curOpType;
    protected ArrayAdapter cfgArrayAdapter;
    protected ViewGroup operationsLl;
    protected GridView opsGv;
    protected LinearLayout operationsView;
    protected HorizontalScrollView operationsScrollView;
    protected LinearLayout.LayoutParams hLayoutParams;
    /**
     * Spinner entry that the shared seek bar currently edits; spinValues keeps each entry's value
     * as an integer percent, so switching entries restores that entry's slider position.
     */
    protected int selectedSpinIndex;
    protected int[] spinValues;
    protected ViewGroup menusLl;
    /**
     * Strip items carry their index in curOps as view id, set in createOperationListView, so
     * v.getId() is that index.
     */
    protected View.OnClickListener onOperationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onOperationClick(v.getId());
        }
    };
    /**
     * Created once by showOperationGrid and reused afterwards; it reads curOps and curOpIndex on
     * every redraw.
     */
    protected BaseAdapter gridAdapter;
    /**
     * Index in curOps of the highlighted operation, shared by the strip and the grid.
     */
    protected int curOpIndex;
    /**
     * Raw list whose items are cast to IOperation when views are built.
     */
    protected List curOps;
    /**
     * When true, effect strips get the toggle button from createEffectIB; halfEffect holds the
     * toggle's current state.
     */
    protected boolean enableHalfEffect;
    protected boolean halfEffect;
    protected int menuBgColor;
    protected EditorBaseActivityHolder activity;
    /**
     * Forwards the tapped row position of the option list built by showConfigList.
     */
    private AdapterView.OnItemClickListener onConfigClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            onConfigClick(position);
        }
    };
    private AdapterView.OnItemClickListener onOperationGridClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            onOperationClick(position);
        }
    };
    /**
     * Menu strip items also carry their index as view id, so onMenuClick receives the position in
     * curOps.
     */
    private View.OnClickListener onMenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onMenuClick(v.getId());
        }
    };

    /**
     * Prepares the background shared by every panel, an orange fill with a 10-pixel white border,
     * and full-width, wrap-height params used for the horizontal containers.
     */
    public UIHelper(EditorBaseActivityHolder activity) {
        this.activity = activity;
        operationViewBg = new GradientDrawable();
        operationViewBg.setColor(activity.getResources().getColor(R.color.myorange));
        operationViewBg.setStroke(10, activity.getResources().getColor(R.color.white));
        hLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    private ImageButton createEffectIB() {
        final ImageButton ib = new ImageButton(activity);

        // 45dp
        final int pixels = (int) (0.5f + 45f * activity.getResources().getDisplayMetrics().density);

        // Clears the default button background so only the square icon shows.
        ib.setBackgroundDrawable(null);

        int resId = halfEffect ? R.drawable.effect_half : R.drawable.effect_full;
        // The icon is decoded from resources and scaled to a pixels-by-pixels square with
        // filtering.
        ib.setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(activity.getResources(), resId), pixels, pixels, true));

        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is flipped first so the icon chosen below and the value passed to
                // onHalfEffectChange both reflect the new state.
                halfEffect = !halfEffect;

                int resId = halfEffect ? R.drawable.effect_half : R.drawable.effect_full;
                Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(activity.getResources(), resId), pixels, pixels, true);
                ib.setImageBitmap(bitmap);

                onHalfEffectChange(halfEffect);
            }
        });
        return ib;
    }

    /**
     * Builds a spinner of operation names from optsResId and one shared seek bar. startValues holds
     * a starting fraction for each spinner entry.
     */
    private View createOperationRangeView(int optsResId, float[] startValues) {
        View opsRangeView = activity.getLayoutInflater().inflate(R.layout.part_operations_range, null);
        // Each fraction becomes a truncated integer percent: 0.5 becomes 50 and 0.333 becomes 33.
        spinValues = new int[startValues.length];
        for (int i = 0; i < spinValues.length; i++) {
            spinValues[i] = (int) (100 * startValues[i]);
        }

        final SeekBar seekBar = (SeekBar) opsRangeView.findViewById(R.id.operation_sb);
        // The slider starts on the first entry's value. Here startValues must hold at least one
        // element, and its length should match the number of spinner entries, or indexing
        // spinValues goes out of bounds.
        seekBar.setProgress(spinValues[0]);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Stores the position for the active entry before notifying, so it is restored
                // when that entry is chosen again; the hook gets progress / 100, so 75 arrives as
                // 0.75. SeekBar also calls this for setProgress changes made in the spinner
                // handler below.
                spinValues[selectedSpinIndex] = progress;
                UIHelper.this.onProgressChanged(progress / 100.0f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN
                        || event.getAction() == MotionEvent.ACTION_MOVE) {

                    // Stops operationsLl and its ancestors from intercepting the gesture while the
                    // thumb is pressed or dragged; returning false lets the seek bar still handle
                    // the event itself.
                    operationsLl.requestDisallowInterceptTouchEvent(true);
                }

                return false;
            }
        });

        Spinner sp = (Spinner) opsRangeView.findViewById(R.id.operation_names_spin);
        ArrayAdapter<CharSequence> opNamesAdapter = ArrayAdapter.createFromResource(activity,
                optsResId, android.R.layout.simple_spinner_item);
        opNamesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(opNamesAdapter);
        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView parent, View view, int position, long id) {
                // Switches the active entry, moves the slider to that entry's saved value, and
                // only then calls onSpinItemSelected.
                selectedSpinIndex = position;
                seekBar.setProgress(spinValues[selectedSpinIndex]);
                onSpinItemSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView parent) {
            }
        });
        return opsRangeView;
    }

    /**
     * Builds a horizontal scroll strip with one item per entry of curOps, each showing a thumbnail
     * and the operation name. It replaces operationsView and operationsScrollView, so
     * updateSelectedOp works on the most recently built strip.
     */
    protected View createOperationListView(View.OnClickListener listener) {
        operationsScrollView = new HorizontalScrollView(activity);
        operationsScrollView.setFillViewport(true);
        operationsView = new LinearLayout(activity);
        operationsView.setLayoutParams(hLayoutParams);
        operationsView.setGravity(Gravity.CENTER);
        operationsScrollView.addView(operationsView);

        // A null curOps yields an empty strip.
        if (curOps != null) {
            for (int i = 0; i < curOps.size(); i++) {
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                LinearLayout lLayout = (LinearLayout) inflater.inflate(R.layout.part_operation, null);
                // Zero width with weight 1 gives every item an equal share, and setFillViewport
                // stretches the row to at least the scroll view's width.
                lLayout.setLayoutParams(new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1));

                operationsView.addView(lLayout);
                IOperation op = (IOperation) curOps.get(i);

                ImageView iView = (ImageView) lLayout.findViewById(R.id.operation_iv);
                // Thumbnail source: paths containing "http" go through the image loader, other
                // paths are read from assets (patterns and stickers with their own extra
                // argument), and with no path the operation's in-memory bitmap is used.
                if (op.getThumbPath() != null) {

                    if (op instanceof IPattern ) {
                        iView.setImageBitmap(AppUtils.getInstance().readAssetBitmap(op.getThumbPath(),4));
                    } else if (op instanceof ISticker) {
                        if  (op.getThumbPath().contains("http")) {
                            ImageLoader.getInstance()
                                    .displayImage(op.getThumbPath(), iView, imageSize);
                        }else {
                            iView.setImageBitmap(AppUtils.getInstance().readAssetBitmap(op.getThumbPath(),2));
                        }
                        // For stickers, after the thumbnail is set, the full path is also
                        // requested into the same ImageView at the 140 by 140 size.
                        ImageLoader.getInstance()
                                .displayImage(op.getFullPath(), iView, imageSize);
                    } else if (op.getThumbPath().contains("http")) {
                        ImageLoader.getInstance()
                                .displayImage(op.getThumbPath(), iView, imageSize);
                    } else {
                        iView.setImageBitmap(AppUtils.getInstance().readAssetBitmap(op.getThumbPath()));
                    }
                } else {
                    iView.setImageBitmap(op.getThumb());
                }

                TextView tv = (TextView) lLayout.findViewById(R.id.operation_tv);
                tv.setText(op.getName());
                // The item index becomes the view id that the click listeners read back.
                lLayout.setId(i);
                lLayout.setOnClickListener(listener);
            }
        }

        // Posted so the items have been laid out and have real positions before updateSelectedOp
        // scrolls to and highlights curOpIndex.
        operationsScrollView.post(new Runnable() {
            public void run() {
                updateSelectedOp(true);
            }
        });

        return operationsScrollView;
    }

    /**
     * For effect panels with enableHalfEffect, builds a new horizontal row holding the toggle
     * button and operationsScrollView, and that row replaces the passed view. It relies on
     * createOperationListView having just set operationsScrollView, as showOperationList does.
     * Either way the result gets the shared background and padding.
     */
    protected View createOperationView(View view) {
        LinearLayout lLayout = null;
        if (curOpType == OP_TYPE_EFFECT && enableHalfEffect) {
            lLayout = new LinearLayout(activity);
            lLayout.setGravity(Gravity.CENTER);
            lLayout.setOrientation(LinearLayout.HORIZONTAL);

            ImageButton ib = createEffectIB();
            lLayout.addView(ib);
            lLayout.addView(operationsScrollView, hLayoutParams);

            view = lLayout;
        }

        view.setBackgroundDrawable(operationViewBg);
        view.setPadding(10, 20, 10, 10);

        return view;
    }

    /**
     * Returns a color resource id, not a color value; callers resolve it with
     * getResources().getColor.
     */
    protected int getMenuBgColor() {
        return R.color.myorange;
    }

    public void showAnimation(View v) {
        showAnimation(v, 500);
    }

    /**
     * Places the view height pixels below its resting spot and animates it back up to 0 over 300
     * ms; the one-argument form starts 500 pixels down. A null view is ignored.
     */
    public void showAnimation(View v, float height) {
        if (v != null) {
            v.setTranslationY(height);
            v.animate().setDuration(300).translationY(0);
        }
    }

    public boolean dismissViewModal() {
        return dismissViewModal(null);
    }

    public boolean dismissViewModal(AnimatorListenerAdapter listener) {
        return dismissViewModal(listener, 200);
    }

    /**
     * Returns true only when curTempView was set. The listener's onAnimationEnd runs in every
     * branch, with a null Animator when nothing animates, so callers can chain the next panel on
     * it and must accept null. With duration 0 the view is removed at once; otherwise it slides
     * 500 pixels down over duration ms and is removed when the animation ends. A view without a
     * parent only has the field cleared.
     */
    public boolean dismissViewModal(final AnimatorListenerAdapter listener, int duration) {
        boolean dismissed = false;
        if (curTempView != null) {
            // The parent is captured as final so the end callback removes the view from the same
            // container.
            final ViewGroup parentView = (ViewGroup) curTempView.getParent();
            if (parentView != null) {

                if (duration == 0) {
                    parentView.removeView(curTempView);
                    curTempView = null;
                    if (listener != null) {
                        listener.onAnimationEnd(null);
                    }
                } else {
                    curTempView.animate().setDuration(duration)
                            .translationY(500)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    parentView.removeView(curTempView);
                                    curTempView = null;
                                    if (listener != null) {
                                        listener.onAnimationEnd(animation);
                                    }
                                }
                            });
                }
            } else {
                if (listener != null) {
                    listener.onAnimationEnd(null);
                }
                curTempView = null;
            }
            dismissed = true;
        } else {
            if (listener != null) {
                listener.onAnimationEnd(null);
            }
        }
        return dismissed;
    }

    /**
     * Shows a single-choice list centered both ways in centerRl.
     */
    protected void showConfigList(List array, String current, String title) {
        RelativeLayout.LayoutParams bottomLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        bottomLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bottomLp.addRule(RelativeLayout.CENTER_VERTICAL);

        showConfigList(array, current, title, true, bottomLp);
    }

    /**
     * Adds a titled list panel to centerRl and makes it curTempView. Rows use the single-choice
     * item layout or the plain one depending on singleselected, while the list itself is always in
     * single-choice mode. The checked row is array.indexOf(current), or row 0 when current is
     * null.
     */
    protected void showConfigList(List array, String current, String title, boolean singleselected, RelativeLayout.LayoutParams lp) {
        View optsView = activity.getLayoutInflater().inflate(R.layout.part_list_options, null);
        centerRl.addView(optsView, lp);
        curTempView = optsView;
        showAnimation(curTempView);

        TextView titleTv = (TextView) optsView.findViewById(R.id.options_title_tv);
        // A null or empty title hides the title view.
        if (title != null && !"".equals(title)) {
            titleTv.setText(title);
            titleTv.setTextColor(Color.WHITE);
        } else {
            titleTv.setVisibility(View.GONE);
        }

        int itemLayout = singleselected ? android.R.layout.simple_list_item_single_choice : android.R.layout.simple_list_item_1;
        cfgArrayAdapter = new ArrayAdapter(activity, itemLayout, array);
        ListView optionsLv = (ListView) optsView.findViewById(R.id.options_lv);
        optionsLv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        optionsLv.setOnItemClickListener(onConfigClickListener);
        optionsLv.setAdapter(cfgArrayAdapter);
        optionsLv.setItemChecked(current != null ? array.indexOf(current) : 0, true);
    }

    /**
     * Shows cameraMenuNames as a plain list anchored at the bottom center of centerRl, under the
     * menu title.
     */
    protected void showConfigMenu(int optype) {
        curOpType = optype;
        RelativeLayout.LayoutParams bottomLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        bottomLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bottomLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        showConfigList(Arrays.asList(cameraMenuNames), "", activity.getString(R.string.title_menu), false, bottomLp);
    }

    /**
     * Rebuilds the menu strip from curOps inside menusLl, clearing earlier children first; taps
     * reach onMenuClick with the item index.
     */
    protected void showMenuList() {
        View container = createOperationListView(onMenuClickListener);
        menusLl.setBackgroundColor(activity.getResources().getColor(R.color.myorange));
        menusLl.removeAllViews();
        menusLl.addView(container, hLayoutParams);
    }

    /**
     * Adds a 500-pixel-tall grid panel of curOps to operationsLl and makes it curTempView; taps
     * reach onOperationClick with the grid position.
     */
    protected void showOperationGrid(int optype) {
        curOpType = optype;

        View container = activity.getLayoutInflater().inflate(R.layout.part_grid_operations, null);
        container.setBackgroundDrawable(operationViewBg);
        container.setPadding(10, 20, 10, 10);

        opsGv = (GridView) container.findViewById(R.id.ops_gv);
        // The adapter is kept across calls and reads curOps live, so later grids show the current
        // list.
        if (gridAdapter == null) {
            gridAdapter = new BaseAdapter() {
                @Override
                public int getCount() {
                    return curOps == null ? 0 : curOps.size();
                }

                @Override
                public Object getItem(int position) {
                    return null;
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View layout = convertView;
                    if (layout == null) {
                        LayoutInflater inflater = (LayoutInflater) activity.getSystemService
                                (Context.LAYOUT_INFLATER_SERVICE);
                        layout = inflater.inflate(R.layout.part_operation, null);
                    }

                    // A position past the end is clamped to the last item, so if curOps shrinks
                    // before the grid refreshes, the stale position shows the last operation: with
                    // size 3, position 5 becomes 2. Position 0 is left unchanged.
                    if (position > 0 && position >= curOps.size()) {
                        position = curOps.size() - 1;
                    }
                    IOperation op = (IOperation) curOps.get(position);
                    ImageView iView = (ImageView) layout.findViewById(R.id.operation_iv);

                    if (op.getThumbPath() != null) {
                        if (op.getThumbPath().contains("http")) {
                            ImageLoader.getInstance()
                                    .displayImage(op.getThumbPath(), iView);
                        } else {
                            iView.setImageBitmap(AppUtils.getInstance().readAssetBitmap(op.getThumbPath()));
                        }
                    } else {
                        iView.setImageBitmap(op.getThumb());
                    }

                    TextView tv = (TextView) layout.findViewById(R.id.operation_tv);
                    tv.setText(op.getName());

                    // Only the item at curOpIndex gets the menu color behind its thumbnail; every
                    // other reused view is reset to transparent.
                    if (position == curOpIndex) {
                        iView.setBackgroundColor(activity.getResources().getColor(getMenuBgColor()));
                    } else {
                        iView.setBackgroundColor(Color.TRANSPARENT);
                    }
                    return layout;
                }
            };

        }

        opsGv.setAdapter(gridAdapter);
        // Scrolls the grid so the selected operation is visible.
        opsGv.setSelection(curOpIndex);
        opsGv.setOnItemClickListener(onOperationGridClickListener);
        LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, 500);
        operationsLl.addView(container, vlp);
        curTempView = container;
        showAnimation(curTempView);
    }

    /**
     * Builds the operation strip, wraps it via createOperationView, adds it to operationsLl and
     * slides it up from 200 pixels below.
     */
    protected void showOperationList(int optype) {
        curOpType = optype;
        View container = createOperationListView(onOperationClickListener);
        container = createOperationView(container);
        operationsLl.addView(container, hLayoutParams);
        curTempView = container;
        showAnimation(curTempView, 200);
    }

    /**
     * Shows the spinner-and-slider panel filling operationsLl, with startValues giving each
     * spinner entry's starting fraction.
     */
    protected void showOperationSb(int optype, int optsResId, float[] startValues) {
        curOpType = optype;
        View container = createOperationRangeView(optsResId, startValues);
        container.setBackgroundDrawable(operationViewBg);
        container.setPadding(10, 20, 10, 10);
        RelativeLayout.LayoutParams vlp = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        operationsLl.addView(container, vlp);
        curTempView = container;
        showAnimation(curTempView);
        // Reset after building so the slider first edits entry 0, which matches the spinner's
        // initial selection and the slider's starting value spinValues[0].
        selectedSpinIndex = 0;
    }

    /**
     * Shows a white monospace text panel with the shared background, filling operationsLl, as
     * curTempView.
     */
    protected void showText(String text) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextSize(textSize);
        tv.setPadding(paddingSize, paddingSize * 2, paddingSize, paddingSize * 2);
        tv.setGravity(Gravity.CENTER);
        tv.setTypeface(Typeface.MONOSPACE);
        tv.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams vlp = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        tv.setBackgroundDrawable(operationViewBg);
        tv.setPadding(10, 20, 10, 10);
        operationsLl.addView(tv, vlp);
        curTempView = tv;
        showAnimation(curTempView);
    }

    /**
     * Opens a dialog with an edit box prefilled with originalText.
     */
    protected void showTextDialog(String originalText) {
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);

        alert.setTitle(activity.getString(R.string.dialog_title_text));
        final EditText input = new EditText(activity);
        input.setText(originalText);
        alert.setView(input);

        alert.setPositiveButton(activity.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String value = input.getText().toString();
                // Empty input is ignored, and Cancel closes the dialog without calling anything.
                if (value != null && !("".equals(value))) {
                    onTextAdded(value);
                }
            }
        });

        alert.setNegativeButton(activity.getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });

        alert.show();
    }

    /**
     * Clears the highlight of every strip item, then highlights the item at curOpIndex and, when
     * updateTo is true, scrolls so it sits in the middle of the screen width. Example: on a
     * 1080-pixel screen, an item 200 wide with left 900 gives (1080 - 200) / 2 = 440, so the strip
     * scrolls to 460. The grid adapter is also refreshed so grid highlights follow curOpIndex.
     */
    protected void updateSelectedOp(boolean updateTo) {
        if (operationsView != null) {
            for (int i = 0; i < curOps.size(); i++) {
                View view = operationsView.getChildAt(i);
                if (view != null) {
                    view.setBackgroundColor(Color.TRANSPARENT);
                }
            }
            View curView = operationsView.getChildAt(curOpIndex);
            if (curView != null) {
                if (updateTo) {
                    int sx = curView.getLeft();
                    int sy = curView.getTop();
                    // The centering offset uses the display width, not the scroll view's width.
                    Display dis = activity.getWindowManager().getDefaultDisplay();
                    Point size = new Point();
                    dis.getSize(size);
                    int scrollTo = (size.x - curView.getWidth()) / 2;

                    operationsScrollView.scrollTo(sx - scrollTo, sy);
                }
                curView.setBackgroundColor(activity.getResources().getColor(getMenuBgColor()));
            }
        }

        if (gridAdapter != null && opsGv != null) {
            gridAdapter.notifyDataSetChanged();
        }
    }

    protected void showColorPickDialog(int originalColor) {
        showColorPickDialog(originalColor, false);
    }

    /**
     * Opens a color picker starting at originalColor; OK passes the picked color to onColorChanged
     * and Cancel does nothing.
     */
    protected void showColorPickDialog(int originalColor, boolean showAlpha) {
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(activity, originalColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                onColorChanged(color);
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }
        });

        dialog.show();
    }

    /**
     * Runs on the UI thread so it can be called from any thread; it shows the view with id
     * process_tv, which hideBusyLayer hides again.
     */
    protected void showBusyLayer() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View view = activity.findViewById(R.id.process_tv);
                view.setVisibility(View.VISIBLE);
            }
        });
    }

    protected void hideBusyLayer() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View view = activity.findViewById(R.id.process_tv);
                view.setVisibility(View.GONE);
            }
        });
    }

    /** Posts the toast that tells the user a save failed, so it can be called from the GL thread. */
    protected void showNotSaved() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, "Image is not saved", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Receives the non-empty text confirmed in showTextDialog.
     */
    protected void onTextAdded(String value) {
    }

    /**
     * Receives the color confirmed in showColorPickDialog.
     */
    protected void onColorChanged(int color) {
    }

    /**
     * Receives the index in curOps of the tapped strip item or grid cell.
     */
    protected void onOperationClick(int position) {
    }

    /**
     * Receives the row position tapped in the list built by showConfigList.
     */
    protected void onConfigClick(int position) {
    }

    /**
     * Receives the index of the tapped menu strip item.
     */
    protected void onMenuClick(int id) {
    }

    /**
     * Receives the toggle state after each tap on the effect button.
     */
    protected void onHalfEffectChange(boolean halfEffect) {
    }

    /**
     * Runs after the slider has been moved to the chosen entry's saved value.
     */
    protected void onSpinItemSelected(int position) {
    }

    /**
     * Receives the slider progress divided by 100 for the entry at selectedSpinIndex.
     */
    protected void onProgressChanged(float val) {
    }
}
