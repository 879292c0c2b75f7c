package me.dalnelix;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;

import jisho.JishoServer;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Drives the mod through the stand-in launcher, as the game loads and runs it. */
class UjiTest {
    static HttpServer jisho;
    static String jishoUrl;

    @BeforeAll
    static void loadMod() throws Exception {
        Main.load(Uji.class);
        jisho = JishoServer.start(0);
        jishoUrl = "http://localhost:" + jisho.getAddress().getPort();
    }

    @AfterAll
    static void stopJisho() {
        jisho.stop(0);
    }

    /** Closes any open screen, then presses J. */
    static String open() {
        Main.step("key 256");
        return Main.step("key 74");
    }

    /** Searches for the word at the given address and returns the frame of the Search click. */
    static String search(String url, String word) {
        System.setProperty("jisho.url", url);
        open();
        Main.step("click 300 100");
        Main.step("type " + word);
        return Main.step("click 577 100");
    }

    /** Ticks until a frame holds the text. */
    static String until(String text) throws InterruptedException {
        for (int tick = 0; tick < 250; tick++) {
            String frame = Main.step("");
            if (frame.contains(text)) return frame;
            Thread.sleep(20);
        }
        return fail("no frame holds " + text);
    }

    static String freeAddress() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://localhost:" + socket.getLocalPort();
        }
    }

    @Test
    void pressingJOpensTheLookupScreen() {
        String frame = open();
        assertTrue(frame.startsWith("--- JishoLookupScreen\n412,30 \"Jisho\"\n231,96 \"\"\n559,96 \"Search\"\n"), frame);
    }

    @Test
    void searchListsTheHitsAsRows() throws Exception {
        assertTrue(search(jishoUrl, "eat").contains("541,96 \"Searching...\""));
        String frame = until("559,96 \"Search\"");
        assertTrue(frame.contains("418,126 \"食べる\""), frame);
        frame = Main.step("move 427 130");
        assertTrue(frame.contains("tooltip \"たべる\"\ntooltip \"JLPT: [jlpt-n5]\""), frame);
    }

    @Test
    void aRepeatedSearchComesFromTheHistoryAndAnEmptyFieldStartsNone() throws Exception {
        search(jishoUrl, "drink");
        until("\"飲む\"");
        // With no server at the address, only the history can give the row.
        assertTrue(search(freeAddress(), "drink").contains("421,126 \"飲む\""));

        open();
        assertTrue(Main.step("click 577 100").contains("559,96 \"Search\""));
    }

    @Test
    void aFailedSearchShowsOneErrorRow() throws Exception {
        search(freeAddress(), "read");
        until("\"Error\"");
        assertTrue(Main.step("move 427 130").contains("tooltip \"Connection refused\""));

        HttpServer notJson = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        notJson.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 8);
            exchange.getResponseBody().write("not json".getBytes());
            exchange.close();
        });
        notJson.start();
        try {
            search("http://localhost:" + notJson.getAddress().getPort(), "write");
            String frame = until("\"Error\"");
            assertFalse(frame.contains(",156 "), frame);
            assertTrue(Main.step("move 427 130").contains("tooltip \"Failed to parse response\""));
        } finally {
            notJson.stop(0);
        }
    }

    @Test
    void theWheelScrollsTheRowsWithinTheirBounds() throws Exception {
        search(jishoUrl, "to");
        String frame = until("\"食べる\"");
        assertFalse(frame.contains("起きる"), "the 11th row lies below the panel");
        assertTrue(Main.step("scroll -1").contains(",126 \"食べる\""));
        frame = Main.step("scroll 100");
        assertTrue(frame.contains(",126 \"書く\"") && frame.contains(",276 \"囀る\""), frame);
        assertFalse(frame.contains("食べる"), frame);
    }
}
