// Stand-in for Google Mobile Ads SDK internals (renamed package reporting).
package reporting;

public class ErrorReporter {
    public Object logger;
}
