package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

/** Stand-in for Android's native EGL context under Robolectric: it has no GL of its own. */
public class EGLContextImpl extends EGLContext {
	public EGLContextImpl() {
	}

	public EGLContextImpl(long handle) {
	}

	public GL getGL() { return null; }
}
