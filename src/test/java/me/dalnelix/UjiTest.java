package me.dalnelix;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;

import jisho.JishoServer;

import me.dalnelix.custom.CustomMethods;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Drives the mod through the stand-in launcher, as the game loads and runs it. */
class UjiTest {
    /**
     * Started once for all tests on port 0, so the port the system picked is read back into
     * jishoUrl.
     */
    static HttpServer jisho;
    static String jishoUrl;

    @BeforeAll
    static void loadMod() throws Exception {
        // Must come before any step: it builds the mod and posts the key mapping registration that
        // makes J tracked.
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
        // 74 is J; the same step posts the tick, so the returned frame already shows the lookup
        // screen.
        return Main.step("key 74");
    }

    /** Searches for the word at the given address and returns the frame of the Search click. */
    static String search(String url, String word) {
        System.setProperty("jisho.url", url);
        open();
        // Typed characters reach only the focused widget, and a click is what focuses one; 300,100
        // lies in the text field.
        Main.step("click 300 100");
        Main.step("type " + word);
        return Main.step("click 577 100");
    }

    /** Ticks until a frame holds the text. */
    static String until(String text) throws InterruptedException {
        // 250 ticks with 20 ms sleeps give the search at least five seconds; each empty step also
        // runs the work queued for the client thread.
        for (int tick = 0; tick < 250; tick++) {
            String frame = Main.step("");
            if (frame.contains(text)) return frame;
            Thread.sleep(20);
        }
        return fail("no frame holds " + text);
    }

    /** Searches, waits for the rows and clicks the row at y. */
    static String define(String word, int y) throws InterruptedException {
        search(jishoUrl, word);
        // The Search label replaces Searching... once the answer has arrived.
        until("559,96 \"Search\"");
        // Row n is clicked at y 130 + 30(n - 1): 130 is the first row, 160 the second and 280 the
        // sixth.
        return Main.step("click 427 " + y);
    }

    static String freeAddress() throws Exception {
        // The port is free again once the socket closes, so a request to it is refused.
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
            // A second row would be drawn at y 156, so this proves the error is a single row.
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
        // Ten rows fit, from y 126 to 396; the eleventh falls outside the scissor and is dropped.
        assertFalse(frame.contains("\"起きる\""), "the 11th row lies below the panel");
        assertTrue(Main.step("scroll 1").contains(",126 \"食べる\""), "the wheel turned up at the top moves nothing");
        frame = Main.step("scroll -100");
        assertTrue(frame.contains(",126 \"行く\"") && frame.contains(",396 \"囀る\""), frame);
        assertFalse(frame.contains("\"食べる\""), frame);
    }

    @Test
    void aRowOpensItsDefinition() throws Exception {
        String frame = define("食べる", 130);
        // Lines are 9 px apart from y 54, as the multi-line box draws line i at its top plus 4
        // plus 9i.
        assertTrue(frame.contains("""
                415,25 "Info"
                231,54 "食べる"
                231,63 ""
                231,72 "JLPT: N5"
                231,81 "Reading: たべる"
                231,90 "Parts of speech: "
                231,99 " - Ichidan verb"
                231,108 " - Transitive verb"
                231,117 "Meaning(s):"
                231,126 "    * to eat"
                231,135 "    * to live on (e.g. a salary)"
                231,144 "    * to live off"
                231,153 "    * to subsist on"
                231,162 "Full Jisho.org explanation: https://jisho.org/search/食べる"
                """), frame);
    }

    @Test
    void jishoLinkCopiesTheLinkAndShowsAToast() throws Exception {
        define("食べる", 130);
        // 477,470 is the link button; the toast and clipboard lines end every frame, hence
        // endsWith.
        String frame = Main.step("click 477 470");
        assertTrue(frame.endsWith("toast Copied link to jisho.org successfully! | https://jisho.org/search/食べる\n"
                + "clipboard \"https://jisho.org/search/食べる\"\n"), frame);
    }

    @Test
    void backRestoresTheRowsFromTheTopAndKeepsTheHistory() throws Exception {
        define("to", 160);
        String frame = Main.step("click 577 470");
        assertTrue(frame.contains("418,126 \"食べる\"") && frame.contains("231,96 \"to\""), frame);
        // With no server at the address, only the history can give the rows.
        System.setProperty("jisho.url", freeAddress());
        assertTrue(Main.step("click 577 100").contains("418,126 \"食べる\""));
    }

    @Test
    void theDefinitionShowsKanaOnlyWordsAndEveryJlptCase() throws Exception {
        String frame = define("to", 280);
        assertTrue(frame.contains("231,54 \"する\"\n231,63 \"\"\n231,72 \"JLPT: N5\"")
                && frame.contains("https://jisho.org/search/する"), frame);
        Main.step("click 577 470");
        // Back shows the rows from the top again, so the list is scrolled down once more before
        // the ninth row at 370 or the tenth at 400 is clicked.
        Main.step("scroll -100");
        assertTrue(Main.step("click 427 370").contains("\"JLPT: N5; N4\""));
        Main.step("click 577 470");
        Main.step("scroll -100");
        assertTrue(Main.step("click 427 400").contains("\"JLPT: -\""));
    }

    @Test
    void aToastWithNoTitleOrMessageShowsItsDefaults() {
        CustomMethods.copyToClipboardWithToast("text", null, null);
        assertTrue(Main.step("").endsWith("toast Text Copied | The text has been copied to your clipboard\nclipboard \"text\"\n"));
    }
}
