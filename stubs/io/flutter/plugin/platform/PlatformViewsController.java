// Stand-in for the Flutter embedding (io.flutter.plugin.platform).
package io.flutter.plugin.platform;

public class PlatformViewsController {
    public static void b(PlatformViewsController controller) {
    }
}
