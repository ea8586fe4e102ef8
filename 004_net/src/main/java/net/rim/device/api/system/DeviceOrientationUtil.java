package net.rim.device.api.system;

/**
 * Device Orientation utility class. 
 * This class provide utility methods to get various state 
 * from the device  based on the device accelerometer data.
 */
public final class DeviceOrientationUtil {

    /**
     * Defined the X axis. 
     */
   public static final int AXIS_X = 1;
    /**
     * Defined the Y axis. 
     */
   public static final int AXIS_Y = 2;
   /**
    * Defined the Z axis. 
    */
   public static final int AXIS_Z = 3;
   /**
    * Defined the -X axis. 
    */
   public static final int AXIS_NEGATIVE_X = 4;
   /**
    * Defined the -Y axis. 
    */
   public static final int AXIS_NEGATIVE_Y = 5;
   /**
    * Defined the -Z axis. 
    */
   public static final int AXIS_NEGATIVE_Z = 6;
   
   
   /** 
    * Gets the rotation matrix from the gravity data, and geomagnetic field data.
    * 
    * In order to be able to get the rotation matrix from the I matrix, you need to have gravity and
    * geomagnetic field data.
    * 
    * @param gravity The gravity data
    * @param I The projection of the geomagnetic field (the geomagnetic data vector). It can just be initialised from the gravity data, 
    * or use the built-in compass sensor data for the geomagnetic field
    * @param accelerometerRotationMatrix The matrix to be filled with the rotation matrix data. Must be of dimension 16
    * @return true if I can be obtained from a gravity vector and a geomagnetic data vector.
    */
   public static native boolean getRotationMatrix(float[] gravity,float[] I,float[] accelerometerRotationMatrix);
   
   /**
    * Gets the orientation angle from the gravity data. 
    * The orientation angle is the rotation of the device around the 3 axis: x, y, and z
    *  
    * @param gravity The gravity data.
    * @param accelerometerValues  The matrix to be filled with the orientation data. Dimension is 3,
    *  accelerometerValues[0] is the orientation around the X axis, 
    *  accelerometerValues[1] is the orientation around the Y axis,
    *  accelerometerValues[2] is the orientation around the Z axis. 
    *  The range of the orientation values are from [-PI,PI]. In degree, [-180,180]. 
    *  accelerometerValues can be in either radian or degree depending on where gravity data comes from. E.g. if the gravity
    *   data comes from the AccelerometerData.getGravityData(float[]) method, then the output is in radian.
    * @return true if the orientation data was obtained.
    */
   public static native boolean getOrientation(float[] gravity,float[] accelerometerValues);
   
   /**
    * Change to the user preferred coordinate system (eg. from the device coordinate system to world 
    * coordinate system).<br><br>
    * 
    * E.g. it you want to get the gravity data in the user preferred coordinate, 
    * with the X axis pointing to the east, Y axis pointing to the north. Then you can get
    * the rotation matrix from the AccelerometerData.getGravityData(float[]).
    *  
    * @param inOgrinMatrix the matrix in the original coordinate system.
    * @param outTargetMatrix the matrix in the new coordinate system <br>
    * @param xAxisOnInOgrin the axis on the in original coordinate system that is mapped to the new X axis
    * @param yAxisOnInOgrin the axis on the in original coordinate system that is mapped to the new Y axis
    * @param zAxisOnInOgrin the axis on the in original coordinate system that is mapped to the new Z axis
    * @return true for the modified matrix, false for the unmodified.
    */
   public static native boolean changeCoordinateSystem(float[] inOgrinMatrix,float[] outTargetMatrix,int xAxisOnInOgrin,int yAxisOnInOgrin, int zAxisOnInOgrin);
   
   
}
