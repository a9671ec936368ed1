package android.databinding;

/**
 * The app-level mapper that the data binding compiler writes and DataBindingUtil creates: it
 * hands every layout to the app's own mapper.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.renbevio.geetol_sleep.DataBinderMapperImpl());
    }
}
