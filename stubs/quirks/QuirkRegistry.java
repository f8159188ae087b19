// Stand-in for CameraX internals (renamed package quirks).
package quirks;

public class QuirkRegistry {
    public static QuirkRegistry current;

    public Object find(Class quirkClass) {
        return null;
    }
}
