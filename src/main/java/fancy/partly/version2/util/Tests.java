/*
 * Static helpers that read a particle effect, entity type or dye color from an item's display
 * name, sort particle effects into color-capable groups, and recognise specially named armor by
 * its name. Each lookup strips chat color codes, upper-cases the name and compares it with the
 * enum constant names. The dye lookup also maps a matched dye to a Bukkit Color. The public static
 * maps and list give every caller the same per-player state for as long as the class is loaded.
 */
package fancy.partly.version2.util;

import fancy.partly.version2.FancyPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.DyeColor;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;

public class Tests {
  /**
   * Entries are keyed by FancyPlayer, so lookups depend on that type's equals and hashCode.
   */
  public static HashMap<FancyPlayer, Integer> tasks = new HashMap<FancyPlayer, Integer>();
  public static List<FancyPlayer> fancyplayers = new ArrayList<FancyPlayer>();
  
  /**
   * These are two parallel per-player slots. Each holds at most one ParticleEffect per
   * FancyPlayer, because a HashMap put replaces the earlier value.
   */
  public static HashMap<FancyPlayer, ParticleEffect> first_effect = new HashMap<FancyPlayer, ParticleEffect>();
  public static HashMap<FancyPlayer, ParticleEffect> second_effect = new HashMap<FancyPlayer, ParticleEffect>();
  
  
  /**
   * This is true when parseInt accepts the whole string as a base-10 int. "42" and "-7" give true,
   * while "4.2", "" and "3000000000" (beyond int range) give false. A null argument also throws
   * NumberFormatException, so it gives false too.
   */
  public static boolean isInt(String string) {
    try {
      Integer.parseInt(string);
      return true;
    } catch (NumberFormatException e) {
      return false;
    } 
  }
  /**
   * This set is a superset of isColorfulSpecial: PORTAL and ENCHANTMENT_TABLE pass this test but
   * not that one.
   */
  public static boolean isColorful(ParticleEffect effect) {
    return (
        effect.equals(ParticleEffect.NOTE) || 
        effect.equals(ParticleEffect.REDSTONE) || 
        effect.equals(ParticleEffect.SPELL_MOB) ||
        effect.equals(ParticleEffect.PORTAL) ||
        effect.equals(ParticleEffect.ENCHANTMENT_TABLE));
  }
  public static boolean isColorfulSpecial(ParticleEffect effect) {
    return (
        effect.equals(ParticleEffect.NOTE) || 
        effect.equals(ParticleEffect.REDSTONE) || 
        effect.equals(ParticleEffect.SPELL_MOB));
  }
  
  /**
   * Spaces become underscores and the text is upper-cased with color codes stripped, so a name
   * "Spell Mob" becomes SPELL_MOB and matches that constant. It returns null when the item has no
   * meta, has no display name, or matches no constant.
   */
  public static ParticleEffect getEffectFromItem(ItemStack item) {
    if(item.hasItemMeta() && item.getItemMeta().hasDisplayName()) {
      String effectName = ChatColor.stripColor(item.getItemMeta().getDisplayName().replaceAll(" ", "_").toUpperCase());
      
      for(ParticleEffect e : ParticleEffect.values()) {
        if(e.name().equalsIgnoreCase(effectName)) {
          return e;
        }
      }    
    }
     
    return null;
  }
  /**
   * This uses the same normalization and search as getEffectFromItem, so it is true exactly when
   * that method would return a non-null effect.
   */
  public static boolean hasEffectFromItem(ItemStack item) {
    if(item.hasItemMeta() && item.getItemMeta().hasDisplayName()) {
      String effectName = ChatColor.stripColor(item.getItemMeta().getDisplayName().replaceAll(" ", "_").toUpperCase());
      
      for(ParticleEffect e : ParticleEffect.values()) {
        if(e.name().equalsIgnoreCase(effectName)) {
          return true;
        }
      }
    }
    return false;
  }
  /**
   * The upper-cased, color-stripped name is compared with EntityType constant names, and its
   * spaces are left unchanged.
   */
  public static boolean hasEntityFromItem(ItemStack item) {
    if(item.hasItemMeta() && item.getItemMeta().hasDisplayName()) {
      String entityName = ChatColor.stripColor(item.getItemMeta().getDisplayName().toUpperCase());
      
      for(EntityType e : EntityType.values()) {
        if(e.name().equalsIgnoreCase(entityName)) {
          return true;
        }
      }
    }
    return false;
  }
  /**
   * With no display name or no match this falls back to EntityType.COW, so callers always get a
   * non-null type. Use hasEntityFromItem to tell a real match from the fallback.
   */
  public static EntityType getTypeFromItem(ItemStack item) {
    if(item.hasItemMeta() && item.getItemMeta().hasDisplayName()) {
      String entityName = ChatColor.stripColor(item.getItemMeta().getDisplayName().toUpperCase());
      
      for(EntityType e : EntityType.values()) {
        if(e.name().equalsIgnoreCase(entityName)) {
          return e;
        }
      }
    }
    return EntityType.COW;
  }
  
  /**
   * This normalizes the name like the particle lookup, replacing spaces with underscores, so
   * "Light Blue" matches LIGHT_BLUE.
   */
  public static boolean hasDyeFromItem(ItemStack item) {
    if(item.hasItemMeta() && item.getItemMeta().hasDisplayName()) {
      String dyeName = ChatColor.stripColor(item.getItemMeta().getDisplayName().replaceAll(" ", "_").toUpperCase());
      
      for(DyeColor e : DyeColor.values()) {
        if(e.name().equalsIgnoreCase(dyeName)) {
          return true;
        }
      }
    }
    return false;
  }
  /**
   * PINK and MAGENTA both yield FUCHSIA, LIGHT_BLUE yields TEAL, CYAN yields AQUA and BROWN yields
   * MAROON. A dye without a branch, a name matching no dye, or a missing display name all give
   * RED. For example, "Light Blue" becomes LIGHT_BLUE and gives TEAL, while "Nonsense" gives RED.
   */
  public static Color getDyeFromItem(ItemStack item) {
    if(item.hasItemMeta() && item.getItemMeta().hasDisplayName()) {
      String dyeName = ChatColor.stripColor(item.getItemMeta().getDisplayName().replaceAll(" ", "_").toUpperCase());
      
      DyeColor color = null;
      
      // The loop does not stop at a match, but constant names are distinct, so color ends as null
      // or the one matching dye.
      for(DyeColor e : DyeColor.values()) {
        if(e.name().equalsIgnoreCase(dyeName)) {
          color = e;
        }
      }
      
      // A null color fails every comparison below and falls through to the final RED return.
      if(color == DyeColor.RED)
        return Color.RED;
      if(color == DyeColor.BLUE)
        return Color.BLUE;
      if(color == DyeColor.PINK)
        return Color.FUCHSIA;
      if(color == DyeColor.PURPLE)
        return Color.PURPLE;
      if(color == DyeColor.YELLOW)
        return Color.YELLOW;
      if(color == DyeColor.LIGHT_BLUE)
        return Color.TEAL;
      if(color == DyeColor.LIME)
        return Color.LIME;
      if(color == DyeColor.GREEN)
        return Color.GREEN;
      if(color == DyeColor.BLACK)
        return Color.BLACK;
      if(color == DyeColor.ORANGE)
        return Color.ORANGE;
      if(color == DyeColor.MAGENTA)
        return Color.FUCHSIA;
      if(color == DyeColor.WHITE)
        return Color.WHITE;
      if(color == DyeColor.GRAY)
        return Color.GRAY;
      if(color == DyeColor.SILVER)
        return Color.SILVER;
      if(color == DyeColor.CYAN)
        return Color.AQUA;
      if(color == DyeColor.BROWN)
        return Color.MAROON;
    }
    return Color.RED;
  }
  
  /**
   * The check is a case-sensitive substring test on the color-stripped display name, so extra text
   * around, for example, "Fancy Iron Boots" still counts. A null item, an item without meta, or a
   * null stripped name gives false.
   */
  public static boolean isFancyArmor(ItemStack item) {
    if(item == null) return false;
    if(item.hasItemMeta()) {
      String name = ChatColor.stripColor(item.getItemMeta().getDisplayName());
      if(name == null) return false;
      if(name.contains("Fancy Leather Helmet")) return true;
      if(name.contains("Fancy Leather Shirt")) return true;
      if(name.contains("Fancy Leather Leggings")) return true;
      if(name.contains("Fancy Leather Boots")) return true;
      
      if(name.contains("Fancy Chain Helmet")) return true;
      if(name.contains("Fancy Chain Shirt")) return true;
      if(name.contains("Fancy Chain Leggings")) return true;
      if(name.contains("Fancy Chain Boots")) return true;
      
      if(name.contains("Fancy Iron Helmet")) return true;
      if(name.contains("Fancy Iron Shirt")) return true;
      if(name.contains("Fancy Iron Leggings")) return true;
      if(name.contains("Fancy Iron Boots")) return true;
      
      if(name.contains("Fancy Gold Helmet")) return true;
      if(name.contains("Fancy Gold Shirt")) return true;
      if(name.contains("Fancy Gold Leggings")) return true;
      if(name.contains("Fancy Gold Boots")) return true;
      
      if(name.contains("Fancy Diamond Helmet")) return true;
      if(name.contains("Fancy Diamond Shirt")) return true;
      if(name.contains("Fancy Diamond Leggings")) return true;
      if(name.contains("Fancy Diamond Boots")) return true;
    }
    
    return false;
  }
}
