package androidx.databinding;

/** The mapper a data-binding build generates, looked up by DataBindingUtil: registers the app's mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Package-private; the app's own mapper is the only one it adds.
   */
  DataBinderMapperImpl() {
    addMapper(new com.selnozo.quavonia.DataBinderMapperImpl());
  }
}
