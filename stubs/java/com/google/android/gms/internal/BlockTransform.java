// Stand-in for the block-op interface that BitsliceCipherOp implements (fd under a plain name).
package com.google.android.gms.internal;

interface BlockTransform {
    void processBlock(byte[] input, byte[] output);
}
