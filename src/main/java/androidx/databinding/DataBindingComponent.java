package androidx.databinding;

/**
 * The binding component the data binding compiler makes for a module; empty, as the app has no
 * binding adapters.
 */
public interface DataBindingComponent {
}
