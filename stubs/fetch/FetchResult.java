// Stand-in for Google Mobile Ads SDK internals (renamed package fetch).
package fetch;

public class FetchResult {
    public int first;
    public int second;
}
