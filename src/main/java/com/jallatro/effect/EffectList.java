package com.jallatro.effect;

import com.jallatro.model.Fighter;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

import java.util.ArrayList;
import java.util.List;

/**
 * The effects of one race, placed on the race path: the path points, the cars in the race and
 * the Effect list (items and effects are the same list).
 */
public class EffectList {
	/** Path points between two placed copies of an effect model. */
	private static final int MODEL_SPACING = 40;

	public final List effects = new ArrayList();
	public final List items = this.effects;
	private final List<SimpleVector> points = new ArrayList<>();
	private final List<Fighter> cars = new ArrayList<>();
	private final World world;
	private boolean active = false;
	private int scene = 0;

	public EffectList(World world) {
		this.world = world;
	}

	public final void addCar(Fighter car) {
		this.cars.add(car);
	}

	public final List<Fighter> getCars() {
		return this.cars;
	}

	public final void addPoint(SimpleVector point) {
		this.points.add(point);
	}

	public final void setActive(boolean active) {
		this.active = active;
	}

	public final boolean isActive() {
		return this.active;
	}

	public final int getScene() {
		return this.scene;
	}

	/** Adds the track effect of that type for the scene; it has no model of its own. */
	public final Effect addEffect(int scene, int type) {
		this.scene = scene;
		Effect effect = new Effect(type);
		this.effects.add(effect);
		return effect;
	}

	/**
	 * Adds the effect with copies of model, textured with texture, every MODEL_SPACING path
	 * points along the path.
	 */
	public final Effect addEffect(int scene, int type, Object3D model, String texture) {
		Effect effect = addEffect(scene, type);
		for (int i = 0; i < this.points.size(); i += MODEL_SPACING) {
			Object3D copy = model.cloneObject();
			copy.setTexture(texture);
			copy.translate(this.points.get(i));
			effect.addObject(copy, this.world);
		}
		return effect;
	}

	/** Puts count copies of model at path point index as one effect of that type. */
	public final Effect spawn(int index, int count, int type, Object3D model) {
		Effect effect = new Effect(type);
		SimpleVector point = this.points.get(index % this.points.size());
		for (int i = 0; i < count; i++) {
			Object3D copy = model.cloneObject();
			copy.translate(point);
			effect.addObject(copy, this.world);
		}
		this.effects.add(effect);
		return effect;
	}

	/** Turns the models of the playing effects while the list is active. */
	public final void update() {
		if (!this.active) {
			return;
		}
		for (int i = 0; i < this.effects.size(); i++) {
			Effect effect = (Effect) this.effects.get(i);
			if (effect.isPlaying()) {
				for (Object3D object : effect.getObjects()) {
					object.rotateY(0.05F);
				}
			}
		}
	}
}
