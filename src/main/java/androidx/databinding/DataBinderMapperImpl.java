package androidx.databinding;

/**
 * The app module's merged mapper, as the data-binding compiler generates it: DataBindingUtil creates it and asks
 * it for each layout's binding; it hands the question to the app's mapper (and, through collectDependencies, to
 * the mappers of the modules the app is built from).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.bravara.mobplus.mobile.DataBinderMapperImpl());
    }
}
