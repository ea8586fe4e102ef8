/*
 * Exposes per-node style data, painting through a PaintContext, and coordinate hit-testing for a
 * document view.
 */
package net.rim.device.apps.internal.browser.mango.api;

import net.rim.device.api.ui.XYRect;

import org.w3c.dom.Node;
import org.w3c.dom.views.AbstractView;

/**
 * This interface extends the <code>AbstractView</code>
 * interface and provides methods to provide access to the
 * Mango style data
 */

public interface RimStyleView extends AbstractView {
    
    public RimStyleData getComputedStyleData(Node n);
    
    public RimStyleData getLatestStyleData(Node n);
    
    /**
     * The fullpaint flag and the invalid rectangle are passed on together to limit or widen what
     * gets redrawn.
     */
    public void paint(PaintContext context, XYRect invalid, boolean fullpaint);
    
    public void captureImage(PaintContext context, final XYRect clip);
    
    public RimStyleData getTopmostNodeStyleAt(int pos_x, int pos_y);
    
    public RimStyleData getNearestHoverNodeStyleAt(int pos_x, int pos_y,
            int fuzzFactor);
    
    /**
     * Fills the caller's XYRect with the document's extent.
     */
    public void getDocumentBounds(final XYRect bounds);
    
    public boolean isForegroundCopyable();
    
    public String getDebugTree();
}
