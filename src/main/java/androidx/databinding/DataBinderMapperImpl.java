package androidx.databinding;

/**
 * What the data binding compiler generates for the app: the mapper DataBindingUtil loads, merging
 * the app's mapper and every mapper that one depends on.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.garlemex.creators.DataBinderMapperImpl());
    }
}
