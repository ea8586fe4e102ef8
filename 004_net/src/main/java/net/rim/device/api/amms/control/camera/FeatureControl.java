package net.rim.device.api.amms.control.camera;

import javax.microedition.media.Control;

/**
 * Provide a set of controls that adjusts device for different photography/video
 * recording environments
 *
 *
 */
public interface FeatureControl extends Control {
    /**
     * Normal scene mode with auto adjusting to the best configurations with
     * user's minimal inputs
     */
    public static final String SCENE_MODE_AUTO = "auto";

    /**
     * Face detection mode. Device will ignore user's intentions and just try to
     * identify faces/people in camera's viewfinder. Face detection mode is only
     * available as VideoCapture is playing. The API returns from Player.open()
     * immediately.
     */
    public static final String SCENE_MODE_FACEDETECTION = "face-detection";

    /**
     * Scene mode where the subject of the picture is a small number of people.
     * The optimal configuration for this scene is to focus the camera on the
     * subject so they are clearly visible, but allow the background to be out
     * of focus and more muted in color.
     */
    public static final String SCENE_MODE_PORTRAIT = "portrait";

    /**
     * In sports scene, pictures are taken in rapid succession.
     */
    public static final String SCENE_MODE_SPORT = "sport";

    /**
     * Scene mode where the subject of the picture is a wide angle 'landscape.'
     * A landscape picture should be focused to give a high depth of field such
     * that objects from the foreground to as far away as possible are clearly
     * visible.
     */
    public static final String SCENE_MODE_LANDSCAPE = "landscape";

    /**
     * Scene mode where a high number of people are brightly illuminated by
     * flash.
     */
    public static final String SCENE_MODE_PARTY = "party";

    /**
     * Scene mode for focusing closely to a small subject in order to enlarge
     * it. Objects at a greater distance will be out of focus.
     */
    public static final String SCENE_MODE_MACRO = "macro";

    /**
     * Scene mode for snow scenes
     */
    public static final String SCENE_MODE_SNOW = "snow";

    /**
     * Scene mode for beach and water scenes
     */
    public static final String SCENE_MODE_BEACH = "beach";

    /**
     * Scene mode for for low-light evening scenes
     */
    public static final String SCENE_MODE_NIGHT = "night";

    /**
     * Scene mode for optimization for printed text
     */
    public static final String SCENE_MODE_TEXT = "text";

    /**
     * Set the scene mode. Scene mode may bring in optination in various
     * engines, including focus, auto-white balance, exposure, flash mode,
     * contrast adjustment, saturation adjustment, sharpness adjustment.
     *
     * @param mode
     */
    public void setSceneMode(String mode);

    /**
     * Query current Scene mode.
     *
     * @return
     */
    public String getCurrentSceneMode();

    /**
     * Check if a given Scene mode is supported by the hardware
     *
     * @param name
     * @return
     */
    public boolean isSceneModeSupported(String name);
}
