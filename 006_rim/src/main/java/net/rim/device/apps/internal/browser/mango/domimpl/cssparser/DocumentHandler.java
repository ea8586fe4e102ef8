package net.rim.device.apps.internal.browser.mango.domimpl.cssparser;

import net.rim.device.apps.internal.browser.mango.common.CharacterArrayWrapper;

/**
 * Callbacks invoked while a stylesheet is parsed, between startDocument and endDocument.
 */
public interface DocumentHandler {
    public void startDocument(final String owningUri);

    public void endDocument(final String owningUri);

    /**
     * @param asciiStreamToDecoder
     *            The character encoding declared for the stylesheet.
     */
    public void charset(final String asciiStreamToDecoder);

    /**
     * @param streamUri
     *            uri of the imported stylesheet
     * @param mediaList
     *            The list of media to apply the import to.
     */
    public void importStyle(final String streamUri, final String[] mediaList);

    public void namespace(final String prefix, final String namespace);

    /**
     * CompressedCssParser ignores the returned value.
     */
    public boolean startMedia(final String[] mediaList);

    /**
     * CompressedCssParser passes null here rather than the list given to startMedia.
     */
    public void endMedia(final String[] mediaList);

    public void startSelector(final int[] selectors);

    public String resolvePrefix(final String prefix);

    public void endSelector();

    /**
     * The three arrays are parallel and of equal length: index i of each describes one property.
     */
    public void properties(final char[] ids, final int[] values, final boolean[] importants);

    public void unknownProperty(String name, char[] value, boolean important);

    /**
     * Each call carries the latest value of both blobs, even when only one of them changed.
     */
    public void dataBlobs(CharacterArrayWrapper primaryRulesets, CharacterArrayWrapper secondaryRulesets);

    public void unknownAtRule(String atRule);

}
