/*
 * Interface without methods, so implementing it requires no code.
 */
package net.rim.device.api.io.parser.rss.listener;

public interface RSSEventListener {
}
