package common.dispatch

import bandwidth.NetworkTypeDetector
import java.lang.ref.WeakReference

/** Holds a weakly referenced network monitor and the detector whose type it is updated with. */
class WeakMonitorTask(
    @JvmField val reference: WeakReference<Any>,
    @JvmField val detector: NetworkTypeDetector,
)
