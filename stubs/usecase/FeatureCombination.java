// Stand-in for CameraX internals (renamed package usecase).
package usecase;

import java.util.Set;

public class FeatureCombination {
    public FeatureCombination(Set features) {
    }
}
