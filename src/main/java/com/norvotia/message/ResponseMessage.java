package com.norvotia.message;

import com.game.net.model.RewardItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One reply from the server: {"type": request type, "code": int, "message": text, "error": int,
 * "result": {...}}. A bean in the result is a JSON object keyed by the bean's property names: key
 * "carId" goes to setCarId. Keys without a setter are skipped; an object value fills a bean-typed
 * property, and an array of objects inside a bean is a list of RewardItem.
 */
public class ResponseMessage {
	private final JSONObject reply;

	public ResponseMessage(final JSONObject reply) {
		this.reply = reply;
	}

	public final int getCode() {
		return this.reply.optInt("code");
	}

	public final String getMessage() {
		return this.reply.optString("message");
	}

	public final int getError() {
		return this.reply.optInt("error");
	}

	public final JSONObject getResult() {
		final JSONObject result = this.reply.optJSONObject("result");
		return result != null ? result : new JSONObject();
	}

	/**
	 * The array under key as a list of its plain values; a missing key gives an empty list.
	 */
	public final List getList(final String key) {
		final List list = new ArrayList();
		final JSONArray array = getResult().optJSONArray(key);
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(array.opt(i));
		}
		return list;
	}

	public final List getDoubles(final String key) {
		final List list = new ArrayList();
		final JSONArray array = getResult().optJSONArray(key);
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(Double.valueOf(array.optDouble(i)));
		}
		return list;
	}

	public final List getInts(final String key) {
		final List list = new ArrayList();
		final JSONArray array = getResult().optJSONArray(key);
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(Integer.valueOf(array.optInt(i)));
		}
		return list;
	}

	/**
	 * The object under key as a new bean of the given class; a missing key gives null.
	 */
	public final Object getBean(final String key, final Class type) {
		final JSONObject object = getResult().optJSONObject(key);
		return object != null ? fill(object, newBean(type)) : null;
	}

	/**
	 * The array of objects under key as a list of new beans; a missing key gives an empty list.
	 */
	public final List getBeans(final String key, final Class type) {
		final List list = new ArrayList();
		final JSONArray array = getResult().optJSONArray(key);
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(fill(array.optJSONObject(i), newBean(type)));
		}
		return list;
	}

	private static Object newBean(final Class type) {
		try {
			return type.newInstance();
		} catch (Exception e) {
			throw new IllegalArgumentException(type.getName(), e);
		}
	}

	/**
	 * Sets each key of the object on the bean through its one-argument setter, and returns the
	 * bean.
	 */
	public static Object fill(final JSONObject object, final Object bean) {
		final Iterator keys = object.keys();
		while (keys.hasNext()) {
			final String key = (String) keys.next();
			final String name = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
			for (final Method method : bean.getClass().getMethods()) {
				if (method.getName().equals(name) && method.getParameterTypes().length == 1) {
					try {
						method.invoke(bean, value(object, key, method.getParameterTypes()[0]));
					} catch (Exception e) {
						throw new IllegalArgumentException(key, e);
					}
					break;
				}
			}
		}
		return bean;
	}

	private static Object value(final JSONObject object, final String key, final Class type) {
		if (type == int.class || type == Integer.class) {
			return Integer.valueOf(object.optInt(key));
		} else if (type == long.class || type == Long.class) {
			return Long.valueOf(object.optLong(key));
		} else if (type == double.class || type == Double.class) {
			return Double.valueOf(object.optDouble(key));
		} else if (type == float.class || type == Float.class) {
			return Float.valueOf((float) object.optDouble(key));
		} else if (type == boolean.class || type == Boolean.class) {
			return Boolean.valueOf(object.optBoolean(key));
		} else if (type == String.class) {
			return object.optString(key);
		} else if (List.class.isAssignableFrom(type)) {
			final List list = new ArrayList();
			final JSONArray array = object.optJSONArray(key);
			for (int i = 0; array != null && i < array.length(); i++) {
				final JSONObject item = array.optJSONObject(i);
				list.add(item != null ? fill(item, new RewardItem()) : array.opt(i));
			}
			return list;
		}
		return fill(object.optJSONObject(key), newBean(type));
	}

	/**
	 * The object under key as a map from int keys to int values.
	 */
	public final Map getIntMap(final String key) {
		final Map map = new HashMap();
		final JSONObject object = getResult().optJSONObject(key);
		if (object != null) {
			final Iterator keys = object.keys();
			while (keys.hasNext()) {
				final String name = (String) keys.next();
				map.put(Integer.valueOf(name), Integer.valueOf(object.optInt(name)));
			}
		}
		return map;
	}
}
