/*
 * A FrameLayout holding the main view, inset by half a handle on each side, plus two handles and a
 * border drawn around the main view. Moving and resizing share lastX and lastY, the finger's last
 * raw screen position. onInterceptTouchEvent records that position on every down, so the resize
 * listener and onTouchEvent both measure from it. The resizing flag, set by the handle's listener,
 * keeps onInterceptTouchEvent from taking a resize drag as a move.
 */
package com.sytetro.tattoo.photoeditor.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A sticker laid over the photo, holding its main view; a drag moves it. Its control items are a
 * border, a delete handle at the top left that removes the sticker from the frame, and a handle
 * at the bottom right whose drag resizes it. Touching the sticker shows them again after
 * setControlItemsHidden(true).
 */
public class StickerView extends FrameLayout {
    protected final View mainView;
    private final TextView deleteHandle;
    private final TextView resizeHandle;
    private final Paint borderPaint = new Paint();
    /**
     * 24 dp in pixels, e.g. 48 px at density 2. Halved, it gives the main view's margins, so each
     * handle's centre lands on a corner of the border.
     */
    private final int handleSize;
    private final int touchSlop;
    private boolean controlItemsHidden;
    private boolean resizing;
    private float lastX;
    private float lastY;

    protected StickerView(Context context, View mainView) {
        super(context);
        this.mainView = mainView;
        handleSize = Math.round(24 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LayoutParams mainParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mainParams.setMargins(handleSize / 2, handleSize / 2, handleSize / 2, handleSize / 2);
        addView(mainView, mainParams);
        // Added after the main view, the handles are children 1 and 2, are drawn over it, and get
        // touches before it.
        deleteHandle = addHandle("X", Color.RED, Gravity.TOP | Gravity.START);
        resizeHandle = addHandle("\u2198", Color.BLUE, Gravity.BOTTOM | Gravity.END);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);

        deleteHandle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(StickerView.this);
            }
        });
        resizeHandle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ViewGroup.LayoutParams params = getLayoutParams();
                int action = event.getActionMasked();
                // True from the down through every move, and false again on up or cancel.
                resizing = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
                if (action == MotionEvent.ACTION_DOWN) {
                    // The params may still hold WRAP_CONTENT, a negative constant, so the measured
                    // size is copied in before deltas are added. lastX and lastY need no setting
                    // here, because the sticker's onInterceptTouchEvent saw this down first.
                    params.width = getWidth();
                    params.height = getHeight();
                } else if (action == MotionEvent.ACTION_MOVE) {
                    // A width of 200 and a 30 px move to the right give 230. The floor of two
                    // handles, 96 px at density 2, keeps the handles from overlapping.
                    params.width = Math.max(2 * handleSize, params.width + Math.round(event.getRawX() - lastX));
                    params.height = Math.max(2 * handleSize, params.height + Math.round(event.getRawY() - lastY));
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    setLayoutParams(params);
                }
                // Claiming the down is what brings the later move and up events to this listener.
                return true;
            }
        });
    }

    private TextView addHandle(String label, int color, int gravity) {
        TextView handle = new TextView(getContext());
        handle.setText(label);
        handle.setTextColor(Color.WHITE);
        handle.setBackgroundColor(color);
        handle.setGravity(Gravity.CENTER);
        addView(handle, new LayoutParams(handleSize, handleSize, gravity));
        return handle;
    }

    /**
     * Hides or shows the border and both handles; a hidden sticker draws only its main view.
     */
    public void setControlItemsHidden(boolean hidden) {
        controlItemsHidden = hidden;
        deleteHandle.setVisibility(hidden ? INVISIBLE : VISIBLE);
        resizeHandle.setVisibility(hidden ? INVISIBLE : VISIBLE);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!controlItemsHidden) {
            // Drawn after the children, so the border lies on top; with the default stroke width
            // of 0, the Paint draws a one-pixel hairline.
            canvas.drawRect(mainView.getLeft(), mainView.getTop(), mainView.getRight(), mainView.getBottom(), borderPaint);
        }
    }

    /**
     * Every touch shows the control items. A drag that starts on the main view is taken over
     * here and moves the sticker; a tap still reaches the main view.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getRawX();
            lastY = event.getRawY();
            setControlItemsHidden(false);
        }
        // Distance is |dx| + |dy| from the down point: with a slop of 16, moves of 10 and 8 give
        // 18, and the drag is taken. lastX is not advanced here, so the first move handled in
        // onTouchEvent jumps the whole distance and the sticker catches up with the finger.
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && !resizing
                && Math.abs(event.getRawX() - lastX) + Math.abs(event.getRawY() - lastY) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // setX and setY change the translation, not the layout position, so a later layout
            // pass keeps the offset.
            setX(getX() + event.getRawX() - lastX);
            setY(getY() + event.getRawY() - lastY);
            lastX = event.getRawX();
            lastY = event.getRawY();
        }
        // Returning true keeps the move and up events of a drag coming here, including drags begun
        // on the margins where no child sits.
        return true;
    }
}
