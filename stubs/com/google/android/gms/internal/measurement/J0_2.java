// Stand-in for outside code that can't be had: an obfuscated class of Google's measurement SDK
// (play-services-measurement). Only the members the app's files call; own code. The real SDK
// sends the events to Google Analytics; here they are written to the Android log.
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import measurement.MeasurementApi;

public final class J0_2 {
  private static J0_2 instance;

  private final MeasurementApi api = bundle -> Log.d("Measurement", "Event: " + bundle);

  private J0_2() {}

  /** The one measurement SDK instance; the context and the settings bundle are not kept. */
  public static synchronized J0_2 m(Context context, Bundle settings) {
    if (instance == null) {
      instance = new J0_2();
    }
    return instance;
  }

  /** The measurement API of this instance. */
  public MeasurementApi j() {
    return api;
  }
}
