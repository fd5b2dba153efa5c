package android.databinding;

/**
 * The component handed to the bindings. It has no getters: every @BindingAdapter of the app is a
 * static method, so no adapter instance has to be supplied.
 */
public interface DataBindingComponent {
}
