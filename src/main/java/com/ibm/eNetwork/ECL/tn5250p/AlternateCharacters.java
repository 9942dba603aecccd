/*
 * Stores host-loaded character images by character code and hands their bytes, width and height
 * back to the print code. A load copies the data, so the caller may reuse its buffer.
 */
package com.ibm.eNetwork.ECL.tn5250p;

import java.util.HashMap;

/**
 * The character images a 5250 host loaded into the printer session (SCS Load Alternate
 * Characters), by character code. {@link PrintSCS5250DB} sends an image to the printer when
 * the host prints its character in the alternate symbol set.
 * <p>
 * The image bytes are kept as the host sent them (columns of dots, {@code height} dots high
 * and {@code width} dots wide); they are not converted for the printer.
 */
public class AlternateCharacters {

	/**
	 * The sizes and the copied bytes of one loaded character, fixed at creation.
	 */
	private static final class Image {
		final int height;
		final int width;
		final byte[] bytes;

		Image(int height, int width, byte[] bytes) {
			this.height = height;
			this.width = width;
			this.bytes = bytes;
		}
	}

	private final HashMap<Integer, Image> images = new HashMap<Integer, Image>();

	/**
	 * Keeps the image of character {@code code}: {@code length} bytes of {@code data} from
	 * {@code offset}. A later load of the same code replaces it.
	 */
	public void loadCharacter(int code, int height, int width, byte[] data, int offset, int length) {
		byte[] b = new byte[length];
		// Throws if offset plus length runs past the end of data.
		System.arraycopy(data, offset, b, 0, length);
		images.put(code, new Image(height, width, b));
	}

	/** The image bytes of {@code code}, or null when none was loaded. */
	public byte[] getLoadedCharacterBytes(int code) {
		Image i = images.get(code);
		return i == null ? null : i.bytes;
	}

	/** The width in dots of the image of {@code code}, or 0. */
	public byte getLoadedCharacterWidth(int code) {
		Image i = images.get(code);
		// Narrowed to a byte, so only the low 8 bits survive; a width of 200 comes back as -56.
		return i == null ? 0 : (byte) i.width;
	}

	/** The height in dots of the image of {@code code}, or 0. */
	public int getLoadedCharacterHeight(int code) {
		Image i = images.get(code);
		return i == null ? 0 : i.height;
	}

	public void unloadAllCharacters() {
		// After this every getter answers null or 0 until characters are loaded again.
		images.clear();
	}
}
