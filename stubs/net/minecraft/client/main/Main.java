// Stand-in for the game's launcher: loads the mod class named on the command line as the game and
// Forge do, then runs the client on input lines and prints each frame as text.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class Main {
    private static int mouseX, mouseY;

    public static void main(String[] args) throws Exception {
        load(Class.forName(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            System.out.print(step(line));
            Thread.sleep(50); // the game's 20 ticks a second
        }
    }

    /**
     * Builds the mod, registers its nested @Mod.EventBusSubscriber classes on the bus each names,
     * loads its lang file and posts the setup events.
     */
    public static void load(Class<?> modClass) throws Exception {
        String modId = modClass.getAnnotation(Mod.class).value();
        IEventBus modBus = new EventBus();
        modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext(modBus));
        // Only classes nested in the mod class are registered, ignoring any dist the annotation
        // names, unlike Forge, which scans every annotated class of the mod.
        for (Class<?> subscriber : modClass.getDeclaredClasses()) {
            Mod.EventBusSubscriber at = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
            if (at != null && at.modid().equals(modId)) {
                (at.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
            }
        }
        // Only en_us is loaded, unlike Minecraft, which loads the chosen language over it.
        try (Reader lang = new InputStreamReader(modClass.getResourceAsStream("/assets/" + modId + "/lang/en_us.json"), StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(lang).getAsJsonObject().entrySet()) {
                Component.LANG.put(entry.getKey(), entry.getValue().getAsString());
            }
        }
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
        modBus.post(new RegisterKeyMappingsEvent());
    }

    /**
     * Takes one input line (key CODE, type TEXT, click X Y, move X Y, scroll DELTA, resize W H, or
     * nothing), then ticks the client and returns the frame.
     */
    public static String step(String line) {
        Minecraft minecraft = Minecraft.m_91087_();
        Screen screen = minecraft.screen;
        String[] words = line.split(" ");
        String command = words[0];
        String argument = line.substring(command.length()).trim();
        if (command.equals("click") || command.equals("move")) {
            mouseX = Integer.parseInt(words[1]);
            mouseY = Integer.parseInt(words[2]);
        }
        if (command.equals("key")) {
            minecraft.keyPress(Integer.parseInt(argument));
        } else if (command.equals("resize")) {
            minecraft.width = Integer.parseInt(words[1]);
            minecraft.height = Integer.parseInt(words[2]);
            if (screen != null) screen.m_6574_(minecraft, minecraft.width, minecraft.height);
        } else if (screen != null && command.equals("type")) {
            for (char c : argument.toCharArray()) screen.charTyped(c);
        } else if (screen != null && command.equals("click")) {
            screen.m_6375_(mouseX, mouseY, 0);
        } else if (screen != null && command.equals("scroll")) {
            screen.m_6050_(mouseX, mouseY, Double.parseDouble(argument));
        }
        // One tick event per step, unlike Forge, which posts ClientTickEvent twice each tick, for
        // its start and end phases.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent());
        minecraft.runTasks();
        return frame(minecraft);
    }

    private static String frame(Minecraft minecraft) {
        StringBuilder out = new StringBuilder("--- ");
        if (minecraft.screen == null) {
            out.append("no screen\n");
        } else {
            out.append(minecraft.screen.getClass().getSimpleName()).append('\n');
            GuiGraphics graphics = new GuiGraphics();
            minecraft.screen.m_88315_(graphics, mouseX, mouseY, 0);
            graphics.drawn.forEach(drawn -> out.append(drawn).append('\n'));
        }
        minecraft.m_91300_().toasts.values().forEach(toast -> out.append("toast ").append(toast).append('\n'));
        return out.append("clipboard \"").append(minecraft.f_91068_.clipboard).append("\"\n").toString();
    }
}
