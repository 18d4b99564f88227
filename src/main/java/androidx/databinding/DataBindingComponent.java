package androidx.databinding;

/**
 * The component type that bindings take; the app declares no instance binding adapters, so it
 * names none.
 */
public interface DataBindingComponent {
}
