// SKELETON
package garuda.photoeditor.scooty.tiltshift;

public class TouchPoint {
    public float x;
    public float y;

    public void set(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
