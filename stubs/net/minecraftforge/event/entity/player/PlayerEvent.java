// Stand-in for Forge's PlayerEvent.
package net.minecraftforge.event.entity.player;

import net.minecraftforge.eventbus.api.Event;

/**
 * Holds no player, unlike Forge's PlayerEvent.
 */
public class PlayerEvent extends Event {
    public static class PlayerLoggedInEvent extends PlayerEvent {
    }
}
