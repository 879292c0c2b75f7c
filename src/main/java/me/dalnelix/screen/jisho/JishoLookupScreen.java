/*
 * Runs searches against the Jisho word API and lists the results as clickable rows. The Search
 * button takes the field text and answers from the shared SearchHistory when the query is cached.
 * Otherwise it fetches and parses JSON on an executor and hands the list back to the client thread
 * through Minecraft.execute. createResultButtons turns results into one 400-pixel button per row,
 * offset by scrollOffset, and only for rows near the visible band. render draws those rows inside
 * a panel from y 120 to height - 60, and m_6375_ dispatches clicks on them by hand. Clicking a row
 * opens JishoDefinitionScreen with the list and query, so that screen can come back here.
 */
package me.dalnelix.screen.jisho;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import me.dalnelix.jisho.SearchHistory;

import net.minecraft.ChatFormatting;
import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.MultiLineEditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

public class JishoLookupScreen extends Screen {
  
    private EditBox inputField;
    private Button searchButton;

    /**
     * One entry as displayed. word is empty when the entry has only a reading, and a failure is
     * shown as a result whose word is "Error".
     */
    public record JishoResult(String word, String reading, List<String> meanings, List<String> parts_of_speech, List<String> jlpt) {}

    /**
     * True while a search is running. searchJisho returns at once while it is set, and every
     * completion path clears it on the client thread.
     */
    private boolean isLoading = false;

    private String query;
    private LabelInfo titleLabel;

    // Results
    private final List<JishoResult> results = new ArrayList<>();
    /**
     * Each row is an array, but only index 0 is ever read. Rows are rebuilt wholesale, never
     * updated in place, and this class draws and clicks them itself in render and m_6375_.
     */
    private final List<Button[]> resultButtons = new ArrayList<>();
    /**
     * Pixels subtracted from each row's y. m_6050_ clamps it to 0..maxScroll, and init, resize and
     * every Search click reset it to 0.
     */
    private int scrollOffset = 0;

    private static final int BUTTON_HEIGHT = 20;
    private static final int VERTICAL_SPACING = 10;

    private static MultiLineEditBox meaningView;
    SearchHistory searchHistory;

    /**
     * Opens empty, with no query and no results, as the key binding does.
     */
    public JishoLookupScreen(SearchHistory searchHistory) {
        super(Component.m_237113_("Jisho"));
        this.searchHistory = searchHistory;
    }

    /**
     * Restores a previous search, keeping the shared history for the searches made from here.
     */
    public JishoLookupScreen(SearchHistory searchHistory, List<JishoResult> results, String query) {
        super(Component.m_237113_("Jisho"));
        this.searchHistory = searchHistory;
        this.query = query;
        // Results are copied into this screen's own list, so a later search that clears results
        // leaves the caller's list intact, including one held by SearchHistory.
        this.results.clear();
        this.results.addAll(results);
        this.scrollOffset = 0;
        // Create result buttons from the provided results
        createResultButtons(true);
    }

    /**
     * Only prefills the search field with query; nothing is fetched until Search is pressed.
     */
    public JishoLookupScreen(SearchHistory searchHistory, String query) {
        super(Component.m_237113_("Jisho"));
        this.query = query;
        this.searchHistory = searchHistory;
    }

    @Override
    public void m_7856_() {
        super.m_7856_();
        // Reset scroll offset when screen is initialized
        scrollOffset = 0;

        // The field, button and label must exist before m_267719_, which moves them and writes
        // titleLabel.x.
        initInputField();

        initSearchButton();

        updateLabels();

        this.m_267719_();

        // Rows for restored or previously fetched results are laid out again for the current width
        // and height.
        if (!this.results.isEmpty()) {
            createResultButtons(true);
        }
    }


    private void initInputField() {
        int centerX = f_96543_ / 2;
        // The starting y is provisional, since m_267719_, called later in init, gives the field
        // its position.
        inputField = new EditBox(
                f_96547_,
                centerX - 200,
                -f_96544_,
                300,
                20,
                Component.m_237119_()
        );
        // Shows the query passed to the restoring or prefill constructor; with none, the field
        // starts empty.
        inputField.m_94144_(query != null ? query : "");
        this.m_142416_(inputField);
    }

    private void initSearchButton() {
        int centerX = f_96543_ / 2;
        searchButton = Button.m_253074_(Component.m_237113_("Search"), button -> {
            // With an empty field the click only resets scrolling. Otherwise the text becomes
            // query, which row buttons later pass to the definition screen.
            if (!inputField.m_94155_().isEmpty()) {
                query = inputField.m_94155_();
                searchJisho(query);
            }
            scrollOffset = 0;
        })
                .m_252987_(centerX + 100, 98, 100, 24)
                .m_253136_();
        this.m_142416_(searchButton);
    }

    private void updateLabels() {
        titleLabel = new LabelInfo(Component.m_237113_("Jisho").m_130940_(ChatFormatting.BOLD),
                f_96543_ / 2 - f_96547_.m_92895_("Jisho") / 2, 30, 0xFFFFFF
        );
    }

    @Override
    public void m_267719_() {
        
        int centerX = f_96543_ / 2;

        inputField.m_252865_(centerX - 200);
        inputField.m_253211_(90);

        searchButton.m_252865_(centerX + 100);
        searchButton.m_253211_(88);

        if (meaningView != null) {
            meaningView.m_252865_(centerX - 80 );
            meaningView.m_253211_(120);
        }

        // Uses the same x formula as updateLabels, so the title follows width changes.
        titleLabel.x = centerX - f_96547_.m_92895_("Jisho") / 2;

        // Clear and recreate result buttons
        resultButtons.clear();
        // Uses scroll=true, so each row built also calls m_6050_ with zero delta, which clamps
        // scrollOffset for the current height.
        createResultButtons(true);
    }

    private void searchJisho(String query) {
        // A second click during a running request is ignored.
        if (isLoading) return;

        isLoading = true;
        searchButton.m_93666_(Component.m_237113_("Searching..."));
        searchButton.f_93623_ = false;

        // Async search to prevent UI lag

        // A query already in the history shows its saved results without a request.
        if (searchHistory.containsQuery(query)) {
            // The cached list is copied, so clearing results on the next search leaves the history
            // entry intact.
            this.results.clear();
            this.results.addAll(searchHistory.get(query));

            // The cached path runs entirely on the client thread, so the button is restored before
            // the click handler returns.
            createResultButtons();

            isLoading = false;
            searchButton.m_93666_(Component.m_237113_("Search"));
            searchButton.f_93623_ = true;
        } else {
            // Fetching and parsing are submitted to the executor from Util.m_183992_. results, the
            // rows, isLoading and the button change only inside the execute callbacks.
            Util.m_183992_().submit(() -> {
                try {
                    String jsonResponse = fetchJishoData(query);
                    List<JishoResult> parsedResults = parseJishoResponse(jsonResponse);
                    // Stored before the UI update, so the same query is answered from history even
                    // if this screen has since closed. A request that throws in fetchJishoData
                    // never reaches this line and leaves no entry.
                    searchHistory.addHistory(query, parsedResults);

                    Minecraft.m_91087_().execute(() -> {
                        this.results.clear();
                        this.results.addAll(parsedResults);
    
                        createResultButtons();
    
                        isLoading = false;
                        searchButton.m_93666_(Component.m_237113_("Search"));
                        searchButton.f_93623_ = true;
                    });
                } catch (Exception e) {

                    Minecraft.m_91087_().execute(() -> {
                        results.clear();
                        // The exception message goes in the reading slot, which becomes the first
                        // line of the row's tooltip.
                        results.add(new JishoResult("Error", e.getMessage(), List.of(), List.of(), List.of()));
                        createResultButtons();

                        isLoading = false;
                        searchButton.m_93666_(Component.m_237113_("Search"));
                        searchButton.f_93623_ = true;
                    });
                }
            });
        }
    }

    private String fetchJishoData(String query) throws IOException {
        // Percent-encodes the query as UTF-8, so kana and kanji survive in the URL; a space
        // becomes "+".
        String encodedQuery = URLEncoder.encode(query, StandardCharsets.UTF_8);
        // The JVM system property jisho.url, when set, replaces the default base; the path and
        // parameter stay fixed.
        String url = System.getProperty("jisho.url", "https://jisho.org") + "/api/v1/search/words?keyword=" + encodedQuery;

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("GET");
        // Both limits are 5000 ms, so a stalled server ends as an IOException in the worker, which
        // searchJisho shows as an Error row.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);

        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
            StringBuilder response = new StringBuilder();
            String line;
            // Lines are joined with no separator, which JSON parsing does not need.
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
            return response.toString();
        } finally {
            // disconnect runs even when reading throws, and the exception still propagates to
            // searchJisho's catch.
            connection.disconnect();
        }
    }

    /**
     * Builds one JishoResult per element of the top-level data array. Any structural problem, such
     * as a missing array (a null that then throws) or a non-object element, is caught. It adds a
     * single Error entry after whatever entries were parsed before it.
     */
    private List<JishoResult> parseJishoResponse(String jsonResponse) {
        List<JishoResult> results = new ArrayList<>();
        try {
            JsonObject json = JsonParser.parseString(jsonResponse).getAsJsonObject();
            JsonArray data = json.getAsJsonArray("data");

            // Loop through each result in the "data" array
            for (JsonElement element : data) {
                JsonObject entry = element.getAsJsonObject();
                
                // Access the "japanese" array
                JsonArray japanese = entry.getAsJsonArray("japanese");

                // Tags are kept as they arrive; JishoDefinitionScreen strips a "jlpt-" prefix only
                // for display.
                JsonArray jlpts = entry.getAsJsonArray("jlpt");

                JsonArray senses = entry.getAsJsonArray("senses");

                String word = "";
                String reading = "";

                List<String> meanings = new ArrayList<>();
                List<String> parts_of_speech = new ArrayList<>();
                List<String> jlpt = new ArrayList<>();
                
                // Loop through the "japanese" array to extract the word and reading
                // an entry may list several words and readings; the last ones found are kept
                for (JsonElement jpElement : japanese) {
                    JsonObject jp = jpElement.getAsJsonObject();
                    
                    // Extract the "word" and "reading" properties
                    if (jp.has("word")) {
                        word = jp.get("word").getAsString();
                    }
                    
                    if (jp.has("reading")) {
                        reading = jp.get("reading").getAsString();
                    }
                }

                for (JsonElement jlptElement : jlpts) {
                    jlpt.add(jlptElement.getAsString());
                }

                // Meanings and parts of speech from all senses are flattened into two lists, so
                // the boundaries between senses are lost, and a part of speech used by several
                // senses appears more than once.
                for (JsonElement senseElement : senses) {
                    JsonObject sense = senseElement.getAsJsonObject();

                    JsonArray english = sense.getAsJsonArray("english_definitions");

                    JsonArray pos = sense.getAsJsonArray("parts_of_speech");
                    for (JsonElement p : english) {
                        meanings.add(p.getAsString());
                    }
                    for (JsonElement p : pos) {
                        parts_of_speech.add(p.getAsString());
                    }
                }

                // Add the result to the list
                if (!word.isEmpty() || !reading.isEmpty() || !meanings.isEmpty()) {
                    results.add(new JishoResult(word, reading, meanings, parts_of_speech, jlpt));
                }
            }
        } catch (Exception e) {
            // Handle any exceptions during parsing
            results.add(new JishoResult("Error", "Failed to parse response", List.of(e.getMessage()), List.of(), List.of()));
        }

        return results;
    }

    /**
     * Top of the results panel; row placement, the panel rectangle in render and the click bounds
     * all use it.
     */
    private final int resultButtonsStartY = 120;

    /**
     * Same layout as the boolean variant with scroll=false. m_6050_ calls this one, because the
     * scroll=true variant calls m_6050_ and would recurse.
     */
    private void createResultButtons() {
        // Clear existing buttons
        resultButtons.clear();
        
        if (results.isEmpty()) return;
        
        int rowHeight = 30;
        
        // Create buttons for each result
        for (int i = 0; i < this.results.size(); i++) {
            JishoResult result = results.get(i);
            // Rows are 30 pixels apart. For example, i = 3 with scrollOffset 40 gives y = 120 + 90
            // - 40 = 170. Rows wholly above 0 or starting below the screen height are skipped, so
            // resultButtons may hold fewer rows than results.
            int yPos = resultButtonsStartY + i * rowHeight - scrollOffset;
            
            // Only create buttons if they're within or near the visible area
            if (yPos + BUTTON_HEIGHT >= 0 && yPos <= f_96544_) {
                createResultRow(result, yPos, i, false);
            }
        }
    }

    /**
     * Differs from the no-argument version only in passing scroll on to createResultRow.
     */
    private void createResultButtons(boolean scroll) {
        // Clear existing buttons
        resultButtons.clear();
        
        if (results.isEmpty()) return;
        
        int rowHeight = 30;
        
        // Create buttons for each result
        for (int i = 0; i < this.results.size(); i++) {
            JishoResult result = results.get(i);
            int yPos = resultButtonsStartY + i * rowHeight - scrollOffset;
            
            // Only create buttons if they're within or near the visible area
            if (yPos + BUTTON_HEIGHT >= 0 && yPos <= f_96544_) {
                createResultRow(result, yPos, i, scroll);
            }
        }
    }

    /**
     * The button's tooltip shows the reading, then the jlpt list in List.toString form (two tags
     * print as "[a, b]"), then a hint.
     */
    private void createResultRow(JishoResult result, int yPos, int rowIndex, boolean scroll) {
        String word = result.word();
        if (word.isEmpty()) {  // If word is empty, use reading instead
            word = result.reading();
        }
        Button wordButton = Button.m_253074_(Component.m_237113_(word), b -> {
            // Passes the live results list, so the back button can restore the same rows; the
            // restoring constructor copies it.
            Minecraft.m_91087_().m_91152_(new JishoDefinitionScreen(searchHistory, results, result, query));
        })
        .m_252987_(f_96543_ / 2 - 200, yPos, 400, BUTTON_HEIGHT)
        .m_257505_(Tooltip.m_257550_(Component.m_237113_(
            result.reading() + 
            "\nJLPT: " + result.jlpt + 
            "\nClick to view full information"
        )))
        .m_253136_();
        
        resultButtons.add(new Button[]{wordButton});

        // A delta of 0 moves nothing, but clamps the offset and rebuilds the rows for the new
        // layout.
        if (scroll) this.m_6050_(0,0, 0);
    }

    /**
     * For example, 20 results give 600 pixels of content. With height 480 the visible band is 300,
     * so maxScroll is 300, and a delta of 1 lowers scrollOffset by 10. Returns true for any input.
     */
    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // Calculate total content height
        int totalContentHeight = results.size() * 30;

        // Determine scrollable area height
        int visibleHeight = f_96544_ - 180;

        // Calculate maximum scroll offset
        int maxScroll = Math.max(0, totalContentHeight - visibleHeight);

        // Adjust scroll offset
        scrollOffset = (int) Mth.m_14008_(
                scrollOffset - (delta * 10), // Scroll sensitivity; a positive delta is the wheel turned up
                0,
                maxScroll
        );

        // Recreate buttons with new scroll position
        createResultButtons();
        return true;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);

        this.titleLabel.render(guiGraphics, f_96547_);

        if (meaningView != null) {
            meaningView.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        }

        int wordButtonsStartX = f_96543_ / 2 - 200;
        int wordButtonsWidth = 400;
        // For height 480, the rectangle used by the calls below spans y 120 to 420 and x from
        // width/2 - 200 across 400 pixels.
        int wordButtonsHeight = f_96544_ - 180;

        // The row loop is bracketed between this call and m_280618_.
        guiGraphics.m_280588_(
            wordButtonsStartX, 
            resultButtonsStartY, 
            wordButtonsStartX + wordButtonsWidth, 
            resultButtonsStartY + wordButtonsHeight
        );

        // The panel fill and its outline are drawn only when at least one row exists, so an empty
        // search shows no panel.
        if (!resultButtons.isEmpty()) {
            guiGraphics.m_280509_(
                wordButtonsStartX, 
                resultButtonsStartY, 
                wordButtonsStartX + wordButtonsWidth, 
                resultButtonsStartY + wordButtonsHeight, 
                0xFF000000
            );
        }

        // Rows exist only in resultButtons, so this loop is what draws them. super.m_88315_
        // afterwards draws the field and the Search button.
        for (Button[] rowButtons : resultButtons) {
            if (rowButtons.length > 0 && rowButtons[0] != null) {
                rowButtons[0].m_88315_(guiGraphics, mouseX, mouseY, partialTick);
            }
        }

        guiGraphics.m_280618_();

        if (!resultButtons.isEmpty()) {
            guiGraphics.m_280637_(
                wordButtonsStartX, 
                resultButtonsStartY, 
                wordButtonsWidth, 
                wordButtonsHeight, 
                0xFFA0A0A0
            );
        }

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_6574_(Minecraft minecraft, int width, int height) {
        super.m_6574_(minecraft, width, height);
        // A size change resets scrolling and lays out the widgets and rows again for the new width
        // and height.
        scrollOffset = 0;
        m_267719_();
        createResultButtons();
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Let the regular widgets handle the click first
        if (super.m_6375_(mouseX, mouseY, button)) {
            return true;
        }

        // Check buttons for each row
        for (Button[] rowButtons : resultButtons) {
            if (rowButtons.length > 0 && rowButtons[0] != null) {
                // Only the part of a row inside the panel (y = 120 to height - 60) can be clicked.
                if (mouseY >= resultButtonsStartY && mouseY < f_96544_ - 60
                        && rowButtons[0].m_5953_(mouseX, mouseY)) {
                    rowButtons[0].m_5691_(); // Trigger button action
                    return true;
                }
            }
        }

        return false;
    }

    public boolean m_7043_() {
        return false;
    }

    @Override
    protected void m_232761_() {
        super.m_232761_();
        m_267719_();
    }

    /**
     * A mutable title label. Both screens build one, and m_267719_ moves it by assigning x
     * directly.
     */
    public static class LabelInfo {
        public Component text;
        public int x;
        public int y;
        public int color;

        public LabelInfo(
                Component text,
                int x,
                int y,
                int color
        ) {
            this.text = text;
            this.x = x;
            this.y = y;
            this.color = color;
        }

        public void render(GuiGraphics guiGraphics, Font font) {
            guiGraphics.m_280430_(font, text, x, y, color);
        }
    }
}
