// Stand-in for androidx.webkit's boundary interfaces (org.chromium.support_lib_boundary).
package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;
import java.util.List;

public interface ProfileStoreBoundaryInterface {
    InvocationHandler getOrCreateProfile(String name);

    InvocationHandler getProfile(String name);

    List getAllProfileNames();

    boolean deleteProfile(String name);
}
