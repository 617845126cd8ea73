/*
 * Holds a fixed, in-code price list of shop items and answers lookups by item id. Each entry is an
 * immutable Item created once in the ITEMS list. At class load, the static block copies those
 * entries into ITEM_MAP keyed by item id, and the static getters read only that map or return the
 * list itself. Unknown ids never throw: getBuyPrice falls back to the largest int, getSellPrice to
 * 0 and getItem to null. Nothing is written after class initialization, so every call sees the
 * same data.
 */
package com.ixmenex.vshop;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has only static members apart from the nested Item type, and every static method reads data
 * fixed during class initialization, so no instance of this class is needed for any lookup.
 */
public class ItemRegistry {
    // Define categories
    public static final String ORES_CATEGORY = "ores";
    /**
     * The category values are plain lowercase strings stored on each Item. Nothing here checks
     * that an Item's category is one of these seven, and no lookup in this class filters by
     * category, so any grouping has to compare against these exact strings.
     */
    public static final String TOOLS_CATEGORY = "tools";
    public static final String WEAPONS_CATEGORY = "weapons";
    public static final String ARMOR_CATEGORY = "armor";
    public static final String FOOD_CATEGORY = "food";
    public static final String CROPS_CATEGORY = "crops";
    public static final String MISC_CATEGORY = "misc";

    /**
     * Immutable record of one shop entry. All fields are final and set only by the constructor, so
     * a shared instance handed out by getItem or getAllItems cannot be altered through its
     * getters. The constructor accepts any values, including null strings and zero or negative
     * prices, without checks.
     */
    public static class Item {
        /**
         * Display name, stored only. Lookups go by itemId, so two entries could share a name
         * without affecting any getter here.
         */
        private final String name;
        /**
         * Key for ITEM_MAP and for every static lookup. Matching uses String.equals, so it is
         * exact and case-sensitive: the namespace prefix must be included, and an id with extra
         * colon segments, such as the cocoa entry's, must be passed whole.
         */
        private final String itemId;
        /**
         * Prices are whole ints. The largest listed buy price is 1500000, far below
         * Integer.MAX_VALUE, which getBuyPrice returns for unknown ids; an entry priced at that
         * value could not be told apart from a missing one. In every listed row sellPrice is lower
         * than buyPrice. For example, Diamond is 100 against 80, so buying one and selling it back
         * loses 20. The constructor does not enforce this.
         */
        private final int buyPrice;
        private final int sellPrice;
        /**
         * inputId and imageSrc are stored and returned unchanged; nothing in this class reads or
         * validates them.
         */
        private final String inputId;
        private final String imageSrc;
        /**
         * Not compared anywhere in this class. Entries pass one of the category constants, but a
         * mismatched string would be kept exactly as given.
         */
        private final String category;

        /**
         * Arguments are assigned positionally, with the two ints in buy-then-sell order. Swapping
         * them in a row would make that entry sell above its buy price without any error.
         */
        public Item(String name, String itemId, int buyPrice, int sellPrice, String inputId, String imageSrc, String category) {
            this.name = name;
            this.itemId = itemId;
            this.buyPrice = buyPrice;
            this.sellPrice = sellPrice;
            this.inputId = inputId;
            this.imageSrc = imageSrc;
            this.category = category;
        }

        public String getName() { return name; }
        public String getItemId() { return itemId; }
        public int getBuyPrice() { return buyPrice; }
        public int getSellPrice() { return sellPrice; }
        public String getInputId() { return inputId; }
        public String getImageSrc() { return imageSrc; }
        public String getCategory() { return category; }
    }

    /**
     * Arrays.asList returns a fixed-size list backed by the argument array. add or remove throws
     * UnsupportedOperationException, while set would replace an element without touching ITEM_MAP,
     * which is filled only once from this list. Declaration order is the iteration order seen
     * through getAllItems. That is why the second weapons block appears after the crops rather
     * than beside the first weapons block.
     */
    private static final List<Item> ITEMS = Arrays.asList(
        // Ores
        new Item("Diamond", "minecraft:diamond", 100, 80, "diamondAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/a/ab/Diamond_JE3_BE3.png", ORES_CATEGORY),
        new Item("Iron Ingot", "minecraft:iron_ingot", 10, 8, "ironAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/f/fc/Iron_Ingot_JE3_BE2.png", ORES_CATEGORY),
        new Item("Gold Ingot", "minecraft:gold_ingot", 20, 15, "goldAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/8/8a/Gold_Ingot_JE4_BE2.png", ORES_CATEGORY),
        new Item("Emerald", "minecraft:emerald", 500, 160, "emeraldAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/2/26/Emerald_JE3_BE3.png", ORES_CATEGORY),
        new Item("Coal", "minecraft:coal", 5, 4, "coalAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/5/58/Coal_JE4_BE3.png", ORES_CATEGORY),
        new Item("Lapis Lazuli", "minecraft:lapis_lazuli", 10, 8, "lapisAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/4/43/Lapis_Lazuli_JE2_BE2.png", ORES_CATEGORY),
        new Item("Redstone", "minecraft:redstone", 10, 8, "redstoneAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/e/e1/Redstone_Dust_JE2_BE2.png", ORES_CATEGORY),
        new Item("Nether Quartz", "minecraft:quartz", 10, 8, "quartzAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/6/64/Nether_Quartz_JE2_BE2.png", ORES_CATEGORY),
        new Item("Flint", "minecraft:flint", 10, 8, "flintAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/9/97/Flint_JE3_BE3.png", ORES_CATEGORY),

        // Tools
        new Item("Diamond Pickaxe", "minecraft:diamond_pickaxe", 400, 300, "diamondPickaxeAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/e/e7/Diamond_Pickaxe_JE3_BE3.png", TOOLS_CATEGORY),
        new Item("Iron Pickaxe", "minecraft:iron_pickaxe", 100, 80, "ironPickaxeAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/d/d1/Iron_Pickaxe_JE3_BE2.png", TOOLS_CATEGORY),
        new Item("Gold Pickaxe", "minecraft:golden_pickaxe", 200, 150, "goldPickaxeAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/a/a6/Golden_Pickaxe_JE4_BE3.png", TOOLS_CATEGORY),
        new Item("Cobblestone Pickaxe", "minecraft:stone_pickaxe", 10, 8, "cobblestonePickaxeAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/c/c4/Stone_Pickaxe_JE2_BE2.png", TOOLS_CATEGORY),
        new Item("Wooden Pickaxe", "minecraft:wooden_pickaxe", 5, 4, "woodenPickaxeAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/d/d2/Wooden_Pickaxe_JE3_BE3.png", TOOLS_CATEGORY),
        new Item("Diamond Shovel", "minecraft:diamond_shovel", 350, 250, "diamondShovelAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/e/ec/Diamond_Shovel_JE3_BE3.png", TOOLS_CATEGORY),
        new Item("Iron Shovel", "minecraft:iron_shovel", 80, 60, "ironShovelAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/a/aa/Iron_Shovel_JE3_BE2.png", TOOLS_CATEGORY),
        new Item("Gold Shovel", "minecraft:golden_shovel", 150, 100, "goldShovelAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/c/c9/Golden_Shovel_JE3_BE2.png", TOOLS_CATEGORY),
        new Item("Cobblestone Shovel", "minecraft:stone_shovel", 10, 8, "cobblestoneShovelAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/6/6c/Stone_Shovel_JE2_BE2.png", TOOLS_CATEGORY),
        new Item("Wooden Shovel", "minecraft:wooden_shovel", 5, 4, "woodenShovelAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/2/26/Wooden_Shovel_JE2_BE2.png", TOOLS_CATEGORY),
        new Item("Diamond Axe", "minecraft:diamond_axe", 400, 300, "diamondAxeAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/4/40/Diamond_Axe_JE3_BE3.png", TOOLS_CATEGORY),
        new Item("Iron Axe", "minecraft:iron_axe", 70, 50, "ironAxeAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/5/5e/Iron_Axe_JE5_BE2.png", TOOLS_CATEGORY),
        new Item("Gold Axe", "minecraft:golden_axe", 120, 80, "goldAxeAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/e/e2/Golden_Axe_JE3_BE2.png", TOOLS_CATEGORY),
        new Item("Cobblestone Axe", "minecraft:stone_axe", 10, 8, "cobblestoneAxeAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/0/02/Stone_Axe_JE2_BE2.png", TOOLS_CATEGORY),
        new Item("Wooden Axe", "minecraft:wooden_axe", 5, 4, "woodenAxeAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/5/56/Wooden_Axe_JE2_BE2.png", TOOLS_CATEGORY),
        new Item("Diamond Hoe", "minecraft:diamond_hoe", 350, 250, "diamondHoeAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/0/04/Diamond_Hoe_JE3_BE3.png", TOOLS_CATEGORY),
        new Item("Iron Hoe", "minecraft:iron_hoe", 60, 40, "ironHoeAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/b/ba/Iron_Hoe_JE2_BE2.png", TOOLS_CATEGORY),
        new Item("Gold Hoe", "minecraft:golden_hoe", 100, 70, "goldHoeAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/9/9d/Golden_Hoe_JE3_BE3.png", TOOLS_CATEGORY),
        new Item("Cobblestone Hoe", "minecraft:stone_hoe", 10, 8, "cobblestoneHoeAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/c/c8/Stone_Hoe_JE2_BE2.png", TOOLS_CATEGORY),
        new Item("Wooden Hoe", "minecraft:wooden_hoe", 5, 4, "woodenHoeAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/c/cd/Wooden_Hoe_JE3_BE3.png", TOOLS_CATEGORY),

        // Weapons
        new Item("Diamond Sword", "minecraft:diamond_sword", 450, 400, "diamondSwordAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/4/44/Diamond_Sword_JE3_BE3.png", WEAPONS_CATEGORY),
        new Item("Iron Sword", "minecraft:iron_sword", 100, 80, "ironSwordAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/8/8e/Iron_Sword_JE2_BE2.png", WEAPONS_CATEGORY),
        new Item("Gold Sword", "minecraft:golden_sword", 200, 150, "goldSwordAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/d/db/Golden_Sword_JE3_BE2.png", WEAPONS_CATEGORY),
        new Item("Cobblestone Sword", "minecraft:stone_sword", 10, 8, "cobblestoneSwordAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/b/b1/Stone_Sword_JE2_BE2.png", WEAPONS_CATEGORY),
        new Item("Wooden Sword", "minecraft:wooden_sword", 5, 4, "woodenSwordAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/d/d5/Wooden_Sword_JE2_BE2.png", WEAPONS_CATEGORY),
        new Item("Bow", "minecraft:bow", 100, 80, "bowAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/9/99/Bow_JE2_BE1.png", WEAPONS_CATEGORY),
        new Item("Arrow", "minecraft:arrow", 10, 8, "arrowAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/5/58/Arrow_JE2_BE1.png", WEAPONS_CATEGORY),

        // Armor
        new Item("Diamond Helmet", "minecraft:diamond_helmet", 600, 450, "diamondHelmetAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/b/b2/Diamond_Helmet_JE2_BE2.png", ARMOR_CATEGORY),
        new Item("Iron Helmet", "minecraft:iron_helmet", 380, 260, "ironHelmetAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/3/37/Iron_Helmet_JE2_BE2.png", ARMOR_CATEGORY),
        new Item("Gold Helmet", "minecraft:golden_helmet", 250, 200, "goldHelmetAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/7/7a/Golden_Helmet_JE2_BE2.png", ARMOR_CATEGORY),
        new Item("Diamond Chestplate", "minecraft:diamond_chestplate", 900, 700, "diamondChestplateAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/e/e0/Diamond_Chestplate_JE3_BE2.png", ARMOR_CATEGORY),
        new Item("Iron Chestplate", "minecraft:iron_chestplate", 320, 200, "ironChestplateAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/3/31/Iron_Chestplate_JE2_BE2.png", ARMOR_CATEGORY),
        new Item("Gold Chestplate", "minecraft:golden_chestplate", 400, 350, "goldChestplateAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/2/2e/Golden_Chestplate_JE2_BE2.png", ARMOR_CATEGORY),
        new Item("Diamond Leggings", "minecraft:diamond_leggings", 700, 500, "diamondLeggingsAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/f/fc/Diamond_Leggings_JE2_BE2.png", ARMOR_CATEGORY),
        new Item("Iron Leggings", "minecraft:iron_leggings", 400, 280, "ironLeggingsAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/4/42/Iron_Leggings_JE2_BE2.png", ARMOR_CATEGORY),
        new Item("Gold Leggings", "minecraft:golden_leggings", 280, 130, "goldLeggingsAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/b/bf/Golden_Leggings_JE2_BE2.png", ARMOR_CATEGORY),
        new Item("Diamond Boots", "minecraft:diamond_boots", 300, 150, "diamondBootsAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/8/82/Diamond_Boots_JE2_BE2.png", ARMOR_CATEGORY),
        new Item("Iron Boots", "minecraft:iron_boots", 150, 40, "ironBootsAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/4/42/Iron_Boots_JE2_BE2.png", ARMOR_CATEGORY),
        new Item("Gold Boots", "minecraft:golden_boots", 150, 70, "goldBootsAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/7/7c/Golden_Boots_JE2_BE2.png", ARMOR_CATEGORY),

        // Food
        new Item("Golden Apple", "minecraft:golden_apple", 100, 80, "goldenAppleAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/5/54/Golden_Apple_JE2_BE2.png", FOOD_CATEGORY),
        new Item("Enchanted Golden Apple", "minecraft:enchanted_golden_apple", 500, 260, "enchantedGoldenAppleAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/e/ed/Enchanted_Golden_Apple_JE2_BE2.gif", FOOD_CATEGORY),
        new Item("Apple", "minecraft:apple", 5, 4, "appleAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/a/af/Apple_JE3_BE3.png", FOOD_CATEGORY),
        new Item("Cooked Beef", "minecraft:cooked_beef", 10, 8, "cookedBeefAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/0/04/Steak_JE4_BE3.png", FOOD_CATEGORY),
        new Item("Cooked Chicken", "minecraft:cooked_chicken", 8, 6, "cookedChickenAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/6/66/Cooked_Chicken_JE3_BE3.png", FOOD_CATEGORY),
        new Item("Cooked Porkchop", "minecraft:cooked_porkchop", 12, 9, "cookedPorkchopAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/e/ee/Cooked_Porkchop_JE4_BE3.png", FOOD_CATEGORY),
        new Item("Cooked Mutton", "minecraft:cooked_mutton", 10, 7, "cookedMuttonAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/7/7d/Cooked_Mutton_JE3_BE2.png", FOOD_CATEGORY),
        new Item("Cooked Rabbit", "minecraft:cooked_rabbit", 10, 7, "cookedRabbitAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/1/1b/Cooked_Rabbit_JE3_BE2.png", FOOD_CATEGORY),
        new Item("Cooked Fish", "minecraft:cooked_fish", 8, 6, "cookedFishAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/5/53/Cooked_Cod_JE4_BE3.png", FOOD_CATEGORY),
        new Item("Bread", "minecraft:bread", 5, 4, "breadAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/4/44/Bread_JE3_BE3.png", FOOD_CATEGORY),

        // Crops
        new Item("Wheat Seeds", "minecraft:wheat_seeds", 2, 1, "wheatSeedsAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/8/8f/Wheat_Seeds_JE2_BE2.png", CROPS_CATEGORY),
        new Item("Carrot", "minecraft:carrot", 5, 4, "carrotAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/2/2e/Carrot_JE3_BE2.png", CROPS_CATEGORY),
        new Item("Potato", "minecraft:potato", 5, 4, "potatoAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/0/0c/Potato_JE3_BE2.png", CROPS_CATEGORY),
        new Item("Beetroot Seeds", "minecraft:beetroot_seeds", 3, 2, "beetrootSeedsAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/5/5e/Beetroot_Seeds_JE2_BE2.png", CROPS_CATEGORY),
        new Item("Pumpkin Seeds", "minecraft:pumpkin_seeds", 5, 4, "pumpkinSeedsAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/0/02/Pumpkin_Seeds_JE1_BE1.png", CROPS_CATEGORY),
        new Item("Melon Seeds", "minecraft:melon_seeds", 5, 4, "melonSeedsAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/4/43/Melon_Seeds_JE1_BE1.png", CROPS_CATEGORY),
        new Item("Wheat", "minecraft:wheat", 4, 3, "wheatAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/0/0a/Wheat_JE2_BE2.png", CROPS_CATEGORY),
        new Item("Beetroot", "minecraft:beetroot", 6, 5, "beetrootAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/2/2e/Beetroot_JE2_BE2.png", CROPS_CATEGORY),
        new Item("Pumpkin", "minecraft:pumpkin", 20, 15, "pumpkinAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/8/8e/Pumpkin_JE2_BE2.png", CROPS_CATEGORY),
        new Item("Melon Slice", "minecraft:melon", 10, 8, "melonSliceAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/3/3e/Melon_Slice_JE2_BE2.png", CROPS_CATEGORY),
        new Item("Hay Bale", "minecraft:hay_block", 15, 10, "hayBaleAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/0/02/Hay_Bale_JE2_BE2.png", CROPS_CATEGORY),
        new Item("Sugar Cane", "minecraft:reeds", 5, 4, "sugarCaneAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/3/3f/Sugar_Cane_JE2_BE2.png", CROPS_CATEGORY),
        new Item("Cocoa Beans", "minecraft:dye:3", 8, 6, "cocoaBeansAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/4/4e/Cocoa_Beans_JE4_BE3.png", CROPS_CATEGORY),

        // Additional Weapons
        new Item("The Sentient Greatcleaver", "rlcraft:weapon_cleaver_sentient", 1000000, 500000, "sentientGreatcleaverAmount", "https://static.wikia.nocookie.net/shivaxis-rlcraft/images/e/ee/The_Sentient_Greatcleaver.png", WEAPONS_CATEGORY),
        new Item("The Sentient Greatsword", "rlcraft:weapon_sword_sentient", 1000000, 500000, "sentientGreatswordAmount", "https://static.wikia.nocookie.net/shivaxis-rlcraft/images/1/17/Weapon_sword_sentient.png", WEAPONS_CATEGORY),
        new Item("The Sentient Greataxe", "rlcraft:weapon_axe_sentient", 1000000, 500000, "sentientGreataxeAmount", "https://static.wikia.nocookie.net/shivaxis-rlcraft/images/8/85/Weapon_axe_sentient.png", WEAPONS_CATEGORY),
        new Item("The Sentient Scythe", "rlcraft:weapon_scythe_sentient", 1000000, 500000, "sentientScytheAmount", "https://static.wikia.nocookie.net/shivaxis-rlcraft/images/6/6a/Weapon_scythe_sentienttest.png", WEAPONS_CATEGORY),
        new Item("The Sentient Bow", "rlcraft:weapon_bow_sentient", 1500000, 1000000, "sentientBowAmount", "https://static.wikia.nocookie.net/scape-and-run-parasites/images/8/87/Sentient_Bow1.png", WEAPONS_CATEGORY),

        // Miscellaneous Items
        new Item("Battle Burrito", "lycanitesmobs:battle_burrito", 50000, 1000, "battleBurritoAmount", "https://static.wikia.nocookie.net/shivaxis-rlcraft/images/e/ef/Battle_Burrito.png", MISC_CATEGORY),
        new Item("Zombie Flesh", "minecraft:rotten_flesh", 20, 10, "zombieFleshAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/a/ac/Rotten_Flesh_JE3_BE2.png", MISC_CATEGORY),
        new Item("Spider Eye", "minecraft:spider_eye", 10, 8, "spiderEyeAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/1/1a/Spider_Eye_JE2_BE2.png", MISC_CATEGORY),
        new Item("Ender Pearl", "minecraft:ender_pearl", 50, 40, "enderPearlAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/f/f6/Ender_Pearl_JE3_BE2.png", MISC_CATEGORY),
        new Item("Ghast Tear", "minecraft:ghast_tear", 100, 80, "ghastTearAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/c/c5/Ghast_Tear_JE2_BE2.png", MISC_CATEGORY),
        new Item("Blaze Rod", "minecraft:blaze_rod", 50, 40, "blazeRodAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/8/87/Blaze_Rod_JE1_BE1.png", MISC_CATEGORY),
        new Item("Ender Eye", "minecraft:ender_eye", 200, 150, "enderEyeAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/7/7a/Eye_of_Ender_JE2_BE2.png", MISC_CATEGORY),
        new Item("Blaze Powder", "minecraft:blaze_powder", 30, 25, "blazePowderAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/7/7c/Blaze_Powder_JE2_BE1.png", MISC_CATEGORY),
        new Item("Gunpowder", "minecraft:gunpowder", 10, 8, "gunpowderAmount", "https://static.wikia.nocookie.net/minecraft_gamepedia/images/4/40/Gunpowder_JE2_BE2.png", MISC_CATEGORY)
    );

    /**
     * Index from itemId to Item, so each price lookup is a single hash probe instead of a scan of
     * ITEMS. It is written only in the static block below. Class initialization completes before
     * any other thread can use the class, so later readers see the filled map without locking, as
     * long as no code adds puts after that point.
     */
    private static final Map<String, Item> ITEM_MAP = new HashMap<>();

    static {
        // This block must stay after the ITEMS declaration. Static initializers run in textual
        // order and the loop reads ITEMS, so ITEMS has to be assigned first.
        for (Item item : ITEMS) {
            // put overwrites on a repeated key. If two entries ever share an itemId, the later one
            // in ITEMS wins for every lookup, while getAllItems still returns both.
            ITEM_MAP.put(item.getItemId(), item);
        }
    }

    /**
     * Returns the configured buy price, or the largest int (2147483647) when the id is absent or
     * null. HashMap.get accepts a null key and returns null here. Main works out price times amount
     * in long and holds it at this value, so an unknown item is never affordable.
     */
    public static int getBuyPrice(String itemId) {
        Item item = ITEM_MAP.get(itemId);
        return item != null ? item.getBuyPrice() : Integer.MAX_VALUE; // Default to Integer.MAX_VALUE if unknown
    }

    /**
     * Returns 0 for an id not in ITEM_MAP, including null, so an unknown item is priced at nothing
     * rather than causing a failure. For example, minecraft:diamond gives 80, while
     * minecraft:stone, which has no entry, gives 0. No listed item has a sell price of 0; the
     * smallest is 1, for Wheat Seeds. That makes 0 distinguishable as the unknown-item result.
     */
    public static int getSellPrice(String itemId) {
        Item item = ITEM_MAP.get(itemId);
        return item != null ? item.getSellPrice() : 0; // Default to 0 if unknown
    }

    /**
     * Returns the shared Item stored at load time, or null when the id is absent or null. It never
     * throws for a missing id, so callers must check for null before using the getters on the
     * result.
     */
    public static Item getItem(String itemId) {
        // Same map probe as the two price getters, but with no default substituted.
        return ITEM_MAP.get(itemId);
    }

    /**
     * Returns the ITEMS list itself, not a copy, in declaration order and with every entry even if
     * ids repeat. Because the list is fixed-size, callers cannot add or remove entries. A set on
     * it would change what this method returns but leave ITEM_MAP and the price getters unchanged.
     */
    public static List<Item> getAllItems() {
        return ITEMS;
    }
}
