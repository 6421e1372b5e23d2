package android.databinding;

/**
 * Written per app by the data binding compiler: one getter per class holding instance binding
 * adapters. The app's only adapter (NetWorkImageViewAdapter "url") is static, so it is empty.
 */
public interface DataBindingComponent {
}
