package net.rim.blackberry.api.mail;

import java.io.IOException;

/**
 *
 * Manager for initializing and canceling attachment downloads
 */
public class AttachmentDownloadManager {

	/**
	 * Downloads attachment to the specified location until all data is written
	 * or an error occurs
	 * 
	 * @param part
	 *            Attachment to download
	 * @param location
	 *            Device path of the location to save downloaded file
	 * @param listener
	 *            Download progress listener (may optionally be null)
	 * @throws IOException
	 *             Exception during FileConnection
	 */
	public native void download(BodyPart part, String location,
			final DownloadProgressListener listener) throws IOException;

	/**
	 * Downloads multiple attachments to the specified location until all data
	 * is written or an error occurs.
	 * 
	 * @param parts
	 *            Attachments to be downloaded
	 * @param location
	 *            Location of attachments
	 * @param listener
	 *            Download progress listener (may optionally be null)
	 * @throws IOException
	 *             Exception during file connection
	 */
	public native void download(BodyPart[] parts, String location,
			DownloadProgressListener listener) throws IOException;

	/**
	 * Cancels downloading of the specified BodyPart attachment.
	 * 
	 * @param part
	 *            Attachment whose downloading should be cancelled
	 * @return true if attachment was being downloaded and is able to be
	 *         canceled; false otherwise
	 */
	public native boolean cancelDownload(BodyPart part);

	/**
	 * 
	 * @param bodyPart
	 * @return The location where the data would be downloaded for the specified
	 *         BodyPart.
	 */
	public native String getDefaultLocation(BodyPart bodyPart);
	
	/**
	 * 
	 * @param bodyParts
	 * @return The locations where the data would be downloaded for the specified
	 *         BodyParts.
	 */
	public native String[] getDefaultLocations(BodyPart[] bodyParts);

	/**
	 * 
	 * @param bodyPart
	 * @return The file name for the specified body part
	 */
	public native String getFileName(BodyPart bodyPart);

	/**
	 * 
	 * @param bodyPart
	 * @return Size of the file attachment in bytes
	 */
	public native int getFileSize(BodyPart bodyPart);

	/**
	 * 
	 * @param bodyPart
	 * @return File content type of the specified body part
	 */
	public native String getFileContentType(BodyPart bodyPart);

	/**
	 * 
	 * @param bodyPart
	 * @return Whether the attachment is downloaded so the data is available
	 *         locally.
	 */
	public native boolean isDownloaded(BodyPart bodyPart);

	/**
	 * 
	 * @param bodyPart
	 * @return The downloaded file name of the specified body part
	 */
	public native String getDownloadedFileName(BodyPart bodyPart);

	/**
	 * 
	 * @param message
	 * @return An array of attachment body parts of the message
	 */
	public native BodyPart[] getAttachmentBodyParts(Message message);
}
