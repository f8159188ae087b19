// Stand-in for the Flutter embedding's FlutterActivity: an Activity that makes its engine and lets the app configure it.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

/** Makes a {@link FlutterEngine} in onCreate and hands it to {@link #configureFlutterEngine}. */
public class FlutterActivity extends Activity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine(this);
        configureFlutterEngine(flutterEngine);
    }

    /** Where the app registers its channels; the engine itself needs nothing here. */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    /** The engine made in onCreate; the Dart side (the host) reaches the channels through it. */
    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }
}
