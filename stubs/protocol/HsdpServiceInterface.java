// Stand-in for Play Core HSDP service internals (renamed package protocol).
package protocol;

import android.os.IInterface;

public interface HsdpServiceInterface extends IInterface {
}
