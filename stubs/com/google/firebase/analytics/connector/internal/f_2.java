// Stand-in for outside code that can't be had: an obfuscated class of Google's Analytics connector
// (firebase-analytics), the entry kept for a listener registered under "clx". Only the members
// the app's files call; own code.
package com.google.firebase.analytics.connector.internal;

import analytics.connector.ConnectorListener;

import measurement.MeasurementApi;

public final class f_2 {
  final MeasurementApi measurementApi;
  final ConnectorListener listener;

  public f_2(MeasurementApi measurementApi, ConnectorListener listener) {
    this.measurementApi = measurementApi;
    this.listener = listener;
  }
}
