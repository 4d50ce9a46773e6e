// Stand-in for outside code that can't be had: the registrar of Google's crash-reporting SDK
// (firebase-crashlytics), which registers its components. The app's files only name the type.
package com.google.firebase.crashlytics;

/**
 * Empty here, unlike the real registrar, which implements ComponentRegistrar and returns
 * Crashlytics components.
 */
public final class CrashlyticsRegistrar {}
