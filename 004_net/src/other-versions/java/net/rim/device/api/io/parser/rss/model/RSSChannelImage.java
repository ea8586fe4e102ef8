/*
 * Holds a channel image's URL, title and link, but each getter returns null and each setter
 * discards its value.
 */
package net.rim.device.api.io.parser.rss.model;

public class RSSChannelImage {
    public String getUrl() {
        return null;
    }
    public void setUrl(String url) {
    }
    public String getTitle() {
        return null;
    }
    public void setTitle(String title) {
    }
    public String getLink() {
        return null;
    }
    public void setLink(String link) {
    }
}
