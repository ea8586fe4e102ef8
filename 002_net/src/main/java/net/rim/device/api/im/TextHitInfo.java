package net.rim.device.api.im;

/**
 * This object can be passed to javax.microedition.lcdui.Graphics2D methods to
 * indicate a position for drawing. Generally, the methods of TextHitInfo are
 * called by BidiAnalysisA. Complex script handlers will not usually need to
 * concern themselves with the details of BiDi analysis, so will normally not
 * need to use TextHitInfo. Complex script handlers should, however, be aware
 * that more than one character could be represented by a glyph, and take
 * appropriate action (via TextHitInfo) when editing or highlighting.
 *  
 *  
 */
public final class TextHitInfo
{
	/**
	 * Constructs a hit on the character at a designated index with leading
	 * edge.
	 * 
	 * @param index
	 *            the character index of the hit
	 * @param leadingEdge
	 *            if true, hit on leading edge of the character
	 */
	public TextHitInfo(int index, boolean leadingEdge)
	{
	}

	/**
	 * Constructs a hit on the character at a designated index on the
	 * visually-right half of the grapheme if rightHalf is true ,
	 * visually-left otherwise.
	 * 
	 * @param index
	 *            the character index of the hit
	 * @param rightHalf
	 *            false if hit on visually-right half of the character; true for
	 *            the visually-left half
	 */
	public TextHitInfo(int index, boolean rightHalf, boolean visual)
	{
	}

	/**
	 * Copies a designation of a hit on the character at a designated index with
	 * leading edge.
	 * 
	 * @param index
	 *            the character index of the hit
	 * @param leadingEdge
	 *            if true, hit on leading edge of the character
	 */
	public native void set(int index, boolean leadingEdge);

	/**
	 * Copies a designation of a hit on the character at a designated index with
	 * visual half.
	 * 
	 * @param index
	 *            the character index of the hit
	 * @param rightHalf
	 *            if false, hit on right half of the character, otherwise left
	 *            half
	 */
	public native void set(int index, boolean rightHalf, boolean visual);

	/**
	 * Compares test against this TextHitInfo in a character-indexed document.
	 * 
	 * @param test
	 *            the TextHitInfo to compare with this object
	 * @return if true indicates <code>test</code> is less than this object;
	 *         false indicates test is greater than or equal to this object;
	 */
	public native boolean docPosLess(TextHitInfo test);

	/**
	 * Make another TextHitInfo with the same field values as this one. Note
	 * that UBA implementers generally don't need to use this method directly,
	 * as re-analysis and TextLayout are capable of copying TextHitInfos that
	 * describe these situations into the analysis destination.
	 */
	public native Object clone();

	/**
	 * Compares the specified object to this TextHitInfo for equality
	 * 
	 * @return <code>true</code> if this object is the same as the obj
	 *         argument; <code>false</code> otherwise.
	 * @param obj
	 *            the TextHitInfo to compare with this TextHitInfo
	 * @see #hashCode
	 */
	public native boolean equals(TextHitInfo obj);

	public native int getIndex();

	/**
	 * Return the leadingEdge field
	 * 
	 * @return the leadingEdge field
	 */
	public native boolean getLeadingEdge();

	public static native TextHitInfo leading(int index);

	public static native TextHitInfo trailing(int index);

	/**
	 * 
	 * Returns a string representation of this TextHitInfo instance.
	 * 
	 * @return a String representing this TextHitInfo
	 */
	public native String toString();
}
