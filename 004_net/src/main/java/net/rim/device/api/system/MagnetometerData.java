package net.rim.device.api.system;

/**
 * <p> The MagnetometerData class represents the measurements taken by the hardware sensor, the magnetometer.
 * The sensor is used to sense the earth's magnetic field in three axes.
 * The class is for storing the data captured by the sensor.
 * A typical reading returned may be:
 *
 *  <ul>
 *  <li> The direction of the field along an axis, π radians from Y (for calculating the rotation matrix).
 *  <li> The earth's magnetic field strength in micro-tesla.
 *  <li> The Inclination of the device, the angle between the field vector and the Earth's surface.
 *  <li> The Orientation of the device around the three axes.
 *  </ul>
 *
 *  The class also provides the following functionalities:
 *  <ul>
 *  <li> Returning the headings
 *  <li> Returning the Reader status
 *  <li> Timestamp of the sample
 *  </ul>
 *
 *  <p> Null values for any of the methods indicate that there was a problem performing the input calculation
 *  or that the sensor is not supported and not an indication that the method used was not correct.
 *
 */
public final class MagnetometerData
{

    /**
    * The calibration quality index is unreliable and should not be used. The device needs to be calibrated
    */
    public static final int MAGNETOMETER_QUALITY_UNRELIABLE = 0;

    /**
    * The calibration quality index is low and should be used with caution
    */
    public static final int MAGNETOMETER_QUALITY_LOW = 1;

    /**
    * The calibration quality index is medium and readings can be used
    */
    public static final int MAGNETOMETER_QUALITY_MEDIUM = 2;

    /**
    * The calibration quality index is high and the readings are correct
    */
    public static final int MAGNETOMETER_QUALITY_HIGH = 3;

    /**
    * The compass heading is the "N" direction for this sample
    */
    public static final int MAGNETOMETER_HEADING_NORTH = 1;

    /**
    * The compass heading is the "NNE" direction for this sample
    */
    public static final int MAGNETOMETER_HEADING_NORTH_NORTH_EAST = 2;

    /**
    * The compass heading is the "NE" direction for this sample
    */
    public static final int MAGNETOMETER_HEADING_NORTH_EAST = 3;

    /**
    * The compass heading is the "ENE" direction for this sample
    */
    public static final int MAGNETOMETER_HEADING_EAST_NORTH_EAST = 4;

    /**
    * The compass heading is the "E" direction for this sample
    */
    public static final int MAGNETOMETER_HEADING_EAST = 5;

    /**
    * The compass heading is the "ESE" direction for this sample
    */
    public static final int MAGNETOMETER_HEADING_EAST_SOUTH_EAST = 6;

    /**
    * The compass heading is the "SE" direction for this sample
    */
    public static final int MAGNETOMETER_HEADING_SOUTH_EAST = 7;

    /**
    * The compass heading is the "SSE" direction for this sample
    */
    public static final int MAGNETOMETER_HEADING_SOUTH_SOUTH_EAST = 8;

    /**
    * The compass heading is the "S" direction for this sample
    */
    public static final int MAGNETOMETER_HEADING_SOUTH = 9;

    /**
    * The compass heading is the "SSW" direction for this sample
    */
    public static final int MAGNETOMETER_HEADING_SOUTH_SOUTH_WEST = 10;

    /**
    * The compass heading is the "SW" direction for this sample
    */
    public static final int MAGNETOMETER_HEADING_SOUTH_WEST = 11;

    /**
    * The compass heading is the "WSW" direction for this sample
    */
    public static final int MAGNETOMETER_HEADING_WEST_SOUTH_WEST = 12;

    /**
    * The compass heading is the "W" direction for this sample
     */
    public static final int MAGNETOMETER_HEADING_WEST = 13;

    /**
    * The compass heading is the "WNW" direction for this sample
    */
    public static final int MAGNETOMETER_HEADING_WEST_NORTH_WEST = 14;

    /**
    * The compass heading is the "NW" direction for this sample
    */
    public static final int MAGNETOMETER_HEADING_NORTH_WEST = 15;

    /**
    * The compass heading is the "NNW" direction for this sample
    */
    public static final int MAGNETOMETER_HEADING_NORTH_NORTH_WEST = 16;

    /**
    * Value for getDirection return method for top direction of device
    * Top refers to the device standing upright as it relates to reference to
    * the touch screen located on the face of the device
    */
    public static final int MAGNETOMETER_GET_DIRECTION_TOP = 0;

    /**
    * Value to getDirection return method for bottom direction of device
    * Bottom refers to the device standing upright as it relates to reference to
    * the touch screen located on the face of the device
    */
    public static final int MAGNETOMETER_GET_DIRECTION_BOTTOM = 1;

    /**
    * Value for getDirection return method for left direction of device
    * Left refers to the device standing upright as it relates to reference to
    * the touch screen located on the face of the device
    */
    public static final int MAGNETOMETER_GET_DIRECTION_LEFT = 2;

    /**
    * Value for getDirection return method for right direction of device
    * Right refers to the device standing upright as it relates to reference to
    * the touch screen located on the face of the device
    */
    public static final int MAGNETOMETER_GET_DIRECTION_RIGHT = 3;

    /**
    * Value for getDirection return method for front direction of device
    * Front refers to the device standing upright as it relates to reference to
    * the touch screen located on the face of the device
    */
    public static final int MAGNETOMETER_GET_DIRECTION_FRONT = 4;

    /**
    * Value for getDirection return method for back direction of device
    * Back refers to the device standing upright as it relates to reference to
    * the touch screen located on the face of the device
    */
    public static final int MAGNETOMETER_GET_DIRECTION_BACK = 5;

    /**
    * Last known magnetic data for a given sensor
    * @param values the array to store the last known field strength.
    * The vector is of the format {x, y, z}.
    */
    public native void getMagnetometerData(float[] values);

    /**
    * Last known Accelerometer Sensor data
    * @param values the array to store the last known field strength.
    */
    public native void getAccelerometerData(float[] values);

    /**
    * Rotation matrix
    * @param matrix the array into which the rotation matrix must be stored.
    */
    public native boolean getRotationMatrix(float[] matrix);

    /**
    * Orientation
    * @param orientation an array to store the physical device orientation
    *
    */
    public native boolean getOrientation(float[] orientation);

    /**
    * Determines the strength of magnetic field in micro-tesla
    * from the three-values of the X-, Y-, Z-orientation
    * @return the Strength of magnetic field in micro-tesla
    */
    public native float getFieldStrength();

    /**
     * Returns the direction in the earth magnetic field for the axis specified. Return zero to 2*pi for values for direction
     * @param axis One of MAGNETOMETER_GET_DIRECTION_TOP, MAGNETOMETER_GET_DIRECTION_BOTTOM, MAGNETOMETER_GET_DIRECTION_LEFT,
     * MAGNETOMETER_GET_DIRECTION_RIGHT, MAGNETOMETER_GET_DIRECTION_FRONT, MAGNETOMETER_GET_DIRECTION_BACK
     * @return the direction angle
     */
    public native float getDirection(int axis);

    /**
    * The direction of the field along the negative Z axis
    * @return the direction angle
    */
    public native float getDirectionTop();

    /**
    * The direction of the field along the positive Z axis
    * @return the direction angle
    */
    public native float getDirectionBottom();

    /**
    * The direction of the field along the negative X axis
    * @return the direction angle
    */
    public native float getDirectionRight();

    /**
    * The direction of the field along the positive X axis
    * @return the direction angle
    */
    public native float getDirectionLeft();

    /**
    * The direction of the field along the negative Y axis
    * @return the direction angle
    */
    public native float getDirectionFront();

    /**
    * The direction of the field along the positive Y axis
    * @return the direction angle
    */
    public native float getDirectionBack();

    /**
    * Returns the current potential orientation of the Handheld with respect to magnetic north in radians
    * @return value orientation with respect to magnetic north
    */
    public native float getInclination();

    /**
    * Transforms a vectore from the magnetometer coordinate system to a world-aligned coordinate system
    * @param inclinationMatrix the array that needs to be returned
    */
    public native void getInclinationMatrix(float[] inclinationMatrix);

    /**
    * Get the increment time that this data has existed
    * @return value incremental simulation time in ms
    */
    public native int getTimestamp();

    /**
    * Get the corresponding constant value for the possible headings
    * @param heading the float value of the heading from a magnetometer data channel
    * @return the corresponding constant value for the possible headings given
    * the strength of the field
    */
    public static native int getHeading(float heading);

    /**
    * Returns the quality of the calibration
    * @return the quality of the calibration
    */
    public native int getCalibrationQuality();
}
