// Stand-in for jPCT-AE's Texture: drawing does nothing, transforms compute.
package com.threed.jpct;

import android.graphics.Bitmap;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Keeps a texture's size; nothing is uploaded. A stream's size is read from its PNG or JPEG
 * header; other or unreadable data gives 16 x 16.
 */
public class Texture {
	private int width = 16;
	private int height = 16;

	public Texture(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public Texture(Bitmap image) {
		this(image, false);
	}

	public Texture(Bitmap image, boolean useAlpha) {
		if (image != null) {
			width = image.getWidth();
			height = image.getHeight();
		}
	}

	public Texture(InputStream in) {
		this(in, false);
	}

	public Texture(InputStream in, boolean useAlpha) {
		if (in == null) {
			return;
		}
		try (DataInputStream d = new DataInputStream(in)) {
			readSize(d);
		} catch (IOException e) {
			// Not an image we can read: keep the default size.
		}
	}

	private void readSize(DataInputStream d) throws IOException {
		int magic = d.readUnsignedShort();
		if (magic == 0x8950) {
			// PNG: 8-byte signature, IHDR length and type, then width and height.
			d.skipBytes(14);
			width = d.readInt();
			height = d.readInt();
		} else if (magic == 0xFFD8) {
			// JPEG: walk the segments to a start-of-frame marker.
			while (true) {
				int marker = d.readUnsignedShort();
				int len = d.readUnsignedShort();
				if (marker >= 0xFFC0 && marker <= 0xFFCF && marker != 0xFFC4 && marker != 0xFFC8 && marker != 0xFFCC) {
					d.skipBytes(1);
					height = d.readUnsignedShort();
					width = d.readUnsignedShort();
					return;
				}
				d.skipBytes(len - 2);
			}
		}
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void compress() {
	}

	public void setClamping(boolean clamping) {
	}
}
