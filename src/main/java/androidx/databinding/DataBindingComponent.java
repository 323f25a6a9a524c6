package androidx.databinding;

/**
 * What the data binding compiler generates for an app without binding adapters that take a
 * component: an empty interface. databinding-runtime refers to it but does not ship it.
 */
public interface DataBindingComponent {
}
