/*
 * Checks the fixed catalogue lookups: buy and sell prices and item names for listed ids, and the
 * fallback values for ids that are not listed.
 */
package com.ixmenex.vshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ItemRegistryTest {

    @Test
    public void catalogueIdGivesItsPricesAndItem() {
        assertEquals(100, ItemRegistry.getBuyPrice("minecraft:diamond"));
        assertEquals(80, ItemRegistry.getSellPrice("minecraft:diamond"));
        assertEquals("Diamond", ItemRegistry.getItem("minecraft:diamond").getName());
        assertEquals(8, ItemRegistry.getSellPrice("minecraft:stone_pickaxe"));
        assertEquals(200, ItemRegistry.getBuyPrice("minecraft:golden_sword"));
        assertEquals(8, ItemRegistry.getSellPrice("minecraft:quartz"));
        assertEquals(6, ItemRegistry.getSellPrice("minecraft:cooked_fish"));
    }

    @Test
    public void unknownIdCannotBeBoughtAndSellsForNothing() {
        // Unlisted ids fall back to Integer.MAX_VALUE to buy, 0 to sell and a null item rather
        // than an exception.
        assertEquals(Integer.MAX_VALUE, ItemRegistry.getBuyPrice("minecraft:stone"));
        assertEquals(0, ItemRegistry.getSellPrice("minecraft:stone"));
        assertNull(ItemRegistry.getItem("minecraft:stone"));
    }

    @Test
    public void lookupsAreExact() {
        // Ids are matched whole: the dye with suffix 3 is listed at 8, while bare minecraft:dye is
        // not listed and gets the fallback.
        assertEquals(8, ItemRegistry.getBuyPrice("minecraft:dye:3"));
        assertEquals(Integer.MAX_VALUE, ItemRegistry.getBuyPrice("minecraft:dye"));
    }
}
