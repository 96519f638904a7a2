// Stand-in for Minecraft's render buffers; the stand-in renders nothing.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
