package fancy.partly.version2.util;

import org.bukkit.Effect;
import org.bukkit.Location;

/**
 * The effects of the effect menus; each constant is named as its menu item (spaces become
 * underscores) and holds the Spigot effect that draws it.
 */
public enum ParticleEffect {

    HEART(Effect.HEART),
    NOTE(Effect.NOTE),
    FIREWORKS_SPARK(Effect.FIREWORKS_SPARK),
    VILLAGER_ANGRY(Effect.VILLAGER_THUNDERCLOUD),
    VILLAGER_HAPPY(Effect.HAPPY_VILLAGER),
    REDSTONE(Effect.COLOURED_DUST),
    FLAME(Effect.FLAME),
    DRIP_WATER(Effect.WATERDRIP),
    DRIP_LAVA(Effect.LAVADRIP),
    CLOUD(Effect.CLOUD),
    SMOKE_NORMAL(Effect.PARTICLE_SMOKE),
    SPELL_WITCH(Effect.WITCH_MAGIC),
    SPELL_MOB(Effect.POTION_SWIRL),
    ENCHANTMENT_TABLE(Effect.FLYING_GLYPH),
    PORTAL(Effect.PORTAL),
    SNOWBALL(Effect.SNOWBALL_BREAK),
    SLIME(Effect.SLIME),
    CRIT(Effect.CRIT),
    CRIT_MAGIC(Effect.MAGIC_CRIT),
    WATER_DROP(Effect.SPLASH),
    SMOKE_LARGE(Effect.LARGE_SMOKE);

    private final Effect effect;

    ParticleEffect(Effect effect) {
        this.effect = effect;
    }

    // One particle, seen by players within 32 blocks.
    public void display(Location location) {
        location.getWorld().spigot().playEffect(location, effect, 0, 0, 0, 0, 0, 0, 1, 32);
    }
}
