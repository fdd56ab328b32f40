package androidx.databinding;

/**
 * The component interface that a data-binding build generates for the app; this app's layouts bind no adapters
 * through it.
 */
public interface DataBindingComponent {
}
