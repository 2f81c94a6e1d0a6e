// Minecraft stand-in: a few entity types of each category, with their real heights.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import static net.minecraft.world.entity.MobCategory.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class EntityType<T extends Entity> {

    public static final List<EntityType<?>> REGISTERED = new ArrayList<>();

    public static final EntityType<Mob> ZOMBIE = new EntityType<>("zombie", MONSTER, 1.95f),
        HUSK = new EntityType<>("husk", MONSTER, 1.95f),
        SKELETON = new EntityType<>("skeleton", MONSTER, 1.99f),
        SPIDER = new EntityType<>("spider", MONSTER, 0.9f),
        PHANTOM = new EntityType<>("phantom", MONSTER, 0.5f),
        COW = new EntityType<>("cow", CREATURE, 1.4f),
        PIG = new EntityType<>("pig", CREATURE, 0.9f),
        SHEEP = new EntityType<>("sheep", CREATURE, 1.3f),
        BAT = new EntityType<>("bat", AMBIENT, 0.9f),
        SQUID = new EntityType<>("squid", WATER_CREATURE, 0.8f),
        COD = new EntityType<>("cod", WATER_AMBIENT, 0.3f),
        GLOW_SQUID = new EntityType<>("glow_squid", UNDERGROUND_WATER_CREATURE, 0.8f),
        AXOLOTL = new EntityType<>("axolotl", AXOLOTLS, 0.42f);
    public static final EntityType<ServerPlayer> PLAYER = new EntityType<>("player", MISC, 1.8f);

    private final ResourceLocation key;
    private final MobCategory category;
    private final float height;

    private EntityType(String name, MobCategory category, float height) {
        this.key = new ResourceLocation("minecraft", name);
        this.category = category;
        this.height = height;
        REGISTERED.add(this);
    }

    public static ResourceLocation getKey(EntityType<?> type) { return type.key; }
    public MobCategory getCategory() { return category; }
    public float getHeight() { return height; }

    @SuppressWarnings("unchecked")
    public T create(ServerLevel level) {
        // Every type, the player included, gives a plain Mob here, whereas Minecraft builds the
        // type's own entity class through its factory and can return null.
        return (T) new Mob(this);
    }
}
