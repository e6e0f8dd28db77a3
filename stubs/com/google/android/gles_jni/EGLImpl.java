/*
 * Nothing here reaches a native display; the display, config and surface are shared dummy objects.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Stand-in for Android's native EGL binding under Robolectric (no device, no GPU). It answers the
 * probe that AndroidGraphics makes (one GLES2 config is there); no surface is ever drawn, since the
 * host runner shows the game in a desktop window instead.
 */
public class EGLImpl implements EGL10 {
	private final EGLDisplay display = new EGLDisplay() {};
	private final EGLConfig config = new EGLConfig() {};
	private final EGLSurface surface = new EGLSurface() {};

	/**
	 * One config is reported whatever attributes are asked, where real EGL reports only matching
	 * configs.
	 */
	public boolean eglChooseConfig(EGLDisplay d, int[] attribs, EGLConfig[] configs, int size, int[] num) {
		if (configs != null && size > 0) configs[0] = config;
		if (num != null) num[0] = 1;
		return true;
	}
	public boolean eglCopyBuffers(EGLDisplay d, EGLSurface s, Object pixmap) { return false; }
	public EGLContext eglCreateContext(EGLDisplay d, EGLConfig c, EGLContext share, int[] attribs) { return new EGLContextImpl(); }
	public EGLSurface eglCreatePbufferSurface(EGLDisplay d, EGLConfig c, int[] attribs) { return surface; }
	public EGLSurface eglCreatePixmapSurface(EGLDisplay d, EGLConfig c, Object pixmap, int[] attribs) { return surface; }
	public EGLSurface eglCreateWindowSurface(EGLDisplay d, EGLConfig c, Object win, int[] attribs) { return surface; }
	public boolean eglDestroyContext(EGLDisplay d, EGLContext c) { return true; }
	public boolean eglDestroySurface(EGLDisplay d, EGLSurface s) { return true; }
	/**
	 * Every attribute reads as 0 here, where real EGL gives the config's own values.
	 */
	public boolean eglGetConfigAttrib(EGLDisplay d, EGLConfig c, int attribute, int[] value) {
		value[0] = 0;
		return true;
	}
	public boolean eglGetConfigs(EGLDisplay d, EGLConfig[] configs, int size, int[] num) {
		return eglChooseConfig(d, null, configs, size, num);
	}
	public EGLContext eglGetCurrentContext() { return EGL10.EGL_NO_CONTEXT; }
	public EGLDisplay eglGetCurrentDisplay() { return display; }
	public EGLSurface eglGetCurrentSurface(int readdraw) { return EGL10.EGL_NO_SURFACE; }
	public EGLDisplay eglGetDisplay(Object nativeDisplay) { return display; }
	public int eglGetError() { return EGL10.EGL_SUCCESS; }
	public boolean eglInitialize(EGLDisplay d, int[] version) {
		if (version != null && version.length >= 2) { version[0] = 1; version[1] = 4; }
		return true;
	}
	public boolean eglMakeCurrent(EGLDisplay d, EGLSurface draw, EGLSurface read, EGLContext c) { return true; }
	public boolean eglQueryContext(EGLDisplay d, EGLContext c, int attribute, int[] value) { return false; }
	public String eglQueryString(EGLDisplay d, int name) { return ""; }
	public boolean eglQuerySurface(EGLDisplay d, EGLSurface s, int attribute, int[] value) { return false; }
	public boolean eglSwapBuffers(EGLDisplay d, EGLSurface s) { return true; }
	public boolean eglTerminate(EGLDisplay d) { return true; }
	public boolean eglReleaseThread() { return true; }
	public boolean eglWaitGL() { return true; }
	public boolean eglWaitNative(int engine, Object bindTarget) { return true; }
}
