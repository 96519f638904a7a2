/*
 * Adds a getnbt command that prints the data components of the stack in the executing player's
 * main hand as chat text. Clicking the text copies the same string to the clipboard.
 */
package com.lansavik.alexandria.registry;

import dev.architectury.event.events.common.CommandRegistrationEvent;

import net.minecraft.commands.Commands;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;

public class CommandRegistry {

    public static void register() {
        CommandRegistrationEvent.EVENT.register((dispatcher, registry, selection) ->
            dispatcher.register(Commands.literal("getnbt").executes(context -> {
                // getPlayerOrException makes the command fail when a source that is not a player
                // runs it, such as the console.
                ServerPlayer serverPlayer = context.getSource().getPlayerOrException();
                String nbtString = serverPlayer.getItemInHand(InteractionHand.MAIN_HAND).getComponents().toString();
                // The false flag keeps this feedback from being broadcast to operators; only the
                // sender sees it.
                context.getSource().sendSuccess(() -> Component.literal(nbtString).withStyle(style -> style.withHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, Component.literal("Click to copy"))).withClickEvent(new ClickEvent(ClickEvent.Action.COPY_TO_CLIPBOARD, nbtString))), false);
                // A return value of 1 reports one successful execution to the dispatcher.
                return 1;
            }))
        );
    }

}
