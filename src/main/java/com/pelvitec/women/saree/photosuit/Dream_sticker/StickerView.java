/*
 * Keeps one bitmap placed by a matrix that maps bitmap pixels to view pixels. Placing, drawing,
 * hit tests and gestures all read or change that one matrix. Handles are found by their offset in
 * the mapped corners array. A touch that lands on the sticker calls the listener, so the listener
 * must be set before then. The owner moves edit between stickers by calling setInEdit when onEdit
 * arrives.
 */
package com.pelvitec.women.saree.photosuit.Dream_sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Fills its parent and draws one bitmap through a matrix. In edit it draws a border with three
 * handles: delete at the top left, top at the top right, and resize at the bottom right, which
 * scales and turns the sticker about its centre. A drag on the sticker moves it; a touch outside
 * it is left to the views below.
 */
public class StickerView extends View {

    /**
     * Callbacks for the owner: the delete handle was tapped, a sticker not in edit was touched, or
     * the top handle was tapped after this view was raised.
     */
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    /**
     * Offsets into the corners array for the x of the top left, top right and bottom right
     * corners; the matching y is in the next slot.
     */
    private static final int DELETE = 0, TOP = 2, RESIZE = 4;

    private Bitmap bitmap;
    private Matrix matrix = new Matrix();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * resizing is decided at each down and holds for the whole drag.
     */
    private boolean inEdit, resizing;
    /**
     * lastX and lastY hold the previous event's point in view pixels, used to measure each move.
     */
    private float handleRadius, lastX, lastY;
    private OperationListener operationListener;

    public StickerView(Context context) {
        super(context);
        // 12 dp in pixels, so 36 px at density 3. It is also the hit radius, so a handle can be
        // tapped anywhere it is drawn.
        handleRadius = 12 * getResources().getDisplayMetrics().density;
        // The border line is a quarter of the radius, which is 9 px at density 3.
        paint.setStrokeWidth(handleRadius / 4);
    }

    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Refits the new bitmap and drops any earlier move, scale or turn. Before layout the width
        // is 0, so place waits and onSizeChanged does the placing.
        place(getWidth(), getHeight());
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only the first size places the bitmap, so a later resize keeps the user's edits.
        if (oldw == 0 && oldh == 0) {
            place(w, h);
        }
    }

    /**
     * Centres the bitmap in a view of the given size, shrunk to fit it.
     */
    private void place(int width, int height) {
        if (bitmap == null || width == 0 || height == 0) {
            return;
        }
        // Never enlarges. A 400 by 200 bitmap in a 100 by 100 view gets min(1, 0.25, 0.5) = 0.25
        // and becomes 100 by 50.
        float scale = Math.min(1, Math.min(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight()));
        matrix.setScale(scale, scale);
        // Then centres it; continuing the example, the offsets are (100-100)/2 = 0 and (100-50)/2
        // = 25.
        matrix.postTranslate((width - bitmap.getWidth() * scale) / 2, (height - bitmap.getHeight() * scale) / 2);
    }

    /**
     * The bitmap's corners on the view, clockwise from the top left, then its centre.
     */
    private float[] corners() {
        // Callers check that bitmap is not null first.
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        // Pairs of x and y: 0 is the top left, 2 the top right, 4 the bottom right, 6 the bottom
        // left and 8 the centre. Mapping them makes them follow any scale and turn.
        float[] points = {0, 0, w, 0, w, h, 0, h, w / 2, h / 2};
        matrix.mapPoints(points);
        return points;
    }

    private boolean near(float[] points, int handle, float x, float y) {
        // A circle test around the handle's centre, in view pixels.
        return Math.hypot(points[handle] - x, points[handle + 1] - y) <= handleRadius;
    }

    private boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // Maps the touch back into bitmap pixels, so the test follows the turned shape rather than
        // its bounding box.
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        // Points on the edges count as inside.
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            float[] points = corners();
            paint.setColor(Color.WHITE);
            // Draws the four edges. For i = 0, 2, 4 and 6, corner i joins the next one, and % 8
            // wraps the last edge back to the top left.
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(points[i], points[i + 1], points[(i + 2) % 8], points[(i + 3) % 8], paint);
            }
            // The handles are drawn after the border so they sit on top, and the paint's default
            // fill style makes them solid discs.
            drawHandle(canvas, points, DELETE, Color.RED);
            drawHandle(canvas, points, TOP, Color.GREEN);
            drawHandle(canvas, points, RESIZE, Color.BLUE);
        }
    }

    private void drawHandle(Canvas canvas, float[] points, int handle, int color) {
        paint.setColor(color);
        canvas.drawCircle(points[handle], points[handle + 1], handleRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Returning false here lets the parent offer the gesture to the views below.
            if (bitmap == null) {
                return false;
            }
            float[] points = corners();
            // Set at every down, even when delete or top then wins, so no value carries over from
            // an earlier drag.
            resizing = inEdit && near(points, RESIZE, x, y);
            // The order of the tests sets the priority where handles overlap: delete, then top,
            // then resize or the body.
            if (inEdit && near(points, DELETE, x, y)) {
                operationListener.onDeleteClick();
                return true;
            } else if (inEdit && near(points, TOP, x, y)) {
                // Raises the view within its parent first, then tells the owner.
                bringToFront();
                operationListener.onTop(this);
                return true;
            } else if (!resizing && !contains(x, y)) {
                return false;
            } else if (!inEdit) {
                operationListener.onEdit(this);
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (resizing) {
                float[] points = corners();
                float cx = points[8], cy = points[9];
                // The ratio of the finger's distance from the centre now to before; going from 50
                // px to 60 px scales by 1.2.
                float scale = (float) (Math.hypot(x - cx, y - cy) / Math.hypot(lastX - cx, lastY - cy));
                // The change in the finger's angle around the centre. Scale and turn both use the
                // centre as their pivot, so the centre stays put.
                float degrees = (float) Math.toDegrees(Math.atan2(y - cy, x - cx) - Math.atan2(lastY - cy, lastX - cx));
                matrix.postScale(scale, scale, cx, cy);
                matrix.postRotate(degrees, cx, cy);
            } else {
                // A plain drag shifts the sticker by the finger's step since the last event.
                matrix.postTranslate(x - lastX, y - lastY);
            }
            invalidate();
        }
        // Stored for every event, including the down, so the first move is measured from the down
        // point.
        lastX = x;
        lastY = y;
        return true;
    }
}
