package androidx.databinding;

/**
 * The app's binding adapters would be reached through this interface; its layouts use none, so it
 * declares no getters.
 */
public interface DataBindingComponent {
}
