package garuda.photoeditor.scooty.tiltshift;

/**
 * A point of a touch gesture, in raw screen pixels.
 */
public class TouchPoint {
    public float x;
    public float y;

    /**
     * Overwrites both coordinates, so one instance can be reused for each event.
     */
    public void set(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
