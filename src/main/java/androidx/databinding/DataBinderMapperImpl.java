package androidx.databinding;

/**
 * The application's mapper that DataBindingUtil creates, as the data-binding compiler writes it:
 * it hands on to the app module's mapper, which collects the card UI's and the libraries'.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.quavorio.akg.headphone.DataBinderMapperImpl());
  }
}
