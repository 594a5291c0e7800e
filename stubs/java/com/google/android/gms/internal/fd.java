// Stand-in for the Mobile Ads SDK's internal block-op interface that fg, fh, fl, fm, fn and fp implement.
package com.google.android.gms.internal;

interface fd {
    void a(byte[] input, byte[] output);
}
