package androidx.databinding;

/** The component interface a data-binding build generates; every adapter the layouts use is static. */
public interface DataBindingComponent {
}
