// Stand-in for androidx.webkit (public API).
package androidx.webkit;

import java.util.List;

import webview.ProfileHandle;

public interface ProfileStore {
    ProfileHandle getOrCreateProfile(String name);

    ProfileHandle getProfile(String name);

    /**
     * Raw List in this stub; androidx.webkit returns List<String>.
     */
    List getAllProfileNames();

    boolean deleteProfile(String name);
}
