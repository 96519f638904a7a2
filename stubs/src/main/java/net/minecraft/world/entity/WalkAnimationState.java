// Stand-in for Minecraft's walk animation of a living entity.
package net.minecraft.world.entity;

public class WalkAnimationState {
	private float speedOld;
	private float speed;
	private float position;

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public float speed() {
		return speed;
	}

	public float position() {
		return position;
	}
}
