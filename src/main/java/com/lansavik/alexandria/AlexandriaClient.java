/*
 * Handles raw key presses on the client. Each registered key whose mapping matches the key and
 * scan code is invoked with the press action.
 */
package com.lansavik.alexandria;

import com.lansavik.alexandria.registry.ClientRegistry;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.client.ClientRawInputEvent;

public class AlexandriaClient {

    public static void init_client() {
        ClientRawInputEvent.KEY_PRESSED.register((minecraft, keyCode, scanCode, action, modifiers) -> {
            ClientRegistry.KEYS.forEach((type, inputKey) -> {
                if (inputKey.keyMapping.matches(keyCode, scanCode)) {
                    inputKey.invoke(minecraft, action);
                }
            });
            // Passing, rather than interrupting, lets other listeners and vanilla handling still
            // see the key.
            return EventResult.pass();
        });
    }
}
