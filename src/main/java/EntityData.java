/**
 * Plain data holder with no behaviour: one player of a match.
 */
public class EntityData {
    String name;
    boolean enemy;
    // hundreds digit: 1 faces left, 2 faces right; last two digits: the face cell
    int facing;
    int bodyType;
    int team;
    int power;
    int technique;
    int speed;
    int role;
    boolean controlled;
    boolean attacksRight;
    boolean movingX;
    boolean movingY;
    int x;
    int y;
    boolean hasBall;
    int action;
    int faceColumn;
    int faceRow;
    int bodyRow;
    int bodyColumn;
    int faceOffsetX;
    int faceOffsetY;
    int standFrame;
    int runFrame;
    int passFrame;
    int tackleFrame;
    int fallFrame;
    int weight;
    int shotFrame;
    int diveFrame;
    int specialFrame;
    int hitFrame;
    int specialKind;
    int ammo;
    int mass;

    /**
     * Only the fields passed here get set; the rest keep Java defaults, zero or false, until
     * assigned elsewhere.
     */
    public EntityData(String name, int facing, int bodyType, int team, int power, int speed, int technique, int role, boolean controlled, int x, int y, boolean hasBall, int action, boolean enemy, boolean attacksRight, int specialKind) {
        this.name = name;
        this.facing = facing;
        this.bodyType = bodyType;
        this.team = team;
        this.power = power;
        this.technique = technique;
        this.speed = speed;
        this.role = role;
        this.controlled = controlled;
        this.x = x;
        this.y = y;
        this.hasBall = hasBall;
        this.action = action;
        this.enemy = enemy;
        this.attacksRight = attacksRight;
        this.specialKind = specialKind;
    }
}
