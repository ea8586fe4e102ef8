/*
 * Declares a 3D transform type that implements Animatable. All of its methods are native, so its
 * state is held outside Java. Scale, rotation and translation are supplied together through
 * constructors and set, or separately through getters, setters and incremental methods. Most
 * incremental methods have a form with a Transform3D dst. The five int constants name the
 * properties passed to the three animation methods at the end.
 */
package net.rim.device.api.math;

import net.rim.device.api.animation.Animatable;
import net.rim.device.api.animation.AnimationValue;

/**
 * The class declares no fields, and its constructors have empty bodies, so no argument is stored
 * by Java code here.
 */
public class Transform3D implements Animatable {
    /**
     * These values 0 to 4 are the property ids for getAnimationValue, setAnimationValue and
     * getAnimationPropertyComponentCount, which all take an int property.
     */
    public static final int ANIMATION_PROPERTY_TRANSLATE = 0;
    public static final int ANIMATION_PROPERTY_ROTATE = 1;
    public static final int ANIMATION_PROPERTY_SCALE = 2;
    public static final int ANIMATION_PROPERTY_TRANSLATE_ROTATE = 3;
    public static final int ANIMATION_PROPERTY_TRANSFORM = 4;

    public Transform3D() {
    }

    /**
     * Rotation is accepted either as a Quaternion4f or as a Matrix4f. The set overloads offer the
     * same two choices in the same scale, rotation, translation order.
     */
    public Transform3D(Vector3f scale, Quaternion4f rotation, Vector3f translation) {
    }

    public Transform3D(Vector3f scale, Matrix4f rotation, Vector3f translation) {
    }

    public Transform3D(Transform3D transform) {
    }

    /**
     * getMatrix fills a caller's Matrix4f here, while the overload below returns a Matrix4f
     * instead.
     */
    public native void getMatrix(Matrix4f dst);

    public native Matrix4f getMatrix();

    public native void getScale(Vector3f scale);

    public native void getRotation(Matrix4f rotation);

    public native void getRotation(Quaternion4f rotation);

    /**
     * Unlike the other rotation getters, this one returns a float and takes a Vector3f.
     */
    public native float getRotationAsAxisAngle(Vector3f axis);

    public native void getTranslation(Vector3f translation);

    public native void rotate(Matrix4f rotation);

    /**
     * Incremental methods such as rotate, scale and translate take a Transform3D as dst, unlike
     * the transform* methods, whose dst has the same type as their input.
     */
    public native void rotate(Matrix4f rotation, Transform3D dst);

    public native void rotate(Quaternion4f rotation);

    public native void rotate(Quaternion4f rotation, Transform3D dst);

    public native void rotate(Vector3f axis, float angle);

    public native void rotate(Vector3f axis, float angle, Transform3D dst);

    public native void rotateX(float angle);

    public native void rotateX(float angle, Transform3D dst);

    public native void rotateY(float angle);

    public native void rotateY(float angle, Transform3D dst);

    public native void rotateZ(float angle);

    public native void rotateZ(float angle, Transform3D dst);

    public native void scale(float value);

    public native void scale(float value, Transform3D dst);

    public native void scale(float x, float y, float z);

    public native void scale(float x, float y, float z, Transform3D dst);

    public native void scale(Vector3f scale);

    public native void scale(Vector3f scale, Transform3D dst);

    /**
     * scaleX, scaleY and scaleZ each take one float, and each has a dst form. translateX,
     * translateY and translateZ follow the same pattern.
     */
    public native void scaleX(float x);

    public native void scaleX(float x, Transform3D dst);

    public native void scaleY(float y);

    public native void scaleY(float y, Transform3D dst);

    public native void scaleZ(float z);

    public native void scaleZ(float z, Transform3D dst);

    public native void set(Vector3f scale, Matrix4f rotation, Vector3f translation);

    public native void set(Vector3f scale, Quaternion4f rotation, Vector3f translation);

    public native void set(Transform3D transform);

    /**
     * setScale accepts a Vector3f, three floats or one float value. setTranslation accepts a
     * Vector3f or three floats.
     */
    public native void setScale(Vector3f scale);

    public native void setScale(float x, float y, float z);

    public native void setScale(float value);

    public native void setRotation(Matrix4f rotation);

    public native void setRotation(Quaternion4f rotation);

    public native void setTranslation(Vector3f translation);

    public native void setTranslation(float x, float y, float z);

    /**
     * Transform methods cover Bounds, points, vectors, normals, Plane and Ray, and each has a
     * second form with dst of the same type.
     */
    public native void transformBounds(Bounds bounds);

    public native void transformBounds(Bounds bounds, Bounds dst);

    public native void transformPoint(Vector3f point);

    public native void transformPoint(Vector3f point, Vector3f dst);

    public native void transformVector(Vector3f vector);

    public native void transformVector(Vector3f vector, Vector3f dst);

    public native void transformNormal(Vector3f normal);

    public native void transformNormal(Vector3f normal, Vector3f dst);

    public native void transformPlane(Plane plane);

    public native void transformPlane(Plane plane, Plane dst);

    public native void transformRay(Ray ray);

    public native void transformRay(Ray ray, Ray dst);

    public native void translate(float x, float y, float z);

    public native void translate(float x, float y, float z, Transform3D dst);

    public native void translate(Vector3f translation);

    public native void translate(Vector3f translation, Transform3D dst);

    public native void translateX(float x);

    public native void translateX(float x, Transform3D dst);

    public native void translateY(float y);

    public native void translateY(float y, Transform3D dst);

    public native void translateZ(float z);

    public native void translateZ(float z, Transform3D dst);

    /**
     * As in Matrix4f, equals(Transform3D) is an overload, so a call through an Object-typed
     * reference goes to equals(Object).
     */
    public native boolean equals(Object obj);

    public native boolean equals(Transform3D transform);

    public native int hashCode();

    public native String toString();

    public native void getAnimationValue(int property, AnimationValue animationValue);

    public native void setAnimationValue(int property, AnimationValue animationValue);

    public native int getAnimationPropertyComponentCount(int property);
}
