/*
 * Its constructor adds the app module's mapper, so every lookup through this merged mapper reaches
 * that module's bindings.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil creates (as the data binding compiler would make it): it merges the
 * mapper of the app's module.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.belravel.nba.mobileapp.DataBinderMapperImpl());
  }
}
