// Stand-in for CameraX internals (renamed package resolution).
package resolution;

import usecase.FeatureCombination;

public class Resolved extends ResolutionResult {
    public Resolved(FeatureCombination combination) {
    }
}
