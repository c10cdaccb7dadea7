package com.jallatro.effect;

import com.threed.jpct.Object3D;
import com.threed.jpct.World;

import java.util.ArrayList;
import java.util.List;

/**
 * One track effect of a race: a type id (7 and 8 play in versus races, 9 and 10 are the bonus
 * pickups spawned on the path) and the objects that show it in the world.
 */
public class Effect {
	public static final int STATE_LOW = 0;
	public static final int STATE_HIGH = 1;
	/** The floating direction arrows and their current move direction (STATE_LOW or STATE_HIGH). */
	public static List arrowObjects = null;
	public static int arrowState = STATE_LOW;
	/** Every effect created since the race was reset. */
	public static ArrayList<Effect> activeEffects = new ArrayList<>();

	private final int type;
	private final List<Object3D> objects = new ArrayList<>();
	private boolean playing = true;

	public Effect(int type) {
		this.type = type;
		if (activeEffects != null) {
			activeEffects.add(this);
		}
	}

	public final int getType() {
		return this.type;
	}

	public final List<Object3D> getObjects() {
		return this.objects;
	}

	public final void addObject(Object3D object, World world) {
		this.objects.add(object);
		world.addObject(object);
		object.setVisibility(this.playing);
	}

	public final boolean isPlaying() {
		return this.playing;
	}

	public final void play() {
		this.playing = true;
		for (Object3D object : this.objects) {
			object.setVisibility(true);
		}
	}

	public final void stop() {
		this.playing = false;
		for (Object3D object : this.objects) {
			object.setVisibility(false);
		}
	}

	/** Takes the effect's objects out of the world. */
	public final void release(World world) {
		for (Object3D object : this.objects) {
			world.removeObject(object);
		}
		this.objects.clear();
		if (activeEffects != null) {
			activeEffects.remove(this);
		}
	}
}
