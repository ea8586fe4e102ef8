package net.rim.device.api.notification;

/**
 * This class defines constants used by various
 * notifications components. This includes the constants used by one
 * application to instruct the inbuilt notifications engine to trigger or
 * control notifications and is for use with the Hardware Notifications Engine
 * and VibrateController.
 */
public interface NotificationsConstants {

	/**
	 * Notification Levels are categories that define the limits of event
	 * notification types.
	 */
	public static final int FORCED = -1;
	/**
	 * Values rise from FORCED at -1 through CRITICAL at 0 to CASUAL at 3, so every level fits in
	 * -1..3.
	 */
	public static final int CRITICAL = 0;
	public static final int SENSITIVE = 1;
	public static final int IMPORTANT = 2;
	public static final int CASUAL = 3;
	/**
	 * DEFAULT_LEVEL is an alias, not a fifth level: it equals CASUAL, which is 3.
	 */
	public static final int DEFAULT_LEVEL = CASUAL;

	/**
	 * Hardware Notifications Engine Indicators determine the type of engine
	 * behaviour expected. This includes: Indicators for when the Engine
	 * should trigger a Notification and methods for controlling engine
	 * behaviour.
	 */
	public static final int OUT_OF_HOLSTER_TRIGGER = 0;
	/**
	 * Trigger and engine-state values overlap, since MANUAL_TRIGGER and
	 * OUT_OF_HOLSTER_ENGINE_STATE are both 1, so a bare int can't show which group it came from.
	 */
	public static final int MANUAL_TRIGGER = 1;
	public static final int OUT_OF_HOLSTER_ENGINE_STATE = 1;
	public static final int IN_HOLSTER_ENGINE_STATE = 2;
	public static final int IGNORE_SENSOR_UPDATES = 8;

	/**
	 * This parameter specifies how many times to repeat the notification event.
	 */
	public static final long NOTIFICATION_REPEAT_COUNT = -2000078441617626078L;
	/**
	 * This parameter specifies the delay between repeats of the notification.
	 */
	public static final long NOTIFICATION_REPEAT_DELAY = 3423823800652933171L;
	/**
	 * If set, the continuous repeat mode of the notifier will be stopped when
	 * this condition is met.
	 */
	public static final long STOP_CONDITIONS = -8706641515457485416L;
	/**
	 * Indicates the importance of this notification.
	 */
	public static final long NOTIFICATION_LEVEL_KEY = -2832590917644170714L;
	/**
	 * As with the keys above, the long value is the key itself, so each must stay unchanged and
	 * distinct from the others.
	 */
	public static final long NOTIFICATION_PRIVATE_FLAG_KEY = 5593808198828868151L;
	public static final long CALLERID_ADDRESSCARD_UID = -7004855975111283545L;
	public static final long CUSTOM_TUNE_NAME = 6476586477082074028L;

	public static final int FORCE_NO_REPEAT_NOTIFICATIONS_FLAG = 1;

	/**
	 * Both sentinels are -1L, so a test against one also matches the other.
	 */
	public static final long NO_RELATED_SOURCE = -1L;
	public static final long NO_SOURCE = -1L;
	public static final int CONTINUOUS_REPEAT = 99;
}
