// Stand-in for CameraX internals (renamed package camera).
package camera;

import java.util.ArrayList;

public class QuirkList {
    public ArrayList getAll(Class quirkClass) {
        return null;
    }
}
