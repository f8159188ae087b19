// Stand-in for ExoPlayer internals (renamed package bandwidth).
package bandwidth;

import java.util.ArrayList;

public class SampleBuffer {
    public ArrayList<Object> entries;
    public int sortOrder;
    public int nextIndex;
    public int totalWeight;
}
