package androidx.databinding;

/**
 * The component type that the data binding runtime and the binding classes pass around. The app's
 * layouts use no instance binding adapters, so there are no adapter getters to declare.
 */
public interface DataBindingComponent {
}
