/*
 * Turns touch events into changes of the view's translation and scale. Each event's pointer
 * positions are first mapped through the view's own matrix, so a finger that stays still reads the
 * same after the view moves under it. Down and single-finger moves keep lastX and lastY, a second
 * finger's down fixes the starting spacing and scale, and two-finger moves scale from those. The
 * anchored flag stops a jump when the followed finger changes.
 */
package photoeditor_MultiTouch;

import android.view.MotionEvent;
import android.view.View;

// Moves the view it is set on with one finger and scales it with a two-finger pinch. Fingers are
// followed in the parent's coordinates, which the view's own move and scale leave unchanged.
public class Asha_MultiTouchListener implements View.OnTouchListener {

    private float lastX, lastY, startSpacing, startScale;
    private boolean anchored;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        float[] points = new float[event.getPointerCount() * 2];
        for (int i = 0; i < event.getPointerCount(); i++) {
            points[2 * i] = event.getX(i);
            points[2 * i + 1] = event.getY(i);
        }
        // mapPoints turns view-local points into the parent frame less the view's left and top: at
        // scale 1 and translation 30, local x 100 reads 130.
        view.getMatrix().mapPoints(points);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = points[0];
                lastY = points[1];
                anchored = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startSpacing = spacing(points);
                startScale = view.getScaleX();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left may not be the one that was followed: take it up afresh.
                anchored = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    // Guards the division below, since two fingers landing on one spot give
                    // spacing 0.
                    if (startSpacing > 0) {
                        float scale = startScale * spacing(points) / startSpacing;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                } else {
                    if (anchored) {
                        view.setTranslationX(view.getTranslationX() + points[0] - lastX);
                        view.setTranslationY(view.getTranslationY() + points[1] - lastY);
                    }
                    lastX = points[0];
                    lastY = points[1];
                    anchored = true;
                }
                break;
            default:
                break;
        }
        return true;
    }

    private static float spacing(float[] points) {
        return (float) Math.hypot(points[0] - points[2], points[1] - points[3]);
    }
}
