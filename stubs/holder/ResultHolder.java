// Stand-in for androidx.activity's synchronous result holder (renamed package holder).
package holder;

public class ResultHolder {
    public Object value;
}
