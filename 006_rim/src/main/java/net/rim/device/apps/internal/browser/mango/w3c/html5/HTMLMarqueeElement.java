package net.rim.device.apps.internal.browser.mango.w3c.html5;

/**
 * Properties used to rendering a marquee element.
 * 
 */
public interface HTMLMarqueeElement
{
    /**
     * The behavior determines how the marquee is to be animated to present its contents.
     * @return The style of scrolling for the marquee.
     */
    public String getBehavior();

    /**
     * Takes the same animation style string that getBehavior returns.
     */
    public void setBehavior(String behavior);

    /**
     * The direction determines the direction of scrolling for the marquee.
     * @return The direction of scrolling for the marquee.
     */
    public String getDirection();
    
    public void setDirection(String direction);
    
    /**
     * Represents how often the marquee should loop.
     * @return The number of times to loop
     */
    public int getLoop();

    /**
     * Number of times the marquee loops, as read back by getLoop.
     */
    public void setLoop(int loop);
    
    /**
     * Assigns the scroll step in pixels.
     * @return The scroll step for each trigger in pixels. 
     */
    public int getScrollAmount();
    
    /**
     * Distance in pixels moved on each scroll step.
     */
    public void setScrollAmount(int scrollAmount);
    
    /**
     * Represents the timeout value
     * @return The timeout value in milliseconds
     */
    public int getScrollDelay();

    /**
     * Timeout in milliseconds, the same unit getScrollDelay reports.
     */
    public void setScrollDelay(int scrollDelay);
}
