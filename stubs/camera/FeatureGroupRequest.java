// Stand-in for CameraX internals (renamed package camera).
package camera;

import java.util.List;
import java.util.Set;

public class FeatureGroupRequest {
    public Set features;
    public List useCases;
}
