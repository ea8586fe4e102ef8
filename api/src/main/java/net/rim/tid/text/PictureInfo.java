/*
 * Class with no declared members, only its implicit public constructor.
 */
package net.rim.tid.text;

public class PictureInfo {
}
