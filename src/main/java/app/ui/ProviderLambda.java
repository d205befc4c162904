/*
 * Zero-argument function whose kind, fixed at construction, picks the source: kind 0 calls get on
 * the holder entry's provider, and any other kind calls the entry's resolve.
 */
package app.ui;

public final class ProviderLambda implements r50.a_2 {
    public final int switching_field;
    public final ViewModelHolder viewModelHolder;

    public ProviderLambda(ViewModelHolder viewModelHolder, int kind) {
        this.switching_field = kind;
        this.viewModelHolder = viewModelHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                return this.viewModelHolder.entry.provider.get();
            default:
                return this.viewModelHolder.entry.resolve();
        }
    }
}
