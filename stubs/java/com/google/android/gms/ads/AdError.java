// Stand-in for Google Mobile Ads' error of a full-screen ad that could not be shown (see FullScreenContentCallback).
package com.google.android.gms.ads;

public class AdError {
}
