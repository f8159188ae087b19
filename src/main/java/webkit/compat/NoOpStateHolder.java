/*
 * A StateHolderBase variant whose setEnabled accepts and ignores any value.
 */
package webkit.compat;

import loader.StateHolderBase;

public final class NoOpStateHolder extends StateHolderBase {
    public NoOpStateHolder(int kind, Object value) {
        super(kind, value);
    }

    @Override
    public final void setEnabled(boolean enabled) {
    }
}
