/*
 * Stand-in for androidx.databinding.DataBindingComponent, which the data-binding compiler generates
 * (the build runs no data-binding compiler): an empty interface, as generated when no
 * BindingAdapter needs an instance.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
