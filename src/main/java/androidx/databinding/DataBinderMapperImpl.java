package androidx.databinding;

/**
 * The root mapper that a data-binding build generates for the app; DataBindingUtil creates it and it hands lookups on
 * to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.drateren.oss.android.DataBinderMapperImpl());
    }
}
