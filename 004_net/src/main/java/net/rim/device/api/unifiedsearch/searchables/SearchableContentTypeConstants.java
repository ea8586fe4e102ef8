package net.rim.device.api.unifiedsearch.searchables;

/**
 * Constants defining the various search content types.
 */
public interface SearchableContentTypeConstants           
{
	/**
	 * Content types
	 */
    public static final long CONTENT_TYPE_MEDIA_MUSIC 			= 1 << 2; 
	/**
	 * Each 1 << n is evaluated as an int and then widened to long, so n must stay at 30 or below.
	 * 1 << 31 turns negative, and 1 << 32 wraps to 1.
	 */
	public static final long CONTENT_TYPE_MEDIA_VIDEOS 			= 1 << 3; 
	public static final long CONTENT_TYPE_MEDIA_PICTURES 		= 1 << 4; 
	public static final long CONTENT_TYPE_MEDIA_PODCASTS 		= 1 << 5; 
	public static final long CONTENT_TYPE_MEDIA_RING_TONES 		= 1 << 6;
	public static final long CONTENT_TYPE_MEDIA_VOICE_NOTES 	= 1 << 7;
	public static final long CONTENT_TYPE_SOCIAL_NETWORK		= 1 << 8;
	public static final long CONTENT_TYPE_MESSAGE_EMAIL			= 1 << 9;
	public static final long CONTENT_TYPE_MESSAGE_MMS			= 1 << 10;
	public static final long CONTENT_TYPE_MESSAGE_SMS			= 1 << 11;
	public static final long CONTENT_TYPE_CONTACTS				= 1 << 12;
	public static final long CONTENT_TYPE_CALENDAR				= 1 << 13;
	public static final long CONTENT_TYPE_MEMO					= 1 << 14;
	public static final long CONTENT_TYPE_TASKS					= 1 << 15;
	/**
	 * Bit 16 is skipped here, as is bit 21 below. Both bits are still set in
	 * CONTENT_TYPE_DEFAULT_ALL.
	 */
	public static final long CONTENT_TYPE_WEB					= 1 << 17;
	public static final long CONTENT_TYPE_LOCATION				= 1 << 18;
	public final static long CONTENT_TYPE_HELP					= 1 << 19;
	public static final long CONTENT_TYPE_BROWSER				= 1 << 20;
	public static final long CONTENT_TYPE_OPTIONS				= 1 << 22;
	public static final long CONTENT_TYPE_VISUAL_VOICEMAIL		= 1 << 23;
	public static final long CONTENT_TYPE_INSTANT_MESSAGE		= 1 << 24;
	
	/**
	 * Accounts for any type of document: PowerPoint, Word, Excel but not email messages
	 */
	public static final long CONTENT_TYPE_MEDIA_DOCUMENTS		= 1 << 25;
	/**
	 * Bits 25 to 29, from MEDIA_DOCUMENTS on, lie outside CONTENT_TYPE_DEFAULT_ALL, which is 2^25
	 * − 4 = 33554428.
	 */
	public static final long CONTENT_TYPE_MEDIA_FILES_ALL       = 1 << 26; // logical assertion for all files (audio, document, video, email, etc.)

	public final static long CONTENT_TYPE_SETUP					= 1 << 27;  // Setup
	public final static long CONTENT_TYPE_UCS_DOCUMENTS			= 1 << 28;  // UCS Pbx documents
	public final static long CONTENT_TYPE_PHONE_CALL_LOG		= 1 << 29;  // used for all call log searches.
	
	
	
	/**
	 * CONTENT_TYPE_DEFAULT_ALL has every bit from 2 through 24 set.
	 */
	public static final long CONTENT_TYPE_DEFAULT_ALL	= 33554428L;
}
