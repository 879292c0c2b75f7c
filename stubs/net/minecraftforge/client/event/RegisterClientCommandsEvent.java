// Stand-in for Forge's RegisterClientCommandsEvent.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

/**
 * Empty here; Forge's event hands out the command dispatcher to register on.
 */
public class RegisterClientCommandsEvent extends Event {
}
