package android.databinding;

/**
 * The app-level component interface that the data binding compiler writes; no layout declares
 * binding adapters, so it has no methods.
 */
public interface DataBindingComponent {
}
