package net.rim.device.api.content;

/**
 * Content handlers are middleware which invokes new content (and often the associated
 * applications) based on the handlers known within the content registry.
 * <p>
 * The class defines some common resource configurations for use when invoking intents
 * with URIs.
 */
public class BlackBerryContentHandler {

    /**
     * The content handler ID for the media content handler. When invoking this
     * content handler ID, existing media views are launched by providing a URI
     * argument and a content-handler argument such as one of the view arguments below.
     */
    public static final String ID_MEDIA_CONTENT_HANDLER = "net.rim.bb.mediacontenthandler";
    /**
     * The content handler ID for the "Send using BlueTooth" content handler.
     */
    public static final String ID_SEND_USING_BLUETOOTH_CONTENT_HANDLER = "sendusingbluetoothcontenthandler";

    /**
     * The content handler ID for the "Send As Email" content handler.
     */
    public static final String ID_SEND_AS_EMAIL_CONTENT_HANDLER = "sendasemailcontenthandler";

    /**
     * The content handler ID for the "Send As MMS" content handler.
     */
    public static final String ID_SEND_AS_MMS_CONTENT_HANDLER = "sendasmmscontenthandler";

    /**
     * Indicates what content handler argument to supply when
     * invoking the view for music.
     */
    public static final String MEDIA_ARGUMENT_VIEW_MUSIC = "view=music";

    /**
     * Indicates what content handler argument to supply when
     * invoking the view for videos.
     */
    public static final String MEDIA_ARGUMENT_VIEW_VIDEOS = "view=video";

    /**
     * Indicates what content handler argument to supply when
     * invoking the view for ringtones.
     */
    public static final String MEDIA_ARGUMENT_VIEW_RINGTONES = "view=ringtone";

    /**
     * Indicates what content handler argument to supply when
     * invoking the view for ringtone tracks.
     */
    public static final String MEDIA_ARGUMENT_VIEW_RINGTONE_TRACKS = "view=ringtonetracks";

    /**
     * Indicates what content handler argument to supply when
     * invoking the view for podcasts.
     */
    public static final String MEDIA_ARGUMENT_VIEW_PODCASTS = "view=podcasts";

    /**
     * Indicates what content handler argument to supply when
     * invoking the view for podcast tracks.
     */
    public static final String MEDIA_ARGUMENT_VIEW_PODCAST_TRACKS = "view=podcasttracks";

    /**
     * Indicates what content handler argument to supply when
     * invoking the view for pictures
     */
    public static final String MEDIA_ARGUMENT_VIEW_PICTURES = "view=pictures_library";

    /**
     * Indicates what content handler argument to supply when
     * launching the view for all media.
     */
    public static final String MEDIA_ARGUMENT_VIEW_MEDIA = "view=media";

    /**
     * Indicates what content handler argument to supply when
     * launching the view for voice notes.
     */
    public static final String MEDIA_ARGUMENT_VIEW_VOICENOTES = "view=voicenote";

    /**
     * Indicates what content handler argument to supply when
     * launching the view for playlists.
     */
    public static final String MEDIA_ARGUMENT_VIEW_PLAYLISTS = "view=playlists";

    /**
     * Indicates what parameter to supply so that the media UI
     * closes at the end of the media.
     */
    public static final String MEDIA_ARGUMENT_CLOSE_AT_END_OF_MEDIA = "closeatendofmedia=true";
}
