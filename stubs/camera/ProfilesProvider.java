// Stand-in for CameraX internals (renamed package camera).
package camera;

public interface ProfilesProvider {
    boolean isSupported(int quality);

    ProfilesProxy getProfile(int quality);
}
