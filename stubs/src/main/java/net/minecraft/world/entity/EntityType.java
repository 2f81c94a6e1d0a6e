// Minecraft stand-in: a few entity types of each category, with their
// real heights; each is registered in BuiltInRegistries.ENTITY_TYPE.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class EntityType<T extends Entity> {

    public static final List<EntityType<?>> REGISTERED = new ArrayList<>();

    public static final EntityType<Mob> ZOMBIE = new EntityType<>("zombie", MobCategory.MONSTER, 1.95f),
        HUSK = new EntityType<>("husk", MobCategory.MONSTER, 1.95f),
        SKELETON = new EntityType<>("skeleton", MobCategory.MONSTER, 1.99f),
        SPIDER = new EntityType<>("spider", MobCategory.MONSTER, 0.9f),
        PHANTOM = new EntityType<>("phantom", MobCategory.MONSTER, 0.5f),
        COW = new EntityType<>("cow", MobCategory.CREATURE, 1.4f),
        PIG = new EntityType<>("pig", MobCategory.CREATURE, 0.9f),
        SHEEP = new EntityType<>("sheep", MobCategory.CREATURE, 1.3f),
        BAT = new EntityType<>("bat", MobCategory.AMBIENT, 0.9f),
        SQUID = new EntityType<>("squid", MobCategory.WATER_CREATURE, 0.8f),
        COD = new EntityType<>("cod", MobCategory.WATER_AMBIENT, 0.3f),
        GLOW_SQUID = new EntityType<>("glow_squid", MobCategory.UNDERGROUND_WATER_CREATURE, 0.8f),
        AXOLOTL = new EntityType<>("axolotl", MobCategory.AXOLOTLS, 0.42f);
    public static final EntityType<ServerPlayer> PLAYER = new EntityType<>("player", MobCategory.MISC, 1.8f);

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
        return (T) new Mob(this);
    }
}
