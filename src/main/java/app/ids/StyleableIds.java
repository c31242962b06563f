/*
 * Holds int constants for mode and orientation choices, plus fixed int arrays of attribute values
 * grouped by name.
 */
package app.ids;

public final class StyleableIds {

	/**
	 * The three mode values 0, 1 and 2 are distinct, and the two orientation values reuse 0 and 1.
	 */
	public static final int modeAlternate = 1;
	public static final int modeDefault = 0;
	public static final int modeStrict = 2;
	public static final int orientationAlternate = 1;
	public static final int orientationDefault = 0;

	/**
	 * frameAttrs begins with the same value as sizeAttrs, and itemAttrs holds both values of
	 * rootAttrs.
	 */
	public static final int[] frameAttrs = new int[] { 16843173, 16843551, 2130903083, };
	public static final int[] layoutAttrs = new int[] { 2130903463, 2130903464, 2130903465, 2130903466,
			2130903467, 2130903468, 2130903469, };
	public static final int[] stateAttrs = new int[] { 16844082, 16844083, 16844095,
			16844143, 16844144, 2130903461, 2130903470, 2130903471,
			2130903472, 2130904051, };
	public static final int[] itemAttrs = new int[] { 16842755, 16842960, 16842961, };
	public static final int[] rootAttrs = new int[] { 16842755, 16842961, };
	public static final int[] textAttrs = new int[] { 16843165, 16843166, 16843169, 16843170,
			16843171, 16843172, 16843265, 16843275, 16844048, 16844049,
			16844050, 16844051, };
	public static final int[] sizeAttrs = new int[] { 16843173, 16844052, };
}
