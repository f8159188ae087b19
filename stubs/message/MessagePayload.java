// Stand-in for androidx.webkit internals (renamed package message).
package message;

public final class MessagePayload {
    public int type;
    public Object value;

    public MessagePayload(String value) {
    }

    public MessagePayload(byte[] value) {
    }
}
