package androidx.databinding;

/**
 * The data binding compiler generates this interface in an app; the app has no binding adapters,
 * so it is empty.
 */
public interface DataBindingComponent {
}
