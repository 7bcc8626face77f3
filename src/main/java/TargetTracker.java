/**
 * Tracks an object moving from a position toward a target, using a TrigTable for its direction.
 * launch and launchHard set a power, find the heading with updateAngle, and set dx and dy to the
 * power times the cosine and sine table entries at that angle. Only launch also sets the distance,
 * through isqrt. updateVelocity recomputes dx and dy from the current power and angle, for use
 * after either changes. updateAngle maps the pair of positions onto an angle between 0 and 359.
 */
public class TargetTracker {
    int posX = 262;
    int posY = 190;
    int targetX = 200;
    int targetY = 290;
    int groundX = 260;
    int groundY = 195;
    int power = 0;
    int zone = 0;
    int[] xPoints;
    int[] yPoints;
    boolean held = true;
    boolean moving;
    int spinFrame;
    int dx;
    int dy;
    int distance;
    int frames;
    int timer;
    int lifetime;
    int waitFrames;
    int rate;
    int count;
    boolean visible;
    int delay;
    int angle;
    TrigTable trig = new TrigTable();
    int height;
    boolean inPlay;
    boolean heldByEnemy;
    boolean specialShot;
    int specialKind;

    public void launch() {
        // updateAngle divides by the x distance only when posX differs from targetX, so it never
        // divides by zero.
        this.distance = this.isqrt((this.posX - this.targetX) * (this.posX - this.targetX) + (this.posY - this.targetY) * (this.posY - this.targetY));
        this.power = 10;
        this.updateAngle();
        // dx and dy carry the table's scale, so they are the power times the table entries rather
        // than pixel steps.
        this.dx = this.power * this.trig.cosTable[this.angle];
        this.dy = this.power * this.trig.sinTable[this.angle];
        this.height = 0;
    }

    public void updateVelocity() {
        this.dx = this.power * this.trig.cosTable[this.angle];
        this.dy = this.power * this.trig.sinTable[this.angle];
    }

    /**
     * Faster launch than launch(): power 14 instead of 10, with height 5 and a delay of 200 set
     * first.
     */
    public void launchHard() {
        this.delay = 200;
        this.power = 14;
        // Unlike launch, this does not recompute distance, so any earlier value stays.
        this.updateAngle();
        this.dx = this.power * this.trig.cosTable[this.angle];
        this.dy = this.power * this.trig.sinTable[this.angle];
        this.height = 5;
    }

    // Finds the direction in degrees from the current position to the target
    void updateAngle() {
        int tanValue = 0;
        if(this.posX != this.targetX) {
            // tanValue becomes the first index whose atanTable entry reaches |dy|*10000/|dx| in
            // integer math. For the default position and target, that ratio is 100*10000/62 =
            // 16129.
            while(this.trig.atanTable[tanValue] < Math.abs(this.posY - this.targetY) * 10000 / Math.abs(this.posX - this.targetX)) {
                ++tanValue;
            }
        }

        // The other quadrants use offsets of 179 and 359, so index 0 with posX > targetX gives
        // 179. When position and target are equal, no inner branch matches and angle keeps its
        // previous value.
        if(this.posX < this.targetX && this.posY < this.targetY) {
            this.angle = tanValue;
        } else if(this.posX > this.targetX && this.posY < this.targetY) {
            this.angle = 179 - tanValue;
        } else if(this.posX > this.targetX && this.posY > this.targetY) {
            this.angle = 179 + tanValue;
        } else if(this.posX < this.targetX && this.posY > this.targetY) {
            this.angle = 359 - tanValue;
        } else if(this.posX == this.targetX) {
            if(this.posY < this.targetY) {
                this.angle = 89;
            } else if(this.posY > this.targetY) {
                this.angle = 269;
            }
        } else if(this.posY == this.targetY) {
            if(this.posX > this.targetX) {
                this.angle = 179;
            } else if(this.posX < this.targetX) {
                this.angle = 359;
            }
        }

    }

    // Smallest integer whose square is not less than the value
    int isqrt(int value) {
        // Returns 0 for any value of 0 or less. The loop runs about the square root of the value
        // times.
        int root;
        for(root = 0; root * root < value; ++root) {
        }

        return root;
    }
}
