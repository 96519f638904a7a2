/*
 * NeoForge entry point: constructing the mod instance runs the shared common initialisation.
 */
package com.lansavik.alexandria.neoforge;

import com.lansavik.alexandria.Alexandria;

import net.neoforged.fml.common.Mod;

@Mod("alexandria")
public class AlexandriaNeoForge {
    public AlexandriaNeoForge() {
        Alexandria.init();
    }
}
