/*
 * Turns one MotionEvent into touch points in overlay coordinates and keeps a snapshot of them for
 * working out pan, pinch scale and rotation. Each constructor call handles one event. A finger
 * going down, or a change in finger count, stores a new snapshot in the static state field; later
 * trackers compare that snapshot against their own event with computeTransform. An optional anchor
 * point set with setAnchor acts as a second finger. The state and released fields are static, so
 * every tracker shares them.
 */
package app.overlay;

import android.graphics.RectF;
import android.view.MotionEvent;

import com.galterio.videomaker.dashboard.VideoEditingActivity;

import java.util.ArrayList;
import java.util.List;

public class GestureTracker {

    /**
     * Last captured snapshot, shared across instances; it is null until the first capture.
     */
    public static TouchState state;
    public final float scale, offsetX, offsetY;
    /**
     * True after an up event and false again after a down event.
     */
    public static boolean released = false;
    public final MotionEvent event;

    public MotionEvent lastEvent;
    public boolean pending = false;
    public TouchPoint anchor = null;


    public GestureTracker(MotionEvent event, float scale, float offsetX, float offsetY) {
        this.event = event;
        this.scale = scale;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        new VideoEditingActivity();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                captureState();
                if (lastEvent == null || !lastEvent.equals(event)) {
                    lastEvent = event;
                    System.currentTimeMillis();
                    getScaledX(0);
                    getScaledY(0);
                    released = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                released = true;
                break;
        }
        getPointerCount();
        // Re-capture when the number of tracked points no longer matches the pointers
        int pointerCountChanged = state != null && (state.hasAnchor ? 1 : state.points.size()) != getPointerCount() ? 1 : 0;
        if (pointerCountChanged != 0) {
            captureState();
        }
    }

    /**
     * Replaces the shared snapshot with this tracker's current points and marks that this tracker
     * made it.
     */
    public final void captureState() {
        state = new TouchState(this);
        pending = true;
    }

    /**
     * If this tracker already captured a snapshot, it is rebuilt so that the anchor appears in it.
     */
    public void setAnchor(float x, float y) {
        anchor = new TouchPoint(x, y);
        if (pending) {
            captureState();
        }
    }


    public final int getPointerCount() {
        return event.getPointerCount();
    }

    /**
     * Converts raw view pixels to overlay coordinates. For example, raw 200 with scale 2 and
     * offset 10 gives 90.
     */
    public float getScaledX(int pointerIndex) {
        return event.getX(pointerIndex) / scale - offsetX;
    }

    public float getScaledY(int pointerIndex) {
        return event.getY(pointerIndex) / scale - offsetY;
    }

    public static class TouchState {
        public final List<TouchPoint> points = new ArrayList<>();
        public final boolean hasAnchor;

        /**
         * Builds one point per pointer, then inserts the anchor at index 1. A single finger plus
         * an anchor therefore gives two points, and span and angle are measured between that
         * finger and the anchor. Two fingers plus an anchor give three points, so span falls back
         * to 1 and angle to 0.
         */
        public TouchState(GestureTracker detector) {
            TouchPoint tp;
            int pointerCount = detector.getPointerCount();
            for (int i = 0; i < pointerCount; i++) {
                tp = points.size() > i ? points.get(i) : null;
                if (tp == null) {
                    tp = new TouchPoint();
                    points.add(tp);
                }
                tp.x = detector.getScaledX(i);
                tp.y = detector.getScaledY(i);
            }
            hasAnchor = detector.anchor != null;
            // The anchor is tracked as the second point
            if (hasAnchor) {
                points.add(1, detector.anchor);
            }
        }

        /**
         * Compares this earlier snapshot with a new one built from the detector's current event:
         * translation is the change in center, scale is new span over old span, and rotation is
         * new angle minus old angle. For example, spans 100 then 150 give scale 1.5. Angles 350
         * then 10 give rotation -340, because the difference is not wrapped.
         */
        public final TouchTransform computeTransform(GestureTracker detector) {
            TouchTransform transform;
            TouchState state = new TouchState(detector);
            TouchPoint c1 = getCenter();
            TouchPoint c2 = state.getCenter();
            float offsetX = c2.x - c1.x;
            float offsetY = c2.y - c1.y;
            float scale = state.getSpan() / getSpan();
            float angle = state.getAngle();
            transform = new TouchTransform(state.getSpan() - getSpan(),
                    angle - getAngle(),
                    offsetX,
                    offsetY,
                    scale);
            return transform;
        }

        public final TouchPoint getCenter() {
            TouchPoint p1 = null;
            if (hasAnchor) {
                // With an anchor, the center is the anchor object itself rather than a copy.
                p1 = points.get(1);
            } else if (points.size() == 2) {
                p1 = points.get(0);
                TouchPoint p2 = points.get(1);
                // The RectF center is the plain midpoint even when the corners are unordered. For
                // example, (0,0) and (10,20) give (5,10).
                RectF rect = new RectF(p1.x, p1.y, p2.x, p2.y);
                p1 = new TouchPoint(rect.centerX(), rect.centerY());
            } else {
                p1 = points.get(0);
                p1 = new TouchPoint(p1.x, p1.y);
            }
            return p1;
        }

        /**
         * Distance between exactly two points, for example 5 for (0,0) and (3,4). Any other count
         * gives 1. The floor of 1 keeps the ratio in computeTransform from dividing by zero.
         */
        public final float getSpan() {
            float span = 1.0f;
            if (points.size() == 2) {
                TouchPoint p1 = points.get(0);
                TouchPoint p2 = points.get(1);
                span = (float) Math.sqrt((p1.x - p2.x) * (p1.x - p2.x) + (p1.y - p2.y) * (p1.y - p2.y));
            }
            span = Math.max(span, 1.0f);
            return span;
        }

        public final float getAngle() {
            float angle = 0;
            if (points.size() == 2) {
                TouchPoint p1 = points.get(0);
                TouchPoint p2 = points.get(1);
                // The angle is measured from the second point to the first, in degrees. Negative
                // results are moved into 0 to 360. For example, first point (0,0) and second point
                // (1,1) give -135, which becomes 225.
                angle = (float) Math.toDegrees(Math.atan2(p1.y - p2.y, p1.x - p2.x));
                if (angle < 0) {
                    angle = 360 + angle;
                }
            }
            return angle;
        }
    }

    public static class TouchTransform {
        public final float rotation, scale, translateX, translateY;

        // The span change passed first is not stored
        public TouchTransform(float spanDelta, float rotation, float translateX, float translateY, float scale) {
            this.rotation = rotation;
            this.translateX = translateX;
            this.translateY = translateY;
            this.scale = scale;
        }
    }

    /**
     * A mutable coordinate pair in overlay space. Without arguments it starts at (0,0).
     */
    public static class TouchPoint {
        public float x = 0, y = 0;

        public TouchPoint() {
        }

        public TouchPoint(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }
}
