// Stand-in for outside code that can't be had: an obfuscated class of Google's Analytics connector
// (firebase-analytics) holding its checks. Only the members the app's files call; own code.
package com.google.firebase.analytics.connector.internal;

import android.os.Bundle;

public final class b_2 {
  private b_2() {}

  /** Whether origin is a usable origin: any non-null name. */
  public static boolean c(String origin) {
    return origin != null;
  }

  /** Whether bundle is a usable event: any non-null bundle. */
  public static boolean a(Bundle bundle) {
    return bundle != null;
  }
}
