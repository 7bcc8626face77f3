/**
 * Plain data holder with no behaviour.
 */
public class EntityData {
    String name;
    boolean enemy;
    int maxHp;
    int posX;
    int posY;
    int width;
    int height;
    int spriteId;
    int frames;
    boolean flipped;
    boolean boss;
    boolean visible;
    boolean active;
    int speed;
    int damage;
    boolean solid;
    int score;
    int dirX;
    int dirY;
    int cooldown;
    int lives;
    int tint;
    int shield;
    int layer;
    int gravity;
    int friction;
    int alpha;
    int kind;
    int weight;
    int level;
    int priority;
    int zIndex;
    int vx;
    int reward;
    int ammo;
    int mass;

    /**
     * Only the fields passed here get set; the rest keep Java defaults, zero or false, until
     * assigned elsewhere.
     */
    public EntityData(String name, int maxHp, int posX, int posY, int width, int spriteId, int height, int frames, boolean flipped, int speed, int damage, boolean solid, int score, boolean enemy, boolean boss, int reward) {
        this.name = name;
        this.maxHp = maxHp;
        this.posX = posX;
        this.posY = posY;
        this.width = width;
        this.height = height;
        this.spriteId = spriteId;
        this.frames = frames;
        this.flipped = flipped;
        this.speed = speed;
        this.damage = damage;
        this.solid = solid;
        this.score = score;
        this.enemy = enemy;
        this.boss = boss;
        this.reward = reward;
    }
}
