// Minecraft stand-in: the registry of entity types.
package net.minecraft.core.registries;

import java.util.List;

import net.minecraft.world.entity.EntityType;

public class BuiltInRegistries {
    public static final List<EntityType<?>> ENTITY_TYPE = EntityType.REGISTERED;
}
