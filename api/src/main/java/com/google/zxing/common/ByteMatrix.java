/*
 * Class with no declared members, so code can only name and construct it.
 */
package com.google.zxing.common;

public class ByteMatrix {
}
