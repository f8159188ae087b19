// Stand-in for Flutter embedding internals (renamed package rendering).
package rendering;

public class ViewRenderer {
    public void update() {
    }
}
