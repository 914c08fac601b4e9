/*
 * Builds the plugin's chest-style menus and the item stacks shown in them. Each open method can
 * first close the player's current view, then creates a 54-slot inventory with no holder and fills
 * fixed or computed slots. It puts the Back or Next, Turn Off and Close controls in slots 48 to
 * 50, opens the menu and plays a chest sound. The pet, effect and color menus get their items from
 * three static lists, which the builder methods append to and then return. The opening method
 * clears its list after placing the items, so the next call starts from an empty list.
 */
package fancy.partly.version2;

import fancy.partly.version2.gadgets.gadgets.EnderBow;
import fancy.partly.version2.gadgets.gadgets.FlyingPig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * All members are static, so the class keeps no per-player state, and the three lists below are
 * shared by every caller.
 */
public class InventoryHandler {

    /**
     * Filled by createDye and returned by dyeItems. openColorInventory empties it once the stacks
     * are placed.
     */
    public static List<ItemStack> dyes = new ArrayList<>();
    /**
     * Appended to only by the createItem overload without the boolean, returned by effectItems and
     * emptied by openEffectInventory.
     */
    private static List<ItemStack> stacks = new ArrayList<>(); // Effect items to go through.
    /**
     * Appended to by createMobEgg, returned by eggItems and emptied by openPets.
     */
    private static List<ItemStack> eggs = new ArrayList<>(); // Pet items to go through.

    public static void openMainInventory(Player p, boolean needToCloseCurrent) {

        // When true, closes whatever the player has open and resyncs the client's inventory before
        // the new menu is built. Every open method below begins with this same step.
        if(needToCloseCurrent){
            p.closeInventory();
            p.updateInventory();

        }

        // First Inventory with a few effects.

        Inventory inv = PartlyFancy.instance.getServer().createInventory(null, 54, "Effect Selection");

        // Slots count row by row from 0, nine per row, so 10, 12, 14 and 16 sit on the second row
        // with one empty slot between items.
        inv.setItem(10, createItem(Material.BLAZE_ROD, "§bRotation Effect", true, "§7Amazing effects that spin", "§7around your head!"));
        inv.setItem(12, createItem(Material.REDSTONE, "§bSpiral Effect", true, "§7Great effects that spiral", "§7around your character!"));
        inv.setItem(14, createItem(Material.GLOWSTONE_DUST, "§bTrail Effect", true, "§7Nice effects that float", "§7around you!"));
        inv.setItem(16, createItem(Material.HOPPER, "§bTornado Effect", true, "§7Cool effects that blow", "§7you away!"));


        // Slots 29, 31 and 33 spread the three feature buttons across the fourth row.
        inv.setItem(33, createItem(Material.PISTON_BASE, "§bGadgets", true, "§7Fun gadgets letting you", "§7have fun!"));
        inv.setItem(31, createItem(Material.FIREWORK, "§bFirework Builder", true, "§7Powered by FireworkBuilder By exampledev"));
        inv.setItem(29, createItem(Material.BONE, "§bPets", true, "§7Amazing effects that spiral", "§7around your head!"));

        // Control menu items.
        inv.setItem(50, createItem(Material.ARROW, "§bClose", true, "§7Close this menu"));
        // Slots 48, 49 and 50 are the middle three of the bottom row, with 49 at its center. Every
        // menu here uses the same three slots for its controls.
        inv.setItem(49, createItem(Material.GLASS, "§bTurn Off", true, "§7Turn off your particles"));
        inv.setItem(48, createItem(Material.ARROW, "§bNext", true, "§7Go to the next page"));

        // updateInventory after opening resends the contents to the client. The sound plays at the
        // player's own location with volume and pitch 1.
        p.openInventory(inv);
        p.updateInventory();
        p.playSound(p.getLocation(), Sound.CHEST_OPEN, 1, 1);

    }

    /**
     * Laid out like the first page: the double-particle variants go in the same four slots, Wings
     * and Wardrobe go on the fourth row, and slot 48 holds Back instead of Next.
     */
    public static void openMainInventory2(Player p, boolean needToCloseCurrent) {


        if(needToCloseCurrent){
            p.closeInventory();
            p.updateInventory();

        }

        // Second Inventory with a few effects.

        Inventory inv = PartlyFancy.instance.getServer().createInventory(null, 54, "Effect Selection 2");

        inv.setItem(10, createItem(Material.BLAZE_ROD, "§bDouble Rotation Effect", true, "§7Amazing effects that spin", "§7around your head!", "§7(2 particles!)"));
        inv.setItem(12, createItem(Material.REDSTONE, "§bDouble Spiral Effect", true, "§7Great effects that spiral", "§7around your character!", "§7(2 particles!)"));
        inv.setItem(14, createItem(Material.GLOWSTONE_DUST, "§bDouble Trail Effect", true, "§7Nice effects that float", "§7around you!", "§7(2 particles!)"));
        inv.setItem(16, createItem(Material.HOPPER, "§bDouble Tornado Effect", true, "§7Cool effects that blow", "§7you away!", "§7(2 particles!)"));


        inv.setItem(29, createItem(Material.WEB, "§bWings", true, "§7Really cool wings that", "§7appear behind you!"));
        inv.setItem(33, createItem(Material.DIAMOND_CHESTPLATE, "§bWardrobe", true, "§7Fancy outfits that", "§7let you look pro!"));

        // Control menu items.
        inv.setItem(50, createItem(Material.ARROW, "§bClose", true, "§7Close this menu"));
        inv.setItem(49, createItem(Material.GLASS, "§bTurn Off", true, "§7Turn off your particles"));
        inv.setItem(48, createItem(Material.ARROW, "§bBack", true, "§7Go back to the last page"));

        p.openInventory(inv);
        p.updateInventory();
        p.playSound(p.getLocation(), Sound.CHEST_OPEN, 1, 1);

    }

    public static void openGadgets(Player p, boolean needToCloseCurrent){

        if(needToCloseCurrent){
            p.closeInventory();
            p.updateInventory();

        }

        // Reaches the server through Bukkit.getServer(), where the effect menus go through the
        // plugin instance. Both lead to the same running server.
        Inventory inv = Bukkit.getServer().createInventory(null, 54, "Gadgets");

        // Both entries are the stacks the gadget classes return from getGUIItem, and a new gadget
        // object is made on each call.
        inv.setItem(10, new EnderBow().getGUIItem());
        inv.setItem(11, new FlyingPig().getGUIItem());


        // Control menu items.
        inv.setItem(50, createItem(Material.ARROW, "§bClose", true, "§7Close this menu"));
        inv.setItem(49, createItem(Material.GLASS, "§bTurn Off Gadget", true, "§7Turn off your gadget"));
        inv.setItem(48, createItem(Material.ARROW, "§bBack", true, "§7Go back to the last page"));

        p.openInventory(inv);
        p.updateInventory();
        p.playSound(p.getLocation(), Sound.CHEST_OPEN, 1, 1);

    }

    /**
     * Places one spawn egg per entry from eggItems, then clears the shared egg list. Unlike the
     * effect and color menus, it does not skip stacks already in the inventory.
     */
    public static void openPets(Player p, boolean needToCloseCurrent) {

        if (needToCloseCurrent) {
            p.closeInventory();
            p.updateInventory();

        }

        Inventory inv = Bukkit.getServer().createInventory(null, 54, "Pets");

        // The slot walk starts at column 1 of the second row and fills columns 1 to 7 only. When
        // the index reaches 17, 26 or 35 (column 8), it jumps to 19, 28 or 37. With the 14 eggs it
        // fills 10 to 16 and 19 to 25 and leaves i at 28. Up to 28 items fit in the four wrapped
        // rows.
        int i = 10;
        // Load items and add them to the inventory.
        for (ItemStack stack : eggItems()) {
            inv.setItem(i, stack);
            // The three checks run in order after each increment. Each one matches only at the end
            // of its own row, so at most one jump happens per item.
            if (++i == 17) {
                i = 19;
            }
            if (i == 17 + 9) {
                i = 19 + 9;
            }
            if (i == 17 + 9 + 9) {
                i = 19 + 9 + 9;
            }
        }
        // Clearing here keeps the next eggItems call from returning this call's eggs along with
        // the new ones.
        eggs.clear();

        // Control menu items.
        inv.setItem(50, createItem(Material.ARROW, "§bClose", true, "§7Close this menu"));
        inv.setItem(49, createItem(Material.GLASS, "§bTurn Off", true, "§7Turn off your pet"));
        inv.setItem(48, createItem(Material.ARROW, "§bBack", true, "§7Go back to the last page"));

        p.openInventory(inv);
        p.updateInventory();
        p.playSound(p.getLocation(), Sound.CHEST_OPEN, 1, 1);

    }

    /**
     * Builds a fixed grid with helmet, shirt, leggings and boots on rows 2 to 5 (slots 10, 19, 28
     * and 37 going down). Column 1 holds the enchant toggles, columns 2 to 6 hold the leather,
     * chain, iron, gold and diamond pieces, and column 7 holds the take-off buttons.
     */
    public static void openWardrobe(Player p, boolean needToCloseCurrent) {

        if (needToCloseCurrent) {
            p.closeInventory();
            p.updateInventory();

        }

        Inventory inv = Bukkit.getServer().createInventory(null, 54, "Wardrobe");

        // Load items and add them to the inventory.
        inv.setItem(10, createItem(Material.EXP_BOTTLE,"Enchant Helmet",  true, "§7Enchant/Unenchant your helmet."));
        inv.setItem(19, createItem(Material.EXP_BOTTLE,"Enchant Shirt",  true, "§7Enchant/Unenchant your shirt."));
        inv.setItem(28, createItem(Material.EXP_BOTTLE,"Enchant Leggings",  true, "§7Enchant/Unenchant your leggings."));
        inv.setItem(37, createItem(Material.EXP_BOTTLE,"Enchant Boots",  true, "§7Enchant/Unenchant your boots."));

        inv.setItem(11, createItem(Material.LEATHER_HELMET,"Fancy Leather Helmet",  true, "§7Any color helmet!"));
        inv.setItem(20, createItem(Material.LEATHER_CHESTPLATE,"Fancy Leather Shirt",  true, "§7Any color shirt!"));
        inv.setItem(29, createItem(Material.LEATHER_LEGGINGS,"Fancy Leather Leggings",  true, "§7Any color leggings!"));
        inv.setItem(38, createItem(Material.LEATHER_BOOTS,"Fancy Leather Boots",  true, "§7Any color boots!"));

        inv.setItem(12, createItem(Material.CHAINMAIL_HELMET,"Fancy Chain Helmet",  true, "§7Why are there holes?!"));
        inv.setItem(21, createItem(Material.CHAINMAIL_CHESTPLATE,"Fancy Chain Shirt",  true, "§7Wow, scandal!!"));
        inv.setItem(30, createItem(Material.CHAINMAIL_LEGGINGS,"Fancy Chain Leggings",  true, "§7No holes, in your jeans!"));
        inv.setItem(39, createItem(Material.CHAINMAIL_BOOTS,"Fancy Chain Boots",  true, "§7What if it rains?!"));

        inv.setItem(13, createItem(Material.IRON_HELMET,"Fancy Iron Helmet",  true, "§7How shiny..."));
        inv.setItem(22, createItem(Material.IRON_CHESTPLATE,"Fancy Iron Shirt",  true, "§7*Ran out of ideas*"));
        inv.setItem(31, createItem(Material.IRON_LEGGINGS,"Fancy Iron Leggings",  true, "§7At least they don't sag."));
        inv.setItem(40, createItem(Material.IRON_BOOTS,"Fancy Iron Boots",  true, "§7Brand new kicks?!"));

        inv.setItem(14, createItem(Material.GOLD_HELMET,"Fancy Gold Helmet",  true, "§7Like a king."));
        inv.setItem(23, createItem(Material.GOLD_CHESTPLATE,"Fancy Gold Shirt",  true, "§7budder... I am sorry"));
        inv.setItem(32, createItem(Material.GOLD_LEGGINGS,"Fancy Gold Leggings",  true, "§7How much $$?"));
        inv.setItem(41, createItem(Material.GOLD_BOOTS,"Fancy Gold Boots",  true, "§7Ew... they sound nasty."));

        // Only the diamond pieces go through createItemEnchanted, so only they show the
        // enchantment glint in the menu.
        inv.setItem(15, createItemEnchanted(Material.DIAMOND_HELMET,"Fancy Diamond Helmet", true, "§7Like a queen"));
        inv.setItem(24, createItemEnchanted(Material.DIAMOND_CHESTPLATE,"Fancy Diamond Shirt", true, "§7Isn't that heavy?"));
        inv.setItem(33,createItemEnchanted(Material.DIAMOND_LEGGINGS,"Fancy Diamond Leggings", true, "§7Must be a strong belt."));
        inv.setItem(42, createItemEnchanted(Material.DIAMOND_BOOTS,"Fancy Diamond Boots", true, "§7How shiny now? mhm."));

        inv.setItem(16, createItem(Material.GLASS,"Take Off Helmet", true, "§7Take off your helmet."));
        inv.setItem(25, createItem(Material.GLASS,"Take Off Shirt", true, "§7Take off your shirt."));
        inv.setItem(34, createItem(Material.GLASS,"Take Off Leggings", true, "§7Take of your leggings."));
        inv.setItem(43, createItem(Material.GLASS,"Take Off Boots", true, "§7Take off your boots."));

        // Control menu items.
        inv.setItem(50, createItem(Material.ARROW, "§bClose", true, "§7Close this menu"));
        inv.setItem(49, createItem(Material.GLASS, "§bTurn Off", true, "§7Turn off all your clothes"));
        inv.setItem(48, createItem(Material.ARROW, "§bBack", true, "§7Go back to the last page"));

        p.openInventory(inv);
        p.updateInventory();
        p.playSound(p.getLocation(), Sound.CHEST_OPEN, 1, 1);

    }

    /**
     * Builds the 21 effect stacks through the void createItem overload, which appends each one to
     * stacks, and returns that same list. The arguments fit only the String-varargs overload
     * because none of them is a boolean. Calling it twice without clearing stacks returns every
     * effect twice.
     */
    public static List<ItemStack> effectItems(){
        createItem(Material.ARROW, "Heart", "§7Someone is in looooove!");
        createItem(Material.NOTE_BLOCK, "Note", "§7So musical...");
        createItem(Material.FIREWORK, "Fireworks Spark", "§7Best of the best.", "§7- exampledev");
        createItem(Material.ANVIL, "Villager Angry", "§7Don't worry...");
        createItem(Material.EMERALD, "Villager Happy", "§7Be happy!");
        createItem(Material.REDSTONE, "Redstone", "§7Colorful dust?");
        createItem(Material.BLAZE_POWDER, "Flame", "§7Sit by the camp fire!");
        createItem(Material.WATER_BUCKET, "Drip Water", "§7Tears of joy...");
        createItem(Material.LAVA_BUCKET, "Drip Lava", "§7Ouch! That's hot!");
        createItem(Material.QUARTZ, "Cloud", "§7You be flyin!");
        createItem(Material.BEDROCK, "Smoke Normal", "§7Ok amounts of smoke...");
        createItem(Material.GLASS_BOTTLE, "Spell Witch", "§7I hate witches... :(");
        createItem(Material.POTION, "Spell Mob", "§7Colorful bubbles!!!");
        createItem(Material.EXP_BOTTLE, "Enchantment Table", "§7Do you want shiny things?");
        createItem(Material.OBSIDIAN, "Portal", "§7It's deep underground...");
        createItem(Material.SNOW_BALL, "Snowball", "§7Phew, phew, phew!");
        createItem(Material.SLIME_BALL, "Slime", "§7Gross, slime!");
        createItem(Material.STICK, "Crit", "§7Original PvP!");
        createItem(Material.BLAZE_ROD, "Crit Magic", "§7Magical PvP!");
        createItem(Material.BOAT, "Water Drop", "§7Are you crying?");
        createItem(Material.TNT, "Smoke Large", "§7Large amounts of smoke!");

        return stacks;
    }

    /**
     * Appends 14 spawn eggs to the shared eggs list and returns the list itself. The short given
     * to createMobEgg becomes each stack's damage value.
     */
    public static List<ItemStack> eggItems(){

        createMobEgg("Creeper", (short) 50, "§7Tsssssss");
        createMobEgg("Skeleton", (short) 51, "§7DING");
        createMobEgg("Spider", (short) 52, "§7I don't even know...");
        createMobEgg("Zombie", (short) 54, "§7UUUUGGGGHHH");
        createMobEgg("Enderman", (short) 58, "§7*Teleport Sound*");
        createMobEgg("Witch", (short) 66, "§7*Potion Splash*");

        createMobEgg("Pig", (short) 90, "§7OOOOOIINNNKK");
        createMobEgg("Sheep", (short) 91, "§7BAAAAA");
        createMobEgg("Cow", (short) 92, "§7MOOOOO!");
        createMobEgg("Chicken", (short) 93, "§7How to spell this sound?");
        createMobEgg("Wolf", (short) 95, "§7BARK");
        createMobEgg("Ocelot", (short) 98, "§7MEOW!");
        createMobEgg("Horse", (short) 100, "§7Hay is for horses.");
        createMobEgg("Villager", (short) 120, "§7*Villager Sound*");

        return eggs;
    }

    /**
     * Appends 16 dye stacks to dyes and returns that list. Callers must clear it, as
     * openColorInventory does, or the next call doubles it.
     */
    public static List<ItemStack> dyeItems() {

        createDye("Red", DyeColor.RED, "§7The color of an apple. hehe");
        createDye("Blue", DyeColor.BLUE, "§7The ocean...");
        createDye("Pink", DyeColor.PINK, "§7OOO A piggy");
        createDye("Purple", DyeColor.PURPLE, "§7What is purple and cool?");
        createDye("Yellow", DyeColor.YELLOW, "§7A flower!");
        createDye("Light Blue", DyeColor.LIGHT_BLUE, "§7The sky!");
        createDye("Lime", DyeColor.LIME, "§7Idk.. a lime?");
        createDye("Green", DyeColor.GREEN, "§7Best color eva");
        createDye("Black", DyeColor.BLACK, "§7The night sky!");
        createDye("Orange", DyeColor.ORANGE, "§7hmmm, and orange?");
        createDye("Magenta", DyeColor.MAGENTA, "§7What even..");
        createDye("White", DyeColor.WHITE, "§7The stars! or the sun..");

        createDye("Gray", DyeColor.GRAY, "§7Like a pen!");
        createDye("Silver", DyeColor.SILVER, "§7Like silver!");
        createDye("Cyan", DyeColor.CYAN, "§7Really clear water...");
        createDye("Brown", DyeColor.BROWN, "§7Cooked porkchop!");

        return dyes;
    }

    /**
     * effectType shapes only the title, so "Spiral" gives "Spiral Effect". The item list is the
     * same for every type.
     */
    public static void openEffectInventory(String effectType, Player p, boolean needToCloseCurrent){

        if(needToCloseCurrent){
            p.closeInventory();
            p.updateInventory();

        }

        // Inventory with effects stored in ItemStacks.
        Inventory inv = PartlyFancy.instance.getServer().createInventory(null, 54, effectType + " Effect");

        // Same slot walk as in openPets. The 21 effects fill 10 to 16, 19 to 25 and 28 to 34 and
        // leave i at 37.
        int i = 10;
        // Load items and add them to the inventory.
        for(ItemStack stack : effectItems()){
            // contains looks for an equal stack (same type, amount, damage and meta). A duplicate
            // left in the shared list is therefore placed once and does not use up a slot.
            if(!inv.contains(stack)){
                inv.setItem(i, stack);
                if(++i == 17){
                    i = 19;
                }
                if(i == 17+9){
                    i = 19 + 9;
                }
                if(i == 17+9+9) {
                    i = 19 + 9 + 9;
                }
            }
        }
        // Emptied after the loop so the next effectItems call builds exactly 21 entries again.
        stacks.clear();

        // Control menu items.
        inv.setItem(50, createItem(Material.ARROW, "§bClose", true, "§7Close this menu"));
        inv.setItem(49, createItem(Material.GLASS, "§bTurn Off", true, "§7Turn off your particles"));
        inv.setItem(48, createItem(Material.ARROW, "§bBack", true, "§7Go back to the last page"));

        p.openInventory(inv);
        p.updateInventory();
        p.playSound(p.getLocation(), Sound.CHEST_OPEN, 1, 1);

    }

    /**
     * Lists the 16 dye colors under a title of effectType plus " Color". They fill 10 to 16 and 19
     * to 25, then 28 and 29.
     */
    public static void openColorInventory(String effectType, Player p, boolean needToCloseCurrent) {

        if (needToCloseCurrent) {
            p.closeInventory();
            p.updateInventory();

        }

        // Inventory with dye colors.
        Inventory inv = PartlyFancy.instance.getServer().createInventory(null, 54, effectType + " Color");

        int i = 10;
        // Load items and add them to the inventory.
        for (ItemStack stack : dyeItems()) {
            if (!inv.contains(stack)) {
                inv.setItem(i, stack);
                if (++i == 17) {
                    i = 19;
                }
                if (i == 17 + 9) {
                    i = 19 + 9;
                }
                if (i == 17 + 9 + 9) {
                    i = 19 + 9 + 9;
                }
            }
        }
        // Cleared for the same reason as stacks in openEffectInventory: dyeItems only appends.
        dyes.clear();

        // Control menu items.
        inv.setItem(50, createItem(Material.ARROW, "§bClose", true, "§7Close this menu"));
        inv.setItem(49, createItem(Material.GLASS, "§bTurn Off", true, "§7Turn off your cloths!"));
        inv.setItem(48, createItem(Material.ARROW, "§bBack", true, "§7Go back to the last page"));

        p.openInventory(inv);
        p.updateInventory();
        p.playSound(p.getLocation(), Sound.CHEST_OPEN, 1, 1);

    }

    // Some item creation for GUI shortcuts.
    public static ItemStack createItem(Material material, String name, boolean store, String... lore) {
        // A §b prefix is always added in front of the given name, so a name that already starts
        // with §b carries the code twice. Lore is set only when at least one line is given, so an
        // item called without lore has no lore list.
        ItemStack stack = new ItemStack(material, 1);
        ItemMeta meta = stack.getItemMeta();
        meta.setDisplayName("§b" + name);
        if (lore.length != 0) meta.setLore(Arrays.asList(lore));
        stack.setItemMeta(meta);
        return stack;
    }

    // Some item creation for GUI shortcuts.
    public static ItemStack createItemEnchanted(Material material, String name, boolean store, String... lore) {
        ItemStack stack = new ItemStack(material, 1);
        ItemMeta meta = stack.getItemMeta();
        meta.setDisplayName("§b" + name);
        if (lore.length != 0) meta.setLore(Arrays.asList(lore));
        stack.setItemMeta(meta);
        // addUnsafeEnchantment skips Bukkit's check that the enchantment suits the item. A
        // block-mining enchantment on a diamond armor piece would fail that check under
        // addEnchantment.
        stack.addUnsafeEnchantment(Enchantment.LOOT_BONUS_BLOCKS, 1);
        return stack;
    }

    // Some item creation for GUI shortcuts.
    public static void createItem(Material material, String name, String... lore) {
        // Builds the same named stack as the overload above but returns nothing. Its only effect
        // is to add the stack to stacks, the list that effectItems returns.
        ItemStack stack = new ItemStack(material, 1);
        ItemMeta meta = stack.getItemMeta();
        meta.setDisplayName("§b" + name);
        if (lore.length != 0) meta.setLore(Arrays.asList(lore));
        stack.setItemMeta(meta);
        stacks.add(stack);
    }

    // Some item creation for GUI shortcuts.
    public static void createMobEgg(String mob, short color, String... lore) {
        // The short is used as the stack's damage value. Apart from name and lore, it is the only
        // thing that differs between the eggs.
        ItemStack stack = new ItemStack(Material.MONSTER_EGG, 1, color);
        ItemMeta meta = stack.getItemMeta();
        meta.setDisplayName("§b" + mob);
        if (lore.length != 0) meta.setLore(Arrays.asList(lore));
        stack.setItemMeta(meta);
        eggs.add(stack);
    }

    // Some item creation for GUI shortcuts.
    public static void createDye(String color, DyeColor data, String... lore) {
        // The data value is 15 minus DyeColor.getData(). A color whose getData() is 14 gives
        // ink-sack data 1, and one whose getData() is 0 gives 15. The byte is widened to the short
        // that the constructor takes.
        ItemStack stack = new ItemStack(Material.INK_SACK, 1, (byte) (15 - data.getData()));
        ItemMeta meta = stack.getItemMeta();
        meta.setDisplayName("§b" + color);
        if (lore.length != 0) meta.setLore(Arrays.asList(lore));
        stack.setItemMeta(meta);
        dyes.add(stack);
    }
}
