// Stand-in for Google Mobile Ads SDK internals (renamed package errors).
package errors;

public class RequestException extends RuntimeException {
    public RequestException(int code) {
    }
}
