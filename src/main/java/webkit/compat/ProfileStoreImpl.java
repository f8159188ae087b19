/*
 * Adapts the provider's profile store boundary to the androidx ProfileStore interface. Every
 * operation first checks the profile feature flag and throws ProviderFeatures.unsupportedFeature()
 * when it is off. Otherwise it forwards to the boundary. Profile handles come back wrapped as
 * StateHolderBase of kind 19 around a typed ProfileBoundaryInterface.
 */
package webkit.compat;

import androidx.webkit.ProfileStore;

import java.lang.reflect.InvocationHandler;
import java.util.List;

import loader.StateHolderBase;

import org.chromium.support_lib_boundary.ProfileBoundaryInterface;
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;

import proxies.BoundaryProxies;

import webview.ProfileHandle;

public final class ProfileStoreImpl implements ProfileStore {
    public static ProfileStoreImpl cachedInstance;
    public final ProfileStoreBoundaryInterface boundary;

    public ProfileStoreImpl(ProfileStoreBoundaryInterface boundary) {
        this.boundary = boundary;
    }

    @Override // androidx.webkit.ProfileStore
    public final boolean deleteProfile(final String name) {
        // Returns whatever the boundary reports for the delete.
        if (ProviderFeatures.profileFeature.isEnabled()) {
            return this.boundary.deleteProfile(name);
        }
        throw ProviderFeatures.unsupportedFeature();
    }

    @Override // androidx.webkit.ProfileStore
    public final List getAllProfileNames() {
        if (ProviderFeatures.profileFeature.isEnabled()) {
            return this.boundary.getAllProfileNames();
        }
        throw ProviderFeatures.unsupportedFeature();
    }

    @Override // androidx.webkit.ProfileStore
    public final ProfileHandle getOrCreateProfile(final String name) {
        if (ProviderFeatures.profileFeature.isEnabled()) {
            // Creates the profile if needed, so the boundary's result is wrapped without a null
            // check.
            return new StateHolderBase(19, (ProfileBoundaryInterface) BoundaryProxies.castTo(ProfileBoundaryInterface.class, this.boundary.getOrCreateProfile(name)));
        }
        throw ProviderFeatures.unsupportedFeature();
    }

    @Override // androidx.webkit.ProfileStore
    public final ProfileHandle getProfile(final String name) {
        if (ProviderFeatures.profileFeature.isEnabled()) {
            final InvocationHandler profile = this.boundary.getProfile(name);
            // A missing profile gives null here, unlike getOrCreateProfile, which always wraps.
            if (profile != null) {
                return new StateHolderBase(19, (ProfileBoundaryInterface) BoundaryProxies.castTo(ProfileBoundaryInterface.class, profile));
            }
            return null;
        }
        throw ProviderFeatures.unsupportedFeature();
    }
}
