package android.databinding;

/**
 * The mapper DataBindingUtil asks: the app's mapper and, through its dependencies, those of the
 * modules it uses.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.tordaren.sport.rujun.DataBinderMapperImpl());
    }
}
