/*
 * Shows the details of one lookup result. On init it fills a multi-line box with the word, its
 * JLPT levels, reading, parts of speech, meanings and a jisho.org search URL. It also adds a
 * button that copies that URL through CustomMethods and a back button. The full result list, the
 * query and the shared SearchHistory are carried only so that the back button can rebuild a
 * JishoLookupScreen showing the same results without searching again.
 */
package me.dalnelix.screen.jisho;

import java.util.List;

import me.dalnelix.custom.CustomMethods;
import me.dalnelix.jisho.SearchHistory;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.MultiLineEditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class JishoDefinitionScreen extends Screen {

    private JishoLookupScreen.LabelInfo titleLabel;
    List<JishoLookupScreen.JishoResult> results;
    JishoLookupScreen.JishoResult result;
    Button backButton;
    Button openJishoButton;
    String query;
    /**
     * Static, so every instance shares this one field, and each init replaces the box it holds.
     */
    private static MultiLineEditBox meaningView;
    SearchHistory searchHistory;
    

    /**
     * Protected, so only classes in this package (the lookup screen's row buttons) or subclasses
     * can open it.
     */
    protected JishoDefinitionScreen(SearchHistory searchHistory, List<JishoLookupScreen.JishoResult> results, JishoLookupScreen.JishoResult result,String query) {
        super(Component.m_237115_("gui.janki.jisho.definition"));
        this.results = results;
        this.result = result;
        this.query = query;
        this.searchHistory = searchHistory;
    }

    @Override
    public void m_7856_() {
        super.m_7856_();

        titleLabel = new JishoLookupScreen.LabelInfo(Component.m_237113_("Info").m_130940_(ChatFormatting.BOLD),
                f_96543_ / 2 - f_96547_.m_92895_("Info") / 2, 25, 0xFFFFFF
        );

        meaningView = new MultiLineEditBox(
                f_96547_,
                f_96543_ / 2 - 200,
                50,
                400,
                (int)(f_96544_ / 1.5F),
                Component.m_237119_(),
                Component.m_237119_()
        );

        // parseJishoResponse leaves word empty for entries that have only a kana reading, so the
        // reading then serves as both the heading and the URL keyword.
        String word = result.word();
        if (word.equals("")) {
            word = result.reading();
        }
        // word is reassigned above, so this effectively final copy is what the button lambda below
        // captures.
        final String w = word;

        String meanings = "";
        // Each meaning becomes its own indented bullet line; with an empty list, nothing follows
        // the Meaning(s): header.
        for (int m = 0; m < result.meanings().size(); m++) {
            meanings += "\n    * " + result.meanings().get(m);
        }
    
        // Make sure to reassign the result of replace() and handle empty JLPT lists
        // If JLPT list is empty, handle it by showing a placeholder or omit it
        String jlpt = "-"; // Default placeholder when no JLPT tags are available

        // If there are JLPT tags, process them
        for (int m = 0; m < result.jlpt().size(); m++) {
            // if this is the first jlpt then its empty and needs to have a blank string
            if (m == 0) jlpt = "";
            // Add a separator except for the first item, and ensure the first item is handled correctly
            jlpt += (m > 0 ? "; " + result.jlpt().get(m) : result.jlpt().get(m));
            
            // The replacement runs on the whole accumulated string at each step. For example,
            // ["jlpt-n5", "jlpt-n4"] gives "N5" after the first pass and "N5; N4" after the
            // second. An empty list keeps the "-" placeholder.
            if (jlpt.contains("jlpt")) {
                jlpt = jlpt.replace("jlpt-", "").toUpperCase();
            }
        }

        String pos = "";
        for (int m = 0; m < result.parts_of_speech().size(); m++) {
            // parseJishoResponse appends the parts of speech of every sense, so this substring
            // check lists a repeated one only once; for example, "Noun" twice gives a single line.
            if (!pos.contains(result.parts_of_speech().get(m)))
                pos += "\n - " + result.parts_of_speech().get(m);
        }

    
        meaningView.m_240159_(w
                + "\n\nJLPT: " + jlpt 
                + "\nReading: " + result.reading()
                + "\nParts of speech: " + pos
                + "\nMeaning(s):" + meanings 
                + "\nFull Jisho.org explanation: " + "https://jisho.org/search/" + w);
    
        this.m_142416_(meaningView);
    

        openJishoButton = Button.m_253074_(Component.m_237113_("Jisho link"), b -> {
            CustomMethods.copyToClipboardWithToast("https://jisho.org/search/" + w,
                    "Copied link to jisho.org successfully!",
                    "https://jisho.org/search/" + w);
        }).m_252987_(f_96543_ / 2, f_96544_ - 20, 100, 20).m_253136_();
        this.m_142416_(openJishoButton);

        // Rebuilds the lookup screen from the carried results and query. That constructor lays out
        // the rows directly, so the way back sends no request and reads no history.
        backButton = Button.m_253074_(Component.m_237115_("gui.uji.back"), b -> {
            Minecraft.m_91087_().popGuiLayer();
            Minecraft.m_91087_().m_91152_(new JishoLookupScreen(searchHistory, results, query));
        }).m_252987_(f_96543_ / 2 + 100, f_96544_ - 20, 100, 20).m_253136_();
        this.m_142416_(backButton);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Called before the label and super's widgets, so those are drawn over it.
        this.m_280273_(guiGraphics);
        this.titleLabel.render(guiGraphics, f_96547_);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }


    @Override
    public boolean m_7043_() {
        return false;
    }
}
