/**
 * A rectangle: position and size of the loading bar.
 */
public class Bar {
    int x;
    int y;
    int width;
    int height;

    /**
     * Stores the values as given; nothing checks that width or height is positive.
     */
    public Bar(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
