/*
 * Describes a car's setup for upload: the user, the car, one int per part and a plate string.
 * ReconnectHandler.toJson sends every non-static field under its declared name, so the field names
 * are the wire keys and renaming one changes what the server receives.
 */
package com.game.request.garage;

/**
 * Request bean: ReconnectHandler sends its fields as JSON.
 */
public final class CarSetupRequest {
	private int userId;
	private int carId;
	/**
	 * The ints from engine through decal are sent exactly as set, with no range check here, and
	 * any that is never set goes out as 0.
	 */
	private int engine;
	private int turbo;
	private int tires;
	private int brakes;
	private int suspension;
	private int gearbox;
	private int nitro;
	private int body;
	private int spoiler;
	private int wheels;
	private int paint;
	private int decal;
	/**
	 * This is the only String field. If it is left unset it is null, and org.json drops the
	 * "plate" key rather than sending an empty value.
	 */
	private String plate;

	public final void setUserId(final int userId) {
		this.userId = userId;
	}

	public final void setCarId(final int carId) {
		this.carId = carId;
	}

	public final void setEngine(final int engine) {
		this.engine = engine;
	}

	public final void setTurbo(final int turbo) {
		this.turbo = turbo;
	}

	public final void setTires(final int tires) {
		this.tires = tires;
	}

	public final void setBrakes(final int brakes) {
		this.brakes = brakes;
	}

	public final void setSuspension(final int suspension) {
		this.suspension = suspension;
	}

	public final void setGearbox(final int gearbox) {
		this.gearbox = gearbox;
	}

	public final void setNitro(final int nitro) {
		this.nitro = nitro;
	}

	public final void setBody(final int body) {
		this.body = body;
	}

	public final void setSpoiler(final int spoiler) {
		this.spoiler = spoiler;
	}

	public final void setWheels(final int wheels) {
		this.wheels = wheels;
	}

	public final void setPaint(final int paint) {
		this.paint = paint;
	}

	public final void setDecal(final int decal) {
		this.decal = decal;
	}

	public final void setPlate(final String plate) {
		this.plate = plate;
	}
}
