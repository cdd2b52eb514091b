package androidx.databinding;

/**
 * The application's binding component, as the data-binding compiler writes it for an app
 * with no binding adapters of its own.
 */
public interface DataBindingComponent {
}
