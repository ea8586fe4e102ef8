/*
 * Declares a 4x4 float matrix type. It has no Java fields and every method is native, so all state
 * and arithmetic sit outside Java. Most operations come in pairs, one without and one with a
 * trailing Matrix4f dst argument. add, multiply and subtract also have static three-argument forms
 * taking m1, m2 and dst. Static create* factories return void and deliver through their last
 * argument. Transform methods take a Vector3f with an optional Vector3f dst.
 */
package net.rim.device.api.math;

public class Matrix4f {
    /**
     * This and the other four constructors have empty bodies, and the class declares no fields, so
     * no constructor argument is kept by Java code here.
     */
    public Matrix4f() {
    }

    public Matrix4f(float[] m) {
    }

    public Matrix4f(float[] m, int offset) {
    }

    /**
     * The sixteen scalars are named m00 through m33, row index first; the matching set overload
     * takes them in the same order.
     */
    public Matrix4f(float m00, float m01, float m02, float m03, float m10, float m11, float m12, float m13, float m20, float m21, float m22, float m23, float m30, float m31, float m32, float m33) {
    }

    public Matrix4f(Matrix4f m) {
    }

    public final native void add(float scalar);

    public final native void add(float scalar, Matrix4f dst);

    public final native void add(Matrix4f m);

    public static native void add(Matrix4f m1, Matrix4f m2, Matrix4f dst);

    /**
     * decompose, getRotation, isIdentity and both invert forms return boolean, while the other
     * instance mutators are void. None of these declares an exception, so the boolean is the only
     * status they expose.
     */
    public final native boolean decompose(Vector3f scale, Quaternion4f rotation, Vector3f translation);

    public final native float determinant();

    public final native void get(float[] dst);

    /**
     * Elements can be addressed by one int index here or by a row and column pair in the next
     * overload; set offers the same two schemes.
     */
    public final native float get(int index);

    public final native float get(int row, int column);

    public final native float[] getArray();

    /**
     * getColumn and getRow each accept either a float[] or a Vector3f as the destination.
     */
    public final native void getColumn(int column, float[] dst);

    public final native void getColumn(int column, Vector3f dst);

    public final native void getRow(int row, float[] dst);

    public final native void getRow(int row, Vector3f dst);

    public final native void getScale(Vector3f scale);

    public final native boolean getRotation(Quaternion4f rotation);

    public final native void getTranslation(Vector3f translation);

    public final native boolean invert();

    public final native boolean invert(Matrix4f dst);

    public final native boolean isIdentity();

    public final native void multiply(float scalar);

    public final native void multiply(float scalar, Matrix4f dst);

    public final native void multiply(Matrix4f m);

    public static native void multiply(Matrix4f m1, Matrix4f m2, Matrix4f dst);

    public final native void negate();

    public final native void negate(Matrix4f dst);

    public final native void rotate(Quaternion4f rotation);

    public final native void rotate(Quaternion4f rotation, Matrix4f dst);

    /**
     * Rotation is given either as a Quaternion4f or as a Vector3f axis with a float angle.
     * rotateX, rotateY and rotateZ take only the angle.
     */
    public final native void rotate(Vector3f axis, float angle);

    public final native void rotate(Vector3f axis, float angle, Matrix4f dst);

    public final native void rotateX(float angle);

    public final native void rotateX(float angle, Matrix4f dst);

    public final native void rotateY(float angle);

    public final native void rotateY(float angle, Matrix4f dst);

    public final native void rotateZ(float angle);

    public final native void rotateZ(float angle, Matrix4f dst);

    public final native void scale(float value);

    public final native void scale(float value, Matrix4f dst);

    /**
     * Besides this per-axis form, scale also takes a single float value; each form has a dst
     * variant.
     */
    public final native void scale(float x, float y, float z);

    public final native void scale(float x, float y, float z, Matrix4f dst);

    public final native void set(float[] m);

    /**
     * Besides the plain array form, the array can be read starting at an int offset, as in the
     * matching constructor.
     */
    public final native void set(float[] m, int offset);

    public final native void set(float m00, float m01, float m02, float m03, float m10, float m11, float m12, float m13, float m20, float m21, float m22, float m23, float m30, float m31, float m32, float m33);

    public final native void set(Matrix4f m);

    public final native void set(int index, float value);

    public final native void set(int row, int column, float value);

    public final native void setIdentity();

    public final native void setZero();

    public final native void subtract(Matrix4f m);

    public static native void subtract(Matrix4f m1, Matrix4f m2, Matrix4f dst);

    /**
     * Normals, points and vectors each have a transform method, and each method has a second form
     * with a Vector3f dst.
     */
    public final native void transformNormal(Vector3f normal);

    public final native void transformNormal(Vector3f normal, Vector3f dst);

    public final native void transformPoint(Vector3f point);

    public final native void transformPoint(Vector3f point, Vector3f dst);

    public final native void transformVector(Vector3f vector);

    public final native void transformVector(Vector3f vector, Vector3f dst);

    public final native void translate(float x, float y, float z);

    public final native void translate(float x, float y, float z, Matrix4f dst);

    public final native void transpose();

    public final native void transpose(Matrix4f dst);

    /**
     * All static factories from here end with a Matrix4f dst and return void, except the float
     * createLookAt below.
     */
    public static native void createBillboard(Vector3f objectPosition, Vector3f cameraPosition, Vector3f cameraUp, Vector3f cameraForward, Matrix4f dst);

    public static native void createScale(float x, float y, float z, Matrix4f dst);

    public static native void createTranslation(float x, float y, float z, Matrix4f dst);

    public static native void createRotation(Quaternion4f rotation, Matrix4f dst);

    public static native void createRotation(Vector3f axis, float angle, Matrix4f dst);

    public static native void createRotationX(float angle, Matrix4f dst);

    public static native void createRotationY(float angle, Matrix4f dst);

    public static native void createRotationZ(float angle, Matrix4f dst);

    public static native void createLookAt(Vector3f eye, Vector3f target, Vector3f up, Matrix4f dst);

    /**
     * This is the only factory whose destination is a float[] rather than a Matrix4f, and it takes
     * eye, target and up as nine separate floats.
     */
    public static native void createLookAt(float eyeX, float eyeY, float eyeZ, float targetX, float targetY, float targetZ, float upX, float upY, float upZ, float[] dst);

    public static native void createOrthographic(float left, float right, float bottom, float top, float near, float far, Matrix4f dst);

    /**
     * The orthographic factory takes six bounds, and the perspective factory takes a field of
     * view, an aspect ratio and the near and far values.
     */
    public static native void createPerspective(float fieldOfView, float aspectRatio, float near, float far, Matrix4f dst);

    public static native void createReflection(Plane plane, Matrix4f dst);

    /**
     * equals is overloaded rather than only overridden, so Java picks the overload from the
     * argument's static type. A Matrix4f held in an Object variable goes to equals(Object).
     * hashCode is native alongside both.
     */
    public native boolean equals(Object obj);

    public native boolean equals(Matrix4f m);

    public native int hashCode();

    public native String toString();
}
