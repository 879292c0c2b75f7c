package me.dalnelix;

import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Drives the mod through the stand-in launcher, as the game loads and runs it. */
class UjiTest {

    @BeforeAll
    static void loadMod() throws Exception {
        Main.load(Uji.class);
    }

    /** Closes any open screen, then presses J. */
    static String open() {
        Main.step("key 256");
        return Main.step("key 74");
    }

    @Test
    void pressingJOpensTheLookupScreen() {
        String frame = open();
        assertTrue(frame.startsWith("--- JishoLookupScreen\n412,30 \"Jisho\"\n231,96 \"\"\n559,96 \"Search\"\n"), frame);
    }
}
