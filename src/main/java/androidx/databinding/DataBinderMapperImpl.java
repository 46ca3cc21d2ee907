package androidx.databinding;

/**
 * The mapper DataBindingUtil creates by this name: it merges the app's mapper, which in turn adds
 * the base adapters' mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.normelor.dev.uc.free.DataBinderMapperImpl());
  }
}
