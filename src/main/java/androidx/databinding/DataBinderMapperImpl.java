package androidx.databinding;

/**
 * Loaded by DataBindingUtil under this fixed name. It merges the app's mapper, whose
 * collectDependencies brings in the base adapters mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dalmetro.multicall.DataBinderMapperImpl());
    }
}
