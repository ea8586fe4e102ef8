package net.rim.device.apps.internal.browser.mango.domimpl.html2;

/**
 *  Marker interface for deprecated elements.
 */
interface DeprecatedElement
{
}
