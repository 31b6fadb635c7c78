package beldetia.marvin.util;

import beldetia.struc.Molecule;

/**
 * Base of the export modules: reads the option string given to open, and gives convert the text
 * helpers that fill stringBuffer.
 */
public abstract class MolExportModule {

	/** The text that convert builds. */
	protected StringBuffer stringBuffer = new StringBuffer();
	private int optionSign = 1;

	/**
	 * Reads the option string from its first character to its end. Each option is read by
	 * parseOption; one that leaves the index unchanged is unknown.
	 *
	 * @param desc the option string, "" for none
	 * @return null, this base writes no file header
	 * @throws IllegalArgumentException for an unknown option
	 */
	public Object open(String desc) throws IllegalArgumentException {
		optionSign = 1;
		int index = 0;
		while (index < desc.length()) {
			final int next = parseOption(desc, index);
			if (next == index) {
				throw new IllegalArgumentException("Unknown option: " + desc.charAt(index));
			}
			index = next;
		}
		return null;
	}

	/**
	 * Reads the sign characters '+' and '-'. Any other character is left to the subclass.
	 *
	 * @param name the option string
	 * @param index the index of the option to read
	 * @return the index after the option read, or index when it is not a sign
	 */
	protected int parseOption(String name, int index) throws IllegalArgumentException {
		final char c = name.charAt(index);
		if (c == '+' || c == '-') {
			optionSign = (c == '+') ? 1 : -1;
			return index + 1;
		}
		return index;
	}

	/**
	 * @return +1 or -1, the sign last given in the option string, +1 when none was given
	 */
	protected int getOptionSign() {
		return optionSign;
	}

	/**
	 * Writes a molecule in this module's format.
	 *
	 * @param mol the molecule
	 * @return the text
	 */
	public abstract Object convert(Molecule mol);

	/**
	 * @param mol the molecule given to convert
	 * @return the molecule to write; no option of this base changes it
	 */
	protected Molecule preconvert(Molecule mol) {
		return mol;
	}

	/**
	 * Appends s left-aligned in width columns, padded with spaces or cut.
	 */
	protected void appendLeft(String s, int width) {
		if (s.length() >= width) {
			stringBuffer.append(s, 0, width);
		} else {
			stringBuffer.append(s);
			appendChars(width - s.length(), ' ');
		}
	}

	/**
	 * Appends s right-aligned in width columns, padded on the left with pad.
	 */
	protected void appendRight(String s, int width, char pad) {
		appendChars(width - s.length(), pad);
		stringBuffer.append(s);
	}

	/**
	 * Appends n right-aligned in width columns, padded on the left with pad.
	 */
	protected void appendRight(int n, int width, char pad) {
		appendRight(String.valueOf(n), width, pad);
	}

	/**
	 * Appends count copies of c, none when count is 0 or less.
	 */
	protected void appendChars(int count, char c) {
		for (int i = 0; i < count; ++i) {
			stringBuffer.append(c);
		}
	}
}
