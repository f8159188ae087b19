// Stand-in for CameraX processing internals (renamed package processing).
package processing;

import java.util.List;

public class TransformInput {
    public ProcessorEdge inputEdge;
    public List outputSpecs;
}
