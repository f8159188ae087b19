// Stand-in for Guava/androidx concurrent futures internals (renamed package futures).
package futures;

import concurrent.ResultCompleter;

public class CombinedFuture {
    public ResultCompleter completer;
}
