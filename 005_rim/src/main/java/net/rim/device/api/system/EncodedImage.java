package net.rim.device.api.system;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;

import javax.imageio.ImageIO;

/**
 * An EncodedImage holds the bytes of an encoded image together with the
 * image decoded from them.
 */
public class EncodedImage {
    private BufferedImage image;
    private byte[] data;

    /**
     * Creates a new EncodedImage from a range of a byte array.
     */
    public EncodedImage(byte[] data, int offset, int length) {
        // The whole array is kept without a copy, so later changes the caller makes to it show
        // through getData.
        if (offset == 0 && length == data.length) {
            this.data = data;
        } else {
            // A sub-range is copied so that getData holds exactly the encoded bytes. An offset or
            // length outside the array throws here, before any decoding.
            this.data = new byte[length];
            System.arraycopy(data, offset, this.data, 0, length);
        }

        try {
            // Decodes from the caller's range, which holds the same bytes as this.data at this
            // point. ImageIO.read yields null when no registered reader recognizes the format.
            this.image = ImageIO.read(new ByteArrayInputStream(data, offset, length));
        } catch (IllegalArgumentException e) {
            // Rethrown as is, so it is not wrapped a second time by the handler below.
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            // Checked decoding failures, such as IOException, become unchecked with their cause
            // kept, since the constructor declares no checked exceptions.
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Creates an EncodedImage from a byte array. The range of bytes from offset
     * to offset + length - 1 is assumed to represent image data that is in a
     * recognized image format.
     * @param data Byte array containing the image data
     * @param offset Starting offset of the encoded data
     * @param length Size of the encoded data
     */
    public static EncodedImage createEncodedImage(byte[] data, int offset, int length) {
        return new EncodedImage(data, offset, length);
    }

    /**
     * Obtains the decoded image.
     */
    public BufferedImage getImage() {
        return image;
    }

    /**
     * Obtains the width of the decoded image.
     */
    public int getWidth() {
        // Needs a decoded image. A null image from ImageIO.read makes this throw
        // NullPointerException.
        return image.getWidth();
    }

    /**
     * Obtains the height of the decoded image.
     */
    public int getHeight() {
        return image.getHeight();
    }

    /**
     * Obtains a reference to the data of the image in its original encoding.
     * @return The encoded bytes
     */
    public byte[] getData() {
        // Returns the internal array, not a copy. It is the caller's own array when the whole
        // array was passed in.
        return data;
    }
}
