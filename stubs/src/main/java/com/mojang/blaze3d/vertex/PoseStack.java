// Stand-in for Minecraft's render transform stack; the stand-in renders nothing.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
