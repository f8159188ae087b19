// Stand-in for CameraX internals (renamed package camera).
package camera;

import java.util.List;

public interface ProfilesProxy {
    int getDefaultDurationSeconds();

    int getRecommendedFileFormat();

    List getAudioProfiles();

    List getVideoProfiles();
}
