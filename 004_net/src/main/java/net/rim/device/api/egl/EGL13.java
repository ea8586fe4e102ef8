package net.rim.device.api.egl;

/* EGL 1.3 tokens */
public interface EGL13
    extends EGL12
{
    /* EGLConfig attribute */
    public static final int EGL_OPENGL_ES2_BIT = 0x0004;

    /* EGLContext attribute */
    public static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
}
