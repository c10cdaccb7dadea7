// Stand-in for jPCT-AE's Loader: drawing does nothing, transforms compute.
package com.threed.jpct;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads model streams. 3DS files give their real triangle meshes (vertex and face chunks);
 * anything else gives a box of size 1 (times scale). Serialized objects here are stored in the
 * same chunk form (the app's track grounds, models/sd/sdN/lu.ser, hold a flat quad).
 */
public class Loader {
	private Loader() {
	}

	public static void clearCache() {
	}

	/** One object per mesh in the 3DS stream, or a single box if none can be read. */
	public static Object3D[] load3DS(InputStream in, float scale) {
		List<Object3D> out = new ArrayList<>();
		ByteBuffer b = ByteBuffer.wrap(readAll(in)).order(ByteOrder.LITTLE_ENDIAN);
		readChunks(b, 0, b.limit(), scale, "object", out);
		if (out.isEmpty()) {
			out.add(new Object3D(Mesh.box(scale / 2f, scale / 2f, scale / 2f)));
		}
		return out.toArray(new Object3D[0]);
	}

	/** The stream's first mesh in the 3DS chunk form, or a box of size 1, even for a null stream. */
	public static Object3D loadSerializedObject(InputStream in) {
		return load3DS(in, 1f)[0];
	}

	private static byte[] readAll(InputStream in) {
		if (in == null) {
			return new byte[0];
		}
		try (InputStream s = in) {
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = s.read(buf)) > 0;) {
				bo.write(buf, 0, n);
			}
			return bo.toByteArray();
		} catch (IOException e) {
			throw new RuntimeException("Could not read model stream", e);
		}
	}

	/** Walks the 3DS chunks in [start, end): main 4D4D, editor 3D3D, named object 4000, mesh 4100. */
	private static void readChunks(ByteBuffer b, int start, int end, float scale, String name, List<Object3D> out) {
		for (int pos = start; pos + 6 <= end;) {
			int id = b.getShort(pos) & 0xffff;
			int len = b.getInt(pos + 2);
			if (len < 6 || len > end - pos) {
				return;
			}
			if (id == 0x4D4D || id == 0x3D3D) {
				readChunks(b, pos + 6, pos + len, scale, name, out);
			} else if (id == 0x4000) {
				int p = pos + 6;
				StringBuilder sb = new StringBuilder();
				while (p < pos + len && b.get(p) != 0) {
					sb.append((char) (b.get(p++) & 0xff));
				}
				readChunks(b, p + 1, pos + len, scale, sb.toString(), out);
			} else if (id == 0x4100) {
				Object3D o = readMesh(b, pos + 6, pos + len, scale);
				if (o != null) {
					o.setName(name);
					out.add(o);
				}
			}
			pos += len;
		}
	}

	/** Vertex list 4110 (count, x y z floats) and face list 4120 (count, three indices and flags). */
	private static Object3D readMesh(ByteBuffer b, int start, int end, float scale) {
		float[] verts = null;
		int[] faces = null;
		for (int pos = start; pos + 6 <= end;) {
			int id = b.getShort(pos) & 0xffff;
			int len = b.getInt(pos + 2);
			if (len < 6 || len > end - pos) {
				break;
			}
			int n = b.getShort(pos + 6) & 0xffff;
			if (id == 0x4110 && 8 + n * 12 <= len) {
				verts = new float[n * 3];
				for (int i = 0; i < n * 3; i++) {
					verts[i] = b.getFloat(pos + 8 + i * 4) * scale;
				}
			} else if (id == 0x4120 && 8 + n * 8 <= len) {
				faces = new int[n * 3];
				for (int i = 0; i < n; i++) {
					for (int k = 0; k < 3; k++) {
						faces[i * 3 + k] = b.getShort(pos + 8 + i * 8 + k * 2) & 0xffff;
					}
				}
			}
			pos += len;
		}
		if (verts == null || faces == null) {
			return null;
		}
		float[] t = new float[faces.length * 3];
		for (int i = 0; i < faces.length; i++) {
			if (faces[i] * 3 + 2 >= verts.length) {
				return null;
			}
			System.arraycopy(verts, faces[i] * 3, t, i * 3, 3);
		}
		return new Object3D(new Mesh(t));
	}
}
