// Stand-in for the Tencent GDT ad SDK (com.qq.e), which is not served.
// A plain stand-in: no network, nothing real is shown. A load with an empty slot id reports no ad;
// otherwise it reports the SDK callbacks of a blank ad in their order, posted on the main looper.
package com.qq.e.comm.pi;

public interface AdData {
    /** 1 image/text, 2 video, 3 three images, 4 single image. */
    int getAdPatternType();
}
