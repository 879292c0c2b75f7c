/*
 * Sets up the mod and lets the player open the Jisho lookup screen with a key. The constructor
 * hooks commonSetup onto the mod event bus and registers the instance on the Forge bus. Two nested
 * client-only subscriber classes register the key mapping at startup and poll it on every client
 * tick. One SearchHistory, held statically in ForgeModEvents, is passed to each lookup screen the
 * key opens, so cached results outlive any single screen.
 */
package me.dalnelix;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.logging.LogUtils;

import me.dalnelix.jisho.SearchHistory;
import me.dalnelix.screen.jisho.JishoLookupScreen;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(Uji.MODID)
public class Uji {
    public static final String MODID = "uji";


    public static final Logger LOGGER = LogUtils.getLogger();


    // Opens the Jisho lookup screen; defaults to the J key (GLFW code 74)
    public static final KeyMapping OPEN_JISHO_KEY = new KeyMapping(
            "key.uji.open.jisho",
            InputConstants.Type.KEYSYM,
            74,
            "key.category.uji"
    );

    public Uji(FMLJavaModLoadingContext context)
    {
        IEventBus modEventBus = context.getModEventBus();

        modEventBus.addListener(this::commonSetup);

        MinecraftForge.EVENT_BUS.register(this);

    }

    private void commonSetup(final FMLCommonSetupEvent event) {

        LOGGER.info("common uji setup");

        LOGGER.info("common uji done setup");
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        
    }

    /**
     * Marked Dist.CLIENT, so key registration and client setup are never subscribed on a dedicated
     * server.
     */
    @Mod.EventBusSubscriber(modid = Uji.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {

        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            
            LOGGER.info("client uji setup");

            LOGGER.info("client uji done setup");
        }

        @SubscribeEvent
        public static void registerKeyBindings(RegisterKeyMappingsEvent event) {
            // The mapping is registered during this event so that onClientTick can poll the same
            // static instance later.
            event.register(OPEN_JISHO_KEY);
        }
    }

    /**
     * A Forge-bus subscriber, also client-only; its static history lives as long as the class, not
     * as long as a screen.
     */
    @Mod.EventBusSubscriber(modid = Uji.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class ForgeModEvents {
        static SearchHistory searchHistory = new SearchHistory();

        @SubscribeEvent
        public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        }

        @SubscribeEvent
        public static void onRegisterClientCommands(RegisterClientCommandsEvent event) {
           
        }

        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // Polled every client tick; each consumed key press replaces the current screen with a
            // new lookup screen that shares the one history instance held in searchHistory.
            if (OPEN_JISHO_KEY.m_90859_()) {
                Minecraft.m_91087_().m_91152_(new JishoLookupScreen(searchHistory));
            }
        }

    }

}
